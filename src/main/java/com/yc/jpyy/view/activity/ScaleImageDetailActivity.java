/*
 * Full-screen viewer for a question image passed as the "imgPic" extra; tapping the image closes
 * it.
 */
package com.yc.jpyy.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yc.jpyy.R;

/**
 * 大图查看：整屏显示题目图片（extra "imgPic" 为图片地址），点击图片关闭。
 */
public class ScaleImageDetailActivity extends Activity implements View.OnClickListener {

	private ImageView iv_scale_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scaleimagedetail);
		iv_scale_image = (ImageView) findViewById(R.id.iv_scale_image);
		iv_scale_image.setOnClickListener(this);
		String imgPic = getIntent().getStringExtra("imgPic");
		// A missing or empty address leaves the view without an image instead of starting a load.
		if (imgPic != null && !imgPic.equals("")) {
			ImageLoader.getInstance().displayImage(imgPic, iv_scale_image);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
		// Called after finish so the zoom animations replace the default exit transition.
		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}
}
