/*
 * Searches driving schools by name. Tapping the search text sends the input box content as
 * drivename through GetDriveListInfoControl. A matching success stores the results and posts
 * message 1 to mHandler, which binds a FindSchoolAdapyer and opens SchoolDetailActivity with the
 * tapped school's id as "driveid". A failure clears the list and shows the returned message in
 * EmptyLayout, and the back image closes the screen.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.control.GetDriveListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveListInfoBean;
import com.yc.jpyy.view.adapter.FindSchoolAdapyer;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EditTextWithDel;
import com.yc.jpyy.view.widget.EmptyLayout;

import java.util.List;

/**
 * 功能：查找驾校
 */
public class SearchSchoolTeacherActivity extends BaseActivity {
	private EditTextWithDel et_Username;
	private EditTextWithDel et_passWord;
	private EditTextWithDel et_code;

	private Button login_button;
	private TextView tv_signup;// 快速注册
	private Button btn_code;
	@SuppressWarnings("deprecation")
    EmptyLayout mEmptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_seacherteacher_school);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initAction() {
		// Only these two views get click handlers, and onClick handles exactly their two ids.
		tv_seacher.setOnClickListener(this);
		layout_top_leftimg.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	private GetDriveListInfoControl mGetDriveListInfoControl;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_leftimg:
			finish();
			break;
		case R.id.tv_seacher:
			HttpRequest();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private ListView pull_down_view;
	private List<GetDriveListInfoBean.GetDriveList> data;
	private FindSchoolAdapyer mFindSchoolAdapyer;
	private ImageView layout_top_leftimg;
	private EditText et_seccher;
	private TextView tv_seacher;

	@Override
	protected void initView() {
		layout_top_leftimg = (ImageView) findViewById(R.id.layout_top_leftimg);
		et_seccher = (EditText) findViewById(R.id.et_seccher);
		tv_seacher = (TextView) findViewById(R.id.tv_seacher);
		pull_down_view = (ListView) findViewById(R.id.pull_down_view);
		// Wraps the result list so doRequestFall can show an empty-state message in its place.
		mEmptyLayout=new EmptyLayout(this, pull_down_view);

	}

	/**
	 * Each search builds a new control; empty input is sent as an empty drivename rather than
	 * being blocked.
	 */
	public void HttpRequest() {
		mGetDriveListInfoControl = new GetDriveListInfoControl(this);
		mGetDriveListInfoControl.drivename = et_seccher.getText().toString();
		mGetDriveListInfoControl.doRequest();
	}
	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
	    pull_down_view.setAdapter(null);// 清掉上次的结果，显示空白提示
	    mEmptyLayout.showEmpty(info);
	}
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// Responses from any other control are ignored, as is a null bean.
		if (mBaseBean != null
				&& mBaseBean.mControlCode == BaseBean.ControlCode.GetDriveListInfoControl) {
			GetDriveListInfoBean mGetDriveListInfoBean = (GetDriveListInfoBean) mBaseBean;
			data = mGetDriveListInfoBean.data;
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A new adapter is made for each result set. The item listener reads data when
				// tapped, so a position always maps into the latest results.
				mFindSchoolAdapyer = new FindSchoolAdapyer(
						SearchSchoolTeacherActivity.this, data);
				pull_down_view.setAdapter(mFindSchoolAdapyer);

				pull_down_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(SearchSchoolTeacherActivity.this, SchoolDetailActivity.class);
						intent.putExtra("driveid", data.get(position).id);
						startActivity(intent);
					}
				});
				break;
			}
		}
	};

}
