package com.yc.jpyy.model.fileutil;

import android.content.Context;

import com.yc.common.utils.CacheModelUtil;
import com.yc.jpyy.model.entity.CourseHistoryBean;

public class GetReserveBeanMessageUtil {
	
	/**
	 * 获取缓存预约数据
	 * @param mContext 上下文
	 */
    public static CourseHistoryBean getReserveInfo(Context mContext){
		// The key must match the one in saveReserveInfo, or reads will miss the saved
		// reservation data.
		return (CourseHistoryBean)CacheModelUtil.getInstance(mContext).getCache("GetReserveBean");
    }
    
    /**
     * 保存预约数据信息
     * @param mContext 上下文
     * @param mCourseHistoryBean 预约数据
     */
    public static void saveReserveInfo(Context mContext, CourseHistoryBean mCourseHistoryBean) {
    	CacheModelUtil.getInstance(mContext).putCache("GetReserveBean", mCourseHistoryBean, -1627869184L);
    }
}
