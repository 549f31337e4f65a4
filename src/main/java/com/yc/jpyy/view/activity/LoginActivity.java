/*
 * Signs a student in with account and password, stores the returned profile locally and moves to
 * the main screen. initView binds the widgets, starts Baidu location and creates a LoginControl.
 * onStart restores the saved user name and attaches the login handler, which checks the network
 * and input before HttpRequest sends the request behind a cancellable progress dialog.
 * doRequestSuccess handles the reply: a bean without data shows the server message, and otherwise
 * the first record goes into CommonSharedPrefer and MainActivity replaces this screen. The "more"
 * menu offers registration and, for a user with a stored picture, face login.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.GetEditTextValue;
import com.yc.jpyy.common.util.LocationUtils;
import com.yc.jpyy.control.LoginControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LoginBean;
import com.yc.jpyy.model.fileutil.LoginMessageUtil;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 登录页面
 */
@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity {
	/** 账号 */
	private EditText et_userName;
	/** 密码 */
	private EditText et_passWord;
	/** 登录按钮 */
	private Button bt_login;
	/** 跳转到注册页面 */
	private TextView tv_signup;
	/** 记住密码 */
	private TextView tv_savePassword;
	/** 更多 */
	private TextView tv_more;



	/**
	 * Replaced on every login attempt; the cancel listener and onDestroy act on whichever instance
	 * is current.
	 */
	private LoginControl mLoginControl;


	/** 百度定位工具 */
	private LocationUtils mLocationUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("用户登录");
		cancelTopleftImg();
		et_userName = (EditText) findViewById(R.id.et_Username);
		et_passWord = (EditText) findViewById(R.id.et_passWord);
		bt_login = (Button) findViewById(R.id.login_button);
		tv_signup = (TextView) findViewById(R.id.tv_signup);
		tv_more = (TextView) findViewById(R.id.tv_more);
		// 启动百度定位
		mLocationUtils = new LocationUtils(this);
		// Location is stopped only in onDestroy, so it runs for the whole life of this screen.
		mLocationUtils.startBaidu();
		mLoginControl = new LoginControl(this);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to the screen resets the name field to the last
		// saved user name.
		et_userName.setText(CommonSharedPrefer.get(this, "USERNAME"));
		bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: network first, then an empty account, then an empty
				// password. Only when all three pass is a request sent.
				if (!CheckNetwork()) {
					Toast.makeText(getApplicationContext(), "网络未连接！", Toast.LENGTH_SHORT)
							.show();
				} else if (et_userName.getText().toString().length() < 1) {
					showDialog("提示信息", "请输入账号！", "确定", "", null, true);
				} else if (et_passWord.getText().toString().length() < 1) {
					showDialog("提示信息", "请输入密码！", "确定", "", null, true);
				} else {
					HttpRequest();
				}
			}
		});
	}

	public void HttpRequest() {
		// A fresh control per attempt, so each tap starts a request with the field values at that
		// moment.
		mLoginControl = new LoginControl(this);
		mLoginControl.username = GetEditTextValue
				.getEdittextValue(et_userName);
		mLoginControl.password = GetEditTextValue
				.getEdittextValue(et_passWord);
		showForNet("正在登录...");
		mLoginControl.doRequest();
	}

	public void showForNet(String message) {
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog tears down the pending request through the control.
				mLoginControl.onDestroy();
			}
		});
	}
	@Override
	protected void onResume() {
		// This only warns; logging in is still blocked by the check in the button handler.
		if (!CheckNetwork()) {
			Toast.makeText(getApplicationContext(), "网络未连接！", Toast.LENGTH_SHORT).show();
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more:
			CommonSharedPrefer sp=new CommonSharedPrefer();
			// With no saved login state the menu offers registration only.
			boolean isLogin=sp.getState(this);
			if(isLogin==false){
				final String[] items = { "注册" };
				AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
				listDialog.setItems(items,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Items are matched by label rather than index, so reordering the
								// arrays keeps the actions right.
								if (items[which].equals("注册")) {
									startActivity(new Intent(LoginActivity.this,
											SignUpActivity.class));
								}
							}
						});

				listDialog.show();
			}else{
				// A logged-in user without a stored ICON also gets registration only.
				if (CommonSharedPrefer.get(this, "ICON").equals("")) {
					final String[] items = { "注册" };
					AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
					listDialog.setItems(items,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (items[which].equals("注册")) {
										startActivity(new Intent(LoginActivity.this,
												SignUpActivity.class));
									}
								}
							});

					listDialog.show();
				} else {
					final String[] items = { "刷脸登录", "注册" };
					AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
					listDialog.setItems(items,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (items[which].equals("注册")) {
										startActivity(new Intent(LoginActivity.this,
												SignUpActivity.class));
									} else if (items[which].equals("刷脸登录")) {
										Intent mIntents=new Intent(LoginActivity.this,LoginBrashFaceActivity.class);
										startActivity(mIntents);
										// Face login replaces this activity instead of stacking on
										// it.
										finish();
									}
								}
							});

					listDialog.show();	
	
				}
			}			
			break;
		default:
			break;
		}
	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(bt_login, 200);
		tv_more.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// The progress dialog is dismissed before either outcome is handled.
		cancleProgress();
		if (mBaseBean != null) {
			LoginBean mLoginBean = (LoginBean) mBaseBean;
			// A reply with no data rows counts as a failed login, and info is shown as the
			// message.
			if (mLoginBean.data == null) {
				Toast.makeText(this, info, Toast.LENGTH_LONG).show();
			} else {
				// Marks the login state that onClick later reads through getState.
				CommonSharedPrefer sp=new CommonSharedPrefer();
				sp.setState(this);
				CommonSharedPrefer.put(this, "REMBER_PWD", true);
				CommonSharedPrefer.put(this, "USERNAME", et_userName.getText()
						.toString());
				CommonSharedPrefer.put(this, "PASSWORD", et_passWord.getText()
						.toString());
				// Every profile value comes from data.get(0); further records are ignored.
				CommonSharedPrefer.put(this, "ID", mLoginBean.data.get(0).StudentId);
				CommonSharedPrefer.put(this, "DriveSchoolId",
						mLoginBean.data.get(0).DriveSchoolId);
				CommonSharedPrefer.put(this, "REALNAME", mLoginBean.data.get(0).name);
				CommonSharedPrefer.put(this, "IDCARDNO",
						mLoginBean.data.get(0).idcardno);
				CommonSharedPrefer.put(this, "DRIVETYPE",
						mLoginBean.data.get(0).drivetype);
				CommonSharedPrefer.put(this, "DRIVETYPENAME",
						mLoginBean.data.get(0).drivetypename);
				// DriveSchoolId is written a second time with the same value.
				CommonSharedPrefer.put(this, "DriveSchoolId",
						mLoginBean.data.get(0).DriveSchoolId);
				CommonSharedPrefer.put(this, "ICON", mLoginBean.data.get(0).Pic);
				
				CommonSharedPrefer.put(this, "stuNum", mLoginBean.data.get(0).stuNum);
				CommonSharedPrefer.put(this, "inscode", mLoginBean.data.get(0).inscode);
				CommonSharedPrefer.put(this, "driveSchoolName", mLoginBean.data.get(0).driveSchoolName);
				
				
				// 用户登录接口
				HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(
						StatisticsConfig.LOGIN);
				LoginMessageUtil.saveLoginInfo(LoginActivity.this, mLoginBean);
				Intent in = new Intent(this, MainActivity.class);
		          // The screen is finished before MainActivity starts, so back does not return to
		          // login.
		          finish();
				startActivity(in);
			}
		}
	}
	@Override
	protected void onDestroy() {
		if (mLoginControl != null) {
			mLoginControl.onDestroy();
		}
		// Releases the statistics helper that counted the login call.
		HttpQequestFunctionCountUtils.getInstance().onDestroys();
		super.onDestroy();
		// Location is stopped after super.onDestroy, and only if initView has created
		// mLocationUtils.
		mLocationUtils.stopBaidu();
	}
}
