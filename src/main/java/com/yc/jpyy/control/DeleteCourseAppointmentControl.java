/*
 * Deletes a course appointment identified by Id and CourseID, sending remark, subject id and
 * student id with it, answered as a BaseBean. Callers set the fields and then call doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class  DeleteCourseAppointmentControl extends BasesControl{

    public String Id;
    public String CourseID;
    public String remark;
    public String subjectid;
    public String stuId;

	public DeleteCourseAppointmentControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.DeleteCourseAppointmentControl;
	}

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("Id", Id);
        params.put("CourseID", CourseID);
        params.put("remark", remark);
        params.put("subjectid", subjectid);
        params.put("stuId", stuId);
        // Reset before sending; while true, doResult would drop the response.
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/deleteCourseAppointment.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        // Base cancel and detach run first, then Id, CourseID and remark are cleared.
        super.onDestroy();
        Id = null;
        CourseID = null;
        remark = null;
    }

}
