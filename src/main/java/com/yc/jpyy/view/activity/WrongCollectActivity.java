/*
 * Shows a driving-test subject's saved questions one at a time, from either the wrong-answer list
 * or the collected list of subject "1" or "4", as picked by the "subjectid" and "type" extras. One
 * loader reads the matching DBManager table and fills the data list. All screen updates go through
 * mHandler, and curIndex is the shared cursor. Message 1 allocates the per-question answer arrays
 * and renders answer mode, message 2 renders answer mode without resetting them, and message 3
 * renders read mode, which shows the correct option. Horizontal flings and a numbered grid popup
 * move curIndex. In answer mode, a right pick on a wrong-list question deletes it from that
 * database table.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.adapter.GridQuestionIndexAdapter2;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.bean.CollectQuestionInfo;
import com.yc.jpyy.view.bean.ErrorQuestion;
import com.yc.jpyy.view.bean.ErrorQuestionInfo;
import com.yc.jpyy.view.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//错题收藏
public class WrongCollectActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	/**
	 * Loads the image at a question's Analysis path into iv_pic in both renderers.
	 */
	private BitmapUtils bitmapUtils;
	private ImageView img_view;
	private ImageView top_back;
	private TextView tv_right;
	private TextView tv_wrong;
	private TextView tv_current;
	private TextView tv_all;
	private LinearLayout ll_select;
	private LinearLayout ll_yichu_title;
	/**
	 * Built in initView with this activity as its listener, so onFling below receives the flings
	 * that onTouchEvent feeds it.
	 */
	private GestureDetector gestureDetector = null;
	private LinearLayout mLayout; // 滑动的内容
	
	private RadioGroup rg_check;
	private RadioButton rg_answer;
	private RadioButton rg_read;
	private TextView tv_title;
	private LinearLayout ll_rg_group;
	private RadioGroup rg_answeroptions;
	private RadioButton rb_Option_A;
	private RadioButton rb_Option_B;
	private RadioButton rb_Option_C;
	private RadioButton rb_Option_D;
	private LinearLayout ll_check_box;
	private CheckBox cb_Option_A;
	private CheckBox cb_Option_B;
	private CheckBox cb_Option_C;
	private CheckBox cb_Option_D;
	private LinearLayout ll_answer_explain;
	private TextView tv_answer_explain;
	private LinearLayout ll_questioncount;
	private TextView tipcount;
	private Button btn_sumbit;
	private TextView tv_shoucang;
	private LinearLayout ll_dibu;
	private LinearLayout ll_collect_title;
	private ImageView iv_pic;
	private DBManager dbManager;
	/**
	 * Session totals shown in tv_right and tv_wrong. Each is incremented when the option listener
	 * records a new pick, and neither is reset in this class.
	 */
	private int rightCount = 0;
	private int wrongCount = 0;
	private Intent intent;
	private String subjectid;
	private String titletype;
	/**
	 * One map per loaded record, keyed title, type, answer, isright, selected and analysis,
	 * appended in the same order as data.
	 */
	private List<Map<String, Object>> one_delectdata = new ArrayList<Map<String, Object>>();
	private String QuestionsName;// 题目名称
	private String TESTANSWER;// 参考答案
	private String ImagePath;//图片路径
	/**
	 * The questions every renderer indexes with curIndex. Each loader appends to it.
	 */
	private List<ErrorQuestion> data = new ArrayList<ErrorQuestion>();
	private GridQuestionIndexAdapter2 mGridQuestionIndexAdapter;
	private GridView gv_question_curIndex;
	private Animation myAnimation;
	/**
	 * Zero-based position in data. The screen shows curIndex + 1, so index 0 appears as question
	 * 1.
	 */
	private int curIndex = 0;
	/**
	 * Per-question pick made in answer mode. 0 means unanswered and 1 to 4 mean options A to D.
	 * data() uses 0 to decide whether the options are still open.
	 */
	int[] mySelect = null;
	/**
	 * Per-question grade of the recorded pick: 1 right, 2 wrong, 0 not yet graded.
	 */
	int[] myAnswer = null;
	/**
	 * Set when a pick is recorded: 1 when the question's optionType is "0", 2 when it is "1",
	 * otherwise left at 0.
	 */
	int[] myType = null;
	int[] testAnswer = null;
	/**
	 * After a wrong pick, holds the correct option as 1 to 4 (A to D) so data() can highlight it
	 * when the question is shown again. A right pick stores 0.
	 */
	int[] oneAnswer = null;
	private Button tv_handExamPaper;
	private String questionId;
	private String type;
	private Button tv_lasttopic;
	private Button tv_nexttopic;
	private TextView tv_topic;
	private String formatTime;
	private String TYPE;
	private String str;
	/**
	 * Answer letter of the question currently on screen, set by data() and data_read(). The option
	 * listener compares it with "A" to "D".
	 */
	private String rb_Option_Answer_str = null;

	/**
	 * The layout is set before super.onCreate, so the views are in place by the time the
	 * superclass's onCreate runs. The activity is also registered with BaiduApplication.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_practice_test_select);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// "subjectid" picks the subject and "type" picks the list, "wrong" or "collect". The
		// loader chain below calls equals on both, so both extras must be present.
		intent = getIntent();
		subjectid = intent.getStringExtra("subjectid");
		titletype = intent.getStringExtra("type");
		mLayout = (LinearLayout) this.findViewById(R.id.layout);

		gestureDetector = new GestureDetector(this);
		bitmapUtils = new BitmapUtils(this);
		dbManager = new DBManager(this);
		// The database is opened here, before any loader or delete call uses dbManager.
		dbManager.openDB();
		
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		ll_answer_explain = (LinearLayout) findViewById(R.id.ll_answer_explain);
		tv_answer_explain = (TextView) findViewById(R.id.tv_answer_explain);
		tipcount = (TextView) findViewById(R.id.tipcount);
		btn_sumbit = (Button) findViewById(R.id.btn_sumbit);
		tipcount = (TextView) findViewById(R.id.tipcount);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		ll_rg_group = (LinearLayout) findViewById(R.id.ll_rg_group);
		rg_answeroptions = (RadioGroup) findViewById(R.id.rg_answeroptions);
		rb_Option_A = (RadioButton) findViewById(R.id.rb_Option_A);
		rb_Option_B = (RadioButton) findViewById(R.id.rb_Option_B);
		rb_Option_C = (RadioButton) findViewById(R.id.rb_Option_C);
		rb_Option_D = (RadioButton) findViewById(R.id.rb_Option_D);
		
		ll_check_box = (LinearLayout) findViewById(R.id.ll_check_box);
		cb_Option_A = (CheckBox) findViewById(R.id.cb_Option_A);
		cb_Option_B = (CheckBox) findViewById(R.id.cb_Option_B);
		cb_Option_C = (CheckBox) findViewById(R.id.cb_Option_C);
		cb_Option_D = (CheckBox) findViewById(R.id.cb_Option_D);
		
		ll_answer_explain = (LinearLayout) findViewById(R.id.ll_answer_explain);
		ll_questioncount = (LinearLayout) findViewById(R.id.ll_questioncount);
		ll_dibu = (LinearLayout) findViewById(R.id.ll_dibu);
		top_back = (ImageView) findViewById(R.id.top_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_wrong = (TextView) findViewById(R.id.tv_wrong);
		tv_current = (TextView) findViewById(R.id.tv_current);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
		ll_select = (LinearLayout) findViewById(R.id.ll_select);
		rg_check = (RadioGroup) findViewById(R.id.rg_check);
		rg_answer = (RadioButton) findViewById(R.id.rg_answer);
		rg_read = (RadioButton) findViewById(R.id.rg_read);
		img_view = (ImageView) findViewById(R.id.img_view);
		ll_collect_title = (LinearLayout) findViewById(R.id.ll_collect_title);
		// Both title bars start hidden.
		ll_collect_title.setVisibility(View.GONE);
		ll_yichu_title = (LinearLayout) findViewById(R.id.ll_yichu_title);
		ll_yichu_title.setVisibility(View.GONE);

		// 按科目和类型加载题目
		if (subjectid.equals("1") && titletype.equals("wrong")) {
			onedelect();
		} else if (subjectid.equals("4") && titletype.equals("wrong")) {
			fordelect();
		} else if (subjectid.equals("1") && titletype.equals("collect")) {
			oneCollect();
		} else if (subjectid.equals("4") && titletype.equals("collect")) {
			fourCollect();
		}

		// The first render is queued only when answer mode is checked and at least one question
		// loaded. Message 1 is processed after initView returns, and it allocates the answer
		// arrays before drawing question curIndex.
		if (rg_answer.isChecked()) {

			if (data.size() > 0 && data != null) {
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Activity-level touches go to the gesture detector, and its result is returned as whether the
	 * event was handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void initAction() {
		// ll_select and ll_collect_title get their click listener later, in mHandler, once a
		// question has been rendered.
		iv_pic.setOnClickListener(this);
		top_back.setOnClickListener(this);
		ll_yichu_title.setOnClickListener(this);

		// Switching between answer mode and read mode redraws the current question in the new
		// mode. Message 2 keeps the recorded answers, and message 3 shows the correct option.
		rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rg_answer.getId()) {
					if (data.size() > 0 && data != null) {
						Message msg = Message.obtain();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}

				} else if (checkedId == rg_read.getId()) {
					if (data.size() > 0 && data != null) {
						Message msg = Message.obtain();
						msg.what = 3;
						mHandler.sendMessage(msg);
					}
				}
			}

		});
		rg_answeroptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The mySelect check stops the same choice from being counted twice when the
				// listener fires again for an option that is already recorded. clearCheck in
				// data() fires this listener with no button checked, so none of these branches
				// run. With no loaded questions message 1 never runs and a pick does nothing.
				if (mySelect == null) {
					return;
				}
				// Picking A records it once, grades it against rb_Option_Answer_str and locks the
				// group. For example, if the answer is "C", picking A stores mySelect 1, myAnswer
				// 2 and oneAnswer 3, and wrongCount goes up by one. C then gets the selected
				// drawable and A gets the cross.
				if (rb_Option_A.isChecked()
						&& mySelect[curIndex] != 1) {
					mySelect[curIndex] = 1;
					if (rb_Option_Answer_str.equals("A")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						// Only on the wrong-answer lists does a right pick delete the question's
						// row, keyed by its questionSelect value. A return of -1 is treated as a
						// failed removal. Collected lists are left unchanged.
						if (subjectid.equals("1") && titletype.equals("wrong")
								&& dbManager.deleteoneWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						if (subjectid.equals("4") && titletype.equals("wrong")
								&& dbManager.deletefourWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						tv_right.setText(String.valueOf(rightCount));
						disableRadioGroup(rg_answeroptions);
						// A right pick needs no separate correct-option marker, so 0 here makes
						// data() highlight only the pick itself when the question is shown again.
						oneAnswer[curIndex]=0;
						rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						tv_wrong.setText(String.valueOf(wrongCount));
						// On a wrong pick the correct option gets the selected drawable and its
						// position is saved in oneAnswer. Only after that is the chosen option
						// given the cross.
						if (rb_Option_Answer_str.equals("A")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=1;
						} else if (rb_Option_Answer_str.equals("B")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=2;
						} else if (rb_Option_Answer_str.equals("C")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=3;
						} else if (rb_Option_Answer_str.equals("D")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
					}
					// optionType "0" maps to 1 and "1" maps to 2. Any other value leaves myType at
					// 0.
					if(data.get(curIndex).optionType.equals("0")){
						myType[curIndex]=1;
					}else if(data.get(curIndex).optionType.equals("1")){
						myType[curIndex]=2;
					}
				} else if (rb_Option_B.isChecked()
						&& mySelect[curIndex] != 2) {
					// Same steps as option A, with B as the pick. Here oneAnswer is cleared before
					// the database delete instead of after it.
					mySelect[curIndex] = 2;
					if (rb_Option_Answer_str.equals("B")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex]=0;
						if (subjectid.equals("1") && titletype.equals("wrong")
								&& dbManager.deleteoneWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						if (subjectid.equals("4") && titletype.equals("wrong")
								&& dbManager.deletefourWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						tv_right.setText(String.valueOf(rightCount));
						rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
						disableRadioGroup(rg_answeroptions);
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						tv_wrong.setText(String.valueOf(wrongCount));
						if (rb_Option_Answer_str.equals("A")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=1;
						} else if (rb_Option_Answer_str.equals("B")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=2;
						} else if (rb_Option_Answer_str.equals("C")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=3;
						} else if (rb_Option_Answer_str.equals("D")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
					}
					if(data.get(curIndex).optionType.equals("0")){
						myType[curIndex]=1;
					}else if(data.get(curIndex).optionType.equals("1")){
						myType[curIndex]=2;
					}
				} else if (rb_Option_C.isChecked()
						&& mySelect[curIndex] != 3) {
					// Same steps as option A, with C as the pick.
					mySelect[curIndex] = 3;
					if (rb_Option_Answer_str.equals("C")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex]=0;
						if (subjectid.equals("1") && titletype.equals("wrong")
								&& dbManager.deleteoneWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						if (subjectid.equals("4") && titletype.equals("wrong")
								&& dbManager.deletefourWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						tv_right.setText(String.valueOf(rightCount));
						rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
						disableRadioGroup(rg_answeroptions);
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						tv_wrong.setText(String.valueOf(wrongCount));
						if (rb_Option_Answer_str.equals("A")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=1;
						} else if (rb_Option_Answer_str.equals("B")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=2;
						} else if (rb_Option_Answer_str.equals("C")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=3;
						} else if (rb_Option_Answer_str.equals("D")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
					}
					if(data.get(curIndex).optionType.equals("0")){
						myType[curIndex]=1;
					}else if(data.get(curIndex).optionType.equals("1")){
						myType[curIndex]=2;
					}
				} else if (rb_Option_D.isChecked()
						&& mySelect[curIndex] != 4) {
					// Same steps as option A, with D as the pick.
					mySelect[curIndex] = 4;
					if (rb_Option_Answer_str.equals("D")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex]=0;
						if (subjectid.equals("1") && titletype.equals("wrong")
								&& dbManager.deleteoneWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						if (subjectid.equals("4") && titletype.equals("wrong")
								&& dbManager.deletefourWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
							Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
						}
						tv_right.setText(String.valueOf(rightCount));
						disableRadioGroup(rg_answeroptions);
						rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						tv_wrong.setText(String.valueOf(wrongCount));
						if (rb_Option_Answer_str.equals("A")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=1;
						} else if (rb_Option_Answer_str.equals("B")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=2;
						} else if (rb_Option_Answer_str.equals("C")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=3;
						} else if (rb_Option_Answer_str.equals("D")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex]=4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
					}
					if(data.get(curIndex).optionType.equals("0")){
						myType[curIndex]=1;
					}else if(data.get(curIndex).optionType.equals("1")){
						myType[curIndex]=2;
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pic:
			Intent intent = new Intent(WrongCollectActivity.this, ScaleImageDetailActivity.class);
			// The enlarged view is opened with the same Analysis path that fills iv_pic, passed
			// under "imgPic".
			intent.putExtra("imgPic", data.get(curIndex).Analysis);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			break;
		case R.id.top_back:
			finish();
			break;
		case R.id.ll_select:
			List<String> titles = new ArrayList<String>();
			// Grid labels are 1-based. Three questions give "1", "2" and "3", so a cell's position
			// equals its zero-based question index.
			for (int i = 1; i < data.size() + 1; i++) {
				titles.add(String.valueOf(i));
			}
			View view = LayoutInflater.from(WrongCollectActivity.this).inflate(R.layout.layout_popupwindow, null);
			gv_question_curIndex = (GridView) view.findViewById(R.id.gv_question_index);
			// 设置高度
			ViewGroup.LayoutParams lp = gv_question_curIndex.getLayoutParams();
			// The grid takes two thirds of the display height. The division runs first, so 1000
			// pixels gives 333 * 2 = 666.
			lp.height = getScreenHeight() / 3 * 2;
			gv_question_curIndex.setLayoutParams(lp);

			mGridQuestionIndexAdapter = new GridQuestionIndexAdapter2(WrongCollectActivity.this, titles);
			gv_question_curIndex.setAdapter(mGridQuestionIndexAdapter);
			final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured size is the
			// size the content asks for. That size is used below to place the popup.
			view.measure(0, 0);
			int popupWidth = view.getMeasuredWidth();
			int popupHeight = view.getMeasuredHeight();
			int[] location = new int[2];

			// 允许点击外部消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置外部可点击
			popupWindow.setOutsideTouchable(true);
			// 获得焦点
			popupWindow.setFocusable(true);
			// 获取控件在屏幕上的位置
			v.getLocationOnScreen(location);
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			// Centres the popup horizontally on the tapped view and places its bottom at the
			// view's top. For a view at x = 0 with width 1080 and a popup 1080 wide, x = 0 + 540 -
			// 540 = 0, and y = view top - popupHeight.
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);

			gv_question_curIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Jumping to a question only moves curIndex and then redraws it in the current
					// mode, so answers already recorded in the arrays are kept.
					curIndex = position;
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
					if (rg_answer.isChecked()) {
						if (data.size() > 0 && data != null) {
							Message msg = Message.obtain();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
						
					} else if (rg_read.isChecked()) {
						if (data.size() > 0 && data != null) {
							Message msg = Message.obtain();
							msg.what = 3;
							mHandler.sendMessage(msg);
						}
					}
				}
			});
			break;
		case R.id.ll_yichu_title:
			// Deletes the current question from the one table that matches the subject and list
			// type, keyed by questionSelect. A -1 result shows the failure toast.
			if (subjectid.equals("1") && titletype.equals("wrong")
					&& dbManager.deleteoneWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
				Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
			}
			if (subjectid.equals("4") && titletype.equals("wrong")
					&& dbManager.deletefourWrongData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
				Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
			}

			if (subjectid.equals("1") && titletype.equals("collect")
					&& dbManager.deleteoneCollectData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
				Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
			}
			if (subjectid.equals("4") && titletype.equals("collect")
					&& dbManager.deletefourCollectData(String.valueOf(data.get(curIndex).questionSelect)) == -1) {
				Toast.makeText(WrongCollectActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * No extra loading happens here, because the questions come from the local database in
	 * initView.
	 */
	protected void initData() {
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A leftward fling of more than 120 pixels moves to the next question, and a rightward one
		// of more than 120 moves to the previous one. Read mode redraws with message 3 and answer
		// mode with message 2.
		if (rg_read.isChecked()) {
			if (e1.getX() - e2.getX() > 120) {
				// The last index is data.size() - 1, so any index above size - 2 is already the
				// last one. With 5 questions, index 4 > 3 shows the toast. With no questions, 0 >
				// -2 also shows it, so nothing is indexed.
				if (curIndex > data.size() - 2) {
					Toast.makeText(WrongCollectActivity.this, "已是最后一题", Toast.LENGTH_SHORT).show();
					return true;
				}

				if (curIndex < data.size() - 1) {
					curIndex++;
				} else {
					curIndex = data.size() - 1;
				}
				// The slide-in animation plays on the content layout before the redraw message is
				// queued.
				myAnimation = AnimationUtils.loadAnimation(WrongCollectActivity.this, R.anim.left_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 3;
				mHandler.sendMessage(msg);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				// Index 0 has no previous question, so a rightward fling there only shows the
				// "first question" toast.
				if (curIndex == 0) {
					Toast.makeText(WrongCollectActivity.this, "已是第一题", Toast.LENGTH_SHORT).show();
					return true;
				}

				if (curIndex > 0) {
					curIndex--;
				} else {
					curIndex = 0;
				}
				myAnimation = AnimationUtils.loadAnimation(WrongCollectActivity.this, R.anim.right_into);
				mLayout.startAnimation(myAnimation);

				Message msg = Message.obtain();
				msg.what = 3;
				mHandler.sendMessage(msg);
				return true;
			}

		}
		// Answer mode uses the same bounds checks as read mode. Only the redraw message (2)
		// differs, so picks recorded in the arrays stay in place.
		if (rg_answer.isChecked()) {
			if (e1.getX() - e2.getX() > 120) {
				if (curIndex > data.size() - 2) {
					Toast.makeText(WrongCollectActivity.this, "已是最后一题", Toast.LENGTH_SHORT).show();
					return true;
				}

				if (curIndex < data.size() - 1) {
					curIndex++;
				} else {
					curIndex = data.size() - 1;
				}
				myAnimation = AnimationUtils.loadAnimation(WrongCollectActivity.this, R.anim.left_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 2;
				mHandler.sendMessage(msg);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				if (curIndex == 0) {
					Toast.makeText(WrongCollectActivity.this, "已是第一题", Toast.LENGTH_SHORT).show();
					return true;
				}

				if (curIndex > 0) {
					curIndex--;
				} else {
					curIndex = 0;
				}
				myAnimation = AnimationUtils.loadAnimation(WrongCollectActivity.this, R.anim.right_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 2;
				mHandler.sendMessage(msg);
				return true;
			}

		}
		// Flings under 120 pixels, or flings made while neither mode is checked, are left
		// unhandled.
		return false;
	}

	/**
	 * The handler is created with the activity on the main thread, so every render message runs on
	 * the UI thread after the code that queued it returns.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Each array is sized to the loaded question count and starts at zero, which marks
				// every question unanswered. Running this case again would wipe all recorded
				// picks.
				mySelect = new int[data.size()];
				myAnswer = new int[data.size()];
				myType = new int[data.size()];
				testAnswer = new int[data.size()];
				oneAnswer = new int[data.size()];
				// ll_select and ll_collect_title get their click handling here, so the question
				// grid popup is only reachable after a render message.
				ll_select.setOnClickListener(WrongCollectActivity.this);
				ll_collect_title.setOnClickListener(WrongCollectActivity.this);
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				tv_current.setText(String.valueOf(curIndex + 1));
				data();
				break;
			case 2:

				// Unlike case 1, this case reuses the existing arrays. data() reads them, so
				// message 1 must have run before this one.
				ll_select.setOnClickListener(WrongCollectActivity.this);
				ll_collect_title.setOnClickListener(WrongCollectActivity.this);
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				tv_current.setText(String.valueOf(curIndex + 1));
				data();
				break;
			case 3:
				// Read mode draws through data_read(), which reads none of the per-question
				// arrays.
				ll_select.setOnClickListener(WrongCollectActivity.this);
				ll_collect_title.setOnClickListener(WrongCollectActivity.this);
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				tv_current.setText(String.valueOf(curIndex + 1));
				data_read();
				break;
			default:
				break;
			}
		};
	};

	public void showForNet(String message) {
		// Shows the base class's progress display with the given message. Its cancel listener does
		// nothing.
		showProgressForNet(WrongCollectActivity.this, message, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}
	
	
	/**
	 * Draws question curIndex in answer mode. An unanswered question gets plain, enabled options.
	 * An answered one is redrawn locked, with the correct-option marker from oneAnswer first and
	 * then the pick from mySelect as a check or a cross.
	 */
	public void data() {
		if (mySelect[curIndex] == 0) {
			// clearCheck fires the option listener, but with no button checked it records nothing.
			rg_answeroptions.clearCheck();
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			enableRadioGroup(rg_answeroptions);
		} else {
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			disableRadioGroup(rg_answeroptions);
			// Restores the correct option that a wrong pick revealed. After a right pick oneAnswer
			// is 0, so nothing is highlighted here.
			switch (oneAnswer[curIndex]) {
			case 1:
				rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				break;
			case 2:
				rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				break;
			case 3:
				rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				break;
			case 4:
				rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				break;
			default:
				break;
			}
			// Paints the user's pick last, so after a wrong pick the chosen option shows the cross
			// while the correct option keeps its highlight.
			switch (mySelect[curIndex]) {
			case 1:
				if (myAnswer[curIndex] == 1) {
					rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				} else if (myAnswer[curIndex] == 2) {
					rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
				}
				break;
			case 2:
				if (myAnswer[curIndex] == 1) {
					rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				} else if (myAnswer[curIndex] == 2) {
					rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
				}
				break;
			case 3:
				if (myAnswer[curIndex] == 1) {
					rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				} else if (myAnswer[curIndex] == 2) {
					rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
				}
				break;
			case 4:
				if (myAnswer[curIndex] == 1) {
					rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
				} else if (myAnswer[curIndex] == 2) {
					rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.x_alt));
				}
				break;
			default:
				break;
			}

		}

		// An empty Analysis path hides the image view. Otherwise the image is loaded into it.
		if (!data.get(curIndex).Analysis.equals("")) {
			iv_pic.setVisibility(View.VISIBLE);
			bitmapUtils.display(iv_pic, data.get(curIndex).Analysis);
		} else {
			iv_pic.setVisibility(View.GONE);
		}
		
		tv_title.setText("第" + String.valueOf(curIndex + 1) + "题:" + data.get(curIndex).questionName);
		// Colours the "第n题:" prefix blue. Its length is 3 characters plus the digit count, so
		// question 7 spans 4 characters, question 42 spans 5 and question 123 spans 6.
		if (curIndex + 1 < 10) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex + 1 >= 10 && curIndex + 1 < 100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex + 1 >= 100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		}

		// Stored for the option listener, which grades the next pick against this letter.
		rb_Option_Answer_str = data.get(curIndex).questionAnswer;

		// Only the single-choice radio group is shown. The checkbox row is hidden for every
		// question.
		ll_rg_group.setVisibility(View.VISIBLE);
		ll_check_box.setVisibility(View.GONE);
		// An option with empty text is hidden, so a two-option question shows only A and B.
		if (data.get(curIndex).optionA.equals(""))
			rb_Option_A.setVisibility(View.GONE);
		else {
			rb_Option_A.setText(data.get(curIndex).optionA);
			rb_Option_A.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionB.equals(""))
			rb_Option_B.setVisibility(View.GONE);
		else {
			rb_Option_B.setText(data.get(curIndex).optionB);
			rb_Option_B.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionC.equals(""))
			rb_Option_C.setVisibility(View.GONE);
		else {
			rb_Option_C.setText(data.get(curIndex).optionC);
			rb_Option_C.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionD.equals(""))
			rb_Option_D.setVisibility(View.GONE);
		else {
			rb_Option_D.setText(data.get(curIndex).optionD);
			rb_Option_D.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Draws question curIndex in read mode. Options are locked and the option whose letter matches
	 * questionAnswer gets the selected drawable. It uses no recorded answers, so it works whether
	 * or not the answer arrays exist.
	 */
	public void data_read() {
		rb_Option_Answer_str = data.get(curIndex).questionAnswer;
		if (!data.get(curIndex).Analysis.equals("")) {
			iv_pic.setVisibility(View.VISIBLE);
			bitmapUtils.display(iv_pic, data.get(curIndex).Analysis);
		} else {
			iv_pic.setVisibility(View.GONE);
		}
		
		
		// The title is built and coloured the same way as in data(), with 4, 5 or 6 blue
		// characters for one-, two- or three-digit numbers.
		tv_title.setText("第" + String.valueOf(curIndex + 1) + "题:" + data.get(curIndex).questionName);
		if (curIndex + 1 < 10) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex + 1 >= 10 && curIndex + 1 < 100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex + 1 >= 100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		}

		ll_rg_group.setVisibility(View.VISIBLE);
		ll_check_box.setVisibility(View.GONE);

		if (data.get(curIndex).optionA.equals(""))
			rb_Option_A.setVisibility(View.GONE);
		else {
			rb_Option_A.setText(data.get(curIndex).optionA);
			rb_Option_A.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionB.equals(""))
			rb_Option_B.setVisibility(View.GONE);
		else {
			rb_Option_B.setText(data.get(curIndex).optionB);
			rb_Option_B.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionC.equals(""))
			rb_Option_C.setVisibility(View.GONE);
		else {
			rb_Option_C.setText(data.get(curIndex).optionC);
			rb_Option_C.setVisibility(View.VISIBLE);
		}
		if (data.get(curIndex).optionD.equals(""))
			rb_Option_D.setVisibility(View.GONE);
		else {
			rb_Option_D.setText(data.get(curIndex).optionD);
			rb_Option_D.setVisibility(View.VISIBLE);
		}
		// Options are locked in read mode, so no pick can be graded while the answer is on show.
		disableRadioGroup(rg_answeroptions);

		// Exactly one option is highlighted and the other three are reset. A letter outside "A" to
		// "D" leaves the drawables as they were.
		if (rb_Option_Answer_str.equals("A")) {
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		} else if (rb_Option_Answer_str.equals("B")) {
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		} else if (rb_Option_Answer_str.equals("C")) {
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		} else if (rb_Option_Answer_str.equals("D")) {
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
		}

	}

	/**
	 * Disables each child button, not the group itself, which blocks further taps on the options.
	 */
	public void disableRadioGroup(RadioGroup testRadioGroup) {
		for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
			testRadioGroup.getChildAt(i).setEnabled(false);
		}
	}

	/**
	 * Re-enables every child so an unanswered question can take a pick.
	 */
	public void enableRadioGroup(RadioGroup testRadioGroup) {
		for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
			testRadioGroup.getChildAt(i).setEnabled(true);
		}
	}

	/**
	 * Width in pixels of the default display, read from Display.getSize.
	 */
	public int getScreenWidth() {
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		return point.x;
	}

	/**
	 * Height in pixels of the default display. The question grid popup sizes itself from this
	 * value.
	 */
	public int getScreenHeight() {
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		return point.y;
	}
	
	//加载科目一错题
	public void onedelect() {
		// Reads subject one's wrong-answer records. A null result shows the "no data" toast and
		// loads nothing. An empty array also loads nothing but shows no toast.
		ErrorQuestionInfo[] errorQuestionInfos = dbManager.queryOneAllData();

		if (errorQuestionInfos == null) {
			Toast.makeText(WrongCollectActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
				ErrorQuestion errorQuestion = new ErrorQuestion();
				// The map copies six fields of the record into one_delectdata.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", errorQuestionInfos[i].questionName);
				map.put("type", errorQuestionInfos[i].questionType);
				map.put("answer", errorQuestionInfos[i].questionAnswer);
				map.put("isright", errorQuestionInfos[i].isRight);
				map.put("selected", errorQuestionInfos[i].questionSelect);
				map.put("analysis", errorQuestionInfos[i].Analysis);
				one_delectdata.add(map);

				// Every field the renderers use is copied into a new ErrorQuestion appended to
				// data, so the list order follows the query order.
				errorQuestion.setQuestionName(errorQuestionInfos[i].questionName);
				errorQuestion.setQuestionType(errorQuestionInfos[i].questionType);
				errorQuestion.setQuestionAnswer(errorQuestionInfos[i].questionAnswer);
				errorQuestion.setQuestionSelect(errorQuestionInfos[i].questionSelect);
				errorQuestion.setIsRight(errorQuestionInfos[i].isRight);
				errorQuestion.setAnalysis(errorQuestionInfos[i].Analysis);
				errorQuestion.setOptionA(errorQuestionInfos[i].optionA);
				errorQuestion.setOptionB(errorQuestionInfos[i].optionB);
				errorQuestion.setOptionC(errorQuestionInfos[i].optionC);
				errorQuestion.setOptionD(errorQuestionInfos[i].optionD);
				errorQuestion.setOptionE(errorQuestionInfos[i].optionE);
				errorQuestion.setOptionType(errorQuestionInfos[i].optionType);

				data.add(errorQuestion);
			}
		}
	}
	
	//加载科目四错题
	public void fordelect() {
		// Same conversion as onedelect, applied to subject four's wrong-answer records.
		ErrorQuestionInfo[] errorQuestionInfos = dbManager.queryFourAllData();

		if (errorQuestionInfos == null) {
			Toast.makeText(WrongCollectActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
				ErrorQuestion errorQuestion = new ErrorQuestion();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", errorQuestionInfos[i].questionName);
				map.put("type", errorQuestionInfos[i].questionType);
				map.put("answer", errorQuestionInfos[i].questionAnswer);
				map.put("isright", errorQuestionInfos[i].isRight);
				map.put("selected", errorQuestionInfos[i].questionSelect);
				map.put("analysis", errorQuestionInfos[i].Analysis);
				one_delectdata.add(map);

				errorQuestion.setQuestionName(errorQuestionInfos[i].questionName);
				errorQuestion.setQuestionType(errorQuestionInfos[i].questionType);
				errorQuestion.setQuestionAnswer(errorQuestionInfos[i].questionAnswer);
				errorQuestion.setQuestionSelect(errorQuestionInfos[i].questionSelect);
				errorQuestion.setIsRight(errorQuestionInfos[i].isRight);
				errorQuestion.setAnalysis(errorQuestionInfos[i].Analysis);
				errorQuestion.setOptionA(errorQuestionInfos[i].optionA);
				errorQuestion.setOptionB(errorQuestionInfos[i].optionB);
				errorQuestion.setOptionC(errorQuestionInfos[i].optionC);
				errorQuestion.setOptionD(errorQuestionInfos[i].optionD);
				errorQuestion.setOptionE(errorQuestionInfos[i].optionE);
				errorQuestion.setOptionType(errorQuestionInfos[i].optionType);
				data.add(errorQuestion);
			}
		}
	}
	
	//加载科目一收藏
	public void oneCollect() {
		// Collected records arrive as CollectQuestionInfo and are converted field by field into
		// ErrorQuestion, so the renderers and the option listener handle both lists the same way.
		CollectQuestionInfo[] errorQuestionInfos = dbManager.queryOneCollectAllData();

		if (errorQuestionInfos == null) {
			Toast.makeText(WrongCollectActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
				ErrorQuestion errorQuestion = new ErrorQuestion();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", errorQuestionInfos[i].questionName);
				map.put("type", errorQuestionInfos[i].questionType);
				map.put("answer", errorQuestionInfos[i].questionAnswer);
				map.put("isright", errorQuestionInfos[i].isRight);
				map.put("selected", errorQuestionInfos[i].questionSelect);
				map.put("analysis", errorQuestionInfos[i].Analysis);
				one_delectdata.add(map);

				errorQuestion.setQuestionName(errorQuestionInfos[i].questionName);
				errorQuestion.setQuestionType(errorQuestionInfos[i].questionType);
				errorQuestion.setQuestionAnswer(errorQuestionInfos[i].questionAnswer);
				errorQuestion.setQuestionSelect(errorQuestionInfos[i].questionSelect);
				errorQuestion.setIsRight(errorQuestionInfos[i].isRight);
				errorQuestion.setAnalysis(errorQuestionInfos[i].Analysis);
				errorQuestion.setOptionA(errorQuestionInfos[i].optionA);
				errorQuestion.setOptionB(errorQuestionInfos[i].optionB);
				errorQuestion.setOptionC(errorQuestionInfos[i].optionC);
				errorQuestion.setOptionD(errorQuestionInfos[i].optionD);
				errorQuestion.setOptionE(errorQuestionInfos[i].optionE);
				errorQuestion.setOptionType(errorQuestionInfos[i].optionType);

				data.add(errorQuestion);
			}
		}
	}
	
	//加载科目四收藏
	public void fourCollect() {
		// Same conversion as oneCollect, applied to subject four's collected records.
		CollectQuestionInfo[] errorQuestionInfos = dbManager.queryFourCollectAllData();

		if (errorQuestionInfos == null) {
			Toast.makeText(WrongCollectActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
				ErrorQuestion errorQuestion = new ErrorQuestion();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", errorQuestionInfos[i].questionName);
				map.put("type", errorQuestionInfos[i].questionType);
				map.put("answer", errorQuestionInfos[i].questionAnswer);
				map.put("isright", errorQuestionInfos[i].isRight);
				map.put("selected", errorQuestionInfos[i].questionSelect);
				map.put("analysis", errorQuestionInfos[i].Analysis);
				one_delectdata.add(map);

				errorQuestion.setQuestionName(errorQuestionInfos[i].questionName);
				errorQuestion.setQuestionType(errorQuestionInfos[i].questionType);
				errorQuestion.setQuestionAnswer(errorQuestionInfos[i].questionAnswer);
				errorQuestion.setQuestionSelect(errorQuestionInfos[i].questionSelect);
				errorQuestion.setIsRight(errorQuestionInfos[i].isRight);
				errorQuestion.setAnalysis(errorQuestionInfos[i].Analysis);
				errorQuestion.setOptionA(errorQuestionInfos[i].optionA);
				errorQuestion.setOptionB(errorQuestionInfos[i].optionB);
				errorQuestion.setOptionC(errorQuestionInfos[i].optionC);
				errorQuestion.setOptionD(errorQuestionInfos[i].optionD);
				errorQuestion.setOptionE(errorQuestionInfos[i].optionE);
				errorQuestion.setOptionType(errorQuestionInfos[i].optionType);
				data.add(errorQuestion);
			}
		}
	}

}
