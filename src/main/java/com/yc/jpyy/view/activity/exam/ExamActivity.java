/*
 * Runs a timed mock exam over a question list fetched from the network. initView reads the intent
 * extras, starts a countdown chosen by TYPE, registers a receiver for "BROADCAST_Exam", swaps in a
 * slower ViewPager scroller and sends the question request. doRequestSuccess stores the list in
 * data and posts message 1 to mHandler, which inflates one page per question and attaches the
 * adapter. A runnable on the same handler counts elapsed seconds into formatTime, while broadcasts
 * update right_count and wrong_count. examinationPaper pauses both clocks, asks for confirmation,
 * then scores right_count according to TYPE and closes the screen.
 */
package com.yc.jpyy.view.activity.exam;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.util.ViewPagerScroller;
import com.yc.jpyy.control.GetquestionListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.adapter.GridQuestionIndexAdapter2;
import com.yc.jpyy.view.adapter.PracticeSimulationAdapter2;
import com.yc.jpyy.view.adapter.VoteSubmitViewPager;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.utils.Anticlockwise;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 模拟考试和考试系统的界面
 */
public class ExamActivity extends BaseActivity{

    /**
     * Pager holding one page per question; its adapter is set only once the question list has
     * arrived.
     */
    VoteSubmitViewPager viewPager;
    PracticeSimulationAdapter2 pagerAdapter;
    private String subjectid;
    private String drivetype;
    private String studytype;
    private TextView tv_right, tv_wrong,tv_current,tv_all,tv_handExamPaper,tv_shoucang;
    /**
     * Shown in tv_wrong when the questions load; nothing in this class assigns it, so it shows its
     * default 0.
     */
    private int colunm;
    private GetquestionListInfoControl mGetquestionListInfoControl;
    private List<GetquestionListInfoBean.GetquestionList> data;
    private Anticlockwise tv_countdown;
    /**
     * "examone" or "examfour" selects the countdown setting in initView and the scoring rule in
     * examinationPaper; it must be present in the intent, because initView calls equals on it.
     */
    private String TYPE;
    LinearLayout ll_select;
    private GridView gv_question_curIndex;
    private String wrong_count;
    /**
     * Elapsed time as "mm:ss", refreshed each second by runnable and shown in the result dialog.
     */
    private String formatTime;
    private Intent intent;
    /**
     * Elapsed seconds, incremented once per tick of runnable.
     */
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_submittedpapers);
        BaiduApplication.addActivity(this);
        // mHandler and runnable are instance fields, so both already exist here; the first tick
        // runs one second after this post, once onCreate has returned to the main looper.
        mHandler.post(runnable);
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取传入的科目、车型、学习类型和考试类型
     */
    private void readExtras(){
        intent = getIntent();
        subjectid = intent.getStringExtra("subjectid");
        drivetype = intent.getStringExtra("drivetype");
        studytype = intent.getStringExtra("studytype");
        TYPE = intent.getStringExtra("TYPE");
    }
    /**
     * 请求题目列表
     */
    public  void HttpRequset(){

        // A new control is built for each request, and its three fields are filled before
        // doRequest; the answer is handled in doRequestSuccess, which checks the control code.
        mGetquestionListInfoControl = new GetquestionListInfoControl(this);
        mGetquestionListInfoControl.drivetype =  drivetype;
        mGetquestionListInfoControl.subjectid =  subjectid;
        mGetquestionListInfoControl.studytype =  studytype;

        mGetquestionListInfoControl.doRequest();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The countdown is shown for every TYPE, but it is set up and started only for the two
        // exam types below.
        tv_countdown = (Anticlockwise)findViewById(R.id.tv_countdown);
        tv_countdown.setVisibility(View.VISIBLE);

        readExtras();
        // examone calls initTime(45,0) and examfour calls initTime(30,0); any other TYPE leaves
        // the countdown without initTime or reStart.
        if(TYPE.equals("examone")){
            setTopModleText("模拟考试");
            tv_countdown.initTime(45,0);
            tv_countdown.reStart();
        }else if(TYPE.equals("examfour")){
            setTopModleText("模拟考试");
            tv_countdown.initTime(30,0);
            tv_countdown.reStart();
        }
        // When the countdown finishes, it takes the same path as the hand-in button, so time
        // running out still opens the confirmation dialog.
        tv_countdown.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                examinationPaper();
            }
        });


        viewPager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_wrong = (TextView)findViewById(R.id.tv_wrong);
        tv_current = (TextView)findViewById(R.id.tv_current);
        tv_all = (TextView)findViewById(R.id.tv_all);
        tv_handExamPaper = (TextView)findViewById(R.id.tv_handExamPaper);
        ll_select = (LinearLayout)findViewById(R.id.ll_select);

        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one the sender uses; this receiver is unregistered in
        // onDestroy.
        intentFilter.addAction("BROADCAST_Exam");

        BroadcastReciver = new MyBroadcastRecivers();
        registerReceiver(BroadcastReciver,intentFilter);

        //用反射来改变它的roll时间，达到滚动缓慢的效果
        initViewPagerScroll();
        //请求网络获取题目数据
        HttpRequset();


    }

    /**
     * 用反射来改变它的roll时间，达到滚动缓慢的效果
     */
    private void initViewPagerScroll() {
        // Reads the private mScroller field of the support ViewPager by reflection and replaces it
        // with a ViewPagerScroller; if the field cannot be found or set, the exception is
        // swallowed and the pager keeps its default scroller.
        try {
            Field mScroller=null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException  e) {
        }
    }

    /**
     * Used by the question-number grid to jump straight to a page; index is 0-based, like the
     * pager's own index.
     */
    public void setCurrentView(int index){
        viewPager.setCurrentItem(index);
    }
    /**
     * 显示dialog
     */
    public void showForNet(String message) {
        // The cancel listener is empty, so dismissing the progress dialog does not stop the
        // request.
        showProgressForNet(this, message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }
    /**
     * 成功获取数据后，更新界面
     */
    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        // The progress indicator is dismissed before any check, so it closes even when the bean is
        // null or of another type.
        cancleProgress();

        if(mBaseBean != null){
            // Only the question-list result is handled; beans with any other control code are
            // ignored.
            if(mBaseBean.mControlCode == BaseBean.ControlCode.GetquestionListInfoControl){

                GetquestionListInfoBean questionBean = (GetquestionListInfoBean)mBaseBean;

                data = questionBean.data;


                // data is assigned before the message is sent, so handleMessage can read it;
                // building the pages is deferred to the handler's next pass on the main looper.
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);


            }

        }
    }

    @Override
    public void doRequestFall(String info, BaseBean mBaseBean) {
        // Error reporting is left entirely to BaseActivity.
        super.doRequestFall(info, mBaseBean);  //错误提示，分析
    }

    @Override
    protected void onDestroy() {
        // Releases what initView registered and the elapsed-time counter, which would otherwise
        // keep rescheduling itself on this closed screen.
        unregisterReceiver(BroadcastReciver);
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * One inflated page per question, handed to the adapter in the order of data.
     */
    List<View> viewItems = new ArrayList<View>();
    private int pos = 0;
    /**
     * Number of questions; onPageSelected uses maxPos - 1 as the index of the last page.
     */
    private int maxPos = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    tv_wrong.setText(String.valueOf(colunm));
                    tv_all.setText(String.valueOf(data.size()));
                    maxPos = data.size();
                    //数据初始化完后，控件的逻辑
                    for (int i = 1;  i < data.size()+1; i++) {
                        viewItems.add(getLayoutInflater().inflate(R.layout.vote_submit_viewpager_item, null));
                    }
                    // imgServerUrl is still the empty string assigned at its declaration, since
                    // nothing in this class changes it.
                    pagerAdapter = new PracticeSimulationAdapter2(ExamActivity.this, viewItems, data,imgServerUrl);
                    viewPager.setAdapter(pagerAdapter);

                    // Passing false lets the pager's parent intercept touch events again.
                    viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    @Override
    protected void initAction() {
        ll_select.setOnClickListener(this);
        tv_handExamPaper.setOnClickListener(this);

        //设置viewpage的界面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int index) {

                // With a single question, index 0 is both first and last, but only the
                // first-question toast appears because the branches are exclusive.
                if(index==0){
                    Toast.makeText(ExamActivity.this,"已是第一题",Toast.LENGTH_SHORT).show();
                }else if(index== maxPos-1){
                    Toast.makeText(ExamActivity.this,"已经是最后一题了",Toast.LENGTH_SHORT).show();
                }
                // position_current is 1-based for display: selecting page index 3 shows 4.
                position_current = index+1;
                tv_current.setText(String.valueOf(position_current));
            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });

    }
    String imgServerUrl = "";
    public void getdata(){
        String ImagePath = data.get(position_current).ImagePath;
        String QuestionsName = data.get(position_current).QuestionsName;
        String type = data.get(position_current).type;
        List<GetquestionListInfoBean.GetquestionList.Questionitems> questionitems= data.get( position_current ).questionitems;

        for (int j = 0; j < questionitems.size(); j++) {
            String IsAnswer;
            String QuestionItem;
            if (questionitems.size() == 2) {
                IsAnswer = questionitems.get(0).IsAnswer;
                String IsAnswer2 = questionitems.get(1).IsAnswer;

                QuestionItem = questionitems.get(0).QuestionItem;
                String QuestionItem2 = questionitems.get(1).QuestionItem;

            } else if (questionitems.size() == 3) {
                IsAnswer = questionitems.get(0).IsAnswer;
                String IsAnswer2 = questionitems.get(1).IsAnswer;

                QuestionItem = questionitems.get(0).QuestionItem;
                String QuestionItem2 = questionitems.get(1).QuestionItem;

                String IsAnswer3 = questionitems.get(2).IsAnswer;
                String QuestionItem3 = questionitems.get(2).QuestionItem;
            }else if (questionitems.size() == 4) {
                IsAnswer = questionitems.get(0).IsAnswer;
                String IsAnswer2 = questionitems.get(1).IsAnswer;

                QuestionItem = questionitems.get(0).QuestionItem;
                String QuestionItem2 = questionitems.get(1).QuestionItem;
                String IsAnswer3 = questionitems.get(2).IsAnswer;
                String QuestionItem3 = questionitems.get(2).QuestionItem;
                String IsAnswer4 = questionitems.get(3).IsAnswer;
                String QuestionItem4 = questionitems.get(3).QuestionItem;

            }

        }

    }

    /**
     * 1-based number of the question on screen; it stays 0 until the first page change.
     */
    private int position_current;

    /**
     * Kept as a String because it comes from the broadcast extras; examinationPaper parses it with
     * Integer.valueOf, so the sender must send a decimal integer string.
     */
    private String right_count = "0";

    // 每秒累加一次用时
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Each run reschedules itself one second later, and every post starts another such
            // chain; examinationPaper removes the chain and its cancel button posts it again.
            time++;
            // For example, 75 elapsed seconds give "01:15"; the mm field wraps every hour, so 3600
            // seconds format as "00:00".
            formatTime = formatData("mm:ss",time);
            mHandler.postDelayed(this, 1000);

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // The grid is built from the question list, so a tap before it has arrived does
                // nothing.
                if (data == null) {
                    break;
                }
                List<String> titles = new ArrayList<String>();
                // Labels run from "1" to the question count, so grid cell i shows i + 1.
                for(int i=1;i<data.size()+1;i++){
                    titles.add(String.valueOf(i));
                }
                View parent = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
                gv_question_curIndex = (GridView)parent.findViewById(R.id.gv_question_index);

                ViewGroup.LayoutParams lp = gv_question_curIndex.getLayoutParams();
                // Integer arithmetic divides before multiplying: a screen height of 1920 gives
                // 1920 / 3 * 2 = 1280.
                lp.height=getScreenHeight()/3*2;
                gv_question_curIndex.setLayoutParams(lp);
                gv_question_curIndex.setAdapter(new GridQuestionIndexAdapter2(this,titles));
                PopupWindow popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // measure(0, 0) passes an unspecified size spec, so the content reports its
                // natural size, which is used below to place the popup.
                parent.measure(0, 0);
                int popupWidth = parent.getMeasuredWidth();    //  获取测量后的宽度
                int popupHeight = parent.getMeasuredHeight();  //获取测量后的高度
                int[] location = new int[2];

                // A background drawable is set so the outside-touch and focus settings below can
                // close the popup when the user taps elsewhere.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置为全透明

                //设置点击屏幕外围关闭
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                view.getLocationOnScreen(location);
                //动画效果的设置
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                // x centres the popup over the tapped view and y puts its bottom edge at the
                // view's top; for example, a view at (0, 1700) that is 1080 wide with a popup of
                // 1080 by 900 gives (0, 800).
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);


                gv_question_curIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                        // Grid positions and pager pages are both 0-based, so tapping the cell
                        // labelled "1" opens page 0.
                        setCurrentView(index);
                    }
                });
                break;
            case R.id.tv_handExamPaper:  //交卷的操作
                examinationPaper();
                break;

        }
    }
    /**
     * Both screen helpers read the default display size into a Point; only the height is used, to
     * size the grid.
     */
    public int getScreenWidth(){
        Point point = new Point();

        getWindowManager().getDefaultDisplay().getSize(point);

        return point.x;

    }

    public int getScreenHeight(){
        Point point = new Point();

        getWindowManager().getDefaultDisplay().getSize(point);

        return point.y;
    }

    public void examinationPaper(){
        // Both clocks are paused while the dialog is open so the reported time excludes it; the
        // cancel branch restarts both.
        mHandler.removeCallbacks(runnable);
        tv_countdown.onPause();

        showDialog("温馨提示", "确认交卷吗？", "取消", "确认",new CustomerDialog.OnClickListener() {
            @Override
            public void onButtonClick(final CustomerDialog mCustomerDialog, CharSequence buttonOk) {
                // The choice is made by comparing the clicked button's text; any button other than
                // "取消" counts as submitting.
                if (buttonOk.toString().equals("取消")) {
                    mHandler.post(runnable);
                    tv_countdown.onResume();
                    mCustomerDialog.cancel();
                }else {
                    Toast.makeText(ExamActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                    if (TYPE.equals("examone")) {
                        // For examone, right_count is used directly as the score, and 90 or more
                        // passes.
                        if (Integer.valueOf(right_count) >= 90) {
                            showDialog("温馨提示", "恭喜您过关了！\n分数：" + right_count+"分\n时间："+formatTime, null, "确定", new CustomerDialog.OnClickListener() {
                                @Override
                                public void onButtonClick(CustomerDialog customerDialog, CharSequence charSequence) {
                                    // Each result dialog closes the exam with finish once its only
                                    // button is pressed.
                                    finish();
                                }
                            }, false);
                        }else {
                            showDialog("温馨提示", "又一马路杀手诞生，还是多练练吧！\n分数：" + right_count+"分\n时间："+formatTime, null, "确定", new CustomerDialog.OnClickListener() {
                                @Override
                                public void onButtonClick(CustomerDialog customerDialog, CharSequence charSequence) {
                                    finish();
                                }
                            }, false);
                        }
                    }else if (TYPE.equals("examfour")) {
                        // For examfour, each correct answer is worth 2 points: 45 correct gives 90
                        // and passes, while 44 gives 88 and fails.
                        int i = Integer.valueOf(right_count) *2;
                        if ( i >= 90) {
                            showDialog("温馨提示", "恭喜您过关了！\n分数：" + i+"分\n时间："+formatTime, null, "确定", new CustomerDialog.OnClickListener() {
                                @Override
                                public void onButtonClick(CustomerDialog customerDialog, CharSequence charSequence) {
                                    finish();
                                }
                            }, false);
                        }else {
                            showDialog("温馨提示", "又一马路杀手诞生，还是多练练吧！\n分数：" + i+"分\n时间："+formatTime, null, "确定", new CustomerDialog.OnClickListener() {
                                @Override
                                public void onButtonClick(CustomerDialog customerDialog, CharSequence charSequence) {
                                    finish();
                                }
                            }, false);
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * 把秒数按指定格式格式化，秒数为0时返回空串
     */
    public static String formatData(String dataFormat, long timeStamp) {
        // Callers pass seconds; the value is converted to milliseconds for Date and then formatted
        // by SimpleDateFormat.
        String result = "";

        // Zero returns an empty string, so if the exam is submitted before the first tick, the
        // result dialog shows a blank time.
        if (timeStamp == 0) {
            result = "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat(
                    dataFormat);
            result = format.format(new Date(timeStamp * 1000));
        }
        return result;
    }

    //--------------------------------广播接收相关
    private MyBroadcastRecivers BroadcastReciver;

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the text
     * views directly.
     */
    private class MyBroadcastRecivers extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_Exam")) {
                wrong_count = intent.getStringExtra("wrong_count");
                // The received values replace the counts rather than adding to them, so the sender
                // must send running totals.
                right_count = intent.getStringExtra("right_count");

                tv_right.setText(right_count);
                tv_wrong.setText(wrong_count);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写Activity的onKeyDown()方法
        // Only the first key-down event opens the submit dialog, so holding back does not stack
        // dialogs; the back key is not passed on to super, so the exam closes only through that
        // dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {//按下后退键时弹出交卷对话框
            examinationPaper();
        }
        // Returns true for every back-key event, including repeats, so back is always consumed
        // here; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
