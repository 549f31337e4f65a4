/*
 * Wraps the Umeng update agent: Update stores the activity, listener and toast flag, configures
 * the agent with this object as both listeners, and starts a check whose result comes back to
 * onUpdateReturned. A found update shows a confirm dialog that either installs an already
 * downloaded package or starts a download. OnDownloadStart opens a progress dialog,
 * OnDownloadUpdate advances it, and OnDownloadEnd closes it before installing. A time-out offers a
 * retry that runs Update again, and because the instance is a shared singleton, each Update call
 * replaces the state every later callback reads.
 */
package com.yc.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.yc.common.view.CustomerDialog;

import java.io.File;

/**
 * 友盟的 版本更新 封装
 */
public class AppUpdateUtil implements UmengDownloadListener, UmengUpdateListener {
    /**
     * endRequest runs first on every check result; notUpdate means the user declined a flagged
     * update or cancelled a retry, continueHandle means there is nothing new or an unflagged
     * update was dismissed.
     */
    public interface VersionListener {
        void startRequest();

        void endRequest();

        void notUpdate();

        void continueHandle();
    }

    private interface VersionInf {
        void exception(String e);
    }

    private Activity mBaseActivity;
    private VersionListener mVersionListener;
    /**
     * Only OnDownloadStart assigns these two fields, so the progress and end callbacks rely on a
     * download start having come first.
     */
    private CustomerDialog.HorizontalProgressDialogBuilder mHorizontalProgressDialogBuilder;
    private CustomerDialog customerDialog;

    private static AppUpdateUtil mAppUpdateUtil;
    private boolean toast;

    /**
     * 锁定当前类的单例获取
     */
    public static synchronized AppUpdateUtil getInstance() {
        if (mAppUpdateUtil == null)
            mAppUpdateUtil = new AppUpdateUtil();
        return mAppUpdateUtil;
    }

    /**
     * toast 为 true 时强制检查更新并提示检查结果
     */
    public void Update(Activity mBaseActivity, boolean toast, VersionListener mVersionListener) {
        this.mVersionListener = mVersionListener;
        this.mBaseActivity = mBaseActivity;
        this.toast = toast;

        // Resetting first keeps options from an earlier call from leaking into this one before
        // this call's settings are applied.
        UmengUpdateAgent.setDefault();// 恢复默认设置
        UmengUpdateAgent.setUpdateOnlyWifi(false);// 不限于 WIFI 下更新
        UmengUpdateAgent.setUpdateAutoPopup(false);// 不自动弹出更新提示
        UmengUpdateAgent.setDownloadListener(this);// 设置下载监听
        UmengUpdateAgent.setUpdateListener(this);// 设置更新监听

        // The toast flag chooses both a forced check and the visible "no new version" and network
        // toasts later on.
        if (toast)
            UmengUpdateAgent.forceUpdate(mBaseActivity);
        else
            UmengUpdateAgent.update(mBaseActivity);
        if (mVersionListener != null)
            mVersionListener.startRequest();
    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        customerDialog.dismiss();
        customerDialog.cancel();
        // A failed or interrupted download leaves no package: say so and keep the screen.
        if (result != UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS || file == null) {
            Toast.makeText(mBaseActivity, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mBaseActivity.finish();
        SystemActivity.installApk(new File(file), mBaseActivity);
    }

    @Override
    public void OnDownloadStart() {
        mHorizontalProgressDialogBuilder = CustomerDialog.getHorizontalProgressDialogBuilder(mBaseActivity)
                .setTitle("下载进度", null, null);
        customerDialog = mHorizontalProgressDialogBuilder.create();
        customerDialog.show();
    }

    @Override
    public void OnDownloadUpdate(int downSize) {
        mHorizontalProgressDialogBuilder.setProgress(downSize);
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (mVersionListener != null)
            mVersionListener.endRequest();
        // Statuses other than 0, 1 and 3 only trigger endRequest, with no dialog and no further
        // listener call.
        switch (updateStatus) {
            case 1: // has no update
                if (toast)
                    Toast.makeText(mBaseActivity, "无新版本信息", Toast.LENGTH_SHORT).show();
                if (mVersionListener != null)
                    mVersionListener.continueHandle();
                break;
            case 0: // has update
                // The log is expected as "flag&text": "true&fix bugs" shows "fix bugs" and marks
                // cancel as notUpdate, while a log without exactly one split, such as "fix bugs",
                // shows nothing at all.
                String[] str = updateInfo.updateLog.split("&");
                if (str.length == 2)
                    CustomerDialog.getDialogBuilder(mBaseActivity).setAllProperties("版本更新", "版本：" + updateInfo.version + "\n" + str[1], "升级", "取消", null, new CustomerDialog.OnClickListener() {
                        @Override
                        public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
                            if (buttonOk.equals("升级")) {
                                // A package already downloaded for this response is installed
                                // directly, skipping a second download.
                                if (UmengUpdateAgent.downloadedFile(mBaseActivity, updateInfo) != null) {
                                    UmengUpdateAgent.startInstall(mBaseActivity, UmengUpdateAgent.downloadedFile(mBaseActivity, updateInfo));
                                    mBaseActivity.finish();
                                } else UmengUpdateAgent.startDownload(mBaseActivity, updateInfo);
                            } else if (buttonOk.equals("取消")) {
                                if ("true".equals(str[0])) {
                                    if (mVersionListener != null)
                                        mVersionListener.notUpdate();
                                } else if (mVersionListener != null)
                                    mVersionListener.continueHandle();
                            }
                        }
                    }).setCancelable(false).create().show();
                break;
            case 3: // time out
                if (toast)
                    Toast.makeText(mBaseActivity, "网络异常", Toast.LENGTH_SHORT).show();
                // Unlike the toast, the retry dialog is shown whether or not the toast flag is
                // set.
                mVersionInf.exception("网络异常");
                break;
        }
    }

    /**
     * Retry calls Update with the same stored activity, flag and listener, so it repeats the last
     * check exactly.
     */
    private VersionInf mVersionInf = new VersionInf() {
        @Override
        public void exception(String e) {
            CustomerDialog.getDialogBuilder(mBaseActivity).setAllProperties("提示", e, "重试", "取消", null, new CustomerDialog.OnClickListener() {
                @Override
                public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
                    if ("取消".equals(buttonOk)) {
                        if (mVersionListener != null)
                            mVersionListener.notUpdate();
                    } else
                        Update(mBaseActivity, toast, mVersionListener);
                }
            }).setCancelable(false).create().show();
        }
    };

    /**
     * The key goes straight to the agent and is not kept here.
     */
    public void setUMAK(String uMAK) {
        UmengUpdateAgent.setAppkey(uMAK);
    }
}
