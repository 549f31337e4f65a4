/*
 * Image helpers: getBytesPerPixel returns the memory cost per pixel for a Bitmap config, and
 * saveBitmap writes a bitmap as JPEG at quality 90 into the root of external storage, returning
 * false on any exception.
 */
package com.ralvovan.utils.image;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class ImageTools {

	/** 每个像素所占字节数 */
	public static int getBytesPerPixel(Bitmap.Config config) {
		if (config == Bitmap.Config.ARGB_8888) {
			return 4;
		} else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
			return 2;
		} else if (config == Bitmap.Config.ALPHA_8) {
			return 1;
		}
		// Configs not listed above, including null, fall back to 4 bytes.
		return 4;
	}

	/** 将图片以JPEG保存到外部存储根目录，成功返回true */
	public static boolean saveBitmap(String name, Bitmap bitmap) {
		// A file with the same name is overwritten.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
