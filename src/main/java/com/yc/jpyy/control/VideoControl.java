/*
 * Posts userid, time, subjectid and Videoed to the uploadinfo service's updatestuinfo endpoint and
 * has the model parse the reply as a plain BaseBean. All four values are sent as strings exactly
 * as the caller set them.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class VideoControl extends BasesControl {
	public String userid;
	public String time;
	public String subjectid;
	public String Videoed;
	
	public VideoControl(BasesInf loginInf) {
        super(loginInf);
        this.mControlCode = BaseBean.ControlCode.VideoControl;
    }
	
	public void doRequest() {
		 RequestParams params = new RequestParams();
	     params.put("userid",userid);
	     params.put("time",time);	
	     params.put("subjectid",subjectid);	
	     params.put("Videoed",Videoed);
	     isCancleAllRequest = false;
	     mBasesModel.doRequest("/jpyyService/uploadinfo/updatestuinfo.do", params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// All four fields are cleared after base cleanup.
		super.onDestroy();
		this.userid = null;
		this.time = null;
		this.subjectid = null;
		this.Videoed = null;
	}

}
