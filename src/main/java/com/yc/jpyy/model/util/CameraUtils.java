/*
 * Opens the highest-index camera, shows its preview on a given surface, then takes a JPEG that is
 * uploaded and saved. initCamera must open a camera before takePicture, because takePicture with
 * no open camera only shows a toast. When the JPEG arrives, the camera is released. A background
 * thread then uploads the bitmap with the stored user id and the videoId, and the same bitmap is
 * written to external storage. Handler messages 9 and 8 are posted after the delays the caller
 * passes.
 */
package com.yc.jpyy.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.yc.common.utils.LogUtil;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照工具类
 */
public class CameraUtils {
	private File file;
	private Camera camera;
	private Context context;
	private boolean isView = false;
	public static CameraUtils instance = null;
	private String userid;
	private String videoId;

	/**
	 * Creates one shared instance on the first call and keeps the Context from that call for
	 * toasts and preference reads.
	 */
	public static CameraUtils getInstance(Context context) {
		if (instance == null) {
			instance = new CameraUtils(context);
		}
		return instance;
	}

	public CameraUtils(Context mcontext) {
		this.context = mcontext;
	}

	@SuppressLint("NewApi")
	public void setVideoId(String videoId){
		this.videoId=videoId;
	}
	
	@SuppressLint("NewApi")
	public Camera initCamera(Handler mHandler, SurfaceHolder surfaceHolder, int time) {
			if (!isView) {
				if (camera != null) {
					camera.stopPreview();
					camera.release();
					camera = null;
				}
				try {
					// The highest camera index is opened; on a device with two cameras that is
					// index 1.
					camera = Camera.open(Camera.getNumberOfCameras() - 1);
				} catch (RuntimeException e) {
				}
			}
			if (camera != null && !isView) {
				try {
					Camera.Parameters parameters = camera.getParameters();
					// 关闭闪光灯
					parameters.setFlashMode("off");
					// 设置保存图片格式
					parameters.setPictureFormat(ImageFormat.JPEG);
					parameters.setPreviewSize(100, 100);
					try {
						camera.setParameters(parameters);
					} catch (RuntimeException e) {
						// 不支持100x100预览等参数时，保持摄像头原有参数
						e.printStackTrace();
					}
					camera.setPreviewDisplay(surfaceHolder);
				} catch (IOException e) {
					e.printStackTrace();
				}
				isView = true;
				camera.startPreview();
				// Message 9 reaches the caller's handler time milliseconds after the preview
				// starts.
				mHandler.sendEmptyMessageDelayed(9, time);
				isView = false;
			}
			return camera;
	}

	public void takePicture(Handler mHandler, int time) {
		if (camera != null) {
			LogUtil.e("===123", "开始拍照");
			camera.takePicture(null, mPictureCallback, myjpegCallback);
		} else {
			Toast.makeText(context, "请先按开始在拍照！", Toast.LENGTH_LONG).show();
		}
		// Message 8 is posted whether or not a picture was actually started.
		mHandler.sendEmptyMessageDelayed(8, time);
	}

	// 快门响应
	Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};
	// 拍照
	Camera.PictureCallback myjpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The camera is released before the upload and save, so initCamera must run again
			// before another picture can be taken.
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			releaseCamera();
			try {
				LogUtil.e("===123", "上传图片");
				uploadPicture(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			file = savePicture(bitmap);
		}
	};

	/**
	 * Writes a quality-80 JPEG into youdanjia/data under external storage and creates the folder
	 * if needed. The file name is the current time in milliseconds, and the File is returned even
	 * when the write fails.
	 */
	private File savePicture(Bitmap bitmap) {
		if (bitmap == null) {
			Toast.makeText(context, "请先拍照然后在保存！", Toast.LENGTH_LONG).show();
		}
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/youdanjia/data/";
		File dirF = new File(path);
		if (!dirF.exists()) {
			dirF.mkdirs();
		}
		File file = new File(path + System.currentTimeMillis() + ".jpg");
		try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
			outputStream.flush();
			outputStream.close();
			Toast.makeText(
					context,
					"保存成功！,文件名：" + file.getName(),
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(context, "保存失败！", Toast.LENGTH_LONG).show();
		}
		return file;
	}

	/**
	 * The user id is read on the calling thread, while videoId is read only when the new thread
	 * runs.
	 */
	private void uploadPicture(final Bitmap bitmap)
			throws FileNotFoundException {
		final String UserId = CommonSharedPrefer.getUserId(context);
		new Thread(new Runnable() {

			@Override
			public void run() {
				new PhotoUpload().uploadFile(UserId,bitmap,videoId);
			}
		}).start();
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public String upLoaderImage() {
		return null;
	}

}
