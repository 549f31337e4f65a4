/*
 * Shows a fixed page analysing full-marks tips for subject one: onCreate inflates its layout and
 * initView sets the top bar title, while the other BaseActivity hooks stay empty.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 科目一考试满分技巧解析
 */
public class OneSubjectSpeedperHourActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep this ahead of super.onCreate so the layout's views exist when BaseActivity's setup
        // runs.
        setContentView(R.layout.activity_onesubjectspeedperhour);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目一考试满分技巧解析");
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }
}
