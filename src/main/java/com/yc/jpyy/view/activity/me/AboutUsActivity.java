/*
 * Shows a static "about us" screen whose only work is setting the layout, passing itself to
 * BaiduApplication.addActivity and setting the title text; every other callback is left empty.
 */
package com.yc.jpyy.view.activity.me;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the activity handed to the application before super.onCreate runs.
		setContentView(R.layout.activity_aboutus);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		setTopModleText("关于我们");
	}

	@Override
	protected void initAction() {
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

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		
	}
}
