/*
 * Runs the launch screen and decides where the app goes next, by chaining asynchronous steps
 * through a Handler. The fade animation on the welcome image starts the chain. When it ends, an
 * install-statistics request is sent, and either reply leads to message 10, which starts a crash
 * upload and registers a connectivity receiver. A connectivity broadcast with a usable network
 * starts the version check. That reply either shows an update dialog or moves on to LOADING, which
 * tries an automatic login with stored credentials. Every request reply arrives through
 * doRequestSuccess or doRequestFall and is told apart by the bean's control code.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.CrashHandler;
import com.yc.jpyy.common.util.DateUtil;
import com.yc.jpyy.common.util.LocationUtils;
import com.yc.jpyy.control.AppInstallsCountControl;
import com.yc.jpyy.control.AppUpdateControl;
import com.yc.jpyy.control.LoginControl;
import com.yc.jpyy.model.entity.AppUpdateBean;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LoginBean;
import com.yc.jpyy.model.fileutil.LoginMessageUtil;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.utils.update.download.DownLoadUtils;
import com.yc.jpyy.view.utils.update.download.DownloadApk;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Acts as the callback target for each control it creates and for the fade animation, so the whole
 * launch sequence is driven from the callbacks below.
 */
public class WelcomeActivity extends BaseActivity implements BasesInf, Animation.AnimationListener {

	private ImageView welcome_image_view = null;
	private Animation alphaAnimation = null;//渐变
	private AppUpdateControl mAppUpdateControl;
	/**
	 * Kept as a field so the update dialog listeners, which run later, can still read the download
	 * URL, APK name and force flag from the last update reply.
	 */
	private AppUpdateBean mAppUpdateInfoData;
	private LoginControl mLoginControl;
	/**
	 * Filled from preferences in the LOADING step and written back to preferences after a
	 * successful automatic login.
	 */
	private String mUserName;
	private String mUserPass;
	/**
	 * Both connectivity fields are overwritten on every connectivity broadcast; they hold no state
	 * between broadcasts.
	 */
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo netInfo;
	private RelativeLayout rl_progress;
	private TextView tv_nonet;
	private TextView tv_msg;
	private LocationUtils mLocationUtils;
	private AppInstallsCountControl mAppInstallsCountControl;
	/** myNetReceiver 是否已注册（安装统计回复后才注册） */
	private boolean netReceiverRegistered;
	/**数据加载中*/
	private static final int LOADING = 1;
	/**数据加载成功*/
	private static final int SUCCEED = 2;
	/**数据加载失败*/
	private static final int FAILURE = 3;
	/**登录请求*/
	private static final int QINGQIU = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the welcome views already exist during the
		// superclass's creation.
		setContentView(R.layout.welcome_main);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		//定位
		mLocationUtils = new LocationUtils(this);
		// Location is started here and stopped in onDestroy; those two calls form a pair.
		mLocationUtils.startBaidu();
		welcome_image_view = (ImageView) findViewById(R.id.welcome_image_view);
		rl_progress=(RelativeLayout) findViewById(R.id.rl_progress);
		tv_nonet=(TextView) findViewById(R.id.tv_nonet);
		tv_msg=(TextView) findViewById(R.id.tv_msg);
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
		// The fill settings keep the image at the fade's final alpha instead of snapping back when
		// the animation ends.
		alphaAnimation.setFillEnabled(true);
		//设置该动画的最后动作是否保持动画后的效果
		alphaAnimation.setFillAfter(true);
		welcome_image_view.setAnimation(alphaAnimation);
		// Without this listener onAnimationEnd never fires, and the launch sequence would never
		// start.
		alphaAnimation.setAnimationListener(this);
	}

	@Override
	protected void initAction() {
		// Gives the no-network hint a 200 ms scale effect when tapped; the click itself is handled
		// in onClick.
		ClickAnimationUtils.ClickScaleAnim(tv_nonet, 200);
		tv_nonet.setOnClickListener(this);

	}

	@Override
	protected void initData() {
	}
	/** 点击 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_nonet:
				//启动设置界面
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				// Opens the system settings so the user can turn on a network; a later
				// connectivity broadcast then restarts the version check.
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The end of the fade is the only entry point of the launch sequence; no request is sent
		// before it.
		HttpRequestAPPInstalls();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	//Login登录
	public void HttpRequest(){
		// A new LoginControl is made on every call and only the latest is kept for onDestroy; the
		// credentials are read from the same preference keys that LOADING checked.
		mLoginControl=new LoginControl(this);
		mLoginControl.username= CommonSharedPrefer.get(this, "USERNAME");//用户名
		mLoginControl.password= CommonSharedPrefer.get(this, "PASSWORD");//密码
		mLoginControl.doRequest();
	}


	public void HttpAppUpdate() {
		// Shows the progress overlay with a checking message before the request goes out.
		rl_progress.setVisibility(View.VISIBLE);
		tv_msg.setText("版本检测中");
		mAppUpdateControl=new AppUpdateControl(this);
		// The local version sent here is the same value later compared with the server's
		// APKVersion.
		mAppUpdateControl.apkCode=StatisticsConfig.APP_ID;
		mAppUpdateControl.apkVersion=StatisticsConfig.APK_VERSION;
		mAppUpdateControl.doRequest();
	}

	//APP统计
	public void HttpRequestAPPInstalls(){
		mAppInstallsCountControl=new AppInstallsCountControl(this);
		mAppInstallsCountControl.apkCode=StatisticsConfig.APP_ID;
		mAppInstallsCountControl.apkName="西安亿车服";
		mAppInstallsCountControl.apkVersion=StatisticsConfig.APK_VERSION;
		// firstTime is set from DateUtil.getDateTime() on every launch, not read from storage.
		mAppInstallsCountControl.firstTime= DateUtil.getDateTime();
		mAppInstallsCountControl.deviceNum= CommonSharedPrefer.getDeviceID(this);
		mAppInstallsCountControl.installedVersion=CommonSharedPrefer.getSystemVersion();
		mAppInstallsCountControl.phoneModel=CommonSharedPrefer.getMobleModel();
		mAppInstallsCountControl.doRequest();
	}


	@Override
	protected void onDestroy() {
		// Each control is null-checked because the activity may close before that step of the
		// chain is reached.
		if(mLoginControl!=null){
			mLoginControl.onDestroy();
		}
		if(mAppUpdateControl!=null){
			mAppUpdateControl.onDestroy();
		}
		if(mAppInstallsCountControl!=null){
			mAppInstallsCountControl.onDestroy();
		}
		// Guarded by the flag because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if(netReceiverRegistered){
			unregisterReceiver(myNetReceiver);
		}
		mLocationUtils.stopBaidu();
		DownloadApk.unregisterBroadcast(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so the default Activity key handling, Back
		// included, is skipped on this screen.
		return false;
	}
	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		// On a login failure the server message is shown and ICON is cleared, so any later FAILURE
		// routing picks LoginActivity over face login.
		if(mBaseBean.mControlCode== BaseBean.ControlCode.LoginControl){
			showMessage(info);
			CommonSharedPrefer.put(this, "ICON","");
			mhandler.sendEmptyMessageDelayed(5, 500);//登录请求登录界面
		}else if(mBaseBean.mControlCode==BaseBean.ControlCode.AppInstallsCountControl){
			// A failed statistics request is treated the same as a successful one, so the chain
			// always continues to message 10.
			Message msg = Message.obtain();
			msg.what = 10;
			mhandler.sendMessage(msg);
		}else if(mBaseBean.mControlCode==BaseBean.ControlCode.AppUpdateControl){
			// A failed version check goes to FAILURE after 1 s, which skips the automatic login
			// entirely.
			mhandler.sendEmptyMessageDelayed(FAILURE, 1000);
		}
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// A null reply cannot be matched to a control, so it is routed to FAILURE like any failed
		// step.
		if(mBaseBean==null){
			mhandler.sendEmptyMessageDelayed(FAILURE, 1000);
			return;
		}
		if(mBaseBean.mControlCode==BaseBean.ControlCode.AppInstallsCountControl){
			Message msg = Message.obtain();
			msg.what = 10;
			mhandler.sendMessage(msg);
		}else  if(mBaseBean.mControlCode==BaseBean.ControlCode.LoginControl){
			LoginBean mLoginBean=(LoginBean)mBaseBean;
			// A login reply without data is treated as a failed login attempt; otherwise only the
			// first element of data is read.
			if(mLoginBean.data==null) {
				mhandler.sendEmptyMessageDelayed(FAILURE, 1000);
			}else {
				// Setting REMBER_PWD to true here is what lets the next launch try an automatic
				// login again after FAILURE cleared it.
				CommonSharedPrefer.put(this, "REMBER_PWD",true);
				CommonSharedPrefer.put(this, "USERNAME", mUserName);
				CommonSharedPrefer.put(this, "PASSWORD", mUserPass);
				CommonSharedPrefer.put(this, "ID", mLoginBean.data.get(0).StudentId);
				CommonSharedPrefer.put(this, "DriveSchoolId", mLoginBean.data.get(0).DriveSchoolId);
				CommonSharedPrefer.put(this, "ICON", mLoginBean.data.get(0).Pic);
				CommonSharedPrefer.put(this, "stuNum", mLoginBean.data.get(0).stuNum);
				CommonSharedPrefer.put(this, "inscode", mLoginBean.data.get(0).inscode);
				CommonSharedPrefer.put(this, "driveSchoolName",mLoginBean.data.get(0).driveSchoolName);

				// The whole LoginBean is stored in addition to the separate preference values
				// above.
				LoginMessageUtil.saveLoginInfo(WelcomeActivity.this,mLoginBean);//保存快照
				mhandler.sendEmptyMessageDelayed(SUCCEED,0);
			}
		}else if(mBaseBean.mControlCode==BaseBean.ControlCode.AppUpdateControl){
			mAppUpdateInfoData =(AppUpdateBean)mBaseBean;
			if(mAppUpdateInfoData.data == null){
				mhandler.sendEmptyMessageDelayed(FAILURE, 1000);
			}else{
				//检测服务器最新版本
				if(!StatisticsConfig.APK_VERSION.equals(mAppUpdateInfoData.data.APKVersion)){
					StringBuffer sb = new StringBuffer();
					sb.append("版本号：" + mAppUpdateInfoData.data.APKVersion + "\n")
							.append("更新日志：\n" + mAppUpdateInfoData.data.UpdateLog);
					// Dialog buttons are matched by their label text, so the strings passed here
					// must match the comparisons in the listener.
					showDialog("检测到新版本，立即更新吗", sb.toString(), "更新程序", "稍后更新", new CustomerDialog.OnClickListener() {
						@Override
						public void onButtonClick(CustomerDialog mCustomerDialog,
												  CharSequence buttonOk) {
							if ("更新程序".equals(buttonOk)) {
								// If downloading is possible, the APK is fetched with DownloadApk
								// when storage is present; otherwise the URL is opened in a
								// viewer. If downloading is not possible, control goes to
								// skipToDownloadManager.
								if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
										if(DownloadApk.hasSDKCard()){
											DownloadApk.downloadApk(getApplicationContext(),
													mAppUpdateInfoData.data.DownloadUrl,
													mAppUpdateInfoData.data.APKName + "版本更新",
													mAppUpdateInfoData.data.APKName);
										} else {
											Uri uri = Uri.parse(mAppUpdateInfoData.data.DownloadUrl);
											Intent intentS = new Intent(Intent.ACTION_VIEW, uri);
											startActivity(intentS);
										}
								} else {
									DownLoadUtils.getInstance(getApplicationContext())
											.skipToDownloadManager();
								}
							} else {
								// IsCompelUpdate "0" means a forced update: a second dialog allows
								// only updating or quitting. "1" continues to LOADING. Any other
								// value sends no message, so the chain stops on this screen.
								if (mAppUpdateInfoData.data.IsCompelUpdate.equals("0")) {
									showDialog("提示", "此版本功能必须更新后才能使用,点击更新更新版本，点击取消退出应用", "更新", "取消", new CustomerDialog.OnClickListener() {
										@Override
										public void onButtonClick(CustomerDialog mCustomerDialog,
																  CharSequence buttonOk) {
											if ("更新".equals(buttonOk)) {
												if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
													if(DownloadApk.hasSDKCard()){
														DownloadApk.downloadApk(getApplicationContext(),
																mAppUpdateInfoData.data.DownloadUrl,
																mAppUpdateInfoData.data.APKName + "版本更新",
																mAppUpdateInfoData.data.APKName);
													} else {
														Uri uri = Uri.parse(mAppUpdateInfoData.data.DownloadUrl);
														Intent intentS = new Intent(Intent.ACTION_VIEW, uri);
														startActivity(intentS);
													}} else {
													DownLoadUtils.getInstance(getApplicationContext())
															.skipToDownloadManager();
												}
											} else {
												// Cancelling a forced update closes the launch
												// screen without going on to login.
												finish();
											}
										}
									}, true);
								} else if (mAppUpdateInfoData.data.IsCompelUpdate.equals("1")) {
									//非强制更新
									mhandler.sendEmptyMessageDelayed(LOADING, 0);
								}
							}
						}
					}, false);
				} else {
					// Matching versions go straight on to the automatic-login decision.
					mhandler.sendEmptyMessageDelayed(LOADING, 0);
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LOADING://版本检测之前
					tv_nonet.setVisibility(View.GONE);
					mUserName = CommonSharedPrefer.get(WelcomeActivity.this, "USERNAME");
					mUserPass = CommonSharedPrefer.get(WelcomeActivity.this, "PASSWORD");
					boolean isOpen = CommonSharedPrefer.getBooleanValue(WelcomeActivity.this, "REMBER_PWD");
					// A non-empty name and password with REMBER_PWD true send QINGQIU 1 s later; a
					// null or empty value, or the flag off, sends FAILURE at once.
					if (mUserName != null && mUserPass != null) {
						if (mUserName.equals("") || mUserPass.equals("") || !isOpen) {
							mhandler.sendEmptyMessageDelayed(FAILURE, 0);
						} else {
							mhandler.sendEmptyMessageDelayed(QINGQIU, 1000);//登录
						}
					} else {
						mhandler.sendEmptyMessageDelayed(FAILURE, 0);
					}
					break;
				case FAILURE:
					CommonSharedPrefer sp=new CommonSharedPrefer();
					boolean isLogin=sp.getState(WelcomeActivity.this);
					// REMBER_PWD is cleared before routing, so the next launch will not try an
					// automatic login until one succeeds again.
					CommonSharedPrefer.put(WelcomeActivity.this, "REMBER_PWD",false);
					// Routing order: not logged in, or stored ID "0", or empty ICON each lead to
					// LoginActivity; only a stored, non-"0" ID with a non-empty ICON opens
					// LoginBrashFaceActivity.
					if(!isLogin){
						Intent mIntents = new Intent(WelcomeActivity.this, LoginActivity.class);
						startActivity(mIntents);
						finish();
					}else {
						if(CommonSharedPrefer.get(WelcomeActivity.this,"ID").equals("0")){
							Intent mIntents = new Intent(WelcomeActivity.this, LoginActivity.class);
							startActivity(mIntents);
							finish();
						}else {
							if(CommonSharedPrefer.get(WelcomeActivity.this,"ICON").equals("")){
								Intent mIntents = new Intent(WelcomeActivity.this, LoginActivity.class);
								startActivity(mIntents);
								finish();
							}else {
								Intent mIntents = new Intent(WelcomeActivity.this, LoginBrashFaceActivity.class);
								startActivity(mIntents);
								finish();
							}
						}
					}
					break;
				case SUCCEED:
					// Reached only after a successful automatic login has saved its data.
					Intent mIntent = new Intent(WelcomeActivity.this, MainActivity.class);
					startActivity(mIntent);
					finish();
					break;
				case QINGQIU://登录请求
					// The overlay text changes from the version-check message to the auto-login
					// message before the request is sent.
					rl_progress.setVisibility(View.VISIBLE);
					tv_msg.setText("自动登陆中");
					HttpRequest();
					break;
				// Sent 500 ms after a login failure, which leaves time for the failure message to
				// show.
				case 5: {//登录失败 执行手动登录
					Intent mIntentss = new Intent(WelcomeActivity.this, LoginActivity.class);
					startActivity(mIntentss);
					finish();
					break;
				}
				case 6:
					// Re-enters the LOADING step with no delay.
					mhandler.sendEmptyMessageDelayed(LOADING, 0);
					break;
				case 10://统计统计(先注册)
					// Asks CrashHandler to upload to the exception servlet path under the address
					// returned by CommonConfig.server.
					CrashHandler.getInstance().doUpLoadServer(CommonConfig.server("http://203.0.113.10:8080") + "/jpyyService/sendExceptionServlet", null);
					IntentFilter mFilter=new IntentFilter();
					mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
					// CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current
					// state right away, and the version check starts as soon as it is registered
					// if a network is up.
					registerReceiver(myNetReceiver, mFilter);
					netReceiverRegistered = true;
					break;
			}
		}
	};

	// 创建BroadcastReceiver
	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				// Every connectivity broadcast with a usable network starts a new version check
				// while the receiver stays registered.
				if (netInfo != null && netInfo.isAvailable()) {
					HttpAppUpdate();
				} else {
					// With no network, the hint text and a dialog appear; choosing to quit closes
					// the screen, and choosing settings waits for a later broadcast.
					tv_nonet.setVisibility(View.VISIBLE);
					showDialog("无可用网络", "请设置网络！", "设置网络", "退出程序", new CustomerDialog.OnClickListener() {
						@Override
						public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
							if("设置网络".equals(buttonOk)){
								//启动设置界面
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								startActivity(intent);
							} else {
								finish();
							}
						}
					}, false);
				}
			}
		}
	};

	/**
	 * 获得当前的版本号
	 */
	public static int getCurrentVersionCode(Context mContext) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi;
		// Returns 0 if the package lookup fails.
		int versionCode = 0;
		try {
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	public static String getCurrentVersionName(Context mContext) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi;
		// Returns an empty string if the package lookup fails.
		String versionName = "";
		try {
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 判断sd卡是否存在
	 */
	public static boolean checkSoftStage(Context mContext) {
		boolean status;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			status = true;
		} else {
			// The toast is shown only when external storage is not mounted, before false is
			// returned.
			Toast.makeText(mContext, "检测到手机没有存储卡,请安装了内存卡后再升级。", Toast.LENGTH_LONG).show();
			status = false;
		}
		return status;
	}

	/**
	 * 只是起一下验证URL链接的作用,如果URL链接是正常的则返回true
	 */
	public static boolean checkURL(String urlRaw) {
		// Returns true only for an HTTP 200 reply. A 404 or 500 gives false, and any exception,
		// such as a malformed URL or a failed connection, is caught and also gives false.
		boolean isRight = false;

		try {
			URL u = new URL(urlRaw);
			HttpURLConnection urlConn = (HttpURLConnection) u.openConnection();
			urlConn.connect();
			// 如果没有异常产生,则说明URL是正常的
			int code = urlConn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				isRight = true;
			} else {
				isRight = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isRight;
	}
}
