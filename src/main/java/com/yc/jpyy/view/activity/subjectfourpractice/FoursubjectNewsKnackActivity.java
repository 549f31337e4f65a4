/*
 * Static page of memory rhymes for fourth-subject traffic rules, started from
 * OneExamBaoDianActivity's ll_fourTrafficlaws row. It sets its layout and registers with
 * BaiduApplication before the base onCreate runs. It only sets the title text, leaving the click
 * and request callbacks empty.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 简单口诀帮你记忆
 */
public class FoursubjectNewsKnackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_foursubjectnewsknack);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initView() {
		setTopModleText("简单口诀帮你记忆");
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
