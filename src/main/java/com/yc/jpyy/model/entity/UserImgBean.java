/*
 * Adds a single String userImg to the fields BaseBean provides.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class UserImgBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public String userImg;
}
