/*
 * Builds the theory-study screen: a single reused root view with three mutually exclusive
 * check-mark rows (named small car, goods train and bus), subject one and subject four practice
 * entries, guide links, and an image view filled from a remote photo list. onCreate inflates the
 * view once and wires every control. initView opens the local question database and sends the
 * photo request, whose success callback fills the image. It then preselects a row from stored
 * preferences and fills the wrong-question and collected-question count labels. onResume
 * recomputes those counts, and onClick either toggles the row selection or records a usage count
 * and starts another screen with the extras that screen expects; onDestroy releases the photo
 * request and the counting helper.
 */
package com.yc.jpyy.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.common.util.MessageReceiver;
import com.yc.jpyy.control.GetDriverSchoolPhotosControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriverSchoolPhotosBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.activity.VrActivity;
import com.yc.jpyy.view.activity.WrongCollectActivity;
import com.yc.jpyy.view.activity.driverlicense.GetDriverLicenseActivity;
import com.yc.jpyy.view.activity.exam.SubjectSimulationtestFristActivity;
import com.yc.jpyy.view.activity.freshdriver.FreshDriverActivity;
import com.yc.jpyy.view.activity.newguideline.NewGuidelineActivity;
import com.yc.jpyy.view.activity.subjectonepratice.OneExamBaoDianActivity;
import com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivity;
import com.yc.jpyy.view.activity.subjectonepratice.OneSpecialPracticeActivity;
import com.yc.jpyy.view.activity.subjectonepratice.TrafficsignMarkingActivity;
import com.yc.jpyy.view.bean.CollectQuestionInfo;
import com.yc.jpyy.view.bean.ErrorQuestion;
import com.yc.jpyy.view.bean.ErrorQuestionInfo;
import com.yc.jpyy.view.db.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 考试界面fragment
 *
 */
public class TheoryStudyFragment extends Fragment implements
        View.OnClickListener, MessageReceiver.CallBack, BasesInf {

    /**
     * Root view, inflated once in onCreate and returned again by every onCreateView call; all the
     * other view fields are looked up from it.
     */
    private View v;
    private TextView video_study_tv, kesi_video_study_tv;
    private LinearLayout ll_smmallcar, ll_bus, ll_goodstrain;
    private TextView ll_civilserviceexam, ll_trafficsign_marking, ll_getdriverlicense, ll_novicenotes, ll_newguidelines;
    private ImageView iv_smmallcar_check_alt, iv_bus_check_alt,
            iv_goodstrain_check_alt;
    /**
     * Records the last row chosen by tap: 1 for small car, 2 for goods train, 3 for bus, and 0
     * after a deselecting tap. The preselection in preselect() leaves it unchanged.
     */
    private int flag = 0;
    /**
     * Per-row tap markers for the small car, goods train and bus rows: 0 means the next tap on
     * that row selects it, 1 means the next tap clears all three check marks. Both preselect() and
     * onClick rewrite all three together.
     */
    private int flag_seclect_one = 0, flag_seclect_two = 0,
            flag_seclect_three = 0;
    private TextView tv_OneSequentialPractice, tv_FourSequentialPractice,
            tv_OneWrongPractice, tv_FourWrongPractice, tv_OneWrongPracticeCount, tv_FourWrongPracticeCount,
            tv_OneCollectionPractice,
            tv_FourCollectionPractice, tv_OneCollectionPracticeCount, tv_FourCollectionPracticeCount, tv_OneSpecialPractice, tv_FourSpecialPractice, tv_OneMockExamination, tv_FourMockExamination, tv_confirm;
    String flags;
    /**
     * Opened in initView and then shared by the four count queries, so initView must run before
     * onedelect, fordelect, oneCollect, fourCollect or onResume use it.
     */
    DBManager dbManager;

    private List<Map<String, Object>> one_delectdata = new ArrayList<Map<String, Object>>();
    private List<ErrorQuestion> one_delectlist = new ArrayList<ErrorQuestion>();
    private List<Map<String, Object>> four_delectdata = new ArrayList<Map<String, Object>>();
    private List<ErrorQuestion> four_delectlist = new ArrayList<ErrorQuestion>();

    private List<Map<String, Object>> one_collectdata = new ArrayList<Map<String, Object>>();
    private List<ErrorQuestion> one_collectlist = new ArrayList<ErrorQuestion>();
    private List<Map<String, Object>> four_collectdata = new ArrayList<Map<String, Object>>();
    private List<ErrorQuestion> four_collectlist = new ArrayList<ErrorQuestion>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that onCreateView can hand out this same view each time the
        // fragment's view is recreated, instead of rebuilding it.
        v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_theory_study, null);
        mImageUrls = new ArrayList<>();
        // initView must run before initAction, because initAction attaches listeners to the fields
        // that initView looks up.
        initView();
        initAction();
    }

    /***
     * 布局初始化
     */
    @SuppressLint("NewApi")
    public void initView() {
        // The database is opened here, before the count queries at the end of this method read
        // from it.
        dbManager = new DBManager(getActivity());
        dbManager.openDB();
        // The loader and mAdView are both assigned before HttpRequestPhoto sends the request, so
        // doRequestSuccess finds them set when the photo list arrives.
        mImageLoader = ImageLoader.getInstance();
        ImageView layout_top_leftimg = (ImageView) v
                .findViewById(R.id.layout_top_leftimg);
        // The title bar's left image is made invisible rather than gone, so it keeps its space in
        // the layout.
        layout_top_leftimg.setVisibility(View.INVISIBLE);
        TextView layout_top_modleinfo = (TextView) v
                .findViewById(R.id.layout_top_modleinfo);
        layout_top_modleinfo.setText("理论学习");

        mAdView = (ImageView) v.findViewById(R.id.ad_view);
        HttpRequestPhoto();

        ll_smmallcar = (LinearLayout) v.findViewById(R.id.ll_smmallcar);
        iv_smmallcar_check_alt = (ImageView) v
                .findViewById(R.id.iv_smmallcar_check_alt);
        ll_goodstrain = (LinearLayout) v.findViewById(R.id.ll_goodstrain);
        iv_goodstrain_check_alt = (ImageView) v
                .findViewById(R.id.iv_goodstrain_check_alt);
        ll_bus = (LinearLayout) v.findViewById(R.id.ll_bus);
        iv_bus_check_alt = (ImageView) v.findViewById(R.id.iv_bus_check_alt);
        ll_civilserviceexam = (TextView) v.findViewById(R.id.ll_civilserviceexam);
        ll_trafficsign_marking = (TextView) v.findViewById(R.id.ll_trafficsign_marking);
        ll_newguidelines = (TextView) v.findViewById(R.id.ll_newguidelines);
        ll_novicenotes = (TextView) v.findViewById(R.id.ll_novicenotes);
        ll_getdriverlicense = (TextView) v.findViewById(R.id.ll_getdriverlicense);
        tv_OneSequentialPractice = (TextView) v
                .findViewById(R.id.tv_OneSequentialPractice);
        tv_FourSequentialPractice = (TextView) v
                .findViewById(R.id.tv_FourSequentialPractice);
        tv_OneWrongPractice = (TextView) v
                .findViewById(R.id.tv_OneWrongPractice);
        tv_FourWrongPractice = (TextView) v
                .findViewById(R.id.tv_FourWrongPractice);
        tv_OneWrongPracticeCount = (TextView) v
                .findViewById(R.id.tv_OneWrongPracticeCount);
        tv_FourWrongPracticeCount = (TextView) v
                .findViewById(R.id.tv_FourWrongPracticeCount);
        tv_OneCollectionPractice = (TextView) v
                .findViewById(R.id.tv_OneCollectionPractice);
        tv_FourCollectionPractice = (TextView) v
                .findViewById(R.id.tv_FourCollectionPractice);
        tv_OneCollectionPracticeCount = (TextView) v
                .findViewById(R.id.tv_OneCollectionPracticeCount);
        tv_FourCollectionPracticeCount = (TextView) v
                .findViewById(R.id.tv_FourCollectionPracticeCount);
        tv_OneSpecialPractice = (TextView) v
                .findViewById(R.id.tv_OneSpecialPractice);
        tv_FourSpecialPractice = (TextView) v
                .findViewById(R.id.tv_FourSpecialPractice);
        tv_OneMockExamination = (TextView) v
                .findViewById(R.id.tv_OneMockExamination);
        tv_FourMockExamination = (TextView) v
                .findViewById(R.id.tv_FourMockExamination);
        video_study_tv = (TextView) v.findViewById(R.id.video_study_tv);
        kesi_video_study_tv = (TextView) v.findViewById(R.id.kesi_video_study_tv);
        TextView tv_one = (TextView) v.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) v.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) v.findViewById(R.id.tv_three);

        // A row is preselected only when the stored ID is anything other than "0"; otherwise no
        // check mark shows until the user taps a row.
        if (!CommonSharedPrefer.get(getContext(), "ID").equals("0")) {
            // An empty stored name picks the small-car row, as does a name found in none of the
            // three labels. Otherwise the first label whose text contains the name wins: if it
            // appears in tv_two's text but not tv_one's, flag_two becomes 0 and preselect marks
            // the goods-train row.
            if (CommonSharedPrefer.get(getContext(), "DRIVETYPENAME").equals("")) {
                flag_one = 0;
            } else if (tv_one.getText().toString().contains(CommonSharedPrefer.get(getContext(), "DRIVETYPENAME"))) {
                flag_one = 0;

            } else if (tv_two.getText().toString().contains(CommonSharedPrefer.get(getContext(), "DRIVETYPENAME"))) {
                flag_two = 0;
            } else if (tv_three.getText().toString().contains(CommonSharedPrefer.get(getContext(), "DRIVETYPENAME"))) {
                flag_three = 0;

            } else {
                flag_one = 0;
            }
            // Exactly one of the three markers was set to 0 above, so this call applies exactly
            // one row's selection.
            preselect();
        }





        // Fills the four count labels from the database; onResume repeats this each time the
        // fragment comes back to the foreground.
        onedelect();
        fordelect();
        oneCollect();
        fourCollect();

    }

    /**
     * These act as one-shot markers for preselect(): 0 means "apply this row's selection" and any other
     * value means "skip". Only initView sets them to 0 and nothing resets them, so a later call to
     * preselect() repeats the same choice.
     */
    int flag_one = 3;
    int flag_two = 3;
    int flag_three = 4;


    /**
     * Shows the check mark for the row whose marker is 0 and sets the tap markers to match, so the
     * first tap on a preselected row clears it. The blocks run in order, so if more than one
     * marker were 0 the bus block, checked last, would decide the result.
     */
    public void preselect() {
        if (flag_one == 0) {

            iv_smmallcar_check_alt
                    .setVisibility(View.VISIBLE);
            iv_goodstrain_check_alt
                    .setVisibility(View.INVISIBLE);
            iv_bus_check_alt
                    .setVisibility(View.INVISIBLE);

            flag_seclect_one = 1;
            flag_seclect_two = 0;
            flag_seclect_three = 0;

        }


        if (flag_two == 0) {

            iv_smmallcar_check_alt
                    .setVisibility(View.INVISIBLE);
            iv_goodstrain_check_alt
                    .setVisibility(View.VISIBLE);
            iv_bus_check_alt
                    .setVisibility(View.INVISIBLE);

            flag_seclect_one = 0;
            flag_seclect_two = 1;
            flag_seclect_three = 0;
        }

        if (flag_three == 0) {

            iv_smmallcar_check_alt
                    .setVisibility(View.INVISIBLE);
            iv_goodstrain_check_alt
                    .setVisibility(View.INVISIBLE);
            iv_bus_check_alt
                    .setVisibility(View.VISIBLE);

            flag_seclect_one = 0;
            flag_seclect_two = 0;
            flag_seclect_three = 1;
        }
    }

    /**
     * Routes every tappable control to onClick, which dispatches on the view id.
     */
    public void initAction() {
        ll_smmallcar.setOnClickListener(this);
        ll_goodstrain.setOnClickListener(this);
        ll_bus.setOnClickListener(this);
        ll_civilserviceexam.setOnClickListener(this);
        ll_trafficsign_marking.setOnClickListener(this);
        ll_newguidelines.setOnClickListener(this);
        ll_novicenotes.setOnClickListener(this);
        ll_getdriverlicense.setOnClickListener(this);
        tv_OneMockExamination.setOnClickListener(this);
        tv_FourMockExamination.setOnClickListener(this);
        tv_OneSpecialPractice.setOnClickListener(this);
        tv_FourSpecialPractice.setOnClickListener(this);

        tv_OneSequentialPractice.setOnClickListener(this);
        tv_FourSequentialPractice.setOnClickListener(this);
        tv_OneWrongPractice.setOnClickListener(this);
        tv_FourWrongPractice.setOnClickListener(this);
        tv_OneCollectionPractice.setOnClickListener(this);
        tv_FourCollectionPractice.setOnClickListener(this);
        video_study_tv.setOnClickListener(this);
        kesi_video_study_tv.setOnClickListener(this);
    }

    /**
     * Counts are refreshed on resume so that changes made in the wrong-question or collection
     * screens started from here show up when the user returns.
     */
    @Override
    public void onResume() {
        onedelect();
        fordelect();
        oneCollect();
        fourCollect();
        super.onResume();
        onedelect();
        fordelect();
        oneCollect();
        fourCollect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view may still be attached to the container from an earlier onCreateView; it
        // is detached first because a view that already has a parent cannot be added to another.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    /***
     * 接口回调 doRequestFall 请求失败处理 doRequestSuccess 请求成功后的处理
     */
    @Override
    public void doRequestFall(String info, BaseBean mBaseBean) {

    }

    /**
     * Created by HttpRequestPhoto and kept so that onDestroy can release it.
     */
    private GetDriverSchoolPhotosControl mGetDriverSchoolPhotosControl;
    /**
     * Photo list from the last successful response; only its first entry is displayed.
     */
    private List<GetDriverSchoolPhotosBean.GetDriverSchoolPhotos> data_phtotss;
    private ImageView mAdView;
    ImageLoader mImageLoader;

    /**
     * Handles only responses tagged with the photo-request control code; a null bean or any other
     * code is ignored. A null or empty photo list leaves the image view as it was.
     */
    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        if (mBaseBean != null
                && mBaseBean.mControlCode == BaseBean.ControlCode.GetDriverSchoolPhotosControl) {
            GetDriverSchoolPhotosBean mGetDriverSchoolPhotosBean = (GetDriverSchoolPhotosBean) mBaseBean;
            data_phtotss = mGetDriverSchoolPhotosBean.data;
            if (data_phtotss != null && !data_phtotss.isEmpty()) {
                // Shows the pic4 address of the first photo in mAdView; the image loader fetches
                // and sets it asynchronously.
                mImageLoader.displayImage(
                        data_phtotss.get(0).pic4, mAdView);
            }
        }
    }

    /**
     * 动态广播 用于广播处理 其中Action校验Intent请求要求，Bundle用来传递数据
     */
    @Override
    public void onReceive(String Action, Bundle mBundle) {

    }

    public int stype = 1;

    /**
     * Starts VrActivity with the two subject identifiers as string extras; each caller passes
     * fixed values for its subject.
     */
    private void openVideoLessons(String intSubjectId, String stringSubjectId) {
        startActivity(new Intent(getActivity(), VrActivity.class).putExtra("intSubjectId", intSubjectId)
                .putExtra("stringSubjectId", stringSubjectId));
    }

    @Override
    public void onClick(View v) {
        // Every branch except the three rows and the traffic-sign entry records a usage count
        // through the shared counting helper and starts a screen. The three rows only change check
        // marks and markers.
        switch (v.getId()) {
            case R.id.ll_newguidelines:
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount("JP_XY_009");
                startActivity(new Intent(getActivity(), NewGuidelineActivity.class));

                break;
            case R.id.ll_getdriverlicense:
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.LICENSING);
                startActivity(new Intent(getActivity(), GetDriverLicenseActivity.class));

                break;
            case R.id.ll_novicenotes:
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount("JP_XY_010");
                startActivity(new Intent(getActivity(), FreshDriverActivity.class));


                break;
            case R.id.ll_civilserviceexam:
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SKILLS);
                startActivity(new Intent(getActivity(), OneExamBaoDianActivity.class));


                break;
            case R.id.ll_trafficsign_marking:
                startActivity(new Intent(getActivity(), TrafficsignMarkingActivity.class));
                break;
            // Tapping a row whose marker is 0 selects it: its check mark is shown, the others are
            // hidden, and the markers become 1 for this row and 0 for the others. For example,
            // with small car selected (markers 1,0,0), a tap on goods train selects goods train
            // and leaves the markers at (0,1,0).
            case R.id.ll_smmallcar:

                if (flag_seclect_one == 0) {
                    iv_smmallcar_check_alt
                            .setVisibility(View.VISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.INVISIBLE);
                    flag = 1;
                    flag_seclect_one = 1;
                    flag_seclect_two = 0;
                    flag_seclect_three = 0;
                } else {
                    iv_smmallcar_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.INVISIBLE);
                    // A clearing tap hides all three marks and leaves the markers at (0,1,1). A
                    // following tap on goods train or bus then also clears, and a second tap on
                    // that row selects it.
                    flag = 0;
                    flag_seclect_one = 0;

                    flag_seclect_two = 1;
                    flag_seclect_three = 1;
                }

                break;

            case R.id.ll_goodstrain:
                // Same toggle for the goods-train row, with flag 2; a clearing tap leaves the
                // markers at (1,0,1).
                if (flag_seclect_two == 0) {
                    flag_seclect_two = 1;
                    iv_smmallcar_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.VISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.INVISIBLE);
                    flag = 2;
                    flag_seclect_one = 0;

                    flag_seclect_three = 0;
                } else {
                    flag_seclect_two = 0;

                    iv_smmallcar_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.INVISIBLE);
                    flag = 0;
                    flag_seclect_one = 1;

                    flag_seclect_two = 0;
                    flag_seclect_three = 1;
                }

                break;
            case R.id.ll_bus:
                // Same toggle for the bus row, with flag 3; a clearing tap leaves the markers at
                // (1,1,0).
                if (flag_seclect_three == 0) {
                    flag_seclect_three = 1;
                    iv_smmallcar_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.VISIBLE);
                    flag = 3;
                    flag_seclect_one = 0;

                    flag_seclect_two = 0;
                } else {
                    flag_seclect_three = 0;

                    iv_smmallcar_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_goodstrain_check_alt
                            .setVisibility(View.INVISIBLE);
                    iv_bus_check_alt
                            .setVisibility(View.INVISIBLE);
                    flag = 0;
                    flag_seclect_one = 1;

                    flag_seclect_two = 1;
                }
                break;
            case R.id.video_study_tv:
                // Here the screen is started before the usage count is recorded. Both video
                // entries use the same statistics key and differ only in the two identifiers
                // passed.
                openVideoLessons("1", "00C6735E-A19E-4b40-B98F-B962A7EA6106");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.VIDEOLEARN);
                break;
            case R.id.kesi_video_study_tv:
                openVideoLessons("3", "49dd254c-e1e3-4d02-9c8b-f33a6fe5b8eb");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.VIDEOLEARN);
                break;
            case R.id.tv_OneMockExamination:
                // Subject one mock exam: subject id "1", drive type "TY", study type "3" and a
                // TYPE tag. Sequential and special practice below use the same subject and drive
                // type with study types "1" and "2".
                Intent intent1 = new Intent(getActivity(),
                        SubjectSimulationtestFristActivity.class);
                intent1.putExtra("subjectid", "1");
                intent1.putExtra("drivetype", "TY");
                intent1.putExtra("studytype", "3");
                intent1.putExtra("TYPE", "examone");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.MOCKEXAM);
                startActivity(intent1);

                break;
            case R.id.tv_OneSequentialPractice:

                Intent intent = new Intent(getActivity(),
                        OnePracticeAllActivity.class);
                intent.putExtra("subjectid", "1");
                intent.putExtra("drivetype", "TY");
                intent.putExtra("studytype", "1");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount("JP_XY_004");
                startActivity(intent);

                break;
            case R.id.tv_OneSpecialPractice:
                Intent intent4 = new Intent(getActivity(),
                        OneSpecialPracticeActivity.class);
                intent4.putExtra("subjectid", "1");
                intent4.putExtra("drivetype", "TY");
                intent4.putExtra("studytype", "2");
                // Special practice is opened with an empty secondmark extra.
                intent4.putExtra("secondmark", "");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SPECIAL);
                startActivity(intent4);

                break;

            case R.id.tv_OneWrongPractice:

                // The guard reads the count label that onedelect last wrote, so it reflects the
                // database as of the last initView or onResume. A zero count shows a toast, starts
                // nothing and records no usage count.
                if (tv_OneWrongPracticeCount.getText().equals("0")) {
                    Toast.makeText(getContext(), "当前无错题", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent2 = new Intent(getActivity(),
                            WrongCollectActivity.class);
                    intent2.putExtra("subjectid", "1");
                    intent2.putExtra("type", "wrong");
                    HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.WRONG);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_OneCollectionPractice:

                if (tv_OneCollectionPracticeCount.getText().equals("0")) {
                    Toast.makeText(getContext(), "当前无收藏题", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent3 = new Intent(getActivity(),
                            WrongCollectActivity.class);
                    intent3.putExtra("subjectid", "1");
                    intent3.putExtra("type", "collect");
                    HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.COLLECT);

                    startActivity(intent3);
                }
                break;
            case R.id.tv_FourMockExamination:
                Intent intent1s = new Intent(getActivity(),
                        SubjectSimulationtestFristActivity.class);

                // The subject-four mock, sequential and special screens get subject id "3", while
                // the subject-four wrong and collection screens below get "4".
                intent1s.putExtra("subjectid", "3");
                intent1s.putExtra("drivetype", "TY");
                intent1s.putExtra("studytype", "3");
                intent1s.putExtra("TYPE", "examfour");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.MOCKEXAM);
                startActivity(intent1s);
                break;
            case R.id.tv_FourSequentialPractice:
                Intent intents = new Intent(getActivity(),
                        OnePracticeAllActivity.class);

                intents.putExtra("subjectid", "3");
                intents.putExtra("drivetype", "TY");
                intents.putExtra("studytype", "1");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount("JP_XY_004");
                startActivity(intents);
                break;
            case R.id.tv_FourSpecialPractice:
                Intent intent44 = new Intent(getActivity(),
                        OneSpecialPracticeActivity.class);
                intent44.putExtra("subjectid", "3");
                intent44.putExtra("drivetype", "TY");
                intent44.putExtra("studytype", "2");

                intent44.putExtra("secondmark", "");
                HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.SPECIAL);
                startActivity(intent44);

                break;
            case R.id.tv_FourWrongPractice:


                // Same zero-count guard as for subject one, reading the label that fordelect
                // fills.
                if (tv_FourWrongPracticeCount.getText().equals("0")) {
                    Toast.makeText(getContext(), "当前无错题", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent22 = new Intent(getActivity(),
                            WrongCollectActivity.class);
                    intent22.putExtra("subjectid", "4");
                    intent22.putExtra("type", "wrong");
                    HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.WRONG);
                    startActivity(intent22);
                }
                break;
            case R.id.tv_FourCollectionPractice:
                // Reads the label that fourCollect fills; a zero count shows a toast instead of
                // opening the collection screen.
                if (tv_FourCollectionPracticeCount.getText().equals("0")) {
                    Toast.makeText(getContext(), "当前无收藏题", Toast.LENGTH_SHORT).show();

                } else {

                    Intent intent33 = new Intent(getActivity(),
                            WrongCollectActivity.class);
                    intent33.putExtra("subjectid", "4");
                    intent33.putExtra("type", "collect");
                    HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.COLLECT);

                    startActivity(intent33);
                }
                break;

            default:
                break;
        }
    }


    //一科动态查询sql中是否有数据
    public void onedelect() {
        // The count is the length of the array the query returns; a null result is shown as "0",
        // and an empty array also gives "0" through its length. For example, three stored records
        // make the label read "3", which lets the wrong-question entry in onClick open its screen.
        ErrorQuestionInfo[] onedelectlists = dbManager.queryOneAllData();

        if (onedelectlists == null) {
            tv_OneWrongPracticeCount.setText("0");
        } else {
            tv_OneWrongPracticeCount.setText(onedelectlists.length + "");

        }
    }

    //四科动态查询sql中是否有数据
    public void fordelect() {
        // Same counting for subject four's wrong questions; this label is what the
        // tv_FourWrongPractice branch checks.
        ErrorQuestionInfo[] fourdelectlists = dbManager.queryFourAllData();

        if (fourdelectlists == null) {
            tv_FourWrongPracticeCount.setText("0");
        } else {
            tv_FourWrongPracticeCount.setText(fourdelectlists.length + "");

        }
    }

    //一科动态查询sql中是否有数据
    public void oneCollect() {
        // Same counting for subject one's collected questions; this label is what the
        // tv_OneCollectionPractice branch checks.
        CollectQuestionInfo[] onedelectlists = dbManager.queryOneCollectAllData();

        if (onedelectlists == null) {
            tv_OneCollectionPracticeCount.setText("0");
        } else {
            tv_OneCollectionPracticeCount.setText(onedelectlists.length + "");

        }
    }

    public void fourCollect() {
        // Same counting for subject four's collected questions.
        CollectQuestionInfo[] fourdelectlists = dbManager.queryFourCollectAllData();

        if (fourdelectlists == null) {
            tv_FourCollectionPracticeCount.setText("0");
        } else {
            tv_FourCollectionPracticeCount.setText(fourdelectlists.length + "");

        }
    }

    public void HttpRequestPhoto() {
        // The fragment itself is passed as the callback, so the response comes back through
        // doRequestSuccess or doRequestFall.
        mGetDriverSchoolPhotosControl = new GetDriverSchoolPhotosControl(this);
        mGetDriverSchoolPhotosControl.doRequest();
    }

    private ArrayList<String> mImageUrls = null;

    /**
     * 当前界面申请的所有接口将在此注销
     */
    @Override
    public void onDestroy() {
        // The control exists only if HttpRequestPhoto ran; it is released before super.onDestroy
        // runs.
        if (mGetDriverSchoolPhotosControl != null) {
            mGetDriverSchoolPhotosControl.onDestroy();
        }
        // The counting helper is a shared singleton used by onClick; its onDestroys runs every
        // time this fragment is destroyed.
        HttpQequestFunctionCountUtils.getInstance().onDestroys();
        super.onDestroy();
    }

    /** support-v4 r7 的 Fragment 没有 getContext() */
    private android.content.Context getContext() {
        // Returns the host activity, which is null while the fragment is detached, so the toasts
        // and preference reads that call this need an attached fragment.
        return getActivity();
    }
}
