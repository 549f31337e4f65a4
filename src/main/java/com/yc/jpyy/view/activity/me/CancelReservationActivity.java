/*
 * Shows the details of one booked lesson and lets the student cancel it. initView reads the
 * booking fields from the launching Intent and sends the lesson-details request. The reply reaches
 * doRequestSuccess, which posts message 1 so that mHandler fills the teacher and course views from
 * the first entry of data. Tapping the cancel text opens a BottomMenu, and its confirm button
 * sends the delete request with the chosen reason. Any reply that is not from the details control
 * is taken as the cancellation result: a toast, a count, a broadcast, then finish.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.DeleteCourseAppointmentControl;
import com.yc.jpyy.control.DetailsClassControl;
import com.yc.jpyy.control.GetPreRegistrationControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.DetailsClassBean;
import com.yc.jpyy.model.entity.GetPreRegistrationBean;
import com.yc.jpyy.view.adapter.GetPreRegistrationAdapter;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.BottomMenu;
import com.yc.jpyy.view.widget.EmptyLayout;
import com.yc.jpyy.view.widget.RoundImageView;

import java.util.List;

public class CancelReservationActivity extends BaseActivity {

	private TextView tv_evalClass;
	private View.OnClickListener clickListener;
	private ExpandableListView ll;
	private BottomMenu menuWindow;

	private GetPreRegistrationAdapter adapter;

	public EmptyLayout mEmptyLayout;

	/**
	 * Teacher and course rows from the details reply; only the first entry is read when the views
	 * are filled.
	 */
	private List<DetailsClassBean.DetailsClass> data;

	private GetPreRegistrationControl mGetPreRegistrationControl;

	private GetPreRegistrationBean mMessageBean;
	private String subjectID;
	/**
	 * Booking id; it is sent both with the details request and with the delete request.
	 */
	private String Id;
	private String CourseID;
	private String teaId;
	private String courseDate;
	/**
	 * Subject number sent with the delete request, stripped of its 科目 prefix; subjectID keeps the
	 * raw value and goes only into the broadcast.
	 */
	private String subjectid;

	private String remark;

	private DeleteCourseAppointmentControl mDeleteCourseAppointmentControl;

	private RoundImageView image_icon;

	private TextView tv_teacherName;

	private TextView tv_teacherDrivYears;

	private String teacherName;

	private TextView tv_teacherTel;

	private String mobilephone;

	private TextView tv_courseDate;

	private TextView tv_courseTimeSlot;

	private TextView tv_coursePlace;

	private TextView tv_courseCountName;

	private TextView tv_courseType;
	private String courseTimeSlot;
	private String subject;
	private String score;
	private String driveYear;
	private TextView tv_reviewStatus;

	private TextView tv_cancelAppoinment;

	private DetailsClassControl mDetailsClassControl;

	private xUtilsImageLoader mBitmapUtils;

	private TextView tv_coursePrice;

	private TextView tv_evlContent;

	private String techPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cancelappointment);
		BaiduApplication.addActivity(this);
		// Built before super.onCreate and handed to each BottomMenu; only the menu's btn_cancel is
		// acted on.
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_cancel:
					// The reason is read from the menu at tap time; the screen closes once the reply is in.
					remark = menuWindow.Remark;
					deleteCourseAppointmentHttp();
					break;
				default:
					break;
				}
			}
		};
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void initView() {
		setTopModleText("取消预约");
		mBitmapUtils = new xUtilsImageLoader(this);
		Intent intent = getIntent();
		Id = intent.getStringExtra("AppointmentId");
		CourseID = intent.getStringExtra("CourseID");
		techPic = intent.getStringExtra("TechPic");
		teaId = intent.getStringExtra("teaId");
		courseDate = intent.getStringExtra("courseDate");
		// 接收科目ID
		subjectID = intent.getStringExtra("subjectID");
		// Turns a subject label into its bare number, e.g. 科目3 becomes 3; text without any of the
		// four labels passes through unchanged.
		subjectid = intent.getStringExtra("subjectid").replaceAll("科目1", "1")
				.replaceAll("科目2", "2").replaceAll("科目3", "3")
				.replaceAll("科目4", "4");
		image_icon = (RoundImageView) findViewById(R.id.image_icon);
		tv_teacherName = (TextView) findViewById(R.id.tv_teacherName);
		tv_teacherDrivYears = (TextView) findViewById(R.id.tv_teacherDrivYears);
		tv_evalClass = (TextView) findViewById(R.id.tv_teacherClass);
		tv_teacherTel = (TextView) findViewById(R.id.tv_teacherTel);
		tv_courseDate = (TextView) findViewById(R.id.tv_courseDate);
		tv_courseTimeSlot = (TextView) findViewById(R.id.tv_courseTimeSlot);
		tv_coursePlace = (TextView) findViewById(R.id.tv_coursePlace);
		tv_courseCountName = (TextView) findViewById(R.id.tv_courseCountName1);
		tv_courseType = (TextView) findViewById(R.id.tv_courseType);
		tv_reviewStatus = (TextView) findViewById(R.id.tv_reviewStatus);
		tv_cancelAppoinment = (TextView) findViewById(R.id.tv_cancelAppoinment);
		// Routed to this activity's onClick, which opens the cancel menu.
		tv_cancelAppoinment.setOnClickListener(this);
		// 调用接口
		DetailsClassHttp();
		// Shows the photo passed in the Intent right away; mHandler later shows the photo from the
		// details reply over it.
		mBitmapUtils.display(image_icon, techPic);
	}

	@Override
	protected void initAction() {
	}

	@Override
	protected void initData() {
	}

	// 发送广播方法
	public void sendBroadcastMethod() {
		// 发送广播
		Intent intent = new Intent();
		// 标识
		intent.setAction("BROADCAST_ONE");

		// Carries the teacher, date and raw subject of the booking to receivers of the
		// BROADCAST_ONE action; it is sent only from the cancellation branch of doRequestSuccess.
		intent.putExtra("teacherId", teaId);
		intent.putExtra("courseDate", courseDate);
		intent.putExtra("subjectID", subjectID);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancelAppoinment:
			// A new menu is built on each tap; clickListener handles its confirm button.
			menuWindow = new BottomMenu(CancelReservationActivity.this,
					clickListener);
			menuWindow.show();
			menuWindow.btn_cancel.setText("取消预约");
			// Hidden while the menu is open so it cannot be opened twice, and shown again when the
			// menu closes.
			tv_cancelAppoinment.setVisibility(View.INVISIBLE);
			menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					tv_cancelAppoinment.setVisibility(View.VISIBLE);
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if (mBaseBean == null) {
			mEmptyLayout.showError("无信息");
			return;
		} else if (mBaseBean.mControlCode == BaseBean.ControlCode.DetailsClassControl) {
			DetailsClassBean mDetailsClassBean = (DetailsClassBean) mBaseBean;
			data = mDetailsClassBean.data;
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		} else {
			// Any other control code is treated as the delete reply. The server text is toasted,
			// the cancel is counted, listeners are told, and the screen closes.
			Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
			// 函数调用计数
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.CANCELRESERVATION);
			sendBroadcastMethod();
			finish();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				tv_teacherName.setText(data.get(0).teacherName);
				tv_teacherDrivYears.setText(data.get(0).TeachYear + "年");
				tv_evalClass.setText(data.get(0).score + "分");
				tv_teacherTel.setText(data.get(0).Mobilephone);

				// courseDate must be a decimal number string, because Long.valueOf throws
				// NumberFormatException for anything else.
				String data_time = DateUtils.getDateToString(Long
						.valueOf(data.get(0).courseDate));

				tv_courseDate.setText(data_time);
				tv_courseTimeSlot.setText(data.get(0).courseTimeSlot);
				tv_courseType.setText(data.get(0).courseType);
				mBitmapUtils.display(image_icon, data.get(0).TechPic);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {

		// 函数调用次数
		HttpQequestFunctionCountUtils.getInstance().onDestroys();

		// Each control exists only after its request has been sent, so both are checked for null.
		if (mDeleteCourseAppointmentControl != null) {
			mDeleteCourseAppointmentControl.onDestroy();
		}
		if (mDetailsClassControl != null) {
			mDetailsClassControl.onDestroy();
		}
		super.onDestroy();
	}

	// 取消预约
	private void deleteCourseAppointmentHttp() {
		// Each confirm tap builds a fresh control; the field keeps only the latest one, and that
		// is the one onDestroy releases.
		mDeleteCourseAppointmentControl = new DeleteCourseAppointmentControl(
				this);
		mDeleteCourseAppointmentControl.Id = Id;
		mDeleteCourseAppointmentControl.CourseID = CourseID;
		mDeleteCourseAppointmentControl.remark = remark;
		// The student id stored under the ID key in shared preferences.
		mDeleteCourseAppointmentControl.stuId = CommonSharedPrefer.get(this,
				"ID");
		mDeleteCourseAppointmentControl.subjectid = subjectid;
		mDeleteCourseAppointmentControl.doRequest();
	}

	public void DetailsClassHttp() {
		mDetailsClassControl = new DetailsClassControl(this);
		mDetailsClassControl.Id = Id;
		mDetailsClassControl.doRequest();
	}
}
