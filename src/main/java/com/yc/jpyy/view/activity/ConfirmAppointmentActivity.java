/*
 * Shows a coach's booking details passed in through the Intent and sends the booking request.
 * initView copies the extras into fields and views, and the submit button opens a BottomMenu. The
 * menu's btn_cancel button takes the entered remark, starts CourseAppointmentControl and finishes
 * the activity. On a non-null success response, the activity reports the statistic, shows the
 * returned message and broadcasts BROADCAST_ONE with the coach id, date and subject.
 */
package com.yc.jpyy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.CourseAppointmentControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.adapter.ComfirmAppSortTimeAdapyer;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.BottomMenu;
import com.yc.jpyy.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 类名称：确认预约类
 */
public class ConfirmAppointmentActivity extends BaseActivity {
	TextView tv_teacherName, tv_teacherDrivYears, tv_evalClass, tv_teacherTel, tv_evlContent;
	TextView tv_courseDate, tv_courseTimeSlot, tv_coursePlace, tv_courseCountName, tv_coursePrice, tv_courseType;
	TextView tv_reviewStatus;
	/**
	 * These values are copied from the launching Intent in initView and used later for display,
	 * the request and the broadcast.
	 */
	private String courseDate, courseTimeSlot, driveYear, score;
	private String mobilephone, teacherName, CourseID, stuId, techPic;
	/**
	 * subjectID and subjectid differ: subjectID is the raw extra forwarded in the broadcast, and
	 * subjectid is the digit form sent with the request.
	 */
	private String teaId, subject, subjectID, AppointmentId, remark, subjectid;
	private LinearLayout fl_textevlLayout;
	private ImageView layout_top_leftimg;
	private Button bt_putIn;
	private ListView lv_text;
	private List<String> list;
	private List<String> list_timeSlot;
	private CourseAppointmentControl mCourseAppointmentControl;
	/**
	 * A new menu is created on each submit press, and the popup listener reads its Remark, so the
	 * menu exists before btn_cancel can fire.
	 */
	private BottomMenu menuWindow;// 自定义的弹出框类
	private xUtilsImageLoader mBitmapUtils;
	private ComfirmAppSortTimeAdapyer mComfirmAppSortTimeAdapyer;
	private RoundImageView image_icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_confirmappointment);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("预约");
		mBitmapUtils = new xUtilsImageLoader(this);
		Intent intent = getIntent();
		CourseID = intent.getStringExtra("CourseID");
		stuId = intent.getStringExtra("stuId");
		list_timeSlot = new ArrayList<String>();
		courseTimeSlot = intent.getStringExtra("courseTimeSlot");
		teacherName = intent.getStringExtra("teacherName");
		driveYear = intent.getStringExtra("DriveYear");
		score = intent.getStringExtra("score");
		mobilephone = intent.getStringExtra("Mobilephone");
		techPic = intent.getStringExtra("TechPic");
		teaId = intent.getStringExtra("teaId");
		courseDate = intent.getStringExtra("courseDate");
		subject = intent.getStringExtra("subject");
		subjectID = intent.getStringExtra("subjectID");
		String subjectids = intent.getStringExtra("subjectid");
		System.out.println(subjectids + "----");
		// Replaces subject labels with their digits, so "科目2,科目3" becomes "2,3". Text without
		// those labels passes through unchanged. The subjectid extra must be present for this
		// call.
		subjectid = subjectids.replaceAll("科目1", "1").replaceAll("科目2", "2").replaceAll("科目3", "3").replaceAll("科目4", "4");
		System.out.println(subjectid + "------");
		tv_teacherName = (TextView) findViewById(R.id.tv_teacherName);
		tv_teacherDrivYears = (TextView) findViewById(R.id.tv_teacherDrivYears);
		tv_evalClass = (TextView) findViewById(R.id.tv_teacherClass);
		tv_teacherTel = (TextView) findViewById(R.id.tv_teacherTel);
		tv_courseDate = (TextView) findViewById(R.id.tv_courseDate);
		tv_courseTimeSlot = (TextView) findViewById(R.id.tv_courseTimeSlot);
		tv_coursePlace = (TextView) findViewById(R.id.tv_coursePlace);
		tv_courseCountName = (TextView) findViewById(R.id.tv_courseCountName1);
		tv_coursePrice = (TextView) findViewById(R.id.tv_coursePrice);
		tv_courseType = (TextView) findViewById(R.id.tv_courseType);
		tv_reviewStatus = (TextView) findViewById(R.id.tv_reviewStatus);
		layout_top_leftimg = (ImageView) findViewById(R.id.layout_top_leftimg);
		lv_text = (ListView) findViewById(R.id.lv_text);
		image_icon = (RoundImageView) findViewById(R.id.image_icon);
		bt_putIn = (Button) findViewById(R.id.bt_putIn);
		bt_putIn.setOnClickListener(this);
		layout_top_leftimg.setOnClickListener(this);
		// A comma-separated slot string is split into list rows, and empty pieces are dropped. For
		// example, "8:00-9:00,9:00-10:00," gives two rows. A single slot goes straight into
		// tv_courseTimeSlot. The coach photo is loaded in both cases.
		if (courseTimeSlot.contains(",")) {
			String[] courseTimeSlot_s = courseTimeSlot.split(",");
			for (int i = 0; i < courseTimeSlot_s.length; i++) {
				if (!courseTimeSlot_s[i].equals(""))
					list_timeSlot.add(courseTimeSlot_s[i]);
			}
			mComfirmAppSortTimeAdapyer = new ComfirmAppSortTimeAdapyer(ConfirmAppointmentActivity.this, list_timeSlot);
			lv_text.setAdapter(mComfirmAppSortTimeAdapyer);
		} else {
			tv_courseTimeSlot.setText(courseTimeSlot);
		}
		mBitmapUtils.display(image_icon, techPic);

		// The date shown comes from the "time" extra, while the courseDate extra is the value that
		// gets broadcast.
		tv_courseDate.setText(intent.getStringExtra("time"));
		tv_courseType.setText(subject);
		tv_teacherName.setText(teacherName);
		// Units are appended as text; a DriveYear of "5" shows "5年" and a score of "4.8" shows
		// "4.8分".
		tv_teacherDrivYears.setText(driveYear + "年");
		tv_evalClass.setText(score + "分");
		tv_teacherTel.setText(mobilephone);
	}

	@Override
	protected void onDestroy() {
		// 释放预约请求
		if (this.mCourseAppointmentControl != null) {
			this.mCourseAppointmentControl = null;
		}
		HttpQequestFunctionCountUtils.getInstance().onDestroys();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_putIn:
			// 实例化BottomMenu
			menuWindow = new BottomMenu(this, clickListener);
			// 显示窗口
			menuWindow.show();
			// The submit button is hidden while the menu is open so it cannot open a second menu,
			// and shown again when the menu closes.
			bt_putIn.setVisibility(View.INVISIBLE);
			menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					bt_putIn.setVisibility(View.VISIBLE);
				}
			});
			break;
		case R.id.layout_top_leftimg:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_cancel:
				// The remark must be copied before CourseAppointmentHttp, which reads the remark
				// field, and finish() is called right after the request starts.
				remark = menuWindow.Remark;
				CourseAppointmentHttp();
				finish();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if (mBaseBean != null) {
			// Only a non-null bean is treated as success. In that case the SUBJECTRESERVATION
			// statistic is reported, the returned info text is shown and the broadcast is sent.
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SUBJECTRESERVATION);
			Toast.makeText(ConfirmAppointmentActivity.this, info, Toast.LENGTH_SHORT).show();
			sendBroadcastMethod();
		}
	}

	@Override
	protected void initData() {

	}

	/**
	 * 发送广播方法
	 */
	public void sendBroadcastMethod() {
		// Receivers match on the action string "BROADCAST_ONE", so this value must stay the same
		// as the one they register for.
		Intent intent = new Intent();
		intent.setAction("BROADCAST_ONE");
		intent.putExtra("teacherId", teaId);// 教练id
		intent.putExtra("courseDate", courseDate);// 预约时间
		intent.putExtra("subject", subject);
		intent.putExtra("subjectID", subjectID);
		// 发送 广播
		sendBroadcast(intent);
	}

	@Override
	protected void initAction() {

	}

	/**
	 * 教练预约时间方法
	 */
	private void CourseAppointmentHttp() {
		// A new control is created for each request, and the field keeps it so that onDestroy can
		// clear it.
		mCourseAppointmentControl = new CourseAppointmentControl(this);
		mCourseAppointmentControl.CourseID = CourseID;
		mCourseAppointmentControl.Remark = remark;
		// The student id sent comes from shared preferences under "ID", not from the stuId extra
		// read in initView.
		mCourseAppointmentControl.stuId = CommonSharedPrefer.get(ConfirmAppointmentActivity.this, "ID");
		mCourseAppointmentControl.teaId = teaId;
		mCourseAppointmentControl.subjectid = subjectid;
		mCourseAppointmentControl.doRequest();
	}

}
