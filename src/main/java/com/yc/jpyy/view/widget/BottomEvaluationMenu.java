/*
 * Extends the evaluation popup with three rating bars and a submit button. The public fields are
 * the hand-off to the caller: they hold values only after the first submit and keep the last
 * submitted values after that. show anchors the popup to the activity's decor view at the bottom,
 * centred horizontally.
 */
package com.yc.jpyy.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RatingBar;

import com.yc.jpyy.R;

/**
 * 课程评价底部菜单（即 EvaluatePicPopupWindow）：三项打分和评语。点“评价”时先记下 Remark 与
 * 三项分数，关闭菜单，再交给调用者的监听
 */
@SuppressLint("ViewConstructor")
public class BottomEvaluationMenu extends EvaluatePicPopupWindow {

	public String Remark;

	public float float_Vehicle;

	public float float_CoachService;

	public float float_CourseQuality;

	private Activity mContext;

	public BottomEvaluationMenu(Activity context, final OnClickListener itemsOnClick) {
		// The parent gets no listener; the submit click is handled here instead.
		super(context, null);
		mContext = context;
		View menuView = getContentView();
		final RatingBar rb_Vehicle = (RatingBar) menuView.findViewById(R.id.rb_Vehicle);
		final RatingBar rb_CoachService = (RatingBar) menuView.findViewById(R.id.rb_CoachService);
		final RatingBar rb_CourseQuality = (RatingBar) menuView.findViewById(R.id.rb_CourseQuality);
		menuView.findViewById(R.id.bt_pingjia).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Remark = getData();
				float_Vehicle = rb_Vehicle.getRating();
				float_CoachService = rb_CoachService.getRating();
				float_CourseQuality = rb_CourseQuality.getRating();
				dismiss();
				// Runs after dismiss and after the fields are set, so the listener can read them;
				// it receives the submit button as its view.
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
