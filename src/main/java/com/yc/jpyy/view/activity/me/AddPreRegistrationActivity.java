/*
 * Shows one driving-school course and lets the user sign up for it. initView reads the school id
 * and list position from the launching Intent, then requests the school's course list. When that
 * request succeeds, doRequestSuccess stores the list and posts message 1 to mHandler. The handler
 * picks the course at the given position, keeps its id and fills the summary views. Clicking the
 * button checks that name and phone are filled, then sends the registration with that course id;
 * its success shows the server message and closes the screen.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.control.AddPreRegistrationControl;
import com.yc.jpyy.control.GetDriveSchoolListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.view.base.BaseActivity;

import java.util.List;

public class AddPreRegistrationActivity extends BaseActivity {
	
	// 名字
	private EditText et_Name;
	// 电话号码
	private EditText et_Phone;
	// 区分户籍
	private RadioGroup rg_Address;
	// 驾校/车型/价格
	private TextView tv_Drivename;
	// 驾校名称
	private TextView tv_DriveSchool;
	// 驾校地址
	private TextView tv_SeAddress;
	// 咨询人数
	private TextView tv_AskNum;
	// 已报名人数
	private TextView tv_SignNum;
	private RadioButton rb_BAddress;
	private RadioButton rb_WAddress;
	// 备注
	private EditText et_remarks;
	// 注册按钮
	private Button btn_AddPreRegistration;
	// 异地/本地
	private String selectText = "0";
	private String driveid;
	// 获取驾校课程信息
	private GetDriveSchoolListInfoControl mGetDriveSchoolListInfoControl;
	private List<GetDriveSchoolListInfoBean.GetDriveSchool> data;
	// 报名
	private AddPreRegistrationControl mAddPreRegistrationControl;
	private String position;
	/**
	 * Course id sent as classinfoid; set only by the handler, so it stays null until the course
	 * list has arrived.
	 */
	private String id;
	private TextView classinfo;
	private String ClassName;
	private String StandardPrice;
	/**
	 * Starts empty and is built up by appending in the handler, giving text like "school/car
	 * type/price".
	 */
	private String driveInfo = "";
	private String drivename;
	private String BName;
	private String SeAddress;
	private String AskNum;
	private String SignNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_study_carper);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("学车报名");
		classinfo=(TextView) findViewById(R.id.classinfo);
		tv_Drivename = (TextView) findViewById(R.id.tv_Drivename);
		tv_DriveSchool = (TextView) findViewById(R.id.tv_DriveSchool);
		tv_SeAddress = (TextView) findViewById(R.id.tv_SeAddress);
		tv_AskNum = (TextView) findViewById(R.id.tv_AskNum);
		tv_SignNum = (TextView) findViewById(R.id.tv_SignNum);
		et_Name = (EditText) findViewById(R.id.et_Name);
		et_Phone = (EditText) findViewById(R.id.et_Phone);
		rg_Address = (RadioGroup) findViewById(R.id.rg_Address);
		rb_BAddress = (RadioButton) findViewById(R.id.rb_BAddress);
		rb_WAddress = (RadioButton) findViewById(R.id.rb_WAddress);
		et_remarks = (EditText) findViewById(R.id.et_remarks);
		btn_AddPreRegistration = (Button) findViewById(R.id.btn_AddPreRegistration);
		// 异地/本地
		if (rb_BAddress.isChecked()) {
			selectText = "0";// 我是本地户籍
		} else if (rb_WAddress.isChecked()) {
			selectText = "1";// 我是异地户籍
		}
		Intent intent = getIntent();
		// Both extras are strings; position is parsed to an int in the handler and used as an
		// index into the course list.
		driveid = intent.getStringExtra("driveid");
		position = intent.getStringExtra("position");
		// The request starts as soon as the views exist; its result comes back through
		// doRequestSuccess with the GetDriveSchoolListInfoControl code.
		GetDriveSchoolListInfoHttp();
	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(btn_AddPreRegistration, 200);// 控件点击时缩放动画
		btn_AddPreRegistration.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_AddPreRegistration:
			// Only length is checked, with no trimming, so a single space passes as a name; the
			// phone number gets the same check.
			if (et_Name.getText().toString().length() < 1) {
				showDialog("提示信息", "请输入姓名！", "确定", "", null, true);
				return;
			}
			if (et_Phone.getText().toString().length() < 1) {
				showDialog("提示信息", "请输入手机号！", "确定", "", null, true);
				return;
			}
			AddPreRegistrationHttp();
			break;

		default:
			break;
		}
	}

	// 报名
	public void AddPreRegistrationHttp() {
		mAddPreRegistrationControl = new AddPreRegistrationControl(this);
		mAddPreRegistrationControl.classinfoid = id;
		// Sends "1" only when the out-of-town button is checked, so "0" is sent whenever it is
		// not, including when neither button is checked.
		mAddPreRegistrationControl.houseHoldType = rb_WAddress.isChecked() ? "1" : "0";// 0本地 1异地
		mAddPreRegistrationControl.mobilephone = et_Phone.getText().toString();
		mAddPreRegistrationControl.name = et_Name.getText().toString();
		mAddPreRegistrationControl.remark = et_remarks.getText().toString();
		mAddPreRegistrationControl.doRequest();
	}

	// 获取驾校课程信息
	public void GetDriveSchoolListInfoHttp() {
		mGetDriveSchoolListInfoControl = new GetDriveSchoolListInfoControl(this);
		mGetDriveSchoolListInfoControl.driveid = driveid;
		mGetDriveSchoolListInfoControl.doRequest();
	}

	// 显示所选班型的信息
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Only the first element of data is read, and the course is taken from its classinfo list;
		// for example, position "2" selects the third course.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				
				int position = Integer.valueOf(AddPreRegistrationActivity.this.position);
				id=data.get(0).classinfo.get(position).id;
				classinfo.setText(data.get(0).classinfo.get(position).ClassName);
				// Empty parts are skipped, so SeBName "A", CarTypeName "C1" and price "3000" give
				// "A/C1/3000", while an empty car type gives "A/3000".
				if(!data.get(0).classinfo.get(position).SeBName.equals("")){
					driveInfo=driveInfo+data.get(0).classinfo.get(position).SeBName+"/";
				}
				if (!data.get(0).classinfo.get(position).CarTypeName.equals("")) {
					driveInfo=driveInfo+data.get(0).classinfo.get(position).CarTypeName+"/";
				}
				if (!data.get(0).classinfo.get(position).StandardPrice.equals("")) {
					driveInfo=driveInfo+data.get(0).classinfo.get(position).StandardPrice;
				}
				tv_Drivename.setText(driveInfo);
				tv_DriveSchool.setText(data.get(0).classinfo.get(position).SeBName);
				tv_SeAddress.setText(data.get(0).classinfo.get(position).SeAddress);

				// Counts are wrapped in labels, for example ConsultNum 5 shows "咨询人数:5人".
				tv_AskNum.setText("咨询人数:"+data.get(0).classinfo.get(position).ConsultNum+"人");
				tv_SignNum.setText("报名人数:"+data.get(0).classinfo.get(position).SignNum+"人");
				break;
			}
		};
	};

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		cancleProgress();
		// A null bean is ignored, and the result is routed by its control code.
		if (mBaseBean != null) {
			if (mBaseBean.mControlCode == BaseBean.ControlCode.AddPreRegistrationControl) {
				// Registration success shows the server's info text and closes the screen.
				Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
				finish();
			} else if (mBaseBean.mControlCode == BaseBean.ControlCode.GetDriveSchoolListInfoControl) {
				GetDriveSchoolListInfoBean mGetDriveSchoolListInfoBean = (GetDriveSchoolListInfoBean) mBaseBean;
				data = mGetDriveSchoolListInfoBean.data;
				// The view update is not done here; message 1 hands it to mHandler, which does it
				// in handleMessage.
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}
