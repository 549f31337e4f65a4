/*
 * Backs a list of course history rows, each showing a time slot, a teacher name, the fixed label
 * 待评价 and, above the first row of each date, a MM/dd date header. getView reuses row views through
 * a ViewHolder kept as the row's tag. setList swaps in a new list and setClear empties the current
 * one, and both call notifyDataSetChanged so the list redraws.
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
import com.yc.jpyy.model.entity.WaitCourseHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class WaitCourseHistoryAdapter extends BaseAdapter {

	private List<WaitCourseHistoryBean.WaitCourseHistory> data;
	private Context mContext;
	private xUtilsImageLoader mxUtilsImageLoader;

	public WaitCourseHistoryAdapter(Context context, List<WaitCourseHistoryBean.WaitCourseHistory> data) {
		mContext = context;
		this.data = data;
		mxUtilsImageLoader = new xUtilsImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of throwing.
		return data == null ? 0 : data.size();
	}

	public void setList(List<WaitCourseHistoryBean.WaitCourseHistory> li) {
		this.data = li;
		notifyDataSetChanged();
	}

	public void setClear() {
		if (data != null) {
			// Clears the list object itself, so any other reference to that same list also sees it
			// emptied.
			this.data.clear();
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
		if ((data == null) || data.size() < 1) {
			return null;
		}
		// A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_orderrecord, null);
			holder = new ViewHolder();
			holder.RelativeLayout_linenum = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_linenum);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_datatime);
			holder.tv_courseCount = (TextView) convertView.findViewById(R.id.tv_courseCount);
			holder.tv_reviewStatus = (TextView) convertView.findViewById(R.id.tv_reviewStatus);
			holder.tv_linenum = (TextView) convertView.findViewById(R.id.tv_linenum);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_time.setText(data.get(position).courseTimeSlot);
		holder.tv_courseCount.setText(data.get(position).TeacherName);
		holder.tv_reviewStatus.setText("待评价");
		// 同一天的课程只在第一条显示日期
		if (position == 0 || !data.get(position).courseDate.equals(data.get(position-1).courseDate))
		{
			// The header shows when the date differs from the row above: dates A, A, B give shown,
			// hidden, shown, so grouping works only when same-date rows are adjacent. Visibility
			// is set in both branches because a recycled row may still carry the header state of
			// its previous position.
			holder.RelativeLayout_linenum.setVisibility(View.VISIBLE);
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM/dd");
			// courseDate is parsed as epoch milliseconds with Long.valueOf, so a non-numeric value
			// throws NumberFormatException; the date is formatted in the device's default time
			// zone.
			String dateText = mSimpleDateFormat.format(Long.valueOf(data.get(position).courseDate));
			holder.tv_linenum.setText(dateText);
		}
		else
		holder.RelativeLayout_linenum.setVisibility(View.GONE);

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
