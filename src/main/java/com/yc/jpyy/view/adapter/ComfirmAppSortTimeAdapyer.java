/*
 * Adapter for a list of strings in which every row's root view is a TextView showing one string;
 * subclasses pass in their own row layout.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.jpyy.R;

import java.util.List;

/**
 * 确认预约页的课程时段列表，每行一个时段；也是其他一行一个文字的列表的基类
 */
public class ComfirmAppSortTimeAdapyer extends BaseAdapter {

	private Context context;
	private List<String> data;
	private int layout;

	public ComfirmAppSortTimeAdapyer(Context context, List<String> data) {
		this(context, data, R.layout.adapter_sorttime);
	}

	/** layout: 根视图为 TextView 的行布局 */
	protected ComfirmAppSortTimeAdapyer(Context context, List<String> data, int layout) {
		this.context = context;
		this.data = data;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list, but getItem and getView assume the list is not
		// null.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when the list has no recycled view to reuse.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView).setText(data.get(position));
		return convertView;
	}
}
