/*
 * Shows a static memory-tips page whose content comes from its layout; initView sets the title and
 * no other method acts.
 */
package com.yc.jpyy.view.activity.exambaodian;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class TrafficlawsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As with the police-gestures page, setContentView comes before super.onCreate and the
		// activity is not registered with BaiduApplication.
		setContentView(R.layout.activity_trafficlaws);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		setTopModleText("记忆诀窍");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initAction() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		default:
			break;
			
	  }
	}

    public static void main(String[] args) {
	}

	@Override
	public void doRequestSuccess(String TAG, BaseBean mBaseBean) {
		
	}


	

}
