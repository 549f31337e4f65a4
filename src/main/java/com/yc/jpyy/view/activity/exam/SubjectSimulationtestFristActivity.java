/*
 * Shows the pre-exam card for a subject one or subject four mock exam and hands the learner on to
 * ExamActivity. initView first copies the launching intent's extras into fields through
 * IsShowTitle, then sets the title and exam length from TYPE. initAction fills in the avatar and
 * car type from values kept in CommonSharedPrefer. The start button passes the same five extras on
 * unchanged, so the fields set in initView must be filled before a click is handled.
 */
package com.yc.jpyy.view.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.RoundImageView;

public class SubjectSimulationtestFristActivity extends BaseActivity {

    private String TYPE;
    private Intent intent;
    private TextView tv_name, tv_examEligibilityCriteria, tv_examTime,
            tv_examCarType;
    private Button btn_StartExam;
    private String secondmark, subjectid, drivetype, studytype;
    private xUtilsImageLoader mBitmap;
    private RoundImageView iv_headurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_examtable);

        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);

    }

    /**
     * Any TYPE other than "examfour" gets the subject-one title, including values that are
     * neither. A missing TYPE extra makes equals throw, because getStringExtra returns null.
     */
    public void IsShowTitle() {

        intent = getIntent();
        TYPE = intent.getStringExtra("TYPE");
        secondmark = intent.getStringExtra("secondmark");
        subjectid = intent.getStringExtra("subjectid");
        drivetype = intent.getStringExtra("drivetype");
        studytype = intent.getStringExtra("studytype");
        if (TYPE.equals("examfour")) {

            setTopModleText("科目四模拟考试");
        } else {
            setTopModleText("科目一模拟考试");

        }

    }

    @Override
    protected void initView() {

        // 是否展示标题
        IsShowTitle();
        mBitmap = new xUtilsImageLoader(this);

        iv_headurl = (RoundImageView) findViewById(R.id.iv_headurl);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_examCarType = (TextView) findViewById(R.id.tv_examCarType);
        tv_examTime = (TextView) findViewById(R.id.tv_examTime);
        tv_examEligibilityCriteria = (TextView) findViewById(R.id.tv_examEligibilityCriteria);
        btn_StartExam = (Button) findViewById(R.id.btn_StartExam);

        btn_StartExam.setOnClickListener(this);

        // 显示出考试时长
        if (TYPE.equals("examone")) {

            tv_examTime.setText("45分钟");
        } else if (TYPE.equals("examfour")) {
            tv_examTime.setText("30分钟");
        }
    }

    @Override
    protected void initAction() {

        // The avatar is loaded only when a non-empty ICON value is stored; otherwise the view
        // keeps its layout image.
        if (!CommonSharedPrefer.get(this, "ICON").equals("")) {

            mBitmap.display(iv_headurl,
                    CommonSharedPrefer.get(this, "ICON"));
        }
        String mm = CommonSharedPrefer.get(this, "DRIVETYPENAME");
        // Only these three exact stored labels are shown, and any other value leaves the car type
        // text unchanged. Because equals is called on the literal, a null mm simply fails all
        // three checks.
        if ("小车-C1/C2/C3".equals(mm)) {
            tv_examCarType.setText("小车-C1/C2/C3");
        } else if ("货车-A2/B2".equals(mm)) {
            tv_examCarType.setText("货车-A2/B2");
        } else if ("客车-A1/A3/B1".equals(mm)) {
            tv_examCarType.setText("客车-A1/A3/B1");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_StartExam:

                // This local intent shadows the field of the same name; the field still holds the
                // intent that launched this screen.
                Intent intent = new Intent(SubjectSimulationtestFristActivity.this,
                        ExamActivity.class);
                intent.putExtra("TYPE", TYPE);
                intent.putExtra("secondmark", secondmark);
                intent.putExtra("subjectid", subjectid);
                intent.putExtra("drivetype", drivetype);
                intent.putExtra("studytype", studytype);
                startActivity(intent);

                break;
        }

    }

    @Override
    public void doRequestSuccess(String TAG, BaseBean mBaseBean) {
    }
}
