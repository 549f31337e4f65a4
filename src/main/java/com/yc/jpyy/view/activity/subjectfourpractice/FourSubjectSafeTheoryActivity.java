/*
 * Shows the subject-four safety menu, with nine entry rows and six text views taken from the
 * activity_onesubject_theoreticalknowledge layout. initView looks up all fifteen views, and
 * initAction registers the activity as listener on the nine rows, so initView has to run first.
 * onClick opens FourExamBaoDianActivity for ll_civilserviceexam, and every other row falls to
 * default and does nothing.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: FourSubjectSafeTheoryActivity
 */
public class FourSubjectSafeTheoryActivity extends BaseActivity {
    //考试宝典
    private LinearLayout ll_civilserviceexam;
    //交通标志标线
    private LinearLayout ll_trafficsign_marking;
    //顺序练习
    private LinearLayout ll_Sequentialpractice;
    //随机练习
    private LinearLayout ll_randompractice;
    //易错题
    private LinearLayout ll_Wrongexercise;
    //模块练习
    private LinearLayout ll_Moduleexercise;
    //收藏练习
    private LinearLayout ll_Collectionpractice;
    //专项练习
    private LinearLayout ll_specialpractice;
    //模拟考试
    private LinearLayout ll_mockexamination;
    /**
     * Text views matching six of the rows by name; this class only looks them up, so whatever they
     * show comes from the layout.
     */
    private TextView tv_Sequentialpractice;
    private TextView tv_randompractice;
    private TextView tv_Wrongexercise;
    private TextView tv_Moduleexercise;
    private TextView tv_Collectionpractice;
    private TextView tv_specialpractice;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen uses the layout named for subject one, so every id looked up in initView
        // must exist in that layout; a missing one leaves a null field and makes initAction throw.
        setContentView(R.layout.activity_onesubject_theoreticalknowledge);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The title is set in code, which replaces whatever the shared layout's header would
        // otherwise show.
        setTopModleText("科目四安全文明");
        ll_civilserviceexam = (LinearLayout) findViewById(R.id.ll_civilserviceexam);
        ll_trafficsign_marking = (LinearLayout) findViewById(R.id.ll_trafficsign_marking);
        ll_Sequentialpractice = (LinearLayout) findViewById(R.id.ll_Sequentialpractice);
        ll_randompractice = (LinearLayout) findViewById(R.id.ll_randompractice);
        ll_Wrongexercise = (LinearLayout) findViewById(R.id.ll_Wrongexercise);
        ll_Moduleexercise = (LinearLayout) findViewById(R.id.ll_Moduleexercise);
        ll_Collectionpractice = (LinearLayout) findViewById(R.id.ll_Collectionpractice);
        ll_specialpractice = (LinearLayout) findViewById(R.id.ll_specialpractice);
        ll_mockexamination = (LinearLayout) findViewById(R.id.ll_mockexamination);

        tv_Sequentialpractice = (TextView) findViewById(R.id.tv_Sequentialpractice);
        tv_randompractice = (TextView) findViewById(R.id.tv_randompractice);
        tv_Wrongexercise = (TextView) findViewById(R.id.tv_Wrongexercise);
        tv_Moduleexercise = (TextView) findViewById(R.id.tv_Moduleexercise);
        tv_Collectionpractice = (TextView) findViewById(R.id.tv_Collectionpractice);
        tv_specialpractice = (TextView) findViewById(R.id.tv_specialpractice);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {
        // Nine rows get listeners, but onClick handles only ll_civilserviceexam, so taps on the
        // other eight are received and dropped.
        ll_civilserviceexam.setOnClickListener(this);
        ll_trafficsign_marking.setOnClickListener(this);
        ll_Sequentialpractice.setOnClickListener(this);
        ll_randompractice.setOnClickListener(this);
        ll_Wrongexercise.setOnClickListener(this);
        ll_Moduleexercise.setOnClickListener(this);
        ll_Collectionpractice.setOnClickListener(this);
        ll_specialpractice.setOnClickListener(this);
        ll_mockexamination.setOnClickListener(this);
    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }

    @Override
    public void onClick(View v) {
        // Example: a tap on ll_mockexamination reaches default and nothing opens, while a tap on
        // ll_civilserviceexam opens the 考试宝典 menu.
        switch (v.getId()) {
            case R.id.ll_civilserviceexam:
                // The new menu is stacked over this screen without finishing it, so Back returns
                // here; that menu in turn opens eight topic screens.
                startActivity(new Intent(FourSubjectSafeTheoryActivity.this, FourExamBaoDianActivity.class));
                break;
            default:
                break;
        }
    }
}
