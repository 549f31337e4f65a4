/*
 * Runs a Baidu location client and stores each fix's latitude, longitude and city as strings in
 * CommonSharedPrefer, so other code reads the last position from preferences.
 */
package com.yc.jpyy.common.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yc.jpyy.common.config.CommonSharedPrefer;

public class LocationUtils {

	private LocationClient mLocationClient;
	private Context mContext;

	public LocationUtils(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Each fix overwrites the previous values under the "Latitude", "Longitude" and "city" keys.
	 */
	private BDLocationListener mBdLocationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			System.out.println(bdLocation.getLatitude() + "-----" + bdLocation.getLongitude() + "----"
					+ bdLocation.getCity());
			CommonSharedPrefer.put(mContext, "Latitude",
					String.valueOf(bdLocation.getLatitude()));
			CommonSharedPrefer.put(mContext, "Longitude",
					String.valueOf(bdLocation.getLongitude()));
			// String.valueOf turns a null city into the text "null".
			CommonSharedPrefer.put(mContext, "city", String.valueOf(bdLocation.getCity()));

		}
	};

	public void startBaidu() {
		// The client is built and configured once; later calls only restart it.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(mContext);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
			// Results use the gcj02 coordinate system, not raw GPS coordinates.
			option.setCoorType("gcj02");// 返回的定位结果使用gcj02坐标系
			option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(mBdLocationListener);
		}
		mLocationClient.start();
	}

	public void stopBaidu() {
		// Must follow startBaidu; before that mLocationClient is null.
		mLocationClient.stop();
	}
}
