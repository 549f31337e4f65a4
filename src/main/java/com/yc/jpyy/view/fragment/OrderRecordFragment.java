/*
 * Shows a booking screen where a student picks a date, a coach and a subject, then sees and
 * selects that coach's released courses. Loading runs in a fixed chain: onCreate asks for the
 * coach list, and its success posts message 1. That message makes setData pick today and the first
 * coach and request courses, whose success posts message 2. Message 2 fills the course list and
 * wires the confirm and item-click handlers. The fragment fields teacherId, time and subject hold
 * the current selection, and every course request reads them. A shared-preference "ID" of "0"
 * means the student is unbound, and the screen is then cleared and its pickers disabled.
 */
package com.yc.jpyy.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.ListShowAnimationUtils;
import com.yc.jpyy.common.util.MessageReceiver;
import com.yc.jpyy.control.GetReleaseCourseControl;
import com.yc.jpyy.control.GetTeacherListInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.CantingFenleiData;
import com.yc.jpyy.model.entity.GetReleaseCourseBean;
import com.yc.jpyy.model.entity.GetTeacherListInfoBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.activity.ConfirmAppointmentActivity;
import com.yc.jpyy.view.activity.me.CancelReservationActivity;
import com.yc.jpyy.view.adapter.AdapterCantingNav;
import com.yc.jpyy.view.adapter.ClassInfoAdapyer;
import com.yc.jpyy.view.adapter.CoachAdapter;
import com.yc.jpyy.view.adapter.OrderRecordSubjectAdapyer;
import com.yc.jpyy.view.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class OrderRecordFragment extends Fragment implements android.view.View.OnClickListener, BasesInf, MessageReceiver.CallBack {
    /**
     * Built once in onCreate and handed back by every onCreateView, so the views and their state
     * outlive view recreation.
     */
    private View rootView;
    /**
     * 显示选择日期
     */
    private TextView tv_date;

    /**
     * 显示选择教练的名字--->
     */
    private TextView tv_teacher;

    /**
     * Shows the bind prompt or a request error message through showEmpty for the course list.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * 显示选择日期旁边按钮
     */
    private TextView tv_datetubiao;
    /**
     * 显示选择教练旁边按钮
     */
    private TextView tv_jltubiao;

    /**
     * 选择日期的选择按钮
     */
    private RelativeLayout rl_data;
    /**
     * 选择教练的选择按钮
     */
    private RelativeLayout rl_teacher;
    /**
     * 显示选择日期按钮
     */
    private LinearLayout lay_date;
    /**
     * 显示选择教练按钮
     */
    private LinearLayout lay_teacher;
    /**
     * 显示选择日期的gridview
     */
    private GridView lv_date;
    /**
     * 显示选择教练的listview
     */
    private ListView lv_teacher;

    /**
     * 显示日期的集合
     */
    private List<CantingFenleiData> list_dateData;

    /**
     * Title-bar "确定" button; its click handler is only attached once a course list arrives in
     * message 2.
     */
    private TextView layout_top_righttextinfo;

    /**
     * 显示缺省页内容listview
     */
    private ListView lv_infoShow;

    /**
     * 显示缺省页listview的父布局
     */
    private LinearLayout ll_infoshow;

    private CoachAdapter mCoachAdapter;

    private GetTeacherListInfoControl mGetTeacherListInfoControl;

    /**
     * 获取教练列表返回bean
     */
    private GetTeacherListInfoBean mGetTeacherListInfoBean;
    private ClassInfoAdapyer mClassInfoAdapyer;

    /**
     * Coach list from the last successful coach request; setData copies it into list_teacherDate.
     */
    private List<GetTeacherListInfoBean.GetTeacherListInfo> datass;
    /**
     * Coach list that the coach picker indexes by position; stays null until the first coach
     * response is handled.
     */
    private List<GetTeacherListInfoBean.GetTeacherListInfo> list_teacherDate = null;
    List<Integer> listItem;
    List<Integer> listItemID;
    // 底部菜单1标记：日期
    private int nav_one_tags = 0;
    // 底部菜单2标记：教练菜单
    private int nav_two_tags = 0;
    // 底部菜单3标记：科目菜单
    private int nav_three_tags = 0;

    /**
     * Details of the selected coach, taken from the first coach on load or from the picked one,
     * and forwarded to ConfirmAppointmentActivity.
     */
    private String Score;
    private String TechPic;
    private String Mobilephone;
    private String driveYear;
    // 记录选中教练的ID
    private String teacherId = "1";
    // 记录选中时间的位置
    private int data_index = 0;

    private GetReleaseCourseControl mGetReleaseCourseControl;
    /**
     * Course rows of the last successful course request, indexed by list position in both click
     * handlers; set to null when the list is cleared.
     */
    private List<GetReleaseCourseBean.InfoData> GetReleaseCourse_data = null;

    /**
     * Non-null once registered in onResume, which keeps registration to once and tells onDestroy
     * whether to unregister.
     */
    private MyBroadcastRecivers BroadcastReciver;
    /**
     * Student id read from preferences on each onResume.
     */
    private String id;
    /**
     * Date sent as the course request's date, in yyyy-MM-dd form.
     */
    private String time;
    /**
     * Date string delivered by a BROADCAST_ONE intent and shown in tv_date.
     */
    private String couserTime;

    /**
     * 科目选择的listview
     */
    private ListView lv_subjectShow;
    private LinearLayout ll_subjectshow;
    private TextView tv_subject;
    private TextView tv_jlsubject;
    private RelativeLayout rl_subjiect;
    private ArrayList<String> dataSubject = new ArrayList<String>();
    private OrderRecordSubjectAdapyer mOrderRecordSubjectAdapyer;
    /**
     * 科目：默认全部
     */
    private String subject = "0";

    /**
     * Date grid adapter, created in setData; the date and coach click handlers call setDate on it
     * to move the highlight.
     */
    private AdapterCantingNav mAdapterCantingNav;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Message 1 follows the coach response and message 2 follows the course response. Handling
        // them here runs the UI work on the looper of the thread that created the fragment.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    setData();
                    break;
                case 2:
                    // Both lists are replaced on each course response.
                    listItemID = new ArrayList<Integer>();
                    listItem = new ArrayList<Integer>();
                    // A fresh adapter is built for every response, so earlier check states in its
                    // state map are dropped.
                    mClassInfoAdapyer = new ClassInfoAdapyer(getActivity(), GetReleaseCourse_data);
                    lv_infoShow.setAdapter(mClassInfoAdapyer);
                    mClassInfoAdapyer.notifyDataSetChanged();

                    // The item-click listener is set only when at least one row reads "已预约". It is
                    // the same listener each time, and it opens cancellation for whichever row is
                    // tapped.
                    for (int i = 0; i < GetReleaseCourse_data.size(); i++) {
                        if (GetReleaseCourse_data.get(i).AppointmentInfo.equals("已预约")) {
                            lv_infoShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), CancelReservationActivity.class);
                                    intent.putExtra("AppointmentId", GetReleaseCourse_data.get(position).appointmentId);
                                    intent.putExtra("CourseID", GetReleaseCourse_data.get(position).id);
                                    intent.putExtra("courseDate", tv_date.getText().toString());
                                    intent.putExtra("subjectID", subject);
                                    intent.putExtra("TechPic", TechPic);
                                    intent.putExtra("teaId", teacherId);
                                    intent.putExtra("subjectid", GetReleaseCourse_data.get(position).courseType);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                    // The listener is re-set on each course response, and its closure reads the
                    // adapter and rows current at click time.
                    layout_top_righttextinfo.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Rows the adapter recorded in state count as checked; a position
                            // absent from the map counts as unchecked.
                            HashMap<Integer, Boolean> state = mClassInfoAdapyer.state;
                            String sb = "";
                            String sc = "";
                            String sp = "";
                            // Builds comma-joined strings in row order with a trailing comma. For
                            // example, checked rows 0 and 2 with ids 5 and 9 give CourseID "5,9,".
                            for (int j = 0; j < mClassInfoAdapyer.getCount(); j++) {
                                if (state.get(j) != null) {
                                    sb += GetReleaseCourse_data.get(j).id + ",";
                                    sp += GetReleaseCourse_data.get(j).courseTimeSlot + ",";
                                    sc += GetReleaseCourse_data.get(j).courseType + ",";
                                }
                            }
                            // An empty id string means nothing was checked, so a toast asks the
                            // user to tick a course instead of opening confirmation.
                            if (!sb.equals("")) {
                                Intent intent = new Intent(getActivity(), ConfirmAppointmentActivity.class);
                                intent.putExtra("stuId", CommonSharedPrefer.get(getContext(), "ID"));
                                intent.putExtra("teaId", teacherId);
                                intent.putExtra("CourseID", sb);
                                intent.putExtra("courseTimeSlot", sp);
                                intent.putExtra("teacherName", tv_teacher.getText().toString());
                                intent.putExtra("DriveYear", driveYear);
                                intent.putExtra("score", Score);
                                intent.putExtra("Mobilephone", Mobilephone);
                                intent.putExtra("TechPic", TechPic);
                                intent.putExtra("subject", tv_subject.getText().toString());
                                intent.putExtra("courseDate", tv_date.getText().toString());
                                intent.putExtra("time", time);
                                intent.putExtra("subjectID", subject);
                                intent.putExtra("subjectid", sc);
                                intent.putExtra("teaId", teacherId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "没有勾选课程，请先勾选", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the same view can be attached by each onCreateView call.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_appoint, null);
        rootView.findViewById(R.id.layout_top_leftimg).setVisibility(View.INVISIBLE);
        ((TextView) rootView.findViewById(R.id.layout_top_modleinfo)).setText("预约");
        layout_top_righttextinfo = (TextView) rootView.findViewById(R.id.layout_top_righttextinfo);
        layout_top_righttextinfo.setText("确定");

        // The order here must match the subject codes chosen in the subject click handler, which
        // maps by the displayed text.
        dataSubject.add("全部");
        dataSubject.add("科一");
        dataSubject.add("科二");
        dataSubject.add("科三");
        dataSubject.add("科四");

        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_teacher = (TextView) rootView.findViewById(R.id.tv_teacher);
        tv_subject = (TextView) rootView.findViewById(R.id.tv_subject);
        tv_jltubiao = (TextView) rootView.findViewById(R.id.tv_jltubiao);
        tv_datetubiao = (TextView) rootView.findViewById(R.id.tv_datetubiao);

        // 提示用户选择的内容
        lay_date = (LinearLayout) rootView.findViewById(R.id.lay_date);
        lay_teacher = (LinearLayout) rootView.findViewById(R.id.lay_teacher);

        rl_data = (RelativeLayout) rootView.findViewById(R.id.rl_data);
        rl_teacher = (RelativeLayout) rootView.findViewById(R.id.rl_teacher);
        rl_subjiect = (RelativeLayout) rootView.findViewById(R.id.rl_subjiect);

        ll_infoshow = (LinearLayout) rootView.findViewById(R.id.ll_infoshow);
        lv_date = (GridView) rootView.findViewById(R.id.lv_date);
        lv_teacher = (ListView) rootView.findViewById(R.id.lv_teacher);

        lv_infoShow = (ListView) rootView.findViewById(R.id.lv_infoShow);
        // Shows the bind prompt or a request error over the course list.
        mEmptyLayout = new EmptyLayout(getActivity(), lv_infoShow);

        lv_infoShow.setLayoutAnimation(ListShowAnimationUtils.getAnimationController());

        ll_subjectshow = (LinearLayout) rootView.findViewById(R.id.ll_subjectshow);
        lv_subjectShow = (ListView) rootView.findViewById(R.id.lv_subjectShow);
        tv_jlsubject = (TextView) rootView.findViewById(R.id.tv_jlsubject);
        mOrderRecordSubjectAdapyer = new OrderRecordSubjectAdapyer(getActivity(), dataSubject);
        lv_subjectShow.setAdapter(mOrderRecordSubjectAdapyer);

        rl_data.setOnClickListener(this);
        rl_teacher.setOnClickListener(this);

        rl_subjiect.setOnClickListener(this);

        lv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Each picker closes every dropdown panel before acting on the choice.
                CloseNav();
                // Kept so that picking a coach can restore the date highlight after the date list
                // is rebuilt.
                data_index = arg2;

                if (CommonSharedPrefer.get(getActivity(), "ID").equals("0")) {
                    list_dateData = null;
                }
                // 设置选择背景
                mAdapterCantingNav.setDate(list_dateData, arg2);

                // time keeps the full yyyy-MM-dd value that the request sends; tv_date shows MM-dd.
                time = list_dateData.get(arg2).getTime();
                tv_date.setText(list_dateData.get(arg2).getData());
                GetReleaseCourseHttpRequest();

            }

        });

        lv_teacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                CloseNav();

                // The coach data is copied into the fields that the confirm and cancel intents
                // send.
                mCoachAdapter.setDate(list_teacherDate, arg2);
                teacherId = list_teacherDate.get(arg2).ID;
                Score = list_teacherDate.get(arg2).Score;
                TechPic = list_teacherDate.get(arg2).TechPic;
                Mobilephone = list_teacherDate.get(arg2).Mobilephone;
                driveYear = list_teacherDate.get(arg2).TeachYear;
                tv_teacher.setText(list_teacherDate.get(arg2).TeacherName);

                // Rebuilds the seven-day list as a new object, so the grid highlight is reapplied
                // at data_index. time is left as is, so the request keeps the chosen date.
                setlistData(list_teacherDate.get(arg2));
                mAdapterCantingNav.setDate(list_dateData, data_index);
                GetReleaseCourseHttpRequest();
            }
        });

        lv_subjectShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CloseNav();
                tv_subject.setText(dataSubject.get(position));

                // Turns the display text into the request code: "全部"→0, "科一"→12, "科二"→22, "科三"→32,
                // "科四"→42. For example, picking row 2 shows "科二" and sets subject to "22".
                if (tv_subject.getText().toString().equals("全部")) {
                    subject = String.valueOf(0);
                }

                if (tv_subject.getText().toString().equals("科一")) {
                    subject = String.valueOf(12);
                }
                if (tv_subject.getText().toString().equals("科二")) {
                    subject = String.valueOf(22);
                }
                if (tv_subject.getText().toString().equals("科三")) {
                    subject = String.valueOf(32);
                }

                if (tv_subject.getText().toString().equals("科四")) {
                    subject = String.valueOf(42);
                }
                GetReleaseCourseHttpRequest();
            }
        });

        // onResume disables these when the student is unbound; this is the only place they are
        // turned back on.
        rl_data.setEnabled(true);
        rl_teacher.setEnabled(true);

        // Starts the load chain; the course request only follows once the coach response reaches
        // message 1.
        GetTeacherHttpRequest();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so binding or unbinding elsewhere takes effect when the user
        // returns.
        id = CommonSharedPrefer.get(getActivity(), "ID");
        if (id.equals("0")) {
            // Unbound: the labels and course list are cleared, the bind prompt is shown, and the
            // date and coach pickers stop taking clicks.
            tv_date.setText("----");
            tv_teacher.setText("----");
            GetReleaseCourse_data = null;
            mClassInfoAdapyer = new ClassInfoAdapyer(getActivity(), GetReleaseCourse_data);
            lv_infoShow.setAdapter(mClassInfoAdapyer);
            mEmptyLayout.showEmpty("未绑定，请先进行绑定");
            rl_data.setEnabled(false);
            rl_teacher.setEnabled(false);
        } else if (BroadcastReciver == null) {
            // Listens for BROADCAST_ONE, which carries a new coach, date and subject and triggers
            // a reload.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BROADCAST_ONE");
            BroadcastReciver = new MyBroadcastRecivers();
            getActivity().registerReceiver(BroadcastReciver, intentFilter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the reused rootView is detached from its old
        // container before it is returned again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onReceive(String Action, Bundle mBundle) {
    }

    @Override
    public void doRequestFall(String info, BaseBean mBaseBean) {

        // A failed request shows the bind prompt when unbound; otherwise it clears the course list
        // and shows the returned message.
        if (CommonSharedPrefer.get(getActivity(), "ID").equals("0")) {
            mEmptyLayout.showEmpty("请先绑定才能进行此操作");
        } else {
            GetReleaseCourse_data = null;
            mClassInfoAdapyer = new ClassInfoAdapyer(getActivity(), GetReleaseCourse_data);
            lv_infoShow.setAdapter(mClassInfoAdapyer);
            mEmptyLayout.showEmpty(info);
        }
    }

    @Override
    public void onClick(View v) {
        // Each bar button toggles its own panel: a set tag means it is open, so a tap closes all
        // panels. Otherwise all are closed first and then only this one opens, so at most one
        // panel shows at a time.
        switch (v.getId()) {
            /*******底部日期选择按钮*********/
            case R.id.rl_data:
                // Example: the first tap finds nav_one_tags 0 and opens the date grid, setting the
                // tag to 1; the second tap finds 1 and closes it.
                if (nav_one_tags != 0) {
                    CloseNav();
                } else {
                    CloseNav();
                    OpenNav(1);
                    tv_datetubiao.setBackgroundResource(R.drawable.array_s);
                }
                break;
            /*******底部教练选择按钮*********/
            case R.id.rl_teacher:
                if (nav_two_tags != 0) {
                    CloseNav();
                } else {
                    CloseNav();
                    OpenNav(2);
                    tv_jltubiao.setBackgroundResource(R.drawable.array_s);
                }
                break;
            case R.id.rl_subjiect:
                if (nav_three_tags != 0) {
                    CloseNav();
                } else {
                    CloseNav();
                    OpenNav(3);
                    tv_jlsubject.setBackgroundResource(R.drawable.array_s);
                }
                break;
        }
    }

    /**
     * 获取教练列表数据
     */
    public void GetTeacherHttpRequest() {
        // A new control per call; its success comes back through doRequestSuccess tagged
        // GetTeacherListInfoControl.
        mGetTeacherListInfoControl = new GetTeacherListInfoControl(this);
        mGetTeacherListInfoControl.driveid = CommonSharedPrefer.get(getContext(), "DriveSchoolId");
        mGetTeacherListInfoControl.doRequest();
    }

    /**
     * 获取课程列表数据
     */
    public void GetReleaseCourseHttpRequest() {
        // Sends the current selection fields, so callers update teacherId, time or subject first.
        // A new control is made per call, so onDestroy reaches only the latest one.
        mGetReleaseCourseControl = new GetReleaseCourseControl(this);
        mGetReleaseCourseControl.teacherId = teacherId;
        mGetReleaseCourseControl.date = time;
        mGetReleaseCourseControl.subjectid = subject;
        mGetReleaseCourseControl.stuId = CommonSharedPrefer.get(getContext(), "ID");
        mGetReleaseCourseControl.doRequest();
    }

    /**
     * addSelectionData runs first because it fills list_dateData and list_teacherDate, which the
     * adapters below take with position 0 highlighted.
     */
    public void setData() {
        addSelectionData();
        mAdapterCantingNav = new AdapterCantingNav(getActivity(), list_dateData, 0);
        lv_date.setAdapter(mAdapterCantingNav);
        mCoachAdapter = new CoachAdapter(getActivity(), datass, 0);
        lv_teacher.setAdapter(mCoachAdapter);
    }

    public void addSelectionData() {
        // An offset of 0 days gives today, so the first load always shows today's courses.
        Calendar cNow = Calendar.getInstance();
        Calendar c = DateUtils.afterNDays(cNow, 0);
        time = DateUtils.format(c, "yyyy-MM-dd");
        String times = DateUtils.format(c, "MM-dd");
        tv_date.setText(times);
        // With at least one coach, the first coach is chosen and courses are requested. With none,
        // teacherId becomes "" and no course request is sent.
        list_teacherDate = datass;
        if (list_teacherDate != null && list_teacherDate.size() > 0) {
            tv_teacher.setText(list_teacherDate.get(0).TeacherName);
            teacherId = list_teacherDate.get(0).ID;
            Score = list_teacherDate.get(0).Score;
            TechPic = list_teacherDate.get(0).TechPic;
            Mobilephone = list_teacherDate.get(0).Mobilephone;
            driveYear = list_teacherDate.get(0).DriveYear;
            data_index = 0;
            setlistData(list_teacherDate.get(0));
            GetReleaseCourseHttpRequest();
        } else {
            tv_teacher.setText("");
            teacherId = "";
            setlistData(null);
        }
    }

    public void setlistData(GetTeacherListInfoBean.GetTeacherListInfo mlistTeacherItems) {
        // Always builds seven entries, today plus the next six days. Each entry holds the index,
        // the yyyy-MM-dd date, an empty field, the weekday and the MM-dd label.
        list_dateData = new ArrayList<CantingFenleiData>();
        int configCourseDayNumber = 0;
        if (configCourseDayNumber <= 0) {
            configCourseDayNumber = 7;
        }
        for (int i = 0; i < configCourseDayNumber; i++) {
            Calendar cNow = Calendar.getInstance();
            Calendar c = DateUtils.afterNDays(cNow, i);
            String data = DateUtils.format(c, "yyyy-MM-dd");
            String datas = DateUtils.format(c, "MM-dd");
            String week = DateUtils.getWeekDay(c);
            list_dateData.add(new CantingFenleiData(i, data, "", week, datas));
        }
    }

    @Override
    public void onPause() {
        // Closes any open dropdown so it is not still showing when the screen returns.
        CloseNav();
        super.onPause();
    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {

        // A response can match either control code; the fields are set here and the view work is
        // left to the handler messages.
        if (mBaseBean != null) {

            if (mBaseBean.mControlCode == BaseBean.ControlCode.GetTeacherListInfoControl) {
                mGetTeacherListInfoBean = (GetTeacherListInfoBean) mBaseBean;
                datass = mGetTeacherListInfoBean.data;
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            if (mBaseBean.mControlCode == BaseBean.ControlCode.GetReleaseCourseControl) {
                GetReleaseCourseBean mGetReleaseCourseBean = (GetReleaseCourseBean) mBaseBean;
                GetReleaseCourse_data = mGetReleaseCourseBean.data;
                // Undoes any hiding of the list so the new courses are visible.
                lv_infoShow.setVisibility(View.VISIBLE);
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        }

    }

    /**
     * 关闭选择提示按钮
     */
    private void CloseNav() {
        // Clears all three open tags and hides all three panels, resetting every arrow to the
        // closed icon.
        nav_one_tags = 0;
        nav_two_tags = 0;
        nav_three_tags = 0;
        lay_date.setVisibility(View.GONE);
        lay_teacher.setVisibility(View.GONE);
        ll_subjectshow.setVisibility(View.GONE);
        tv_datetubiao.setBackgroundResource(R.drawable.array_x);
        tv_jltubiao.setBackgroundResource(R.drawable.array_x);
        tv_jlsubject.setBackgroundResource(R.drawable.array_x);
    }

    /**
     * 打开选择提示按钮
     */
    private void OpenNav(int nums) {
        // After CloseNav the chosen panel is GONE, so onClick always takes the branch that shows
        // it.
        if (nums == 1) {
            nav_one_tags = 1;
            if (lay_date.getVisibility() == View.GONE) {
                lay_date.setVisibility(View.VISIBLE);
            } else {
                lay_date.setVisibility(View.GONE);
                ll_subjectshow.setVisibility(View.GONE);

            }
        }
        if (nums == 2) {
            nav_two_tags = 1;
            if (lay_teacher.getVisibility() == View.GONE) {
                lay_teacher.setVisibility(View.VISIBLE);
            } else {
                lay_teacher.setVisibility(View.GONE);
                ll_subjectshow.setVisibility(View.GONE);

            }
        }
        if (nums == 3) {
            nav_three_tags = 1;
            if (ll_subjectshow.getVisibility() == View.GONE) {
                ll_subjectshow.setVisibility(View.VISIBLE);
            } else {
                lay_teacher.setVisibility(View.GONE);
                lay_date.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is registered once, in the first onResume with an id other than "0".
        if (BroadcastReciver != null) {
            // Both request controls are released as well, since their callbacks target this
            // fragment.
            getActivity().unregisterReceiver(BroadcastReciver);
        }
        if (mGetTeacherListInfoControl != null) {
            mGetTeacherListInfoControl.onDestroy();
        }
        if (mGetReleaseCourseControl != null) {
            mGetReleaseCourseControl.onDestroy();
        }
        super.onDestroy();
    }

    private class MyBroadcastRecivers extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces coach, subject and the shown date from the extras, then reloads. The
            // request date still comes from time, which this receiver does not change.
            if (intent.getAction().equals("BROADCAST_ONE")) {
                teacherId = intent.getStringExtra("teacherId");
                couserTime = intent.getStringExtra("courseDate");
                subject = intent.getStringExtra("subjectID");
                tv_date.setText(couserTime);
                GetReleaseCourseHttpRequest();
            }
        }
    }

    /** support-v4 r7 的 Fragment 没有 getContext() */
    private Context getContext() {
        // Null whenever the fragment is not attached to an activity.
        return getActivity();
    }
}
