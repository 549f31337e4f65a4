package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.yc.jpyy.R;

/**
 * 预约/取消预约的备注底部菜单（即 EntryPopupWindow，不带现金支付）：点按钮时先记下备注 Remark，
 * 关闭菜单，再交给调用者的监听
 */
@SuppressLint("ViewConstructor")
public class BottomMenu extends EntryPopupWindow {

	public String Remark;

	public Button btn_cancel;

	private Activity mContext;

	public BottomMenu(Activity context, final OnClickListener itemsOnClick) {
		super(context, null);
		mContext = context;
		View menuView = getContentView();
		((TextView) menuView.findViewById(R.id.tv_alert)).setText("备注：");
		// 本菜单不提供现金支付选项
		menuView.findViewById(R.id.lt_cash).setVisibility(View.GONE);
		btn_cancel = (Button) menuView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Remark = getData();
				dismiss();
				itemsOnClick.onClick(v);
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
