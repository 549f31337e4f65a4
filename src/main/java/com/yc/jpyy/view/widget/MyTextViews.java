package com.yc.jpyy.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 视频列表标题文本
 */
public class MyTextViews extends TextView {

	public MyTextViews(Context context) {
		super(context);
	}

	public MyTextViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
