/*
 * Shows the student's training hours per subject along with appointment hour totals. initData
 * first draws cached LearningTimeBean data from LearningTimeMessageUtil, then sends two requests
 * keyed on the stored ID: LearningTimeControl and GetAppointmentLearnTimeControl. Both replies
 * arrive in doRequestSuccess, which stores them in listData or data_time and posts message 1 or 2
 * to mHandler to fill the views. The refresh button sends only the learning-time request again and
 * spins until a success reply clears it one second later.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.control.GetAppointmentLearnTimeControl;
import com.yc.jpyy.control.LearningTimeControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetAppointmentLearnTimeBean;
import com.yc.jpyy.model.entity.LearningTimeBean;
import com.yc.jpyy.model.fileutil.LearningTimeMessageUtil;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 学时查询
 */

public class SchoolQueryActivity extends BaseActivity {
    private LearningTimeControl mLearningTimeControl;
    private LearningTimeBean.LearningTimeInfo listData;
    private GetAppointmentLearnTimeControl mGetAppointmentLearnTimeControl;
    private GetAppointmentLearnTimeBean.GetAppointmentLearnTime data_time;

    private Button bt_refresh;
    private TextView tv_kyllxs;
    private TextView tv_kydgxs;
    private TextView tv_kellxs;
    private TextView tv_kescxs;
    private TextView tv_kedgxs;
    private TextView tv_ksllxs;
    private TextView tv_ksscxs;
    private TextView tv_ksdgxs;
    private TextView tv_kfllxs;
    private TextView tv_kfsclxs;
    private TextView tv_kfdgxs;

    /**
     * Rotation loaded from R.anim.rotating; it is started on the refresh button each time
     * HttpRequest runs.
     */
    private RotateAnimation refreshingAnimation;

    private TextView tv_yykc;
    private TextView tv_yxkc;
    private TextView tv_wxkc;
    private TextView tv_kckc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ativity_schoolquery);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("学时查询");

        bt_refresh = (Button) findViewById(R.id.bt_refresh);
        tv_kyllxs = (TextView) findViewById(R.id.tv_kyllxs);
        tv_kydgxs = (TextView) findViewById(R.id.tv_kydgxs);
        tv_kellxs = (TextView) findViewById(R.id.tv_kellxs);
        tv_kescxs = (TextView) findViewById(R.id.tv_kescxs);
        tv_kedgxs = (TextView) findViewById(R.id.tv_kedgxs);
        tv_ksllxs = (TextView) findViewById(R.id.tv_ksllxs);
        tv_ksscxs = (TextView) findViewById(R.id.tv_ksscxs);
        tv_ksdgxs = (TextView) findViewById(R.id.tv_ksdgxs);
        tv_kfllxs = (TextView) findViewById(R.id.tv_kfllxs);
        tv_kfsclxs = (TextView) findViewById(R.id.tv_kfsclxs);
        tv_kfdgxs = (TextView) findViewById(R.id.tv_kfdgxs);

        tv_yykc = (TextView) findViewById(R.id.tv_yykc);
        tv_yxkc = (TextView) findViewById(R.id.tv_yxkc);
        tv_wxkc = (TextView) findViewById(R.id.tv_wxkc);
        tv_kckc = (TextView) findViewById(R.id.tv_kckc);

        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);

    }

    /**
     * initAction registers only bt_refresh with this listener, so a click here means refresh.
     */
    @Override
    public void onClick(View arg0) {
        HttpRequest();

    }

    /**
     * Creates a new control on every call and reads the student ID from the ID preference; the
     * button spin starts here and is cleared in doRequestSuccess.
     */
    public void HttpRequest() {
        mLearningTimeControl = new LearningTimeControl(SchoolQueryActivity.this);
        mLearningTimeControl.studentId = CommonSharedPrefer.get(this, "ID");
        mLearningTimeControl.doRequest();
        bt_refresh.startAnimation(refreshingAnimation);
    }

    public void AppHttpRequest() {
        mGetAppointmentLearnTimeControl = new GetAppointmentLearnTimeControl(SchoolQueryActivity.this);
        mGetAppointmentLearnTimeControl.studentId = CommonSharedPrefer.get(this, "ID");
        mGetAppointmentLearnTimeControl.doRequest();
    }

    @Override
    protected void initAction() {
        bt_refresh.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The cached result from the last successful fetch is drawn first, so numbers appear
        // before the network replies; with no cache, nothing is posted until the request returns.
        LearningTimeBean mLearningTimeBean = LearningTimeMessageUtil.getLearningTimeInfo(SchoolQueryActivity.this);
        if (mLearningTimeBean != null) {
            listData = mLearningTimeBean.data;
            Message msg = Message.obtain();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
        HttpRequest();
        AppHttpRequest();
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage updates views
     * there: what 1 draws subject hours from listData and what 2 draws appointment totals from
     * data_time.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // With no data, the eight subject fields listed here read 0, while tv_kellxs,
                    // tv_ksllxs and tv_kfsclxs keep their current text.
                    if (listData == null) {
                        tv_kyllxs.setText("0");
                        tv_kydgxs.setText("0");
                        tv_kescxs.setText("0");
                        tv_kedgxs.setText("0");
                        tv_ksscxs.setText("0");
                        tv_ksdgxs.setText("0");
                        tv_kfllxs.setText("0");
                        tv_kfdgxs.setText("0");
                    } else {
                        tv_kyllxs.setText(listData.Subject1Theory);
                        tv_kydgxs.setText(listData.SyllabusTime_Theoretical1);
                        tv_kescxs.setText(listData.Subject2Operate);
                        tv_kedgxs.setText(listData.SyllabusTime_Operate2);
                        tv_ksscxs.setText(listData.Subject3Operate);
                        tv_ksdgxs.setText(listData.SyllabusTime_Operate3);
                        tv_kfllxs.setText(listData.Subject3Theory);
                        tv_kfdgxs.setText(listData.SyllabusTime_Theoretical4);
                    }
                    break;
                case 2:
                    // Message 2 is posted only after doRequestSuccess has assigned data_time.
                    tv_yykc.setText(data_time.sumHours);
                    tv_yxkc.setText(data_time.usedHours);
                    tv_wxkc.setText(data_time.restHours);
                    tv_kckc.setText(data_time.absentNum);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        // The spin stops one second after any success reply, unless the activity is finishing, so
        // even a fast reply shows a visible turn.
        bt_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(isFinishing())) {
                    bt_refresh.clearAnimation();
                }
            }
        },1000);
        if (mBaseBean != null) {
            // Any bean whose control code is not GetAppointmentLearnTimeControl is treated as a
            // LearningTimeBean, saved as the cache for the next visit and drawn through message 1.
            if (mBaseBean.mControlCode == BaseBean.ControlCode.GetAppointmentLearnTimeControl) {
                GetAppointmentLearnTimeBean mGetAppointmentLearnTimeBean = (GetAppointmentLearnTimeBean) mBaseBean;
                data_time = mGetAppointmentLearnTimeBean.data;
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
            } else {
                LearningTimeBean Data = (LearningTimeBean) mBaseBean;
                LearningTimeMessageUtil.saveLearningTimeInfo(SchoolQueryActivity.this, Data);
                listData = Data.data;
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Either control can still be null if the activity is destroyed before its request was
        // created.
        if (mLearningTimeControl != null) {
            mLearningTimeControl.onDestroy();
        }
        if (mGetAppointmentLearnTimeControl != null) {
            mGetAppointmentLearnTimeControl.onDestroy();
        }
        super.onDestroy();
    }
}
