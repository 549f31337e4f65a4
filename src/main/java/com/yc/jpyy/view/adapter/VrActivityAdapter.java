/*
 * Binds a list of entries into rows that each show a title and an image, with every row sized to a
 * fifth of the screen height. The image address is the entry's imgUrl followed by its ImagePath
 * run through encodeUrlPath. Each row caches its views in a HolderView kept as the tag, and
 * getView creates a new image loader on every call. encodeUrlPath is static and writes its result
 * to standard output as well as returning it.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.common.util.xUtilsImageLoader2;
import com.yc.jpyy.model.entity.WeiBoBean;
import com.yc.jpyy.view.widget.MyTextViews;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VrActivityAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the argument, which may be null; getCount
	 * treats null as zero rows.
	 */
	private List<WeiBoBean.DataBean> vrBeans = new ArrayList<>();
	private xUtilsImageLoader2 mImageLoader2;

	public VrActivityAdapter(Context context, List<WeiBoBean.DataBean> vrBeans) {
		this.context = context;
		this.vrBeans = vrBeans;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return vrBeans == null ? 0 : vrBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return vrBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new loader is made on each bind and overwrites the field, so the field only ever holds
		// the latest one.
		mImageLoader2 = new xUtilsImageLoader2(context);
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		HolderView holderView;
		// Only iv and leixing_tv are filled; the other holder fields stay null.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = inflater.inflate(R.layout.vr_adapter, null);
			holderView.iv = (ImageView) convertView.findViewById(R.id.img_iv);
			holderView.leixing_tv = (MyTextViews) convertView
					.findViewById(R.id.leixing_tv);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// Each item takes a fifth of the screen height
		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.lll_l);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll
				.getLayoutParams();
		// Integer division: a 1920-pixel display gives 384 and a 1918-pixel display gives 383.
		params.height = manager.getDefaultDisplay().getHeight() / 5;
		ll.setLayoutParams(params);
		holderView.leixing_tv.setText(vrBeans.get(position).Title);
		// For example an ImagePath of "img/a b.jpg" is appended as "img/a%20b.jpg".
		String mImageUrl = vrBeans.get(position).imgUrl
				+ encodeUrlPath(vrBeans.get(position).ImagePath);
		mImageLoader2.display(holderView.iv, mImageUrl);

		return convertView;
	}

	/**
	 * Percent-encodes each character as UTF-8 except ':' and '/', a space as %20 since this is a
	 * path. For example, "a b/é" becomes "a%20b/%C3%A9". A null str throws an uncaught
	 * NullPointerException.
	 */
	public static String encodeUrlPath(String str) {
		StringBuffer sb = new StringBuffer();
		try {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (("").getBytes().length + c > 1 && c != ':' && c != '/') {
					// URLEncoder writes a space as "+" and a literal plus as "%2B", so this
					// replace only changes encoded spaces.
					sb.append(URLEncoder.encode(c + "", "utf-8").replace("+", "%20"));
				} else {
					sb.append(c);
				}
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			e.printStackTrace();
		} finally {
			// Runs on every call, so each encoded path is printed to standard output.
			System.out.println(sb.toString());
		}
		return sb.toString();
	}

}
