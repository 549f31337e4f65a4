/*
 * Shows the details of one class offered by a driving school. The school id and the class index
 * arrive as the "driveid" and "position" extras. Each onResume requests the school's info,
 * doRequestSuccess stores the returned list and posts message 1, and the handler fills the views
 * from the class at that index in the first school entry, including the distance from the location
 * saved in shared preferences. The consult button opens the dialer and reports a consultation for
 * the school, and the sign-up image forwards both extras to the pre-registration screen.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.DistanceUtil;
import com.yc.jpyy.control.GetDriveSchoolListInfoControl;
import com.yc.jpyy.control.UpdateDriverSchoolConsultNumControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.view.activity.me.AddPreRegistrationActivity;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EditTextWithDel;

import java.text.DecimalFormat;
import java.util.List;

public class SchoolClassDetailActivity extends BaseActivity {

	private TextView tv_banxing, tv_banxingxinxi, tv_FAddress, tv_Address,
			tv_AskCount, tv_BMCount, tv_zongfeiyongshuoming, tv_fufeifangshi,
			tv_feiyongshuoming, tv_fuwushuoming, tv_banxingshuoming,
			tv_fenxiaojuli, tv_signup;

	private LinearLayout ll_xunwen;
	private ImageView tv_onebaoming;

	/**
	 * driveid and position come from the launching intent; position stays a string and is parsed
	 * only when data arrives.
	 */
	private String driveid, drivename, id, position, bName, seAddress, signNum, askNum;
	private String classIntro, chargeDescribe, serviceExplain, standardPrice,
			payMentPattern, carTypeName, className;

	/**
	 * Set by doRequestSuccess. It stays null until the first school-info response, which onClick
	 * checks before dialling.
	 */
	private List<GetDriveSchoolListInfoBean.GetDriveSchool> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so views exist for anything the base class does
		// during its own onCreate.
		setContentView(R.layout.activity_study_classdetail);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		this.setTopModleText("班级详情");
		Intent intent = getIntent();
		driveid = intent.getStringExtra("driveid");
		position = intent.getStringExtra("position");
		layout_top_rightinfo = (ImageView) findViewById(R.id.layout_top_rightinfo);
		layout_top_rightinfo.setVisibility(View.GONE);

		tv_banxing = (TextView) findViewById(R.id.tv_banxing);
		tv_banxingxinxi = (TextView) findViewById(R.id.tv_banxingxinxi);
		tv_FAddress = (TextView) findViewById(R.id.tv_FAddress);
		tv_Address = (TextView) findViewById(R.id.tv_Address);
		tv_AskCount = (TextView) findViewById(R.id.tv_AskCount);
		tv_BMCount = (TextView) findViewById(R.id.tv_BMCount);

		tv_zongfeiyongshuoming = (TextView) findViewById(R.id.tv_zongfeiyongshuoming);
		tv_fufeifangshi = (TextView) findViewById(R.id.tv_fufeifangshi);
		tv_feiyongshuoming = (TextView) findViewById(R.id.tv_feiyongshuoming);
		tv_fuwushuoming = (TextView) findViewById(R.id.tv_fuwushuoming);
		tv_banxingshuoming = (TextView) findViewById(R.id.tv_banxingshuoming);
		tv_fenxiaojuli = (TextView) findViewById(R.id.tv_fenxiaojuli);

		tv_onebaoming = (ImageView) findViewById(R.id.tv_onebaoming);
		ll_xunwen = (LinearLayout) findViewById(R.id.ll_xunwen);

	}

	@Override
	protected void initData() {

		// The activity itself is the click listener, and onClick tells the two targets apart by
		// id.
		ll_xunwen.setOnClickListener(this);
		tv_onebaoming.setOnClickListener(this);

	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void onResume() {

		// Requests again each time the screen comes back to the front, for example after the
		// dialer or the sign-up screen, so the consult and sign-up counts are refreshed.
		GetDriveSchoolListInfoHttp();
		super.onResume();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				// position must be a decimal index into the first school's classinfo. A null or
				// non-numeric extra makes Integer.valueOf throw, and an index outside the list
				// makes get throw.
				int positions = Integer.valueOf(position);

				id = data.get(0).classinfo.get(positions).id;
				String classInfo = "";
				// Example: SeBName "A" and CarTypeName "C1" give "A/C1", an empty SeBName gives
				// "C1", and an empty CarTypeName gives "A/".
				if (!data.get(0).classinfo.get(positions).SeBName.equals("")) {
					classInfo = data.get(0).classinfo.get(positions).SeBName + "/";
				}
				if (!data.get(0).classinfo.get(positions).CarTypeName
						.equals("")) {
					classInfo += data.get(0).classinfo.get(positions).CarTypeName;
				}
				tv_banxingxinxi.setText(classInfo);
				tv_banxing.setText(data.get(0).classinfo.get(positions).ClassName);
				// An empty branch name or address hides its line instead of showing a bare label.
				if (data.get(0).classinfo.get(positions).SeBName.equals("")) {
					tv_FAddress.setVisibility(View.GONE);
				} else {
					tv_FAddress.setText("分校名称:"
							+ data.get(0).classinfo.get(positions).SeBName);
				}
				if (data.get(0).classinfo.get(positions).SeAddress.equals("")) {
					tv_Address.setVisibility(View.GONE);
				} else {
					tv_Address.setText("分校地址:"
							+ data.get(0).classinfo.get(positions).SeAddress);
				}

				tv_AskCount.setText("咨询人数:"
						+ data.get(0).classinfo.get(positions).ConsultNum+"人");
				tv_BMCount.setText("报名人数:"
						+ data.get(0).classinfo.get(positions).SignNum+"人");

				tv_zongfeiyongshuoming
						.setText(data.get(0).classinfo.get(positions).StandardPrice);
				tv_fufeifangshi
						.setText(data.get(0).classinfo.get(positions).PayMentPattern);
				tv_fuwushuoming
						.setText(data.get(0).classinfo.get(positions).ServiceExplain);
				tv_feiyongshuoming
						.setText(data.get(0).classinfo.get(positions).ChargeDescribe);
				tv_banxingshuoming
						.setText(data.get(0).classinfo.get(positions).ClassIntro);
				// The user's own coordinates are stored as strings and must parse as doubles.
				String Latitude = CommonSharedPrefer.get(SchoolClassDetailActivity.this, "Latitude");
				String Longitude = CommonSharedPrefer.get(SchoolClassDetailActivity.this, "Longitude");
				// Arguments go longitude then latitude, first for the user and then for the
				// branch.
				double distances = DistanceUtil.getDistance(Double.valueOf(Longitude), Double.valueOf(Latitude),Double.valueOf(data.get(0).classinfo.get(positions).SeLongitude),Double.valueOf(data.get(0).classinfo.get(positions).SeLatitude));
				// The division and the km label treat getDistance's result as metres; for example,
				// 1500 becomes 1.5 km.
				distances = distances/1000;
				// With "0.00", 1.2345 shows as "1.23" and 0.5 shows as "0.50".
				DecimalFormat df = new DecimalFormat("0.00");
				tv_fenxiaojuli.setText("距离我"+df.format(distances)+"km");
				
				
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xunwen:
			// ACTION_DIAL only opens the dialer with the number filled in. The user still places
			// the call, and the number comes from the school entry, not the class. Before the
			// school list has arrived there is no number yet, and the tap does nothing.
			if (this.data == null) {
				break;
			}
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// The local Uri named data hides the field, hence this.data for the school list.
			Uri data = Uri.parse("tel:"+this.data.get(0).Mobilephone);
			intent.setData(data);
			startActivity(intent);
			// Reported as soon as the dialer starts, whether or not the user goes on to call.
			UpdateDriverSchoolConsultNumHttp();
			break;
		case R.id.tv_onebaoming:
			Intent intent1 = new Intent(this,
					AddPreRegistrationActivity.class);
			// Passes the same school id and class index on unchanged.
			intent1.putExtra("driveid", driveid);
			intent1.putExtra("position", position);
			startActivity(intent1);
			break;

		default:
			break;
		}

	}

	/**
	 * Sends the school id from driveid, not the class id, with drivetype fixed at "2".
	 * doRequestSuccess skips its response.
	 */
	public void UpdateDriverSchoolConsultNumHttp() {
		mUpdateDriverSchoolConsultNumControl = new UpdateDriverSchoolConsultNumControl(
				this);
		mUpdateDriverSchoolConsultNumControl.id = driveid;
		mUpdateDriverSchoolConsultNumControl.drivetype = "2";
		mUpdateDriverSchoolConsultNumControl.doRequest();
	}

	@Override
	public void doRequestSuccess(String result, BaseBean mBaseBean) {
		// Any non-null bean other than the consult-count response is treated as the school-info
		// result and cast; a null bean is ignored.
		if (mBaseBean != null
				&& mBaseBean.mControlCode != BaseBean.ControlCode.UpdateDriverSchoolConsultNumControl) {
			GetDriveSchoolListInfoBean mGetDriveSchoolListInfoBean = (GetDriveSchoolListInfoBean) mBaseBean;
			data = mGetDriveSchoolListInfoBean.data;
			// View updates go through the handler rather than happening in this callback.
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

	}

	private UpdateDriverSchoolConsultNumControl mUpdateDriverSchoolConsultNumControl;
	private ImageView layout_top_rightinfo;
	private Button login_button, btn_code;
	private EditTextWithDel et_Username, et_passWord, et_code;
	private GetDriveSchoolListInfoControl mGetDriveSchoolListInfoControl;

	/**
	 * A new control is built for every request and replaces the previous one in the field.
	 */
	public void GetDriveSchoolListInfoHttp() {
		mGetDriveSchoolListInfoControl = new GetDriveSchoolListInfoControl(this);
		mGetDriveSchoolListInfoControl.driveid = driveid;
		mGetDriveSchoolListInfoControl.doRequest();

	}
}
