/*
 * Builds a ViewPager of question pages from two parallel lists: prebuilt page views and question
 * data at the same indexes. Each page is filled once, the first time the pager instantiates it,
 * and its options are wired to a listener that locks the question after the first pick. The scores
 * live in the adapter and are broadcast as full totals after every answer, so a receiver always
 * gets running counts rather than changes. Subclasses choose read-only mode through the protected
 * constructor and redirect page turns by overriding goTo.
 */
package com.yc.jpyy.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yc.jpyy.R;
import com.yc.jpyy.model.entity.GetquestionListInfoBean;
import com.yc.jpyy.view.activity.exam.ExamActivity;

import java.util.List;

/**
 * 模拟考试的答题页：每页一道题（题目、图片、2~4 个选项）。每道题只认第一次选择：
 * 标出正确选项（选错时再标出所选项），累计对错题数，并以广播 "BROADCAST_Exam"
 * （字符串 extra right_count、wrong_count）通知页面；答对后翻到下一题。
 */
public class PracticeSimulationAdapter2 extends PagerAdapter {

	public static final String BROADCAST_EXAM = "BROADCAST_Exam";

	protected Context mContext;
	/**
	 * Prebuilt page views that are reused rather than inflated here; their count fixes getCount
	 * and the sizes of bound and answered.
	 */
	private List<View> viewItems;
	/**
	 * Must have at least as many entries as viewItems, because bindQuestion looks it up by page
	 * position.
	 */
	private List<GetquestionListInfoBean.GetquestionList> data;
	private String imgServerUrl;
	private boolean readOnly;
	/**
	 * Marks pages already filled, so a page the pager removes and adds again keeps its state and
	 * listener instead of being bound a second time.
	 */
	private boolean[] bound;
	/**
	 * Marks questions that have taken their one counted answer; later checked changes on that page
	 * are ignored.
	 */
	private boolean[] answered;
	/**
	 * Running totals over all pages, never reset; after three right answers and one wrong one the
	 * last broadcast carried right_count "3" and wrong_count "1".
	 */
	private int rightCount = 0;
	private int wrongCount = 0;

	/**
	 * Public entry for the exam screen; pages are always answerable.
	 */
	public PracticeSimulationAdapter2(ExamActivity activity, List<View> viewItems,
			List<GetquestionListInfoBean.GetquestionList> data, String imgServerUrl) {
		this(activity, viewItems, data, imgServerUrl, false);
	}

	protected PracticeSimulationAdapter2(Context context, List<View> viewItems,
			List<GetquestionListInfoBean.GetquestionList> data, String imgServerUrl, boolean readOnly) {
		this.mContext = context;
		this.viewItems = viewItems;
		this.data = data;
		// A null base becomes empty, so the image address is just ImagePath instead of starting
		// with the text null.
		this.imgServerUrl = imgServerUrl == null ? "" : imgServerUrl;
		this.readOnly = readOnly;
		bound = new boolean[viewItems.size()];
		answered = new boolean[viewItems.size()];
	}

	@Override
	public int getCount() {
		return viewItems.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object is returned every time, which is why isViewFromObject can compare
		// by identity.
		View page = viewItems.get(position);
		// Binding is lazy: only pages the pager actually creates are bound, and each only once.
		if (!bound[position]) {
			bound[position] = true;
			bindQuestion(page, position);
		}
		// Pairs with destroyItem, which only removes the view from the container so it can be
		// added again later.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** 翻到第 index 页（模拟考试里由 ExamActivity 翻页）。 */
	protected void goTo(int index) {
		// For any other context type the page turn does nothing; subclasses override this method
		// instead.
		if (mContext instanceof ExamActivity) {
			((ExamActivity) mContext).setCurrentView(index);
		}
	}

	private void bindQuestion(View page, final int position) {
		final GetquestionListInfoBean.GetquestionList question = data.get(position);
		TextView tv_title = (TextView) page.findViewById(R.id.tv_vote_title);
		ImageView iv_pic = (ImageView) page.findViewById(R.id.iv_vote_pic);
		final RadioGroup rg_options = (RadioGroup) page.findViewById(R.id.rg_vote_options);
		final RadioButton[] options = new RadioButton[] {
				(RadioButton) page.findViewById(R.id.rb_vote_A),
				(RadioButton) page.findViewById(R.id.rb_vote_B),
				(RadioButton) page.findViewById(R.id.rb_vote_C),
				(RadioButton) page.findViewById(R.id.rb_vote_D) };

		// Numbering is one-based: page 0 shows 1、 followed by the question text.
		tv_title.setText((position + 1) + "、" + question.QuestionsName);
		// A null or empty ImagePath hides the image so it takes no space.
		if (question.ImagePath != null && !question.ImagePath.equals("")) {
			iv_pic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(imgServerUrl + question.ImagePath, iv_pic);
		} else {
			iv_pic.setVisibility(View.GONE);
		}
		final List<GetquestionListInfoBean.GetquestionList.Questionitems> items = question.questionitems;
		// Index of the first shown option whose IsAnswer is "1", or -1 if none is marked; later
		// marked options are ignored.
		int right = -1;
		// Only the first four items can be shown; with two items, C and D are hidden. Each shown
		// option starts from the plain checkbox drawable.
		for (int i = 0; i < options.length; i++) {
			if (items != null && i < items.size()) {
				options[i].setVisibility(View.VISIBLE);
				options[i].setText(items.get(i).QuestionItem);
				options[i].setButtonDrawable(R.drawable.bxfile_list_checkbox);
				if (right == -1 && "1".equals(items.get(i).IsAnswer)) {
					right = i;
				}
			} else {
				options[i].setVisibility(View.GONE);
			}
		}
		// Copied into a final local so the anonymous listener can read it.
		final int rightIndex = right;

		// Read-only pages show the answer at once and get no listener, so they never count or
		// broadcast.
		if (readOnly) {
			if (rightIndex >= 0) {
				options[rightIndex].setButtonDrawable(R.drawable.bxfile_list_checkbox_selected);
			}
			setEnabled(options, false);
			return;
		}

		rg_options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked id back to an option index, leaving -1 for an id that is none
				// of the four buttons, such as -1 when the group is cleared.
				int pick = -1;
				for (int i = 0; i < options.length; i++) {
					if (options[i].getId() == checkedId) {
						pick = i;
					}
				}
				// Only the first valid pick on a question counts; every later change on this page
				// stops here.
				if (pick < 0 || answered[position]) {
					return;
				}
				answered[position] = true;
				// Disabling the buttons stops further taps on this question.
				setEnabled(options, false);
				// With no marked answer rightIndex stays -1, so nothing is highlighted and every
				// pick counts as wrong.
				if (rightIndex >= 0) {
					options[rightIndex].setButtonDrawable(R.drawable.bxfile_list_checkbox_selected);
				}
				if (pick == rightIndex) {
					rightCount++;
				} else {
					wrongCount++;
					// A wrong pick gets the x mark beside the highlighted correct option.
					options[pick].setButtonDrawable(R.drawable.x_alt);
				}
				// Both totals are put as strings, not ints, so receivers must read them as String
				// extras.
				Intent intent = new Intent(BROADCAST_EXAM);
				// Restricts delivery to receivers in this app's own package.
				intent.setPackage(mContext.getPackageName());
				intent.putExtra("right_count", String.valueOf(rightCount));
				intent.putExtra("wrong_count", String.valueOf(wrongCount));
				mContext.sendBroadcast(intent);
				// A wrong answer stays on its page so both marks can be seen; the last page never
				// advances because no page follows it.
				if (pick == rightIndex && position < getCount() - 1) {
					goTo(position + 1);
				}
			}
		});
	}

	/**
	 * Applies the same state to all four buttons, hidden ones included.
	 */
	private static void setEnabled(RadioButton[] options, boolean enabled) {
		for (RadioButton option : options) {
			option.setEnabled(enabled);
		}
	}
}
