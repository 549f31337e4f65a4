package com.yc.jpyy.model.inf;

import com.yc.jpyy.model.entity.BaseBean;

/**
 * Callbacks for a finished request; both receive the message text and the bean.
 */
public interface BasesInf {
	/**
	 * 请求成功后触发的方法
	 * @param info 提示信息
	 * @param mBaseBean 成功后返回的javabean数据
	 */
	public void doRequestSuccess(String info, BaseBean mBaseBean);
	/**
	 * 请求失败后触发的方法
	 * @param info 提示信息
	 * @param mBaseBean 失败后返回的javabean数据
	 */
	public void doRequestFall(String info, BaseBean mBaseBean);
}
