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
 * 题号格子：第 position 格显示 titles 的第 position 项（"1".."n"），点击跳到该题。
 */
public class GridQuestionIndexAdapter2 extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private List<String> titles;

	public GridQuestionIndexAdapter2(Context context, List<String> titles) {
		this.titles = titles;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_question_index, parent, false);
		}
		TextView tv_index = (TextView) convertView.findViewById(R.id.tv_question_index);
		tv_index.setText(titles.get(position));
		return convertView;
	}
}
