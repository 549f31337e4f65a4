/*
 * Compound view with two text labels, a title and a content value, set from the text_title and
 * text_value XML attributes and changeable later through the setters. It follows the same sequence
 * as the button variant: read the attributes, recycle, inflate into itself, then bind. A TextView
 * takes the button's place.
 */
package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.jpyy.R;

@SuppressLint("Recycle")
public class GrayText_Text extends RelativeLayout {

	private CharSequence text_ttitle;
	private CharSequence text_tcontent;
	public TextView message_title;
	public TextView message_content;

	public GrayText_Text(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.sty_text_text);
		text_ttitle = ta.getText(R.styleable.sty_text_text_text_title);
		text_tcontent = ta.getText(R.styleable.sty_text_text_text_value);
		ta.recycle();
		LayoutInflater.from(context).inflate(R.layout.custome_graytext_text,
				this, true);
		message_title = (TextView) findViewById(R.id.custome_text_text_title);
		message_content = (TextView) findViewById(R.id.custome_text_text_info);

		message_title.setText(text_ttitle);
		message_content.setText(text_tcontent);

	}

	/**
	 * Skips inflation, leaving both label fields null, so the setters depend on the attribute
	 * constructor.
	 */
	public GrayText_Text(Context context) {
		super(context);
	}

	public void setTextTitle(String ss) {
		message_title.setText(ss);
	}

	public void setTextContent(String ss) {
		message_content.setText(ss);
	}

	public void setTextColor(int ss) {
		message_content.setTextColor(ss);
	}

}
