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
 * 确认预约页的课程时段列表，每行一个时段
 */
public class ComfirmAppSortTimeAdapyer extends BaseAdapter {

	private Context context;
	private List<String> data;

	public ComfirmAppSortTimeAdapyer(Context context, List<String> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sorttime, null);
		}
		TextView tv_sortTime = (TextView) convertView.findViewById(R.id.tv_sortTime);
		tv_sortTime.setText(data.get(position));
		return convertView;
	}
}
