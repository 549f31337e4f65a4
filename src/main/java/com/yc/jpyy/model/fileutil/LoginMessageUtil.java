package com.yc.jpyy.model.fileutil;

import android.content.Context;

import com.yc.common.utils.CacheModelUtil;
import com.yc.jpyy.model.entity.LoginBean;

public class LoginMessageUtil {
	
	/**
	 * 获取用户登陆数据
	 * @param mContext 上下文
	 */
    public static LoginBean getWeatherAllInfo(Context mContext){
		// The key "UserLoginBean" is shared with saveWeatherAllInfo; the cast expects that only a
		// LoginBean is stored there.
		return (LoginBean)CacheModelUtil.getInstance(mContext).getCache("UserLoginBean");
    }
    
    /**
     * 保存用户登陆数据信息
     * @param mContext 上下文
     * @param mCityinfo 用户登陆数据
     */
    public static void saveWeatherAllInfo(Context mContext, LoginBean mCityinfo) {
    	CacheModelUtil.getInstance(mContext).putCache("UserLoginBean", mCityinfo, -1627869184L);
    }
}
