/*
 * Compound view pairing a title label with a button, both filled from the text_title and
 * text_value attributes of the sty_text_text styleable. The attribute constructor reads both
 * values, inflates the layout into itself and binds the two children. The setters then replace the
 * title, the button text or the button's text color.
 */
package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.jpyy.R;

@SuppressLint("Recycle")
public class GrayText_Button extends RelativeLayout {

	private CharSequence text_ttitle;
	private CharSequence text_tcontent;
	public TextView message_title;
	public Button message_content;

	public GrayText_Button(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Both attributes are read and the TypedArray is recycled before inflating; a missing
		// attribute yields null, which setText shows as empty text.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.sty_text_text);
		text_ttitle = ta.getText(R.styleable.sty_text_text_text_title);
		text_tcontent = ta.getText(R.styleable.sty_text_text_text_value);
		ta.recycle();
		// attachToRoot true makes the inflated views children of this layout, so the findViewById
		// calls below can see them.
		LayoutInflater.from(context).inflate(R.layout.custome_graytext_button,
				this, true);
		message_title = (TextView) findViewById(R.id.custome_text_text_title);
		message_content = (Button) findViewById(R.id.custome_text_text_info);

		message_title.setText(text_ttitle);
		message_content.setText(text_tcontent);

	}

	/**
	 * Inflates nothing, so message_title and message_content stay null and the setters depend on
	 * the attribute constructor.
	 */
	public GrayText_Button(Context context) {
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

	/**
	 * 
	 * 含有按钮，监听需要增加监听接口
	 * 
	 */
	class OnContentClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

		}

	}
}
