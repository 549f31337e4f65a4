/*
 * Fixes the setup order for fragment screens after the platform onCreate: views are found first,
 * then parameters and data are prepared, and listeners are attached last, so listener code can
 * rely on all earlier steps having run.
 */
package com.yc.jpyy.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 带Fragment的界面基类：onCreate 之后依次调用 initView、initParams、initDate、addListener。
 * 子类在调用 super.onCreate 之前设置布局。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initParams();
		initDate();
		addListener();
	}

	/** 控件初始化 */
	protected abstract void initView();

	/** 事件监听 */
	protected abstract void addListener();

	/** 参数初始化 */
	protected abstract void initParams();

	/** 数据初始化 */
	protected abstract void initDate();
}
