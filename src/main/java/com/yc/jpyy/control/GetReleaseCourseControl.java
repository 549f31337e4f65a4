/*
 * Fetches the courses released for a given date, coach and subject for a logged-in student. The
 * four public fields are the request inputs. doRequest copies them into form parameters, posts
 * them to GetReleaseCourse and has the model parse the reply as a GetReleaseCourseBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetReleaseCourseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetReleaseCourseControl extends BasesControl {
	
	public String subjectid;  			//课程科目
	public String teacherId; 		//	教练ID
	public String date; 		//		课程日期
	public String stuId; 		//		登录用户id（学员id）
	
	public GetReleaseCourseControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetReleaseCourseControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("date", date);	//	课程日期
        params.put("teacherId",teacherId);  //课程教练id
        params.put("subjectid", subjectid);  //课程科目
        params.put("stuId", stuId);  //账号id/学员id
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/GetReleaseCourse.do", params, GetReleaseCourseBean.class);
    }

    @Override
    public void onDestroy() {
        // All four inputs are cleared after base cleanup, so each must be set again before the
        // next doRequest.
        super.onDestroy();
        this.date = null;
        this.teacherId = null;
        this.subjectid = null;
        this.stuId = null;
    }
	
}
