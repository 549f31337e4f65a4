/*
 * Base for the request controls: it holds the listener (BasesInf), a BasesModel built with this
 * control and the application context, and a cancel flag. Subclasses fill parameters and call
 * mBasesModel.doRequest. doResult tags the returned bean with mControlCode and routes it to
 * success or failure. onDestroy cancels, then drops listener and model, so later results reach no
 * one.
 */
package com.yc.jpyy.control;

import android.content.Context;

import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.BasesModel;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.model.util.HttpModeUtil;

public abstract class BasesControl {
    public BaseBean.ControlCode mControlCode;
    protected BasesInf mBasesInf;
    protected BasesModel mBasesModel;
    protected boolean isCancleAllRequest;
    protected Context mContext;

    public BasesControl(BasesInf loginInf) {
        super();
        mBasesInf = loginInf;
        mBasesModel = new BasesModel(this, BaiduApplication.context);
    }

    /**
     * Drops the result when the listener is gone or requests were cancelled. Otherwise errorcode 0
     * calls doRequestSuccess and any other code, such as 1 or -1, calls doRequestFall, both with
     * the server message.
     */
    public void doResult(BaseBean mBaseBean) {
        if (mBasesInf != null && !isCancleAllRequest) {
            mBaseBean.mControlCode = mControlCode;
            if (mBaseBean.errorcode == 0) {
                mBasesInf.doRequestSuccess(mBaseBean.message, mBaseBean);
            } else {
                mBasesInf.doRequestFall(mBaseBean.message, mBaseBean);
            }
        }
    }

    /**
     * Works only when mContext is set; with null nothing is cancelled and the flag stays as it
     * was.
     */
    public void onCancleAllRequest() {
        if (mContext != null) {
            isCancleAllRequest = true;
            HttpModeUtil.getInstance().cancelRequests(mContext, true);
        }
    }

    public void onDestroy() {
        // Cancels first, while mContext is still set, because it is nulled at the end of this
        // method.
        onCancleAllRequest();
        mBasesInf = null;
        if (mBasesModel != null)
            mBasesModel.onDestroy();
        mBasesModel = null;
        mContext = null;
    }


}
