/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, two per byte.
 */
package com.yc.common.utils;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptUtil {

	/** 字符串的 MD5 值，32 位小写十六进制 */
	public static String encodeByMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// If hashing fails, the input is returned unchanged.
			return str;
		}
	}
}
