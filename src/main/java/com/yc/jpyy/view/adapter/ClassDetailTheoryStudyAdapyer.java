/*
 * Fills a driving school's class list. Each row shows the class name, the car type and payment
 * pattern, the branch name and address, the distance from the location stored in
 * CommonSharedPrefer to the branch, and the standard price. Row views are cached in a ViewHolder
 * kept in the row's tag. Tapping a row's sign-up image opens AddPreRegistrationActivity with the
 * row position and the driveid given to the constructor.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.DistanceUtil;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.view.activity.me.AddPreRegistrationActivity;

import java.text.DecimalFormat;
import java.util.List;

public class ClassDetailTheoryStudyAdapyer extends BaseAdapter {
	private Context context;
	private List<GetDriveSchoolListInfoBean.GetDriveSchool.Classinfo> data;

	public ClassDetailTheoryStudyAdapyer(Context context, List<GetDriveSchoolListInfoBean.GetDriveSchool.Classinfo> classinfo, String driveid) {
		this.context = context;
		this.data = classinfo;
		this.driveid = driveid;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getView is not reached.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	BitmapUtils mBitmapUtil;
	String driveid;
	/**
	 * Shared by all rows; getView resets it before building each row's text.
	 */
	String carInfo = "";

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (data == null || data.size() < 1) {
			return null;
		}
		ViewHolder holder;
		if (convertView == null) {
			mBitmapUtil = new BitmapUtils(context);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_theorystudy_class, null);
			holder = new ViewHolder();
			holder.one_baoming = (ImageView) convertView.findViewById(R.id.one_baoming);
			holder.tv_oneBName = (TextView) convertView.findViewById(R.id.tv_oneBName);
			holder.tv_oneDetail = (TextView) convertView.findViewById(R.id.tv_oneDetail);
			holder.tv_oneAddress = (TextView) convertView.findViewById(R.id.tv_oneAddress);
			holder.tv_oneFAddress = (TextView) convertView.findViewById(R.id.tv_oneFAddress);
			holder.tv_oneDince = (TextView) convertView.findViewById(R.id.tv_oneDince);
			holder.tv_oneStandardPrice = (TextView) convertView.findViewById(R.id.tv_oneStandardPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_oneBName.setText(data.get(position).ClassName);

		carInfo = "";
		// For example, "C1" and "X" give "C1,X", car type only gives "C1,", and payment only gives
		// "X". A null field throws NullPointerException at equals.
		if (!data.get(position).CarTypeName.equals("")) {
			carInfo = data.get(position).CarTypeName + ",";
		}
		if (!data.get(position).PayMentPattern.equals("")) {
			carInfo = carInfo + data.get(position).PayMentPattern;
		}
		holder.tv_oneDetail.setText(carInfo);
		holder.tv_oneAddress.setText("分校名称:" + data.get(position).SeBName);
		holder.tv_oneFAddress.setText("分校地址:" + data.get(position).SeAddress);

		// 获取经纬度
		String Latitude = CommonSharedPrefer.get(context, "Latitude");
		String Longitude = CommonSharedPrefer.get(context, "Longitude");

		// Arguments go longitude before latitude, for the user and for the branch alike.
		double distance = DistanceUtil.getDistance(Double.valueOf(Longitude), Double.valueOf(Latitude), Double.valueOf(data.get(position).SeLongitude), Double.valueOf(data.get(position).SeLatitude));
		// Dividing by 1000 under a km label treats the result as metres. 1234.5 becomes 1.2345 and
		// prints "1.23". "0.00" keeps one integer digit, so 0.5 prints "0.50".
		distance = distance / 1000;
		DecimalFormat df = new DecimalFormat("0.00");
		holder.tv_oneDince.setText("距离我" + (df.format(distance)) + "km");

		holder.tv_oneStandardPrice.setText("￥ " + data.get(position).StandardPrice);
			// The listener is replaced on each bind so a recycled row's image carries this
			// position, not the one it last showed.
			holder.one_baoming.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent (context  , AddPreRegistrationActivity.class);
					// The position is sent as a String, and driveid is the same for every row. No
					// FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity for
					// startActivity to succeed.
					intent.putExtra("position", String.valueOf(position));
					intent.putExtra("driveid", driveid);
					context.startActivity(intent);
				}
			});
		return convertView;
	}

	/**
	 * Holds one row's views in its tag so a recycled row skips the findViewById calls.
	 */
	static class ViewHolder {
		ImageView one_baoming;
		TextView tv_oneBName;
		TextView tv_oneDetail;
		TextView tv_oneAddress;
		TextView tv_oneFAddress;
		TextView tv_oneDince;
		TextView tv_oneStandardPrice;
	}

}
