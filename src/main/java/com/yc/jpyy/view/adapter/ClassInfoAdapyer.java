/*
 * Lists course time slots with their booked/capacity count and type. A slot whose AppointmentInfo
 * marks it booked shows the text "已预约"; any other slot shows a checkbox. Positions whose box is
 * checked are kept in the public state map, which outlives row recycling and calls to setData.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yc.common.utils.EmptyUtil;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.GetReleaseCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassInfoAdapyer extends BaseAdapter {

	private Context context;
	private List<GetReleaseCourseBean.InfoData> data = new ArrayList<>();

	public ClassInfoAdapyer(Context context,
			List<GetReleaseCourseBean.InfoData> data) {
		this.context = context;
		this.data.clear();
		// The fresh ArrayList is cleared and then dropped. The adapter keeps the caller's list
		// itself, so setClear empties that same list.
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public void setClear() {
		data.clear();
		this.notifyDataSetChanged();
	}

	public void setData(List<GetReleaseCourseBean.InfoData> infoData) {
		this.data = infoData;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keys are adapter positions, and a key is present only while its box is checked. Entries stay
	 * when setData swaps the list.
	 */
	public HashMap<Integer, Boolean> state = new HashMap<>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (data == null || data.size() < 1) {
			return null;
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_classinfo, null);
			holder = new ViewHolder();
			holder.tv_classTime = (TextView) convertView
					.findViewById(R.id.tv_classTime);
			holder.cb_classStatus = (CheckBox) convertView
					.findViewById(R.id.cb_classStatus);
			holder.tv_classType = (TextView) convertView
					.findViewById(R.id.tv_classType);
			holder.tv_appointmentCount = (TextView) convertView
					.findViewById(R.id.tv_appointmentCount);
			convertView.setTag(holder);
			// Assigned after setTag, which still works because the tag holds this same holder
			// object.
			holder.tv_classStatus = (TextView) convertView
					.findViewById(R.id.tv_classStatus);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GetReleaseCourseBean.InfoData mGetReservelistData = data
				.get(position);
		holder.tv_classTime.setText(mGetReservelistData.courseTimeSlot);
		// When EmptyUtil.NoEmptyString rejects Appointment, 0 is shown. Appointment "3" with
		// appointmentCount "5" gives "3/5人".
		holder.tv_appointmentCount.setText(""
				+ (EmptyUtil.NoEmptyString(mGetReservelistData.Appointment) ? mGetReservelistData.Appointment
						: "0")
				+ "/"
				+ mGetReservelistData.appointmentCount
				+ "人");
		holder.tv_classType.setText(mGetReservelistData.courseType);
		// Any value other than "", "nil" and "未预约" counts as booked. A null AppointmentInfo throws
		// NullPointerException.
		if (!mGetReservelistData.AppointmentInfo.equals("")
				&& !mGetReservelistData.AppointmentInfo.equals("nil")
				&& !mGetReservelistData.AppointmentInfo.equals("未预约")) {
			holder.cb_classStatus.setVisibility(View.GONE);
			holder.tv_classStatus.setVisibility(View.VISIBLE);
			holder.tv_classStatus.setText("已预约");
		} else {
			holder.cb_classStatus.setVisibility(View.VISIBLE);
			holder.tv_classStatus.setVisibility(View.GONE);
		}
		// Set before setChecked below, so restoring this position's state fires this row's
		// listener. A recycled box's old listener would change its previous position's entry
		// instead.
		holder.cb_classStatus
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							state.put(position, isChecked);
						} else {
							state.remove(position);
						}
					}
				});
		// Checked exactly when state has an entry for this position.
		holder.cb_classStatus.setChecked((state.get(position) == null ? false
				: true));

		return convertView;
	}

	static class ViewHolder {
		public TextView tv_appointmentCount;
		public TextView tv_classTime;
		public TextView tv_classType;
		public CheckBox cb_classStatus;
		public TextView tv_classStatus;
		public TextView tv_drivingType;
		public TextView tv_classMoney;
		public TextView tv_classNew;

	}
}
