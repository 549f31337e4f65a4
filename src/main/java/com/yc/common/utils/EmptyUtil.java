/*
 * Null-safe emptiness checks for lists, arrays, strings, text views and file paths, each returning
 * true only when there is content.
 */
package com.yc.common.utils;

import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * 判断是否为空的工具类
 * 
 * 
 */
public class EmptyUtil {
	private EmptyUtil() {
	}

	/**
	 * 判断集合是否为空
	 */
	@SuppressWarnings("rawtypes")
	public static final boolean NoEmptyList(List mlist) {
		if (mlist != null && mlist.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否存在这个文件
	 * 
	 * @param filepath
	 * @return
	 */
	public static final boolean ExistsFile(String filepath) {
		boolean isExists = false;
		if (filepath != null) {
			File mfile = new File(filepath);
			// Returns true only for an existing regular file, so a directory path gives false.
			if (mfile != null && mfile.exists() && mfile.isFile()) {
				isExists = true;
			}
		}
		return isExists;
	}

	/**
	 * 判断TextView是否为空
	 */
	public static final boolean NoEmptyTextView(TextView mTextView) {
		// Trims first, so a view showing only spaces counts as empty.
		if (mTextView != null && mTextView.getText() != null && mTextView.getText().toString() != null
				&& mTextView.getText().toString().trim().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断EditText是否为空
	 */
	public static final boolean NoEmptyEditText(EditText mEditText) {
		if (mEditText != null && mEditText.getText() != null && mEditText.getText().toString() != null
				&& mEditText.getText().toString().trim().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断String是否为空，"null"字符串也视为空
	 */
	public static final boolean NoEmptyString(String mString) {
		// No trim here: " " returns true, while null, "" and "null" return false.
		if (mString != null && !mString.equals("") && !mString.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断数组是否为空
	 */
	public static final <T> boolean NoEmptyArray(T[] mArray) {
		if (mArray != null && mArray.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断数组是否为空
	 */
	public static boolean NoEmptyArray(byte[] mArray) {
		// A separate overload is needed because a primitive byte[] cannot bind to the generic T[]
		// version.
		if (mArray != null && mArray.length > 0) {
			return true;
		}
		return false;
	}
}
