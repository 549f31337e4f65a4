/*
 * Carries the app update reply: the shared BaseBean status fields plus one AppUpdateInfoData in
 * data describing the available package.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

/**
 * APP自动更新
 */
public class AppUpdateBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269298522634320L;
	public AppUpdateInfoData data;

	/**
	 * This is a non-static inner class, so each instance keeps a hidden reference to its enclosing
	 * AppUpdateBean and needs one to be created.
	 */
	public class AppUpdateInfoData implements Serializable {
		/** 自动更新 */
		private static final long serialVersionUID = 525143676403737L;
		public String APKName;
		public String APKCode;
		public String UpdateTime;
		public String APKVersion;
		public String DownloadUrl;
		public String Id;
		public String  IsCompelUpdate;
		public String UpdateType;
		public String UpdateLog;
	}

}
