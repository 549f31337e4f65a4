/*
 * Reads and writes the cached LearningTimeBean through CacheModelUtil, using "LearningTimeBean" as
 * the key in both methods.
 */
package com.yc.jpyy.model.fileutil;

import android.content.Context;

import com.yc.common.utils.CacheModelUtil;
import com.yc.jpyy.model.entity.LearningTimeBean;

public class LearningTimeMessageUtil {
	public static LearningTimeBean getLearningTimeInfo(Context mContext){
		return (LearningTimeBean)CacheModelUtil.getInstance(mContext).getCache("LearningTimeBean");
    }
    
    /**
     * 保存学时数据信息
     * @param mContext 上下文
     * @param mLearningTimeBean 学时数据
     */
    public static void saveLearningTimeInfo(Context mContext, LearningTimeBean mLearningTimeBean) {
    	// The key must match the one in getLearningTimeInfo. The cast on read expects only a
    	// LearningTimeBean to be stored here.
    	CacheModelUtil.getInstance(mContext).putCache("LearningTimeBean", mLearningTimeBean, -1627869184L);
    }
}
