/*
 * Carries the school photo album: a list whose entries each have four fixed picture fields. An
 * entry therefore holds at most four pictures, and unset slots stay null.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//驾校相册
public class GetDriverSchoolPhotosBean extends BaseBean implements
		Serializable {

	private static final long serialVersionUID = -226929522634320L;
	public List<GetDriverSchoolPhotos> data;

	public static class GetDriverSchoolPhotos implements Serializable {

		/** 驾校图片 */
		private static final long serialVersionUID = -15849L;
		public String pic1;
		public String pic2;
		public String pic3;
		public String pic4;
		
	}

}
