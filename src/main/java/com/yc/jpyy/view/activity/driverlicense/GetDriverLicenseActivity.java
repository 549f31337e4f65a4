/*
 * Shows five collapsible guide sections, each made of a clickable header row, an arrow icon and an
 * explanation panel. initView looks up all fifteen views and registers the activity as the click
 * listener on the five headers. onClick matches the tapped header by id and flips its panel
 * between VISIBLE and GONE, swapping the arrow to match. No separate open/closed flag is kept: the
 * panel's current visibility is the only state. initView must have run before any click, since the
 * view fields stay null until then.
 */
package com.yc.jpyy.view.activity.driverlicense;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 领取驾照
 *
 */
public class GetDriverLicenseActivity extends BaseActivity {


    /**
     * Five header rows that receive taps, plus five _explain panels that are shown or hidden; each
     * header is paired with the panel whose name starts with the same prefix.
     */
    private LinearLayout ll_LearningGuide,ll_ApplicationConditions,ll_costcar,
            ll_GuideschoolChoice,ll_Physicalexamination,ll_LearningGuide_explain,
            ll_ApplicationConditions_explain,ll_costcar_explain,ll_GuideschoolChoice_explain,
            ll_Physicalexamination_explain;
    /**
     * One arrow icon per section; its background drawable tells the user whether that section is
     * open.
     */
    private ImageView iv_LearningGuide_back,iv_ApplicationConditions_back,iv_costcar_back,
            iv_GuideschoolChoice_back,iv_Physicalexamination_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups made during the base
        // class's onCreate can find these ids.
        setContentView(R.layout.activity_getdriverlicense);

        // Passes this screen to BaiduApplication.addActivity, as the exam screen also does on
        // creation.
        BaiduApplication.addActivity(this);

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Title text shown in the shared top bar.
        setTopModleText("领取驾照");

        //控制包含信息的设置
        ll_LearningGuide = (LinearLayout)findViewById(R.id.ll_LearningGuide);
        ll_ApplicationConditions = (LinearLayout)findViewById(R.id.ll_ApplicationConditions);
        ll_costcar = (LinearLayout)findViewById(R.id.ll_costcar);
        ll_GuideschoolChoice = (LinearLayout)findViewById(R.id.ll_GuideschoolChoice);
        ll_Physicalexamination = (LinearLayout)findViewById(R.id.ll_Physicalexamination);


        //后退图标设置
        iv_LearningGuide_back = (ImageView) findViewById(R.id.iv_LearningGuide_back);
        iv_ApplicationConditions_back = (ImageView) findViewById(R.id.iv_ApplicationConditions_back);
        iv_costcar_back = (ImageView) findViewById(R.id.iv_costcar_back);
        iv_GuideschoolChoice_back = (ImageView) findViewById(R.id.iv_GuideschoolChoice_back);
        iv_Physicalexamination_back = (ImageView) findViewById(R.id.iv_Physicalexamination_back);

        //信息展开设置
        ll_LearningGuide_explain = (LinearLayout)findViewById(R.id.ll_LearningGuide_explain);
        ll_ApplicationConditions_explain = (LinearLayout)findViewById(R.id.ll_ApplicationConditions_explain);
        ll_costcar_explain = (LinearLayout)findViewById(R.id.ll_costcar_explain);
        ll_GuideschoolChoice_explain = (LinearLayout)findViewById(R.id.ll_GuideschoolChoice_explain);
        ll_Physicalexamination_explain = (LinearLayout)findViewById(R.id.ll_Physicalexamination_explain);

        // Only these five header rows are registered, so onClick needs a case for each of their
        // ids; any other id falls through the switch and changes nothing.
        ll_LearningGuide.setOnClickListener(this);
        ll_ApplicationConditions.setOnClickListener(this);
        ll_costcar.setOnClickListener(this);
        ll_GuideschoolChoice.setOnClickListener(this);
        ll_Physicalexamination.setOnClickListener(this);

    }

    @Override
    protected void initAction() {

    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }

    @Override
    public void onClick(View view) {

        // Each case toggles the tapped header's explanation panel and swaps its arrow icon, opening
        // it when it is hidden and closing it when it is shown.
        switch (view.getId()){
            case R.id.ll_LearningGuide:
                // The test is "not VISIBLE" rather than "GONE", so a panel that starts out
                // INVISIBLE or GONE in the layout opens on the first tap.
                if (ll_LearningGuide_explain.getVisibility() != View.VISIBLE) {
                    // array_x marks an open section and ebpay_pwdpay_next_gray a closed one; every
                    // case below uses the same pair.
                    iv_LearningGuide_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                    ll_LearningGuide_explain.setVisibility(View.VISIBLE);

                }else {
                    iv_LearningGuide_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                    ll_LearningGuide_explain.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_ApplicationConditions:
                if (ll_ApplicationConditions_explain.getVisibility() != View.VISIBLE) {
                    iv_ApplicationConditions_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                    ll_ApplicationConditions_explain.setVisibility(View.VISIBLE);
                }else {
                    iv_ApplicationConditions_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                    ll_ApplicationConditions_explain.setVisibility(View.GONE);
                }
                break;
            // These cases show the panel before changing the icon, the reverse of the two above;
            // both changes happen in the same tap, so the order makes no visible difference.
            case R.id.ll_costcar:
                if (ll_costcar_explain.getVisibility() != View.VISIBLE) {
                    ll_costcar_explain.setVisibility(View.VISIBLE);
                    iv_costcar_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                }else {
                    iv_costcar_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                    ll_costcar_explain.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_GuideschoolChoice:
                if (ll_GuideschoolChoice_explain.getVisibility() != View.VISIBLE) {
                    ll_GuideschoolChoice_explain.setVisibility(View.VISIBLE);
                    iv_GuideschoolChoice_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                }else {
                    iv_GuideschoolChoice_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                    ll_GuideschoolChoice_explain.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_Physicalexamination:
                if (ll_Physicalexamination_explain.getVisibility() != View.VISIBLE) {
                    ll_Physicalexamination_explain.setVisibility(View.VISIBLE);
                    iv_Physicalexamination_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                }else {
                    iv_Physicalexamination_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                    ll_Physicalexamination_explain.setVisibility(View.GONE);
                }
                break;
        }
    }
}
