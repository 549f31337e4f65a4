/*
 * listData is an int result code; when unset it stays 0, not 1.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class UpdatePwdBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public int listData;// 1表示成功
}
