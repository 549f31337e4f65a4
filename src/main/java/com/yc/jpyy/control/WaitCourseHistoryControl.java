/*
 * Retrieves a student's waiting-course history: studentId, set by the caller, is posted to
 * waitCourseHistory, and the model parses the reply into a WaitCourseHistoryBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.WaitCourseHistoryBean;
import com.yc.jpyy.model.inf.BasesInf;

public class WaitCourseHistoryControl extends BasesControl{
	public String studentId;

	public WaitCourseHistoryControl(BasesInf systemAnnouncementInf) {
		super(systemAnnouncementInf);
		this.mControlCode = BaseBean.ControlCode.WaitCourseHistoryControl;
	}
	
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		mBasesModel.doRequest("/jpyyService/student/waitCourseHistory.do", params, WaitCourseHistoryBean.class);
	}

	@Override
	public void onDestroy() {
		// studentId is cleared after base cleanup, so it must be set again before any later
		// doRequest.
		super.onDestroy();
		this.studentId = null;
	}

}
