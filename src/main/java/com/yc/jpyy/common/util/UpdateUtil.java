/*
 * Runs an update check through UmengUpdateAgent and handles the result itself. It dismisses the
 * activity's progress, shows an upgrade dialog built from the update log, and otherwise posts a
 * message with what = 6 to the caller's handler. The toast flag chooses a forced check and whether
 * "no update" or network errors are shown to the user.
 */
package com.yc.jpyy.common.util;

import android.os.Handler;
import android.os.Message;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 检测升级用
 * 
 * 
 */
public class UpdateUtil {
	/**
	 * Static and overwritten on each call, so a pending callback posts to the most recently passed
	 * handler.
	 */
	static Handler handler;

	public static void Update(final BaseActivity mBaseActivity, final boolean toast, Handler mHandler) {
		handler = mHandler;

		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// Auto popup is off because the listener shows its own dialog.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, final UpdateResponse updateInfo) {

				final Message mes = Message.obtain();
				mes.what = 6;
				mBaseActivity.cancleProgress();
				switch (updateStatus) {
				case 0: // has update
					// The log must be "flag&text": "2&Bug fixes" shows "Bug fixes", and cancelling
					// then exits the app. With any other number of parts no dialog appears and no
					// message is sent.
					final String[] logParts = updateInfo.updateLog.split("&");
					if (logParts.length == 2) {
						mBaseActivity.showDialog("版本更新", "版本：" + updateInfo.version + "\n" + logParts[1], "取消", "升级",
								new CustomerDialog.OnClickListener() {

									@Override
									public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
										if (buttonOk.equals("升级")) {
											// An already downloaded file is installed directly;
											// otherwise the download starts.
											if (UmengUpdateAgent.downloadedFile(mBaseActivity, updateInfo) != null) {
												UmengUpdateAgent.startInstall(mBaseActivity,
														UmengUpdateAgent.downloadedFile(mBaseActivity, updateInfo));
											} else {
												UmengUpdateAgent.startDownload(mBaseActivity, updateInfo);
											}
										} else {
											if ("2".equals(logParts[0])) {
												BaiduApplication.exit();
											} else {
												handler.sendMessage(mes);
											}
										}
									}
								}, true);
					}
					break;
				case 1: // has no update
					handler.sendMessage(mes);
					if (toast) {
						ToastView.showMessage(mBaseActivity, "没有新版本");
					}
					break;
				case 2: // none wifi
					handler.sendMessage(mes);
					break;
				case 3: // time out
					handler.sendMessage(mes);
					if (toast) {
						ToastView.showMessage(mBaseActivity, "网络异常");
					}
					break;
				default:
					handler.sendMessage(mes);
				}

			}
		});
		// toast set means a user-started check, run with forceUpdate; otherwise the plain update
		// call is used.
		if (toast) {
			UmengUpdateAgent.forceUpdate(mBaseActivity);
		} else {
			UmengUpdateAgent.update(mBaseActivity);
		}

	}
}
