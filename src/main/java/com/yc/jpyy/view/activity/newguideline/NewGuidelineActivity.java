/*
 * Shows a pre-exam notes screen of seven collapsible sections, each made of a header row, an
 * explanation panel and an arrow image. initView looks up all twenty-one views and registers the
 * activity as click listener on the seven header rows. onClick then maps the tapped row's id to
 * its panel and arrow and flips both. Whether a section is open is recorded only in its panel's
 * visibility, so sections open and close independently and any number can be open at once.
 */
package com.yc.jpyy.view.activity.newguideline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * @ClassName: NewGuidelineActivity
 */
public class NewGuidelineActivity extends BaseActivity {
    /**
     * Header rows; these seven are the only views handed this activity as click listener, so the
     * panels and arrows get no listener of their own here.
     */
    private LinearLayout ll_LearningGuide, ll_ApplicationConditions, ll_costcar, ll_GuideschoolChoice, ll_Physicalexamination, ll_Drivingrefund;
    private LinearLayout ll_Cheatingpunishment;
    /**
     * Explanation panels, one per header; each one's visibility is the only record of whether its
     * section is open, and no separate flag exists.
     */
    private LinearLayout ll_LearningGuide_explain, ll_ApplicationConditions_explain, ll_costcar_explain, ll_GuideschoolChoice_explain, ll_Physicalexamination_explain, ll_Drivingrefund_explain,
            ll_Cheatingpunishment_explain;

    /**
     * Arrow images, one per header; onClick swaps each one's background in step with its panel so
     * the icon shows that section's state.
     */
    private ImageView ll_LearningGuide_back, ll_ApplicationConditions_back, ll_costcar_back, ll_GuideschoolChoice_back, ll_Physicalexamination_back, ll_Drivingrefund_back,
            ll_Cheatingpunishment_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so it is attached before the base class's
        // onCreate runs; without it findViewById in initView returns null and the
        // setOnClickListener calls below throw NullPointerException.
        setContentView(R.layout.activity_newguidelines);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("考前须知");
        // Each header is paired with the view of the same name plus _explain and _back. Adding a
        // section means a field, these two lookups, an arrow lookup, a listener and a new case in
        // onClick.
        ll_LearningGuide = (LinearLayout) findViewById(R.id.ll_LearningGuide);
        ll_LearningGuide_explain = (LinearLayout) findViewById(R.id.ll_LearningGuide_explain);
        ll_ApplicationConditions = (LinearLayout) findViewById(R.id.ll_ApplicationConditions);
        ll_ApplicationConditions_explain = (LinearLayout) findViewById(R.id.ll_ApplicationConditions_explain);
        ll_costcar = (LinearLayout) findViewById(R.id.ll_costcar);
        ll_costcar_explain = (LinearLayout) findViewById(R.id.ll_costcar_explain);
        ll_GuideschoolChoice = (LinearLayout) findViewById(R.id.ll_GuideschoolChoice);
        ll_GuideschoolChoice_explain = (LinearLayout) findViewById(R.id.ll_GuideschoolChoice_explain);
        ll_Physicalexamination = (LinearLayout) findViewById(R.id.ll_Physicalexamination);
        ll_Physicalexamination_explain = (LinearLayout) findViewById(R.id.ll_Physicalexamination_explain);
        ll_Drivingrefund = (LinearLayout) findViewById(R.id.ll_Drivingrefund);
        ll_Drivingrefund_explain = (LinearLayout) findViewById(R.id.ll_Drivingrefund_explain);
        ll_Cheatingpunishment = (LinearLayout) findViewById(R.id.ll_Cheatingpunishment);
        ll_Cheatingpunishment_explain = (LinearLayout) findViewById(R.id.ll_Cheatingpunishment_explain);

        //back
        ll_LearningGuide_back = (ImageView) findViewById(R.id.ll_LearningGuide_back);
        ll_ApplicationConditions_back = (ImageView) findViewById(R.id.ll_ApplicationConditions_back);
        ll_costcar_back = (ImageView) findViewById(R.id.ll_costcar_back);
        ll_GuideschoolChoice_back = (ImageView) findViewById(R.id.ll_GuideschoolChoice_back);
        ll_Physicalexamination_back = (ImageView) findViewById(R.id.ll_Physicalexamination_back);
        ll_Drivingrefund_back = (ImageView) findViewById(R.id.ll_Drivingrefund_back);
        ll_Cheatingpunishment_back = (ImageView) findViewById(R.id.ll_Cheatingpunishment_back);
        // Listeners are registered here in initView rather than in the empty initAction; a wrong
        // id in the layout would already have failed at the casts above with ClassCastException or
        // at these calls with NullPointerException.
        ll_LearningGuide.setOnClickListener(this);
        ll_ApplicationConditions.setOnClickListener(this);
        ll_costcar.setOnClickListener(this);
        ll_GuideschoolChoice.setOnClickListener(this);
        ll_Physicalexamination.setOnClickListener(this);
        ll_Drivingrefund.setOnClickListener(this);
        ll_Cheatingpunishment.setOnClickListener(this);
    }

    /**
     * Left empty: the sections' text comes from the layout and nothing is loaded.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {

    }

    /**
     * Left empty; this screen sends no requests of its own.
     */
    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

    }

    /**
     * One tap opens or closes one section. When the tapped panel is hidden, it becomes VISIBLE
     * and its arrow gets array_x. Otherwise the panel goes GONE and the arrow gets
     * ebpay_pwdpay_next_gray.
     */
    @Override
    public void onClick(View v) {
        // The tapped view's id selects the section; an id with no case falls to default and
        // nothing changes.
        switch (v.getId()) {
            case R.id.ll_LearningGuide:
                // The test is != VISIBLE rather than == GONE, so a panel that starts GONE or
                // INVISIBLE opens on the first tap. Example: a GONE panel becomes VISIBLE on one
                // tap and GONE again on the next, which returns it to where it started.
                if (ll_LearningGuide_explain.getVisibility() != View.VISIBLE) {
                    ll_LearningGuide_explain.setVisibility(View.VISIBLE);
                    ll_LearningGuide_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    // GONE rather than INVISIBLE, so the closed panel takes no space and the
                    // sections below it move up.
                    ll_LearningGuide_explain.setVisibility(View.GONE);
                    ll_LearningGuide_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }

                break;
            case R.id.ll_ApplicationConditions:
                if (ll_ApplicationConditions_explain.getVisibility() != View.VISIBLE) {
                    ll_ApplicationConditions_explain.setVisibility(View.VISIBLE);
                    ll_ApplicationConditions_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    ll_ApplicationConditions_explain.setVisibility(View.GONE);
                    ll_ApplicationConditions_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }

                break;
            case R.id.ll_costcar:
                if (ll_costcar_explain.getVisibility() != View.VISIBLE) {
                    ll_costcar_explain.setVisibility(View.VISIBLE);
                    ll_costcar_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    ll_costcar_explain.setVisibility(View.GONE);
                    ll_costcar_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }

                break;
            case R.id.ll_GuideschoolChoice:
                if (ll_GuideschoolChoice_explain.getVisibility() != View.VISIBLE) {
                    ll_GuideschoolChoice_explain.setVisibility(View.VISIBLE);
                    ll_GuideschoolChoice_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    ll_GuideschoolChoice_explain.setVisibility(View.GONE);
                    ll_GuideschoolChoice_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }
                break;
            case R.id.ll_Physicalexamination:
                if (ll_Physicalexamination_explain.getVisibility() != View.VISIBLE) {
                    ll_Physicalexamination_explain.setVisibility(View.VISIBLE);
                    ll_Physicalexamination_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    ll_Physicalexamination_explain.setVisibility(View.GONE);
                    ll_Physicalexamination_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }
                break;
            case R.id.ll_Drivingrefund:
                if (ll_Drivingrefund_explain.getVisibility() != View.VISIBLE) {
                    ll_Drivingrefund_explain.setVisibility(View.VISIBLE);
                    ll_Drivingrefund_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                } else {
                    ll_Drivingrefund_explain.setVisibility(View.GONE);
                    ll_Drivingrefund_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }
                break;
            case R.id.ll_Cheatingpunishment:
                if (ll_Cheatingpunishment_explain.getVisibility() != View.VISIBLE) {
                    // Here the arrow is changed before the panel, the reverse of the other cases;
                    // both changes happen in the same click callback, so the user sees them
                    // together.
                    ll_Cheatingpunishment_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.array_x));
                    ll_Cheatingpunishment_explain.setVisibility(View.VISIBLE);
                } else {
                    ll_Cheatingpunishment_explain.setVisibility(View.GONE);
                    ll_Cheatingpunishment_back.setBackgroundDrawable(getResources().getDrawable(R.drawable.ebpay_pwdpay_next_gray));
                }
                break;
            // Ids of panels or arrows never reach here, because only the header rows have this
            // listener.
            default:
                break;
        }
    }
}
