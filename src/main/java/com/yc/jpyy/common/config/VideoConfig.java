/*
 * Holds the photo-upload addresses and turns licence classes into two-digit codes.
 */
package com.yc.jpyy.common.config;

public class VideoConfig {

	/**
	 * 请求中使用到的参数定义
	 */

	public static final String UPLOAD_PIC_ADDVIDEOPHOTO = CommonConfig.server("http://192.168.103.247:8082") + "/jpyyService/uploadinfo/addVideoPhoto.do?";// 上传学车视频中照片
	public static final String UPLOAD_PIC_ADDSTUDYPHOTO = CommonConfig.server("http://192.168.103.247:8082") + "/jpyyService/uploadinfo/addStudyPhoto.do?";

	// 车型转换为两位编号
	public static String TwoCarType(String CarType) {
		// 车型编号
		String cartype = "00";
		// Each listed class matches in upper or lower case only. Any other value keeps the 00
		// default, so "c1" gives 21 and "X" gives 00. A null argument throws NullPointerException
		// at the first equals.
		if (CarType.equals("无")) {
			cartype = "00";
		} else if (CarType.equals("A1") || CarType.equals("a1")) {
			cartype = "01";
		} else if (CarType.equals("A2") || CarType.equals("a2")) {
			cartype = "02";
		} else if (CarType.equals("A3") || CarType.equals("a3")) {
			cartype = "03";
		} else if (CarType.equals("B1") || CarType.equals("b1")) {
			cartype = "11";
		} else if (CarType.equals("B2") || CarType.equals("b2")) {
			cartype = "12";
		} else if (CarType.equals("C1") || CarType.equals("c1")) {
			cartype = "21";
		} else if (CarType.equals("C2") || CarType.equals("c2")) {
			cartype = "22";
		} else if (CarType.equals("C3") || CarType.equals("c3")) {
			cartype = "23";
		} else if (CarType.equals("C4") || CarType.equals("c4")) {
			cartype = "24";
		} else if (CarType.equals("C5") || CarType.equals("c5")) {
			cartype = "25";
		} else if (CarType.equals("D") || CarType.equals("d")) {
			cartype = "31";
		} else if (CarType.equals("E") || CarType.equals("e")) {
			cartype = "32";
		} else if (CarType.equals("F") || CarType.equals("f")) {
			cartype = "33";
		} else if (CarType.equals("M") || CarType.equals("m")) {
			cartype = "41";
		} else if (CarType.equals("N") || CarType.equals("n")) {
			cartype = "42";
		} else if (CarType.equals("P") || CarType.equals("p")) {
			cartype = "43";
		}
		return cartype;
	}

}
