/*
 * Retrieves a student's no-course history: the caller sets studentId, doRequest posts it to the
 * NoCourseHistory endpoint, and the model parses the reply as a NoCourseHistoryBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.NoCourseHistoryBean;
import com.yc.jpyy.model.inf.BasesInf;

public class NoCourseHistoryControl extends BasesControl {
	
	public String studentId;//学员id

	public NoCourseHistoryControl(BasesInf systemAnnouncementInf) {
		super(systemAnnouncementInf);
		this.mControlCode = BaseBean.ControlCode.NoCourseHistoryControl;
	}
	
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		mBasesModel.doRequest("/jpyyService/student/NoCourseHistory.do", params, NoCourseHistoryBean.class);
	}

	@Override
	public void onDestroy() {
		// studentId is cleared after base cleanup and must be set again before reuse.
		super.onDestroy();
		this.studentId = null;
	}

}
