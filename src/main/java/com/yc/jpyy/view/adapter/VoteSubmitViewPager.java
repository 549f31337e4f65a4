/*
 * Plain ViewPager subclass with no added behaviour; the two constructors let it be created in code
 * or inflated from a layout.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 答题页面用的 ViewPager（每页一道题）。
 */
public class VoteSubmitViewPager extends ViewPager {

	public VoteSubmitViewPager(Context context) {
		super(context);
	}

	public VoteSubmitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
