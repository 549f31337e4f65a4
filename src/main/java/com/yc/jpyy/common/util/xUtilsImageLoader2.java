/*
 * Loads a network image into an ImageView through the ImageLoader singleton; the Context argument
 * is ignored.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片显示
 */
public class xUtilsImageLoader2 {

	public xUtilsImageLoader2(Context context) {
	}

	public void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
