/*
 * Reuses the one-string-per-row adapter with the item_question_index cell, whose root view must
 * therefore be a TextView.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;

import com.yc.jpyy.R;

import java.util.List;

/**
 * 题号格子：第 position 格显示 titles 的第 position 项（"1".."n"），点击跳到该题。
 */
public class GridQuestionIndexAdapter2 extends ComfirmAppSortTimeAdapyer {

	public GridQuestionIndexAdapter2(Context context, List<String> titles) {
		super(context, titles, R.layout.item_question_index);
	}
}
