/*
 * Collects a complaint or suggestion, with a title, content and contact, and posts it to the
 * server. On submit, onClick checks the three fields in order and stops at the first failure with
 * a dialog. Only when every check passes does HttpRequest fill a ComplainAdviceControl and send it
 * behind a cancellable progress dialog. doRequestSuccess closes the progress dialog and, for a
 * non-null reply, shows the server text in a dialog whose button closes the screen.
 */
package com.yc.jpyy.view.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.BitmapUtils;
import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.GetEditTextValue;
import com.yc.jpyy.control.ComplainAdviceControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 投诉建议
 *
 */
public class ComplainAdviceActivity extends BaseActivity {
	private BitmapUtils mBitmapUtils;

	private Button bt_putin;

	private EditText et_add_title;

	private EditText et_add_content;

	private EditText et_add_QQ;

	private ComplainAdviceControl mComplainAdviceControl;

	private static final int FILE_SELECT_CODE = 0X111;

	private String dataType;
	private int mTypeCount = 0;
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_complain_advice);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("内容");

		bt_putin = (Button) findViewById(R.id.bt_putin);
		et_add_title = (EditText) findViewById(R.id.et_add_title);
		et_add_content = (EditText) findViewById(R.id.et_add_content);
		et_add_QQ = (EditText) findViewById(R.id.et_add_QQ);

	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(bt_putin, 200);
		bt_putin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_putin:
			// Checks run top to bottom and only the first failing one is shown; lengths are
			// counted on the raw field text.
			if (et_add_title.getText().toString().length() < 1) {
				showDialog("提示信息", "标题为空！", "确定", "", null, true);
			} else if (et_add_content.getText().toString().length() < 15) {
				showDialog("提示信息", "内容不能少于15个字！", "确定", "", null, true);
			}else if (et_add_content.getText().toString().length() > 150) {
				showDialog("提示信息", "内容不能多于150个字！", "确定", "", null, true);
			}else if (et_add_QQ.getText().toString().length() < 1) {
				showDialog("提示信息", "联系方式不能为空", "确定", "", null, true);
			} else {
				HttpRequest();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 投诉建议提交方法
	 */
	public void HttpRequest() {
		mComplainAdviceControl = new ComplainAdviceControl(this);
		mComplainAdviceControl.title = GetEditTextValue.getEdittextValue(et_add_title);
		mComplainAdviceControl.content = GetEditTextValue.getEdittextValue(et_add_content);
		mComplainAdviceControl.contact = GetEditTextValue.getEdittextValue(et_add_QQ);
		// A stored ID of 0 gives dataType 0 and any other value gives 1; the same ID is also sent
		// as stuId.
		if (CommonSharedPrefer.get(ComplainAdviceActivity.this, "ID").equals(
				"0")) {
			dataType = "0";
		} else {
			dataType = "1";
		}
		mComplainAdviceControl.dataType = dataType;
		mComplainAdviceControl.stuId = CommonSharedPrefer.get(ComplainAdviceActivity.this, "ID");
		mComplainAdviceControl.driverId = CommonSharedPrefer.get(ComplainAdviceActivity.this, "DriveSchoolId");
		// Shown only after the control is assigned, because cancelling this dialog calls onDestroy
		// on it.
		showForNet("正在提交...");
		mComplainAdviceControl.doRequest();
	}

	/***
	 * 加载框
	 * 
	 */
	public void showForNet(String message) {
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mComplainAdviceControl.onDestroy();
			}
		});
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		cancleProgress();
		// A null reply leaves the user on the form, with the progress dialog already closed.
		if (mBaseBean != null) {
			showDialog("提示信息", info, null, "确定", new CustomerDialog.OnClickListener() {
				@Override
				public void onButtonClick(CustomerDialog mCustomerDialog,
						CharSequence buttonOk) {
					finish();
				}
			}, true);

		}
	}

	@Override
	protected void onDestroy() {
		if (mComplainAdviceControl != null) {
			mComplainAdviceControl.onDestroy();
		}
		super.onDestroy();
	}
}
