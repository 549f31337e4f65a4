/*
 * Posts studentId to the same getLearnTime endpoint that GetLearnTimeControl uses, but has the
 * model parse the reply as a LearningTimeBean instead. studentId must be set before doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LearningTimeBean;
import com.yc.jpyy.model.inf.BasesInf;

public class LearningTimeControl extends BasesControl {

	public String studentId;

	public LearningTimeControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.LearningTimeControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/student/getLearnTime.do", params,
				LearningTimeBean.class);
	}

	@Override
	public void onDestroy() {
		// studentId is dropped after base cleanup.
		super.onDestroy();
		this.studentId = null;
	}

}
