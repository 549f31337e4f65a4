package com.yc.jpyy.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的空白提示：在列表处放一个提示文字（加载中、暂无数据、出错），列表显示且没有数据时
 * 才显示，列表有数据后自动隐藏；列表本身的显示不受影响。
 */
public class EmptyLayout {

	private final TextView mTipView;

	public EmptyLayout(Context context, final AbsListView listView) {
		mTipView = new TextView(context);
		mTipView.setVisibility(View.GONE);
		mTipView.setGravity(Gravity.CENTER);
		mTipView.setTextColor(0xFF757575);
		mTipView.setPadding(0, 48, 0, 48);
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			ViewGroup.LayoutParams lp = listView.getLayoutParams();
			int index = parent.indexOfChild(listView) + 1;
			if (lp instanceof LinearLayout.LayoutParams) {
				// 线性布局里列表占满余下的高度，提示放在列表上方才看得见
				lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				index--;
			} else if (lp instanceof RelativeLayout.LayoutParams) {
				lp = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
			} else if (lp instanceof FrameLayout.LayoutParams) {
				lp = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
			} else {
				lp = new ViewGroup.LayoutParams(lp);
			}
			parent.addView(mTipView, index, lp);
		}
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int v = listView.getVisibility() == View.VISIBLE && listView.getCount() == 0
								&& mTipView.length() > 0 ? View.VISIBLE : View.GONE;
						if (mTipView.getVisibility() != v) {
							mTipView.setVisibility(v);
						}
					}
				});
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
