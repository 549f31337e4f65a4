package com.yc.jpyy.view.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.TextView;

/**
 * 圆形角标：目标控件上的小圆点文字，没有文字时不显示。
 */
public class CircleBadgeView extends TextView {

	private final View mTarget;
	private int mPosition;
	private int mMarginH;
	private int mMarginV;

	public CircleBadgeView(Context context, View target) {
		super(context);
		mTarget = target;
		setTextColor(0xFFFFFFFF);
		setVisibility(View.GONE);
	}

	@Override
	public void setBackgroundColor(int color) {
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		circle.getPaint().setColor(color);
		setBackground(circle);
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		mMarginH = horizontal;
		mMarginV = vertical;
	}

	public void setBadgePosition(int position) {
		mPosition = position;
	}
}
