/*
 * Shows the details and any existing rating of one booked driving lesson, identified by the
 * "AppointmentId" intent extra. initView binds the widgets and starts a DetailsClassControl
 * request, whose result arrives in doRequestSuccess. That method stores the returned list in data
 * and posts message 1 to mHandler, which fills the screen from the first list entry. Depending on
 * the evaluation status text, the handler either shows the stored ratings and comment or hides the
 * rating frame. The data field carries the reply to the handler, so it is assigned before the
 * message is sent.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.DetailsClassControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.DetailsClassBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.RoundImageView;

import java.util.List;

/**
 *  评价
*/
public class EvaluationActivity extends BaseActivity{

	
	//老师姓名
	TextView tv_teacherName;
	//老师驾龄
	TextView tv_teacherDrivYears;
	//老师成绩
	TextView tv_evalClass;
	//老师电话
	TextView tv_teacherTel;
	//日期
	TextView tv_courseDate;
	//时段
	TextView tv_courseTimeSlot;
	//地点
	TextView tv_coursePlace;
	//课程名称
	TextView tv_courseCountName;
	//课程价格
	TextView tv_coursePrice;	
	//课程类型
	TextView tv_courseType;
	//评价状态
	TextView tv_reviewStatus;
	//评价内容
	TextView tv_evlContent;	
	//头像
	private RoundImageView image_icon;
	
	
	/**
	 * Read from the launching intent in initView and passed unchanged as the request Id; it stays
	 * null if the extra is absent.
	 */
	private String AppointmentId;
	
	/**
	 * Rows from the last successful reply; only element 0 is ever read.
	 */
	private List<DetailsClassBean.DetailsClass> data;
	
	//车辆状况
	private RatingBar rb_VehicleStatus;
	//服务质量
	private RatingBar rb_TeacherService;
	//教学质量
	private RatingBar rb_TeachingQuality;
	//已评价内容
	private LinearLayout fl_textevlLayout;
	//布局
	private FrameLayout fl_eval;
	//加载头像
	private xUtilsImageLoader mBitmapUtils;
	
	private DetailsClassControl mDetailsClassControl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_evaluation);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);		
	}
	@Override
	protected void initView() {
		setTopModleText("评价");
		Intent intent=getIntent();
		mBitmapUtils=new xUtilsImageLoader(this);
		AppointmentId=intent.getStringExtra("AppointmentId");
		tv_teacherName=(TextView)findViewById(R.id.tv_teacherName);//老师姓名
	    tv_teacherDrivYears=(TextView)findViewById(R.id.tv_teacherDrivYears);//老师驾龄年份
	    tv_evalClass=(TextView)findViewById(R.id.tv_teacherClass);//当前老师成绩
		tv_teacherTel=(TextView)findViewById(R.id.tv_teacherTel);//老师电话
		tv_courseDate=(TextView)findViewById(R.id.tv_courseDate);//课程日期
		tv_courseTimeSlot=(TextView)findViewById(R.id.tv_courseTimeSlot);//课程时段
		tv_coursePlace=(TextView)findViewById(R.id.tv_coursePlace);//课程地点
		tv_courseCountName=(TextView)findViewById(R.id.tv_courseCountName1);//课程名称
		tv_coursePrice=(TextView)findViewById(R.id.tv_coursePrice);//课程价格
		tv_courseType=(TextView)findViewById(R.id.tv_courseType);//课程类型
		tv_reviewStatus=(TextView)findViewById(R.id.tv_reviewStatus);//课程评价
		
		//车辆状况
		rb_VehicleStatus=(RatingBar)findViewById(R.id.rb_VehicleStatus);
		//老师服务质量
		rb_TeacherService=(RatingBar)findViewById(R.id.rb_TeacherService);
		//老师教学质量
		rb_TeachingQuality=(RatingBar)findViewById(R.id.rb_TeachingQuality);
		
		//表示已经评过一次评论了，进行评论显示
		fl_textevlLayout=(LinearLayout)findViewById(R.id.fl_textevlLayout);
		//评价内容
		tv_evlContent=(TextView)findViewById(R.id.tv_evlContent);
		
		fl_eval=(FrameLayout)findViewById(R.id.fl_eval);
		
		image_icon=(RoundImageView)findViewById(R.id.image_icon);
		
		DetailsClassHttp();
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initAction() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// A null bean is ignored, so the screen keeps its layout defaults.
		if(mBaseBean!=null){
			DetailsClassBean mDetailsClassBean=(DetailsClassBean)mBaseBean;
			data=mDetailsClassBean.data;
			// Widgets are updated through mHandler, whose messages run on the looper of the thread
			// that built the activity.
			Message msg=Message.obtain();
			msg.what=1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Only what == 1 is handled; any other code falls through the switch and is dropped.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Every field reads data.get(0), so an empty list throws IndexOutOfBoundsException
				// here.
				tv_teacherName.setText(data.get(0).teacherName);//老师姓名
				tv_teacherDrivYears.setText(data.get(0).TeachYear+"年");//老师驾龄
				tv_evalClass.setText(data.get(0).score+"分");//老师校考成绩
				tv_teacherTel.setText(data.get(0).Mobilephone);//老师电话
				// Long.valueOf throws NumberFormatException unless courseDate is a numeric string.
				String data_time=DateUtils.getDateToString(Long.valueOf(data.get(0).courseDate));
				tv_courseDate.setText(data_time);//课程日期
				tv_courseTimeSlot.setText(data.get(0).courseTimeSlot);//课程时段
				tv_courseType.setText(data.get(0).courseType);//课程类型
				// The same EvalStatus text fills this label and picks the branch below; a null
				// status would throw at equals.
				tv_reviewStatus.setText(data.get(0).EvalStatus);//评价状态
				mBitmapUtils.display(image_icon, data.get(0).TechPic);//加载头像
				//进行判断是否提交过评价
				if(data.get(0).EvalStatus.equals("已评价")){
					fl_textevlLayout.setVisibility(View.VISIBLE);
					// Float.valueOf throws on a non-numeric rating; EvalClass drives the service
					// bar.
					rb_VehicleStatus.setRating(Float.valueOf(data.get(0).VehicleLevel));
					rb_TeacherService.setRating(Float.valueOf(data.get(0).EvalClass));
					rb_TeachingQuality.setRating(Float.valueOf(data.get(0).CourseLevel));	
					tv_evlContent.setText(data.get(0).EvalContent);
				}
				else{
					// Lessons not yet rated lose the whole rating frame, not just the text block.
					fl_eval.setVisibility(View.GONE);
				}				
				break;
			}
		}
	};
	//获取当前的预约课程详情
	public void DetailsClassHttp(){
		mDetailsClassControl=new DetailsClassControl(this);
		mDetailsClassControl.Id=AppointmentId;
		// The reply comes back through doRequestSuccess.
		mDetailsClassControl.doRequest();
	}
}
