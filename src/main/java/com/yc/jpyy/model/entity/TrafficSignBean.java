/*
 * Holds a list of traffic sign entries, each an id, name, picture name, size and content text as
 * Strings, in a non-static inner class bound to the bean.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class TrafficSignBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2263293078522634320L;
	public List<TrafficSignBeanInfo> listData;

    public class TrafficSignBeanInfo implements Serializable {

		private static final long serialVersionUID = 5641433249676403737L;
		public String id;
		public String name;
		public String picName;
		public String size;
		public String content;


    }
}
