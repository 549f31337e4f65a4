/*
 * Recursively deletes a file or folder tree and reports whether it is gone.
 */
package com.yc.common.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

	/**
	 * 删除文件夹及其中的全部内容；不存在时什么也不做
	 */
	public static boolean delFolder(String folderPath) {
		if (folderPath == null) {
			return false;
		}
		File folder = new File(folderPath);
		if (!folder.exists()) {
			return false;
		}
		delAll(folder);
		// The result is based on whether the folder is really gone, because delete failures on
		// single entries are ignored.
		return !folder.exists();
	}

	/**
	 * Children are removed depth-first before the parent because a non-empty directory can't be
	 * deleted; for a plain file listFiles is null, so the file is simply deleted.
	 */
	private static void delAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delAll(child);
			}
		}
		file.delete();
	}
}
