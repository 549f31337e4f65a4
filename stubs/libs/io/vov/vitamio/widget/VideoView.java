/*
 * Stand-in for Vitamio's VideoView (the Vitamio player library is not served by any registry):
 * like Vitamio's and Android's own VideoView, a SurfaceView that plays a URI through its own
 * player, here Android's android.media.MediaPlayer, passing that player's prepared, info,
 * buffering and completion events to the Vitamio-style listeners. Only the members the app calls.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
	private android.media.MediaPlayer mPlayer;
	private MediaPlayer mVitamioPlayer;
	private boolean mPrepared;
	private boolean mStartWhenPrepared;
	private long mSeekWhenPrepared;
	private int mBufferPercent;
	private int mVideoWidth, mVideoHeight;
	private float mAspectRatio;
	private MediaController mController;
	private MediaPlayer.OnInfoListener mOnInfoListener;
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Opens the video at once; it is shown on the surface whenever that exists. */
	public void setVideoURI(Uri uri) {
		release();
		mPlayer = new android.media.MediaPlayer();
		mVitamioPlayer = new MediaPlayer(mPlayer);
		mPlayer.setOnPreparedListener(mp -> {
			mPrepared = true;
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			requestLayout();
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(mVitamioPlayer);
			}
			if (mSeekWhenPrepared > 0) {
				mp.seekTo((int) mSeekWhenPrepared);
				mSeekWhenPrepared = 0;
			}
			if (mStartWhenPrepared) {
				start();
			}
		});
		mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
			mVideoWidth = width;
			mVideoHeight = height;
			requestLayout();
		});
		mPlayer.setOnInfoListener((mp, what, extra) ->
				mOnInfoListener != null && mOnInfoListener.onInfo(mVitamioPlayer, what, extra));
		mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
			mBufferPercent = percent;
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener.onBufferingUpdate(mVitamioPlayer, percent);
			}
		});
		mPlayer.setOnCompletionListener(mp -> {
			mStartWhenPrepared = false;
			// Only the play/pause button is refreshed and the bar stays as it is; Android's
			// VideoView hides its controller on completion.
			if (mController != null) {
				mController.updatePausePlay();
			}
			if (mOnCompletionListener != null) {
				mOnCompletionListener.onCompletion(mVitamioPlayer);
			}
		});
		mPlayer.setOnErrorListener((mp, what, extra) -> {
			// Errors end in a toast and are swallowed here; Android's VideoView shows a dialog
			// whose button calls the completion listener.
			showError();
			return true;
		});
		try {
			mPlayer.setDataSource(getContext(), uri);
			if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
				mPlayer.setDisplay(getHolder());
			}
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			showError();
		}
	}

	private void showError() {
		mStartWhenPrepared = false;
		Toast.makeText(getContext(), "无法播放此视频", Toast.LENGTH_LONG).show();
	}

	/** Vitamio's layout modes: this stand-in always scales to fit; an aspect ratio of 0 means the video's own. */
	public void setVideoLayout(int layout, float aspectRatio) {
		mAspectRatio = aspectRatio;
		requestLayout();
	}

	public void setMediaController(MediaController controller) {
		mController = controller;
		controller.setMediaPlayer(this);
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		mOnCompletionListener = l;
	}

	public void start() {
		mStartWhenPrepared = true;
		if (mPrepared && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
		if (mController != null) {
			mController.updatePausePlay();
		}
	}

	public void pause() {
		mStartWhenPrepared = false;
		if (mPrepared && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		if (mController != null) {
			mController.updatePausePlay();
		}
	}

	public boolean isPlaying() {
		return mPrepared && mPlayer.isPlaying();
	}

	/** Milliseconds, -1 until the video is prepared. */
	public long getDuration() {
		return mPrepared ? mPlayer.getDuration() : -1;
	}

	long getCurrentPosition() {
		return mPrepared ? mPlayer.getCurrentPosition() : 0;
	}

	int getBufferPercentage() {
		return mBufferPercent;
	}

	public void seekTo(long msec) {
		if (mPrepared) {
			mPlayer.seekTo((int) msec);
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && mController != null) {
			if (mController.isShowing()) {
				mController.hide();
			} else {
				mController.show();
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
			float ratio = mAspectRatio > 0.01f ? mAspectRatio : (float) mVideoWidth / mVideoHeight;
			if ((float) width / height > ratio) {
				width = (int) (height * ratio);
			} else {
				height = (int) (width / ratio);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mPlayer != null) {
			mPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mPlayer != null) {
			// The player is kept, only paused and detached, so its position survives; Android's
			// VideoView releases it here and reopens the video when a surface returns.
			pause();
			mPlayer.setDisplay(null);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
			mPrepared = false;
		}
	}
}
