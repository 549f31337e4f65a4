/*
 * Shows a static page titled 科目四最新易错题大全 whose content comes entirely from the
 * activity_foursubject_eysewrong layout. Every callback is empty, so taps and requests do nothing
 * here.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: FourEyseWrongActivity
 * @Descirption:科目四最新易错题大全
 */
public class FourEyseWrongActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that it already exists when the base class's
        // setup runs.
        setContentView(R.layout.activity_foursubject_eysewrong);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目四最新易错题大全 ");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {

    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }

    @Override
    public void onClick(View v) {

    }
}
