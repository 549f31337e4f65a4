package com.yc.jpyy.model.fileutil;

import android.content.Context;

import com.yc.common.utils.CacheModelUtil;
import com.yc.jpyy.model.entity.LoginBean;

public class LoginMessageUtil {
	
	/**
	 * 获取用户登陆数据
	 * @param mContext 上下文
	 */
    public static LoginBean getLoginInfo(Context mContext){
		// The key "UserLoginBean" is shared with saveLoginInfo; the cast expects that only a
		// LoginBean is stored there.
		return (LoginBean)CacheModelUtil.getInstance(mContext).getCache("UserLoginBean");
    }
    
    /**
     * 保存用户登陆数据信息
     * @param mContext 上下文
     * @param mLoginBean 用户登陆数据
     */
    public static void saveLoginInfo(Context mContext, LoginBean mLoginBean) {
    	CacheModelUtil.getInstance(mContext).putCache("UserLoginBean", mLoginBean, -1627869184L);
    }
}
