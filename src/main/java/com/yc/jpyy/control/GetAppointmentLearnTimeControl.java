/*
 * Requests a student's appointment learning times by studentId, parsed as
 * GetAppointmentLearnTimeBean. Callers set studentId first and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetAppointmentLearnTimeBean;
import com.yc.jpyy.model.inf.BasesInf;


public class GetAppointmentLearnTimeControl extends BasesControl {

    public String studentId;


    public GetAppointmentLearnTimeControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.GetAppointmentLearnTimeControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentId", studentId);
        // Reset so doResult passes the response on after any earlier cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getAppointmentLearnTime.do", params, GetAppointmentLearnTimeBean.class);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy cancels and detaches, then studentId is cleared.
        super.onDestroy();
        studentId = null;
    }

}
