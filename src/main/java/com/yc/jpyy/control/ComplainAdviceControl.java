/*
 * Submits a feedback entry (title, content, contact, data type, student and driver ids), answered
 * as a BaseBean. The caller sets the fields, calls doRequest, and gets the result through the
 * BasesInf callbacks tagged ComplainAdviceControl.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class ComplainAdviceControl extends BasesControl {


    public String title;
    public String content;
    public String contact;
    public String dataType;
    public String stuId;
    public String driverId;


    public ComplainAdviceControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.ComplainAdviceControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("content", content);
        params.put("contact", contact);
        params.put("dataType", dataType);
        params.put("stuId", stuId);
        params.put("driverId", driverId);
        // Cleared so a response is delivered even after an earlier onCancleAllRequest set the
        // flag.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/addFeedBack.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        // Cancel and detach run in the base first, then every submitted field is reset to null.
        super.onDestroy();
        title = null;
        content = null;
        contact = null;
        dataType = null;
        stuId = null;
        driverId = null;
    }

}
