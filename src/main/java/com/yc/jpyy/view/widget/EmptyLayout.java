package com.yc.jpyy.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的空白提示：在列表旁放一个提示文字作为列表的 emptyView，列表没有数据时显示提示
 * （加载中、暂无数据、出错），有数据时列表自动显示。
 */
public class EmptyLayout {

	private final TextView mTipView;

	public EmptyLayout(Context context, AbsListView listView) {
		mTipView = new TextView(context);
		mTipView.setGravity(Gravity.CENTER);
		mTipView.setTextColor(0xFF757575);
		mTipView.setPadding(0, 48, 0, 48);
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			ViewGroup.LayoutParams lp = listView.getLayoutParams();
			if (lp instanceof LinearLayout.LayoutParams) {
				lp = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
			} else if (lp instanceof RelativeLayout.LayoutParams) {
				lp = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
			} else if (lp instanceof FrameLayout.LayoutParams) {
				lp = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
			} else {
				lp = new ViewGroup.LayoutParams(lp);
			}
			parent.addView(mTipView, parent.indexOfChild(listView) + 1, lp);
		}
		listView.setEmptyView(mTipView);
	}

	public void showEmpty(String msg) {
		mTipView.setText(msg);
	}

	public void showError(String msg) {
		mTipView.setText(msg);
	}

	public void showLoading(String msg) {
		mTipView.setText(msg);
	}
}
