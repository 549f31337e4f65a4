/*
 * Holds a list of id, name and mark triples; the nested class is static, so entries can be built
 * without an outer bean instance.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetSecondConfigInfoBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -22692930785320L;
	public List<GetSecondConfigInfo> data;

    public static class GetSecondConfigInfo implements Serializable {
		private static final long serialVersionUID = -1552388865849L;
		public String secondid;
		public String secondname;
		public String secondmark;
    }
}
