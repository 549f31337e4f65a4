/*
 * Shows the driving school's system announcements in an expandable list, one group open at a time.
 * On setup it sends a broadcast with the CANCEL_THE_PROMPT action, and it requests announcements
 * only when the stored student ID is positive. The reply arrives in doRequestSuccess, which checks
 * it and posts message 1 to mHandler. The handler gives the data to the adapter and resets it on
 * the list. Back navigation, from the title bar or the system key, goes to LoginActivity and exits
 * the app when this is the last tracked activity.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.MessageReceiver;
import com.yc.jpyy.control.SystemAnnouncementControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.CheckSysAnnounceBean;
import com.yc.jpyy.view.activity.LoginActivity;
import com.yc.jpyy.view.adapter.MessageAdapter;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EmptyLayout;

public class SystemAnnouncementActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	private MessageAdapter adapter;
	private ExpandableListView ll;
	private CheckSysAnnounceBean mMessageBean;
	SystemAnnouncementControl mSystemAnnouncementControl;
	public EmptyLayout mEmptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_systemannouncement);
		BaiduApplication.addActivity(this);
		// The control is built before super.onCreate so it is ready for httpRequest before any
		// setup the base class runs there.
		mSystemAnnouncementControl = new SystemAnnouncementControl(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.setData(mMessageBean);
				// 展开一组时收起其余各组
				ll.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						int count = ll.getExpandableListAdapter().getGroupCount();
						for (int i = 0; i < count; i++) {
							if (groupPosition != i) {
								ll.collapseGroup(i);
							}
						}
					}
				});
				ll.setAdapter(adapter);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void initView() {
		setTopModleText("系统公告");
		MessageReceiver.sendBroadcast(this,"com.yc.jpyy.CANCEL_THE_PROMPT", null);
		ll = (ExpandableListView) findViewById(R.id.myexpandableListView);
		mEmptyLayout = new EmptyLayout(this, ll);


		// mMessageBean is still null here, so the adapter starts empty until the handler gives it
		// data.
		adapter = new MessageAdapter(this, mMessageBean);
		ll.setIndicatorBounds(150, 0);
		ll.setGroupIndicator(null);
		String id = CommonSharedPrefer.get(this, "ID");
		// Only a positive stored ID starts a request; zero or less shows the "not bound" empty
		// view.
		if(Integer.valueOf(id)>0) {
			httpRequest();
		}else {
			mEmptyLayout.showEmpty("未绑定 请先绑定");
		}

		ll.setAdapter(adapter);

		// Same logic as onBackPressed: fewer than two tracked activities means nothing is beneath
		// this one to return to.
		lefttextImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (BaiduApplication.activityList.size() < 2) {
					Intent in = new Intent(SystemAnnouncementActivity.this, LoginActivity.class);
					startActivity(in);
					BaiduApplication.exit();
					finish();
				}else {
					finishInitAnim();
				}
			}
		});

	}

	@Override
	protected void initAction() {
		ll.setOnChildClickListener(this);

	}

	@Override
	protected void initData() {
	}

	public void httpRequest() {
		mEmptyLayout.showLoading("正在加载...");
		mSystemAnnouncementControl.driveschoolid = CommonSharedPrefer.get(this, "DriveSchoolId");
		mSystemAnnouncementControl.doRequest();
	}

	@Override
	public void onClick(View v) {

	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves the child click unconsumed.
		return false;
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		mEmptyLayout.showError(info);
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if (mBaseBean == null) {
			mEmptyLayout.showError("无公告信息");
		} else {
			mMessageBean = (CheckSysAnnounceBean) mBaseBean;
			// Missing or empty data is reported before errorcode is checked, so an error reply
			// with no data shows "no announcements" and not "request failed".
			if (mMessageBean.data == null || mMessageBean.data.size() == 0) {
				mEmptyLayout.showError("无公告信息");
				return;
			}
			if (mBaseBean.errorcode == 0) {
				mHandler.sendEmptyMessage(1);
			} else {
				mEmptyLayout.showError("请求失败");
			}
		}
	}

	@Override
	protected void onDestroy() {
		if(mSystemAnnouncementControl!=null) {
			mSystemAnnouncementControl.onDestroy();
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (BaiduApplication.activityList.size() < 2) {
			Intent in = new Intent(SystemAnnouncementActivity.this, LoginActivity.class);
			startActivity(in);
			BaiduApplication.exit();
			finish();
		}else {
			finishInitAnim();
		}
	}
}
