/*
 * Lets a signed-in user change their password: the screen shows the stored phone, name,
 * driving-licence type and avatar, checks the two new-password fields, then sends old and new
 * password to the server through an UpdateStudentPwdControl. A click on the button runs onClick,
 * which calls HttpRequest only when both new entries pass the checks; HttpRequest opens a
 * cancellable progress dialog and starts the request. The reply comes back through
 * doRequestSuccess, which closes the progress dialog, stores the new password in
 * CommonSharedPrefer and finishes the screen once the user confirms. The control is shared by the
 * cancel listener and onDestroy, and both release it.
 */
package com.yc.jpyy.view.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.GetEditTextValue;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.UpdateStudentPwdControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LoginBean;
import com.yc.jpyy.model.fileutil.LoginMessageUtil;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.RoundImageView;

public class SetPasswdActivity extends BaseActivity {
	/**
	 * 旧密码
	 */
	EditText et_oldPassWord;
	/**
	 * 新密码
	 */
	EditText et_newPassWord;
	/**
	 * 再次输入新密码
	 */
	EditText et_newtwoPassWord;

	Button bt_modification;

	/**
	 * Trimmed copies of the three fields, refreshed on every button click.
	 */
	String mOldPass;

	String mNewPass;

	String mNewTwoPass;

	TextView tv_psUName;
	TextView tv_psCarType;
	TextView tv_psUaerTel;
	LoginBean mLoginBean;
	private RoundImageView image_icon;
	private xUtilsImageLoader mImageLoader;
	UpdateStudentPwdControl mUpdateStudentPwdControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so anything the base class runs in its onCreate
		// already finds these views.
		setContentView(R.layout.activity_setpasswd);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initView() {
		setTopModleText("修改密码");
		et_oldPassWord = (EditText) findViewById(R.id.et_old_password);
		et_newPassWord = (EditText) findViewById(R.id.et_new_passWord);
		et_newtwoPassWord = (EditText) findViewById(R.id.et_newtwo_passWord);
		bt_modification = (Button) findViewById(R.id.bt_modification);
		image_icon = (RoundImageView) findViewById(R.id.RoundImageView01);
		tv_psUName = (TextView) findViewById(R.id.tv_psUName);
		tv_psCarType = (TextView) findViewById(R.id.tv_psCarType);
		tv_psUaerTel = (TextView) findViewById(R.id.tv_psUaerTel);

		mImageLoader = new xUtilsImageLoader(this);
	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(bt_modification, 200);
		bt_modification.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mLoginBean = LoginMessageUtil.getLoginInfo(SetPasswdActivity.this);
		String tel = CommonSharedPrefer.get(this, "USERNAME");
		tv_psUaerTel.setText("电话:" + tel);
		//姓名
		if (CommonSharedPrefer.get(this, "REALNAME").equals("")) {
			tv_psUName.setVisibility(View.GONE);
		} else {
			tv_psUName.setText(CommonSharedPrefer.get(this, "REALNAME"));
		}
		// icon
		String url = CommonSharedPrefer.get(this, "ICON");
		mImageLoader.display(image_icon, url);

		//驾照类型
		if (CommonSharedPrefer.get(this, "DRIVETYPENAME").equals("")) {
			tv_psCarType.setVisibility(View.GONE);
		} else {
			tv_psCarType.setText("驾照类型:" + CommonSharedPrefer.get(this, "DRIVETYPENAME"));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_modification:
			mOldPass = et_oldPassWord.getText().toString().trim();
			mNewPass = et_newPassWord.getText().toString().trim();
			mNewTwoPass = et_newtwoPassWord.getText().toString().trim();
			// Both new entries must be non-empty and at least 6 characters after trimming, and
			// they must match. For example, "12345" fails here, and "abc123" against "abc124"
			// passes the length checks but stops at the mismatch toast with no request sent.
			if (mNewPass != null && !mNewPass.equals("") && mNewPass.length() >= 6) {
				if (mNewTwoPass != null && !mNewTwoPass.equals("") && mNewTwoPass.length() >= 6) {
					if (!mNewPass.equals(mNewTwoPass)) {
						Toast.makeText(this, "两次输入的新密码不同！", Toast.LENGTH_LONG).show();
						break;
					}
					HttpRequest();
				} else {

					Toast.makeText(this, "再次输入新密码长度少于6位！", Toast.LENGTH_LONG).show();
				}
			} else {

				Toast.makeText(this, "新密码输入长度少于6位！", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}


	/**
	 * http请求
	 */
	public void HttpRequest() {
		// A new control is built on every submit and kept in the field, so the cancel listener and
		// onDestroy act on the latest request. The old password goes out without any check here.
		mUpdateStudentPwdControl = new UpdateStudentPwdControl(this);
		mUpdateStudentPwdControl.oldPwd = GetEditTextValue.getEdittextValue(et_oldPassWord);
		mUpdateStudentPwdControl.newPwd = GetEditTextValue.getEdittextValue(et_newPassWord);
		mUpdateStudentPwdControl.studentTel = CommonSharedPrefer.get(this, "USERNAME");
		// The progress dialog is shown before the request starts; cancelling it calls onDestroy on
		// the control.
		showForNet("正在修改...");
		mUpdateStudentPwdControl.doRequest();

	}

	/**
	 * 显示网络请求进度条
	 */
	public void showForNet(String message) {
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mUpdateStudentPwdControl.onDestroy();
			}
		});
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		cancleProgress();
		// With a null bean nothing is counted or saved, and the screen stays open, but the
		// progress dialog is still closed.
		if (mBaseBean != null) {
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SETPASSWORD);

			// The untrimmed text of the confirm field is saved, not the trimmed mNewTwoPass that
			// was checked.
			CommonSharedPrefer.put(this, "PASSWORD", et_newtwoPassWord.getText().toString());
			showDialog("提示信息", info, null, "确定", new CustomerDialog.OnClickListener() {
				@Override
				public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
					finish();
				}
			}, true);
		}

	}

	@Override
	protected void onDestroy() {
		// The control exists only if a request was ever sent, so it is checked for null before
		// release.
		if (mUpdateStudentPwdControl != null) {
			mUpdateStudentPwdControl.onDestroy();
		}

		HttpQequestFunctionCountUtils.getInstance().onDestroys();
		super.onDestroy();
	}

}
