/*
 * Shows a menu of eight subject-four study topics and opens a separate screen for each tapped row.
 * initView finds the eight row layouts and fills eight text views with fixed Chinese titles. It
 * also registers the activity as listener on the rows, and onClick maps each row id to one target
 * activity through startActivity. The row names do not describe the screens they lead to, so go by
 * the mapping in onClick.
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
 * @ClassName: FourExamBaoDianActivity
 */
public class FourExamBaoDianActivity extends BaseActivity {
    /**
     * Each row leads to exactly one screen in onClick; ll_penalty, for example, opens the page
     * titled 科目四理论技巧和窍门.
     */
    private LinearLayout ll_Trafficlaws;
    private LinearLayout ll_trafficpolicegestures;
    private LinearLayout ll_punishs;
    private LinearLayout ll_penalty;
    private LinearLayout ll_speedperhour;
    private LinearLayout ll_safedistance;
    private LinearLayout ll_date;
    private LinearLayout ll_EasyConfuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be attached before super.onCreate runs, so that the lookups in initView
        // find these rows instead of returning null.
        setContentView(R.layout.activity_examination_baodianpian);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("考试宝典");
        ll_Trafficlaws = (LinearLayout) findViewById(R.id.ll_Trafficlaws);
        ll_trafficpolicegestures = (LinearLayout) findViewById(R.id.ll_trafficpolicegestures);
        ll_punishs = (LinearLayout) findViewById(R.id.ll_punishs);
        ll_penalty = (LinearLayout) findViewById(R.id.ll_penalty);
        ll_speedperhour = (LinearLayout) findViewById(R.id.ll_speedperhour);
        ll_safedistance = (LinearLayout) findViewById(R.id.ll_safedistance);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        ll_EasyConfuse = (LinearLayout) findViewById(R.id.ll_EasyConfuse);

        // The titles are locals because they are written once here and never read again; setText
        // replaces whatever text the layout gives them.
        TextView tv_one = (TextView) findViewById(R.id.tv_one);
        TextView tv_two = (TextView) findViewById(R.id.tv_two);
        TextView tv_three = (TextView) findViewById(R.id.tv_three);
        TextView tv_four = (TextView) findViewById(R.id.tv_four);
        TextView tv_five = (TextView) findViewById(R.id.tv_five);
        TextView tv_six = (TextView) findViewById(R.id.tv_six);
        TextView tv_seven = (TextView) findViewById(R.id.tv_seven);
        TextView tv_eight = (TextView) findViewById(R.id.tv_eight);
        tv_one.setText("简单口诀帮你记忆");
        tv_two.setText("科目四考试答题技巧");
        tv_three.setText("驾考科目四不再难!");
        tv_four.setText("科目四理论技巧和窍门");
        tv_five.setText("科目四理论知识点总结");
        tv_six.setText("科目四考试满分技巧");
        // This title ends with a trailing space, which is shown as part of the text.
        tv_seven.setText("科目四考试现场流程 ");
        tv_eight.setText("科目四最新易错题大全");

        // If any id above were missing from the layout, findViewById would have returned null and
        // these calls would throw NullPointerException.
        ll_Trafficlaws.setOnClickListener(this);
        ll_trafficpolicegestures.setOnClickListener(this);
        ll_punishs.setOnClickListener(this);
        ll_penalty.setOnClickListener(this);
        ll_speedperhour.setOnClickListener(this);
        ll_safedistance.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        ll_EasyConfuse.setOnClickListener(this);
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
        // Each case starts a new activity on top of this one without finishing it, so Back returns
        // to this menu; ids with no case do nothing.
        switch (v.getId()) {
            case R.id.ll_Trafficlaws:
                startActivity(new Intent(FourExamBaoDianActivity.this, FoursubjectNewsKnackActivity.class));
                break;
            case R.id.ll_trafficpolicegestures:
                // FourPassTheTrickActivity titles itself 科目四考试答题技巧, the same text as tv_two, even
                // though the row is ll_trafficpolicegestures.
                startActivity(new Intent(FourExamBaoDianActivity.this, FourPassTheTrickActivity.class));
                break;
            case R.id.ll_punishs:
                // FourSubjectPunishsActivity shows the title 驾考科目四不再难!, the text given to
                // tv_three.
                startActivity(new Intent(FourExamBaoDianActivity.this, FourSubjectPunishsActivity.class));
                break;
            case R.id.ll_penalty:
                startActivity(new Intent(FourExamBaoDianActivity.this, FourSubjectPenaltyActivity.class));
                break;
            case R.id.ll_speedperhour:
                startActivity(new Intent(FourExamBaoDianActivity.this, FourSubjectSpeedperHourActivity.class));
                break;
            case R.id.ll_safedistance:
                startActivity(new Intent(FourExamBaoDianActivity.this, FourSubjectSafedistanceActivity.class));
                break;
            case R.id.ll_date:
                startActivity(new Intent(FourExamBaoDianActivity.this, FourSubjectTestTipActivity.class));
                break;
            case R.id.ll_EasyConfuse://科目四最新易错题大全
                // FourEyseWrongActivity uses the same title as tv_eight, followed by a trailing
                // space.
                startActivity(new Intent(FourExamBaoDianActivity.this, FourEyseWrongActivity.class));
                break;
            default:
                break;
        }
    }
}
