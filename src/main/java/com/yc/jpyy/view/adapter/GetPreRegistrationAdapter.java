/*
 * Shows each pre-registration entry as an expandable group with exactly one child, both drawn from
 * the same element of mMessageBean.data. The group row shows class, car type and price joined by
 * slashes, plus the creation date and an arrow that follows the expanded state. The child row
 * shows the entry's name, the bname field, the address and the remark. setData and ChangeDate both
 * swap in a new bean; the first sends a change notice, the second marks the old data invalid.
 */
package com.yc.jpyy.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.GetPreRegistrationBean;

@SuppressLint("SimpleDateFormat")
public class GetPreRegistrationAdapter extends BaseExpandableListAdapter{

	private Context context;
	private LayoutInflater mLayoutInflater;
	private GetPreRegistrationBean mMessageBean;
	/**
	 * These three fields are reassigned on each getGroupView call, so they only ever hold the
	 * views of the last group bound.
	 */
	TextView groupName;
	TextView groupTime;
	ImageView image;
	public GetPreRegistrationAdapter(Context mContext,
			GetPreRegistrationBean mMessageBean) {
		super();
		this.context = mContext;
		this.mMessageBean = mMessageBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setData(GetPreRegistrationBean mMessageBean) {
		this.mMessageBean = mMessageBean;
		this.notifyDataSetChanged();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored: the one child of a group is the group's own entry.
		return mMessageBean.data.get(groupPosition);
	}

	/*
	 * 取得指定分组的子元素ID（非必须实现，默认可返回0）
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child ID is 0.
		return 0;
	}
	/*
	 * 取得子元素显示时的视图 groupPosition：父元素地位，chileposition：子元素位置（第几个子元素），isLastChild //高亮显示 convertView：重用已有视图，parent：评定此视图最终所附加到的父视图。
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, but its text views are found again on every call since
		// no holder is kept.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.expandlist_item, null);
		}
		TextView school_name = (TextView) convertView.findViewById(R.id.school_name);
		TextView Fschool_name = (TextView) convertView.findViewById(R.id.Fschool_name);
		TextView Fschool_Address = (TextView) convertView.findViewById(R.id.Fschool_Address);
		TextView remind = (TextView) convertView.findViewById(R.id.remind);
		// All four values come from the group's entry; there is only one child per group.
		school_name.setText(mMessageBean.data.get(groupPosition).name);
		Fschool_name.setText(mMessageBean.data.get(groupPosition).bname);
		Fschool_Address.setText(mMessageBean.data.get(groupPosition).address);
		remind.setText(mMessageBean.data.get(groupPosition).Remark);
		return convertView;
	}
	/*
	 * 取得给定分组中给定子View的数量
	 */
	@Override
	public int getChildrenCount(int groupID) {
		// Fixed at one, which makes getChild and getChildView ignore childPosition.
		return 1;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return mMessageBean == null ? null : mMessageBean.data.get(groupPosition);
	}
	/*
	 * 取得分组数
	 */
	@Override
	public int getGroupCount() {
		// A null bean gives zero groups, so the list never asks for a group view in that case.
		return mMessageBean == null ? 0 : mMessageBean.data.size();
	}

	/*
	 * 取得指定分组的ID.这个组ID必须是唯一的
	 */
	@Override
	public long getGroupId(int groupID) {
		return 0;
	}

	/*
	 * 取得显示给定分组给定子位置的数据用的视图 groupPosition：父元素地位，isExpanded：用于告知是否扩展的
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		// A null or empty data list returns a null view instead of a row.
		if (mMessageBean.data == null || mMessageBean.data.size() < 1) {
			return view;
		}
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.expandlist_group, null);
		}
		groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
		groupTime = (TextView) convertView.findViewById(R.id.tv_date);
		image = (ImageView) convertView.findViewById(R.id.iv_arrow);
		// For example ClassName "C1", carTypeName "Auto" and standardprice 3000 give
		// "C1/Auto/￥3000".
		groupName.setText(mMessageBean.data.get(groupPosition).ClassName + "/"+ mMessageBean.data.get(groupPosition).carTypeName + "/￥"+ mMessageBean.data.get(groupPosition).standardprice);
		// CreateTime must be a numeric string; Long.valueOf throws NumberFormatException
		// otherwise.
		String dataTime = DateUtils.getDateToString(Long.valueOf(mMessageBean.data.get(groupPosition).CreateTime));
		groupTime.setText(dataTime);
		// The arrow is set on every bind so a recycled row cannot keep the other state's drawable.
		if (isExpanded) {// Expanded
			image.setBackgroundResource(R.drawable.array_s);
		} else {
			image.setBackgroundResource(R.drawable.array_x);
		}
		return convertView;
	}
	/*
	 * 指示在调用notifyDataSetChanged()时,是否重用保持跟踪组ID和子ID的本地存储过程。
	 * 返回模式，true为重用， false为在需要时，使用重新查询和相关性，从Base Adapter类中。
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/*
	 * 是否选中指定分组中的指定子元素 groupPosition：父元素地位，childPosition：子元素位置（第几个子元素）。
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Unlike setData, this calls notifyDataSetInvalidated, which tells observers the old data is
	 * no longer valid.
	 */
	public void ChangeDate(GetPreRegistrationBean mMessageBean) {
		this.mMessageBean = mMessageBean;
		notifyDataSetInvalidated();
	}

}
