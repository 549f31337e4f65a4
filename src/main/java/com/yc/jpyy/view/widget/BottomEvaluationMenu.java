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
import android.widget.RatingBar;

import com.yc.jpyy.R;

/**
 * 课程评价底部菜单（布局与 EvaluatePicPopupWindow 相同）：三项打分和评语。点“评价”时先记下
 * Remark 与三项分数，关闭菜单，再交给调用者的监听
 */
@SuppressLint("ViewConstructor")
public class BottomEvaluationMenu extends PopupWindow {

	public String Remark;

	public float float_Vehicle;

	public float float_CoachService;

	public float float_CourseQuality;

	private Activity mContext;

	private View mMenuView;

	private EditText mEditText;

	private RatingBar rb_Vehicle, rb_CoachService, rb_CourseQuality;

	public BottomEvaluationMenu(Activity context, final OnClickListener itemsOnClick) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.evaluate_dialog, null);
		mEditText = (EditText) mMenuView.findViewById(R.id.editText2);
		rb_Vehicle = (RatingBar) mMenuView.findViewById(R.id.rb_Vehicle);
		rb_CoachService = (RatingBar) mMenuView.findViewById(R.id.rb_CoachService);
		rb_CourseQuality = (RatingBar) mMenuView.findViewById(R.id.rb_CourseQuality);
		rb_Vehicle.setMax(5);
		rb_CoachService.setMax(5);
		rb_CourseQuality.setMax(5);

		Button bt_pingjia = (Button) mMenuView.findViewById(R.id.bt_pingjia);
		bt_pingjia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Remark = mEditText.getText().toString();
				float_Vehicle = rb_Vehicle.getRating();
				float_CoachService = rb_CoachService.getRating();
				float_CourseQuality = rb_CourseQuality.getRating();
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
