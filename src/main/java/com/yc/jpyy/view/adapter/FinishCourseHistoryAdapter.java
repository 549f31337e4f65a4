/*
 * Turns a list of finished-course records into rows of the order-record layout, each showing the
 * time slot, the teacher name, a status label and a date header. Each row keeps its views in a
 * ViewHolder stored as the row's tag, so a recycled row is rebound without fresh lookups. The date
 * header is shown on the first row and on any row whose courseDate differs from the row before it,
 * which groups rows with equal dates under one header. setList swaps in a new list and setClear
 * empties the current one; both refresh the list view.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.model.entity.FinishCourseHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class FinishCourseHistoryAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, not copied, and may be null; getCount reports zero rows for null.
	 */
	private List<FinishCourseHistoryBean.FinishCourseHistory> data;
	private xUtilsImageLoader mxUtilsImageLoader;

	public FinishCourseHistoryAdapter(Context context,
			List<FinishCourseHistoryBean.FinishCourseHistory> data) {
		this.mContext = context;
		this.data = data;
		mxUtilsImageLoader = new xUtilsImageLoader(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public void setList(List<FinishCourseHistoryBean.FinishCourseHistory> listData) {
		this.data = listData;
		notifyDataSetChanged();
	}

	/**
	 * Clears the very list passed in by the caller, so any other holder of that list sees it
	 * emptied too.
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
		// The position doubles as the ID, so IDs shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		// With a null or empty list no row is built and null is returned.
		if (data != null && data.size() >= 1) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_orderrecord, null);
				holder = new ViewHolder();
				holder.RelativeLayout_linenum = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_linenum);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_datatime);
				holder.tv_courseCount = (TextView) convertView
						.findViewById(R.id.tv_courseCount);
				holder.tv_reviewStatus = (TextView) convertView
						.findViewById(R.id.tv_reviewStatus);
				holder.tv_linenum = (TextView) convertView
						.findViewById(R.id.tv_linenum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_time.setText(data.get(position).courseTimeSlot);
			// The view kept as tv_courseCount shows the teacher name.
			holder.tv_courseCount.setText(data.get(position).TeacherName);
			// A recycled row is first reset to the layout's empty text and colour. Only these three
			// exact StuType values set the status text; the last two are also drawn in red.
			holder.tv_reviewStatus.setText("");
			holder.tv_reviewStatus.setTextColor(Color.parseColor("#1E88E5"));
			if (!data.get(position).StuType.equals("")
					&& data.get(position).StuType.equals("已评价")) {
				holder.tv_reviewStatus.setText("已评价");
			}
			if (!data.get(position).StuType.equals("")
					&& data.get(position).StuType.equals("缺勤")) {
				holder.tv_reviewStatus.setText("缺勤");
				holder.tv_reviewStatus.setTextColor(Color.RED);
			}
			if (!data.get(position).StuType.equals("")
					&& data.get(position).StuType.equals("已取消")) {
				holder.tv_reviewStatus.setText("已取消");
				holder.tv_reviewStatus.setTextColor(Color.RED);
			}
			// Header rule, for example courseDate values "1000", "1000", "2000": rows 0 and 2 show
			// a header, row 1 hides it.
			if (position != 0) {
				// Plain string equality, so the same day written as two different millisecond
				// values still gets two headers.
				if (data.get(position).courseDate.equals(data.get(position - 1).courseDate)) {
					holder.RelativeLayout_linenum.setVisibility(View.GONE);
				} else {
					holder.RelativeLayout_linenum.setVisibility(View.VISIBLE);
					SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
							"MM/dd");
					// courseDate must be a numeric string; Long.valueOf throws
					// NumberFormatException otherwise, and format treats the Long as milliseconds
					// since the epoch in the default time zone.
					String hu = mSimpleDateFormat.format(Long
							.valueOf(data.get(position).courseDate));
					holder.tv_linenum.setText(hu);
				}
			} else {
				// The first row has no predecessor, so it always shows its header.
				holder.RelativeLayout_linenum.setVisibility(View.VISIBLE);
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"MM/dd");
				String hu = mSimpleDateFormat.format(Long.valueOf(data.get(position).courseDate));
				holder.tv_linenum.setText(hu);
			}
			return convertView;
		}
		return view;
	}

	/**
	 * Filled once per inflated row and reached again through the tag on reuse.
	 */
	class ViewHolder {
		public RelativeLayout RelativeLayout_linenum;
		public TextView tv_time;
		public TextView tv_courseCount;
		public TextView tv_reviewStatus;
		public TextView tv_linenum;
	}
}
