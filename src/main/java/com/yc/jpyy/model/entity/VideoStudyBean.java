/*
 * Serializable record of a title, a time String and an int img, with no BaseBean parent.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

/**
 * 视频学习实体bean
 * 
 */
public class VideoStudyBean implements Serializable {
	private static final long serialVersionUID = 6371149862720325453L;

	public String title;
	public String time;
	public int img;
}
