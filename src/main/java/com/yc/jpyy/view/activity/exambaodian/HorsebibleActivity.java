/*
 * Presents the driving handbook menu of five rows and opens a separate screen for the row tapped.
 * initView sets the title, finds each row and makes the activity their click listener. onClick
 * maps the clicked view's id to the target activity, and initAction, initData and doRequestSuccess
 * are empty.
 */
package com.yc.jpyy.view.activity.exambaodian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.activity.driverlicense.GetDriverLicenseActivity;
import com.yc.jpyy.view.activity.freshdriver.FreshDriverActivity;
import com.yc.jpyy.view.activity.newguideline.NewGuidelineActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectSafeTheoryActivity;
import com.yc.jpyy.view.activity.subjectonepratice.OneSubjectTheoreticalActivity;
import com.yc.jpyy.view.base.BaseActivity;

public class HorsebibleActivity extends BaseActivity {

	private LinearLayout ll_newguidelines, ll_onesubject, ll_foursubject,
			ll_novicenotes, ll_getdriverlicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_horsebible);
		// Registered with BaiduApplication before the base onCreate runs, in the same way as the
		// exam screens.
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("车驾宝典");
		ll_newguidelines = (LinearLayout) findViewById(R.id.ll_newguidelines);
		ll_onesubject = (LinearLayout) findViewById(R.id.ll_onesubject);
		ll_foursubject = (LinearLayout) findViewById(R.id.ll_foursubject);
		ll_novicenotes = (LinearLayout) findViewById(R.id.ll_novicenotes);
		ll_getdriverlicense = (LinearLayout) findViewById(R.id.ll_getdriverlicense);

		// All five rows share one listener, so each row id needs a matching case in onClick or its
		// taps do nothing.
		ll_newguidelines.setOnClickListener(this);
		ll_onesubject.setOnClickListener(this);
		ll_foursubject.setOnClickListener(this);
		ll_novicenotes.setOnClickListener(this);
		ll_getdriverlicense.setOnClickListener(this);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

		// Each target is started with a plain intent carrying no extras, and since finish is never
		// called, this menu stays on the back stack underneath.
		switch (v.getId()) {
		case R.id.ll_newguidelines:
			startActivity(new Intent(this, NewGuidelineActivity.class));
			break;

		case R.id.ll_onesubject:
			startActivity(new Intent(this, OneSubjectTheoreticalActivity.class));
			break;

		case R.id.ll_foursubject:
			startActivity(new Intent(this, FourSubjectSafeTheoryActivity.class));
			break;

		case R.id.ll_getdriverlicense:
			startActivity(new Intent(this, GetDriverLicenseActivity.class));
			break;

		case R.id.ll_novicenotes:
			startActivity(new Intent(this, FreshDriverActivity.class));
			break;
		// Ids of any other view fall through to here and are ignored.
		default:
			break;
		}

	}

	@Override
	public void doRequestSuccess(String TAG, BaseBean mBaseBean) {

	}

}
