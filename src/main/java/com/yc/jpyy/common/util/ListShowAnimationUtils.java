/*
 * Builds a layout animation for list views: each row fades in over 200 ms while sliding down from
 * one row height above, and later rows start after earlier ones.
 */
package com.yc.jpyy.common.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表显示动画：每一行从上方淡入滑下，依次出现
 */
public class ListShowAnimationUtils {

	public static LayoutAnimationController getAnimationController() {
		AnimationSet set = new AnimationSet(true);
		Animation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(200);
		set.addAnimation(alpha);
		// A Y offset of -1.0 relative to self starts each row exactly its own height above its
		// final place.
		Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translate.setDuration(200);
		set.addAnimation(translate);
		// The 0.5 delay means each row starts half the 200 ms duration (100 ms) after the previous
		// one, in order from first to last.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}
}
