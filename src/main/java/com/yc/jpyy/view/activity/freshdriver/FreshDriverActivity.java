package com.yc.jpyy.view.activity.freshdriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * Entry screen of the new-driver guide. Two rows open their own screens, and three rows expand or
 * collapse an explanation block in place.
 */
public class FreshDriverActivity extends BaseActivity {
	private LinearLayout ll_Drivingskills;
	private LinearLayout ll_lawsregulations;
	private LinearLayout ll_BeforeHittingRoad;
	private LinearLayout ll_TheRoad;
	private LinearLayout ll_Whenparking;
	// 向下标示
	private int flag = 0;
	// 说明
	private LinearLayout ll_BeforeHittingRoad_explain;
	private LinearLayout ll_TheRoad_explain;
	private LinearLayout ll_Whenparking_explain;

	/**
	 * Keep setContentView ahead of super.onCreate; initView finds every row and explanation block
	 * in this layout with findViewById.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_freshdriver);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only the three expandable rows have explanation blocks; the two navigation rows have none.
	 */
	protected void initView() {
		setTopModleText("新手须知");
		ll_Drivingskills = (LinearLayout) findViewById(R.id.ll_Drivingskills);
		ll_lawsregulations = (LinearLayout) findViewById(R.id.ll_lawsregulations);
		ll_BeforeHittingRoad = (LinearLayout) findViewById(R.id.ll_BeforeHittingRoad);
		ll_TheRoad = (LinearLayout) findViewById(R.id.ll_TheRoad);
		ll_Whenparking = (LinearLayout) findViewById(R.id.ll_Whenparking);

		ll_Drivingskills.setOnClickListener(this);
		ll_lawsregulations.setOnClickListener(this);
		ll_BeforeHittingRoad.setOnClickListener(this);
		ll_TheRoad.setOnClickListener(this);
		ll_Whenparking.setOnClickListener(this);

		// 说明
		ll_BeforeHittingRoad_explain = (LinearLayout) findViewById(R.id.ll_BeforeHittingRoad_explain);
		ll_TheRoad_explain = (LinearLayout) findViewById(R.id.ll_TheRoad_explain);
		ll_Whenparking_explain = (LinearLayout) findViewById(R.id.ll_Whenparking_explain);
	}

	protected void initData() {

	}

	protected void initAction() {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	public void onClick(View v) {
		// Only the two navigation rows set this; the expandable rows never create an intent.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_Drivingskills:
			intent = new Intent(FreshDriverActivity.this,
					UseSkillActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_lawsregulations:
			intent = new Intent(FreshDriverActivity.this,
					LawsRegulationsActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_BeforeHittingRoad:
			// One flag serves all three expandable rows. At 0 the tapped row's explanation is
			// shown and flag becomes 1; at 1 it is hidden and flag becomes 0. Because flag starts
			// at 0, the first tap always shows.
			if (flag == 0) {
				ll_BeforeHittingRoad_explain.setVisibility(View.VISIBLE);
				flag = 1;
			} else {
				ll_BeforeHittingRoad_explain.setVisibility(View.GONE);
				flag = 0;
			}
			break;
		case R.id.ll_TheRoad:
			if (flag == 0) {
				ll_TheRoad_explain.setVisibility(View.VISIBLE);
				flag = 1;
			} else {
				ll_TheRoad_explain.setVisibility(View.GONE);
				flag = 0;
			}
			break;
		case R.id.ll_Whenparking:
			if (flag == 0) {
				ll_Whenparking_explain.setVisibility(View.VISIBLE);
				flag = 1;
			} else {
				flag = 0;
				ll_Whenparking_explain.setVisibility(View.GONE);
			}
			break;
		}
	}

}
