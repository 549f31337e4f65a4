/*
 * Binds a list of coach records to list rows, one row per record, showing name, a score rounded to
 * one decimal, phone number, photo and a call button. The host hands in the list and a selected
 * index through the constructor or setDate, and getView reads both on every bind. The row at the
 * selected index is drawn in the err_text colour and every other row in black. Row views are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.utils.EmptyUtil;
import com.yc.common.utils.SystemActivity;
import com.yc.jpyy.R;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.model.entity.GetTeacherListInfoBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 
 *@ClassName: CoachAdapter
 *@PackageName:com.yc.jpyy.view.adapter
 */
public class CoachAdapter extends BaseAdapter {
	/**
	 * Index of the row drawn in the highlight colour; a value that matches no position highlights
	 * nothing.
	 */
	private int selectedPosition; // 选中的位置
	private Context context;
	/**
	 * Replaced with a new loader on every getView call.
	 */
	private xUtilsImageLoader mxUtilsImageLoader;
	List<GetTeacherListInfoBean.GetTeacherListInfo> data;

	public CoachAdapter(Context context, List<GetTeacherListInfoBean.GetTeacherListInfo> data,
			int selectedPosition) {
		this.context = context;
		this.data = data;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * 设置数据和选中的位置
	 */
	public void setDate(List<GetTeacherListInfoBean.GetTeacherListInfo> data, int p) {
		this.data = data;
		this.selectedPosition = p;
		// Triggers a rebind, so every visible row picks up both the new list and the new
		// highlight.
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getCount is 0 whenever this holds, so the list does not normally ask for a row in that
		// case.
		if (data == null || data.size() < 1) {
			return null;
		}
		ViewHolder holder;
		// A new view is inflated and its child views are looked up once, then kept in the tag so
		// recycled views skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_coach, null);
			holder = new ViewHolder();
			holder.tv_teacherName = (TextView) convertView
					.findViewById(R.id.tv_teacherName);
			holder.tvLetter = (TextView) convertView
					.findViewById(R.id.catalog);
			holder.tv_teacherScore = (TextView) convertView
					.findViewById(R.id.tv_teacherScore);
			holder.tv_teacherTel = (TextView) convertView
					.findViewById(R.id.tv_teacherTel);
			holder.bt_teacherTel = (Button) convertView
					.findViewById(R.id.bt_teacherTel);
			holder.img_mainTeacher = (ImageView) convertView
					.findViewById(R.id.img_mainTeacher);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_teacherName.setText(data.get(position).TeacherName);
		// The score goes through BigDecimal with half-up rounding to one place, so 4.25 becomes
		// "4.3分" and 3 becomes "3.0分".
		holder.tv_teacherScore.setText(new BigDecimal(
				data.get(position).Score).setScale(1, BigDecimal.ROUND_HALF_UP)
				.toString() + "分");
		holder.tv_teacherTel.setText(data.get(position).Mobilephone);
		// 添加点击动画
		ClickAnimationUtils.ClickScaleAnim(holder.bt_teacherTel,200);
		holder.bt_teacherTel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is read again at click time from the current list at the captured
                // position, so a list swapped in by setDate is used; an empty number starts no
                // call.
                String tel = data.get(position).Mobilephone;
                if (EmptyUtil.NoEmptyString(tel)) {
                    SystemActivity.goCallPhone(tel, context);   
                }              
            }
        });
		mxUtilsImageLoader = new xUtilsImageLoader(context);
		mxUtilsImageLoader.display(holder.img_mainTeacher,
				data.get(position).TechPic);
		
		// 隐藏字母分类标题
		holder.tvLetter.setVisibility(View.GONE);
		
		// Both branches set all three colours because a recycled view may still carry the
		// highlight from another row.
		if (selectedPosition == position) {
			holder.tv_teacherName.setTextColor(holder.tv_teacherName
					.getResources().getColor(R.color.err_text));
			holder.tv_teacherTel.setTextColor(holder.tv_teacherTel
					.getResources().getColor(R.color.err_text));
			holder.tv_teacherScore.setTextColor(holder.tv_teacherTel
					.getResources().getColor(R.color.err_text));
		} else {
			holder.tv_teacherName.setTextColor(holder.tv_teacherName
					.getResources().getColor(R.color.black));
			holder.tv_teacherTel.setTextColor(holder.tv_teacherTel
					.getResources().getColor(R.color.black));
			holder.tv_teacherScore.setTextColor(holder.tv_teacherTel
					.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tv_teacherName;
		TextView tv_teacherTel;
		TextView tv_teacherScore;
		Button bt_teacherTel;
		ImageView img_mainTeacher;
	}

}
