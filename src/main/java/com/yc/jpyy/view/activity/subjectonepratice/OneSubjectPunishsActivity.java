/*
 * Shows a fixed page of subject-one exam tips: onCreate inflates its layout and initView sets the
 * top bar title, while the other BaseActivity hooks stay empty.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 科目一速成技巧
 */
public class OneSubjectPunishsActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep setContentView ahead of super.onCreate so the layout's views already exist when
        // BaseActivity's onCreate runs.
        setContentView(R.layout.activity_onesubjectpunishs);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目一理论考试速成技巧");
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
