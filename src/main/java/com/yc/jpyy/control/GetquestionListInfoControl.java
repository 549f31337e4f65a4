/*
 * Requests a list of questions from the questionlist service. The five public fields are filters
 * the caller fills before doRequest, which sends each under its own field name and has the model
 * parse the reply as a GetquestionListInfoBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetquestionListInfoControl extends BasesControl {
	
	/**
	 * Filter values are passed through unchanged, because this class neither checks them nor gives
	 * them defaults.
	 */
	public String studytype;
	public String examtype;
	public String parmtype;
	public String subjectid;
	public String drivetype;
	
	public GetquestionListInfoControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetquestionListInfoControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studytype", studytype);
        params.put("examtype",examtype);
        params.put("parmtype", parmtype);
        params.put("subjectid", subjectid);  
        params.put("drivetype", drivetype);  
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/questionlist/GetquestionListInfo.do", params, GetquestionListInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // All five filters are cleared after base cleanup.
        super.onDestroy();
        this.studytype = null;
        this.examtype = null;
        this.parmtype = null;
        this.subjectid = null;
        this.drivetype = null;
    }
	
}
