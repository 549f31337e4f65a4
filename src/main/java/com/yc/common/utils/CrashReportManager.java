/*
 * Forwards the Application, app ID and debug flag to Bugly's CrashReport.initCrashReport to start
 * crash reporting.
 */
package com.yc.common.utils;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 类的功能描述：初始化崩溃上报
 */

public class CrashReportManager {
    private CrashReportManager() {
    }

    public static void initCrashReport(Application mContext, String AppId, boolean isDebug) {
        CrashReport.initCrashReport(mContext, AppId, isDebug);
    }
}
