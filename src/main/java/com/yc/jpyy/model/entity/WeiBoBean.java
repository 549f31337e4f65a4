/*
 * Holds a list of entries with title, image path and URL, subject id, study status and play time,
 * all Strings; studyStatus must be compared as text such as "1", not as an int.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class WeiBoBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -22692320L;
	public List<DataBean> data;

    public static class DataBean {
		public String Id;
		public String ImagePath;
		public String Title;
		public String Video_Update;
		public String imgUrl;

        public String SubjectId;
        /** 1是已看, 0是没看，2是表示考试中 */
        public String studyStatus;
        public String times;
        public String PlayTime;
    }
}
