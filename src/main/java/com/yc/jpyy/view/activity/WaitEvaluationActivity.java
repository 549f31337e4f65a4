/*
 * Shows the details of one completed lesson appointment and lets the student rate it. initView
 * reads the appointment id from the intent, binds the views and starts the detail request.
 * doRequestSuccess stores the returned list and posts message 1 to mHandler, which fills the views
 * from the list's first entry. The submit button opens a bottom rating menu, and its evaluate
 * button copies the three ratings and the remark into fields before CurriculumEvaluationHttp
 * rounds and sends them.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.CurriculumEvaluationControl;
import com.yc.jpyy.control.DetailsClassControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.DetailsClassBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.BottomEvaluationMenu;
import com.yc.jpyy.view.widget.EvaluatePicPopupWindow;
import com.yc.jpyy.view.widget.RoundImageView;

import java.util.List;

/**
 * @Description:评价
 */
public class WaitEvaluationActivity extends BaseActivity {
    /**
     * All of these views are looked up in initView.
     */
    TextView tv_teacherName, tv_teacherDrivYears, tv_evalClass,
            tv_teacherTel, tv_courseDate, tv_courseTimeSlot,
            tv_coursePlace, tv_courseCountName, tv_coursePrice, tv_courseType, tv_reviewStatus, tv_evlContent;
    private RoundImageView image_icon;
    private Button bt_putIn;
    private RatingBar rb_VehicleStatus, rb_TeacherService, rb_TeachingQuality;
    private LinearLayout fl_textevlLayout;
    /**
     * Filled from the detail response; the handler reads only index 0, so it relies on the list
     * holding at least one entry.
     */
    private List<DetailsClassBean.DetailsClass> data;
    private xUtilsImageLoader mBitmapUtils;
    private DetailsClassControl mDetailsClassControl;
    private EvaluatePicPopupWindow mEvaluatePicPopupWindow;
    private BottomEvaluationMenu menuWindow;
    /**
     * id comes from the "AppointmentId" intent extra and is sent with both requests; remark is
     * copied from the rating menu when the evaluate button is pressed.
     */
    private String id, remark;
    private CurriculumEvaluationControl mCurriculumEvaluationControl;
    /**
     * Raw star values from the rating menu, kept as floats until CurriculumEvaluationHttp rounds
     * them.
     */
    private float float_CoachService, float_CourseQuality, float_Vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_waitevaluation);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTopModleText("评价");
        mBitmapUtils = new xUtilsImageLoader(this);
        // If the extra is absent this is null, and that null is passed unchanged into both
        // requests.
        id = this.getIntent().getStringExtra("AppointmentId");
        tv_teacherName = (TextView) findViewById(R.id.tv_teacherName);
        tv_teacherDrivYears = (TextView) findViewById(R.id.tv_teacherDrivYears);
        tv_evalClass = (TextView) findViewById(R.id.tv_teacherClass);
        tv_teacherTel = (TextView) findViewById(R.id.tv_teacherTel);
        tv_courseDate = (TextView) findViewById(R.id.tv_courseDate);
        tv_courseTimeSlot = (TextView) findViewById(R.id.tv_courseTimeSlot);
        tv_coursePlace = (TextView) findViewById(R.id.tv_coursePlace);
        tv_courseCountName = (TextView) findViewById(R.id.tv_courseCountName1);
        tv_coursePrice = (TextView) findViewById(R.id.tv_coursePrice);
        tv_courseType = (TextView) findViewById(R.id.tv_courseType);
        tv_reviewStatus = (TextView) findViewById(R.id.tv_reviewStatus);
        bt_putIn = (Button) findViewById(R.id.bt_putIn);
        bt_putIn.setOnClickListener(this);
        image_icon = (RoundImageView) findViewById(R.id.image_icon);
        fl_textevlLayout = (LinearLayout) findViewById(R.id.fl_textevlLayout);
        rb_VehicleStatus = (RatingBar) findViewById(R.id.rb_VehicleStatus);
        rb_TeacherService = (RatingBar) findViewById(R.id.rb_TeacherService);
        rb_TeachingQuality = (RatingBar) findViewById(R.id.rb_TeachingQuality);
        tv_evlContent = (TextView) findViewById(R.id.tv_evlContent);
        // The detail request starts only after every view is bound, so the handler has its targets
        // when the response arrives.
        DetailsClassHttp();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_putIn:
                // A new menu is built on each press, and the field is overwritten so that
                // clickListener reads the ratings of the menu currently shown.
                menuWindow = new BottomEvaluationMenu(WaitEvaluationActivity.this, clickListener);
                menuWindow.show();
                // The button is hidden while the menu is open, which keeps the menu from being
                // opened twice, and shown again when the menu closes.
                bt_putIn.setVisibility(View.INVISIBLE);
                menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bt_putIn.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_pingjia:
                    // The values are taken from the menu at the moment its evaluate button is
                    // clicked, not while the user is rating.
                    remark = menuWindow.Remark;
                    float_CoachService = menuWindow.float_CoachService;
                    float_CourseQuality = menuWindow.float_CourseQuality;
                    float_Vehicle = menuWindow.float_Vehicle;
                    CurriculumEvaluationHttp();
                    break;
                default:
                    break;
            }

        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_teacherName.setText(data.get(0).teacherName);
                    tv_teacherDrivYears.setText(data.get(0).TeachYear + "年");
                    tv_evalClass.setText(data.get(0).score + "分");
                    tv_teacherTel.setText(data.get(0).Mobilephone);
                    // courseDate is a string of epoch milliseconds; Long.valueOf throws
                    // NumberFormatException if it is not a whole number.
                    String data_time = DateUtils.getDateToString(Long.valueOf(data.get(0).courseDate));
                    tv_courseDate.setText(data_time);
                    tv_courseTimeSlot.setText(data.get(0).courseTimeSlot);
                    tv_courseType.setText(data.get(0).courseType);
                    tv_reviewStatus.setText("可评价");
                    mBitmapUtils.display(image_icon, data.get(0).TechPic);
                    break;
            }
        }
    };

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        if (mBaseBean != null) {
            // Only the detail response fills the screen; a success for any other control code,
            // such as the evaluation submit, shows the returned info and closes the activity. A
            // null bean is ignored.
            if (mBaseBean.mControlCode == BaseBean.ControlCode.DetailsClassControl) {
                DetailsClassBean mDetailsClassBean = (DetailsClassBean) mBaseBean;
                data = mDetailsClassBean.data;
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * A fresh control is created for each submission, and its fields are set before doRequest
     * sends them.
     */
    public void CurriculumEvaluationHttp() {
        mCurriculumEvaluationControl = new CurriculumEvaluationControl(this);
        // Math.round on a float gives the nearest int, with halves rounded up, so 3.5 stars is
        // sent as "4" and 2.4 as "2". The coach-service rating goes into EvalClass and the
        // course-quality rating into CourseLevel.
        mCurriculumEvaluationControl.VehicleLevel = String.valueOf(Math.round(float_Vehicle));
        mCurriculumEvaluationControl.EvalClass = String.valueOf(Math.round(float_CoachService));
        mCurriculumEvaluationControl.CourseLevel = String.valueOf(Math.round(float_CourseQuality));
        mCurriculumEvaluationControl.EvalContent = remark;
        mCurriculumEvaluationControl.Id = id;
        mCurriculumEvaluationControl.doRequest();
    }

    // 获取已完成详情接口
    public void DetailsClassHttp() {
        // The appointment id from the intent selects which lesson's details are fetched; the
        // result comes back through doRequestSuccess.
        mDetailsClassControl = new DetailsClassControl(this);
        mDetailsClassControl.Id = id;
        mDetailsClassControl.doRequest();
    }
}
