/*
 * Shows the student's registration intentions as an expandable list, fetched by the phone number
 * stored under USERNAME. The control is created before super.onCreate and used in initData, which
 * shows a loading view and sends the request. A reply with data and error code 0 goes to mHandler,
 * which loads it into the adapter, keeps at most one group open and sets the adapter again. Any
 * other outcome shows an error in mEmptyLayout. Going back, by the title arrow or the system key,
 * opens LoginActivity when fewer than two activities are listed.
 */
package com.yc.jpyy.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.MessageReceiver;
import com.yc.jpyy.control.GetPreRegistrationControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetPreRegistrationBean;
import com.yc.jpyy.view.activity.LoginActivity;
import com.yc.jpyy.view.adapter.GetPreRegistrationAdapter;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EmptyLayout;

/**
 * 我的报名意向
 *
 */
public class GetPreRegistrationActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener {

    private ExpandableListView ll;


    private GetPreRegistrationAdapter adapter;

    public EmptyLayout mEmptyLayout;

    GetPreRegistrationControl mGetPreRegistrationControl;

    private GetPreRegistrationBean mMessageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_getpreregistration);
        BaiduApplication.addActivity(this);
        // Created here so initData finds it ready; onDestroy releases it.
        mGetPreRegistrationControl = new GetPreRegistrationControl(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        setTopModleText("我的报名意向");
        // Sends the CANCEL_THE_PROMPT action with no extra data as soon as the screen opens.
        MessageReceiver.sendBroadcast(this, "com.yc.jpyy.CANCEL_THE_PROMPT", null);
        ll = (ExpandableListView) findViewById(R.id.myexpandableListView);
        // Wraps the list so that the loading and error states can take its place.
        mEmptyLayout = new EmptyLayout(this, ll);
        // mMessageBean is still null here; the adapter gets real data through setData once the
        // reply arrives.
        adapter = new GetPreRegistrationAdapter(this, mMessageBean);
        ll.setIndicatorBounds(150, 0);
        ll.setGroupIndicator(null);
        ll.setAdapter(adapter);
        lefttextImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //如果activity只有一个正显示的activity直接跳转到登录页
                if (BaiduApplication.activityList.size() < 2) {
                    Intent in = new Intent(
                            GetPreRegistrationActivity.this,
                            LoginActivity.class);
                    startActivity(in);
                    BaiduApplication.exit();
                    finish();
                } else {
                    finishInitAnim();
                }
            }
        });
    }

    @Override
    protected void initAction() {
        ll.setOnChildClickListener(this);
    }

    @Override
    protected void initData() {
        mEmptyLayout.showLoading("正在加载...");
        mGetPreRegistrationControl.studentTel = CommonSharedPrefer.get(this, "USERNAME");
        mGetPreRegistrationControl.doRequest();

    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unconsumed, so the list's default handling applies.
        return false;
    }

    @Override
    public void doRequestFall(String info, BaseBean mBaseBean) {
        //如果请求失败切换失败页面
        mEmptyLayout.showError(info);
    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        if (mBaseBean == null) {
            mEmptyLayout.showError("无信息");
            return;
        } else {
            mMessageBean = (GetPreRegistrationBean) mBaseBean;
            // Data is checked before the error code, so an empty list shows 无信息 even when
            // errorcode is nonzero, while a non-empty list with errorcode 1 shows 请求失败.
            if (mMessageBean.data != null && mMessageBean.data.size() != 0) {
                if (mBaseBean.errorcode == 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mEmptyLayout.showError("请求失败");
                }
            } else {
                mEmptyLayout.showError("无信息");
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.setData(mMessageBean);
                    // Expanding a group collapses all the others: with three groups, expanding
                    // group 1 collapses groups 0 and 2.
                    ll.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                        @Override
                        public void onGroupExpand(int groupPosition) {
                            int count = ll.getExpandableListAdapter()
                                    .getGroupCount();
                            for (int i = 0; i < count; i++) {
                                if (groupPosition != i) {
                                    ll.collapseGroup(i);
                                }
                            }
                        }
                    });
                    // Set again so that the list rebuilds its rows from the new data.
                    ll.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {

        if (mGetPreRegistrationControl != null) {
            mGetPreRegistrationControl.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //如果activity只有一个正显示的activity直接跳转到登录页
        if (BaiduApplication.activityList.size() < 2) {
            Intent in = new Intent(
                    GetPreRegistrationActivity.this,
                    LoginActivity.class);
            startActivity(in);
            BaiduApplication.exit();
            finish();
        } else {
            finishInitAnim();
        }

    }
}
