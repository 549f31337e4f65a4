/*
 * Books a course for a student with a teacher (student, teacher, course and subject ids plus a
 * remark), answered as a BaseBean. Callers fill the fields, call doRequest, and read the outcome
 * from the listener callbacks.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class  CourseAppointmentControl extends BasesControl{

    public String stuId;
    public String teaId;
    public String CourseID;
    public String Remark;
    public String subjectid;

	public CourseAppointmentControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.CourseAppointmentControl;
	}

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("stuId", stuId);
        params.put("teaId", teaId);
        params.put("CourseID", CourseID);
        params.put("Remark", Remark);
        params.put("subjectid", subjectid);
        // Cleared before sending, because doResult discards every result while the cancel flag is
        // true.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/CourseAppointment.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        // The base cancels and detaches before the booking fields are nulled.
        super.onDestroy();
        stuId = null;
        teaId = null;
        CourseID = null;
        Remark = null;
        subjectid = null;
    }

}
