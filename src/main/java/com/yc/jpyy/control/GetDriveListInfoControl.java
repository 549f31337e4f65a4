/*
 * Requests a driving-school list filtered by drivename, parsed as GetDriveListInfoBean. Set
 * drivename and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveListInfoBean;
import com.yc.jpyy.model.inf.BasesInf;


public class GetDriveListInfoControl extends BasesControl {


    public String drivename;


    public GetDriveListInfoControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.GetDriveListInfoControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("drivename", drivename);
        // Reset so the response is not discarded by doResult after a previous cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/driveschool/GetDriveListInfo.do", params, GetDriveListInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // The base cancels and detaches before drivename is cleared.
        super.onDestroy();
        drivename = null;
    }

}
