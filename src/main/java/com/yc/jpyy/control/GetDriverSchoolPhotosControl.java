/*
 * Fetches driving-school photos with no parameters, parsed as GetDriverSchoolPhotosBean. There is
 * nothing to configure: construct the control with a listener and call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriverSchoolPhotosBean;
import com.yc.jpyy.model.inf.BasesInf;


public class GetDriverSchoolPhotosControl extends BasesControl {



    public GetDriverSchoolPhotosControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.GetDriverSchoolPhotosControl;
    }

    public void doRequest() {
        // No parameters are added; the endpoint is called with an empty RequestParams.
        RequestParams params = new RequestParams();
        // Reset so the result is not dropped after a previous cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getDriverSchoolPhotos.do", params, GetDriverSchoolPhotosBean.class);
    }

    @Override
    public void onDestroy() {
        // No fields of its own to clear, so cleanup is the base cancel and detach.
        super.onDestroy();
    }

}
