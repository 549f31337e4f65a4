/*
 * Carries a list of per-session study records with subject, time, vehicle and study-time figures;
 * the only behaviour is a debug string built from every field.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetStudyResultDetailBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public List<listData> listData;

    public class listData implements Serializable {
		private static final long serialVersionUID = -1552388899232765849L;
		public int SubjectID;
		/**
		 * Times are raw long values; nothing here converts them or checks that BeginDateTime
		 * precedes EndDateTime.
		 */
		public long BeginDateTime;
		public long EndDateTime;
		public int ID;
		public String vehicleNo;
		public int IsValid;
		public String S_IDCardNo;
		public int ValidStudyTime;
		public int ActualStudyTime;
		public long CreateDateTime;
		public String CreateMan;
		public String InvalidReason;
		public int InvalidStudyTime;
		/**
		 * Lists fields in ASCII name order, capitals first, so vehicleNo comes last; a null String
		 * prints as "null", e.g. an unset CreateMan gives ", CreateMan=null".
		 */
		@Override
		public String toString() {
			return "listData [ActualStudyTime=" + ActualStudyTime
					+ ", BeginDateTime=" + BeginDateTime + ", CreateDateTime="
					+ CreateDateTime + ", CreateMan=" + CreateMan
					+ ", EndDateTime=" + EndDateTime + ", ID=" + ID
					+ ", InvalidReason=" + InvalidReason
					+ ", InvalidStudyTime=" + InvalidStudyTime + ", IsValid="
					+ IsValid + ", S_IDCardNo=" + S_IDCardNo + ", SubjectID="
					+ SubjectID + ", ValidStudyTime=" + ValidStudyTime
					+ ", vehicleNo=" + vehicleNo + "]";
		}
    }
}
