/*
 * Lists study-time recharges under a header row that shows the remaining study minutes. Row 0 is
 * that header, and rows 1 to n map to records 0 to n-1 through getItem's shift by one. The last
 * row uses its own end layout and the rows in between use the middle layout. A fresh view is
 * inflated on every getView call and convertView is never reused.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.common.utils.DateUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.StudyRechargeHistoryBean;

import java.util.Date;
import java.util.List;

public class StudyRechargeAdapter extends BaseAdapter {

	private Context context;
	private List<StudyRechargeHistoryBean.StudyRecharge> listData;
	/**
	 * Fixed at construction and shown in the header; for example 120.0f shows as "120.0" before
	 * the minute unit.
	 */
	private float surplusStudyTime;

	public StudyRechargeAdapter(Context context,
			List<StudyRechargeHistoryBean.StudyRecharge> listData, float surplusStudyTime) {
		this.context = context;
		this.listData = listData;
		this.surplusStudyTime = surplusStudyTime;
	}

	@Override
	public int getCount() {
		// One extra row for the header; a null list gives only the header, and three records give
		// four rows.
		return listData == null ? 1 : (listData.size()+1);
	}

	@Override
	public StudyRechargeHistoryBean.StudyRecharge getItem(int position) {
		// Shifts by one to skip the header, so position 1 returns record 0; position 0 would ask
		// for index -1.
		return listData.get(position - 1);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates anew because the three row kinds use different layouts and the passed
		// view might be of the wrong kind.
		if (0 == position) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_route_start, null);
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			tv_title.setText("当前剩余学时:   "+surplusStudyTime+"分钟");
		}else if(position == getCount()-1){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_route_end, null);
			TextView tv_linenum = (TextView) convertView
					.findViewById(R.id.tv_linenum);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			// Here position is at least 1, so the shifted index is valid.
			StudyRechargeHistoryBean.StudyRecharge mStudyRecharge = getItem(position);
			
			tv_content.setText("充值学时:   "+mStudyRecharge.rechargeTime+"分钟");
			tv_title.setText("花费金额:   "+mStudyRecharge.actRechargeMoney+"元");
			tv_linenum.setText(DateUtils.format(new Date(mStudyRecharge.rechargeDateTime), "MM/dd"));
		}else{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_route, null);
			TextView tv_linenum = (TextView) convertView
					.findViewById(R.id.tv_linenum);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			StudyRechargeHistoryBean.StudyRecharge mStudyRecharge = getItem(position);
			
			tv_content.setText("充值学时:   "+mStudyRecharge.rechargeTime+"分钟");
			tv_title.setText("花费金额:   "+mStudyRecharge.actRechargeMoney+"元");
			tv_linenum.setText(DateUtils.format(new Date(mStudyRecharge.rechargeDateTime), "MM/dd"));
		}
		return convertView;
	}
}
