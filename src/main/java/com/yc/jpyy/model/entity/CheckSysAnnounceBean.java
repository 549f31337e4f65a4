/*
 * Carries the system announcement reply: BaseBean's errorcode and message plus a list of
 * announcements, each with a date, title and content kept as strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//获取系统发送的公告
public class CheckSysAnnounceBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269293078522634320L;
	public List<listSysAnnounce> data;
	
	public static class listSysAnnounce implements Serializable {
		 
		private static final long serialVersionUID = -1552388899232765849L;
		public String Cdate;//时间
				public String Ncontent;// 消息内容
				public String Ntitle;//消息标题

	}

}
