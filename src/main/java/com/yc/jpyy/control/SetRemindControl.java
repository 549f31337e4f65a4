/*
 * Sends the lesson-reminder settings as form fields through the model that BasesControl holds;
 * results go back to the BasesInf passed to the constructor.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * Saves the student's lesson reminder: on ("1") or off ("0") and how many hours ahead. Set the
 * fields before doRequest.
 */
public class SetRemindControl extends BasesControl {

    public String stuId;
    public String remindState;
    public String remindTime;

    public SetRemindControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.SetRemindControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("stuId", stuId);
        params.put("remindState", remindState);
        params.put("remindTime", remindTime);
        isCancleAllRequest = false;
        // The response is parsed as a plain BaseBean, so only the common result fields are read
        // from it.
        mBasesModel.doRequest(CommonConfig.URL_SetRemind, params, BaseBean.class);
    }
}
