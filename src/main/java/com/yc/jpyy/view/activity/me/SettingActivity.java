/*
 * Edits the appointment-reminder setting: an on/off toggle and a lead time of 1 to 5 hours, sent
 * to the server through a SetRemindControl. initData loads the stored state and hours into the
 * fields type and hourse. The toggle and the hour picker change only those fields, and the confirm
 * button sends them. Only after the server answers in doRequestSuccess are the two values written
 * back to CommonSharedPrefer, so local settings never get ahead of what the server accepted.
 */
package com.yc.jpyy.view.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.Util;
import com.yc.jpyy.control.SetRemindControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private TextView sp_time;

	private Button bt_setOk;

	private String type;

	/**
	 * Hours of lead time as a string from "1" to "5", defaulting to "1" when nothing is stored.
	 */
	private String hourse = "1";

	private ToggleButton setphot;

	CharSequence[] itemsList;

	private CustomerDialog dialog;

	private SetRemindControl mSetRemindControl;

	/**
	 * The same "0"/"1" strings that the type field takes for reminder off and on.
	 */
	public static final String SWITCO = "0";
	public static final String SWITCONE = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
		itemsList = getResources().getStringArray(R.array.setting_time);
	}

	@Override
	protected void initView() {
		setTopModleText("系统设置");
		sp_time = (TextView) findViewById(R.id.sp_time);
		bt_setOk = (Button) findViewById(R.id.bt_setOk);
		setphot = (ToggleButton) findViewById(R.id.set_phot);

		sp_time.setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		ClickAnimationUtils.ClickScaleAnim(bt_setOk, 200);
		bt_setOk.setOnClickListener(this);
		// An anonymous listener tracks the toggle, so the activity's own onCheckedChanged is never
		// called by it.
		setphot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					SettingActivity.this.type="1";
				}else {
					SettingActivity.this.type="0";
				}
			}
		});
	}

	@Override
	protected void initData() {
		type = CommonSharedPrefer.get(this, CommonSharedPrefer.REMINDSTATE);
		String keptTime = CommonSharedPrefer.get(this, CommonSharedPrefer.REMINDTIEM);
		// The stored time replaces the default "1" only when CommonSharedPrefer.IsNotNullString
		// accepts it.
		if (CommonSharedPrefer.IsNotNullString(keptTime))
			hourse = keptTime;
		setphot.setChecked(Util.isOk(type));
		sp_time.setText(hourse + "小时");

	}

	public void showForNet(String message) {
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sp_time:
			initDialog();
			dialog.show();
			break;
		case R.id.bt_setOk:
			showForNet("正在保存...");
			mSetRemindControl = new SetRemindControl(this);
			mSetRemindControl.stuId = CommonSharedPrefer.get(this, "ID");
			// Anything other than "1", including a null type when nothing was stored, is sent as
			// "0".
			mSetRemindControl.remindState = "1".equals(type) ? "1" : "0";
			mSetRemindControl.remindTime = hourse;
			mSetRemindControl.doRequest();
			break;

		default:
			break;
		}
	}

	private void initDialog() {
		// The dialog is rebuilt on every tap so the preselected row follows the current hourse:
		// "3" gives index 2. Choosing row position p stores p + 1, so row 0 becomes "1".
		String[] str = new String[] { "1 小时", "2 小时", "3 小时", "4 小时", "5 小时" };
		// 处理listview点击事件
		dialog = CustomerDialog.getListViewDialogBuilder(this).setSingleChoiceItems("请选择提前时间", str, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				hourse = String.valueOf(position + 1);
				sp_time.setText(hourse + "小时");
				dialog.dismiss();
			}

		}, Integer.parseInt(hourse) - 1).create();
	}

	/**
	 * Required by the implemented interface and empty; the toggle uses its own listener in
	 * initAction.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		cancleProgress();
		if (mBaseBean != null) {
			showDialog("提示信息", info, null, "确定", new CustomerDialog.OnClickListener() {
				@Override
				public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
					finish();
				}
			}, true);
			// The prefs are written right after the dialog is shown, without waiting for its
			// button, so they are saved even if the user leaves another way.
			if ("1".equals(type)) {
				CommonSharedPrefer.put(this, CommonSharedPrefer.REMINDSTATE, "1");
			} else {
				CommonSharedPrefer.put(this, CommonSharedPrefer.REMINDSTATE, "0");
			}
			CommonSharedPrefer.put(this, CommonSharedPrefer.REMINDTIEM, hourse);

		}
	}

	@Override
	protected void onDestroy() {
		if (mSetRemindControl != null) {
			mSetRemindControl.onDestroy();
		}
		super.onDestroy();
	}

}
