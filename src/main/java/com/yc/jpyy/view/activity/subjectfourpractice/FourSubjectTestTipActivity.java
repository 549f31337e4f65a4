/*
 * Static fourth-subject page on the on-site exam procedure. It sets its layout, registers itself
 * with BaiduApplication and then runs the base class's onCreate. Only initView does any work, by
 * setting the title bar text; every other hook is left empty.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 科目四考试现场流程
 */
public class FourSubjectTestTipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_foursubject_testtip);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initView() {
		setTopModleText("科目四考试现场流程 ");
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}


}
