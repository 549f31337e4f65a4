/*
 * Requests one page of driving-school records, parsed as GetDriveSchoolInfoBean. The page number
 * is per instance, while the page size is shared by every instance.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolInfoBean;
import com.yc.jpyy.model.inf.BasesInf;


public class GetDriveSchoolInfoControl extends BasesControl {

    /**
     * Static, so one value serves every instance, and any instance's onDestroy sets it to 0 for
     * all of them.
     */
    public static int PageSize;
    public int PageNum;

    public GetDriveSchoolInfoControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.GetDriveSchoolInfoControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        // Sent as ints; fields left unset go out as 0.
        params.put("PageNum", PageNum);
        params.put("PageSize", PageSize);
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/driveschool/GetDriveSchool.do", params, GetDriveSchoolInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // Resetting the static PageSize here also affects every other live instance.
        super.onDestroy();
        PageNum = 0;
        PageSize = 0;
    }

}
