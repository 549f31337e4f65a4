/*
 * Static page of pass tips for subjects one and three, started from OneExamBaoDianActivity's
 * ll_trafficpolicegestures row. It sets its layout, registers with BaiduApplication, then calls
 * the base onCreate. Only initView does work, by setting the title.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 过关技巧口诀
 */
public class OnePassTheTrickActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onepassthetrick);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {


	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initView() {
		setTopModleText("过关技巧口诀");
	}

	@Override
	protected void initData() {

	}

}
