/*
 * Serves as the menu for the subject-one theory exam. initView finds nine clickable rows and six
 * text labels in the layout and makes the activity the click listener of every row. onClick then
 * routes by view id, opening OneExamBaoDianActivity for the civil-service-exam row and
 * TrafficsignMarkingActivity for the traffic-sign row. Clicks on the other seven rows reach
 * onClick but match no case, so they do nothing.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 科目一理论考试
 */
public class OneSubjectTheoreticalActivity extends BaseActivity {
	private LinearLayout ll_trafficsign_marking, ll_civilserviceexam;
	/**
	 * Each of these rows is wired to onClick in initView, but onClick has no case for them, so
	 * tapping one has no effect.
	 */
	private LinearLayout ll_Sequentialpractice, ll_randompractice, ll_Wrongexercise, ll_Moduleexercise,
			ll_Collectionpractice, ll_specialpractice, ll_mockexamination;
	private TextView tv_Sequentialpractice, tv_randompractice, tv_Wrongexercise, tv_Moduleexercise,
			tv_Collectionpractice, tv_specialpractice;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onesubject_theoreticalknowledge);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("科目一理论考试");
		// Every lookup here needs its id in activity_onesubject_theoreticalknowledge, which
		// onCreate set before super.onCreate. A missing id yields null, and the setOnClickListener
		// calls below then throw NullPointerException.
		ll_civilserviceexam = (LinearLayout) findViewById(R.id.ll_civilserviceexam);
		ll_trafficsign_marking = (LinearLayout) findViewById(R.id.ll_trafficsign_marking);
		ll_Sequentialpractice = (LinearLayout) findViewById(R.id.ll_Sequentialpractice);
		ll_randompractice = (LinearLayout) findViewById(R.id.ll_randompractice);
		ll_Wrongexercise = (LinearLayout) findViewById(R.id.ll_Wrongexercise);
		ll_Moduleexercise = (LinearLayout) findViewById(R.id.ll_Moduleexercise);
		ll_Collectionpractice = (LinearLayout) findViewById(R.id.ll_Collectionpractice);
		ll_specialpractice = (LinearLayout) findViewById(R.id.ll_specialpractice);
		ll_mockexamination = (LinearLayout) findViewById(R.id.ll_mockexamination);
		tv_Sequentialpractice = (TextView) findViewById(R.id.tv_Sequentialpractice);
		tv_randompractice = (TextView) findViewById(R.id.tv_randompractice);
		tv_Wrongexercise = (TextView) findViewById(R.id.tv_Wrongexercise);
		tv_Moduleexercise = (TextView) findViewById(R.id.tv_Moduleexercise);
		tv_Collectionpractice = (TextView) findViewById(R.id.tv_Collectionpractice);
		tv_specialpractice = (TextView) findViewById(R.id.tv_specialpractice);
		ll_civilserviceexam.setOnClickListener(this);
		ll_trafficsign_marking.setOnClickListener(this);
		ll_Sequentialpractice.setOnClickListener(this);
		ll_randompractice.setOnClickListener(this);
		ll_Wrongexercise.setOnClickListener(this);
		ll_Moduleexercise.setOnClickListener(this);
		ll_Collectionpractice.setOnClickListener(this);
		ll_specialpractice.setOnClickListener(this);
		ll_mockexamination.setOnClickListener(this);
		
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Routing works only because each row registered above has its own id, and that id arrives
		// here as the clicked view's id.
		switch (v.getId()) {
		case R.id.ll_civilserviceexam:
			startActivity(new Intent(this, OneExamBaoDianActivity.class));
			break;
		case R.id.ll_trafficsign_marking:
			startActivity(new Intent(this,TrafficsignMarkingActivity.class));
			break;

		// Reached by the seven practice and mock-exam rows, which are clickable but have no
		// destination here.
		default:
			break;
		}
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}
}
