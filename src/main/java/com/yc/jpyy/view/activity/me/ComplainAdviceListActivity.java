/*
 * Lists the student's past complaints and suggestions and links to the form for a new one. The
 * list request goes out in onResume, so the list reloads each time the screen returns, for example
 * after the form closes. Each reply is stored and passed through mHandler. mHandler builds a new
 * adapter from the reply and sets it on the expandable list.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.control.ComplainAdviceListControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.ComplainAdviceListBean;
import com.yc.jpyy.view.adapter.ComplainAdviceListAdapter;
import com.yc.jpyy.view.base.BaseActivity;

import java.util.List;

/**
 * 投诉建议页
 * 
 */
public class ComplainAdviceListActivity extends BaseActivity {
	private LinearLayout ll_complain_advice;

	private ExpandableListView pull_down_view;

	private List<ComplainAdviceListBean.ComplainAdviceBean> data;

	private ComplainAdviceListControl mComplainAdviceListControl;

	private ComplainAdviceListBean mComplainAdviceListBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_complain_advice_list);
		BaiduApplication.addActivity(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("投诉建议");

		ll_complain_advice = (LinearLayout) findViewById(R.id.ll_complain_advice);
		ll_complain_advice.setOnClickListener(this);
		pull_down_view = (ExpandableListView) findViewById(R.id.pull_down_view);
		// Removes the default expand arrow from every group row.
		pull_down_view.setGroupIndicator(null);

	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return, each time replacing the earlier control.
		HttpRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_complain_advice:
			startActivity(new Intent(ComplainAdviceListActivity.this,
					ComplainAdviceActivity.class));
			break;
		default:
			break;
		}
	}

	//投诉建议列表请求
	public void HttpRequest() {
		// A new control is made for each request; the previous one is let go first.
		if (mComplainAdviceListControl != null) {
			mComplainAdviceListControl.onDestroy();
		}
		mComplainAdviceListControl = new ComplainAdviceListControl(this);
		mComplainAdviceListControl.stuId = CommonSharedPrefer.get(this, "ID");
		mComplainAdviceListControl.doRequest();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// A null reply is ignored and the list keeps its last contents.
		if (mBaseBean != null) {
			mComplainAdviceListBean = (ComplainAdviceListBean) mBaseBean;
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// A fresh adapter per reply replaces the old one whole rather than updating it.
				ComplainAdviceListAdapter mComplainAdviceListAdapter = new ComplainAdviceListAdapter(
						ComplainAdviceListActivity.this,
						mComplainAdviceListBean);
				pull_down_view.setAdapter(mComplainAdviceListAdapter);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		if (mComplainAdviceListControl != null) {
			mComplainAdviceListControl.onDestroy();
		}
		super.onDestroy();
	}
}
