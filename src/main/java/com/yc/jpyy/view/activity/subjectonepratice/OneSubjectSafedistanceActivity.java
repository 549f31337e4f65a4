/*
 * Shows a fixed page of subject-one exam mnemonics: onCreate inflates its layout and initView sets
 * the top bar title, while the remaining BaseActivity hooks stay empty.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

//科目一考试口诀
public class OneSubjectSafedistanceActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views already exist when BaseActivity's
        // setup runs.
        setContentView(R.layout.activity_onesubjectsafedistance);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目一考试过关技巧口诀");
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
    /**
     * Android starts activities through their lifecycle, so this empty static main plays no part
     * in showing the screen.
     */
    public static void main(String args[]){

    }
}
