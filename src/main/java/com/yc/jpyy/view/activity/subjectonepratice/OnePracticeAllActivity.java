/*
 * Shows a list of multiple-choice questions fetched from the server one at a time, either in a
 * practice mode that grades each choice on the spot or in a read mode that only shows the correct
 * option. initView reads the intent extras and starts the request. doRequestSuccess stores the
 * list in data and posts message 1 to mHandler, which sizes the per-question arrays and draws
 * through data(). The mode buttons, horizontal flings and a question-number grid popup change
 * curIndex and post message 2 or 3 to redraw. Wrong answers and favourites go into DBManager
 * tables chosen by subjectid "1" or "3".
 */
package com.yc.jpyy.view.activity.subjectonepratice;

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
import com.yc.jpyy.control.GetquestionListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.activity.ScaleImageDetailActivity;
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

/**
 * @des 全部习题
 */
public class OnePracticeAllActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {
	/**
	 * Loads the current question's picture into iv_pic from its ImagePath; used by both data() and
	 * data_read().
	 */
	private BitmapUtils bitmapUtils;
	private LinearLayout ll_answer_explain;
	private TextView tv_answer_explain;
	private Button btn_sumbit;
	private TextView tipcount;
	private ImageView iv_pic;
	private TextView tv_title;
	private RadioGroup rg_answeroptions;
	private RadioButton rb_Option_A;
	private RadioButton rb_Option_B;
	private RadioButton rb_Option_C;
	private RadioButton rb_Option_D;
	private CheckBox cb_Option_A;
	private CheckBox cb_Option_B;
	private CheckBox cb_Option_C;
	private CheckBox cb_Option_D;
	private LinearLayout ll_check_box;
	private LinearLayout ll_questioncount;
	private LinearLayout ll_dibu;
	private LinearLayout ll_rg_group;
	private TextView tv_wrong;
	private ImageView top_back;
	private TextView tv_right;
	private TextView tv_current;
	private TextView tv_all;
	private Button tv_handExamPaper;
	private Button tv_lasttopic;
	private Button tv_nexttopic;
	private TextView tv_shoucang;
	private LinearLayout ll_select;
	private RadioGroup rg_check;
	private RadioButton rg_answer;
	private RadioButton rg_read;
	private ImageView img_view;
	private LinearLayout ll_yichu_title;
	private LinearLayout ll_collect_title;
	private GridView gv_question_curIndex;
	/**
	 * A new adapter is built each time the question grid popup opens, from a fresh list of
	 * numbers.
	 */
	private GridQuestionIndexAdapter2 mGridQuestionIndexAdapter;
	/**
	 * Reloaded on every fling: left_into when moving to the next question, right_into when moving
	 * to the previous one.
	 */
	private Animation myAnimation;
	/**
	 * Root layout that the fling animations run on while the handler redraws the question inside
	 * it.
	 */
	private LinearLayout mLayout;
	/**
	 * Intent extras that HttpRequset copies onto the request control; subjectid also picks the
	 * local tables, "1" or "3", and any other value skips all database work and leaves the
	 * favourite icon unchanged.
	 */
	private String secondmark,drivetype,subjectid,studytype;
	private DBManager dbManager;
	/**
	 * Only collectQuestion writes this field; onClick and data() use local variables of the same
	 * name instead.
	 */
	private CollectQuestionInfo[] queryOneCollectData;
	private Intent intent;
	/**
	 * ImagePath, questionId, QuestionsName, type and formatTime are scratch copies; wrongTitle and
	 * collectQuestion fill the first four from the current question before building a database
	 * record.
	 */
	private String ImagePath,questionId;
	private String QuestionsName,type,formatTime;
	private GestureDetector gestureDetector = null;

	private int rightCount = 0; // 正确题目个数
	private int wrongCount = 0; // 错误题目个数
	/**
	 * Zero-based index into data and into every per-question array; each on-screen number adds one
	 * to it.
	 */
	private int curIndex = 0;// 当前正在做的题目index
	/**
	 * These two lists are filled only by oneCollect and fourCollect, which append to them and
	 * never clear them.
	 */
	private List<Map<String, Object>> one_delectdata = new ArrayList<Map<String, Object>>();
	private List<ErrorQuestion> data_title = new ArrayList<ErrorQuestion>();// 储存考试题目信息
	/**
	 * 0 means unanswered, which makes data() re-enable the options; 1 to 4 record that option A to
	 * D was chosen, and a nonzero value stops a second event for the same option from being
	 * counted again.
	 */
	int[] mySelect = null;// 考生做过的选项信息
	/**
	 * 1 after a correct choice, 2 after a wrong one, 0 while the question is unanswered.
	 */
	int[] myAnswer = null;// 考生的作答情况，用以显示考生答案是否正确
	/**
	 * Set to 1 for a question whose type is "0" and to 2 for type "1", at the moment the question
	 * is answered.
	 */
	int[] myType = null;// 该题的类型
	int[] testAnswer = null;
	/**
	 * 0 when the user chose correctly; otherwise the position, 1 to 4, of the correct option, so
	 * data() can mark it again when the question is revisited.
	 */
	int[] oneAnswer = null;
	/**
	 * IsAnswer flags of the shown options, where "1" marks the correct one. data() and data_read()
	 * assign them and the option listener grades against them; they stay null until the first
	 * question is drawn.
	 */
	private String rb_Option_A_str = null;
	private String rb_Option_B_str = null;
	private String rb_Option_C_str = null;
	private String rb_Option_D_str = null;
	
	/**
	 * These start as empty strings rather than null, so the equals checks in wrongTitle and
	 * collectQuestion can run before a question has filled them.
	 */
	private String IsAnswerA="";
	private String IsAnswerB="";
	private String QuestionA="";
	private String QuestionB="";
	private String IsAnswerC="";
	private String IsAnswerD="";
	private String QuestionC="";
	private String QuestionD="";
	/**
	 * Network request for the question list; HttpRequset builds a new one on each call.
	 */
	private GetquestionListInfoControl mGetquestionListInfoControl;
	/**
	 * Null until doRequestSuccess assigns it; every screen update indexes it with curIndex.
	 */
	private List<GetquestionListInfoBean.GetquestionList> data;
	/**
	 * Options of the question on screen, reassigned by each call to data() or data_read().
	 */
	private List<GetquestionListInfoBean.GetquestionList.Questionitems> listCounts;
	
	/**
	 * Runs on the main thread. Message 1 carries a fresh server result, 2 redraws the current
	 * question in practice mode, and 3 redraws it in read mode. Every redraw indexes data with
	 * curIndex, so data must be set before any of these messages arrives, and 2 and 3 do nothing
	 * until message 1 has built the arrays.
	 */
	@SuppressLint({ "HandlerLeak", "UseValueOf" })
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The progress dialog from showForNet is closed first, so it also goes away when
				// the list comes back empty.
				cancleProgress();
				// An empty list leaves the arrays null, so messages 2 and 3, the option listener
				// and the flings below do nothing.
				if (data == null || data.isEmpty()) {
					Toast.makeText(OnePracticeAllActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					break;
				}
				// New arrays start all zero, which means every question is unanswered. They are
				// built only here, so any later success message would wipe all recorded answers
				// and marks.
				mySelect = new int[data.size()];
				myAnswer = new int[data.size()];
				myType = new int[data.size()];
				testAnswer = new int[data.size()];
				oneAnswer = new int[data.size()];
				// These listeners are attached here rather than in initAction, so the grid and
				// favourite buttons do nothing until there is a list to index.
				ll_select.setOnClickListener(OnePracticeAllActivity.this);
				ll_collect_title.setOnClickListener(OnePracticeAllActivity.this);
				// 刷新数据
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				// curIndex keeps its current value; the counter shows it one-based.
				tv_current.setText(String.valueOf(curIndex+1));
				// Message 1 always draws through data(), the practice-mode renderer, whichever
				// mode button is checked.
				data();
				break;
			case 2:
				if (mySelect == null) {
					break;
				}
				ll_select.setOnClickListener(OnePracticeAllActivity.this);
				ll_collect_title.setOnClickListener(OnePracticeAllActivity.this);
				// 刷新数据
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				tv_current.setText(String.valueOf(curIndex+1));
				data();
				break;
			case 3:
				if (mySelect == null) {
					break;
				}
				ll_select.setOnClickListener(OnePracticeAllActivity.this);
				ll_collect_title.setOnClickListener(OnePracticeAllActivity.this);
				// 刷新数据
				ll_dibu.setVisibility(View.VISIBLE);
				tv_all.setText(String.valueOf(data.size()));
				tv_current.setText(String.valueOf(curIndex+1));
				// data_read() does not touch the favourite icon, so the icon keeps whatever the
				// last practice-mode draw set.
				data_read();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so any view lookups made during the base
		// onCreate can already resolve.
		setContentView(R.layout.activity_practice_test_select);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The extras must be read before HttpRequset below, because it copies them onto the
		// request; reversing the order would send null parameters.
		intent = getIntent();
		secondmark = intent.getStringExtra("secondmark");
		subjectid = intent.getStringExtra("subjectid");
		drivetype = intent.getStringExtra("drivetype");
		studytype = intent.getStringExtra("studytype");
		// The activity is its own gesture listener; onTouchEvent feeds this detector, which in
		// turn calls onFling.
		gestureDetector = new GestureDetector(this);
		bitmapUtils = new BitmapUtils(this);
		dbManager = new DBManager(OnePracticeAllActivity.this);
		// The database is opened once here, and every later query, insert and delete in this class
		// goes through this instance.
		dbManager.openDB();
		// The request starts before the views below are looked up. This works because the result
		// reaches the screen only through mHandler, whose messages run on the main thread after
		// initView has returned.
		HttpRequset();
		mLayout = (LinearLayout) this.findViewById(R.id.layout);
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
		ll_yichu_title = (LinearLayout) findViewById(R.id.ll_yichu_title);
		ll_yichu_title.setVisibility(View.GONE);
	}

	/**
	 * 手势处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void initAction() {
		// Only the image and back button are wired here; the grid and favourite buttons are wired
		// once message 1 arrives.
		iv_pic.setOnClickListener(this);
		top_back.setOnClickListener(this);
		// Switching mode only redraws the current question: practice posts 2 and read posts 3.
		// Recorded answers are untouched, so returning to practice mode shows the earlier marks
		// again.
		rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == rg_answer.getId()){
					Message msg = Message.obtain();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}else if(checkedId == rg_read.getId()){
					Message msg = Message.obtain();
					msg.what = 3;
					mHandler.sendMessage(msg);
				}
				
			}
		});
		
		// Grades a choice in practice mode. It also fires when data() calls clearCheck; with no
		// button checked, none of the branches below match, so that call changes nothing.
		rg_answeroptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@SuppressLint("UseValueOf")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// No question is shown until message 1 has built the arrays.
				if (mySelect == null) {
					return;
				}
				// Each branch needs both its button checked and a different option recorded, so a
				// repeat event for an option already recorded neither recounts nor regrades.
				if (rb_Option_A.isChecked() && mySelect[curIndex] != 1) {
					mySelect[curIndex] = 1;
					// Correct choice: the tick goes on the chosen option itself and oneAnswer
					// stays 0, because there is no separate correct option to show.
					if (rb_Option_A_str .equals("1")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						tv_right.setText((new Integer(rightCount)).toString());
						disableRadioGroup(rg_answeroptions);
						oneAnswer[curIndex] = 0;
						rb_Option_A.setButtonDrawable(getResources()
								.getDrawable(
										R.drawable.bxfile_list_checkbox_selected));
						
					} else {
						// Wrong choice: the error is counted and stored, then A to D are scanned
						// in order for the first option flagged "1". That option gets the tick and
						// its position goes into oneAnswer, and the chosen option gets a cross.
						// Example: choosing A when C is correct sets oneAnswer to 3, ticks C and
						// crosses A.
						myAnswer[curIndex] = 2;
						wrongCount++;
						tv_wrong.setText((new Integer(wrongCount)).toString());
						//错题加入错题库
						wrongTitle();
						if(rb_Option_A_str.equals("1")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected)); 
							oneAnswer[curIndex] = 1;
						}else if(rb_Option_B_str.equals("1")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 2;
						}else if(rb_Option_C_str.equals("1")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 3;
						}else if(rb_Option_D_str.equals("1")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 4;
						}
						disableRadioGroup(rg_answeroptions);
						// The cross is set after the correct option has been ticked, so the chosen
						// option ends up crossed.
						rb_Option_A.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					
					}
					// The type is recorded here because myType is filled only when a question is
					// answered.
					if (data.get(curIndex).type
							.equals("0")) {
						myType[curIndex] = 1;
					} else if (data.get(curIndex).type
							.equals("1")) {
						myType[curIndex] = 2;
					}

				} else if (rb_Option_B.isChecked()
						&& mySelect[curIndex] != 2) {
					// Same steps as for option A, with 2 recorded as the choice and the cross
					// placed on B.
					mySelect[curIndex] = 2;
					if (rb_Option_B_str .equals("1")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex] = 0;
						tv_right.setText((new Integer(rightCount)).toString());
						rb_Option_B.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected)); 
						disableRadioGroup(rg_answeroptions);
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						//错题加入错题库
						wrongTitle();
						tv_wrong.setText((new Integer(wrongCount)).toString());
						if(rb_Option_A_str.equals("1")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));	
							oneAnswer[curIndex] = 1;
						}else if(rb_Option_B_str.equals("1")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 2;
						}else if(rb_Option_C_str.equals("1")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 3;
						}else if(rb_Option_D_str.equals("1")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_B.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
						
					}
					if (data.get(curIndex).type
							.equals("0")) {
						myType[curIndex] = 1;
					} else if (data.get(curIndex).type
							.equals("1")) {
						myType[curIndex] = 2;
					}
				} else if (rb_Option_C.isChecked()
						&& mySelect[curIndex] != 3) {
					// Same steps as for option A, with 3 recorded as the choice and the cross
					// placed on C.
					mySelect[curIndex] = 3;
					if (rb_Option_C_str .equals("1")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex] = 0;
						tv_right.setText((new Integer(rightCount)).toString());
						rb_Option_C.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected));
						disableRadioGroup(rg_answeroptions);
						
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						//错题加入错题库
						wrongTitle();
						tv_wrong.setText((new Integer(wrongCount)).toString());
						if(rb_Option_A_str.equals("1")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected)); 
							oneAnswer[curIndex] = 1;
						}else if(rb_Option_B_str.equals("1")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 2;
						}else if(rb_Option_C_str.equals("1")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 3;
						}else if(rb_Option_D_str.equals("1")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_C.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					
					}
					if (data.get(curIndex).type
							.equals("0")) {
						myType[curIndex] = 1;
					} else if (data.get(curIndex).type
							.equals("1")) {
						myType[curIndex] = 2;
					}
				} else if (rb_Option_D.isChecked()
						&& mySelect[curIndex] != 4) {
					// Same steps as for option A, with 4 recorded as the choice and the cross
					// placed on D.
					mySelect[curIndex] = 4;
					if (rb_Option_D_str .equals("1")) {
						myAnswer[curIndex] = 1;
						rightCount++;
						oneAnswer[curIndex] = 0;
						tv_right.setText((new Integer(rightCount)).toString());
						disableRadioGroup(rg_answeroptions);
						rb_Option_D.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected));
						
					} else {
						myAnswer[curIndex] = 2;
						wrongCount++;
						//错题加入错题库
						wrongTitle();
						tv_wrong.setText((new Integer(wrongCount)).toString());
						if(rb_Option_A_str.equals("1")) {
							rb_Option_A.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected)); 
							oneAnswer[curIndex] = 1;
						}else if(rb_Option_B_str.equals("1")) {
							rb_Option_B.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 2;
						}else if(rb_Option_C_str.equals("1")) {
							rb_Option_C.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 3;
						}else if(rb_Option_D_str.equals("1")) {
							rb_Option_D.setButtonDrawable(getResources().getDrawable(
									R.drawable.bxfile_list_checkbox_selected));
							oneAnswer[curIndex] = 4;
						}
						disableRadioGroup(rg_answeroptions);
						rb_Option_D.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					
					}
					if (data.get(curIndex).type
							.equals("0")) {
						myType[curIndex] = 1;
					} else if (data.get(curIndex).type
							.equals("1")) {
						myType[curIndex] = 2;
					}

				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pic:
			// 图片
			Intent intent = new Intent(this, ScaleImageDetailActivity.class);
			// iv_pic is visible only when the current question's path is non-empty, because data()
			// and data_read() hide it otherwise.
			intent.putExtra("imgPic", data.get(curIndex).ImagePath);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			break;
		case R.id.top_back:
			finish();
			break;
		case R.id.ll_select:
			// One label per question, "1" to data.size(), so a grid position equals the zero-based
			// question index. With three questions the labels are "1", "2" and "3".
			List<String> titles = new ArrayList<String>();
			for (int i = 1; i < data.size() + 1; i++) {
				titles.add(String.valueOf(i));
			}
			View view = LayoutInflater.from(OnePracticeAllActivity.this).inflate(R.layout.layout_popupwindow, null);
			gv_question_curIndex = (GridView) view.findViewById(R.id.gv_question_index);
			// 设置gridview的高度
			ViewGroup.LayoutParams lp = gv_question_curIndex.getLayoutParams();
			// Two thirds of the screen height, using integer division first: a 1920-pixel screen
			// gives 1920 / 3 = 640 and then 1280.
			lp.height = 2 * (getScreenHeight() / 3);
			gv_question_curIndex.setLayoutParams(lp);

			// gridview设置适配器
			mGridQuestionIndexAdapter = new GridQuestionIndexAdapter2(OnePracticeAllActivity.this, titles);
			gv_question_curIndex.setAdapter(mGridQuestionIndexAdapter);

			// 创建PopupWindow
			final PopupWindow popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A measure spec of 0 is UNSPECIFIED for both axes, so the measured width and height
			// are the content's natural size, used below to place the popup.
			view.measure(0, 0);
			// 获取popupwindow的宽度和高度
			int popupWidth = view.getMeasuredWidth();
			int popupHeight = view.getMeasuredHeight();
			int[] location = new int[2];
			// A background drawable is set so the window can be closed by touching outside it,
			// together with the outside-touchable and focusable flags.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			// 获取v在整个屏幕内的坐标
			v.getLocationOnScreen(location);
			// 设置popupwindow显示的位置
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			// The popup is centred horizontally on the tapped view and placed so its top sits
			// popupHeight above the view. Example: view at x=40, y=1500 and width 300, popup 500
			// by 800, gives x = 40 + 150 - 250 = -60 and y = 700.
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
					+ v.getWidth() / 2 - popupWidth / 2,
					location[1] - popupHeight);
			gv_question_curIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The chosen position becomes the question index directly. The redraw follows
					// the checked mode; if neither mode button is checked, the index changes but
					// nothing is redrawn.
					curIndex = position;
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
					if(rg_answer.isChecked()){
						Message msg = Message.obtain();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}else if(rg_read.isChecked()){
						Message msg = Message.obtain();
						msg.what = 3;
						mHandler.sendMessage(msg);
					}
				}
			});
			break;
		case R.id.ll_collect_title:
			// 收藏或取消收藏
			if (subjectid.equals("1")) {
				CollectQuestionInfo[] queryOneCollectData = dbManager.queryOneCollectData(data.get(curIndex).Id);
				if (queryOneCollectData == null) {
					img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
					collectQuestion();
				}else{
					cancleColect();
				}
			}else if (subjectid.equals("3")) {
				CollectQuestionInfo[] queryOneCollectData = dbManager.queryFourCollectData(data.get(curIndex).Id);
				if (queryOneCollectData == null) {
					img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
					collectQuestion();
				}else{
					// In this branch the icon is set to on before cancleColect, which then sets it
					// to off.
					img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
					cancleColect();
				}
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Nothing is loaded here; the question list arrives through HttpRequset, which initView calls.
	 */
	@Override
	protected void initData() {
	}

	public void HttpRequset() {
		// The query fields must be set on the control before doRequest, so they are copied from
		// the intent extras just above the call.
		mGetquestionListInfoControl = new GetquestionListInfoControl(OnePracticeAllActivity.this);
		mGetquestionListInfoControl.drivetype = drivetype;
		mGetquestionListInfoControl.subjectid = subjectid;
		mGetquestionListInfoControl.studytype = studytype;
		mGetquestionListInfoControl.parmtype = secondmark;
		// This dialog is closed by cancleProgress when message 1 is handled.
		showForNet("获取中。。。");
		mGetquestionListInfoControl.doRequest();
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// Responses that are null or carry another control code are ignored, so only this
		// question-list request updates data.
		if (mBaseBean != null && mBaseBean.mControlCode == BaseBean.ControlCode.GetquestionListInfoControl) {
			GetquestionListInfoBean questionBean = (GetquestionListInfoBean) mBaseBean;
			data = questionBean.data;
			// The view work is handed to mHandler, so it runs on the main thread whichever thread
			// delivers this callback.
			Message msg = Message.obtain();
			msg.what =1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * The remaining gesture callbacks return false or do nothing, so only flings act on touches.
	 */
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
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	/**
	 * 手势滑动操作
	 */
	@SuppressLint("UseValueOf")
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Nothing to move through until message 1 has built the arrays.
		if (mySelect == null) {
			return false;
		}
		//阅读模式
		if (rg_read.isChecked()) {
			// 向左滑动
			if (e1.getX() - e2.getX() > 120) {
				// A left swipe means the touch ended more than 120 px left of where it began.
				// curIndex > size - 2 is true only on the last question: with 10 questions, index
				// 9 > 8 shows the toast, while index 8 moves on to 9.
				if (curIndex > data.size()-1-1) {
					Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show();
					return true;
				}
				
				// The guard above already stops at the last question, so this step only ever
				// increments; the else branch pins the index to the last one.
				if (curIndex < data.size() - 1) {
					curIndex++;
				} else {
					curIndex = data.size() - 1;
				}				
				// The slide animation runs on mLayout while message 3 redraws the new question in
				// read mode.
				myAnimation = AnimationUtils.loadAnimation(this, R.anim.left_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 3;
				mHandler.sendMessage(msg);
				return true;
			}
			// 向右滑动
			if (e1.getX() - e2.getX() < -120) {
				// A right swipe, ending more than 120 px right of where it began, stops at index 0
				// with a toast instead of going below zero.
				if (curIndex == 0) {
					Toast.makeText(this, "已是第一题", Toast.LENGTH_SHORT).show();
					return true;
				}
				if (curIndex > 0) {
					curIndex--;
				} else {
					curIndex = 0;
				}
				myAnimation = AnimationUtils.loadAnimation(this, R.anim.right_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 3;
				mHandler.sendMessage(msg);
				return true;
			}
		} 
		//练习模式
		if (rg_answer.isChecked()) {
			// 向左滑动
			if (e1.getX() - e2.getX() > 120) {
				// Practice mode uses the same bounds as read mode but posts message 2, so saved
				// choices and marks are restored through data().
				if (curIndex > data.size()-1-1) {
					Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show();
					return true;
				} 
				
				if (curIndex < data.size() - 1) {
					curIndex++;
				} else {
					curIndex = data.size() - 1;
				}
				myAnimation = AnimationUtils.loadAnimation(this, R.anim.left_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 2;
				mHandler.sendMessage(msg);
				return true;
			}
			// 向右滑动
			if (e1.getX() - e2.getX() < -120) {
				if (curIndex == 0) {
					Toast.makeText(this, "已是第一题", Toast.LENGTH_SHORT).show();
					return true;
				}
				if (curIndex > 0) {
					curIndex--;
				} else {
					curIndex = 0;
				}
				myAnimation = AnimationUtils.loadAnimation(this, R.anim.right_into);
				mLayout.startAnimation(myAnimation);
				Message msg = Message.obtain();
				msg.what = 2;
				mHandler.sendMessage(msg);
				return true;
			}
		}
		
		// A fling is left unconsumed when neither mode is checked or the horizontal travel is 120
		// px or less; vertical travel and velocity are never looked at.
		return false;
	}
	public void showForNet(String message) {
		// The cancel listener has an empty body, so cancelling the dialog takes no action of its
		// own here.
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
			}
		});
	}

	@SuppressLint("NewApi")
	public void data() {
		// The heart icon shows whether the current question's Id is already in the favourites
		// table for subject "1" or "3".
		if (subjectid.equals("1")) {
			CollectQuestionInfo[] queryOneCollectData = dbManager.queryOneCollectData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
			} else {
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
			}
		} else if (subjectid.equals("3")) {
			CollectQuestionInfo[] queryOneCollectData = dbManager.queryFourCollectData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
			} else {
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
			}
		}
		// Unanswered: clearing the check fires the option listener with nothing checked, which
		// does nothing. The icons are reset and the options re-enabled so the question can be
		// answered.
		if (mySelect[curIndex] == 0) {
				rg_answeroptions.clearCheck();
				rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				enableRadioGroup(rg_answeroptions);
		} else {
				
				// Answered: the icons are reset and the options disabled. Then the correct option
				// is ticked from oneAnswer, and the chosen option is drawn from mySelect and
				// myAnswer. Example: B chosen wrongly with D correct ticks D and crosses B; A
				// chosen correctly leaves oneAnswer 0, so only A is ticked.
				rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
				disableRadioGroup(rg_answeroptions);
				switch (oneAnswer[curIndex]) {
				case 1:
					rb_Option_A.setButtonDrawable(getResources().getDrawable(
							R.drawable.bxfile_list_checkbox_selected));
					break;
				case 2:
					rb_Option_B.setButtonDrawable(getResources().getDrawable(
							R.drawable.bxfile_list_checkbox_selected));
					break;
				case 3:
					rb_Option_C.setButtonDrawable(getResources().getDrawable(
							R.drawable.bxfile_list_checkbox_selected));
					break;
				case 4:
					rb_Option_D.setButtonDrawable(getResources().getDrawable(
							R.drawable.bxfile_list_checkbox_selected));
					break;
				default:
					break;
				}
				switch (mySelect[curIndex]) {
				
				case 1:
					if (myAnswer[curIndex] == 1) {
						rb_Option_A.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected)); 
					} else if (myAnswer[curIndex] == 2){
						rb_Option_A.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					}
					break;
				case 2:
					if (myAnswer[curIndex] == 1) {
						rb_Option_B.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected));
					} else if (myAnswer[curIndex] == 2){
						rb_Option_B.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					}
					break;
				case 3:
					if (myAnswer[curIndex] == 1) {
						rb_Option_C.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected));
					} else if (myAnswer[curIndex] == 2){
						rb_Option_C.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					}
					break;
				case 4:
					if (myAnswer[curIndex] == 1) {
						rb_Option_D.setButtonDrawable(getResources().getDrawable(
								R.drawable.bxfile_list_checkbox_selected));
					} else if(myAnswer[curIndex] == 2){
						rb_Option_D.setButtonDrawable(getResources().getDrawable(
								R.drawable.x_alt));
					}
					break;
				default:
					break;
				
				}
		}
			// The options list is refreshed here because the option loops below and later grading
			// depend on the current question.
			listCounts = data.get(curIndex).questionitems;
			// 设置图片
			if (!data.get(curIndex).ImagePath.equals("")) {
				iv_pic.setVisibility(View.VISIBLE);
				bitmapUtils.display(iv_pic, data.get(curIndex).ImagePath);
			} else {
				iv_pic.setVisibility(View.GONE);
			}
			// 题目
			tv_title.setText("第" + String.valueOf(curIndex+1)+ "题:"+ data.get(curIndex).QuestionsName);
			// Colours the "第n题:" prefix, whose length grows with the digits of n: question 1 gives
			// four characters, span [0,4); question 10 gives five, span [0,5); question 100 gives
			// six, span [0,6).
			if (curIndex+1 < 10) {
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
				SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
				builder1.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_title.setText(builder1);
			} else if (curIndex+1 >=10 && curIndex+1 <100) {
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
				SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
				builder1.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_title.setText(builder1);
			} else if (curIndex+1 >= 100) {
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
				SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
				builder1.setSpan(blueSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_title.setText(builder1);
			}
			// 选项
			if (data.get(curIndex).type.equals("0")) {
				ll_rg_group.setVisibility(View.VISIBLE);
				ll_check_box.setVisibility(View.GONE);
				// The loop body does the same work on every pass, chosen by the list size; a size
				// other than 2, 3 or 4 leaves the buttons and answer flags unchanged.
				for (int i = 0; i < listCounts.size(); i++) {
					if (listCounts.size() == 2) {
							// With two options, C and D are hidden and their answer flags are not
							// reassigned.
							rb_Option_A.setVisibility(View.VISIBLE);
							rb_Option_B.setVisibility(View.VISIBLE);
							rb_Option_C.setVisibility(View.GONE);
							rb_Option_D.setVisibility(View.GONE);
							rb_Option_A.setText(listCounts.get(0).QuestionItem);
							rb_Option_B.setText(listCounts.get(1).QuestionItem);
							rb_Option_A_str = listCounts.get(0).IsAnswer;
							rb_Option_B_str = listCounts.get(1).IsAnswer;
						
					
					} else if (listCounts.size() == 3) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.VISIBLE);
						rb_Option_D.setVisibility(View.GONE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_C.setText(listCounts.get(2).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
						rb_Option_C_str = listCounts.get(2).IsAnswer;
					} else if (listCounts.size() == 4) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.VISIBLE);
						rb_Option_D.setVisibility(View.VISIBLE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_C.setText(listCounts.get(2).QuestionItem);
						rb_Option_D.setText(listCounts.get(3).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
						rb_Option_C_str = listCounts.get(2).IsAnswer;
						rb_Option_D_str = listCounts.get(3).IsAnswer;
					} 
				}
			
			} else if (data.get(curIndex).type.equals("1")) {
				ll_rg_group.setVisibility(View.VISIBLE);
				ll_check_box.setVisibility(View.GONE);
				for (int i = 0; i < listCounts.size(); i++) {
					if (listCounts.size() == 2) {
							rb_Option_A.setVisibility(View.VISIBLE);
							rb_Option_B.setVisibility(View.VISIBLE);
							rb_Option_C.setVisibility(View.GONE);
							rb_Option_D.setVisibility(View.GONE);
							rb_Option_A.setText(listCounts.get(0).QuestionItem);
							rb_Option_B.setText(listCounts.get(1).QuestionItem);
							rb_Option_A_str = listCounts.get(0).IsAnswer;
							rb_Option_B_str = listCounts.get(1).IsAnswer;
						
					
					} else if (listCounts.size() == 3) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.VISIBLE);
						rb_Option_D.setVisibility(View.GONE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_C.setText(listCounts.get(2).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
						rb_Option_C_str = listCounts.get(2).IsAnswer;
					} else if (listCounts.size() == 4) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.VISIBLE);
						rb_Option_D.setVisibility(View.VISIBLE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_C.setText(listCounts.get(2).QuestionItem);
						rb_Option_D.setText(listCounts.get(3).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
						rb_Option_C_str = listCounts.get(2).IsAnswer;
						rb_Option_D_str = listCounts.get(3).IsAnswer;
					} 
				}
			}
	}
	
	@SuppressLint("NewApi")
	public void data_read() {
		// Draws the question the same way as data(), but without the favourite icon or any saved
		// marks.
		listCounts = data.get(curIndex).questionitems;
		// 设置图片
		if (!data.get(curIndex).ImagePath.equals("")) {
			iv_pic.setVisibility(View.VISIBLE);
			bitmapUtils.display(iv_pic, data.get(curIndex).ImagePath);
		} else {
			iv_pic.setVisibility(View.GONE);
		}
		// 题目
		tv_title.setText("第" + String.valueOf(curIndex+1)+ "题:"+ data.get(curIndex).QuestionsName);
		if (curIndex+1 < 10) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex+1 >=10 && curIndex+1 <100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		} else if (curIndex+1 >= 100) {
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2b89e9"));
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_title.getText().toString());
			builder1.setSpan(blueSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_title.setText(builder1);
		}
		// 选项
		if (data.get(curIndex).type.equals("0")) {
			ll_rg_group.setVisibility(View.VISIBLE);
			ll_check_box.setVisibility(View.GONE);
			for (int i = 0; i < listCounts.size(); i++) {
				if (listCounts.size() == 2) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.GONE);
						rb_Option_D.setVisibility(View.GONE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
					
				
				} else if (listCounts.size() == 3) {
					rb_Option_A.setVisibility(View.VISIBLE);
					rb_Option_B.setVisibility(View.VISIBLE);
					rb_Option_C.setVisibility(View.VISIBLE);
					rb_Option_D.setVisibility(View.GONE);
					rb_Option_A.setText(listCounts.get(0).QuestionItem);
					rb_Option_B.setText(listCounts.get(1).QuestionItem);
					rb_Option_C.setText(listCounts.get(2).QuestionItem);
					rb_Option_A_str = listCounts.get(0).IsAnswer;
					rb_Option_B_str = listCounts.get(1).IsAnswer;
					rb_Option_C_str = listCounts.get(2).IsAnswer;
				} else if (listCounts.size() == 4) {
					rb_Option_A.setVisibility(View.VISIBLE);
					rb_Option_B.setVisibility(View.VISIBLE);
					rb_Option_C.setVisibility(View.VISIBLE);
					rb_Option_D.setVisibility(View.VISIBLE);
					rb_Option_A.setText(listCounts.get(0).QuestionItem);
					rb_Option_B.setText(listCounts.get(1).QuestionItem);
					rb_Option_C.setText(listCounts.get(2).QuestionItem);
					rb_Option_D.setText(listCounts.get(3).QuestionItem);
					rb_Option_A_str = listCounts.get(0).IsAnswer;
					rb_Option_B_str = listCounts.get(1).IsAnswer;
					rb_Option_C_str = listCounts.get(2).IsAnswer;
					rb_Option_D_str = listCounts.get(3).IsAnswer;
				} 
			}
			
		} else if (data.get(curIndex).type.equals("1")) {
			ll_rg_group.setVisibility(View.VISIBLE);
			ll_check_box.setVisibility(View.GONE);
			for (int i = 0; i < listCounts.size(); i++) {
				if (listCounts.size() == 2) {
						rb_Option_A.setVisibility(View.VISIBLE);
						rb_Option_B.setVisibility(View.VISIBLE);
						rb_Option_C.setVisibility(View.GONE);
						rb_Option_D.setVisibility(View.GONE);
						rb_Option_A.setText(listCounts.get(0).QuestionItem);
						rb_Option_B.setText(listCounts.get(1).QuestionItem);
						rb_Option_A_str = listCounts.get(0).IsAnswer;
						rb_Option_B_str = listCounts.get(1).IsAnswer;
					
				
				} else if (listCounts.size() == 3) {
					rb_Option_A.setVisibility(View.VISIBLE);
					rb_Option_B.setVisibility(View.VISIBLE);
					rb_Option_C.setVisibility(View.VISIBLE);
					rb_Option_D.setVisibility(View.GONE);
					rb_Option_A.setText(listCounts.get(0).QuestionItem);
					rb_Option_B.setText(listCounts.get(1).QuestionItem);
					rb_Option_C.setText(listCounts.get(2).QuestionItem);
					rb_Option_A_str = listCounts.get(0).IsAnswer;
					rb_Option_B_str = listCounts.get(1).IsAnswer;
					rb_Option_C_str = listCounts.get(2).IsAnswer;
				} else if (listCounts.size() == 4) {
					rb_Option_A.setVisibility(View.VISIBLE);
					rb_Option_B.setVisibility(View.VISIBLE);
					rb_Option_C.setVisibility(View.VISIBLE);
					rb_Option_D.setVisibility(View.VISIBLE);
					rb_Option_A.setText(listCounts.get(0).QuestionItem);
					rb_Option_B.setText(listCounts.get(1).QuestionItem);
					rb_Option_C.setText(listCounts.get(2).QuestionItem);
					rb_Option_D.setText(listCounts.get(3).QuestionItem);
					rb_Option_A_str = listCounts.get(0).IsAnswer;
					rb_Option_B_str = listCounts.get(1).IsAnswer;
					rb_Option_C_str = listCounts.get(2).IsAnswer;
					rb_Option_D_str = listCounts.get(3).IsAnswer;
				} 
			}
		}
		// Read mode disables the options, so no choice can be made or graded while it is shown.
		disableRadioGroup(rg_answeroptions);
		//答案
		if(rb_Option_A_str .equals("1")){
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected)); 
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		}else if(rb_Option_B_str .equals("1")){
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		}else if(rb_Option_C_str .equals("1")){
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox)); 
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
		}else if(rb_Option_D_str .equals("1")){
			rb_Option_A.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox)); 
			rb_Option_B.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_C.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox));
			rb_Option_D.setButtonDrawable(getResources().getDrawable(R.drawable.bxfile_list_checkbox_selected));
		}
	}

	/**
	 * Disables each direct child rather than the group itself; a button's checked state and
	 * drawable stay as they were.
	 */
	public void disableRadioGroup(RadioGroup testRadioGroup) {
		for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
			testRadioGroup.getChildAt(i).setEnabled(false);
		}
	}

	/**
	 * Counterpart used by data() when the current question is still unanswered.
	 */
	public void enableRadioGroup(RadioGroup testRadioGroup) {
		for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
			testRadioGroup.getChildAt(i).setEnabled(true);
		}
	}
	
	/**
	 * Adds the current question to the subject's wrong-answer table, but only if its Id is not
	 * already stored there. The option texts and flags are first copied into the shared fields
	 * that the record is built from.
	 */
	public void wrongTitle(){
		ImagePath = data.get(curIndex).ImagePath;
		QuestionsName = data.get(curIndex).QuestionsName;
		type = data.get(curIndex).type;
		questionId = data.get(curIndex).Id;
		List<GetquestionListInfoBean.GetquestionList.Questionitems> questionitems = data.get(curIndex).questionitems;
		// C and D are cleared first so a two-option question does not carry the previous
		// question's C and D into its record; A and B are always overwritten for sizes 2 to 4.
		IsAnswerC = "";
		IsAnswerD = "";
		QuestionC = "";
		QuestionD = "";
		for (int i = 0; i < questionitems.size(); i++) {
			if (questionitems.size() == 2) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
			}else if (questionitems.size() == 3) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
				IsAnswerC = questionitems.get(2).IsAnswer;
				QuestionC = questionitems.get(2).QuestionItem;
			}else if (questionitems.size() == 4) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
				IsAnswerC = questionitems.get(2).IsAnswer;
				QuestionC = questionitems.get(2).QuestionItem;
				IsAnswerD = questionitems.get(3).IsAnswer;
				QuestionD = questionitems.get(3).QuestionItem;
			}
		}
		if (subjectid.equals("1")) {
			// An existing record for this Id means nothing is inserted, so repeated mistakes on
			// one question leave a single row.
			ErrorQuestionInfo[] queryOneCollectData = dbManager.queryOneData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				ErrorQuestionInfo mErrorQuestionInfo = new ErrorQuestionInfo();
				mErrorQuestionInfo.setQuestionName(QuestionsName);
				mErrorQuestionInfo.setQuestionType(type);
				// The stored letter is the first option whose flag is "1", checked A to D; if none
				// is flagged, no answer is set.
				if (IsAnswerA.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("A");
				}else if (IsAnswerB.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("B");
				}else if (IsAnswerC.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("C");
				}else if (IsAnswerD.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("D");
				}
				mErrorQuestionInfo.setIsRight("");
				// The question Id goes into the select field, the image path into the analysis
				// field and subjectid into the option type; OptionE is always empty.
				mErrorQuestionInfo.setQuestionSelect(questionId);
				mErrorQuestionInfo.setAnalysis(ImagePath);
				mErrorQuestionInfo.setOptionType(subjectid);
				mErrorQuestionInfo.setOptionA(QuestionA);
				mErrorQuestionInfo.setOptionB(QuestionB);
				mErrorQuestionInfo.setOptionC(QuestionC);
				mErrorQuestionInfo.setOptionD(QuestionD);
				mErrorQuestionInfo.setOptionE("");
				// A return value of -1 from the insert is reported as a failure with a toast.
				long colunm = dbManager.insertErrorQuestion(mErrorQuestionInfo);
				if (colunm == -1) {
					Toast.makeText(OnePracticeAllActivity.this, "添加错误", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (subjectid.equals("3")) {
			ErrorQuestionInfo[] queryOneCollectData = dbManager.queryFourData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				ErrorQuestionInfo mErrorQuestionInfo = new ErrorQuestionInfo();
				mErrorQuestionInfo.setQuestionName(QuestionsName);
				mErrorQuestionInfo.setQuestionType(type);
				if (IsAnswerA.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("A");
				}else if (IsAnswerB.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("B");
				}else if (IsAnswerC.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("C");
				}else if (IsAnswerD.equals("1")) {
					mErrorQuestionInfo.setQuestionAnswer("D");
				}
				mErrorQuestionInfo.setIsRight("");
				mErrorQuestionInfo.setQuestionSelect(questionId);
				mErrorQuestionInfo.setAnalysis(ImagePath);
				mErrorQuestionInfo.setOptionType(subjectid);
				mErrorQuestionInfo.setOptionA(QuestionA);
				mErrorQuestionInfo.setOptionB(QuestionB);
				mErrorQuestionInfo.setOptionC(QuestionC);
				mErrorQuestionInfo.setOptionD(QuestionD);
				mErrorQuestionInfo.setOptionE("");
				long colunm = dbManager.insertErrorQuestion(mErrorQuestionInfo);
				if (colunm == -1) {
					Toast.makeText(OnePracticeAllActivity.this, "添加错误", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Same field copying as wrongTitle, but writes to the favourites table. A successful insert
	 * shows a toast and switches the heart icon on; an Id already stored causes no write.
	 */
	private void collectQuestion() {
		ImagePath = data.get(curIndex).ImagePath;
		QuestionsName = data.get(curIndex).QuestionsName;
		type = data.get(curIndex).type;
		questionId = data.get(curIndex).Id;
		List<GetquestionListInfoBean.GetquestionList.Questionitems> questionitems = data.get(curIndex).questionitems;
		IsAnswerC = "";
		IsAnswerD = "";
		QuestionC = "";
		QuestionD = "";
		for (int i = 0; i < questionitems.size(); i++) {
			if (questionitems.size() == 2) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
			}else if (questionitems.size() == 3) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
				IsAnswerC = questionitems.get(2).IsAnswer;
				QuestionC = questionitems.get(2).QuestionItem;
			}else if (questionitems.size() == 4) {
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
				IsAnswerC = questionitems.get(2).IsAnswer;
				QuestionC = questionitems.get(2).QuestionItem;
				IsAnswerD = questionitems.get(3).IsAnswer;
				QuestionD = questionitems.get(3).QuestionItem;
			}
		}
		if (subjectid.equals("1")) {
			// The lookup result is kept in the field, so it reflects the last question this method
			// checked.
			queryOneCollectData = dbManager.queryOneCollectData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				CollectQuestionInfo mCollectQuestionInfo = new CollectQuestionInfo();
				mCollectQuestionInfo.setQuestionName(QuestionsName);
				mCollectQuestionInfo.setQuestionType(type);
				if (IsAnswerA.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("A");
				}else if (IsAnswerB.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("B");
				}else if (IsAnswerC.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("C");
				}else if (IsAnswerD.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("D");
				}
				mCollectQuestionInfo.setIsRight("");
				mCollectQuestionInfo.setQuestionSelect(questionId);
				mCollectQuestionInfo.setAnalysis(ImagePath);
				mCollectQuestionInfo.setOptionType(subjectid);
				mCollectQuestionInfo.setOptionA(QuestionA);
				mCollectQuestionInfo.setOptionB(QuestionB);
				mCollectQuestionInfo.setOptionC(QuestionC);
				mCollectQuestionInfo.setOptionD(QuestionD);
				mCollectQuestionInfo.setOptionE("");
				// -1 means the insert failed; any other value counts as success and turns the
				// heart icon on.
				long colunm = dbManager.insertCollectQuestion(mCollectQuestionInfo);
				if (colunm == -1) {
					Toast.makeText(OnePracticeAllActivity.this, "添加错误", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(OnePracticeAllActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
				}
			}
		} else if (subjectid.equals("3")) {
			queryOneCollectData = dbManager.queryFourCollectData(data.get(curIndex).Id);
			if (queryOneCollectData == null) {
				CollectQuestionInfo mCollectQuestionInfo = new CollectQuestionInfo();
				mCollectQuestionInfo.setQuestionName(QuestionsName);
				mCollectQuestionInfo.setQuestionType(type);
				if (IsAnswerA.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("A");
				}else if (IsAnswerB.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("B");
				}else if (IsAnswerC.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("C");
				}else if (IsAnswerD.equals("1")) {
					mCollectQuestionInfo.setQuestionAnswer("D");
				}
				mCollectQuestionInfo.setIsRight("");
				mCollectQuestionInfo.setQuestionSelect(questionId);
				mCollectQuestionInfo.setAnalysis(ImagePath);
				mCollectQuestionInfo.setOptionType(subjectid);
				mCollectQuestionInfo.setOptionA(QuestionA);
				mCollectQuestionInfo.setOptionB(QuestionB);
				mCollectQuestionInfo.setOptionC(QuestionC);
				mCollectQuestionInfo.setOptionD(QuestionD);
				mCollectQuestionInfo.setOptionE("");
				long colunm = dbManager.insertCollectQuestion(mCollectQuestionInfo);
				if (colunm == -1) {
					Toast.makeText(OnePracticeAllActivity.this, "添加错误", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(OnePracticeAllActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
				}
			}
		}

	}
	
	/**
	 * 获取屏幕宽度
	 */
	public int getScreenWidth() {
		// Width in pixels of the display area reported by the window manager.
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		return point.x;
	}

	/**
	 * 获取屏幕高度
	 */
	public int getScreenHeight() {
		// Height in pixels of the display area, used to size the question grid popup.
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		return point.y;
	}
	
	/**
	 * Deletes the current question's favourite row by its Id as a string, using the table for
	 * subject "1" or "3". A return of -1 shows a failure toast, and in either branch the heart
	 * icon ends up off.
	 */
	public void cancleColect(){
		// 去除收藏
		if (subjectid.equals("1")) {
			long deletefourCollectData = dbManager.deleteoneCollectData(String.valueOf(data.get(curIndex).Id));
			if (deletefourCollectData == -1) {
				Toast.makeText(OnePracticeAllActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
			}
			img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
		}
		if (subjectid.equals("3")) {
			long deletefourCollectData = dbManager.deletefourCollectData(String.valueOf(data.get(curIndex).Id));
			if (deletefourCollectData == -1) {
				Toast.makeText(OnePracticeAllActivity.this, "移除失败", Toast.LENGTH_SHORT).show();
				img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circlehearton));
			}
			img_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circleheartoff));
		}
	}
	
	/**
	 * Loads every favourite row for subject "1". Each row becomes a map in one_delectdata and an
	 * ErrorQuestion in data_title; both lists are appended to, so calling this again adds the rows
	 * a second time.
	 */
	public void oneCollect(){
		CollectQuestionInfo[] errorQuestionInfos = dbManager.queryOneCollectAllData();
		if (errorQuestionInfos == null) {
			Toast.makeText(OnePracticeAllActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
					ErrorQuestion errorQuestion = new ErrorQuestion();
					Map<String, Object> map = new HashMap<String, Object>();
					// The map holds only title, type, answer, isright, selected and analysis; the
					// option texts go only into the ErrorQuestion.
					map.put("title",errorQuestionInfos[i].questionName);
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
					data_title.add(errorQuestion);

			}
		}
	}
	
	/**
	 * Same as oneCollect, but reads the favourites table for subject "3" and appends to the same
	 * two lists.
	 */
	public void fourCollect(){
		CollectQuestionInfo[] errorQuestionInfos = dbManager.queryFourCollectAllData();
		if (errorQuestionInfos == null) {
			Toast.makeText(OnePracticeAllActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < errorQuestionInfos.length; i++) {
					ErrorQuestion errorQuestion = new ErrorQuestion();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("title",errorQuestionInfos[i].questionName);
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
					data_title.add(errorQuestion);

			}
		}
	}
	
}
