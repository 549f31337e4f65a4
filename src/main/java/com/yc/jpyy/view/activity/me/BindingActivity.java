/*
 * Binds the logged-in user to an ID card, or removes that binding, storing the result in
 * CommonSharedPrefer. initView reads the saved ID: a positive value means the user is already
 * bound, so the screen fills the saved name, card number and avatar and the button asks to unbind.
 * Otherwise the button asks to bind. A click sends the username, the card number and the chosen
 * bind type. On success, an unbind clears the saved profile keys and a bind saves the first
 * returned record. Both cases count a statistics event and then close the screen.
 */
package com.yc.jpyy.view.activity.me;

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
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.UserBindControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.UserBindBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.RoundImageView;

import java.util.List;

/**
 * 手机绑定
 * 
 */
public class BindingActivity extends BaseActivity {
	/**
	 * Phone binding screen. Its layout is set before super.onCreate so that initView can find its
	 * views.
	 */
	private EditText ed_card, ed_name;
	private TextView et_Username;
	// 确认按钮
	private Button login_button;
	private UserBindControl mUserBindControl;
	private RoundImageView imageView1;
	private xUtilsImageLoader mBitmapUtils;
	private List<UserBindBean.InfoData> datass;
	/**
	 * "0" asks the server to unbind and "1" to bind. Chosen in initView and read again in
	 * doRequestSuccess to decide how the saved values change.
	 */
	private String bindtype;
	private String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_binding);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTopModleText("手机绑定");
		et_Username = (TextView) findViewById(R.id.et_Username);
		et_Username.setText(CommonSharedPrefer.get(this, "USERNAME"));
		ed_name = (EditText) findViewById(R.id.ed_name);
		ed_card = (EditText) findViewById(R.id.ed_card);
		login_button = (Button) findViewById(R.id.login_button);
		imageView1 = (RoundImageView) findViewById(R.id.imageView1);
		mBitmapUtils = new xUtilsImageLoader(this);
		String id = CommonSharedPrefer.get(this, "ID");
		// The saved ID is parsed as an integer: "12" gives 12 > 0 and unbind mode, while "0" gives
		// bind mode. A non-numeric value throws NumberFormatException.
		if (Integer.valueOf(id) > 0) {
			bindtype = "0";
			login_button.setText("取消绑定");
			ed_name.setText(CommonSharedPrefer.get(this, "REALNAME"));
			ed_card.setText(CommonSharedPrefer.get(this, "IDCARDNO"));
			mBitmapUtils.display(imageView1,
					CommonSharedPrefer.get(this, "ICON"));
		} else {
			bindtype = "1";
			login_button.setText("立即绑定");
		}
	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(login_button, 200);// 控件点击时缩放动画
		login_button.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			HttpRequest();
			break;
		default:
			break;
		}

	}

	public void HttpRequest() {
		mUserBindControl = new UserBindControl(this);
		// The name field is not sent; the request carries only the username, the ID card number
		// and the bind type.
		mUserBindControl.username = et_Username.getText().toString();
		mUserBindControl.idcardno = ed_card.getText().toString();
		mUserBindControl.bindtype = bindtype;
		mUserBindControl.doRequest();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		cancleProgress();
		if (mBaseBean != null) {
			Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
			UserBindBean mUserBindBean = (UserBindBean) mBaseBean;
			datass = mUserBindBean.data;
			if (bindtype.equals("0")) {
				// Resetting ID to "0" makes the next visit open in bind mode, because 0 is not
				// greater than 0.
				CommonSharedPrefer.put(this, "ID", "0");
				CommonSharedPrefer.put(this, "DriveSchoolId", "");
				CommonSharedPrefer.put(this, "REALNAME", "");
				CommonSharedPrefer.put(this, "IDCARDNO", "");
				CommonSharedPrefer.put(this, "DRIVETYPE", "");
				CommonSharedPrefer.put(this, "DRIVETYPENAME", "");
				CommonSharedPrefer.put(this, "ICON", "");
				CommonSharedPrefer.put(this, "stuNum", "");
				CommonSharedPrefer.put(this, "inscode", "");
				CommonSharedPrefer.put(this, "driveSchoolName", "");
				HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.BINDIDCARD);// 统计
			} else if (bindtype.equals("1")) {
				// Only the first returned record is saved; an empty list makes get(0) throw
				// IndexOutOfBoundsException.
				CommonSharedPrefer.put(this, "ID", datass.get(0).id);
				CommonSharedPrefer.put(this, "REALNAME", datass.get(0).name);
				CommonSharedPrefer.put(this, "IDCARDNO", datass.get(0).idcardno);
				CommonSharedPrefer.put(this, "DRIVETYPE", datass.get(0).drivetype);
				CommonSharedPrefer.put(this, "DRIVETYPENAME", datass.get(0).drivetypename);
				CommonSharedPrefer.put(this, "DriveSchoolId",datass.get(0).DriveSchoolId);
				CommonSharedPrefer.put(this, "ICON", datass.get(0).Pic);
				CommonSharedPrefer.put(this, "stuNum", datass.get(0).stuNum);
				CommonSharedPrefer.put(this, "inscode", datass.get(0).inscode);
				CommonSharedPrefer.put(this, "driveSchoolName",datass.get(0).driveSchoolName);
				HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.BINDIDCARD);// 统计
				// The avatar is redrawn from the newly saved ICON value just before the screen
				// closes.
				mBitmapUtils.display(imageView1,CommonSharedPrefer.get(this, "ICON"));
			}
			// Reached for any non-null result, so the screen closes after either branch.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The control is created only on the first click, so it may still be null here.
		if (mUserBindControl != null) {
			mUserBindControl.onDestroy();
		}
		super.onDestroy();
	}
}
