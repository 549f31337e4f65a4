/*
 * Sends a pre-registration (name, mobile phone, class id, remark, household type) through the
 * inherited BasesModel, with the response parsed as BaseBean. The caller sets the public fields,
 * then calls doRequest. BasesControl routes the result to the listener tagged with this control's
 * code.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class AddPreRegistrationControl extends BasesControl {

    public String name;
    public String mobilephone;
    public String classinfoid;
    public String remark;
    public String houseHoldType;


    public AddPreRegistrationControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.AddPreRegistrationControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("mobilephone", mobilephone);
        params.put("classinfoid", classinfoid);
        params.put("remark", remark);
        params.put("houseHoldType", houseHoldType);

        // Reset before each request because doResult drops results while this flag is set, for
        // example after an earlier cancel.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/PreRegistratio/AddPreRegistration.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        name = null;
        mobilephone = null;
        classinfoid = null;
        remark = null;
        houseHoldType = null;
    }

}
