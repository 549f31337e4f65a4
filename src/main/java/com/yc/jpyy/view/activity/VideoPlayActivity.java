/*
 * Plays a video from the "url" extra in a Vitamio VideoView, after percent-encoding its non-ASCII
 * characters and spaces. Buffering info events pause and resume playback and show a spinner with
 * download-rate and buffered-percent labels. A controller callback switches between a portrait
 * player box 300dp tall and a landscape box sized from the display metrics, and isPortrait records
 * the current mode. The back key first returns from landscape to portrait, and in portrait it
 * needs a second press within two seconds to leave.
 */
package com.yc.jpyy.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.utils.DensityUtil;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Gets its own info and buffering callbacks, because initData registers this activity on the
 * VideoView as both listeners.
 */
public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
	private VideoView mVideoView;
	private TextView downloadRateView, loadRateView;
	/**
	 * Set in initView and parsed in initData, so initView must run first; the views used in
	 * initData are also looked up there.
	 */
	private String path;
	private ProgressBar pb;
	private Uri uri;
	private MediaController mc;
	/** Set when buffering paused a playing video, so only that pause is undone when it ends. */
	private boolean needResume;
	private FrameLayout fl_controller;
	/**
	 * 横屏还是竖屏。true代表竖屏；false代表横屏
	 */
	boolean isPortrait = true;

	@Override
	public void onCreate(Bundle icicle) {
		setContentView(R.layout.videobuffer);
		BaiduApplication.addActivity(this);
		super.onCreate(icicle);

	}

	/**
	 * Buffering start pauses only a playing video, and buffering end starts only a video that it
	 * paused, so a pause by the user stays. Every info code is reported as handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if (mVideoView.isPlaying()) {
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
				// Shows extra as the download rate followed by two spaces, e.g. extra 256 shows
				// "256kb/s  ".
				downloadRateView.setText("" + extra + "kb/s" + "  ");
				break;
		}
		return true;

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent comes straight from the player, e.g. 40 shows "40%"; the label is visible only
		// between buffering start and buffering end.
		loadRateView.setText(percent + "%");
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		path = intent.getStringExtra("url");
		// Non-ASCII characters and spaces are percent-encoded one at a time before the address
		// reaches Uri.parse; the rest, query separators and existing escapes included, stays as is.
		path = encodeUrlPath(path);
		System.out.println(path);
		intent.getStringExtra("img");
		intent.getStringExtra("Videoid");
		intent.getStringExtra("Title");
		intent.getStringExtra("subjected");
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
		// Player setup stops here whenever the Vitamio library check returns false (it then
		// finishes this screen); onCreate has still called the superclass method.
		if (!LibsChecker.checkVitamioLibs(this)){
			return;
		}
		if (path == "") {
			Toast.makeText(VideoPlayActivity.this, "无法播发此视频", Toast.LENGTH_LONG).show();

		} else {
			uri = Uri.parse(path);
			mVideoView.setVideoURI(uri);
			// The controller draws into fl_controller, and its click callback gets a type code;
			// only 0, the full-screen toggle, is handled.
			mc = new MediaController(VideoPlayActivity.this, true, fl_controller);
			mc.setOnControllerClick(new MediaController.OnControllerClick() {

				@Override
				public void OnClick(int type) {
					switch (type) {
						// 全屏切换
						case 0:

							if (isPortrait) {
								// The metrics are read before the rotation is requested, so the
								// current height becomes the landscape width; e.g. a 1080x1920
								// portrait display with a 72px status bar gives a 1920x1008 box.
								LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(getHeightPixel(VideoPlayActivity.this),
										getWidthPixel(VideoPlayActivity.this) - getStatusBarHeight(VideoPlayActivity.this));
								fl_controller.setLayoutParams(fl_lp);
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
								mVideoView.setVideoLayout(1, 0);
								isPortrait = false;
							} else {
								// Back in portrait the box is WRAP_CONTENT wide and 300dp tall,
								// with DensityUtil converting the 300dp to pixels.
								LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
										DensityUtil.dip2px(300, VideoPlayActivity.this));
								fl_controller.setLayoutParams(fl_lp);
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								mVideoView.setVideoLayout(1, 1);
								isPortrait = true;
							}
							break;

					}
				}
			});
			mVideoView.setMediaController(mc);
			// 隐藏控制器
			mc.setVisibility(View.GONE);
			mVideoView.requestFocus();
			mVideoView.setOnInfoListener(this);
			mVideoView.setOnBufferingUpdateListener(this);
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.setPlaybackSpeed(1.0f);
				}
			});
		}
	}

	/**
	 * Reads the default display's current metrics, so the value follows the present orientation;
	 * getWidthPixel does the same for the width.
	 */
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

	/**
	 * Uses the top of the window's visible frame as the status-bar height.
	 */
	public int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	/**
	 * Subtracts the status-bar height from the content view's top.
	 */
	public int getTitleHeight(Activity activity) {
		View v = getWindow().findViewById(android.R.id.content);
		return v.getTop() - getStatusBarHeight(activity);
	}

	/**
	 * Time of the last back press that showed the exit toast; because it starts at 0, the first
	 * press always shows the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isPortrait) {
				LinearLayout.LayoutParams fl_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300, this));
				mc.setBack(isPortrait);
				fl_controller.setLayoutParams(fl_lp);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isPortrait = true;
			} else {
				// Two presses within 2000 ms leave the screen. E.g. a toast at t=5000 and a press
				// at t=6500 give 1500, which is not above 2000, so the screen finishes. A press at
				// t=7500 instead shows the toast again and restarts the window.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出播放视频", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					moveTaskToBack(false);
					finish();
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Position to seek to on resume; only values above 0 are used, and it is cleared after one
	 * seek.
	 */
	private long mPosition = 0;

	@Override
	protected void onResume() {
		if (mPosition > 0) {
			mVideoView.seekTo(mPosition);
			mPosition = 0;
		}
		super.onResume();
		// start runs on every resume, so playback continues whenever the activity comes back to
		// the front.
		mVideoView.start();
	}

	/**
	 * Builds the result one char at a time. A char whose UTF-8 form is longer than one byte, or a
	 * space, goes through URLEncoder with "+" turned into %20, e.g. "a b/中" becomes
	 * "a%20b/%E4%B8%AD". If the encoding throws, the text built so far is returned.
	 */
	public static String encodeUrlPath(String str) {
		String temp = "";
		try {
			for (int i = 0; i < str.length(); i++) {
				char codeTemp = str.charAt(i);
				byte[] jj = (codeTemp + "").getBytes("utf-8");
				// 非 ASCII 字符和空格逐个做 URL 编码，其余字符（含 ? & = %）照原样
				if (jj.length > 1 || codeTemp == ' ') {
					temp += URLEncoder.encode(codeTemp + "", "utf-8").replace("+", "%20");
				} else {
					temp += codeTemp;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			System.out.println(temp);
		}
		return temp;
	}
}
