/*
 * Registration screen that validates an account and a password, then sends them with the et_code
 * text through SignUpControl. When doRequestSuccess receives a non-null bean, it saves the
 * credentials and clears the stored profile keys in CommonSharedPrefer. It then counts the sign-up
 * event and posts message 1, so mHandler opens MainActivity. LocationUtils is started in initView
 * and stopped in onDestroy.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yc.common.utils.RegexUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.LocationUtils;
import com.yc.jpyy.control.SignUpControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.SignUpBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EditTextWithDel;

public class SignUpActivity extends BaseActivity {
	private EditTextWithDel et_Username;
	private EditTextWithDel et_passWord;
	private Button login_button;
	private TextView tv_signup;
	private LocationUtils mLocationUtils;
	

	
	private SignUpControl mSignUpControl;

	private SignUpBean.Info datass;
	private EditTextWithDel et_code;
	 private Button btn_code;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is acted on, and only doRequestSuccess sends it; this activity stays
			// open after MainActivity starts.
			switch (msg.what) {
			case 1:
				Intent intent2=new Intent(SignUpActivity.this,  MainActivity.class);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView finds its views with findViewById, which only works once this layout has been
		// set.
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			// Checks run in order: empty account, then empty password, then a password under six
			// characters (for example "abc12", five characters, shows the third dialog). The
			// request is sent only when all three pass.
			if (et_Username.getText().toString().length() < 1) {

				showDialog("提示信息", "请输入账号！", "确定", "", null, true);
			} else if (et_passWord.getText().toString().length() < 1) {

				showDialog("提示信息", "请输入密码！", "确定", "", null, true);

			} else if (et_passWord.getText().toString().length() < 6) {

				showDialog("提示信息", "密码不能少于六位数", "确定", "", null, true);
			} else {

				SignUpHttpRequset();
			}
			break;
		// Opens LoginActivity and finishes this screen, so Back does not return here.
		case R.id.tv_signup:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.btn_code:
			  // This button only validates the account: first that it is not empty, then its
			  // mobile format via RegexUtils.checkMobile. Each failure shows its own dialog.
			  if(et_Username.getText().toString().length()<1){
				  showDialog("提示信息", "请输入账号！", "确定", "", null, true);
			   }else if(!RegexUtils.checkMobile(et_Username.getText().toString())){
				   
				   showDialog("提示信息", "请检查手机号码格式", "确定", "", null, true);
			   }
			
          break;
		default:
			break;
		}
	}

	/**
	 * 注册请求
	 */
	private void SignUpHttpRequset() {

		// A new SignUpControl is built for every submit, and the et_code text is sent as idcardno.
		mSignUpControl = new SignUpControl(this);
		mSignUpControl.username = et_Username.getText().toString();
		mSignUpControl.password = et_passWord.getText().toString();
		mSignUpControl.idcardno = et_code.getText().toString();
		mSignUpControl.doRequest();


	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// A null bean does nothing, so no values are stored and no navigation happens.
		if (mBaseBean != null) {
			CommonSharedPrefer.put(SignUpActivity.this, "REMBER_PWD", true);
			CommonSharedPrefer.put(SignUpActivity.this, "USERNAME", et_Username.getText().toString());
			CommonSharedPrefer.put(SignUpActivity.this, "PASSWORD", et_passWord.getText().toString());
			// ID is set to "0" and the profile keys below are emptied, so nothing from an earlier
			// account stays in preferences.
			CommonSharedPrefer.put(SignUpActivity.this, "ID", "0");
			CommonSharedPrefer.put(SignUpActivity.this, "REALNAME", "");
			CommonSharedPrefer.put(SignUpActivity.this, "IDCARDNO", "");
			CommonSharedPrefer.put(SignUpActivity.this, "DRIVETYPE", "");
			CommonSharedPrefer.put(SignUpActivity.this, "DRIVETYPENAME", "");
			CommonSharedPrefer.put(SignUpActivity.this, "DriveSchoolId", "");
			CommonSharedPrefer.put(SignUpActivity.this, "ICON", "");
			CommonSharedPrefer.put(SignUpActivity.this, "stuNum", "");
			CommonSharedPrefer.put(SignUpActivity.this, "inscode", "");
			CommonSharedPrefer.put(SignUpActivity.this, "driveSchoolName", "");
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SIGNUP);
			// Navigation is posted to mHandler with what = 1, the only case its handleMessage acts
			// on.
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
			
			
		}
	}

	/*
	 * 请求失败
	 */
	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {

		super.doRequestFall(info, mBaseBean);
		// After the base handling, the failure text itself is shown to the user.
		showMessage(info);
	}

	@Override
	protected void initView() {
		setTopModleText("学车报名");
		// Location tracking starts with the views; the matching stopBaidu call is in onDestroy.
		mLocationUtils=new LocationUtils(this);
		mLocationUtils.startBaidu();
		et_Username = (EditTextWithDel) findViewById(R.id.et_Username);
		et_code = (EditTextWithDel) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code);
		et_passWord = (EditTextWithDel) findViewById(R.id.et_passWord);
		login_button = (Button) findViewById(R.id.login_button);
		tv_signup = (TextView) findViewById(R.id.tv_signup);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {
		// All three clickable views share the activity's onClick, which switches on the view id.
		btn_code.setOnClickListener(this);
		login_button.setOnClickListener(this);
		tv_signup.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// The statistics helper is cleaned up before super.onDestroy, and location is stopped
		// after it.
		HttpQequestFunctionCountUtils.getInstance().onDestroys();
		super.onDestroy();
		mLocationUtils.stopBaidu();
	}
}
