/*
 * Stand-in for the customised Vitamio MediaController the app was built with (the Vitamio player
 * library is not served by any registry): a bar placed at the bottom of the container it is given,
 * with play/pause, a seek bar with the time, and a full-screen button reported through
 * OnControllerClick (type 0). Tapping the video shows it for three seconds.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Media keys and Back are not handled here, unlike Android's own MediaController, which toggles
 * playback or hides on them.
 */
public class MediaController extends FrameLayout {

	public interface OnControllerClick {
		void OnClick(int type);
	}

	private static final int SHOW_TIME = 3000;
	private VideoView mPlayer;
	private OnControllerClick mOnControllerClick;
	private boolean mFullScreen;
	private boolean mDragging;
	private final Button mPauseButton;
	private final Button mFullButton;
	private final SeekBar mProgress;
	private final TextView mTime;

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable mShowProgress = new Runnable() {
		@Override
		public void run() {
			setProgress();
			if (isShowing()) {
				postDelayed(this, 1000);
			}
		}
	};

	/** The flag is taken as the app passes it; the bar adds itself to the bottom of the container. */
	public MediaController(Context context, boolean fromApp, FrameLayout container) {
		super(context);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0x99000000);
		mPauseButton = new Button(context);
		mPauseButton.setOnClickListener(v -> {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			} else {
				mPlayer.start();
			}
			show();
		});
		mTime = new TextView(context);
		mTime.setTextColor(Color.WHITE);
		mProgress = new SeekBar(context);
		mProgress.setMax(1000);
		mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				if (fromUser && mPlayer != null) {
					long position = mPlayer.getDuration() * progress / 1000;
					mPlayer.seekTo(position);
					mTime.setText(time(position) + "/" + time(mPlayer.getDuration()));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				mDragging = true;
				removeCallbacks(mHide);
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				mDragging = false;
				show();
			}
		});
		mFullButton = new Button(context);
		mFullButton.setOnClickListener(v -> {
			mFullScreen = !mFullScreen;
			updateFullScreen();
			if (mOnControllerClick != null) {
				mOnControllerClick.OnClick(0);
			}
			show();
		});
		bar.addView(mPauseButton);
		bar.addView(mTime);
		bar.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(mFullButton);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateFullScreen();
		// Vitamio's controller floats in a PopupWindow above an anchor view; this bar is instead a
		// child of the given container, drawn and clipped with it.
		container.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setOnControllerClick(OnControllerClick l) {
		mOnControllerClick = l;
	}

	/** Told by the screen when Back left full screen: the button offers full screen again. */
	public void setBack(boolean fullScreen) {
		mFullScreen = fullScreen;
		updateFullScreen();
	}

	void setMediaPlayer(VideoView player) {
		mPlayer = player;
		updatePausePlay();
	}

	boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	void show() {
		setVisibility(VISIBLE);
		bringToFront();
		updatePausePlay();
		removeCallbacks(mShowProgress);
		post(mShowProgress);
		removeCallbacks(mHide);
		if (!mDragging) {
			postDelayed(mHide, SHOW_TIME);
		}
	}

	void hide() {
		removeCallbacks(mHide);
		removeCallbacks(mShowProgress);
		setVisibility(GONE);
	}

	void updatePausePlay() {
		mPauseButton.setText(mPlayer != null && mPlayer.isPlaying() ? "暂停" : "播放");
	}

	private void updateFullScreen() {
		mFullButton.setText(mFullScreen ? "退出全屏" : "全屏");
	}

	private void setProgress() {
		if (mPlayer == null || mDragging) {
			return;
		}
		long duration = mPlayer.getDuration();
		long position = mPlayer.getCurrentPosition();
		if (duration > 0) {
			mProgress.setProgress((int) (position * 1000 / duration));
		}
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mTime.setText(time(position) + "/" + time(duration));
	}

	private static String time(long ms) {
		long s = Math.max(ms, 0) / 1000;
		// Hours are not split out: 3725000 ms is 3725 s and shows as 62:05, where Android's own
		// MediaController writes 1:02:05.
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}
}
