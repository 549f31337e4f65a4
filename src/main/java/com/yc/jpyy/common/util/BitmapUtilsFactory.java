/*
 * Builds a configured BitmapUtils image loader that caches to memory and to a fixed disk path,
 * with a placeholder image.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonConfig;

/**
 * 缓存后台图片工具类
 * 
 * 
 */
public class BitmapUtilsFactory {

	private BitmapUtilsFactory() {
	}

	/**
	 * Each call returns a new loader; nothing is kept between calls.
	 */
	public synchronized static BitmapUtils getMyBitmapUtils(Context mContext, int DefaultLoadingImage) {
		BitmapUtils bitmapUtils = new BitmapUtils(mContext.getApplicationContext(),
				CommonConfig.DEFAULT_BITMAPCACHE_ABSOLUTEPATH);
		// RGB_565 stores 2 bytes per pixel with no alpha channel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		// Passing -1 selects the launcher icon as both the loading and the failed image; any other
		// value is used as a drawable id for both.
		if (DefaultLoadingImage == -1) {
			bitmapUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		} else {
			bitmapUtils.configDefaultLoadingImage(DefaultLoadingImage);
			bitmapUtils.configDefaultLoadFailedImage(DefaultLoadingImage);
		}
		return bitmapUtils;
	}
}
