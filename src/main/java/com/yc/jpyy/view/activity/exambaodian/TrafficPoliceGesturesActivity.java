/*
 * Shows a static page of the eight traffic-police hand-signal rhymes; only initView does anything,
 * setting the title, and the content comes entirely from the layout.
 */
package com.yc.jpyy.view.activity.exambaodian;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class TrafficPoliceGesturesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Unlike the exam and handbook screens, this activity is not passed to
		// BaiduApplication.addActivity.
		setContentView(R.layout.activity_trafficpolicegestures);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {

		setTopModleText("八种交警手势信号口诀");

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initAction() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void doRequestSuccess(String TAG, BaseBean mBaseBean) {

	}

}
