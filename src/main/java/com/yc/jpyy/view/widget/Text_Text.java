package com.yc.jpyy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题加内容的组合控件，与 GrayText_Text 相同。
 */
public class Text_Text extends GrayText_Text {

	public Text_Text(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
