/*
 * Shows a fetched list of questions in one of two pagers: an answering pager with right, wrong,
 * current and total counters, and a reading pager with none of them. initView reads the intent
 * extras, registers a receiver for "BROADCAST_Exam", swaps the answering pager's scroller and
 * starts the request. doRequestSuccess keeps the list in data and posts message 1 to mHandler,
 * which builds the answering pages. The radio group later posts 1 or 2 to rebuild either mode.
 * Broadcasts refresh the right and wrong counts, the number popup jumps the answering pager
 * through onItemClick, and the collect button saves the answering pager's current question through
 * DBManager.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.util.ViewPagerScroller;
import com.yc.jpyy.control.GetquestionListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.adapter.GridQuestionIndexAdapter2;
import com.yc.jpyy.view.adapter.PracticeSimulationAdapter;
import com.yc.jpyy.view.adapter.ReadPracticeSimulationAdapter;
import com.yc.jpyy.view.adapter.VoteSubmitViewPager;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.bean.CollectQuestionInfo;
import com.yc.jpyy.view.db.DBManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OnePracticeAllActivity2 extends BaseActivity implements AdapterView.OnItemClickListener{
	private String subjectid;
	Dialog builderSubmit;
	VoteSubmitViewPager viewPager;
	private VoteSubmitViewPager vote_read_viewpager;
	private String drivetype;
	private List<GetquestionListInfoBean.GetquestionList> data;
	private String studytype;
	private GetquestionListInfoControl mGetquestionListInfoControl;
	private Intent intent;
	private RadioGroup rg_check;
	private RadioButton rg_answer, rg_read;
	PracticeSimulationAdapter pagerAdapter;
	List<View> viewItems = new ArrayList<View>();
	List<View> viewItemss = new ArrayList<View>();
	private TextView tv_right, tv_wrong, tv_current, tv_all;
	private LinearLayout ll_dibu,ll_select;
	private String isPerfectData = "1";
	private String type = "0";
	private GridView gv_question_curIndex;
	private GridQuestionIndexAdapter2 mGridQuestionIndexAdapter;
	private int pageScore;
	private int errortopicNums, errortopicNums1;
	private String errorMsg = "";
	private ProgressDialog progressDialog;
	boolean isPause = false;
	String dateStr = "";
	int isFirst;
	private String ImagePath;
	private String QuestionsName;
	private String IsAnswerA,IsAnswerB,IsAnswerC,IsAnswerD;
	private String QuestionA,QuestionB,QuestionC,QuestionD;
	String imgServerUrl = "";
	private TextView tv_shoucang;
	private DBManager dbManager;
	private MyBroadcastRecivers BroadcastReciver;
	private boolean isUpload = false;
	private String secondmark;
	private int position_current;
	private int pos = 0;
	private int maxPos = 0;
	private ImageView top_back;
	private ProgressBar ProgressBar;
	private ReadPracticeSimulationAdapter mReadPracticeSimulationAdapter;
	private String pageCode;
	private String TYPE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_practice_test);
		BaiduApplication.addActivity(this); 
		super.onCreate(savedInstanceState);	
	}

	/**
	 * 读取传入的参数
	 */
	private void readExtras() {
		intent = getIntent();
		secondmark = intent.getStringExtra("secondmark");
		subjectid = intent.getStringExtra("subjectid");
		drivetype = intent.getStringExtra("drivetype");
		studytype = intent.getStringExtra("studytype");
	}

	/**
	 * 网络请求
	 */
	public void HttpRequset() {
		mGetquestionListInfoControl = new GetquestionListInfoControl(this);
		mGetquestionListInfoControl.drivetype = drivetype;
		mGetquestionListInfoControl.subjectid = subjectid;
		mGetquestionListInfoControl.studytype = studytype;
		// parmtype is given the same value as studytype.
		mGetquestionListInfoControl.parmtype = studytype;
		mGetquestionListInfoControl.doRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		// The database opened here is what collectQuestion writes collected questions to.
		dbManager = new DBManager(this);
		dbManager.openDB();
		readExtras();
		setTopModleText("答题模式");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROADCAST_Exam");
		BroadcastReciver = new MyBroadcastRecivers();
		registerReceiver(BroadcastReciver, intentFilter);
		top_back = (ImageView) findViewById(R.id.top_back);
		top_back.setOnClickListener(this);

		viewPager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
		vote_read_viewpager = (VoteSubmitViewPager) findViewById(R.id.vote_read_viewpager);
		ll_dibu = (LinearLayout) findViewById(R.id.ll_dibu);
		rg_check = (RadioGroup) findViewById(R.id.rg_check);
		rg_answer = (RadioButton) findViewById(R.id.rg_answer);
		rg_read = (RadioButton) findViewById(R.id.rg_read);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_wrong = (TextView) findViewById(R.id.tv_wrong);
		tv_current = (TextView) findViewById(R.id.tv_current);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
		ll_select = (LinearLayout) findViewById(R.id.ll_select);
		ProgressBar=(ProgressBar) findViewById(R.id.ProgressBar);
		setProgressBarVisibility(true);
		
		rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Both modes are built from the question list, so nothing changes before it has
				// arrived.
				if (data == null) {
					return;
				}
				if(checkedId==rg_answer.getId()){
					Message msg = Message.obtain();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}else if(checkedId==rg_read.getId()){
					Message msg = Message.obtain();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}
		});
		// The scroller is swapped before the request starts, so it is in place before any adapter
		// is set.
		initViewPagerScroll();
		HttpRequset();
	}

	/**
	 * Replaces ViewPager's private mScroller field with a ViewPagerScroller by reflection, and
	 * only on the answering pager. Each exception is swallowed, so if the field cannot be found or
	 * set, the pager keeps its own scroller.
	 */
	private void initViewPagerScroll() {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(
					viewPager.getContext());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	// 设置显示的页面
	public void setCurrentView(int id) {
		// Moves only the answering pager; the grid position is used as the page index directly.
		viewPager.setCurrentItem(id);
	}

	public void showForNet(String message) {
		// The cancel listener is empty, so cancelling only closes the dialog.
		showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// The progress dialog is closed before the bean is checked, so it also closes when the
		// bean is null or from another control.
		this.cancleProgress();
		if (mBaseBean != null) {
			if (mBaseBean.mControlCode == BaseBean.ControlCode.GetquestionListInfoControl) {
				GetquestionListInfoBean questionBean = (GetquestionListInfoBean) mBaseBean;
				data = questionBean.data;
				Message msg = Message.obtain();
                // Posting what=1 sends the first load down the same path that rg_check uses to
                // return to answer mode.
                msg.what=1;
                mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		super.doRequestFall(info, mBaseBean);
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered only in initView; the null check keeps unregisterReceiver
		// from running when that never happened.
		if (BroadcastReciver != null) {
			unregisterReceiver(BroadcastReciver);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
        case R.id.ll_select:
        	//弹出一个popupwindow
    		List<String> titles = new ArrayList<String>();
    		// Labels run from "1" to data.size(), so grid position k stands for page k. For
    		// example, tapping "3" gives position 2.
    		for(int i = 1;i<=data.size();i++){
    			titles.add(String.valueOf(i));
    		}
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_popupwindow, null);
			gv_question_curIndex = (GridView) view
					.findViewById(R.id.gv_question_index);
			ViewGroup.LayoutParams lp = gv_question_curIndex.getLayoutParams();
			// The integer division happens first: a 1920-pixel screen gives 1920/3 = 640, times 2
			// = 1280.
			lp.height = this.getScreenHeight()/3*2;
			gv_question_curIndex.setLayoutParams(lp);
			mGridQuestionIndexAdapter = new GridQuestionIndexAdapter2(this,titles);
			gv_question_curIndex.setAdapter(mGridQuestionIndexAdapter);
			// 弹出
			PopupWindow popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 测量View的宽高 以便于后期计算偏移量
			view.measure(0, 0);
			// 获取弹出视图的宽度
			int popupWidth = view.getMeasuredWidth();
			// 获取弹出视图的高度
			int popupHeight = view.getMeasuredHeight();
			int[] location = new int[2];
			// 允许点击外部消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置外部可点击
			popupWindow.setOutsideTouchable(true);
			// 获取焦点
			popupWindow.setFocusable(true);
			// 设置坐标  location[0] view左上角的x轴坐标  location[1]  y轴坐标
			v.getLocationOnScreen(location);
			// 设置显示的位置
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			// The x offset centres the popup over v, and y = location[1] - popupHeight puts the
			// popup's bottom edge on v's top edge. For example, v at x=0 and 1080 wide with a
			// 1080-wide popup gives x = 0 + 540 - 540 = 0.
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,location[0]+v.getWidth()/2-popupWidth/2, location[1]-popupHeight);
			gv_question_curIndex.setOnItemClickListener(this);
			break;
		case R.id.tv_shoucang:
			// The question saved is the answering pager's current item, whichever pager is
			// visible.
			collectQuestion();
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	// 获取屏幕宽度
		public int getScreenWidth() {
			Point point = new Point();
			getWindowManager().getDefaultDisplay().getSize(point);
			return point.x;
		}
		// 获取屏幕高度
		public int getScreenHeight() {
			Point point = new Point();
			getWindowManager().getDefaultDisplay().getSize(point);
			return point.y;
		}
	
	@Override
	protected void initAction() {
		// Only the answering pager gets this listener, so the reading pager shows no toasts and
		// leaves tv_current unchanged.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// With a single question, page 0 matches the first branch, so only "已是第一题" shows.
				if (arg0 == 0) {
					Toast.makeText(OnePracticeAllActivity2.this, "已是第一题", Toast.LENGTH_SHORT).show();
				} else if (arg0 == maxPos - 1) {
					Toast.makeText(OnePracticeAllActivity2.this, "已经是最后一题了", Toast.LENGTH_SHORT).show();
				}
				// The counter is 1-based, so page index 4 shows "5".
				position_current = arg0+1;
				tv_current.setText(String.valueOf(position_current));
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void initData() {
	}
	/**
	 * Never assigned in this class, so case 1 writes 0 to tv_wrong until a broadcast replaces it.
	 */
	private int colunm;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			// Click listeners are attached only here, after data exists, because the popup and
			// collectQuestion both read data.
			case 1:
				ll_select.setOnClickListener(OnePracticeAllActivity2.this);
				tv_shoucang.setOnClickListener(OnePracticeAllActivity2.this);
				viewPager.setVisibility(View.VISIBLE);
				vote_read_viewpager.setVisibility(View.GONE);
				ll_dibu.setVisibility(View.VISIBLE);
				tv_wrong.setText(String.valueOf(colunm));
				tv_all.setText(String.valueOf(data.size()));
				// maxPos is the total that the page listener compares against to spot the last
				// question.
				maxPos = data.size();
				// One page view is inflated per question and given to the adapter together with
				// data; the pages of an earlier visit to this mode are dropped first.
				viewItems.clear();
				for (int k = 0; k < data.size(); k++) {
					viewItems.add(getLayoutInflater().inflate(
							R.layout.vote_submit_viewpager_item, null));
				}
				// imgServerUrl stays "" here, so the adapter receives an empty base URL.
				pagerAdapter = new PracticeSimulationAdapter(OnePracticeAllActivity2.this, viewItems,data,imgServerUrl,subjectid);
				viewPager.setAdapter(pagerAdapter);
				// Passing false lets the parent take touch events again.
				viewPager.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			// Reading mode hides the counter bar and rebuilds its own page list from data on each
			// switch, using the item3 layout.
			case 2:
				ll_dibu.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				vote_read_viewpager.setVisibility(View.VISIBLE);
				viewItemss.clear();
				for (int k = 0; k < data.size(); k++) {
					viewItemss.add(getLayoutInflater().inflate(
							R.layout.vote_submit_viewpager_item3, null));
				}
				mReadPracticeSimulationAdapter = new ReadPracticeSimulationAdapter(OnePracticeAllActivity2.this, viewItemss,data,imgServerUrl,subjectid);
				vote_read_viewpager.setAdapter(mReadPracticeSimulationAdapter);
				vote_read_viewpager.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
	};
	//item点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		setCurrentView(position);
	}
	//将数据保存数据库
	public void collectQuestion() {
		// 当前显示的题目下标
		int index = viewPager.getCurrentItem();
		ImagePath = data.get(index).ImagePath;
		QuestionsName = data.get(index).QuestionsName;
		type = data.get(index).type;
		List<GetquestionListInfoBean.GetquestionList.Questionitems> questionitems = data.get(index).questionitems;
		// C and D are cleared first, so a two-option question is saved with empty third and fourth
		// options instead of values left from an earlier call.
		IsAnswerC = "";
		IsAnswerD = "";
		QuestionC = "";
		QuestionD = "";
		// Each pass assigns the same fields from the list size alone, so the outcome equals a
		// single pass. Sizes other than 2, 3 or 4 leave A and B as they were.
		for(int i=0;i<questionitems.size();i++){
			if(questionitems.size()==2){
				IsAnswerA = questionitems.get(0).IsAnswer;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				QuestionB = questionitems.get(1).QuestionItem;
			}else if(questionitems.size()==3){
				IsAnswerA = questionitems.get(0).IsAnswer;
				QuestionA = questionitems.get(0).QuestionItem;
				IsAnswerB = questionitems.get(1).IsAnswer;
				QuestionB = questionitems.get(1).QuestionItem;
				IsAnswerC = questionitems.get(2).IsAnswer;
				QuestionC = questionitems.get(2).QuestionItem;
			}else if(questionitems.size()==4){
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
		CollectQuestionInfo mCollectQuestionInfo = new CollectQuestionInfo();
		mCollectQuestionInfo.setQuestionName(QuestionsName);
		mCollectQuestionInfo.setQuestionType(type);
		// The first option marked "1" wins, in order A to D. For example, IsAnswer values
		// "0","1","0" store "B". If none is "1", no answer is set.
		if (IsAnswerA.equals("1")) {
			mCollectQuestionInfo.setQuestionAnswer("A");
		} else if (IsAnswerB.equals("1")) {
			mCollectQuestionInfo.setQuestionAnswer("B");
		} else if (IsAnswerC.equals("1")) {
			mCollectQuestionInfo.setQuestionAnswer("C");
		} else if (IsAnswerD.equals("1")) {
			mCollectQuestionInfo.setQuestionAnswer("D");
		}
		mCollectQuestionInfo.setIsRight("");
		mCollectQuestionInfo.setQuestionSelect("");
		mCollectQuestionInfo.setAnalysis("");
		mCollectQuestionInfo.setOptionType(subjectid);
		mCollectQuestionInfo.setOptionA(QuestionA);
		mCollectQuestionInfo.setOptionB(QuestionB);
		mCollectQuestionInfo.setOptionC(QuestionC);
		mCollectQuestionInfo.setOptionD(QuestionD);
		mCollectQuestionInfo.setOptionE("");
		// A return of -1 from insertCollectQuestion is taken as failure.
		if (dbManager.insertCollectQuestion(mCollectQuestionInfo) == -1) {
			Toast.makeText(this, "添加错误", Toast.LENGTH_SHORT).show();
		}        
	}
	
	//广播接收者
	private class MyBroadcastRecivers extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The counts arrive as strings and are shown unchanged; the reading pager has no
			// counter bar to update.
			if (intent.getAction().equals("BROADCAST_Exam")) {
				String wrong_count = intent.getStringExtra("wrong_count");
				String right_count = intent.getStringExtra("right_count");
				tv_right.setText(right_count);
				tv_wrong.setText(wrong_count);
			}
		}
	}
}
