package com.yc.jpyy.model.entity;

import java.io.Serializable;

/**
 * Base of every response bean. errorcode 0 means success, and message carries the text returned
 * with it.
 */
public class BaseBean implements Serializable{
	
	/**
	 * One constant per control class, set in that control's constructor. Java serialization stores
	 * enum constants by name, so renaming one breaks reading beans serialized earlier, while
	 * reordering does not.
	 */
	public enum ControlCode{
		LoginControl,//登陆
		LearningTimeControl,
		GetAppointmentLearnTimeControl,
		DeleteCourseAppointmentControl,
		GetDriveSchoolInfoControl,
		GetDriveSchoolListInfoControl,
		AddPreRegistrationControl,
		CurriculumEvaluationControl,
		UpdatePersonalInformationControl,
		UpdateDriverSchoolConsultNumControl,//记录点击次数
		UserBindControl,//驾校绑定
		GetPersonalInformationControl,
		DetailsClassControl,//课程评价
		VideoControl,//视频练车和练车上传
		WeiBoVideoControl,//视频WeiBo教学和训练 
		GetSecondConfigInfoControl,
		UpdateStudentPwdControl,//修改密码
		GetTeacherListInfoControl,//教练列表
		GetquestionListInfoControl,
		UserRegisterInfoControl,//用户注册
		GetLearnTimeControl,//学时
		GetDriveListInfoControl,
		GetReleaseCourseControl,
		GetReserveControl,
		GetCourseHistoryControl,
		CourseAppointmentControl,//课时列表
		GetDriverSchoolPhotosControl,
		SystemAnnouncementControl,
		NoCourseHistoryControl,//未预约课程
		WaitCourseHistoryControl,//待评价课程
		FinishCourseHistoryControl,//已完成课程
		SetPasswdControl,//设置新密码
		SignUpControl,
		VrControl,
		GetPreRegistrationControl,//获取预报名列表
		StudentProgressControl,//学员进度查询
		ComplainAdviceControl,//投诉建议
		StudentProgressDeatialControl,//学员进度详细查询
		CostStudyControl,//消费学时
		StudyRechargeControl,//学时充值
		GetCourseInfoByCourseNoControl,//单个课时获取
		CarSparringControl, //教练陪练请求
		GetTraficSignControl, //获取交通标志列表
		GetTraficSignIconControl, //下载交通标志的图标
		AppInstallsCountControl, //应用安装统计
		AppFunctionCountControl, //应用功能实用统计
		AddClassScheduleControl,//课表提交哦
		AddVideoPhotoControl,//抓拍上传
		AddVideoPlayNotesControl,//播放学习记录
		AddStudyPhotoControl,//抓拍上传
		AppUpdateControl, //APP自动更新
		SetRemindControl, //设置应用提醒
	}
	
	/**
	 * 网络返回的Bean;
	 */
	private static final long serialVersionUID = -81862582881165L;
	public ControlCode mControlCode;
	/**
	 * @return 返回 ：描述
	 */
	public String message;
	/**
	 * @return 返回 error:0正确
	 */
	public int errorcode;

}
