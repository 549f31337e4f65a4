/*
 * Turns a list of upcoming course bookings into rows of the order-record layout with the time
 * slot, the teacher name, a fixed status text and a date header. Each row caches its views in a
 * ViewHolder kept as the view tag. A date header appears on the first row and on each row whose
 * courseDate differs from the previous row's, so bookings with the same date sit under one header.
 * setList swaps the list and setClear empties it in place, each followed by a refresh.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.model.entity.NoCourseHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference and may be null; getCount then reports zero rows.
	 */
	private List<NoCourseHistoryBean.NoCourseHistory> data;
	private xUtilsImageLoader mxUtilsImageLoader;

	public OrderRecordAdapter(Context context,
			List<NoCourseHistoryBean.NoCourseHistory> data) {
		this.mContext = context;
		this.data = data;
		mxUtilsImageLoader = new xUtilsImageLoader(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public void setList(List<NoCourseHistoryBean.NoCourseHistory> listData) {
		this.data = listData;
		notifyDataSetChanged();
	}

	/**
	 * Empties the caller's own list object, since the adapter keeps the same reference.
	 */
	public void setClear() {
		if (data != null) {
			data.clear();
		}
		notifyDataSetChanged();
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
		ViewHolder holder;
		// An inflated row gets a new holder; a recycled row reuses the holder found in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_orderrecord, null);
			holder = new ViewHolder();
			holder.RelativeLayout_linenum = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout_linenum);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_datatime);
			holder.tv_reviewStatus = (TextView) convertView
					.findViewById(R.id.tv_reviewStatus);
			holder.tv_courseCount = (TextView) convertView
					.findViewById(R.id.tv_courseCount);
			holder.tv_linenum = (TextView) convertView
					.findViewById(R.id.tv_linenum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_time.setText(data.get(position).courseTimeSlot);
		holder.tv_courseCount.setText(data.get(position).TeacherName);
		// Every row in this adapter shows the same status, written again on each bind.
		holder.tv_reviewStatus.setText("未开课");
		// For courseDate values "500", "500", "900", headers show on rows 0 and 2 and hide on row
		// 1.
		if (position != 0) {
			if (data.get(position).courseDate.equals(data.get(position - 1).courseDate)) {
				holder.RelativeLayout_linenum.setVisibility(View.GONE);
			} else {
				holder.RelativeLayout_linenum.setVisibility(View.VISIBLE);
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"MM/dd");
				// courseDate must parse as a long; it is formatted as milliseconds since the epoch
				// in the default time zone.
				String hu = mSimpleDateFormat.format(Long.valueOf(data.get(position).courseDate));
				holder.tv_linenum.setText(hu);
			}
		} else {
			// Row 0 always shows its date header.
			holder.RelativeLayout_linenum.setVisibility(View.VISIBLE);
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
					"MM/dd");
			String hu = mSimpleDateFormat.format(Long.valueOf(data.get(position).courseDate));
			holder.tv_linenum.setText(hu);
		}
		return convertView;
	}

	class ViewHolder {
		public RelativeLayout RelativeLayout_linenum;
		public TextView tv_time;
		public TextView tv_courseCount;
		public TextView tv_reviewStatus;
		public TextView tv_linenum;
	}
}
