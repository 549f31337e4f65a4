package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.jpyy.R;

import java.util.ArrayList;

/**
 * 预约页科目选择列表（全部、科一……科四）
 */
public class OrderRecordSubjectAdapyer extends BaseAdapter {

	private Context context;
	private ArrayList<String> data;

	public OrderRecordSubjectAdapyer(Context context, ArrayList<String> data) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subject, null);
		}
		TextView tv_subjectName = (TextView) convertView.findViewById(R.id.tv_subjectName);
		tv_subjectName.setText(data.get(position));
		return convertView;
	}
}
