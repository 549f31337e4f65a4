/*
 * Attaches a touch listener that shrinks a view to 90% around its centre on press and animates
 * back on release or cancel.
 */
package com.yc.animation.lib;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 点击时的缩放动画：按下缩小，松开还原。
 */
public class ClickAnimationUtils {

	public static void ClickScaleAnim(View view, final int duration) {
		if (view == null) {
			return;
		}
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ScaleAnimation anim;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Pivot at half the width and height, so the view shrinks about its centre.
					anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, v.getWidth() / 2f, v.getHeight() / 2f);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					anim = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, v.getWidth() / 2f, v.getHeight() / 2f);
				} else {
					return false;
				}
				anim.setDuration(duration);
				// Keeps the scaled state after the animation ends, so the view stays pressed until
				// the up or cancel event plays the reverse.
				anim.setFillAfter(true);
				v.startAnimation(anim);
				// Returns false so the view's own touch and click handling still runs.
				return false;
			}
		});
	}
}
