/*
 * Loads the finished-course history for studentId, parsed as FinishCourseHistoryBean. Set
 * studentId and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.FinishCourseHistoryBean;
import com.yc.jpyy.model.inf.BasesInf;


public class FinishCourseHistoryControl extends BasesControl {


    public String studentId;

    public FinishCourseHistoryControl(BasesInf systemAnnouncementInf) {
        super(systemAnnouncementInf);
        mControlCode = BaseBean.ControlCode.FinishCourseHistoryControl;
    }

    /**
     * Leaves isCancleAllRequest untouched, so once onCancleAllRequest has run, doResult discards
     * responses to this request.
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentId", studentId);
        mBasesModel.doRequest("/jpyyService/student/finishCourseHistory.do", params, FinishCourseHistoryBean.class);
    }
    @Override
    public void onDestroy() {
        // The base cancel and detach happen before studentId is cleared.
        super.onDestroy();
        studentId = null;
    }

}
