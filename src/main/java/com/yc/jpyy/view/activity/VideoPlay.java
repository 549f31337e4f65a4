package com.yc.jpyy.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.VideoConfig;
import com.yc.jpyy.common.util.DateUtil;
import com.yc.jpyy.control.video.AddClassScheduleControl;
import com.yc.jpyy.control.video.AddVideoPlayNotesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.utils.DensityUtil;
import com.yc.jpyy.view.widget.camers.LogUtils;
import com.yc.jpyy.view.widget.camers.PhotoWindowService;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.UUID;

/**
 * 播放视频
 */
public class VideoPlay extends BaseActivity implements MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
	private FrameLayout fl_controller;
	private VideoView mVideoView;
	private ProgressBar pb;
	private TextView downloadRateView, loadRateView;
	boolean isPortrait = true;
	private long mPosition = 0;
	private MediaController mc;
	private Uri uri;

	private long duration;
	/** 缓冲开始时暂停了正在播放的视频，缓冲结束才接着播放 */
	private boolean needResume;
	private String path;
	private String videoId;
	private String subjected;
	private String Guid;// 自己创建用来存储到上传云端数据库 主键
	private String beginTime;
	private static boolean isTakingPhotos = false;

	private AddClassScheduleControl mAddClassScheduleControl;
	private AddVideoPlayNotesControl mAddVideoPlayNotesControl;

	@Override
	public void onCreate(Bundle icicle) {
		setContentView(R.layout.videobuffer);
		BaiduApplication.addActivity(VideoPlay.this);
		super.onCreate(icicle);
		Guid = UUID.randomUUID().toString();
		beginTime = DateUtil.getDateTime();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (mVideoView.isPlaying()) {
				// 暂停
				mVideoView.pause();
				needResume = true;
				pb.setVisibility(View.VISIBLE);
				downloadRateView.setText("");
				loadRateView.setText("");
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (needResume) {
				needResume = false;
				mVideoView.start();
			}

			pb.setVisibility(View.GONE);
			downloadRateView.setVisibility(View.GONE);
			loadRateView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			downloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		return true;
	}

	private MyReceiver receiver;

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String path = intent.getStringExtra("picturePath");
			String number = intent.getStringExtra("number");
			String eventType = "";
			LogUtils.v("接收广播路径-------" + path);
			LogUtils.v("接收广播次数-------" + number);
			// 根据拍照次数确定事件类型
			if (Integer.valueOf(number) <= 1) {
				eventType = "17";
			} else if (Integer.valueOf(number) >= 10) {
				eventType = "18";
			} else {
				eventType = "5";
			}
			// 发送给上传照片
			AddStudyPhotoHttpRequest(CommonConfig.server("http://192.168.103.247:8082") + "/jpyyService/uploadinfo/addStudyPhoto.do?", path, eventType);
			AddVideoPhotoHttpRequest(CommonConfig.server("http://192.168.103.247:8082") + "/jpyyService/uploadinfo/addVideoPhoto.do?", path);
		}

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		loadRateView.setText(new StringBuilder().append(percent).append("%"));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		String URLpath = intent.getStringExtra("url");
		path = VideoPlayActivity.encodeUrlPath(URLpath);
		intent.getStringExtra("img");
		videoId = intent.getStringExtra("Videoid");
		intent.getStringExtra("Title");
		subjected = intent.getStringExtra("subjected");

		mVideoView = (VideoView) findViewById(R.id.buffer);
		pb = (ProgressBar) findViewById(R.id.probar);
		fl_controller = (FrameLayout) findViewById(R.id.fl_controller);
		downloadRateView = (TextView) findViewById(R.id.download_rate);
		loadRateView = (TextView) findViewById(R.id.load_rate);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {
		// 播放库未就绪时检查会结束本界面，这里不再设置播放（onCreate 仍调用了父类方法）
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		if (path == "") {
			Toast.makeText(VideoPlay.this, "无法播发此视频", Toast.LENGTH_LONG).show();
			return;
		} else {
			uri = Uri.parse(path);
			mVideoView.setVideoURI(uri);
			mc = new MediaController(this, true, fl_controller);
			mc.setOnControllerClick(new MediaController.OnControllerClick() {
				@Override
				public void OnClick(int type) {
					if (type == 0) {
						if (isPortrait) {
							LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(getHeightPixel(VideoPlay.this), getWidthPixel(VideoPlay.this)
									- getStatusBarHeight(VideoPlay.this));
							fl_controller.setLayoutParams(fl_lp);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							mVideoView.setVideoLayout(1, 0);
							isPortrait = false;
						} else {
							LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(300, VideoPlay.this));
							fl_controller.setLayoutParams(fl_lp);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							mVideoView.setVideoLayout(1, 1);
							isPortrait = true;
						}
					}
				}
			});
			mVideoView.setMediaController(mc);
			mc.setVisibility(View.GONE);
			mVideoView.requestFocus();
			mVideoView.setOnInfoListener(this);
			mVideoView.setOnBufferingUpdateListener(this);
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.setPlaybackSpeed(1.0f);
					// 视频就绪即开始计时拍照，不等第一次缓冲（播放中可能从不缓冲）
					duration = mVideoView.getDuration() / 1000;
					// 如果开了服务，就不要再开了，直接通过通知服务继续拍照就行
					if (isTakingPhotos) {
						Toast.makeText(VideoPlay.this, "正在拍照中", Toast.LENGTH_LONG).show();
					} else {
						// 开启服务
						intent = new Intent(VideoPlay.this, PhotoWindowService.class);
						startService(intent);
						// 绑定服务
						conn = new MyServiceConn();
						bindService(intent, conn, BIND_AUTO_CREATE);
						isTakingPhotos = true;

						CommonSharedPrefer.put(VideoPlay.this, "CAMERASTART", "1");
						// 总共拍的次数
						long pictime = duration / 10;
						CommonSharedPrefer.put(VideoPlay.this, "CAMERANUMBER", String.valueOf(pictime));
						CommonSharedPrefer.put(VideoPlay.this, "CAMERASTOP", String.valueOf(10));

					}

					// 动态注册--接收广播消息 (只注册一次，否则每张照片会重复上传)
					if (receiver == null) {
						receiver = new MyReceiver();
						// 设置要接收的广播类型
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("CameraFragment.start");
						registerReceiver(receiver, intentFilter);
					}
				}
			});

			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					DecimalFormat df = new DecimalFormat("#.00");
					String currentTime = DateUtil.getDateTime();
					AddClassScheduleHttpRequest(beginTime, currentTime, df.format(duration / 60.0));
					AddVideoPlayNotesHttpRequest(String.valueOf(duration / 60), beginTime, currentTime);
					finish();
				}
			});
		}
	}

	public int getHeightPixel(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public int getWidthPixel(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	public int getTitleHeight(Activity activity) {
		View v = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		int contentTop = v.getTop();
		return contentTop - getStatusBarHeight(activity);// 得到头的h
	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isPortrait) {
				LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(300, this));
				mc.setBack(isPortrait);
				fl_controller.setLayoutParams(fl_lp);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isPortrait = true;
			} else if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出播放视频", Toast.LENGTH_SHORT)
						.show();
				exitTime = System.currentTimeMillis();
			} else {
				moveTaskToBack(false);
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	protected void onResume() {
		if (mPosition > 0) {
			mVideoView.seekTo(mPosition);
			mPosition = 0;
		}
		super.onResume();
		mVideoView.start();
	}

	private void AddStudyPhotoHttpRequest(String url, String path, String eventType) {
		LogUtils.e("执行了上传照片");
		HttpUtils hUtil = new HttpUtils(60000);
		// 1传数据库表里面的字段
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("photoTime", DateUtil.getDateTime());// 时间
		requestParams.addQueryStringParameter("classId", Guid);// 本次播放的课程Guid
		requestParams.addQueryStringParameter("stuNum", CommonSharedPrefer.get(this, "stuNum"));// 学号
		requestParams.addQueryStringParameter("eventType", eventType);// 事件类型
		// 2传文件路径
		File uploadFile = new File(path);
		requestParams.addBodyParameter("file", uploadFile);

		// 3.执行请求
		hUtil.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String arg1) {
				LogUtils.e("00------------------------------------");
				LogUtils.e("上传失败，检查一下服务器地址是否正确");
				LogUtils.e(url + requestParams.getQueryStringParams());
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.e("00------------------------------------");
				LogUtils.e("上传成功，马上去服务器看看吧！");
				LogUtils.e(url + requestParams.getQueryStringParams());
			}

		});
	}

	private void AddVideoPhotoHttpRequest(String url, String path) {
		LogUtils.e("执行了上传照片");
		HttpUtils hUtil = new HttpUtils(60000);
		// 1传数据库表里面的字段
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("Id", UUID.randomUUID().toString());
		requestParams.addQueryStringParameter("studentId", CommonSharedPrefer.get(this, "ID"));
		requestParams.addQueryStringParameter("photoTime", DateUtil.getDateTime());// 时间
		requestParams.addQueryStringParameter("videoId", videoId);// 视频Id
		// 2传文件路径
		File uploadFile = new File(path);
		requestParams.addBodyParameter("file", uploadFile);

		// 3.执行请求
		hUtil.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String arg1) {
				LogUtils.e("上传失败，检查一下服务器地址是否正确");
				LogUtils.e(url + requestParams.getQueryStringParams());
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.e("上传成功，马上去服务器看看吧！");
				LogUtils.e(url + requestParams.getQueryStringParams());
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.e("看完了，或者关掉了视频");
		isTakingPhotos = false;

		// 退出播放，就要和服务解绑
		if (conn != null) {
			unbindService(conn);
		}

		// 发送广播停止拍照
		intent = new Intent();
		intent.setAction("CameraFragment.stop");
		intent.putExtra("number", CommonSharedPrefer.get(this, "CAMERASTOP"));
		intent.putExtra("cameraNumber", CommonSharedPrefer.get(this, "CAMERANUMBER"));

		sendBroadcast(intent);

		// 解注册广播
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

	}

	public void showCamera(View btnView) {
		Log.i("TAG", "检查权限是否被受理！");
		// 检查权限是否被受理
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// 未授予，申请授权
			requestCameraPermission();
			return;
		} else {
			Log.i("TAG", "相机权限已经被受理，开始预览相机！");
		}
	}

	/**
	 * 申请相机权限
	 */
	private void requestCameraPermission() {
		Log.i("TAG", "相机权限未被授予，需要申请！");
		if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
			Log.i("TAG", "申请权限说明！");
		} else {
			// 申请授权
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);

		}
	}

	private MyServiceConn conn;
	private PhotoWindowService.PhotoBinder binder;
	private Intent intent;

	// 在Activity里面绑定服务
	private class MyServiceConn implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			binder = (PhotoWindowService.PhotoBinder) service;
			if (isTakingPhotos) {
				binder.startTakingPhotos();
			} else {
				binder.stopTakingPhotos();
				LogUtils.d("执行了我。。。。。。。。。。。。");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

	}

	/**
	 * 添加视频学习记录
	 * @param timeCount 学习时长
	 * @param playTime 播放时间
	 * @param endTime 结束时间
	 */
	private void AddVideoPlayNotesHttpRequest(String timeCount, String playTime, String endTime) {

		// 1.填写参数
		mAddVideoPlayNotesControl = new AddVideoPlayNotesControl(VideoPlay.this);
		mAddVideoPlayNotesControl.Id = Guid;
		mAddVideoPlayNotesControl.videoId = videoId;
		mAddVideoPlayNotesControl.studentId = CommonSharedPrefer.get(this, "ID");
		mAddVideoPlayNotesControl.playTime = playTime;
		mAddVideoPlayNotesControl.status = "1";
		mAddVideoPlayNotesControl.timeCount = timeCount;
		mAddVideoPlayNotesControl.invalidCount = "0";

		mAddVideoPlayNotesControl.subType = subjected;
		mAddVideoPlayNotesControl.endTime = endTime;
		mAddVideoPlayNotesControl.validCount = timeCount;// 有效学习时长==总时长
		mAddVideoPlayNotesControl.invalidReason = "";
		// 3.执行请求
		mAddVideoPlayNotesControl.doRequest();

	}

	/**
	 * 添加课程表记录
	 * @param beginTime 开始时间
	 * @param endTime 结束时间
	 * @param validActualTime 有效实际时长
	 */
	private void AddClassScheduleHttpRequest(String beginTime, String endTime, String validActualTime) {
		// 1.填写参数
		mAddClassScheduleControl = new AddClassScheduleControl(VideoPlay.this);

		mAddClassScheduleControl.studentId = CommonSharedPrefer.get(this, "ID");
		mAddClassScheduleControl.drivingType = CommonSharedPrefer.get(this, "DRIVETYPENAME");
		mAddClassScheduleControl.beginTime = beginTime;
		mAddClassScheduleControl.endTime = endTime;
		mAddClassScheduleControl.realTime = validActualTime;// 总共时间
		mAddClassScheduleControl.validActualTime = validActualTime;// 有效实际时长
		mAddClassScheduleControl.invalidActualTime = "0";
		mAddClassScheduleControl.invaliTypeName = "";
		mAddClassScheduleControl.subjectId = subjected + 2 + "";
		mAddClassScheduleControl.driveSchoolId = CommonSharedPrefer.get(this, "DriveSchoolId");
		mAddClassScheduleControl.driveSchoolName = CommonSharedPrefer.get(this, "driveSchoolName");
		mAddClassScheduleControl.trainingPrograms = "4" + VideoConfig.TwoCarType(CommonSharedPrefer.get(this, "DRIVETYPE")) + "1010000";
		mAddClassScheduleControl.classId = Guid;
		mAddClassScheduleControl.stuNum = CommonSharedPrefer.get(this, "stuNum");
		mAddClassScheduleControl.inscode = CommonSharedPrefer.get(this, "inscode");

		// 3.执行请求
		mAddClassScheduleControl.doRequest();

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		if (mBaseBean != null) {
			if (mBaseBean.mControlCode == BaseBean.ControlCode.AddClassScheduleControl) {
				Toast.makeText(VideoPlay.this, info, Toast.LENGTH_SHORT).show();

			} else if (mBaseBean.mControlCode == BaseBean.ControlCode.AddVideoPlayNotesControl) {
				Toast.makeText(VideoPlay.this, info, Toast.LENGTH_SHORT).show();

			}
		}
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		super.doRequestFall(info, mBaseBean);
		if (mBaseBean.mControlCode == BaseBean.ControlCode.AddClassScheduleControl) {
			Toast.makeText(VideoPlay.this, info, Toast.LENGTH_SHORT).show();

		} else if (mBaseBean.mControlCode == BaseBean.ControlCode.AddVideoPlayNotesControl) {
			Toast.makeText(VideoPlay.this, info, Toast.LENGTH_SHORT).show();

		}
	}
}
