/*
 * Uploads the record of a study snapshot. doRequest copies photoTime, classId, stuNum and
 * eventType into form parameters and sends them to the addStudyPhoto path through the inherited
 * mBasesModel, expecting a plain BaseBean reply. The fields must be filled before doRequest;
 * onDestroy runs the base cleanup and then nulls all four.
 */
package com.yc.jpyy.control.video;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 学习拍照上传
 */
public class AddStudyPhotoControl extends BasesControl {

	/**
	 * 拍照时间
	 */
	public String photoTime;
	/**
	 * 班级Id
	 */
	public String classId;
	/**
	 * 学员Id
	 */
	public String stuNum;
	/**
	 * 事件类型
	 */
	public String eventType;


	public AddStudyPhotoControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AddStudyPhotoControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("photoTime", photoTime);
		params.put("classId", classId);
		params.put("stuNum", stuNum);
		params.put("eventType", eventType);

		mBasesModel.doRequest("/jpyyService/uploadinfo/addStudyPhoto.do", params,
				BaseBean.class);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		photoTime = null;
		classId = null;
		stuNum = null;
		eventType= null;
	}

}
