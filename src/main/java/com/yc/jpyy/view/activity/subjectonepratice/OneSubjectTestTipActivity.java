/*
 * Shows a fixed page of traffic-rule exam tips: onCreate inflates the layout and registers the
 * activity with BaiduApplication, and initView sets the title.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class OneSubjectTestTipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the BaiduApplication registration both happen before super.onCreate, so
		// both are done when BaseActivity's setup runs.
		setContentView(R.layout.activity_onesubject_testtip);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	protected void initView() {
		setTopModleText("交规考试提示");
	}
	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}
}
