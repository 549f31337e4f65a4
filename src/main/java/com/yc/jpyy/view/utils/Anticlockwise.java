/*
 * Counts down on the main thread, storing the end as an uptime deadline while running and as a
 * remaining duration while paused, so late handler callbacks do not stretch the count. One posted
 * Runnable recomputes the remainder, redraws the text and reschedules itself for the next
 * whole-second change. Callers set the duration with initTime and start it with reStart or
 * onResume; detaching the view pauses it.
 */
package com.yc.jpyy.view.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 考试倒计时：显示剩余的 mm:ss（按实际经过的时间算），到 0 时回调 OnTimeCompleteListener。
 */
public class Anticlockwise extends TextView {

	public interface OnTimeCompleteListener {
		void onTimeComplete();
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mRemainMs; // 剩余毫秒（暂停时）
	private long mEndAt; // 计时中：到点的 uptime
	private boolean mRunning;
	private OnTimeCompleteListener mListener;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			// Recomputed from the deadline on each tick instead of subtracting a second, so
			// delayed delivery never makes the display drift.
			mRemainMs = Math.max(0, mEndAt - SystemClock.uptimeMillis());
			updateText();
			if (mRemainMs == 0) {
				mRunning = false;
				if (mListener != null) {
					mListener.onTimeComplete();
				}
			} else {
				// 下一次在剩余秒数变化时刷新
				mHandler.postDelayed(this, (mRemainMs - 1) % 1000 + 1);
			}
		}
	};

	public Anticlockwise(Context context) {
		super(context);
	}

	public Anticlockwise(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置倒计时的分钟和秒数（不开始计时）。 */
	public void initTime(int min, int sec) {
		onPause();
		// Stops any running count first, so no pending tick overwrites the new value.
		mRemainMs = (min * 60L + sec) * 1000L;
		updateText();
	}

	/** 从当前剩余时间开始计时。 */
	public void reStart() {
		// Pause then resume rebuilds the deadline from the current remainder, so calling it while
		// running keeps the time left.
		onPause();
		onResume();
	}

	/** 暂停计时。 */
	public void onPause() {
		if (mRunning) {
			mRemainMs = Math.max(0, mEndAt - SystemClock.uptimeMillis());
			mRunning = false;
		}
		mHandler.removeCallbacks(mTick);
	}

	/** 继续计时（时间已到则不再继续）。 */
	public void onResume() {
		// A zero remainder, as after completion, leaves the timer stopped until initTime sets a
		// new value.
		if (!mRunning && mRemainMs > 0) {
			mRunning = true;
			mEndAt = SystemClock.uptimeMillis() + mRemainMs;
			// The first tick lands when the shown second changes: with 90500 ms left it waits 500
			// ms, showing 01:31 until then and 01:30 after.
			mHandler.postDelayed(mTick, (mRemainMs - 1) % 1000 + 1);
		}
	}

	public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
		mListener = listener;
	}

	private void updateText() {
		// Rounds up, so 00:00 appears only when nothing is left; 59001 ms shows 01:00.
		long seconds = (mRemainMs + 999) / 1000;
		setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the callback loop so the handler does not keep posting for a removed view.
		onPause();
		super.onDetachedFromWindow();
	}
}
