/*
 * Scroller meant for a ViewPager that forces every scroll to take 800 ms.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager 用的滚动器：翻页滚动放慢（通过反射替换 ViewPager 的 mScroller）。
 */
public class ViewPagerScroller extends Scroller {

	private int mScrollDuration = 800; // 翻页时长，毫秒

	public ViewPagerScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Both overloads discard the requested duration, so programmatic and swipe-settled page
		// changes all last mScrollDuration.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}
