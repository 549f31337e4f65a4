/*
 * Wraps a single partner-practice request record instead of a list, so listData is null until
 * assigned. The record mixes applicant details, requested time and review outcome in one flat
 * object; nothing here checks that SparringTimeSlotBegin precedes SparringTimeSlotEnd or that the
 * two status fields ReviewSattus and SR_ReviewStatus agree.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class LearningPartnersBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -3269293078522634320L;
	public LearningAdviceBean listData;

    /**
     * Static and serializable, so it can be built and stored without an outer bean; its int and
     * boolean fields default to 0 and false, which makes an unset SR_ReviewStatus read as the
     * pending value 0.
     */
    public static class LearningAdviceBean  implements Serializable {
		private static final long serialVersionUID = 1L;
        /**
         * 服务器api装载（驾校ID-不用）
         */
        public String           ID;
        public String           SecondName;
        /**
         * 预约陪练时间（服务器api装载）
         */
        public String             courseDate;
        /**
         * 审核状态
         */
        public int ReviewSattus;
        /**
         * 姓名(服务器api装载)
         */
        public String           Name;
        /**
         * 所需准驾车型
         */
        public int VehicleType;
        /**
         * 性别(服务器api装载)
         */
        public int           Sex;
        /**
         * 年龄(服务器api装载)
         */
        public int            Age;
        /**
         * 家庭住址(服务器api装载)
         */
        public String         FamilyAddress;
        /**
         * 陪练时间_开始时间
         */
        public String          SparringTimeSlotBegin;
        /**
         * 陪练时间_结束时间
         */
        public String          SparringTimeSlotEnd;

        /**
         * (电话)陪练说明
         */
        public String          SparringExplain;
        /**
         * 审核结果
         */
        public String          SR_ReviewResult;
        /**
         * 驾校推荐理由
         */
        public String          SR_Recommend;
        /**
         * 审核人姓名(服务器api下发)
         */
        public String          SR_ReviewMan;
        /** 学生手机号(服务器api下发) */
        public String           Mobilephone;
        /**
         * 审核状态（0-待审核，1-同意，2-拒绝）(服务器api下发)
         */
        public int SR_ReviewStatus;
        /**
         * 审核时间(服务器api下发)
         */
        public String          SR_ReviewDate;

        /**
         * 是否选择接送
         */
        public boolean IsPickUp;
    }
}
