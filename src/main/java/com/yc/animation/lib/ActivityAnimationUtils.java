/*
 * Static helpers that set the screen transition for an activity switch through
 * overridePendingTransition, so each is meant to be called right after startActivity or finish.
 * Push variants bring the incoming screen in with a translate animation while the outgoing one
 * fades out. Pop variants fade the incoming screen in while the outgoing one leaves with a
 * translate animation.
 */
package com.yc.animation.lib;

import android.app.Activity;

import com.yc.common.utils.R;

public class ActivityAnimationUtils {

	public static void pushAnimFormRight(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_translate_right_in,
				R.anim.anim_alpha_out);
	}

	public static void pushAnimFormLeft(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_translate_left_in,
				R.anim.anim_alpha_out);
	}

	public static void pushAnimFormUp(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_translate_up_in,
				R.anim.anim_alpha_out);
	}

	public static void pushAnimFormDown(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_translate_down_in,
				R.anim.anim_alpha_out);
	}

	public static void popAnimFormRight(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_alpha_in,
				R.anim.anim_translate_left_out);
	}

	public static void popAnimFormLeft(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_alpha_in,
				R.anim.anim_translate_left_out);
	}

	public static void popAnimFormUp(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_alpha_in,
				R.anim.anim_translate_up_out);
	}

	public static void popAnimFormDown(Activity mActivity) {
		mActivity.overridePendingTransition(R.anim.anim_alpha_in,
				R.anim.anim_translate_down_out);
	}
}
