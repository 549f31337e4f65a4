/*
 * Practice answer pages that keep all of the parent's exam behaviour and change only where a
 * correct answer turns the page.
 */
package com.yc.jpyy.view.adapter;

import android.view.View;

import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivity2;

import java.util.List;

/**
 * 练习（答题模式）的答题页：与模拟考试的答题页相同，对错题数同样以 "BROADCAST_Exam" 广播，
 * 答对后由 OnePracticeAllActivity2 翻到下一题。科目 subjectid 不影响答题页。
 */
public class PracticeSimulationAdapter extends PracticeSimulationAdapter2 {

	/**
	 * Kept here because the parent stores only a Context, and its goTo recognises only
	 * ExamActivity.
	 */
	private OnePracticeAllActivity2 activity;

	public PracticeSimulationAdapter(OnePracticeAllActivity2 activity, List<View> viewItems,
			List<GetquestionListInfoBean.GetquestionList> data, String imgServerUrl, String subjectid) {
		// subjectid is not passed on; false keeps every page answerable.
		super(activity, viewItems, data, imgServerUrl, false);
		this.activity = activity;
	}

	@Override
	protected void goTo(int index) {
		activity.setCurrentView(index);
	}
}
