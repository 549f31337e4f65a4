/*
 * Posts a driving school id and a licence type to the updateDriverSchoolConsultNum endpoint. The
 * model parses the reply as a plain BaseBean rather than a dedicated result type.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class UpdateDriverSchoolConsultNumControl extends BasesControl {

	public String id;//驾校id
	public String drivetype;//驾照类型
	

	public UpdateDriverSchoolConsultNumControl(BasesInf loginInf) {
    	super(loginInf);
    	this.mControlCode = BaseBean.ControlCode.UpdateDriverSchoolConsultNumControl;
	}
	
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("id", id);
    	params.put("drivetype", drivetype);
    	isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/student/updateDriverSchoolConsultNum.do", params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// Both fields are cleared after base cleanup.
		super.onDestroy();
		this.id = null;
		this.drivetype = null;
	}

}
