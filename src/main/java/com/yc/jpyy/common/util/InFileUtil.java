/*
 * Line-based storage in the app's private files: writeLine appends or overwrites one line,
 * readlines loads all non-empty lines, and deleteLine rewrites the file without one of them.
 */
package com.yc.jpyy.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作工具类
 * 
 * 
 */
public class InFileUtil {

	/**
	 * <功能描述>写一行
	 *
	 * @param context
	 * @param file
	 * @param msg
	 * @param mode
	 * @throws java.io.FileNotFoundException
	 */
	public static void writeLine(Context context, String file, String msg, int mode) throws FileNotFoundException {

		// The mode picks the behaviour: MODE_APPEND adds to the end, MODE_PRIVATE replaces the
		// content.
		OutputStream os = context.openFileOutput(file, mode);
		PrintWriter pw = new PrintWriter(os);
		pw.println(msg);
		// Closing flushes the PrintWriter; without it the line may never reach the file.
		pw.close();
	}

	/**
	 * <功能描述>读取所有行
	 *
	 * @param file
	 * @return
	 */
	public static List<String> readlines(Context context, String file) {
		BufferedReader br = null;
		// Stays null when the file cannot be opened, so callers get null rather than an empty
		// list.
		List<String> listJsonStr = null;
		try {
			InputStream is = context.openFileInput(file);
			if (is == null) {
				return listJsonStr;
			}
			listJsonStr = new ArrayList<String>();
			br = new BufferedReader(new InputStreamReader(is));
			while (true) {
				String buf = br.readLine();
				if (buf == null) {
					break;
				}
				// Empty lines are dropped, so list indices count only non-empty lines.
				if (!buf.equals("")) {
					listJsonStr.add(buf);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If reading fails midway, the lines read so far are returned.
			return listJsonStr;
		} finally {
			if (null != br) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return listJsonStr;
	}

	/**
	 *
	 * @param context
	 * @param file
	 * @param position
	 * @return
	 */
	public static boolean deleteLine(Context context, String file, int position) {
		boolean result = false;
		try {
			List<String> listJsonStr = InFileUtil.readlines(context, file);
			// Position indexes the non-empty lines: for a file with lines "a", "", "b" the list is
			// [a, b] and position 1 removes "b". A null list or an out-of-range position throws,
			// and the method returns false.
			listJsonStr.remove(position);
			// 先清空文件，再逐行追加剩余内容
			context.openFileOutput(file, Context.MODE_PRIVATE).close();
			// Each remaining line is appended in its original order.
			for (String everyItems : listJsonStr) {
				InFileUtil.writeLine(context, file, everyItems, Context.MODE_APPEND);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
