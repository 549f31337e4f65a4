/*
 * Shows complaint and advice records as an expandable list in which each record is one group with
 * exactly one child. The group row shows the title, creation time, a processing or processed icon
 * and an expand arrow. The single child repeats the title and time and adds complainant, contact
 * and content and, once handled, the handling notes, handler and handling time. Both views index
 * the bean's data list by group position alone, and the handled layout is chosen by comparing
 * HandleState with the literal 未处理. setData and ChangeDate both swap the bean, the first with
 * notifyDataSetChanged and the second with notifyDataSetInvalidated.
 */
package com.yc.jpyy.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.ComplainAdviceListBean;

/**
 * 
 *@ClassName: ComplainAdviceListAdapter
 *@PackageName:com.yc.jpyy.view.adapter
 */
@SuppressLint("SimpleDateFormat")
public class ComplainAdviceListAdapter extends BaseExpandableListAdapter {
	private ComplainAdviceListBean mComplainAdviceListBean;
	private Context context;
	private LayoutInflater mLayoutInflater;


	public ComplainAdviceListAdapter(Context mContext,
			ComplainAdviceListBean mComplainAdviceListBean) {
		this.context = mContext;
		this.mComplainAdviceListBean = mComplainAdviceListBean;
		mLayoutInflater = LayoutInflater.from(mContext);

	}
	
	public void setData(ComplainAdviceListBean mComplainAdviceListBean) {
		this.mComplainAdviceListBean=mComplainAdviceListBean;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the record count rather than a child object; the views read the bean directly.
		return mComplainAdviceListBean.data.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group id is 0, which goes with hasStableIds returning false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		// No holder is kept, so each bind looks up every child view again.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.view_child_item_complain,null);

		}
		final TextView tv_handlefeedback_title = (TextView) convertView.findViewById(R.id.tv_handlefeedback_title);
		final TextView tv_handlefeedback_date = (TextView) convertView.findViewById(R.id.tv_handlefeedback_date);
		final TextView tv_tousuren = (TextView) convertView
				.findViewById(R.id.tv_tousuren);
		final TextView tv_contactfind = (TextView) convertView
				.findViewById(R.id.tv_contactfind);
		final TextView tv_contentfind = (TextView) convertView
				.findViewById(R.id.tv_contentfind);
		final TextView et_place = (TextView) convertView.findViewById(R.id.et_place);
		final TextView et_chuliren = (TextView) convertView.findViewById(R.id.et_chuliren);
		final TextView tv_chulitime = (TextView) convertView.findViewById(R.id.tv_chulitime);
		
		LinearLayout ll_yichuli = (LinearLayout) convertView.findViewById(R.id.ll_yichuli);
		
		
		tv_handlefeedback_title.setText(mComplainAdviceListBean.data.get(groupPosition).Title);
		// CreateTime is parsed with Long.valueOf, so it must be a whole-number string; the same
		// holds for HandleTime below.
		tv_handlefeedback_date.setText(DateUtils.getDateToString(Long.valueOf(mComplainAdviceListBean.data.get(groupPosition).CreateTime)));
		tv_tousuren.setText(mComplainAdviceListBean.data.get(groupPosition).StuName);
		tv_contactfind.setText(mComplainAdviceListBean.data.get(groupPosition).Contact);
		tv_contentfind.setText(mComplainAdviceListBean.data.get(groupPosition).FContent);
		// For an unhandled record the handled section is hidden and its three fields are left as
		// they were.
		if (mComplainAdviceListBean.data.get(groupPosition).HandleState.equals("未处理")) {
			ll_yichuli.setVisibility(View.GONE);

		} else {
			ll_yichuli.setVisibility(View.VISIBLE);
			et_place.setText(mComplainAdviceListBean.data.get(groupPosition).HandleIdea);
			et_chuliren.setText(mComplainAdviceListBean.data.get(groupPosition).UserName);
			tv_chulitime.setText(DateUtils.getDateToString(Long.valueOf(mComplainAdviceListBean.data.get(groupPosition).HandleTime)));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has one detail child, so childPosition is always 0 and only groupPosition
		// picks the record.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mComplainAdviceListBean == null ? 0 : mComplainAdviceListBean.data.size();
	}

	@Override
	public int getGroupCount() {
		return mComplainAdviceListBean == null ? 0 : mComplainAdviceListBean.data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * These fields are overwritten on every getGroupView call and afterwards point at the views of
	 * the most recently bound group.
	 */
	ImageView image;
	TextView groupName, groupTime;
	ImageView img_feedback;

	@SuppressLint("NewApi")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// getGroupCount is 0 when the bean is null, so here the bean is taken as non-null and only
		// its list is checked.
		if (mComplainAdviceListBean.data == null || mComplainAdviceListBean.data.size() < 1) {
			return null;
		}
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.view_group_item_complain,null);
		}
		groupName = (TextView) convertView.findViewById(R.id.group_name);
		groupTime = (TextView) convertView.findViewById(R.id.group_time);

		image = (ImageView) convertView.findViewById(R.id.zhishiqi);
		img_feedback = (ImageView) convertView.findViewById(R.id.img_feedback);
		groupName.setText(mComplainAdviceListBean.data.get(groupPosition).Title);
		groupTime.setText(DateUtils.getDateToString(Long.valueOf(mComplainAdviceListBean.data.get(groupPosition).CreateTime)));
		if (mComplainAdviceListBean.data.get(groupPosition).HandleState.equals("未处理")) {
			// setBackground exists from API 16; older versions use setBackgroundDrawable to show
			// the same icon.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				img_feedback.setBackground(context.getResources().getDrawable(R.drawable.feedback_ic_processing));
			} else {
				img_feedback.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.feedback_ic_processing));
			}

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				img_feedback.setBackground(context.getResources().getDrawable(R.drawable.feedback_ic_processed));
			} else {
				img_feedback.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.feedback_ic_processed));
			}

		}
		// array_s marks an expanded group and array_x a collapsed one.
		if (isExpanded) {
			image.setBackgroundResource(R.drawable.array_s);
		} else {
			image.setBackgroundResource(R.drawable.array_x);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public void ChangeDate(ComplainAdviceListBean mComplainAdviceListBean){
		this.mComplainAdviceListBean=mComplainAdviceListBean;
		// Unlike setData, this tells the list that the old data is no longer valid rather than
		// merely changed.
		notifyDataSetInvalidated();
	}
}
