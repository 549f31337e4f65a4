/*
 * Shows the student's personal-centre screen. onCreate inflates one layout, wires its rows to
 * launch other activities, and fetches the user's profile through GetPersonalInformationControl.
 * onResume fetches the profile again each time the screen returns. The control calls back
 * doRequestSuccess, which copies the profile into CommonSharedPrefer and fills the name and avatar
 * views, while doRequestFall does nothing. Most row clicks first report a statistics code to
 * HttpQequestFunctionCountUtils and then start their target activity. The logout button opens a
 * two-choice dialog that either exits or clears the saved-password flag and picks a login screen
 * from cached prefs.
 */
package com.yc.jpyy.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.download.utils.ToastUtil;
import com.yc.common.utils.SystemActivity;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.GetPersonalInformationControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetPersonalInformationBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.activity.LoginActivity;
import com.yc.jpyy.view.activity.LoginBrashFaceActivity;
import com.yc.jpyy.view.activity.me.AboutUsActivity;
import com.yc.jpyy.view.activity.me.BindingActivity;
import com.yc.jpyy.view.activity.me.ComplainAdviceListActivity;
import com.yc.jpyy.view.activity.me.GetPreRegistrationActivity;
import com.yc.jpyy.view.activity.me.MySubjectActivity;
import com.yc.jpyy.view.activity.me.PersonalInfoActivity;
import com.yc.jpyy.view.activity.me.SchoolQueryActivity;
import com.yc.jpyy.view.activity.me.SetPasswdActivity;
import com.yc.jpyy.view.activity.me.SettingActivity;
import com.yc.jpyy.view.activity.me.SystemAnnouncementActivity;
import com.yc.jpyy.view.widget.CircleBadgeView;
import com.yc.jpyy.view.widget.RoundImageView;

public class MyFragment extends Fragment implements View.OnClickListener,BasesInf{

	/**
	 * Root view, built once in onCreate and returned by onCreateView every time the view is
	 * created, so it outlives each view lifecycle.
	 */
	private View v;

	public LinearLayout ll_myUserInfo,ll_student_wodebaomingyixiang,ll_studxscx,
	ll_student_wodekechenghekechengpingjia,ll_mySetPassword,ll_student_binding;

	public LinearLayout ll_mySystem,ll_mySettings,ll_myAboutus,ll_complaint_advice;
	public RelativeLayout ll_myCallService ;
	public  Button bt_myOutButton;
	private FrameLayout fl_redDot;
	private CircleBadgeView badge1;
	public TextView tv_myName;
	public TextView tv_myAdminTel;
	public RoundImageView img_myIcon;

	/**
	 * Last successful profile response; it stays null until the first doRequestSuccess.
	 */
	GetPersonalInformationBean mGetPersonalInformationBean;

	private ImageView img_home;
	private TextView tv_home;
	private LinearLayout ll_home;

	private ImageView img_learn;
	private TextView tv_learn;
	private LinearLayout ll_learn;

	private ImageView img_appoint;
	private TextView tv_appoint;
	private LinearLayout ll_appoint;

	private ImageView img_me;
	private TextView tv_me;
	private LinearLayout ll_me;

	private BitmapUtils mBitmapUtils;

	public Drawable drawable;
	xUtilsImageLoader mImageLoader;

	/**
	 * Current progress dialog or null; showProgress replaces it, while cancleProgress only hides
	 * it.
	 */
	public ProgressDialog mProgressDialog;

	/**
	 * Most recent request controller; each HttpRequest call overwrites it, so onDestroy only
	 * reaches the latest one.
	 */
	private GetPersonalInformationControl mGetPersonalInformationControl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated here with a null parent rather than in onCreateView, so the same widget tree
		// and the fields looked up below persist when the view is re-created.
		v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_me, null);
		// Starts the first profile fetch; onResume sends another one, so the first display issues
		// two requests.
		HttpRequest();
		mImageLoader = new xUtilsImageLoader(getActivity());

		v.findViewById(R.id.layout_top_leftimg).setVisibility(View.INVISIBLE);
		((TextView)v.findViewById(R.id.layout_top_modleinfo)).setText("个人中心");

		ll_myUserInfo =  (LinearLayout)v.findViewById(R.id.ll_myuserinfo);
		ll_student_binding =  (LinearLayout)v.findViewById(R.id.ll_student_binding);
		ll_mySetPassword =  (LinearLayout)v.findViewById(R.id.ll_mysetpassword);
		ll_student_wodebaomingyixiang =  (LinearLayout)v.findViewById(R.id.ll_student_wodebaomingyixiang);
		ll_studxscx = (LinearLayout)v.findViewById(R.id.ll_studxscx);
		ll_student_wodekechenghekechengpingjia =  (LinearLayout)v.findViewById(R.id.ll_student_wodekechenghekechengpingjia);
		ll_mySystem =  (LinearLayout)v.findViewById(R.id.ll_mysystem);
		ll_mySettings =  (LinearLayout)v.findViewById(R.id.ll_mysettings);
		ll_myAboutus =  (LinearLayout)v.findViewById(R.id.ll_myaboutus);
		ll_complaint_advice = (LinearLayout) v.findViewById(R.id.ll_complaint_advice);
		ll_myCallService = (RelativeLayout) v.findViewById(R.id.ll_mycallservice);
		bt_myOutButton = (Button) v.findViewById(R.id.bt_myoutbutton);
		fl_redDot = (FrameLayout) v.findViewById(R.id.fl_redDot);
		tv_myName = (TextView) v.findViewById(R.id.tv_myName);
		tv_myAdminTel = (TextView) v.findViewById(R.id.tv_myAdminTel);
		img_myIcon = (RoundImageView) v.findViewById(R.id.img_myIcon);

		mBitmapUtils = new BitmapUtils(getActivity());



		badge1 = new CircleBadgeView(getActivity(), fl_redDot);
		badge1.setBackgroundColor(Color.RED);
		badge1.setTextSize(8);
		badge1.setGravity(Gravity.CENTER);
		badge1.setBadgePosition(5);

		// Listeners are attached last, after every field above has been looked up, because
		// addListener dereferences each of them.
		initData();
		addListener();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refetches the profile whenever the fragment resumes, refreshing the name, avatar and
		// cached prefs each time the user comes back.
		HttpRequest();
	}


	public void initData() {

		showImg();

	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// The cached v can still be a child of the previous container when the view is requested
		// again, and adding a view that already has a parent throws IllegalStateException, so it
		// is detached first.
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		return v;
	}



	/**
	 * Every row gets this fragment as its click listener plus ClickScaleAnim with the same
	 * argument 200; a row left out here does not react to taps.
	 */
	protected void addListener() {

		ll_complaint_advice.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_complaint_advice, 200);
		ll_myUserInfo.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_myUserInfo, 200);
		ll_mySetPassword.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_mySetPassword, 200);
		ll_mySystem.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_mySystem, 200);
		ll_mySettings.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_mySettings, 200);
		ll_myAboutus.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_myAboutus, 200);
		ll_myCallService.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_myCallService, 200);
		bt_myOutButton.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(bt_myOutButton, 200);
		ClickAnimationUtils.ClickScaleAnim(ll_studxscx, 200);
		ll_studxscx.setOnClickListener(this);
		ll_student_wodebaomingyixiang.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_student_wodebaomingyixiang, 200);
		ll_student_wodekechenghekechengpingjia.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_student_wodekechenghekechengpingjia, 200);
		ll_student_binding.setOnClickListener(this);
		ClickAnimationUtils.ClickScaleAnim(ll_student_binding, 200);
	}




	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Rows that report statistics call
		// HttpQequestFunctionCount before starting the activity; the password, binding and
		// settings rows report nothing. The parameter v shadows the root-view field.
		switch (v.getId()) {

		case R.id.ll_myuserinfo:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.PERSONINNFO);
			Intent in = new Intent(getActivity(),PersonalInfoActivity.class);
			getActivity().startActivity(in);
			break;

		case R.id.ll_mysetpassword:
			Intent in0 = new Intent(getActivity(),SetPasswdActivity.class);
			getActivity().startActivity(in0);
			break;

		case R.id.ll_student_binding:
			Intent in8 = new Intent(getActivity(),BindingActivity.class);
			getActivity().startActivity(in8);
			break;
		case R.id.ll_student_wodebaomingyixiang:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.MYREGISTRATION);
			Intent in6 = new Intent(getActivity(),GetPreRegistrationActivity.class);
			getActivity().startActivity(in6);
			break;
		case R.id.ll_studxscx:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SEARCHCLASSHOUR);
			Intent in5 = new Intent(getActivity(),SchoolQueryActivity.class);
			getActivity().startActivity(in5);
			break;
		case R.id.ll_student_wodekechenghekechengpingjia:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.MYSUBJECT);
			Intent in7 = new Intent(getActivity(),MySubjectActivity.class);
			getActivity().startActivity(in7);
			break;
		case R.id.ll_mysystem:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SYSTEMNOTICE);
			Intent in2 = new Intent(getActivity(),SystemAnnouncementActivity.class);
			getActivity().startActivity(in2);
			break;
		case R.id.ll_mysettings:
			Intent in1 = new Intent(getActivity(),SettingActivity.class);
			getActivity().startActivity(in1);
			break;

		case R.id.ll_myaboutus:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.ABOUTUS);
			Intent in3 = new Intent(getActivity(),AboutUsActivity.class);
			getActivity().startActivity(in3);
			break;
		case R.id.ll_complaint_advice:
			// Reports a literal code rather than a StatisticsConfig constant.
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount("JP_XY_022");
			Intent in4 = new Intent(getActivity(),ComplainAdviceListActivity.class);
			getActivity().startActivity(in4);
			break;
		case R.id.ll_mycallservice:
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.CANTACT);
			SystemActivity.goCallPhone("13000000000",getActivity());
			break;
		case R.id.bt_myoutbutton:///个人中心的注销按钮操作
			// The callback receives the pressed button's label. Only text equal to the fourth
			// argument means exit; any other label takes the logout path.
			showDialog("提示信息", "请选择执行操作？", "注销用户", "退出程序",
					new CustomerDialog.OnClickListener() {
				@Override
				public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
					if (buttonOk.equals("退出程序")) {
						HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.EXIT);
						BaiduApplication.exit();
					} else {

						// Logout path: clears the REMBER_PWD flag and calls exit, then chooses
						// which login screen to start.
						CommonSharedPrefer.put(getActivity(), "REMBER_PWD", false);
						BaiduApplication.exit();
						HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.EXIT);
						// An ID of "0" goes to LoginActivity; otherwise a non-empty cached ICON,
						// written by doRequestSuccess, goes to LoginBrashFaceActivity and an empty
						// one to LoginActivity. For example, ID "17" with a cached picture URL
						// opens LoginBrashFaceActivity.
						if (CommonSharedPrefer.get(getActivity(), "ID").equals("0")) {
							Intent mIntents = new Intent(getActivity(),
									LoginActivity.class);
							startActivity(mIntents);
							getActivity().finish();
						} else if (!CommonSharedPrefer.get(
								getActivity(), "ICON").equals("")) {
							Intent mIntents = new Intent(getActivity(),
									LoginBrashFaceActivity.class);
							startActivity(mIntents);
							getActivity().finish();
						} else {
							Intent mIntents = new Intent(getActivity(),
									LoginActivity.class);
							startActivity(mIntents);
							getActivity().finish();
						}
					}
				}
			}, true);
			break;//个人中心的注销按钮操作
		default:
			break;
		}
	}

	public void showDialog(String title, String msg, String CancelText,
			String OKText, CustomerDialog.OnClickListener mPositiveButtonClickListener,
			boolean Cancelable) {

		// setAllProperties takes the OK label before the cancel label, the reverse of this
		// method's parameter order; the listener goes in the last slot and null in the slot before
		// it.
		CustomerDialog dialog = CustomerDialog
				.getDialogBuilder(getActivity())
				.setAllProperties(title, msg, OKText, CancelText, null,
						mPositiveButtonClickListener).setCancelable(Cancelable)
				.create();
		dialog.show();


	}

	/**
	 * Dismisses and drops any dialog already showing, then shows a new one only for a non-empty
	 * message; passing null or an empty string therefore just hides the current dialog.
	 */
	public void showProgress(Activity mActivity, String message) {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		if (!TextUtils.isEmpty(message)) {
			mProgressDialog = getProgressDialog(mActivity, message);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setCancelable(false);
		}

	}
	private ProgressDialog getProgressDialog(Activity mActivity, String message) {
		// ProgressDialog.show displays an indeterminate, non-cancelable dialog at once. Its
		// content is then swapped for the progressdialog layout, so the text must be set on
		// progressdialog_content rather than through the built-in message.
		ProgressDialog mProgressDialog = ProgressDialog.show(mActivity, null,
				message, true, false);

		View view = View.inflate(mActivity, R.layout.progressdialog, null);
		mProgressDialog.setContentView(view);
		Window window = mProgressDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.windowAnimations = android.R.style.Animation_InputMethod;
		// Pushes the edited attributes (centred, wrap-content width, input-method animation) to
		// the window that is already showing.
		mProgressDialog.onWindowAttributesChanged(params);
		TextView mTextView = (TextView) view
				.findViewById(R.id.progressdialog_content);
		mTextView.setText(message);
		return mProgressDialog;

	}
	public void cancleProgress() {
		// Hides the dialog but keeps the reference; a later showProgress dismisses it again and
		// clears the field.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();

		}

	}


	private void showImg() {
	}

	@Override
	public void doRequestSuccess(String tag, BaseBean mBaseBean) {
		// A null bean is treated as an error, and the tag itself becomes the toast text.
		if (mBaseBean == null) {
			ToastUtil.showShortToast(getActivity(), tag);
		}else{
				// The cast assumes every success from this control carries a
				// GetPersonalInformationBean; its Info part is kept in the data field below.
				mGetPersonalInformationBean = (GetPersonalInformationBean) mBaseBean;
				data = mGetPersonalInformationBean.data;
				// Caches profile fields under fixed pref keys so other code can read them. ICON
				// decides the face-login choice at logout, and ISBIND receives data.id.
				CommonSharedPrefer.put(getActivity(), "REALNAME", data.Name);
				CommonSharedPrefer.put(getActivity(), "TEL", data.Mobilephone);
				
				CommonSharedPrefer.put(getActivity(), "ICON", data.Pic);
				
				CommonSharedPrefer.put(getActivity(), "IDCARDNO", data.IDCardNo);
				CommonSharedPrefer.put(getActivity(), "DRIVETYPENAME", data.SecondName);
				CommonSharedPrefer.put(getActivity(), "ADDRESS", data.FamilyAddress);
				CommonSharedPrefer.put(getActivity(), "BNAME", data.BName);
				CommonSharedPrefer.put(getActivity(), "ISBIND",data.id); 
				tv_myName.setText(data.Name);
				// The phone view gets a fixed number rather than data.Mobilephone, which is only
				// cached under TEL.
				tv_myAdminTel.setText("13000000000");
				String url = data.Pic ;
				// The avatar URL is passed to xUtilsImageLoader as received, without an empty
				// check.
				mImageLoader.display(img_myIcon, url);
		}
	}







	/**
	 * Info part of the last response; only doRequestSuccess sets it.
	 */
	private GetPersonalInformationBean.Info data;



	public void HttpRequest() {
		// Builds a new control for each call with this fragment as its callback target; the
		// student phone is read from the USERNAME pref at the moment of the request.
		mGetPersonalInformationControl = new GetPersonalInformationControl(this);
		mGetPersonalInformationControl.studentTel = CommonSharedPrefer.get(getActivity(), "USERNAME");
		mGetPersonalInformationControl.doRequest();

	}


	@Override
	public void doRequestFall(String tag, BaseBean mBaseBean) {

	}


	@Override
	public void onDestroy() {
		// Releases the statistics singleton and the latest request control before the superclass
		// teardown.
		HttpQequestFunctionCountUtils.getInstance().onDestroys();
		if (mGetPersonalInformationControl != null) {
			mGetPersonalInformationControl.onDestroy();
		}
		super.onDestroy();
	}

}
