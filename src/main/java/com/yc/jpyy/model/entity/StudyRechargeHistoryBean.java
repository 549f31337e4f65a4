/*
 * Lists recharge records with amounts kept as Strings and the recharge time stored twice, as text
 * and as a long, which nothing here keeps in step.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class StudyRechargeHistoryBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public List<StudyRecharge> listData;

    public static class StudyRecharge   {
		/**
		 * 充值时间
		 */
		public String rechargeTime;
		/**
		 * 当前套餐金额
		 */
		public String studyPrice;
		/**
		 * 实际充值金额
		 */
		public String actRechargeMoney;
		/**
		 * 充值时间
		 */
		public long rechargeDateTime;
    }
}
