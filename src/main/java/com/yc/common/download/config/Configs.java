package com.yc.common.download.config;

/**
 * 下载设置
 */
public class Configs {
	/** 是否只有在wifi状态下才允许下载，DownloadUtils.init 设置 */
	public static boolean ISDOWNLOADONLYWIFI = false;
}
