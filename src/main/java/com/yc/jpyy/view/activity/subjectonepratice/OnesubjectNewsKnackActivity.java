/*
 * Shows a fixed page of the latest subject-one tips and mnemonics: onCreate inflates its layout
 * and initView sets the title, while the other hooks stay empty.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.os.Bundle;
import android.view.View;

import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 最新科目一技巧口诀大全
 */
public class OnesubjectNewsKnackActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the views exist when BaseActivity's setup runs.
		setContentView(R.layout.activity_onesubjectnewsknack);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}

	@Override
	protected void initView() {
		setTopModleText("最新科目一技巧口诀大全");
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {

	}
}
