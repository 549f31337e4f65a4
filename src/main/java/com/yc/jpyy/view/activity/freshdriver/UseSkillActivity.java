/*
 * Shows the practical driving tips screen as eight topic rows, each owning an explanation panel
 * that a tap expands or collapses. initView finds all sixteen views and registers the activity as
 * the listener on the eight rows only. onClick switches on the tapped id and flips the matching
 * panel. Each row-panel pair is independent, so opening one topic leaves every other panel as it
 * was, and several panels can be open at once.
 */
package com.yc.jpyy.view.activity.freshdriver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class UseSkillActivity extends BaseActivity {
	private LinearLayout ll_mattersNeedAttention;
	private LinearLayout ll_Vehicleoperation;
	private LinearLayout ll_brake;
	private LinearLayout ll_drivingfaults;
	private LinearLayout ll_specialroad;
	private LinearLayout ll_rightstop;
	private LinearLayout ll_accident_happens;
	private LinearLayout ll_Guide_EyseErr;

	// 说明
	private LinearLayout ll_mattersNeedAttention_explain;
	private LinearLayout ll_Vehicleoperation_explain;
	private LinearLayout ll_brake_explain;
	private LinearLayout ll_drivingfaults_explain;
	private LinearLayout ll_specialroad_explain;
	private LinearLayout ll_rightstop_explain;
	private LinearLayout ll_accident_happens_explain;
	private LinearLayout ll_Guide_EyseErr_explain;


	/**
	 * The layout is set first, then super.onCreate runs, so the views exist before any setup the
	 * base class does in its onCreate.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_useskill);
		super.onCreate(savedInstanceState);
	}

	protected void initView() {
		setTopModleText("实用技巧");
		// Every row and panel id must be present in activity_useskill. A missing id leaves its
		// field null, and a tap on that row would then fail when the panel's visibility is read.
		ll_mattersNeedAttention = (LinearLayout) findViewById(R.id.ll_mattersNeedAttention);
		ll_Vehicleoperation = (LinearLayout) findViewById(R.id.ll_Vehicleoperation);
		ll_brake = (LinearLayout) findViewById(R.id.ll_brake);
		ll_drivingfaults = (LinearLayout) findViewById(R.id.ll_drivingfaults);
		ll_specialroad = (LinearLayout) findViewById(R.id.ll_specialroad);
		ll_rightstop = (LinearLayout) findViewById(R.id.ll_rightstop);
		ll_accident_happens = (LinearLayout) findViewById(R.id.ll_accident_happens);
		ll_Guide_EyseErr = (LinearLayout) findViewById(R.id.ll_Guide_EyseErr);

		// 说明
		ll_mattersNeedAttention_explain = (LinearLayout) findViewById(R.id.ll_mattersNeedAttention_explain);
		ll_Vehicleoperation_explain = (LinearLayout) findViewById(R.id.ll_Vehicleoperation_explain);
		ll_brake_explain = (LinearLayout) findViewById(R.id.ll_brake_explain);
		ll_drivingfaults_explain = (LinearLayout) findViewById(R.id.ll_drivingfaults_explain);
		ll_specialroad_explain = (LinearLayout) findViewById(R.id.ll_specialroad_explain);
		ll_rightstop_explain = (LinearLayout) findViewById(R.id.ll_rightstop_explain);
		ll_accident_happens_explain = (LinearLayout) findViewById(R.id.ll_accident_happens_explain);
		ll_Guide_EyseErr_explain = (LinearLayout) findViewById(R.id.ll_Guide_EyseErr_explain);

		// Adding a ninth topic needs matching edits in three places: a field pair, a lookup pair
		// in this method and a case in onClick.
		ll_mattersNeedAttention.setOnClickListener(this);
		ll_Vehicleoperation.setOnClickListener(this);
		ll_brake.setOnClickListener(this);
		ll_drivingfaults.setOnClickListener(this);
		ll_specialroad.setOnClickListener(this);
		ll_rightstop.setOnClickListener(this);
		ll_accident_happens.setOnClickListener(this);
		ll_Guide_EyseErr.setOnClickListener(this);
	}

	/**
	 * These are empty hooks; nothing is loaded or wired beyond what initView does.
	 */
	protected void initData() {

	}

	protected void initAction() {

	}

	/**
	 * No request result is used, so this callback does nothing.
	 */
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	public void onClick(View v) {
		// Each row shows its own block when hidden and hides it when shown.
		switch (v.getId()) {
		case R.id.ll_mattersNeedAttention:
			// The test is != VISIBLE rather than == GONE, so a panel that starts INVISIBLE still
			// opens on its first tap. Hiding uses GONE, which also frees the panel's height.
			// Example: GONE turns VISIBLE on the first tap and back to GONE on the second.
			if (ll_mattersNeedAttention_explain.getVisibility() != View.VISIBLE) {
				ll_mattersNeedAttention_explain.setVisibility(View.VISIBLE);
			} else {
				ll_mattersNeedAttention_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_Vehicleoperation:
			if (ll_Vehicleoperation_explain.getVisibility() != View.VISIBLE) {
				ll_Vehicleoperation_explain.setVisibility(View.VISIBLE);
			} else {
				ll_Vehicleoperation_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_brake:
			if (ll_brake_explain.getVisibility() != View.VISIBLE) {
				ll_brake_explain.setVisibility(View.VISIBLE);
			} else {
				ll_brake_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_drivingfaults:
			if (ll_drivingfaults_explain.getVisibility() != View.VISIBLE) {
				ll_drivingfaults_explain.setVisibility(View.VISIBLE);
			} else {
				ll_drivingfaults_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_specialroad:
			if (ll_specialroad_explain.getVisibility() != View.VISIBLE) {
				ll_specialroad_explain.setVisibility(View.VISIBLE);
			} else {
				ll_specialroad_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_rightstop:
			if (ll_rightstop_explain.getVisibility() != View.VISIBLE) {
				ll_rightstop_explain.setVisibility(View.VISIBLE);
			} else {
				ll_rightstop_explain.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_accident_happens:
			if (ll_accident_happens_explain.getVisibility() != View.VISIBLE) {
				ll_accident_happens_explain.setVisibility(View.VISIBLE);
			} else {
				ll_accident_happens_explain.setVisibility(View.GONE);
			}
			break;
		// This is the last case; any id not matched here leaves every panel unchanged.
		case R.id.ll_Guide_EyseErr:
			if (ll_Guide_EyseErr_explain.getVisibility() != View.VISIBLE) {
				ll_Guide_EyseErr_explain.setVisibility(View.VISIBLE);
			} else {
				ll_Guide_EyseErr_explain.setVisibility(View.GONE);
			}
			break;
		}

	}
}
