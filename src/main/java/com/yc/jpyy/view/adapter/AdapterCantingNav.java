/*
 * Binds CantingFenleiData rows that show a trimmed time, the content and the week. The row at the
 * selected index is drawn in err_text and the rest in black. setDate swaps in a new list and
 * selection, then calls notifyDataSetChanged so the view redraws with the new highlight.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.common.utils.LogUtil;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.CantingFenleiData;

import java.util.List;

public class AdapterCantingNav extends BaseAdapter {
	Context context;
	List<CantingFenleiData> list;
	int selected = 0;

	public AdapterCantingNav(Context context, List<CantingFenleiData> list, int selected) {
		this.context = context;
		this.list = list;
		this.selected = selected;
	}

	/**
	 * list must be non-null: its size is logged before the refresh, so null throws
	 * NullPointerException.
	 */
	public void setDate(List<CantingFenleiData> list, int selected) {
		this.list = list;
		this.selected = selected;
		LogUtil.e("data===", list.size() + "");
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		LogUtil.e("listdata===", list.size() + "");
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With no view holder, the three TextViews of a recycled row are looked up again on
			// every bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.canting_fenlei_nav, null);
		}
		CantingFenleiData data = list.get(position);
		TextView textView = (TextView) convertView.findViewById(R.id.canting_fenlei_name);
		TextView tv_classYes = (TextView) convertView.findViewById(R.id.tv_classYes);
		TextView tv_classSwwk = (TextView) convertView.findViewById(R.id.tv_classSwwk);

		String time = list.get(position).getTime();
		// Drops the first five characters, so a time of "ABCDE0830" shows as "0830". A time
		// shorter than five characters throws StringIndexOutOfBoundsException.
		time = time.substring(5, time.length());
		textView.setText(time);
		tv_classYes.setText(list.get(position).getContent());
		tv_classSwwk.setText(list.get(position).getWeek());
		// Both branches set all three colors because a recycled row may still carry the highlight
		// from the position it showed before.
		if (selected == position) {
			textView.setTextColor(textView.getResources().getColor(R.color.err_text));
			tv_classSwwk.setTextColor(textView.getResources().getColor(R.color.err_text));
			tv_classYes.setTextColor(textView.getResources().getColor(R.color.err_text));
		} else {
			textView.setTextColor(textView.getResources().getColor(R.color.black));
			tv_classSwwk.setTextColor(textView.getResources().getColor(R.color.black));
			tv_classYes.setTextColor(textView.getResources().getColor(R.color.black));
		}

		return convertView;
	}

}
