/*
 * Reports one video playback study record to the server. The caller sets the eleven public String
 * fields, including the valid and invalid counts and the reason for invalid ones, and then calls
 * doRequest. doRequest puts each field under a key of the same name and posts them to the
 * addVideoPlayNotes path through the inherited mBasesModel, expecting a BaseBean. onDestroy runs
 * the base cleanup and then nulls every field.
 */
package com.yc.jpyy.control.video;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 学习记录上传
 */
public class AddVideoPlayNotesControl extends BasesControl {

	/**
	 * 课表ID
	 */
	public String Id;
	/**
	 * 视频ID
	 */
	public String videoId;
	/**
	 * 学员编号
	 */
	public String studentId;
	/**
	 * 播放时间
	 */
	public String playTime;
	/**
	 * 状态
	 */
	public String status;
	/**
	 * 时间间隔
	 */
	public String timeCount;
	/**
	 * 详细状态
	 */
	public String subType;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 有效次数
	 */
	public String validCount;
	/**
	 * 无效次数
	 */
	public String invalidCount;
	/**
	 * 无效次数原因
	 */
	public String invalidReason;

	public AddVideoPlayNotesControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AddVideoPlayNotesControl;
	}

	/**
	 * Every value goes out as a String, so numeric fields such as timeCount, validCount and
	 * invalidCount must already be formatted as text by the caller.
	 */
	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("Id", Id);
		params.put("videoId", videoId);
		params.put("studentId", studentId);
		params.put("playTime", playTime);
		params.put("status", status);
		params.put("timeCount", timeCount);
		params.put("subType", subType);
		params.put("endTime", endTime);
		params.put("validCount", validCount);
		params.put("invalidCount", invalidCount);
		params.put("invalidReason", invalidReason);
		
		mBasesModel.doRequest("/jpyyService/student/addVideoPlayNotes.do", params,
				BaseBean.class);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Id = null;
		videoId = null;
		studentId = null;
		playTime = null;
		status = null;
		timeCount = null;
		subType= null;
		endTime= null;
		validCount= null;
		invalidCount = null;
		invalidReason= null;
	}

}
