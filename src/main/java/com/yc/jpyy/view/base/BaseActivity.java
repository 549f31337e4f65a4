/*
 * Base for the app's screens: onCreate registers the activity with BaiduApplication, binds the
 * shared top bar, then calls the subclass hooks initView, initData and initAction in that order.
 * Starting another activity and leaving through the back key or the top-left image add slide
 * animations. It keeps one progress dialog in mProgressDialog and one message dialog in dialog,
 * and offers toast helpers by text or resource id plus a network check. As a BasesInf, a failed
 * request closes the progress dialog and toasts the given info.
 */
package com.yc.jpyy.view.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.yc.animation.lib.ActivityAnimationUtils;
import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public abstract class BaseActivity extends Activity implements
		View.OnClickListener, BasesInf {
	public ImageView lefttextImg, righttext;
	public TextView lefttextTitle;
	public TextView modletext;//标题文本
	public CustomerDialog mProgressDialog;

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initAction();

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>封装几个Activity的生命周期三个处理方法*Start>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view work, so the application's activity list includes this screen
		// even if later setup throws.
		BaiduApplication.addActivity(this);
		// The top bar fields are filled before initView, so subclasses can use the setTop* helpers
		// from their hooks onward; those helpers use the fields without null checks.
		initTopView();
		// 先读取控件
		initView();
		// 再初始化数据
		initData();
		// 再动作，处理逻辑。
		initAction();
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>封装几个Activity的生命周期三个处理方法*End>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>顶部一些方法处理*Start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	/**
	 * @Title: initTopView
	 * @Description: 顶部一些初始化
	 * @return void 返回类型
	 */
	private void initTopView() {
		// Any exception, such as from a layout without the top bar views, is printed and
		// swallowed, so onCreate still goes on to the subclass hooks.
		try {
			// 顶部栏
			lefttextImg = (ImageView) findViewById(R.id.layout_top_leftimg);
			lefttextTitle = (TextView) findViewById(R.id.layout_top_leftinfo);
			modletext = (TextView) findViewById(R.id.layout_top_modleinfo);
			righttext = (ImageView) findViewById(R.id.layout_top_rightinfo);

			// 点击缩放渐变动画击
			ClickAnimationUtils.ClickScaleAnim(lefttextImg, 200);
			ClickAnimationUtils.ClickScaleAnim(righttext, 200);

			// The top-left image closes the screen with the exit animation, the same path as the
			// back key.
			lefttextImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finishInitAnim();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 返回键退出时带退出动画
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; the animated finish replaces the default handling.
		finishInitAnim();
	}

	// < 退出当前Activity，并处理退出的动画效果
	public void finishInitAnim() {
		// Calls Activity.finish directly, then requests the right-side exit animation; finish() is
		// not overridden, so plain finish() calls get no animation.
		super.finish();
		ActivityAnimationUtils.popAnimFormRight(this);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every start through this override is followed by the push-from-right animation.
		super.startActivity(intent);
		ActivityAnimationUtils.pushAnimFormRight(this);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Same animation for starts that expect a result.
		super.startActivityForResult(intent, requestCode);
		ActivityAnimationUtils.pushAnimFormRight(this);
	}

	// ===================< 顶部栏 方法 封装
	/**
	 * @Title: cancelTopleftImg
	 * @Description: 取消掉顶部左边的按钮
	 * @return void 返回类型
	 */
	public void cancelTopleftImg() {
		lefttextImg.setVisibility(View.GONE);
	}

	/**
	 * @Title: setTopleftImg
	 * @Description: 设置顶部左边的icon
	 * @param leftImg
	 * @return void 返回类型
	 */
	public void setTopleftImg(int leftImg) {
		// Replaces the listener set in initTopView with a plain finish, so after this call the
		// image closes the screen without the exit animation.
		lefttextImg.setBackgroundResource(leftImg);
		lefttextImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * @Title: setTopleftText
	 * @Description: 设置顶部左边标题文本
	 * @param leftText
	 * @return void 返回类型
	 */
	public void setTopleftText(String leftText) {
		lefttextTitle.setText(leftText);
	}

	/**
	 * @Title: setTopModleText
	 * @Description: 设置顶部中间的标题
	 * @param modleText
	 * @return void 返回类型
	 */
	public void setTopModleText(String modleText) {
		modletext.setText(modleText);
	}

	/**
	 * @Title: setTopRightIMG
	 * @Description: 设置顶部右边的图标
	 * @param leftImg
	 * @return void 返回类型
	 */
	public void setTopRightIMG(int leftImg) {
		righttext.setVisibility(View.VISIBLE);
		righttext.setImageResource(leftImg);
	}

	/**
	 * @Title: setTopModleIMG
	 * @Description: 设置顶部中间的样式
	 * @param leftImg
	 * @return void 返回类型
	 */
	public void setTopModleIMG(int leftImg) {
		modletext.setVisibility(View.VISIBLE);
		modletext.setBackgroundResource(leftImg);
	}

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>顶部一些方法处理*End>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>Dialog弹出提示**start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	private CustomerDialog adialog;

	/**
	 * @Title: showProgressForNet
	 * @Description: 显示可取消的进度框
	 * @param mActivity
	 * @param message
	 * @param mOnCancelListener
	 * @return void 返回类型
	 */
	public void showProgressForNet(final Activity mActivity, String message,
			DialogInterface.OnCancelListener mOnCancelListener) {
		// Any existing progress dialog is dismissed and dropped first, so these methods keep at
		// most one on screen.
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// With a null or empty message no new dialog is built, so an empty message just closes the
		// current one.
		if (!TextUtils.isEmpty(message)) {
			mProgressDialog = CustomerDialog.getProgressDialogBuilder(this)
					.setAllProperties(message, true).create();
			// The caller's listener runs when this dialog is cancelled.
			mProgressDialog.setOnCancelListener(mOnCancelListener);
			mProgressDialog.show();
		}
	}

	/**
	 *@Title: showProgress  
	 *@Description:  显示没有任何操作的dialog  
	 *@param mActivity
	 *@param message    
	 *@return void  返回类型
	 */
	public void showProgress(final Activity mActivity, String message) {
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (!TextUtils.isEmpty(message)) {
			// Same replace-then-show steps as showProgressForNet, with false instead of true and
			// no cancel listener.
			mProgressDialog = CustomerDialog.getProgressDialogBuilder(this)
					.setAllProperties(message, false).create();
			mProgressDialog.show();
		}
	}

	public void cancleProgress() {
		// Does nothing when no dialog exists or it is already hidden; the field is not reset, so
		// the next show call dismisses it again before replacing it.
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * @param message
	 *            消息内容
	 * @param isLong
	 *            是否需要长时间显示 默认 Toast.LENGTH_SHORT； 长 Toast.LENGTH_LONG;
	 * @return void 消息弹出框，内容+是否需要长时间
	 */
	public void showMessage(String message, boolean isLong) {
		if (isLong) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showMessage(String message) {
		showMessage(message, false);
	}

	public void showMessage(int resId, boolean isLong) {
		if (isLong) {
			// Resource ids are turned into text through getResString before toasting.
			Toast.makeText(this, getResString(resId), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, getResString(resId), Toast.LENGTH_SHORT)
					.show();
		}
	}

	public String getResString(int resId) {
		return getResources().getString(resId);
	}

	public void showMessage(int resId) {
		showMessage(resId, false);
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		// Closes any progress dialog, then shows info as a short toast.
		cancleProgress();
		showMessage(info);
	}

	private CustomerDialog dialog;

	public void showDialogw(String Title, String Message,
			String NegativeButton, String PositiveButton,
			CustomerDialog.OnClickListener mPositiveButtonClickListener) {

		// setAllProperties takes the positive label before the negative one, so the labels go in
		// swapped order relative to this method's parameters, and the negative button gets no
		// listener.
		dialog = CustomerDialog
				.getDialogBuilder(this)
				.setAllProperties(Title, Message, PositiveButton,
						NegativeButton, null, mPositiveButtonClickListener)
				.create();
		dialog.show();
	}

	/**
	 * @Title: showDialog
	 * @param title
	 * @param msg
	 * @param CancelText
	 * @param OKText
	 * @param mNegativeButtonClickListener
	 * @param mPositiveButtonClickListener
	 * @param Cancelable
	 * @return void 返回类型
	 */
	public void showDialog(String title, String msg, String CancelText,
			String OKText,
			CustomerDialog.OnClickListener mNegativeButtonClickListener,// 禁用夺命按钮
			CustomerDialog.OnClickListener mPositiveButtonClickListener, boolean Cancelable) {
		// Each showDialog variant overwrites the dialog field without dismissing a dialog already
		// stored there.
		dialog = CustomerDialog
				.getDialogBuilder(this)
				.setAllProperties(title, msg, OKText, CancelText, null,
						mPositiveButtonClickListener)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
					}
				}).setCancelable(Cancelable).create();
		dialog.show();
	}

	/**
	 * @Title: showDialog
	 * @param title
	 * @param msg
	 * @param CancelText
	 * @param OKText
	 * @param mPositiveButtonClickListener
	 * @param Cancelable
	 * @return void 返回类型
	 */
	public void showDialog(String title, String msg, String CancelText,
			String OKText,
			CustomerDialog.OnClickListener mPositiveButtonClickListener, boolean Cancelable) {
		dialog = CustomerDialog.getDialogBuilder(this)
				.setAllProperties(title, msg, OKText, CancelText, null,
						mPositiveButtonClickListener).setCancelable(Cancelable)
				.create();
		dialog.show();
	}

	/**
	 * @Title: showDialog
	 * @Description: 少一个标题的Dialog
	 * @param msg
	 * @param CancelText
	 * @param OKText
	 * @param mPositiveButtonClickListener
	 * @param Cancelable
	 * @return void 返回类型
	 */
	public void showDialog(String msg, String CancelText, String OKText,
			
			CustomerDialog.OnClickListener mPositiveButtonClickListener, boolean Cancelable) {
		// Uses the fixed title 提示 in place of a caller-given title.
		dialog = CustomerDialog.getDialogBuilder(this)
				.setAllProperties("提示", msg, OKText, CancelText, null,
						mPositiveButtonClickListener).setCancelable(Cancelable)
				.create();
		dialog.show();
	}
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>Dialog弹出提示**End>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>其他方法处理*Start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	 
	 public boolean CheckNetwork() {
	       boolean flag = false;
	       // With no active network getActiveNetworkInfo returns null and the result stays false;
	       // otherwise it reports isAvailable of that network.
	       ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	       if (cwjManager.getActiveNetworkInfo() != null)
	          flag = cwjManager.getActiveNetworkInfo().isAvailable();
	       if (flag) {
	          LogUtils.v("----CheckNetwork() 检查网络------ , 有网络可用");
	       } else {
	          LogUtils.v("----CheckNetwork() 检查网络------ , 无网络可用");
	       }

	       return flag;

	    }
	
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>其他方法处理*End>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

}
