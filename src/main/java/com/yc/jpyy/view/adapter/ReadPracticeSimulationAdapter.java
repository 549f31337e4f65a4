/*
 * Passes true as readOnly, so each page is bound once with its correct option highlighted and all
 * options disabled, and nothing is counted or broadcast.
 */
package com.yc.jpyy.view.adapter;

import android.view.View;

import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivity2;

import java.util.List;

/**
 * 练习（阅读模式）的题目页：显示题目和选项，标出正确选项，选项不可点。
 */
public class ReadPracticeSimulationAdapter extends PracticeSimulationAdapter2 {

	public ReadPracticeSimulationAdapter(OnePracticeAllActivity2 activity, List<View> viewItems,
			List<GetquestionListInfoBean.GetquestionList> data, String imgServerUrl, String subjectid) {
		// subjectid is accepted but not used.
		super(activity, viewItems, data, imgServerUrl, true);
	}
}
