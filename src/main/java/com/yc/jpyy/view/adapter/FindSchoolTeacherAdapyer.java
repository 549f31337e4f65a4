/*
 * Binds a list of driving-school detail records to the home-list row layout, showing photo, name,
 * rank, recommended price, score, a capped enrolment count and distance from the user. The host
 * supplies the list through the constructor or setList and can empty it with setClear, and getView
 * reads it on every bind. Each bind logs the record's PhotoAlbum and resets visibility so that
 * ranking and school price show. It then measures the distance from the user position stored in
 * CommonSharedPrefer to the school's coordinates.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yc.common.utils.LogUtil;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.DistanceUtil;
import com.yc.jpyy.model.entity.GetDriveSchoolInfoBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 
 *@ClassName: FindSchoolTeacherAdapyer
 *@PackageName:com.yc.jpyy.view.adapter
 *@Description:驾校适配器
 */
public class FindSchoolTeacherAdapyer extends BaseAdapter {
	/**
	 * Set from ImageLoader.getInstance the first time a row is inflated; recycled rows reuse it.
	 */
	ImageLoader mImageLoader;
	private Context context;
	private List<GetDriveSchoolInfoBean.GetDriveSchool> data;

	public FindSchoolTeacherAdapyer(Context context, List<GetDriveSchoolInfoBean.GetDriveSchool> data) {

		this.context = context;
		this.data = data;

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * 设置数据
	 * 
	 * @param listData
	 */
	public void setList(List<GetDriveSchoolInfoBean.GetDriveSchool> listData) {
		data = listData;
		notifyDataSetChanged();
	}

	public void setClear() {
		if (data != null) {
			// Clears the list object that was handed in, so any other holder of that list sees it
			// emptied as well.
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
		if (data == null || data.size() < 1) {
			return null;
		}
		ViewHolder holder;

		// A new view is inflated and its child views are looked up once, then stored in the tag so
		// recycled views skip findViewById.
		if (convertView == null) {
			mImageLoader = ImageLoader.getInstance();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_home_listview, null);

			holder = new ViewHolder();
			holder.im_touxiang = (ImageView) convertView
					.findViewById(R.id.im_touxiang);

			holder.tv_schoolName = (TextView) convertView
					.findViewById(R.id.tv_schoolName);
			holder.tv_studentname = (TextView) convertView
					.findViewById(R.id.tv_studentname);

			holder.tv_paiming = (TextView) convertView
					.findViewById(R.id.tv_paiming);

			holder.ll_price = (LinearLayout) convertView
					.findViewById(R.id.ll_price);
			holder.ll_driveYear = (LinearLayout) convertView
					.findViewById(R.id.ll_driveYear);

			holder.tv_driveYear = (TextView) convertView
					.findViewById(R.id.tv_driveYear);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_startoff = (TextView) convertView
					.findViewById(R.id.tv_startoff);
			holder.tv_schoolPrice = (TextView) convertView
					.findViewById(R.id.tv_schoolPrice);
			holder.tv_score = (TextView) convertView
					.findViewById(R.id.tv_score);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LogUtil.e("======", data.get(position).PhotoAlbum);

		// Backslashes in the photo path become forward slashes before loading, so a\b.jpg is
		// requested as a/b.jpg.
		String photoPath = data.get(position).Photo
				.replaceAll("\\\\", "/");
		mImageLoader.displayImage(photoPath, holder.im_touxiang);

		holder.tv_schoolName.setText(data.get(position).Name);
		// These visibility settings are made on every bind, so a recycled row always ends up with
		// the same parts shown and hidden.
		holder.tv_paiming.setVisibility(View.VISIBLE);
		holder.ll_price.setVisibility(View.INVISIBLE);
		holder.ll_driveYear.setVisibility(View.INVISIBLE);
		holder.tv_driveYear.setText("");
		holder.tv_startoff.setVisibility(View.INVISIBLE);
		holder.tv_schoolPrice.setVisibility(View.VISIBLE);

		DecimalFormat df = new DecimalFormat("0.00");
		double jg = Double.valueOf(data.get(position).seq);

		holder.tv_paiming.setText("排名" + data.get(position).seq + "名");
		holder.tv_schoolPrice.setText("￥ " + data.get(position).RecommendPrice);
		String Score = data.get(position).Score;
		// The score is shown as given, with a 评分: prefix and no rounding.
		holder.tv_score.setText("评分:" + Score + "分");
		// An empty SignNum shows "0学员". Otherwise it is parsed with Long.valueOf and capped for
		// display, so "250000" shows 100000 and "42" shows "报名：42人"; non-numeric text throws.
		if (!data.get(position).SignNum.equals("")) {
			if (Long.valueOf(data.get(position).SignNum) > 100000) {
				holder.tv_studentname.setText("报名：" + 100000 + "人");
			} else {
				holder.tv_studentname.setText("报名：" + data.get(position).SignNum
						+ "人");
			}

		} else {
			holder.tv_studentname.setText("0学员");
		}

		// Both values go through Double.valueOf below, so they must be stored as numeric strings;
		// null or non-numeric text throws and the row is not built.
		String Latitude = CommonSharedPrefer.get(context, "Latitude");
		String Longitude = CommonSharedPrefer.get(context, "Longitude");
		// Longitude comes first for both points, and this bean's field is Longitude. The metre
		// result divided by 1000 is printed with two decimals: 2500.0 shows "2.50km".
		double ll = DistanceUtil.getDistance(Double.valueOf(Longitude),
				Double.valueOf(Latitude),
				Double.valueOf(data.get(position).Longitude),
				Double.valueOf(data.get(position).Latitude)) / 1000;

		holder.tv_distance.setText("距离我" + df.format(ll) + "km");

		return convertView;
	}

	static class ViewHolder {
		ImageView im_touxiang;
		TextView tv_schoolName;
		TextView tv_studentname;

		// 排名
		TextView tv_paiming;

		LinearLayout ll_price;
		LinearLayout ll_driveYear;

		TextView tv_driveYear;
		TextView tv_price;
		TextView tv_startoff;

		TextView tv_schoolPrice;

		TextView tv_score;
		TextView tv_distance;
	}
}
