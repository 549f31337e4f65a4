/*
 * Shows a grid of traffic signs once a request result arrives. initAction calls httpRequset, whose
 * body is empty here. When doRequestSuccess receives a bean, it casts it to TrafficSignBean, keeps
 * its list in listData and posts message 1 to mHandler. The handler then calls data() on the
 * thread that created it, which is the main thread for a field set up with the activity.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.TrafficSignBean;
import com.yc.jpyy.view.base.BaseActivity;

import java.util.List;

/*交通标志标线*/
public class TrafficsignMarkingActivity extends BaseActivity {

    private GridView gv_trafic_sign;
    private List<TrafficSignBean.TrafficSignBeanInfo>listData;
    /**
     * The anonymous Handler holds a reference to the activity, and the annotation silences the
     * lint check about that.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                // Only message 1 leads to data(); other codes are ignored.
                case 1:
                    data();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_markshorthand);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        setTopModleText("交通标志");
        gv_trafic_sign = (GridView)findViewById(R.id.gv_trafic_sign);
    }

    @Override
    protected void initAction() {
        httpRequset();
    }

    @Override
    protected void initData() {

    }
    public void data() {}
    public void httpRequset() {
    }
    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        if (mBaseBean != null) {
            // A bean of any other type throws ClassCastException here. A null bean is skipped, and
            // then nothing is posted.
            TrafficSignBean trafficSignBean = (TrafficSignBean) mBaseBean;
            listData = trafficSignBean.listData;
            Message msg = Message.obtain();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }
}
