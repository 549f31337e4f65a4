/*
 * Builds a bottom-anchored popup with a remark text box, a label, one action button and a
 * cash-payment checkbox row, and exposes what the user entered. The constructor inflates the
 * layout, gives the caller's listener to the action button, and sets size, focus, keyboard mode,
 * animation and a dimmed background. Callers choose the wording with setBtState. They read the
 * remark and the checkbox through getData and isPayPath3.
 */
package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yc.jpyy.R;

/**
 * 申请备注和预约备注弹出框
 */
@SuppressLint("ViewConstructor")
public class EntryPopupWindow extends PopupWindow {

	private View mMenuView;

	private EditText mEditText;

	private TextView tv_alert;

	private Button btn_cancel;

	private LinearLayout lt_cash;

	private CheckBox cb_cash;

	public EntryPopupWindow(Activity context,
			OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		mEditText = (EditText) mMenuView.findViewById(R.id.editText1);
		tv_alert = (TextView) mMenuView.findViewById(R.id.tv_alert);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		lt_cash = (LinearLayout) mMenuView.findViewById(R.id.lt_cash);
		cb_cash = (CheckBox) mMenuView.findViewById(R.id.cb_cash);

		// The caller's listener is the only click handler here, so closing the popup after this
		// button is up to it; only the outside-touch check below calls dismiss.
		btn_cancel.setOnClickListener(itemsOnClick);

		// 设置EntryPopupWindow的View
		this.setContentView(mMenuView);
		// 设置EntryPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置EntryPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置EntryPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 当弹出popupWindow时，输入模式设置为ADJUST_RESIZE，界面会调整大小以摆放popupWindow
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置EntryPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置EntryPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			// Dismisses only when the finger lifts above the top of pop_layout, using y in
			// mMenuView's coordinates: with the top at 300, a lift at y 120 closes the popup and a
			// lift at 450 keeps it open. Returning true consumes ACTION_DOWN as well, which is
			// what lets the later ACTION_UP reach this listener.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Modes 0 and 2 both give the apply wording, mode 1 gives the cancel-booking wording and hides
	 * the cash row, and any other value changes nothing. Only mode 1 touches the cash row's
	 * visibility, so the other modes leave it as it already was.
	 */
	public void setBtState(int state) {
		switch (state) {
		case 0:
			tv_alert.setText("申请备注：");
			btn_cancel.setText("预       约");
			break;
		case 1:
			tv_alert.setText("取消预约备注：");
			btn_cancel.setText("取消预约");

			// 取消预约时隐藏现金支付
			lt_cash.setVisibility(View.GONE);

			break;
		case 2:
			tv_alert.setText("申请备注：");
			btn_cancel.setText("预       约");
			break;

		default:
			break;
		}

	}

	public String getData() {

		return mEditText.getText().toString();
	}

	/**
	 * 是否以现金方式支付
	 */
	public boolean isPayPath3() {
		return cb_cash.isChecked();
	}

}
