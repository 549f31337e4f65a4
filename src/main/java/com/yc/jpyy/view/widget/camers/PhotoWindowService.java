package com.yc.jpyy.view.widget.camers;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.yc.jpyy.common.config.CommonSharedPrefer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 后台拍照服务：视频播放时用前置摄像头按间隔拍照，照片存为文件后发广播 "CameraFragment.start"
 * (picturePath 照片路径，number 第几张)；收到广播 "CameraFragment.stop" 就停止。
 * 间隔秒数为 CAMERANUMBER (视频时长/10)，拍到第 CAMERASTOP 张为止。
 */
public class PhotoWindowService extends Service {
	private Camera mCamera;
	private int number;
	private int stopNumber;
	private long interval;
	private final Handler mHandler = new Handler();

	private final Runnable mShot = new Runnable() {
		@Override
		public void run() {
			takePhoto();
		}
	};

	private final BroadcastReceiver mStopReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.d("停止拍照，共拍" + number + "张");
			stopCamera();
			stopSelf();
		}
	};

	public class PhotoBinder extends Binder {
		public void startTakingPhotos() {
			stopCamera();
			number = 0;
			stopNumber = toInt(CommonSharedPrefer.get(PhotoWindowService.this, "CAMERASTOP"), 10);
			interval = Math.max(1, toInt(CommonSharedPrefer.get(PhotoWindowService.this, "CAMERANUMBER"), 1)) * 1000L;
			mHandler.post(mShot);
		}

		public void stopTakingPhotos() {
			stopCamera();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(mStopReceiver, new IntentFilter("CameraFragment.stop"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new PhotoBinder();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mStopReceiver);
		stopCamera();
		super.onDestroy();
	}

	private void takePhoto() {
		int front = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				front = i;
				break;
			}
		}
		if (front < 0) {
			LogUtils.e("没有前置摄像头，不能拍照");
			return;
		}
		try {
			mCamera = Camera.open(front);
			mCamera.setPreviewTexture(new SurfaceTexture(0));
			mCamera.startPreview();
			mCamera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					releaseCamera();
					savePhoto(data);
				}
			});
		} catch (Exception e) {
			LogUtils.e("拍照失败：" + e);
			releaseCamera();
			mHandler.postDelayed(mShot, interval);
		}
	}

	private void savePhoto(byte[] data) {
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = getFilesDir();
		}
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			LogUtils.e("照片保存失败：" + e);
			mHandler.postDelayed(mShot, interval);
			return;
		}
		number++;
		Intent intent = new Intent("CameraFragment.start");
		intent.setPackage(getPackageName());
		intent.putExtra("picturePath", file.getAbsolutePath());
		intent.putExtra("number", String.valueOf(number));
		sendBroadcast(intent);
		if (number < stopNumber) {
			mHandler.postDelayed(mShot, interval);
		}
	}

	private void stopCamera() {
		mHandler.removeCallbacks(mShot);
		releaseCamera();
	}

	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private static int toInt(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
