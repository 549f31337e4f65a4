/*
 * Requests the list info of one driving school by driveid, parsed as GetDriveSchoolListInfoBean.
 * Set driveid and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.model.inf.BasesInf;


public class GetDriveSchoolListInfoControl extends BasesControl {


    public String driveid;


    public GetDriveSchoolListInfoControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.GetDriveSchoolListInfoControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("driveid", driveid);
        // Reset so doResult passes this response on after an earlier cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/driveschool/GetDriveSchoolListInfo.do", params, GetDriveSchoolListInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // Base cancel and detach run before driveid is cleared.
        super.onDestroy();
        driveid = null;
    }

}
