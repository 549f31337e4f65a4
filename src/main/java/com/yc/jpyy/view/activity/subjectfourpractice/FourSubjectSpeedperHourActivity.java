/*
 * Static fourth-subject vehicle-speed page: the layout is attached before super.onCreate, and
 * initView only puts a summary heading in the title bar. The data, action, click and request hooks
 * stay empty, and the page is not registered with BaiduApplication.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 车速
 */
public class FourSubjectSpeedperHourActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_foursubjectspeedperhour);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setTopModleText("科目四理论知识点总结");
	}

	@Override
	protected void initAction() {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}

	@Override
	public void onClick(View v) {

	}



}
