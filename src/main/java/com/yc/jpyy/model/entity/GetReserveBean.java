/*
 * Carries a list of reservable course slots, each with teacher contact, place, time and price
 * details, all as public Strings that nothing here parses or checks.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetReserveBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public List<GetReservelistData> listData;

    /**
     * An inner class, so creating one needs an enclosing GetReserveBean instance, and serializing
     * one writes that bean too.
     */
    public class GetReservelistData implements Serializable {
		private static final long serialVersionUID = -1552388899232765849L;
        public String courseDate;
        public String courseCountName;
        public String teacherId;
        public String teacherName;
        public String  teacherImgUrl;
        public String  teacherTel;
        public String  teacherDrivYears;
        public String  teacherClass;
        public String  coursePlace;
        public String  courseTimeSlot;
        public String  courseType;
        public String  courseNo;
        public String  reviewStatus;
        public String  coursePrice;
        public String  appointmentCount;//剩余多少可预约
        public String  plateNumber;//车牌号
    }
}
