/*
 * Shows system announcements as an expandable list in which each element of mMessageBean.data is a
 * group with exactly one child. The group row shows the title, the Cdate timestamp as a yyyy-MM-dd
 * date, and an arrow drawable chosen by the expanded state. The child row shows the same entry's
 * content. setData and ChangeDate both replace the bean; the first sends a change notice and the
 * second invalidates the old data.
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

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.CheckSysAnnounceBean;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MessageAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater mLayoutInflater;
	private CheckSysAnnounceBean mMessageBean;
	/**
	 * Reassigned in each getGroupView call, so these fields only point at the last group row
	 * bound.
	 */
	TextView groupName;
	TextView groupTime;
	ImageView image;
	public MessageAdapter(Context mContext,
			CheckSysAnnounceBean mMessageBean) {
		super();
		this.context = mContext;
		this.mMessageBean = mMessageBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setData(CheckSysAnnounceBean mMessageBean) {
		this.mMessageBean = mMessageBean;
		this.notifyDataSetChanged();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// One child per group: the group's own announcement.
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
		// Recycled rows are reused, but the text view is looked up again on each call.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.view_child_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.child_info);
		// The child takes its content from the group's entry, since each group has a single child.
		name.setText("\r\r\r\r"+mMessageBean.data.get(groupPosition).Ncontent);
		return convertView;
	}
	/*
	 * 取得给定分组中给定子View的数量
	 */
	@Override
	public int getChildrenCount(int groupID) {
		// One child per group, so childPosition never selects anything.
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
		// A null bean counts as zero groups, so getGroupView is not asked for rows then.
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
		// A null or empty data list yields a null view.
		if (mMessageBean.data == null || mMessageBean.data.size() < 1) {
			return view;
		}

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.view_group_item, null);
		}
		groupName = (TextView) convertView.findViewById(R.id.group_name);
		groupTime = (TextView) convertView.findViewById(R.id.group_time);
		image = (ImageView) convertView.findViewById(R.id.zhishiqi);
		groupName.setText(mMessageBean.data.get(groupPosition).Ntitle);
		// Cdate is a millisecond string; for example "86400000" formats as 1970-01-02 under a UTC
		// time zone, and a non-numeric value throws NumberFormatException.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(Long.valueOf(mMessageBean.data.get(groupPosition).Cdate));
		groupTime.setText(formatter.format(date));
		// Set on every bind so a recycled row shows the arrow for its current state.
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
	 * Replaces the bean and calls notifyDataSetInvalidated rather than notifyDataSetChanged.
	 */
	public void ChangeDate(CheckSysAnnounceBean mMessageBean) {
		this.mMessageBean = mMessageBean;
		notifyDataSetInvalidated();
	}

}
