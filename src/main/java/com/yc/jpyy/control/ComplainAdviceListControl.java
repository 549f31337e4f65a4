/*
 * Fetches the feedback list for one student id, parsed as ComplainAdviceListBean. Set stuId, then
 * call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.ComplainAdviceListBean;
import com.yc.jpyy.model.inf.BasesInf;


public class ComplainAdviceListControl extends BasesControl {


    public String stuId;


    public ComplainAdviceListControl(BasesInf loginInf) {
        super(loginInf);
        // Results carry the ComplainAdviceControl code, the same code the feedback submission
        // uses.
        mControlCode = BaseBean.ControlCode.ComplainAdviceControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("stuId", stuId);
        // Reset so doResult passes this response on even after an earlier cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getFeedbackListInfo.do", params, ComplainAdviceListBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stuId = null;
    }

}
