/*
 * Gathers the app's server settings and fixed values in one place. The base address comes from the
 * jpyy.server system property when it is set, otherwise from the literal passed to server, and it
 * is read once when the class loads. Endpoint constants are relative paths built from a service
 * prefix. Only KEY_UPLOADERRORLOG_URL is joined with the base URL here, so callers must prefix the
 * others themselves. The remaining fields are a timeout, a paging size, cache folder names and
 * integer codes for result messages.
 */
package com.yc.jpyy.common.config;

import android.os.Environment;

import java.io.File;

public class CommonConfig {
	 /*****
	 * 服务器地址
	 * *****/
	public static final String BASE_HTTP_HOST = server("http://203.0.113.10").replaceAll("^\\w+://|[:/].*$", "");
	/**
	 * Scheme, host and port with no trailing slash. The paths below all start with a slash, so
	 * plain concatenation yields a single separator.
	 */
	public static final String BASE_HTTP = server("http://203.0.113.10:8080");

	/** 运行时设置 jpyy.server (如 http://127.0.0.1:8080) 指向的服务器；未设置时用代码自己的地址 */
	public static String server(String own) {
		// The default is returned only when the property is absent. The constants above are static
		// finals, so the property must be set before this class first loads; later changes do not
		// reach them.
		return System.getProperty("jpyy.server", own);
	}

	/** 平台服务器端口号 */
	private static final int BASE_HTTP_PORT = 8080;

	/** 平台的服务标识 */
	private static final String BASE_HTTP_WAPP = "/jpyyService/";
	/***总访问次数id****/
	private static final String BASE_HTTP_WAPP_COUNT = "/appCommon/";
	/** 平台的URL */
	public static final String BASE_URL = BASE_HTTP;

	/** 请求连接超时时间 */
	public static final int DEFAULT_HTTP_TIMEOUT = 30 * 1000;
	/**
	 * 所有的接口路径定义
	 */
	/***
	 * 登录注冊模块
	 ***/
	// 学员登录
	public static final String URL_LoginResponse = BASE_HTTP_WAPP
			+ "student/loginByStudent.do";
	public static final String URL_UserRegisterInfo = BASE_HTTP_WAPP
			+ "userregister/UserRegisterInfo.do";
	/**
	 * Same path as URL_UserRegisterInfo, so both names reach one endpoint; editing one without the
	 * other would split them.
	 */
	public static final String URL_SignUp = BASE_HTTP_WAPP
			+ "userregister/UserRegisterInfo.do";
	public static final String URL_UserLogin = BASE_HTTP_WAPP
			+ "userregister/UserLogin.do";

	/****** 主页面模块 ******/
	public static final String URL_CourseAppointment = BASE_HTTP_WAPP
			+ "student/CourseAppointment.do";
	public static final String URL_DeleteCourseAppointment = BASE_HTTP_WAPP
			+ "student/deleteCourseAppointment.do";

	public static final String	URL_GetDriverSchoolPhotos=BASE_HTTP_WAPP+"student/getDriverSchoolPhotos.do";
	/****** 客服经理的评价 ******/
	public static final String URL_TeacherEval = BASE_HTTP_WAPP
	+ "student/TeacherEval.do";
	/****** 学车情况的 ******/
	public static final String URL_GetReleaseCourse = BASE_HTTP_WAPP
	+ "student/GetReleaseCourse.do";

	/****** 查看课程 ******/
	public static final String URL_GetCourseInfoByCourseNo = BASE_HTTP_WAPP
	+ "student/GetCourseInfoByCourseNo.do";
	public static final String URL_UpdateTel = BASE_HTTP_WAPP
			+ "student/UpdateTel.do";
	/****** 学车情况模块 ******/
	public static final String URL_GetLearnDrivingType = BASE_HTTP_WAPP
			+ "student/GetLearnDrivingType.do";// 获取学习方式
	// 获取学习情况的学时
	public static final String URL_GetLearningTime = BASE_HTTP_WAPP
			+ "student/getLearnTime.do";
	/**
	 * Same path as URL_GetLearningTime above; both names reach one endpoint.
	 */
	public static final String URL_GetLearnTime = BASE_HTTP_WAPP
			+ "student/getLearnTime.do";
	public static final String URL_GetStudyResultTotal = BASE_HTTP_WAPP
			+ "learn/GetStudyResultTotal.do";
	public static final String URL_GetStudyResultDetail = BASE_HTTP_WAPP
			+ "learn/GetStudyResultDetail.do";

	/** 获取当前进行中的课程信息 */
	public static final String URL_NoCourseHistory = BASE_HTTP_WAPP
			+ "student/NoCourseHistory.do";

	/** 获取已经完成课程的信息 */
	public static final String URL_GetCourseHistory = BASE_HTTP_WAPP
			+ "student/GetCourseHistory.do";
	public static final String URL_finishCourseHistory = BASE_HTTP_WAPP
			+ "student/finishCourseHistory.do";
	public static final String URL_waitCourseHistor = BASE_HTTP_WAPP
			+ "student/waitCourseHistory.do";
	/****** 第一个页面 驾校模块 ******/
	/** 获取驾校排行榜页信息 */
	public static final String URL_GetDriveListInfo = BASE_HTTP_WAPP
			+ "driveschool/GetDriveListInfo.do";

	/** 查询驾校图片 */
	public static final String URL_GetDriveSchoolListInfo = BASE_HTTP_WAPP
			+ "driveschool/GetDriveSchoolListInfo.do";

	/** 通过编号 获取驾校信息 */
	public static final String URL_GetDriveSchoolInfo = BASE_HTTP_WAPP
			+ "driveschool/GetDriveSchool.do";
	/**
	 * Lives under the student prefix even though it sits with the driving-school group, so its
	 * server path differs from the driveschool entries around it.
	 */
	public static final String URL_updateDriverSchoolConsultNum = BASE_HTTP_WAPP
			+ "student/updateDriverSchoolConsultNum.do";
	/** 获取驾校的教练列表 */
	public static final String URL_GetTeacherListInfo = BASE_HTTP_WAPP
			+ "teacherinfo/GetTeacherListInfo.do";
	/****** 个人信息模块 ******/
	public static final String URL_GetPersonalInformation = BASE_HTTP_WAPP
			+ "student/getPersonalInformation.do";
	public static final String URL_updatePersonalInformation = BASE_HTTP_WAPP
			+ "student/updatePersonalInformation.do";// 提交修改后的账户信息
	public static final String URL_UpdatePwd = BASE_HTTP_WAPP
			+ "student/UpdatePwd.do";
	public static final String URL_UpdateStudentPwd = BASE_HTTP_WAPP
			+ "student/updateStudentPwd.do";
	public static final String URL_UserImg = BASE_HTTP_WAPP
			+ "student/UserImg.do";

	/****** 学习伙伴 ******/
	public static final String URL_AddLearningPartnersInfo = BASE_HTTP_WAPP
			+ "student/AddLearningPartnersInfo.do";
	public static final String URL_GetLearningPartnersInfo = BASE_HTTP_WAPP
			+ "student/GetLearningPartnersInfo.do";
	public static final String URL_SetCancelLearningPartners = BASE_HTTP_WAPP
			+ "student/SetCancelLearningPartners.do";

	/****** 第二个页面 学车模块 ******/
	public static final String URL_CheckSysAnnounce =BASE_HTTP_WAPP+ "student/GetSysReport.do"; //系统通知
	public static final String URL_AddCollectionQuestion = BASE_HTTP_WAPP
			+ "student/AddCollectionQuestion.do";
	// 随机抽科一题目
	public static final String URL_RandomQuestion = BASE_HTTP_WAPP
			+ "student/getRandomQuestions.do";
	// 随机抽四题目
	public static final String URL_FourRandomQuestion = BASE_HTTP_WAPP
			+ "student/getFourRandomQuestions.do";
	public static final String URL_AddWrongQuestion = BASE_HTTP_WAPP
			+ "student/AddWrongQuestion.do";

	// 科目一
	public static final String URL_GetWrongQuestions = BASE_HTTP_WAPP
			+ "student/getWrongQuestions.do";
	public static final String URL_GetCollectionQuestions = BASE_HTTP_WAPP
			+ "student/getCollectionQuestions.do";

	// 常见交通标志
	public static final String URL_GetTraficSign = BASE_HTTP_WAPP
			+ "student/getTraficSign.do";
	// 获取交通标志图片
	public static final String URL_GetTraficSignIcon = BASE_HTTP_WAPP
			+ "student/getTraficSignIcon.do";
	// 获取科目一考试题
	public static final String URL_GetJudge = BASE_HTTP_WAPP
			+ "student/getJudge.do";

	// 科目四
	public static final String URL_GetFourWrongQuestions = BASE_HTTP_WAPP
			+ "student/getFourWrongQuestions.do";
	/**
	 * The subject-four question endpoints mirror the subject-one ones, with Four inserted into the
	 * path name.
	 */
	public static final String URL_GetFourCollectionQuestions = BASE_HTTP_WAPP
			+ "student/getFourCollectionQuestions.do";

	public static final String URL_GetFourJudge = BASE_HTTP_WAPP
			+ "student/getFourJudge.do";

	/** 上传学车视频中照片 */
	public static final String URL_AddVideoPhoto = BASE_HTTP_WAPP
			+ "uploadinfo/addVideoPhoto.do";
	/** 上传学车启动照片 */
	public static final String URL_AddStudyPhoto = BASE_HTTP_WAPP
			+ "uploadinfo/addStudyPhoto.do";
	/** 上传学员学时 **/
	public static final String xueshi = BASE_HTTP_WAPP
			+ "uploadinfo/updatestuinfo.do";
	/****** 视频学习模块 *******/
	public static final String VideoViewUrl = BASE_HTTP_WAPP
			+ "student/getSubgroupLearnVideo.do";
	/**
	 * Unlike most endpoints here, these two use their own details and curriculum folders rather
	 * than student.
	 */
	public static final String URL_DetailsClass = BASE_HTTP_WAPP
			+ "details/DetailsClass.do";
	public static final String URL_CurriculumEvaluation = BASE_HTTP_WAPP
			+ "curriculum/CurriculumEvaluation.do";
	/***** 完成课程评价 +提交读书笔记 ******/
	public static final String URL_ChatEvaluation = BASE_HTTP_WAPP
			+ "student/WeChatEvaluation.do";

	public static final String URL_AddVideoPlayNotes = BASE_HTTP_WAPP
			+ "student/addVideoPlayNotes.do";
	/***** 获取学车的时间阶段 *********/
	public static final String URL_GetCostStudyTime = BASE_HTTP_WAPP
			+ "pay/GetCostStudyTime.do";
	/***** 获取学时查询 ********/
	public static final String URL_GetStudyRecharge = BASE_HTTP_WAPP
			+ "pay/GetStudyRecharge.do";

	/***** 增加一键预约的接口 **********/
	public static final String URL_AddClassSchedule = BASE_HTTP_WAPP
			+ "student/addClassSchedule.do";

	/***** 获取科目一的题目包括普通，专用***************/
	public static final String URL_GetMultipleChoice = BASE_HTTP_WAPP
			+ "student/getMultipleChoice.do";
	public static final String URL_GetExamFourRandomQuestions = BASE_HTTP_WAPP
			+ "student/getExamFourRandomQuestions.do";
	public static final String URL_GetExamRandomQuestions = BASE_HTTP_WAPP
			+ "student/getExamRandomQuestions.do";
	/**
	 * getFourMultipleChoice and getFourMoreChoice are distinct paths despite their similar names.
	 */
	public static final String URL_GetFourMultipleChoice = BASE_HTTP_WAPP
			+ "student/getFourMultipleChoice.do";
	public static final String URL_GetFourMoreChoice = BASE_HTTP_WAPP
			+ "student/getFourMoreChoice.do";
	public static final String URL_GetKnowledgePointsType = BASE_HTTP_WAPP
			+ "student/getKnowledgePointsType.do";
	/*****
	 * 获取驾校列表科目四的题目包括普通，专用**** **********
	 * */
	public static final String URL_GetFourKnowledgePointsType = BASE_HTTP_WAPP
			+ "student/getFourKnowledgePointsType.do";
	/** 进行建议提交 **/
	public static final String URL_AddSuggestion = BASE_HTTP_WAPP
			+ "student/AddSuggestion.do";
	/** 获取反馈詹记表 **/
	public static final String URL_GetWComplaints = BASE_HTTP_WAPP
			+ "student/getFeedbackListInfo.do";
	/** 反馈詹记表 **/
	public static final String URL_WComplaints = BASE_HTTP_WAPP
			+ "student/addFeedBack.do";

	/** 获取预约的训练时间 **/
	public static final String URL_GetAppointmentLearnTime = BASE_HTTP_WAPP
			+ "student/getAppointmentLearnTime.do";
	/**车主服务 模块*/
	public static final String URL_AddPreRegistration = BASE_HTTP_WAPP
	+ "PreRegistratio/AddPreRegistration.do";	//提交轮胎预约
	/**
	 * Uses the student prefix, while the submitting counterpart above uses the PreRegistratio
	 * folder, so the query and submit paths are not siblings.
	 */
	public static final String URL_GetPreRegistration = BASE_HTTP_WAPP
	+ "student/getPreRegistration.do";//查询轮胎预约
	
	/**车主服务 模块 end*/
	/*****
	 * 增加注册驾校类型
	 ******/
	public static final String URL_UserBind = BASE_HTTP_WAPP + "userregister/UserBind.do";
	public static final String URL_SetRemind = BASE_HTTP_WAPP + "student/SetRemind.do";// 设置应用提醒
	
	/**驾考资料   考试内容*/
	public static final String URL_GetquestionListInfo = BASE_HTTP_WAPP + "questionlist/GetquestionListInfo.do";// 驾考资料考试内容
	/**
	 * Shares the questionlist folder with URL_GetquestionListInfo.
	 */
	public static final String URL_GetSecondConfigInfo = BASE_HTTP_WAPP + "questionlist/getSecondConfigInfo.do";// 驾考资料考试内容
	/*************APP 总访问次数接口 start********************/
	public static final String URL_AppUpdate = BASE_HTTP_WAPP_COUNT + "apk/updateApk.do";// 更新接口
	/**
	 * These counting endpoints hang off BASE_HTTP_WAPP_COUNT instead of the service prefix, so
	 * they sit outside the /jpyyService/ tree.
	 */
	public static final String URL_AppInstallCount = BASE_HTTP_WAPP_COUNT + "apk/installApk.do";// 安装访问次数接口
	public static final String URL_AppFunctionCount = BASE_HTTP_WAPP_COUNT + "apk/functionVisit.do";// 单个功能访问次数接口
	/*************APP 总访问次数接口 end********************/
	/**
	 * 
	 * 用于存储登录到主页后所获得的信息
	 * */
	public static final String PREFS_NAME = "SharedValue";

	
	/**
	 * 默认的服务器接口异常的状态标识
	 */

	public static final int HTTP_REQUEST_FAIL_STATUS = 0;
	/**
	 * 默认的服务器接口异常的提示信息定义
	 */
	public static final String HTTP_REQUEST_FAIL_INFO = "网络异常,请稍后重试!";
	/**
	 * The only fully joined address here. BASE_URL plus /jpyyService/ plus the servlet name gives
	 * host:port/jpyyService/sendExceptionServlet, which has no .do suffix, unlike the other
	 * endpoints.
	 */
	public static final String KEY_UPLOADERRORLOG_URL = BASE_URL+ BASE_HTTP_WAPP + "sendExceptionServlet";
/*************异常日志的上传 START**********************/
	/**上传异常捕获日志*/
	public static final boolean UPLOAD_ERRORLOG_FLAG = true;
	
/*************异常日志的上传 END**********************/

/*************默认缓存路径 START**********************/
	public static final String DEFAULT_BASE_PATH = "YC_JPYY/";
	/**
	 * A bare folder name; nothing in this class joins it to DEFAULT_BASE_PATH, unlike the bitmap
	 * cache below.
	 */
	public static final String DEFAULT_CACHE_PATH = "cache";
	public static final String DEFAULT_BITMAPCACHE_PATH = "bitmapcache";
	/**
	 * Resolved once at class load to the external storage root plus YC_JPYY/bitmapcache, since
	 * DEFAULT_BASE_PATH already ends with a slash. A later change of storage root does not update
	 * it.
	 */
	public static final String DEFAULT_BITMAPCACHE_ABSOLUTEPATH = new File(
			Environment.getExternalStorageDirectory(), DEFAULT_BASE_PATH
					+ DEFAULT_BITMAPCACHE_PATH).getAbsolutePath();
/*************默认缓存路径 END**********************/

	/**
	 * 默认每页查询条数
	 */
	public static final int DEFAULT_NEED_COUNT = 20;

	/**
	 * 默认的版本号名称
	 */
	public static final String DEFAULT_VERSION_NAME = "1.0.0";

	/**
	 * 消息返回的执行错误。
	 */
	public static final int FALIT = -1;
	/**
	 * 消息返回的执行成功。
	 */
	public static final int SUCCESS = 1;
	/**
	 * 刷新主页面
	 */
	public static final int REFRESH = 10;
	/**
	 * 消息返回的执行信息。
	 */
	public static final int MESSAGE = 2;
	/**
	 * 消息计时的处理
	 */
	public static final int TestStudyTime = 3;
	/**
	 * Kept apart from BuildConfig.DEBUG; nothing shown links the two flags.
	 */
	public static final boolean DEFAULT_DEBUG = true;
}
