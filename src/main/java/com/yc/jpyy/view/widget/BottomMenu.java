package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yc.jpyy.R;

/**
 * 预约/取消预约的备注底部菜单（布局与 EntryPopupWindow 相同）：点按钮时先记下备注 Remark，
 * 关闭菜单，再交给调用者的监听
 */
@SuppressLint("ViewConstructor")
public class BottomMenu extends PopupWindow {

	public String Remark;

	public Button btn_cancel;

	private Activity mContext;

	private View mMenuView;

	private EditText mEditText;

	public BottomMenu(Activity context, final OnClickListener itemsOnClick) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		mEditText = (EditText) mMenuView.findViewById(R.id.editText1);
		((TextView) mMenuView.findViewById(R.id.tv_alert)).setText("备注：");
		// 本菜单不提供现金支付选项
		mMenuView.findViewById(R.id.lt_cash).setVisibility(View.GONE);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Remark = mEditText.getText().toString();
				dismiss();
				itemsOnClick.onClick(v);
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// 点在菜单上方的半透明区域时关闭菜单
		mMenuView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				return true;
			}
		});
	}

	/**
	 * 在屏幕底部弹出
	 */
	public void show() {
		showAtLocation(mContext.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
