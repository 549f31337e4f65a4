/*
 * Demo screen for the shared DownloadUtils singleton. It initializes the singleton and registers
 * itself as the finish callback. Its four buttons start three fixed-URL downloads or open the
 * download manager view, and it logs each finished entity. The listener returned at registration
 * is kept so that onDestroy can hand the same object back for cancellation.
 */
package com.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.yc.common.download.DownloadEntity;
import com.yc.common.utils.DownloadUtils;
import com.yc.common.utils.DownloadUtils.DownloadFinishCallBack;
import com.yc.common.utils.DownloadUtils.DownloadListener;
import com.yc.common.utils.R;

public class DownloadActivity extends FragmentActivity implements
		DownloadFinishCallBack {
	DownloadListener mDownloadListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		// Called before any getInstance call in this activity, so every later use of the singleton
		// here comes after initialization.
		DownloadUtils.init(this, true);
		// The returned listener, not this activity, is what cancelDownloadListener takes later, so
		// it is stored in a field.
		mDownloadListener = DownloadUtils.getInstance()
				.setDownloadListener(this, this);
		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DownloadUtils.getInstance().doDownload(
						"http://files.example/download/sample_image1.png");
			}
		});
		findViewById(R.id.button2).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				DownloadUtils
						.getInstance()
						.doDownload(
								"http://files.example/download/sample_image2.jpg");

			}
		});

		findViewById(R.id.button3).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				DownloadUtils
						.getInstance()
						.doDownload(
								"http://files.example/download/sample_document.docx");
			}
		});
		
		findViewById(R.id.button4).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				DownloadUtils.getInstance().viewDownloadManager();
			}
		});
		
	}

	@Override
	public void onFinish(DownloadEntity mDownloadEntity) {
		Log.e("mDownloadEntity", mDownloadEntity.toString());
	}

	@Override
	protected void onDestroy() {
		// Uses the listener saved in onCreate and runs before the superclass teardown; if onCreate
		// never assigned it, null is passed.
		DownloadUtils.getInstance().cancelDownloadListener(mDownloadListener);
		super.onDestroy();
	}

}
