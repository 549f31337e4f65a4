package com.yc.jpyy.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.yc.jpyy.R;

/**
 * 带删除按钮的输入框：有内容时右侧显示删除图标，点击图标清空内容。
 */
public class EditTextWithDel extends EditText {

	private Drawable mDel;

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDel = context.getResources().getDrawable(R.drawable.x_alt);
		mDel.setBounds(0, 0, mDel.getIntrinsicWidth(), mDel.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDelIcon();
			}
		});
	}

	private void setDelIcon() {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], length() > 0 ? mDel : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
				&& event.getX() > getWidth() - getPaddingRight() - mDel.getIntrinsicWidth()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
