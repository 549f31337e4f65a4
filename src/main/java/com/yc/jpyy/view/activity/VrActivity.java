/*
 * Loads the student's video list for the subject passed in the launching intent, and loads it
 * again on each resume and on each change of the study-status choice. The choice is kept both in
 * the top-right label text and in the static studyStatus (0 unstudied, 1 studied).
 * WeiBoHttpRequest sends it through a new WeiBoVideoControl together with the user and subject
 * ids. doRequestSuccess stores the returned list in data and posts message 1, and the handler then
 * rebuilds the grid adapter. Item taps read data by position to fill the player intent.
 */
package com.yc.jpyy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.CameraProviderUtils;
import com.yc.jpyy.control.video.WeiBoVideoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.WeiBoBean;
import com.yc.jpyy.view.activity.me.BindingActivity;
import com.yc.jpyy.view.adapter.VrActivityAdapter;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.AbstractSpinerAdapter;
import com.yc.jpyy.view.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a grid of videos filtered by study status, chosen from a two-item popup on the top-right
 * label, and opens a player for a tapped item: VideoPlay for an unstudied video of a bound student
 * with a front camera, VideoPlayActivity (no hours counted) otherwise.
 */
public class VrActivity extends BaseActivity {
	/**
	 * List from the last request; taps index into it by grid position, so it must be the list the
	 * current adapter shows.
	 */
	private List<WeiBoBean.DataBean> data;
	private GridView gridView;
	private ArrayList<String> vrBeans = new ArrayList<>();
	private VrActivityAdapter adapter;
	private TextView layout_top_righttextinfo;
	/**
	 * Popup entries, where index 0 is unstudied and index 1 is studied, matching the studyStatus
	 * values sent with each request.
	 */
	private List<String> addVideo = new ArrayList<String>();
	private RelativeLayout include1;
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Being static, it is shared by every instance of this activity; onResume sets it again from
	 * the label.
	 */
	private static int studyStatus = 0;
	private WeiBoVideoControl mWeiBoVideoControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vr_activity);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 未学传入的值为0.已学传入的值为1
		if (layout_top_righttextinfo.getText().toString().equals("未学")) {
			studyStatus = 0;
			WeiBoHttpRequest(String.valueOf(studyStatus));
		} else if (layout_top_righttextinfo.getText().toString().equals("已学")) {
			studyStatus = 1;
			WeiBoHttpRequest(String.valueOf(studyStatus));
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		setTopModleText("视频学习");
		addVideo.add("未学");
		addVideo.add("已学");
		gridView = (GridView) findViewById(R.id.gv);
		layout_top_righttextinfo = (TextView) findViewById(R.id.layout_top_righttextinfo);
		// The label starts on entry 0, the unstudied choice, which matches the index passed to
		// refreshData below.
		layout_top_righttextinfo.setText(addVideo.get(0));
		include1 = (RelativeLayout) findViewById(R.id.include1);
		mSpinerPopWindow = new SpinerPopWindow(this);
		// 初始化spinner
		mSpinerPopWindow.refreshData(addVideo, 0);
	}

	@Override
	protected void initAction() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final
			int position, long id) {
				// A stored ID of "0" is treated as an unbound account; any other value moves on to
				// the camera check.
				if (CommonSharedPrefer.get(VrActivity.this, "ID").equals("0")) {
					showDialog("提示信息",
							"账号未绑定，看视频将不计入学时，点击绑定按钮进入绑定页面进行绑定，点击继续按钮观看视频但不计入学时",
							"继续", "绑定", new CustomerDialog.OnClickListener() {

								@Override
								public void onButtonClick(CustomerDialog
																  mCustomerDialog, CharSequence buttonOk) {
									// The dialog passes the pressed button's text. The other
									// button is the bind button, which opens BindingActivity and
									// closes this list.
									if (buttonOk.equals("继续")) {
										Intent i = new Intent(VrActivity.this, VideoPlayActivity.class);
										// Both url and img are built by joining the item's imgUrl
										// base with its video path and its image path.
										i.putExtra("url", data.get(position).imgUrl + data.get(position).Video_Update);
										i.putExtra("img", data.get(position).imgUrl + data.get(position).ImagePath);
										i.putExtra("time", data.get(position).PlayTime);
										i.putExtra("paytime", data.get(position).times);
										i.putExtra("subjected", data.get(position).SubjectId);
										i.putExtra("Title", data.get(position).Title);
										i.putExtra("Videoid", data.get(position).Id);
										startActivity(i);

									} else {
										// 跳转到绑定页面实现绑定的功能
										startActivity(new Intent(VrActivity.this, BindingActivity.class));
										finish();
									}
								}
							}, true);
				} else {
					if (CameraProviderUtils.hasFrontFacingCamera()) {
						// A nonzero studyStatus means the studied list is shown, so the user is
						// warned that hours are not counted a second time.
						if (studyStatus != 0) {
							showDialog("提示信息", "本视频是已学视频已记录过学时，不会二次计入，点击继续按钮，继续观看但不记录学时，点击取消按钮返回", "继续", "取消",
									new CustomerDialog.OnClickListener() {
										@Override
										public void onButtonClick(CustomerDialog mCustomerDialog,
																  CharSequence buttonOk) {
											if (buttonOk.equals("继续")) {
												Intent i = new Intent(VrActivity.this, VideoPlayActivity.class);
												i.putExtra("url", data.get(position).imgUrl + data.get(position).Video_Update);
												i.putExtra("img", data.get(position).imgUrl + data.get(position).ImagePath);
												i.putExtra("time", data.get(position).PlayTime);
												i.putExtra("paytime", data.get(position).times);
												i.putExtra("subjected", data.get(position).SubjectId);
												i.putExtra("Title", data.get(position).Title);
												i.putExtra("Videoid", data.get(position).Id);
												startActivity(i);
											} else {
												// Cancel only closes the dialog and leaves the list
												// as it is.
												mCustomerDialog.cancel();

											}

										}
									}, true);
						} else {
							// Only this path counts hours: VideoPlay takes photos and records the study.
							Intent i = new Intent(VrActivity.this, VideoPlay.class);
							i.putExtra("url", data.get(position).imgUrl + data.get(position).Video_Update);
							i.putExtra("img", data.get(position).imgUrl + data.get(position).ImagePath);
							i.putExtra("time", data.get(position).PlayTime);
							i.putExtra("paytime", data.get(position).times);
							// Unlike the other branches, subjected here is the intSubjectId this
							// screen was launched with, not the item's SubjectId.
							i.putExtra("subjected", getIntent().getStringExtra("intSubjectId"));
							i.putExtra("Title", data.get(position).Title);
							i.putExtra("Videoid", data.get(position).Id);
							startActivity(i);
						}

					} else {
						// Without a front camera, the only player reachable from this branch is
						// VideoPlayActivity.
						showDialog("提示信息", "检测设备没有前置摄像头不能进行拍照无法计入学时，" + "点击继续按钮观看视频但不记录学时",
								"继续", null, new CustomerDialog.OnClickListener() {
									@Override
									public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
										if (buttonOk.equals("继续")) {
											Intent i = new Intent(VrActivity.this, VideoPlayActivity.class);
											i.putExtra("url", data.get(position).imgUrl + data.get(position).Video_Update);
											i.putExtra("img", data.get(position).imgUrl + data.get(position).ImagePath);
											i.putExtra("time", data.get(position).PlayTime);
											i.putExtra("paytime", data.get(position).times);
											i.putExtra("subjected", data.get(position).SubjectId);
											i.putExtra("Title", data.get(position).Title);
											i.putExtra("Videoid", data.get(position).Id);
											startActivity(i);
										}
									}
								}, true);
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		layout_top_righttextinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup takes the label's width each time it opens and drops down below the
				// label.
				mSpinerPopWindow.setWidth(layout_top_righttextinfo.getWidth());
				mSpinerPopWindow.showAsDropDown(layout_top_righttextinfo);
			}
		});
		// 设置item的点击事件
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// Positions outside the two entries are ignored. A valid pick sets the label and
				// studyStatus together before the request, so the next onResume sees the same
				// choice.
				if (pos >= 0 && pos < addVideo.size()) {
					String option = addVideo.get(pos).toString();
					if (option.equals("未学")) {
						layout_top_righttextinfo.setText("未学");
						studyStatus = 0;
						WeiBoHttpRequest(String.valueOf(studyStatus));
					} else if (option.equals("已学")) {
						layout_top_righttextinfo.setText("已学");
						studyStatus = 1;
						WeiBoHttpRequest(String.valueOf(studyStatus));
					}
				}
			}
		});
	}

	private void WeiBoHttpRequest(String studyStatus) {
		// A new control is built for each request, and its fields are filled in before doRequest
		// is called.
		mWeiBoVideoControl = new WeiBoVideoControl(this);
		mWeiBoVideoControl.studentId = CommonSharedPrefer.getUserId(this);
		mWeiBoVideoControl.intSubjectId = getIntent().getStringExtra
				("intSubjectId");
		mWeiBoVideoControl.stringSubjectId = getIntent().getStringExtra
				("stringSubjectId");
		mWeiBoVideoControl.studyStatus = studyStatus;
		mWeiBoVideoControl.doRequest();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

		// Only results tagged WeiBoVideoControl are handled; the grid is rebuilt through mHandler
		// with message 1, not directly in this method.
		if (mBaseBean != null && mBaseBean.mControlCode == BaseBean.ControlCode
				.WeiBoVideoControl) {
			WeiBoBean mVrBean = (WeiBoBean) mBaseBean;
			data = mVrBean.data;
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Handles only message 1, which builds a fresh adapter over the current data and sets it on
	 * the grid in place of the old one.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					adapter = new VrActivityAdapter(VrActivity.this, data);
					gridView.setAdapter(adapter);
					break;
			}
		}
	};

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		super.doRequestFall(info, mBaseBean);
		// For a failed video request, data is set to null and the grid gets an adapter over it,
		// once here and again through message 1.
		if (mBaseBean.mControlCode == BaseBean.ControlCode
				.WeiBoVideoControl) {
			data = null;
			adapter = new VrActivityAdapter(VrActivity.this, data);
			gridView.setAdapter(adapter);
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}
}
