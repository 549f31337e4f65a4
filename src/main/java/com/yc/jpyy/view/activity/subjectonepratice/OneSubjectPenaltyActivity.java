/*
 * Shows a page titled with the six subject-one questions most often answered wrong. Apart from
 * setting the layout and title, every callback is empty.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

public class OneSubjectPenaltyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onesubjectpenalty);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// No data is requested here; the screen shows only the layout and this title.
		setTopModleText("科目一考试错误率最高的6道题");
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void initAction() {
	
	}

	@Override
	protected void initData() {
	
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
	}

}
