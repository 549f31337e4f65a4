/*
 * Sends one form POST per doRequest call and turns its outcome into a single BaseBean for the
 * owning control. The anonymous handler keeps the parsed bean in its own field. onSuccess stores
 * it there, and onFinish, which async-http calls after success or failure, delivers it through
 * mBasesControl.doResult. After onDestroy nulls the control, a request still in flight finishes
 * without a callback.
 */
package com.yc.jpyy.model;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yc.jpyy.control.BasesControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.json.ResolveUtil;
import com.yc.jpyy.model.util.HttpModeUtil;

import org.apache.http.Header;

public class BasesModel {
	
	
	protected Context mContext;
	protected BasesControl mBasesControl;
	

	public BasesModel(BasesControl mBasesControl ,Context mContext){
		this.mBasesControl = mBasesControl;
		this.mContext = mContext;
	}

	/**
	 * 销毁对象
	 */
	public void onDestroy() {
		mContext = null;
		mBasesControl = null;
	}
	

	
	/**
	 * 请求Service的方法
	 * @param url
	 * @param params
	 * @param mBeanClass 
	 */
	public void doRequest(String url, RequestParams params, final Class mBeanClass) {
		
		HttpModeUtil.getInstance().post(mContext, url, params, new AsyncHttpResponseHandler() {
			private BaseBean mBaseBean ;
			@Override
			public void onStart() {
				super.onStart();
		}

	  	@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
	  		// The body is decoded with the platform default charset and printed in full to
	  		// standard output before parsing.
	  		String json = new String(responseBody);
	  		System.out.println("mBeanClass:"+json);
	  		mBaseBean = (BaseBean) ResolveUtil.getParseInstance().onGetObject(json, mBeanClass);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if(error != null){
					error.printStackTrace();
				}else {
					LogUtils.e("\u7f51\u7edc\u8bf7\u6c42 \u5f02\u5e38 \uff1a\u672a\u77e5\u539f\u56e0");
				}
				
			}

			@Override
			public void onFinish() {
				// A failure, or a reply the parser turns into null, leaves mBaseBean empty. The
				// fallback then reports errorcode 1 with a fixed message, so doResult always
				// receives a non-null bean, and its errorcode is nonzero when the request failed.
				if(mBaseBean == null){
					mBaseBean = new  BaseBean();
					mBaseBean.errorcode = 1;
					mBaseBean.message = "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5!";
				}
				if(mBasesControl != null){
					mBasesControl.doResult(mBaseBean);
				}
				super.onFinish();
			}});
	}
	
	

}
