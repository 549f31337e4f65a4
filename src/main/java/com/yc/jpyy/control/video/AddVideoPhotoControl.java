/*
 * Uploads a photo taken while video practice continues, along with student, schedule Id, video and
 * time fields. doRequest posts these five values to the addVideoPhoto path through the inherited
 * mBasesModel, with BaseBean as the reply type. onDestroy nulls them after the base cleanup.
 */
package com.yc.jpyy.control.video;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 练车继续学习拍照上传
 */
public class AddVideoPhotoControl extends BasesControl {

	/**
	 * 学员编号
	 */
	public String studentId;
	/**
	 * 课表ID
	 */
	public String Id;
	/**
	 * 拍照时间
	 */
	public String photoTime;
	/**
	 * 视频ID
	 */
	public String videoId;
	/**
	 * 图片Base64码
	 */
	public String image64Base;


	public AddVideoPhotoControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AddVideoPhotoControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		params.put("Id", Id);
		params.put("photoTime", photoTime);
		params.put("videoId", videoId);
		// The whole encoded image travels as one form value, so the request grows with the picture
		// size.
		params.put("image64Base", image64Base);
		
		mBasesModel.doRequest("/jpyyService/uploadinfo/addVideoPhoto.do", params,
				BaseBean.class);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		studentId = null;
		Id = null;
		photoTime = null;
		videoId = null;
		image64Base= null;
	}

}
