/*
 * Shows one driving school's details, picked by the "driveid" string that initView reads from the
 * launching intent. initView binds the views and sends the school-info request, and onResume sends
 * it again. doRequestSuccess stores the result list in data and posts message 1 to mHandler, which
 * fills the header, photo gallery, distances and first class, reading only element 0 of data.
 * Tapping the phone row opens the dialer and sends a consult-count update, whose success comes
 * back through doRequestSuccess as a toast. The sign-up image, the first-class row and the
 * class-count row open other screens, each passing driveid along.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yc.common.utils.LogUtil;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.DistanceUtil;
import com.yc.jpyy.control.GetDriveSchoolListInfoControl;
import com.yc.jpyy.control.UpdateDriverSchoolConsultNumControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolListInfoBean;
import com.yc.jpyy.view.activity.me.AddPreRegistrationActivity;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.EditTextWithDel;
import com.yc.jpyy.view.widget.HorizontalScrollViewAdapter;
import com.yc.jpyy.view.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：驾校（详细信息）
 */
public class SchoolDetailActivity extends BaseActivity {
	/**
	 * Replaced by each successful school-info response; the handler reads only element 0, so at
	 * least one entry is needed.
	 */
	private List<GetDriveSchoolListInfoBean.GetDriveSchool> data;
	private LinearLayout ll_classTime;
	private LinearLayout ll_oneclass;
	private ImageView img_pic;
	private TextView tv_schoolName;
	private TextView tv_Score;
	private TextView tv_SignNum;
	private TextView tv_Seq;
	private TextView tv_AskNum;
	private TextView tv_Address;
	private LinearLayout ll_Mobilephone;
	private TextView tv_dince;
	private TextView tv_oneBName;
	private TextView tv_oneDetail;
	private TextView tv_oneAddress;
	private TextView tv_oneDince;
	private TextView tv_oneFAddress;
	private TextView tv_oneStandardPrice;
	private TextView tv_tuijianbanxing;
	private TextView tv_jianjie;
	private ImageView tv_onebaoming;
	private LinearLayout ll_tuijianbanxing;
	private ImageView one_baoming;
	private LinearLayout ll_twoclass;
	private TextView tv_twoBName;
	private TextView tv_twoDetail;
	private TextView tv_twoDince;
	private TextView tv_twoFAddress;
	private TextView tv_twoStandardPrice;
	private TextView tv_pic;
	private GetDriveSchoolListInfoControl mGetDriveSchoolListInfoControl;
	private UpdateDriverSchoolConsultNumControl mUpdateDriverSchoolConsultNumControl;

	private EditTextWithDel et_Username;
	private EditTextWithDel et_passWord;
	private EditTextWithDel et_code;
	private Button login_button;
	private TextView tv_signup;// 快速注册
	private Button btn_code;
	/**
	 * Detail text for the first class, rebuilt from car type and payment pattern on every refresh.
	 */
	String str = "";
	private BitmapUtils mBitmapUtils;
	ImageLoader mImageLoader;
	private String driveid;
	private Gallery myGrllery;
    HorizontalScrollViewAdapter hListViewAdapter;
    MyHorizontalScrollView hListView;
    ImageView previewImg;
    /**
     * Gallery image URLs, recreated on each message 1 so repeated refreshes do not pile up
     * entries.
     */
    private List<String> mDatas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_theory_study);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
	    mBitmapUtils=new BitmapUtils(this);
	    mImageLoader=ImageLoader.getInstance();
	    // May be null if the extra is missing; it is passed unchanged to both requests and every
	    // started screen.
	    driveid = getIntent().getStringExtra("driveid");
	    myGrllery=(Gallery)findViewById(R.id.myGrllery);
		ll_classTime = (LinearLayout) findViewById(R.id.ll_classTime);
		ll_oneclass = (LinearLayout) findViewById(R.id.ll_oneclass);
		img_pic = (ImageView) findViewById(R.id.img_pic);
		tv_schoolName = (TextView) findViewById(R.id.tv_schoolName);
		tv_Score = (TextView) findViewById(R.id.tv_Score);
		tv_SignNum = (TextView) findViewById(R.id.tv_SignNum);
		tv_Seq = (TextView) findViewById(R.id.tv_Seq);
		tv_AskNum = (TextView) findViewById(R.id.tv_AskNum);
		tv_Address = (TextView) findViewById(R.id.tv_Address);
		ll_Mobilephone = (LinearLayout) findViewById(R.id.ll_Mobilephone);
		tv_dince = (TextView) findViewById(R.id.tv_dince);
        tv_pic = (TextView) findViewById(R.id.tv_pic);

		tv_oneBName = (TextView) findViewById(R.id.tv_oneBName);
		tv_oneDetail = (TextView) findViewById(R.id.tv_oneDetail);
		tv_oneAddress = (TextView) findViewById(R.id.tv_oneAddress);
		tv_oneFAddress = (TextView) findViewById(R.id.tv_oneFAddress);
		tv_oneDince = (TextView) findViewById(R.id.tv_oneDince);
		tv_oneStandardPrice = (TextView) findViewById(R.id.tv_oneStandardPrice);
		tv_onebaoming = (ImageView) findViewById(R.id.tv_onebaoming);
		ll_tuijianbanxing = (LinearLayout) findViewById(R.id.ll_tuijianbanxing);
		tv_tuijianbanxing = (TextView) findViewById(R.id.tv_tuijianbanxing);
		tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
		GetDriveSchoolListInfoHttp();
		tv_onebaoming.setOnClickListener(this);
		ll_oneclass.setOnClickListener(this);
		ll_tuijianbanxing.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		// Runs each time the screen comes to the foreground, so counts and classes are refreshed
		// after returning from sign-up or class screens.
		GetDriveSchoolListInfoHttp();
		super.onResume();
	}
	@Override
	protected void initAction() {
	}

	@Override
	protected void initData() {

	}

	/**
	 * Every branch forwards driveid; position is the string "0", matching the first class that the
	 * handler shows in ll_oneclass.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_onebaoming:
			Intent intent = new Intent(this, AddPreRegistrationActivity.class);
			intent.putExtra("driveid", driveid);
			intent.putExtra("position", "0");
			startActivity(intent);
			break;
		case R.id.ll_tuijianbanxing:
			Intent intentss = new Intent(this, ClassDetailListActivity.class);
			intentss.putExtra("driveid", driveid);
			startActivity(intentss);
			break;
		case R.id.ll_oneclass:
			Intent intents = new Intent(this, SchoolClassDetailActivity.class);
			intents.putExtra("position", "0");
			intents.putExtra("driveid", driveid);
			startActivity(intents);
			break;
		case R.id.one_baoming:
			intentss = new Intent(this, AddPreRegistrationActivity.class);
			intentss.putExtra("driveid", driveid);
			intentss.putExtra("position", "0");
			startActivity(intentss);
			break;
		default:
			break;
		}
	}

	/**
	 * A new control is built for every call; its response arrives later through doRequestSuccess,
	 * not as a return value.
	 */
	public void GetDriveSchoolListInfoHttp() {
		mGetDriveSchoolListInfoControl = new GetDriveSchoolListInfoControl(this);
		mGetDriveSchoolListInfoControl.driveid = driveid;
		mGetDriveSchoolListInfoControl.doRequest();
	}

	/**
	 * Sent after the dial intent starts, with the fixed drivetype "1"; its success is recognised
	 * in doRequestSuccess by the UpdateDriverSchoolConsultNumControl control code.
	 */
	public void UpdateDriverSchoolConsultNumHttp() {
		mUpdateDriverSchoolConsultNumControl = new UpdateDriverSchoolConsultNumControl(
				this);
		mUpdateDriverSchoolConsultNumControl.id = driveid;
		mUpdateDriverSchoolConsultNumControl.drivetype = "1";
		mUpdateDriverSchoolConsultNumControl.doRequest();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			    mDatas = new ArrayList<String>();
				tv_schoolName.setText(data.get(0).BName);
				tv_Score.setText("评分:" + data.get(0).Score + "分");
				tv_SignNum.setText("报名:" + data.get(0).StudyNum + "人");
				tv_Seq.setText("本市排名" + data.get(0).seq + "名");
				// Backslashes become forward slashes before loading, e.g. "img\a.jpg" becomes
				// "img/a.jpg".
				String photoUrl = data.get(0).Photo.replaceAll("\\\\","/");
				mImageLoader.displayImage(photoUrl, img_pic);
				tv_AskNum.setText("咨询人数:" + data.get(0).AskNum
						+ "人         报名人数:" + data.get(0).StudyNum + "人 ");
				tv_Address.setText(data.get(0).Address);
				// The album is split on "|". The first entry is used as given and later ones get
				// the server base prepended, so "a.jpg|b.jpg|c.jpg" gives three URLs and the label
				// "3张". An empty album leaves one entry, the bare server base, while the label
				// reads "0张".
				if(!data.get(0).PhotoAlbum.equals("")){
				String[] arr=data.get(0).PhotoAlbum.split("\\|");
					for (int i = 0; i < arr.length; i++) {
						if(i==0){
						mDatas.add(arr[i]);
						}else{
						mDatas.add(CommonConfig.server("http://203.0.113.10:8089")+arr[i]);
						}
					}
					tv_pic.setText(mDatas.size() + "张");
				}else{
				    mDatas.add(CommonConfig.server("http://203.0.113.10:8089"));
					tv_pic.setText("0张");
				}
			    myGrllery.setAdapter(new GrlleryAdapter(SchoolDetailActivity.this,mDatas));
				// Reinstalled on every refresh and reads data when clicked, so the number dialled
				// is the one from the latest response; the local Uri named data shadows the field,
				// hence the qualified access.
				ll_Mobilephone.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_DIAL);
								Uri data = Uri.parse("tel:"
										+ SchoolDetailActivity.this.data.get(0).Mobilephone);
								intent.setData(data);
								startActivity(intent);
								UpdateDriverSchoolConsultNumHttp();
							}
						});
				// Both coordinates are stored as strings; Double.valueOf throws if any of the four
				// values here is null or not a number.
				String Latitude = CommonSharedPrefer.get(SchoolDetailActivity.this, "Latitude");
				String Longitude = CommonSharedPrefer.get(SchoolDetailActivity.this, "Longitude");
				// Longitude is passed before latitude for both points, and the result is divided
				// by 1000 for the km label, e.g. 2500 becomes 2.5 and shows "2.50km".
				double distance = DistanceUtil.getDistance(Double
						.valueOf(Longitude),
						Double.valueOf(Latitude),
						Double.valueOf(SchoolDetailActivity.this.data.get(0).longitude),
						Double.valueOf(SchoolDetailActivity.this.data.get(0).Latitude)) / 1000;
				// Always two decimals with at least one integer digit: 1.5 shows "1.50" and 0.25
				// shows "0.25".
				DecimalFormat df = new DecimalFormat("0.00");
				tv_dince.setText("距离我" + df.format(distance) + "km");

				// Only the first class is displayed, and the count label gives how many exist;
				// with no classes the whole class block is hidden.
				if (data.get(0).classinfo!= null&& data.get(0).classinfo.size() > 0) {
					tv_oneBName.setText(data.get(0).classinfo.get(0).ClassName);
					// Cleared so text from an earlier refresh is not carried over. Car type "C1"
					// and payment "全款" give "C1,全款"; an empty car type gives just the payment, and
					// an empty payment leaves "C1,".
					str = "";
					if (!data.get(0).classinfo.get(0).CarTypeName
							.equals("")) {
						str = data.get(0).classinfo.get(0).CarTypeName
								+ ",";
					}
					if (!data.get(0).classinfo.get(0).PayMentPattern
							.equals("")) {
						str = str + data.get(0).classinfo.get(0).PayMentPattern;
					}
					tv_tuijianbanxing.setText(data.get(0).classinfo.size() + "个班型");
					tv_oneDetail.setText(str);
					tv_oneAddress.setText("分校名称:"
							+ data.get(0).classinfo.get(0).SeBName);
					tv_oneFAddress.setText("分校地址:"
							+ data.get(0).classinfo.get(0).SeAddress);
					// Same conversion as the school distance, but measured to the first class's
					// branch location.
					double distances = DistanceUtil.getDistance(Double
							.valueOf(Longitude), Double
							.valueOf(Latitude),
							Double.valueOf(SchoolDetailActivity.this.data
									.get(0).classinfo.get(0).SeLongitude),
							Double.valueOf(SchoolDetailActivity.this.data
									.get(0).classinfo.get(0).SeLatitude)) / 1000;
					tv_oneDince.setText("距离我" + df.format(distances) + "km");
					tv_oneStandardPrice.setText("￥ "
							+ data.get(0).classinfo.get(0).StandardPrice);
					// The intro keeps at most the first 100 characters, and it is filled only when
					// at least one class exists.
					if (SchoolDetailActivity.this.data.get(0).Description.length() > 100) {
					    tv_jianjie.setText(SchoolDetailActivity.this.data.get(0).Description.substring(0, 100));
					} else {
					    tv_jianjie.setText(SchoolDetailActivity.this.data.get(0).Description);
					}
				} else {
					ll_classTime.setVisibility(View.GONE);
					tv_tuijianbanxing.setText("0个班型");
				}

				break;
			}
		}
	};

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// A null bean is ignored; any control code other than the consult update is treated as the
		// school-info response and cast accordingly.
		if (mBaseBean != null) {
			if (mBaseBean.mControlCode == BaseBean.ControlCode.UpdateDriverSchoolConsultNumControl) {
				Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
			} else {
				GetDriveSchoolListInfoBean mGetDriveSchoolListInfoBean = (GetDriveSchoolListInfoBean) mBaseBean;
				data = mGetDriveSchoolListInfoBean.data;
				// The UI work is handed to mHandler instead of being done here; message 1 is the
				// only case it handles.
				Message msg = Message.obtain();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}
	/**
	 * One gallery item per URL, holding the list passed in rather than reading the outer field.
	 */
	class GrlleryAdapter extends BaseAdapter {
	    Context context;
	    List<String> mDatas;
        public GrlleryAdapter(Context context, List<String> mDatas) {
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            // Logs the item count on every call.
            LogUtil.e("======123", mDatas.size()+"");
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new ImageView is built for each position without using convertView, and
            // ImageLoader fills it once the image loads.
            ImageView image = new ImageView(SchoolDetailActivity.this);
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            // Applies the same backslash-to-slash change as the header photo.
            String photoUrl = mDatas.get(position).replaceAll("\\\\", "/");
            mImageLoader.displayImage(photoUrl, image);
            return image;
        }

    }

	View olderSelectView = null;
}
