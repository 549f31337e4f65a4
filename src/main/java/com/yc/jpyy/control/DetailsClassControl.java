/*
 * Loads details for a class by Id and subject id, parsed as DetailsClassBean. Callers set both
 * fields and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.DetailsClassBean;
import com.yc.jpyy.model.inf.BasesInf;


public class DetailsClassControl extends BasesControl {


    public String Id;
    public String subjectid;

    public DetailsClassControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.DetailsClassControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("Id", Id);
        params.put("subjectid", subjectid);
        // Cleared so this response is delivered even if requests were cancelled before.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/details/DetailsClass.do", params, DetailsClassBean.class);
    }

    @Override
    public void onDestroy() {
        // Fields are cleared after the base cancels and detaches.
        super.onDestroy();
        Id = null;
        subjectid = null;
    }

}
