/*
 * Fetches grouped learning videos for a student and subject. doRequest sends studentId, both
 * subject fields and studyStatus to the getSubgroupLearnVideo path, and asks the model to parse
 * the reply as WeiBoBean instead of the plain BaseBean used by the upload controls.
 */
package com.yc.jpyy.control.video;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.WeiBoBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 视频WeiBo教学和训练
 */
public class WeiBoVideoControl extends BasesControl {

	/**
	 * 学员Id
	 */
	public String studentId;
	/**
	 * 科目ID
	 */
	public String intSubjectId;
	/**
	 * 科目类型
	 */
	public String stringSubjectId;
	/**
	 * 学习状态
	 */
	public String studyStatus;


	public WeiBoVideoControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.WeiBoVideoControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		params.put("intSubjectId", intSubjectId);
		params.put("stringSubjectId", stringSubjectId);
		params.put("studyStatus", studyStatus);
		// The inherited isCancleAllRequest flag is cleared before every request, so each call
		// starts with it false whatever an earlier call left.
		isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/student/getSubgroupLearnVideo.do", params,
				WeiBoBean.class);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		intSubjectId = null;
		stringSubjectId = null;
		studentId = null;
		studyStatus = null;
	}

}
