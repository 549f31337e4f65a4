/*
 * Builds a bottom-anchored rating popup with three rating bars (vehicle, coach service and course
 * quality) and a comment box. The constructor inflates the layout, sets each bar's max to 5,
 * attaches the caller's listener to the submit button, and applies the same size, focus, keyboard,
 * animation and dimmed-background settings as the remark popup. The caller reads the comment and
 * the three scores through the getters. Lifting a finger above the panel dismisses the window.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.yc.jpyy.R;

/**
 * 评价弹出框
 */
@SuppressLint("ViewConstructor")
public class EvaluatePicPopupWindow extends PopupWindow {

	private View mMenuView;

	private EditText mEditText;

	private RatingBar rb_Vehicle, rb_CoachService, rb_CourseQuality;

	private Button bt_pingjia;

	/**
	 * The caller's listener goes on bt_pingjia; it is the only click listener
	 * set here.
	 */
	public EvaluatePicPopupWindow(Activity context,
			OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.evaluate_dialog, null);
		mEditText = (EditText) mMenuView.findViewById(R.id.editText2);
		rb_Vehicle = (RatingBar) mMenuView.findViewById(R.id.rb_Vehicle);
		rb_CoachService = (RatingBar) mMenuView
				.findViewById(R.id.rb_CoachService);
		rb_CourseQuality = (RatingBar) mMenuView
				.findViewById(R.id.rb_CourseQuality);

		// All three bars get the same max, so the three scores are read on one common limit.
		rb_Vehicle.setMax(5);
		rb_CoachService.setMax(5);
		rb_CourseQuality.setMax(5);

		bt_pingjia = (Button) mMenuView.findViewById(R.id.bt_pingjia);

		bt_pingjia.setOnClickListener(itemsOnClick);

		// 设置EvaluatePicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置EvaluatePicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置EvaluatePicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置EvaluatePicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 当弹出popupWindow时，输入模式设置为ADJUST_RESIZE，界面会调整大小以摆放popupWindow
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置EvaluatePicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置EvaluatePicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			// As in the remark popup, only an ACTION_UP above pop_layout's top dismisses: with the
			// top at 280, a lift at y 90 closes the popup and a lift at 400 does not. Returning
			// true consumes every event, so the lift still arrives here.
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
	 * 获取评价意见
	 */
	public String getData() {

		// Returns the comment exactly as typed, with no trimming or length check.
		return mEditText.getText().toString();
	}

	/**
	 * 获取VehicleStatus评价结果
	 */
	public int getVehicleStatussumint() {

		// The cast truncates the float rating toward zero, so a half-star 3.5 is reported as 3 and
		// an untouched bar as 0.
		return (int) rb_Vehicle.getRating();
	}

	/**
	 * 获取TeacherService评价结果
	 */
	public int getTeacherServicesumint() {

		// Truncates the same way as the vehicle score, for example 4.5 becomes 4.
		return (int) rb_CoachService.getRating();
	}

	/**
	 * 获取TeachingQuality评价结果
	 */
	public int getTeachingQualitysumint() {

		// Truncates the same way as well, so fractional ratings are never passed on to the caller.
		return (int) rb_CourseQuality.getRating();
	}

}
