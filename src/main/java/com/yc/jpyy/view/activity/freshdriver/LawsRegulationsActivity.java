/*
 * Shows the laws and regulations screen as five rows, each with its own explanation panel that a
 * tap expands or collapses. initView pairs each row with its panel by id and registers the
 * activity as the click listener for every row. onClick maps the tapped row's id back to that
 * row's panel. Unlike the guide screen, no row here starts another activity, and each row-panel
 * pair opens and closes independently of the others.
 */
package com.yc.jpyy.view.activity.freshdriver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class LawsRegulationsActivity extends BaseActivity {
	private LinearLayout ll_Drivingskills;
	private LinearLayout ll_lawsregulations;
	private LinearLayout ll_BeforeHittingRoad;
	private LinearLayout ll_TheRoad;
	private LinearLayout ll_Whenparking;
	// 说明
	private LinearLayout ll_Drivingskills_explain;
	private LinearLayout ll_lawsregulations_explain;
	private LinearLayout ll_BeforeHittingRoad_explain;
	private LinearLayout ll_TheRoad_explain;
	private LinearLayout ll_Whenparking_explain;

	protected void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate so the layout exists before the base class's
		// setup runs. Unlike the guide screen, this screen does not register itself with the
		// application.
		setContentView(R.layout.activity_laws_regulations);
		super.onCreate(savedInstanceState);

	}

	protected void initView() {
		setTopModleText("法律法规");
		ll_Drivingskills = (LinearLayout) findViewById(R.id.ll_Drivingskills);
		// Each row is looked up right next to its panel. If an id is missing from
		// activity_laws_regulations, findViewById returns null for that field, and tapping that
		// row would throw when the panel's visibility is read.
		ll_Drivingskills_explain = (LinearLayout) findViewById(R.id.ll_Drivingskills_explain);
		ll_lawsregulations = (LinearLayout) findViewById(R.id.ll_lawsregulations);
		ll_lawsregulations_explain = (LinearLayout) findViewById(R.id.ll_lawsregulations_explain);
		ll_BeforeHittingRoad = (LinearLayout) findViewById(R.id.ll_BeforeHittingRoad);
		ll_BeforeHittingRoad_explain = (LinearLayout) findViewById(R.id.ll_BeforeHittingRoad_explain);
		ll_TheRoad = (LinearLayout) findViewById(R.id.ll_TheRoad);
		ll_TheRoad_explain = (LinearLayout) findViewById(R.id.ll_TheRoad_explain);
		ll_Whenparking = (LinearLayout) findViewById(R.id.ll_Whenparking);
		ll_Whenparking_explain = (LinearLayout) findViewById(R.id.ll_Whenparking_explain);

		ll_Drivingskills.setOnClickListener(this);
		ll_lawsregulations.setOnClickListener(this);
		ll_BeforeHittingRoad.setOnClickListener(this);
		ll_TheRoad.setOnClickListener(this);
		ll_Whenparking.setOnClickListener(this);
	}

	protected void initData() {

	}

	protected void initAction() {

	}

	/**
	 * Left empty, because no request result feeds this screen.
	 */
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	public void onClick(View v) {
		// Each row shows its own explanation when hidden and hides it when shown.
		switch (v.getId()) {
		case R.id.ll_Drivingskills:
			// A panel that is INVISIBLE counts as hidden just like GONE and becomes visible.
			// Hiding always uses GONE, so a collapsed panel also gives back its space. Example: a
			// panel starting GONE turns VISIBLE on the first tap and GONE again on the second.
			if (ll_Drivingskills_explain.getVisibility() != View.VISIBLE) {
				ll_Drivingskills_explain.setVisibility(View.VISIBLE);
			} else {
				ll_Drivingskills_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_lawsregulations:
			if (ll_lawsregulations_explain.getVisibility() != View.VISIBLE) {
				ll_lawsregulations_explain.setVisibility(View.VISIBLE);
			} else {
				ll_lawsregulations_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_BeforeHittingRoad:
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
