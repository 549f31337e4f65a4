/*
 * Loads the second-level practice categories for the subject passed in and lists them. initView
 * reads the extras and starts the request. doRequestSuccess keeps the list and posts message 1.
 * mHandler then sets the adapter and a click listener that opens OnePracticeAllActivity with the
 * chosen entry's secondmark and the same subjectid, drivetype and studytype.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.control.GetSecondConfigInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetSecondConfigInfoBean;
import com.yc.jpyy.view.adapter.GetSecondConfigInfoAdapters;
import com.yc.jpyy.view.base.BaseActivity;

import java.util.List;

public class OneSpecialPracticeActivity extends BaseActivity {
	private String subjectid;
	private GetSecondConfigInfoControl mGetSecondConfigInfoControl;
	private GetSecondConfigInfoAdapters mGetSecondConfigInfoAdapters;
	private List<GetSecondConfigInfoBean.GetSecondConfigInfo> data;//二级菜单数据
	private ListView gv_getSecondConfigInfo;//显示页面
	private Intent intent;
	private String drivetype;
	private String studytype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onespecialpractice);
		BaiduApplication.addActivity(this); 
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		// 获取传入的参数
		Intent intent = this.getIntent();
		subjectid = intent.getStringExtra("subjectid");
		studytype = intent.getStringExtra("studytype");
		drivetype = intent.getStringExtra("drivetype");
		setTopModleText("专项练习");
		// mHandler uses gv_getSecondConfigInfo only while handling a queued message, which runs on
		// the main thread after initView returns, so the lookup on the next line comes first.
		getSecondConfigInfoHttp();
		gv_getSecondConfigInfo = (ListView) findViewById(R.id.gv_getSecondConfigInfo);
	}
	@Override
	protected void initAction() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if (mBaseBean != null) {
				// Any non-null bean is cast without checking its control code; this is the only
				// request the class makes.
				GetSecondConfigInfoBean mGetSecondConfigInfoBean = (GetSecondConfigInfoBean) mBaseBean;
				data = mGetSecondConfigInfoBean.data;
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
		}
	}

	@Override
	protected void initData() {
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				mGetSecondConfigInfoAdapters = new GetSecondConfigInfoAdapters(OneSpecialPracticeActivity.this,data);
				gv_getSecondConfigInfo.setAdapter(mGetSecondConfigInfoAdapters);
				gv_getSecondConfigInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						Intent intent = new Intent(OneSpecialPracticeActivity.this, OnePracticeAllActivity.class);
						// position indexes the same data list that was given to the adapter.
						intent.putExtra("secondmark", data.get(position).secondmark);
						intent.putExtra("subjectid", subjectid);
						intent.putExtra("drivetype", drivetype);
						intent.putExtra("studytype", studytype);
						OneSpecialPracticeActivity.this.startActivity(intent);
					}
				});
				break;

			default:
				break;
			} 
		};
	};
	
	/**
	 * 请求二级菜单数据
	 */
	public void getSecondConfigInfoHttp(){
		// Only subjectid is sent; drivetype and studytype are kept only to pass to the next
		// screen.
		mGetSecondConfigInfoControl = new GetSecondConfigInfoControl(this);
		mGetSecondConfigInfoControl.subjectid = subjectid;
		mGetSecondConfigInfoControl.doRequest();
	}
}
