package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.bean.VrBean;

public class VrControl extends BasesControl {

    public String intSubjectId;
    public String stringSubjectId;
    public String studentId;//学员id


    public VrControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.VrControl;

    }

    /**
     * Set studentId and both subject ids first; each is sent as a request parameter of the same
     * name.
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentId", studentId);
        params.put("intSubjectId", intSubjectId);
        params.put("stringSubjectId", stringSubjectId);
        // Reset before sending so an earlier cancel does not carry over to this request.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getLearnVideo.do", params, VrBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        intSubjectId = null;
        stringSubjectId = null;
        studentId = null;
    }

}
