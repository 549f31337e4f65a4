/*
 * Shows a student's course bookings in three switchable lists: not yet attended, awaiting
 * evaluation, and finished. On each resume, if the stored student ID is not "0", three controls
 * are sent off, one per list. doRequestSuccess matches the returned bean by its control code,
 * stores its list and shows the list size as a count, then posts message 1, 2 or 3 to mHandler.
 * The handler then attaches a fresh adapter and an item-click listener that opens a detail screen
 * for the tapped booking. doRequestFall resets the matching count to "0" and attaches an adapter
 * over a null list, while the radio group decides which of the three lists is visible.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.control.FinishCourseHistoryControl;
import com.yc.jpyy.control.NoCourseHistoryControl;
import com.yc.jpyy.control.WaitCourseHistoryControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.FinishCourseHistoryBean;
import com.yc.jpyy.model.entity.NoCourseHistoryBean;
import com.yc.jpyy.model.entity.WaitCourseHistoryBean;
import com.yc.jpyy.view.activity.EvaluationActivity;
import com.yc.jpyy.view.activity.WaitEvaluationActivity;
import com.yc.jpyy.view.adapter.FinishCourseHistoryAdapter;
import com.yc.jpyy.view.adapter.OrderRecordAdapter;
import com.yc.jpyy.view.adapter.WaitCourseHistoryAdapter;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.utils.AutoUtils;
import com.yc.jpyy.view.widget.EmptyLayout;

import java.util.List;

/*
 * 
 * 我的课程
 */
public class MySubjectActivity extends BaseActivity {
    // 未上课
    private NoCourseHistoryControl mNoCourseHistoryControl;
    // 等待评价
    private WaitCourseHistoryControl mWaitCourseHistoryControl;
    // 以完成
    private FinishCourseHistoryControl mFinishCourseHistoryControl;
    /**
     * Count labels and containers declared here but not read anywhere in this class; the visible
     * counts are written into the tv_*text fields instead.
     */
    private TextView img_NoCourseHistory, img_waitCourseHistory,
            img_finishCourseHistory;

    /**
     * One EmptyLayout per list, built around that list in initView; onResume uses the first one to
     * show the "not bound" message.
     */
    private EmptyLayout mEmptyLayoutll_weikaike_view,
            mEmptyLayoutll_daipingjia_view, mEmptyLayoutll_yiwancheng_view;
    private RadioGroup rg_check;
    private RadioButton tv_NoCourseHistory, tv_waitCourseHistory,
            tv_finishCourseHistory;
    private TextView tv_NoCourseHistorytext, tv_waitCourseHistorytext,
            tv_finishCourseHistorytext;
    /**
     * The three lists share one area, and initAction keeps only one of them VISIBLE at a time.
     */
    private ListView ll_weikaike_view, ll_daipingjia_view, ll_yiwancheng_view;
    private RelativeLayout rl_NoCourseHistory, rl_waitCourseHistory,
            rl_finishCourseHistory, rl_listView;
    private LinearLayout ll_subjectInfo;
    private TextView tv_subjectInfo;

    // 未上课
    private List<NoCourseHistoryBean.NoCourseHistory> data_NoCourseHistory;
    // 以完成
    private List<FinishCourseHistoryBean.FinishCourseHistory> data_FinishCourseHistoryBean;

    // 等待评价
    private List<WaitCourseHistoryBean.WaitCourseHistory> data_WaitCourseHistoryBean;
    /**
     * Each adapter is rebuilt from scratch on every success or failure for its list, never updated
     * in place.
     */
    private OrderRecordAdapter mOrderRecordAdapter;
    private WaitCourseHistoryAdapter mWaitCourseHistoryAdapter;
    private FinishCourseHistoryAdapter mFinishCourseHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the activity is registered with BaiduApplication before the base
        // class's onCreate runs.
        setContentView(R.layout.activity_mysubject);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 设置标题
        setTopModleText("我的课程");
        // 屏幕适配
        AutoUtils.auto(MySubjectActivity.this);
        rg_check = (RadioGroup) findViewById(R.id.rg_check);
        // The first tab is checked here so the screen opens on the not-yet-attended list.
        tv_NoCourseHistory = (RadioButton) findViewById(R.id.tv_NoCourseHistory);
        // 设置未上课默认选择
        tv_NoCourseHistory.setChecked(true);
        tv_waitCourseHistory = (RadioButton) findViewById(R.id.tv_waitCourseHistory);
        tv_finishCourseHistory = (RadioButton) findViewById(R.id.tv_finishCourseHistory);

        ll_weikaike_view = (ListView) findViewById(R.id.ll_weikaike_view);
        ll_daipingjia_view = (ListView) findViewById(R.id.ll_daipingjia_view);
        ll_yiwancheng_view = (ListView) findViewById(R.id.ll_yiwancheng_view);
        rl_listView = (RelativeLayout) findViewById(R.id.rl_listView);
        ll_subjectInfo = (LinearLayout) findViewById(R.id.ll_subjectInfo);

        tv_subjectInfo = (TextView) findViewById(R.id.tv_subjectInfo);
        tv_NoCourseHistorytext = (TextView) findViewById(R.id.tv_NoCourseHistorytext);
        tv_waitCourseHistorytext = (TextView) findViewById(R.id.tv_waitCourseHistorytext);
        tv_finishCourseHistorytext = (TextView) findViewById(R.id.tv_finishCourseHistorytext);
        // Each EmptyLayout takes the activity and the ListView it covers; the pairing must match
        // the list it reports on.
        mEmptyLayoutll_weikaike_view = new EmptyLayout(MySubjectActivity.this,
                ll_weikaike_view);
        mEmptyLayoutll_daipingjia_view = new EmptyLayout(
                MySubjectActivity.this, ll_daipingjia_view);
        mEmptyLayoutll_yiwancheng_view = new EmptyLayout(
                MySubjectActivity.this, ll_yiwancheng_view);
    }

    /**
     * Failure path, matched on the same control codes as doRequestSuccess. For the failed list it
     * sets the count to "0", clears the stored data and attaches a new adapter over that null
     * list, replacing any adapter left from an earlier success. A failure on one list leaves the
     * other two lists untouched.
     */
    @Override
    public void doRequestFall(String info, BaseBean mBaseBean) {
        super.doRequestFall(info, mBaseBean);
        // 异常情况判断
        if (mBaseBean.mControlCode == BaseBean.ControlCode.NoCourseHistoryControl) {
            tv_NoCourseHistorytext.setText("0");
            data_NoCourseHistory = null;
            mOrderRecordAdapter = new OrderRecordAdapter(MySubjectActivity.this,
                    data_NoCourseHistory);
            ll_weikaike_view.setAdapter(mOrderRecordAdapter);

        } else if (mBaseBean.mControlCode == BaseBean.ControlCode.WaitCourseHistoryControl) {
            tv_waitCourseHistorytext.setText("0");
            data_WaitCourseHistoryBean = null;
            mWaitCourseHistoryAdapter = new WaitCourseHistoryAdapter(
                    MySubjectActivity.this, data_WaitCourseHistoryBean);
            ll_daipingjia_view.setAdapter(mWaitCourseHistoryAdapter);

        } else if (mBaseBean.mControlCode == BaseBean.ControlCode.FinishCourseHistoryControl) {
            tv_finishCourseHistorytext.setText("0");
            data_FinishCourseHistoryBean = null;
            mFinishCourseHistoryAdapter = new FinishCourseHistoryAdapter(
                    MySubjectActivity.this, data_FinishCourseHistoryBean);
            ll_yiwancheng_view.setAdapter(mFinishCourseHistoryAdapter);
        }
    }

    /**
     * Requests are re-sent on every resume, so coming back from the cancel or evaluation screens
     * reloads all three lists and counts. A stored ID of "0" means no student is bound: then only
     * the first list shows the message and no request is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 学生ID不存在，展示请先绑定
        if (CommonSharedPrefer.get(MySubjectActivity.this, "ID").equals("0")) {
            mEmptyLayoutll_weikaike_view.showEmpty("未绑定请先绑定");
        }
        // 学生ID存在，展示相应列表
        else {
            // 未上课
            NoCourseHistoryhttp();
            // 等待评价
            WaitCourseHistoryhttp();
            // 以完成
            FinishCourseHistoryhttp();
        }

    }

    /**
     * The radio group drives visibility. Exactly one list is VISIBLE and the other two are GONE,
     * e.g. checking the second button shows ll_daipingjia_view and hides the other two. A checked
     * id matching none of the three buttons changes nothing.
     */
    @Override
    protected void initAction() {
        rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 未上课
                if (checkedId == tv_NoCourseHistory.getId()) {
                    ll_weikaike_view.setVisibility(View.VISIBLE);
                    ll_daipingjia_view.setVisibility(View.GONE);
                    ll_yiwancheng_view.setVisibility(View.GONE);
                } else if (checkedId == tv_waitCourseHistory.getId()) {
                    ll_weikaike_view.setVisibility(View.GONE);
                    ll_daipingjia_view.setVisibility(View.VISIBLE);
                    ll_yiwancheng_view.setVisibility(View.GONE);

                } else if (checkedId == tv_finishCourseHistory.getId()) {
                    ll_weikaike_view.setVisibility(View.GONE);
                    ll_daipingjia_view.setVisibility(View.GONE);
                    ll_yiwancheng_view.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
    }

    // 我的课程(未上课)请求
    public void NoCourseHistoryhttp() {
        // A new control is built on every call, and the student ID is read from shared preferences
        // at that moment rather than cached. The reply comes back through doRequestSuccess or
        // doRequestFall, tagged with this control's code.
        mNoCourseHistoryControl = new NoCourseHistoryControl(
                MySubjectActivity.this);
        mNoCourseHistoryControl.studentId = CommonSharedPrefer.get(
                MySubjectActivity.this, "ID");
        mNoCourseHistoryControl.doRequest();
    }

    // 我的课程(等待评价)请求
    public void WaitCourseHistoryhttp() {
        // Same pattern as NoCourseHistoryhttp, for bookings awaiting evaluation.
        mWaitCourseHistoryControl = new WaitCourseHistoryControl(
                MySubjectActivity.this);
        mWaitCourseHistoryControl.studentId = CommonSharedPrefer.get(
                MySubjectActivity.this, "ID");
        mWaitCourseHistoryControl.doRequest();
    }

    // 我的课程(已完成)请求
    public void FinishCourseHistoryhttp() {
        // Same pattern again, for finished bookings.
        mFinishCourseHistoryControl = new FinishCourseHistoryControl(
                MySubjectActivity.this);
        mFinishCourseHistoryControl.studentId = CommonSharedPrefer.get(
                MySubjectActivity.this, "ID");
        mFinishCourseHistoryControl.doRequest();
    }

    /**
     * Success path. The progress indicator is cancelled first, even when the bean is null and
     * nothing else happens. The bean is cast to the type that matches its control code, its data
     * list is stored in the matching field, and the list size becomes the count; e.g. three
     * pending bookings give "3". Building the adapter is handed to mHandler with message 1, 2 or
     * 3.
     */
    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        cancleProgress();
        if (mBaseBean != null) {
            if (mBaseBean.mControlCode == BaseBean.ControlCode.NoCourseHistoryControl) {
                NoCourseHistoryBean mNoCourseHistoryBean = (NoCourseHistoryBean) mBaseBean;
                data_NoCourseHistory = mNoCourseHistoryBean.data;
                tv_NoCourseHistorytext
                        .setText(String.valueOf(data_NoCourseHistory.size()));
                // Message.obtain takes a message from the shared pool instead of allocating one;
                // only the what code is filled in, because the handler reads the list from the
                // field.
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else if (mBaseBean.mControlCode == BaseBean.ControlCode.WaitCourseHistoryControl) {
                WaitCourseHistoryBean mWaitCourseHistoryBean = (WaitCourseHistoryBean) mBaseBean;
                data_WaitCourseHistoryBean = mWaitCourseHistoryBean.data;
                tv_waitCourseHistorytext
                        .setText(String.valueOf(data_WaitCourseHistoryBean
                                .size()));
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
                 
            } else if (mBaseBean.mControlCode == BaseBean.ControlCode.FinishCourseHistoryControl) {
                FinishCourseHistoryBean mFinishCourseHistoryBean = (FinishCourseHistoryBean) mBaseBean;
                data_FinishCourseHistoryBean = mFinishCourseHistoryBean.data;
                tv_finishCourseHistorytext
                        .setText(String.valueOf(data_FinishCourseHistoryBean
                                .size()));
                Message msg = Message.obtain();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Created as a field initializer on the activity's thread, so the no-argument Handler is bound
     * to that thread's looper. handleMessage therefore runs on the UI thread after the current
     * callback returns.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // The codes match doRequestSuccess: 1 is not-yet-attended, 2 is awaiting evaluation, 3
            // is finished. Any other value is ignored.
            switch (msg.what) {
            case 1:

                // The adapter and click listener are both replaced, so a repeat success (e.g.
                // after onResume) swaps in the new list.
                mOrderRecordAdapter = new OrderRecordAdapter(
                        MySubjectActivity.this, data_NoCourseHistory);
                ll_weikaike_view.setAdapter(mOrderRecordAdapter);
                ll_weikaike_view
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                                // The listener reads data_NoCourseHistory when the row is clicked,
                                // not when the listener is set, so position indexes whatever list
                                // the field holds at click time. It passes the appointment ID, the
                                // course ID and the course type, the last one under the key
                                // "subjectid". These key names must match what
                                // CancelReservationActivity reads.
                                Intent intent = new Intent(
                                        MySubjectActivity.this,
                                        CancelReservationActivity.class);
                                intent.putExtra("AppointmentId",
                                        data_NoCourseHistory.get(position)
                                                .AppointmentId);
                                intent.putExtra("CourseID",
                                        data_NoCourseHistory.get(position)
                                                .CourseID);
                                intent.putExtra("subjectid",
                                        data_NoCourseHistory.get(position)
                                                .courseType);
                                startActivity(intent);
                            }
                        });

                break;
            case 2:
                mWaitCourseHistoryAdapter = new WaitCourseHistoryAdapter(
                        MySubjectActivity.this, data_WaitCourseHistoryBean);
                ll_daipingjia_view.setAdapter(mWaitCourseHistoryAdapter);
                ll_daipingjia_view
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                                // Only the appointment ID of the tapped pending booking is passed
                                // to the waiting-evaluation screen, read from the field at click
                                // time.
                                Intent intent = new Intent(
                                        MySubjectActivity.this,
                                        WaitEvaluationActivity.class);
                                intent.putExtra("AppointmentId",
                                        data_WaitCourseHistoryBean.get(position)
                                                .AppointmentId);
                                startActivity(intent);

                            }
                        });

                break;
            case 3:
                mFinishCourseHistoryAdapter = new FinishCourseHistoryAdapter(
                        MySubjectActivity.this, data_FinishCourseHistoryBean);
                ll_yiwancheng_view.setAdapter(mFinishCourseHistoryAdapter);
                ll_yiwancheng_view
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                                // Opens the evaluation screen for the tapped finished booking,
                                // again passing only its appointment ID under "AppointmentId".
                                Intent intent = new Intent(
                                        MySubjectActivity.this,
                                        EvaluationActivity.class);
                                intent.putExtra("AppointmentId",
                                        data_FinishCourseHistoryBean.get(
                                                position).AppointmentId);
                                startActivity(intent);

                            }
                        });

                break;
            default:
                break;
            }
        }
    };

    /**
     * Adds nothing beyond the base class; the handler and its pending messages are not cleared
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
