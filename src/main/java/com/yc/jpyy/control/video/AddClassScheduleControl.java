/*
 * Uploads one finished lesson-schedule record to the server. A caller builds the control with a
 * BasesInf, fills the public String fields, and then calls doRequest. doRequest copies every field
 * into form parameters and hands them to the inherited mBasesModel, together with the
 * addClassSchedule path and BaseBean as the expected reply type. onDestroy clears the base state
 * and then leaves every field null.
 */
package com.yc.jpyy.control.video;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 微车课表上传
 */
public class AddClassScheduleControl extends BasesControl {
	
	 
	
	
	/**
	 * 学员ID
	 */
	public String studentId;
	/**
	 * 车型
	 */
	public String drivingType;
	/**
	 * 开始时间
	 */
	public String beginTime;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 实时时长
	 */
	public String realTime;
	/**
	 * 有效时长
	 */
	public String validActualTime;
	/**
	 * 无效时长
	 */
	public String invalidActualTime;
	/**
	 * 无效原因
	 */
	public String invaliTypeName;
	/**
	 * 科目ID
	 */
	public String subjectId;
	/**
	 * 驾校ID
	 */
	public String driveSchoolId;
	/**
	 * 驾校名称
	 */
	public String driveSchoolName;
	/**
	 * 培训计划ID 
	 */
	public String trainingPrograms;
	/**
	 * 班级ID
	 */
	public String classId;
	/**
	 * 学员编号
	 */
	public String stuNum;
	/**
	 * 教练号
	 */
	public String inscode;

	/**
	 * The control code is set right after the base constructor returns, so it is in place before
	 * doRequest can run.
	 */
	public AddClassScheduleControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AddClassScheduleControl;
	}

	/**
	 * Field values are read only at this moment. Strings are immutable, so reassigning a field
	 * after the call does not change parameters already built. subjectId is added last although it
	 * is declared earlier; all fifteen fields are sent.
	 */
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		params.put("drivingType", drivingType);
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);
		params.put("realTime", realTime);
		params.put("validActualTime", validActualTime);
		params.put("invalidActualTime", invalidActualTime);
		params.put("invaliTypeName", invaliTypeName);
		params.put("driveSchoolId", driveSchoolId);
		params.put("driveSchoolName", driveSchoolName);
		params.put("trainingPrograms", trainingPrograms);
		params.put("classId", classId);
		params.put("stuNum", stuNum);
		params.put("inscode", inscode);
		params.put("subjectId", subjectId);
		mBasesModel.doRequest("/jpyyService/student/addClassSchedule.do", params,
				BaseBean.class);

	}

	@Override
	public void onDestroy() {
		// The base cleanup runs first, then each of the fifteen fields is nulled, so they must all
		// be set again before any later upload.
		super.onDestroy();
		studentId = null;
		drivingType = null;
		beginTime = null;
		endTime =null;
		realTime = null;
		validActualTime= null;
		invalidActualTime = null;
		invaliTypeName= null;
		subjectId= null;
		driveSchoolId= null;
		driveSchoolName= null;
		trainingPrograms= null;
		classId= null;
		stuNum = null;
		inscode= null;
	}

}
