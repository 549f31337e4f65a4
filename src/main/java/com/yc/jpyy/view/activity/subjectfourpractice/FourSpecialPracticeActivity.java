/*
 * Shows the subject-four special practice screen with five text items. initView looks up the five
 * items, and initAction then registers the activity as their click listener. onClick's switch has
 * only a default branch, so each tap is received and then ignored.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: FourSpecialPracticeActivity
 * @Descirption:科目四专项练习
 */
public class FourSpecialPracticeActivity extends BaseActivity {
    private TextView tv_judge, tv_MultipleChoice;
    private TextView tv_MoreChoice;
    private TextView tv_illegalCass, tv_safeDrive;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be attached before super.onCreate runs, so that initView can find the
        // five items.
        setContentView(R.layout.activity_fourspecialpractice);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目四专项练习");
        tv_judge = (TextView) findViewById(R.id.tv_judge);
        tv_MultipleChoice = (TextView) findViewById(R.id.tv_MultipleChoice);
        tv_MoreChoice = (TextView) findViewById(R.id.tv_MoreChoice);
        tv_illegalCass = (TextView) findViewById(R.id.tv_illegalCass);
        tv_safeDrive = (TextView) findViewById(R.id.tv_safeDrive);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {
        // These fields are null until initView has run, so calling initAction before initView
        // throws NullPointerException on the first line.
        tv_judge.setOnClickListener(this);
        tv_MultipleChoice.setOnClickListener(this);
        tv_MoreChoice.setOnClickListener(this);
        tv_illegalCass.setOnClickListener(this);
        tv_safeDrive.setOnClickListener(this);
    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }

    @Override
    public void onClick(View v) {
        // No case matches any of the five ids; to make an item do something, add a case here,
        // since its listener is already set.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
