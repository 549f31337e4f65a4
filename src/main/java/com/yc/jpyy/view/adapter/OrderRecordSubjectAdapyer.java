/*
 * Reuses the parent list adapter unchanged and only supplies the adapter_subject row layout for
 * the subject choices.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;

import com.yc.jpyy.R;

import java.util.ArrayList;

/**
 * 预约页科目选择列表（全部、科一……科四）
 */
public class OrderRecordSubjectAdapyer extends ComfirmAppSortTimeAdapyer {

	public OrderRecordSubjectAdapyer(Context context, ArrayList<String> data) {
		super(context, data, R.layout.adapter_subject);
	}
}
