/*
 * Groups one row's image and text views so an adapter can keep them in the row's tag.
 */
package com.yc.jpyy.view.adapter;

import android.widget.ImageView;

import com.yc.jpyy.view.widget.MyTextViews;

/**
 * <dl>
 * <dt>HolderView</dt>
 * <dd>Description:控件的复用类(减少大量创建控件)</dd>
 * </dl>
 * 
 */
class HolderView {
	ImageView iv;
	MyTextViews time_tv, number_tv, leixing_tv;
}
