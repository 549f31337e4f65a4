/*
 * Static fourth-subject safe-distance page: onCreate attaches its layout, and initView sets the
 * title bar text through setTopModleText. The click, data and request callbacks are empty, and
 * unlike some sibling pages it does not register itself with BaiduApplication.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 安全距离
 */
public class FourSubjectSafedistanceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the views already exist whenever the
		// base class's onCreate touches them.
		setContentView(R.layout.activity_foursubjectsafedistance);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initAction() {
		
	}

	@Override
	protected void initView() {
		setTopModleText("科目四考试满分技巧");
	}

	@Override
	protected void initData() {

	}

	public static void main(String[] args) {
		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}


}
