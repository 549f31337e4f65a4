/*
 * Fetches system announcements for a driving school: the caller sets driveschoolid, doRequest
 * posts it to GetSysReport, and the model parses the reply into a CheckSysAnnounceBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.CheckSysAnnounceBean;
import com.yc.jpyy.model.inf.BasesInf;

public class SystemAnnouncementControl extends BasesControl {
	
	public String driveschoolid;//驾校id

	public SystemAnnouncementControl(BasesInf systemAnnouncementInf) {
		super(systemAnnouncementInf);
		this.mControlCode = BaseBean.ControlCode.SystemAnnouncementControl;
	}
	
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("driveschoolid", driveschoolid);
		mBasesModel.doRequest("/jpyyService/student/GetSysReport.do", params, CheckSysAnnounceBean.class);
	}

	@Override
	public void onDestroy() {
		// driveschoolid is cleared after base cleanup, so it must be set again before the next
		// request.
		super.onDestroy();
		this.driveschoolid = null;
	}

}
