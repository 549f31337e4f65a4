/*
 * Shows the new-driver guide screen as five rows. The first two open the skills and laws screens,
 * and the last three expand or collapse an explanation panel beneath them. initView looks up the
 * rows and panels and registers the activity as the rows' click listener. onClick then switches on
 * the tapped view's id. Each panel's open or closed state lives only in its own visibility, so
 * nothing else has to be kept in step.
 */
package com.yc.jpyy.view.activity.freshdriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class FreshDriverActivity extends BaseActivity {
	private LinearLayout ll_Drivingskills;
	private LinearLayout ll_lawsregulations;
	private LinearLayout ll_BeforeHittingRoad;
	private LinearLayout ll_TheRoad;
	private LinearLayout ll_Whenparking;
	// 说明
	private LinearLayout ll_BeforeHittingRoad_explain;
	private LinearLayout ll_TheRoad_explain;
	private LinearLayout ll_Whenparking_explain;

	/**
	 * The layout is set before super.onCreate, so any view lookup made while the base class
	 * initialises already finds these rows.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_freshdriver);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	protected void initView() {
		setTopModleText("新手须知");
		ll_Drivingskills = (LinearLayout) findViewById(R.id.ll_Drivingskills);
		ll_lawsregulations = (LinearLayout) findViewById(R.id.ll_lawsregulations);
		ll_BeforeHittingRoad = (LinearLayout) findViewById(R.id.ll_BeforeHittingRoad);
		ll_TheRoad = (LinearLayout) findViewById(R.id.ll_TheRoad);
		ll_Whenparking = (LinearLayout) findViewById(R.id.ll_Whenparking);

		// Only the five rows get the listener. The panels found below change only when their row
		// is tapped, never when the panel itself is tapped.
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

	/**
	 * Left empty, because this screen reads nothing from a request and a success result changes
	 * nothing.
	 */
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	public void onClick(View v) {
		// Only the two navigation cases use this; the toggle cases never touch it.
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
			// Each expandable row shows its explanation when hidden and hides it when shown.
			if (ll_BeforeHittingRoad_explain.getVisibility() != View.VISIBLE) {
				ll_BeforeHittingRoad_explain.setVisibility(View.VISIBLE);
			} else {
				ll_BeforeHittingRoad_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_TheRoad:
			if (ll_TheRoad_explain.getVisibility() != View.VISIBLE) {
				ll_TheRoad_explain.setVisibility(View.VISIBLE);
			} else {
				ll_TheRoad_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_Whenparking:
			if (ll_Whenparking_explain.getVisibility() != View.VISIBLE) {
				ll_Whenparking_explain.setVisibility(View.VISIBLE);
			} else {
				ll_Whenparking_explain.setVisibility(View.GONE);
			}
			break;
		}
	}

}
