/*
 * Sends an evaluation of the course record Id with vehicle level, course level, evaluation class
 * and text, answered as a BaseBean. Fields are set by the caller before doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class CurriculumEvaluationControl extends BasesControl {

    public String Id;
    public String VehicleLevel;
    public String CourseLevel;
    public String EvalClass;
    public String EvalContent;

    public CurriculumEvaluationControl(BasesInf loginInf) {
        super(loginInf);
        mControlCode = BaseBean.ControlCode.CurriculumEvaluationControl;
    }


    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("Id", Id);
        params.put("VehicleLevel", VehicleLevel);
        params.put("CourseLevel", CourseLevel);
        params.put("EvalClass", EvalClass);
        params.put("EvalContent", EvalContent);
        // Reset so a response after an earlier cancel still reaches the listener through doResult.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/curriculum/CurriculumEvaluation.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy cancels pending requests and detaches the listener before Id is cleared.
        super.onDestroy();
        Id = null;
    }

}
