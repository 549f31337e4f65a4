/*
 * Shows a static page titled 科目四理论技巧和窍门, opened from the ll_penalty row of
 * FourExamBaoDianActivity. Its content comes from the layout, and its callbacks are empty.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: FourSubjectPenaltyActivity
 * @Descirption:科目四理论技巧和窍门
 */
public class FourSubjectPenaltyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike most sibling screens, this one is not passed to BaiduApplication.addActivity.
        setContentView(R.layout.activity_foursubjectpenalty);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("科目四理论技巧和窍门");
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
