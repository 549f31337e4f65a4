/*
 * Shows a static page titled 驾考科目四不再难!, opened from the ll_punishs row of FourExamBaoDianActivity.
 * Its content comes from the layout, and its callbacks are empty.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: FourSubjectPunishsActivity
 * @Descirption:驾考科目四不再难!
 */
public class FourSubjectPunishsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike most sibling screens, this one is not passed to BaiduApplication.addActivity.
        setContentView(R.layout.activity_foursubjectpunishs);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("驾考科目四不再难!");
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
