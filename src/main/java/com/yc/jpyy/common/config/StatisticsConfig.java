package com.yc.jpyy.common.config;

/**
 * 描述:统计APP的APPCODE ,点击模块编号, 访问模块的总次数 和 总积分  需要的参数
 */
public class StatisticsConfig {
	/**APP软件编号**/
	public static final String APP_ID ="JP_XY";
	/**APP软件名称**/
	public static final String APK_NAME ="样例学车";
	/**APP软件版本**/
	public static final String APK_VERSION ="V1.1.0";
	/**APP工作项目名称**/
	public static final String APP_PROJECTNAME ="JP_XA";
	/**APP操作来源 (安卓: 1, IOS: 2, IPAD:3)**/
	public static final String APK_OPERATIONSOURCE ="1";
	/**APP各个模块功能点击次数**/
	//**查找附近驾校**/
	public static final String FINDSCHOOL = "JP_XY_001";
	//  **视频学习**
	public static final String VIDEOLEARN =   "JP_XY_002";
	//  **模拟考试**
	public static final String MOCKEXAM =  "JP_XY_003";
	//  **我要预约**
	public static final String ORDER =  "JP_XY_004";
	//  **专项预约**
	public static final String SPECIAL =  "JP_XY_005";
	//  **错题统计**
	public static final String WRONG =  "JP_XY_006";
	//  **收藏统计**
	public static final String COLLECT =  "JP_XY_007";
	//  **技巧放送**
	public static final String SKILLS =  "JP_XY_008";
	//  **新手必读**
	public static final String NOVICEMUST =  "JP_XY_009";
	//  **道路标志**
	public static final String ROADNOTES =  "JP_XY_010";
	//  **考试领照**
	public static final String LICENSING =  "JP_XY_011";
	//  **科目预约**
	public static final String SUBJECTRESERVATION =  "JP_XY_012";
	//  **取消预约**
	public static final String CANCELRESERVATION =  "JP_XY_013";
	//  **个人信息**
	public static final String PERSONINNFO =  "JP_XY_014";
	//  **找回密码**
	public static final String SETPASSWORD =  "JP_XY_015";
	// **绑定身份证**
	public static final String BINDIDCARD =  "JP_XY_016";
	// **我的报名**
	public static final String MYREGISTRATION = "JP_XY_017";
	// **查课表**
	public static final String SEARCHCLASSHOUR = "JP_XY_018";
	// **我的科目**
	public static final String MYSUBJECT = "JP_XY_019";
	//**系统通知(录取情况)**
	public static final String SYSTEMNOTICE = "JP_XY_020";
	//**关于我们**
	public static final String ABOUTUS = "JP_XY_021";
	//**找回密码**
	public static final String FINDBACK = "JP_XY_022";
	//**联系我们**
	public static final String CANTACT = "JP_XY_023";
	//**注册**
	public static final String SIGNUP = "JP_XY_024";
	
	//**登录**
	public static final String LOGIN = "JP_XY_025";
	
	//**退出登录**
	public static final String EXIT = "JP_XY_026";

}
