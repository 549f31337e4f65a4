/*
 * Shows a simulated-exam record screen whose title depends on the TYPE extra of the launching
 * intent. initView reads that extra through IsShowTitle first, then looks up the result,
 * percentage and content views in the layout and makes the activity the click listener of the
 * guidelines row. initAction, initData and doRequestSuccess add nothing.
 */
package com.yc.jpyy.view.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class OneSubjectTestRecordsActivity extends BaseActivity {
	private String TYPE;
	private Intent intent;
	private ImageView iv_headurl;
	private TextView tv_AllQuestions, tv_subject, tv_Rightsubject,
			tv_Wrongsubject, tv_Unfinishedsubject, tv_Rightsubjectpercent,
			tv_Wrongsubjectpercent, tv_Unfinishedsubjectpercent, tv_content,tv_wantExam;
	private LinearLayout ll_newguidelines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onesubject_testrecords);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only "examone" and "examfour" change the title, and any other TYPE leaves the base title as
	 * it was. The extra must be present: getStringExtra returns null when it is missing, and the
	 * equals call would then throw.
	 */
	public void IsShowTitle() {
		intent = getIntent();
		TYPE = intent.getStringExtra("TYPE");
		if (TYPE.equals("examone")) {

			setTopModleText("科目一模拟考试");
		} else if (TYPE.equals("examfour")) {

			setTopModleText("科目四模拟考试");
		}
	}

	@Override
	protected void initView() {
		IsShowTitle();

		tv_AllQuestions = (TextView) findViewById(R.id.tv_AllQuestions);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		tv_Rightsubject = (TextView) findViewById(R.id.tv_Rightsubject);
		tv_Wrongsubject = (TextView) findViewById(R.id.tv_Wrongsubject);
		tv_Unfinishedsubject = (TextView) findViewById(R.id.tv_Unfinishedsubject);
		tv_Rightsubjectpercent = (TextView) findViewById(R.id.tv_Rightsubjectpercent);
		tv_Wrongsubjectpercent = (TextView) findViewById(R.id.tv_Wrongsubjectpercent);
		tv_Unfinishedsubjectpercent = (TextView) findViewById(R.id.tv_Unfinishedsubjectpercent);

		iv_headurl = (ImageView) findViewById(R.id.iv_headurl);
		tv_content = (TextView) findViewById(R.id.tv_content);

		tv_wantExam = (TextView) findViewById(R.id.tv_WantExam);
		ll_newguidelines = (LinearLayout) findViewById(R.id.ll_newguidelines);

		// Passing this works because the activity, through BaseActivity, acts as the
		// View.OnClickListener, so taps on the row arrive in onClick below.
		ll_newguidelines.setOnClickListener(this);

	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void doRequestSuccess(String TAG, BaseBean mBaseBean) {

	}
}
