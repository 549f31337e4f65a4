/*
 * Adapter that shows each entry's secondname in a row inflated from item_secondconfig, reusing
 * recycled rows.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.GetSecondConfigInfoBean;

import java.util.List;

/**
 * 专项练习的分类列表：每行显示分类名称 secondname。
 */
public class GetSecondConfigInfoAdapters extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private List<GetSecondConfigInfoBean.GetSecondConfigInfo> data;

	public GetSecondConfigInfoAdapters(Context context, List<GetSecondConfigInfoBean.GetSecondConfigInfo> data) {
		this.data = data;
		mLayoutInflater = LayoutInflater.from(context);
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
			// Inflating with the parent but without attaching applies the layout parameters from
			// the row layout.
			convertView = mLayoutInflater.inflate(R.layout.item_secondconfig, parent, false);
		}
		// The text view is looked up again on each call because no holder caches it in the
		// recycled row.
		TextView tv_secondname = (TextView) convertView.findViewById(R.id.tv_secondname);
		tv_secondname.setText(data.get(position).secondname);
		return convertView;
	}
}
