/*
 * Lists the class types offered by one driving school. The school id comes from the starting
 * Intent, and initView sends the request for that school's data. doRequestSuccess keeps the first
 * school's classinfo and posts message 1, and the handler then binds the adapter. Tapping a row
 * opens SchoolClassDetailActivity with the school id and the row position.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.control.GetDriveSchoolListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.view.adapter.ClassDetailTheoryStudyAdapyer;
import com.yc.jpyy.view.base.BaseActivity;

import java.util.List;

/**
 * 页面名称：班型列表
 */
public class ClassDetailListActivity extends BaseActivity {
	private ListView lv_studentProgress;
	private TextView tv_tuijianbanxing;
	private LinearLayout ll_oneclass,ll_twoclass;
	private List<GetDriveSchoolListInfoBean.GetDriveSchool.Classinfo>  classinfo;
	private List<GetDriveSchoolListInfoBean.GetDriveSchool> data;
	private GetDriveSchoolListInfoControl mGetDriveSchoolListInfoControl;
	private String driveid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classdetail); 
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("班型列表");
		// driveid must be set before the request below, because it is copied onto the control
		// there.
		driveid = getIntent().getStringExtra("driveid");
		lv_studentProgress = (ListView) findViewById(R.id.lv_studentProgress);
		GetDriveSchoolListInfoHttp();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				/**
				 * 绑定适配器
				 */
				ClassDetailTheoryStudyAdapyer mClassDetailTheoryStudyAdapyer = new ClassDetailTheoryStudyAdapyer(ClassDetailListActivity.this, classinfo,driveid);
				lv_studentProgress.setAdapter(mClassDetailTheoryStudyAdapyer);
				lv_studentProgress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(ClassDetailListActivity.this, SchoolClassDetailActivity.class);
						// The position travels as text; for example, tapping the third row sends
						// "2".
						int_position = String.valueOf(position); 
						intent.putExtra("driveid", driveid);
						intent.putExtra("position", int_position);
						startActivity(intent);
					}
				});
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Holds the last tapped row position as text and is set just before each launch.
	 */
	String int_position ;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if(mBaseBean != null){
			GetDriveSchoolListInfoBean mGetDriveSchoolListInfoBean = (GetDriveSchoolListInfoBean)mBaseBean;
			data = mGetDriveSchoolListInfoBean.data;
			// Only the first school's classinfo is shown. If data holds three schools, entries 1
			// and 2 are ignored.
			classinfo = data.get(0).classinfo;
			// The adapter is bound through the handler, which was created on the main thread, so
			// the list is updated on that thread.
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
	}
	/**
	 * 驾校列表数据
	 */
	public void GetDriveSchoolListInfoHttp() {
		// A new control is built on each call, with this activity passed in as its owner.
		mGetDriveSchoolListInfoControl = new GetDriveSchoolListInfoControl(this);
		mGetDriveSchoolListInfoControl.driveid = driveid;
		mGetDriveSchoolListInfoControl.doRequest();
	}
}
