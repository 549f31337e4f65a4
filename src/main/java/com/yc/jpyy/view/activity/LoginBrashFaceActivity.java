/*
 * Face-login screen. On creation it queues loading the algorithm and extracting features from the
 * student photo stored as ICON. A CameraFragment then delivers captured face images, which the
 * single worker thread compares with the photo. The best score is posted back to the main thread,
 * where it either starts a login with the saved USERNAME and PASSWORD or shows a failure. A
 * successful login stores the student's profile and opens MainActivity. Because every algorithm
 * call runs on one ordered worker, preparation always finishes before any comparison, and release
 * happens only after both.
 */
package com.yc.jpyy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovan.facerecognize.algorithm.FaceRecognize;
import com.ralvovan.phoneface.model.GResult;
import com.ralvovan.phoneface.ui.fragment.CameraFragment;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.control.LoginControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LoginBean;
import com.yc.jpyy.model.fileutil.LoginMessageUtil;
import com.yc.jpyy.model.inf.BasesInf;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 刷脸登录：前置摄像头采集人脸，与保存的学员照片(ICON)比对，
 * 比对通过后用保存的账号登录并进入主界面；比对失败或超时可改用密码登录
 */
public class LoginBrashFaceActivity extends FragmentActivity implements BasesInf,
		CameraFragment.OnFaceListener, View.OnClickListener {

	/** 比对分数(0~100)达到此值视为同一人 */
	private static final int PASS_SCORE = 80;
	/** 人脸算法都在这一个线程中执行 */
	private static final ExecutorService FACE_WORKER = Executors.newSingleThreadExecutor(
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					// Daemon, so a pending algorithm task never keeps the process alive.
					Thread t = new Thread(r, "FaceWorker");
					t.setDaemon(true);
					return t;
				}
			});

	private TextView tv_face_msg;
	private Button bt_pwd_login;
	private LoginControl mLoginControl;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Context appContext;
	/** 以下三项只在FACE_WORKER中读写 */
	private long faceHandle;
	private String iconFeature;
	private String iconError;
	/**
	 * Read and written only on the main thread, by onCompared and onDestroy.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_brash_face);
		BaiduApplication.addActivity(this);
		appContext = getApplicationContext();
		((TextView) findViewById(R.id.layout_top_modleinfo)).setText("刷脸登录");
		ImageView back = (ImageView) findViewById(R.id.layout_top_leftimg);
		back.setOnClickListener(this);
		tv_face_msg = (TextView) findViewById(R.id.tv_face_msg);
		bt_pwd_login = (Button) findViewById(R.id.bt_pwd_login);
		bt_pwd_login.setOnClickListener(this);
		// After recreation the FragmentManager restores the existing CameraFragment, so adding one
		// again would create a second camera view.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.face_camera, new CameraFragment()).commit();
		}
		// The preference is read on the main thread before the task is queued, so the worker never
		// touches the activity.
		final String icon = CommonSharedPrefer.get(this, "ICON");
		FACE_WORKER.execute(new Runnable() {
			@Override
			public void run() {
				prepareIcon(icon);
			}
		});
	}

	/** 初始化人脸算法并取得学员照片的人脸特征（工作线程） */
	private void prepareIcon(String icon) {
		FaceRecognize face = FaceRecognize.getInstance();
		try {
			long[] handles = new long[1];
			// The handle comes back through the one-element array; a nonzero return means
			// initialization failed.
			if (face.TESO_Init(appContext, handles) != 0) {
				iconError = "人脸识别初始化失败";
				return;
			}
			faceHandle = handles[0];
			// The photo is fetched from the network, so this must stay off the main thread.
			Bitmap photo = download(icon);
			if (photo == null) {
				iconError = "学员照片获取失败";
				return;
			}
			iconFeature = face.TESO_GetFaceFeature(appContext, photo, faceHandle);
			// iconError is left null only when iconFeature exists, so compare's -1 always comes
			// with a reason.
			if (iconFeature == null) {
				iconError = "学员照片中未找到人脸";
			}
		} catch (Exception e) {
			e.printStackTrace();
			iconError = "人脸识别初始化失败";
		}
	}

	/**
	 * Returns null for an empty URL, on any network error, and when the data can't be decoded as
	 * an image; each timeout is 10 s.
	 */
	private static Bitmap download(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 采集到人脸：与学员照片比对 */
	@Override
	public void onFaceCaptured(final ArrayList<byte[]> faces) {
		tv_face_msg.setText("正在比对，请稍候");
		// iconError is read on the worker after compare, then both values are handed to the main
		// thread through mHandler.
		FACE_WORKER.execute(new Runnable() {
			@Override
			public void run() {
				final int score = compare(faces);
				final String error = iconError;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onCompared(score, error);
					}
				});
			}
		});
	}

	/** 采集到的各张图片中与学员照片最高的比对分数，-1 表示无法比对（工作线程） */
	private int compare(ArrayList<byte[]> faces) {
		int best = -1;
		// Called before prepareIcon has produced a feature, or after it failed, this yields -1,
		// and onCompared then shows iconError.
		if (iconFeature == null || faces == null) {
			return best;
		}
		FaceRecognize face = FaceRecognize.getInstance();
		// Frames without a detectable face, or that throw, are skipped. For example, scores 65 and
		// 83 give 83, which passes PASS_SCORE.
		for (byte[] jpg : faces) {
			try {
				Bitmap bitmap = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
				String feature = face.TESO_GetFaceFeature(appContext, bitmap, faceHandle);
				if (feature != null) {
					best = Math.max(best, face.TESO_CompareFeature(appContext, iconFeature, feature, faceHandle));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return best;
	}

	private void onCompared(int score, String error) {
		// The posted result can arrive after the activity is destroyed; the check stops any UI
		// work or login from starting then.
		if (destroyed) {
			return;
		}
		// An initialization error takes priority over any score.
		if (error != null) {
			showFail(error + "，请使用密码登录");
		} else if (score >= PASS_SCORE) {
			login();
		} else {
			showFail("人脸比对失败，请使用密码登录");
		}
	}

	/** 用保存的账号登录 */
	private void login() {
		String username = CommonSharedPrefer.get(this, "USERNAME");
		String password = CommonSharedPrefer.get(this, "PASSWORD");
		// Face matching only proves identity; logging in still needs credentials saved by an
		// earlier password login.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			showFail("没有保存的账号，请使用密码登录");
			return;
		}
		tv_face_msg.setText("识别成功，正在登录");
		mLoginControl = new LoginControl(this);
		mLoginControl.username = username;
		mLoginControl.password = password;
		// The answer arrives in doRequestSuccess or doRequestFall.
		mLoginControl.doRequest();
	}

	/** 采集失败（超时等） */
	@Override
	public void onFaceResult(GResult result) {
		// Return code -1 is treated as a capture timeout; any other code shows the message carried
		// in the result.
		if (result.getReturnCode() == -1) {
			showFail("识别超时，请使用密码登录");
		} else {
			showFail(result.getResultMsg() + "，请使用密码登录");
		}
	}

	private void showFail(String msg) {
		tv_face_msg.setText(msg);
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// 返回与密码登录都进入密码登录界面
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		LoginBean mLoginBean = (LoginBean) mBaseBean;
		// A missing data list is treated as a failed login; otherwise only its first entry is
		// used.
		if (mLoginBean == null || mLoginBean.data == null) {
			showFail(info + "，请使用密码登录");
			return;
		}
		CommonSharedPrefer.put(this, "REMBER_PWD", true);
		CommonSharedPrefer.put(this, "ID", mLoginBean.data.get(0).StudentId);
		CommonSharedPrefer.put(this, "DriveSchoolId", mLoginBean.data.get(0).DriveSchoolId);
		// The photo URL is saved again so the next face login compares against the current
		// picture.
		CommonSharedPrefer.put(this, "ICON", mLoginBean.data.get(0).Pic);
		CommonSharedPrefer.put(this, "stuNum", mLoginBean.data.get(0).stuNum);
		CommonSharedPrefer.put(this, "inscode", mLoginBean.data.get(0).inscode);
		CommonSharedPrefer.put(this, "driveSchoolName", mLoginBean.data.get(0).driveSchoolName);
		LoginMessageUtil.saveLoginInfo(this, mLoginBean);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		showFail((TextUtils.isEmpty(info) ? "登录失败" : info) + "，请使用密码登录");
	}

	@Override
	protected void onDestroy() {
		// Set first so results still queued on the worker are ignored.
		destroyed = true;
		if (mLoginControl != null) {
			mLoginControl.onDestroy();
		}
		// Release is queued behind any running comparison, so the handle is never freed while the
		// algorithm is still using it.
		FACE_WORKER.execute(new Runnable() {
			@Override
			public void run() {
				if (faceHandle != 0) {
					try {
						FaceRecognize.getInstance().TESO_Deinit(appContext, faceHandle);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		super.onDestroy();
	}
}
