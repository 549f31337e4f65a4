/*
 * Drives the guide menus under Robolectric, checking three things for each menu row: it starts the
 * expected activity, the started page shows the expected top-bar title, and that page's back arrow
 * finishes it while the menu under it stays. open, back and row chain together. open clicks a row,
 * pops the intent Robolectric recorded, builds the target from that intent and compares titles,
 * while row is simply open followed by back. Nested menus stay alive because the test calls open
 * and only later back, so deeper rows are clicked on the page open returned. The last two tests
 * check expandable sections on single pages instead of navigation.
 */
package com.yc.jpyy.view.activity.exambaodian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.MainActivity;
import com.yc.jpyy.view.activity.driverlicense.GetDriverLicenseActivity;
import com.yc.jpyy.view.activity.freshdriver.FreshDriverActivity;
import com.yc.jpyy.view.activity.freshdriver.LawsRegulationsActivity;
import com.yc.jpyy.view.activity.freshdriver.UseSkillActivity;
import com.yc.jpyy.view.activity.newguideline.NewGuidelineActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.*;
import com.yc.jpyy.view.activity.subjectonepratice.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Walks the guide menus: each row opens the page its code names, with its title; back returns. */
public class GuidePagesTest extends AppTestSupport {

	/**
	 * Every page here shows its title in layout_top_modleinfo; on a page without that view,
	 * getText is called on null and throws instead of failing an assertion.
	 */
	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.layout_top_modleinfo)).getText().toString();
	}

	/** Taps the row, opens the page it started and checks its title. */
	private static Activity open(Activity menu, int rowId, Class<? extends Activity> target, String title) {
		menu.findViewById(rowId).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is consumed
		// here and the queue is left empty for later checks. If the click started nothing, started
		// is null and the next line throws.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(target.getName(), started.getComponent().getClassName());
		// Building the target from the started intent hands it whatever extras the menu put in, as
		// a real start would.
		Activity page = Robolectric.buildActivity(target, started).setup().get();
		assertEquals(title, title(page));
		return page;
	}

	/** The back arrow closes the page, and the menu under it stays. */
	private static void back(Activity page, Activity menu) {
		// The arrow must finish the page itself, and the menu's isFinishing staying false shows
		// the tap did not also close the screen underneath.
		page.findViewById(R.id.layout_top_leftimg).performClick();
		assertTrue(page.isFinishing());
		assertFalse(menu.isFinishing());
	}

	/**
	 * Used for leaf rows: the page is checked and closed in one call, so the menu is ready for its
	 * next row.
	 */
	private static void row(Activity menu, int rowId, Class<? extends Activity> target, String title) {
		back(open(menu, rowId, target, title), menu);
	}

	@Test
	public void walkTheMenus() {
		// HorsebibleActivity is the hub every branch below starts from and returns to.
		Activity hub = Robolectric.buildActivity(HorsebibleActivity.class).setup().get();
		assertEquals("车驾宝典", title(hub));
		row(hub, R.id.ll_newguidelines, NewGuidelineActivity.class, "考前须知");
		row(hub, R.id.ll_getdriverlicense, GetDriverLicenseActivity.class, "领取驾照");

		// fresh is kept rather than passed to row because its own rows are clicked next; back
		// closes it after them.
		Activity fresh = open(hub, R.id.ll_novicenotes, FreshDriverActivity.class, "新手须知");
		row(fresh, R.id.ll_Drivingskills, UseSkillActivity.class, "实用技巧");
		row(fresh, R.id.ll_lawsregulations, LawsRegulationsActivity.class, "法律法规");
		back(fresh, hub);

		Activity one = open(hub, R.id.ll_onesubject, OneSubjectTheoreticalActivity.class, "科目一理论考试");
		row(one, R.id.ll_trafficsign_marking, TrafficsignMarkingActivity.class, "交通标志");
		// book is a third level, since the hub opens one and one opens book, so it must be closed
		// before one.
		Activity book = open(one, R.id.ll_civilserviceexam, OneExamBaoDianActivity.class, "考试宝典");
		// Each pair below is the page a click actually starts, whatever the id's spelling
		// suggests. Several subject-four pages are also reachable from this subject-one book.
		row(book, R.id.ll_Trafficlaws, OnesubjectNewsKnackActivity.class, "最新科目一技巧口诀大全");
		row(book, R.id.ll_trafficpolicegestures, OnePassTheTrickActivity.class, "过关技巧口诀");
		row(book, R.id.ll_punishs, OneSubjectPunishsActivity.class, "科目一理论考试速成技巧");
		row(book, R.id.ll_penalty, OneSubjectPenaltyActivity.class, "科目一考试错误率最高的6道题");
		row(book, R.id.ll_speedperhour, OneSubjectSpeedperHourActivity.class, "科目一考试满分技巧解析");
		row(book, R.id.ll_safedistance, OneSubjectSafedistanceActivity.class, "科目一考试过关技巧口诀");
		row(book, R.id.ll_date, OneSubjectTestTipActivity.class, "交规考试提示");
		row(book, R.id.ll_EasyConfuse, TrafficPoliceGesturesActivity.class, "八种交警手势信号口诀");
		row(book, R.id.ll_fourTrafficlaws, FoursubjectNewsKnackActivity.class, "简单口诀帮你记忆");
		row(book, R.id.ll_fourtrafficpolicegestures, FourPassTheTrickActivity.class, "科目四考试答题技巧");
		row(book, R.id.ll_fourpunishs, FourSubjectPunishsActivity.class, "驾考科目四不再难!");
		row(book, R.id.ll_fourpenalty, FourSubjectPenaltyActivity.class, "科目四理论技巧和窍门");
		row(book, R.id.ll_fourspeedperhour, FourSubjectSpeedperHourActivity.class, "科目四理论知识点总结");
		row(book, R.id.ll_foursafedistance, FourSubjectSafedistanceActivity.class, "科目四考试满分技巧");
		// The expected titles keep their trailing space because assertEquals compares the text
		// exactly.
		row(book, R.id.ll_fourdate, FourSubjectTestTipActivity.class, "科目四考试现场流程 ");
		row(book, R.id.ll_fourEasyConfuse, FourEyseWrongActivity.class, "科目四最新易错题大全 ");
		// rows without a target start nothing
		one.findViewById(R.id.ll_mockexamination).performClick();
		// Null means this click started nothing, because the earlier intents from one's rows were
		// already taken by open.
		assertNull(shadowOf(one).getNextStartedActivity());
		// Closing runs innermost first, book and then one, the reverse of the order they were
		// opened.
		back(book, one);
		back(one, hub);

		Activity four = open(hub, R.id.ll_foursubject, FourSubjectSafeTheoryActivity.class, "科目四安全文明");
		// The subject-four book uses the same row ids as the subject-one book but maps them to
		// subject-four pages.
		Activity fourBook = open(four, R.id.ll_civilserviceexam, FourExamBaoDianActivity.class, "考试宝典");
		// tv_two is a row label on the book itself, checked without tapping it.
		assertEquals("科目四考试答题技巧", ((TextView) fourBook.findViewById(R.id.tv_two)).getText().toString());
		row(fourBook, R.id.ll_Trafficlaws, FoursubjectNewsKnackActivity.class, "简单口诀帮你记忆");
		row(fourBook, R.id.ll_trafficpolicegestures, FourPassTheTrickActivity.class, "科目四考试答题技巧");
		row(fourBook, R.id.ll_punishs, FourSubjectPunishsActivity.class, "驾考科目四不再难!");
		row(fourBook, R.id.ll_penalty, FourSubjectPenaltyActivity.class, "科目四理论技巧和窍门");
		row(fourBook, R.id.ll_speedperhour, FourSubjectSpeedperHourActivity.class, "科目四理论知识点总结");
		row(fourBook, R.id.ll_safedistance, FourSubjectSafedistanceActivity.class, "科目四考试满分技巧");
		row(fourBook, R.id.ll_date, FourSubjectTestTipActivity.class, "科目四考试现场流程 ");
		row(fourBook, R.id.ll_EasyConfuse, FourEyseWrongActivity.class, "科目四最新易错题大全 ");
		back(fourBook, four);
		back(four, hub);
	}

	@Test
	public void learnTabEntriesOpenTheirPages() throws Exception {
		backend.reset();
		logIn("1");
		// visible() attaches the activity's window, so the tab and row clicks act on a shown
		// screen.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		// The learn tab is tapped first, and its entries are then found on main itself; row checks
		// after each page that main is still not finishing.
		main.findViewById(R.id.ll_learn).performClick();
		row(main, R.id.ll_civilserviceexam, OneExamBaoDianActivity.class, "考试宝典");
		row(main, R.id.ll_trafficsign_marking, TrafficsignMarkingActivity.class, "交通标志");
		row(main, R.id.ll_newguidelines, NewGuidelineActivity.class, "考前须知");
		row(main, R.id.ll_novicenotes, FreshDriverActivity.class, "新手须知");
		row(main, R.id.ll_getdriverlicense, GetDriverLicenseActivity.class, "领取驾照");
		backend.reset();
	}

	@Test
	public void pageNothingStartsOpens() {
		// No menu row starts this page, so it is built directly and only its title is checked.
		Activity a = Robolectric.buildActivity(TrafficlawsActivity.class).setup().get();
		assertEquals("记忆诀窍", title(a));
	}

	@Test
	public void sectionsOpenAndCloseEachOnItsOwn() {
		Activity a = Robolectric.buildActivity(GetDriverLicenseActivity.class).setup().get();
		View guide = a.findViewById(R.id.ll_LearningGuide_explain);
		View cost = a.findViewById(R.id.ll_costcar_explain);
		// Sections start collapsed, though only the guide section's initial state is checked.
		assertEquals(View.GONE, guide.getVisibility());

		a.findViewById(R.id.ll_LearningGuide).performClick();
		assertEquals(View.VISIBLE, guide.getVisibility());
		// The arrow's background resource tells open from closed: array_x while open and
		// ebpay_pwdpay_next_gray after closing, read back through the drawable shadow's source
		// resource id.
		assertEquals(R.drawable.array_x, shadowOf(a.findViewById(R.id.iv_LearningGuide_back).getBackground()).getCreatedFromResId());
		// a second section opens at the first tap while the first stays open
		a.findViewById(R.id.ll_costcar).performClick();
		assertEquals(View.VISIBLE, cost.getVisibility());
		assertEquals(View.VISIBLE, guide.getVisibility());

		// A second tap on the same header closes only that section, leaving the other open.
		a.findViewById(R.id.ll_LearningGuide).performClick();
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals(R.drawable.ebpay_pwdpay_next_gray, shadowOf(a.findViewById(R.id.iv_LearningGuide_back).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, cost.getVisibility());
	}

	@Test
	public void guideRowsOpenAndCloseEachOnItsOwn() {
		// Each call names a page, two header rows and their panels. Ids such as ll_TheRoad and
		// ll_Drivingskills appear in more than one page's layout, and each page looks them up in
		// its own.
		rows(FreshDriverActivity.class, R.id.ll_BeforeHittingRoad, R.id.ll_BeforeHittingRoad_explain, R.id.ll_TheRoad, R.id.ll_TheRoad_explain);
		rows(LawsRegulationsActivity.class, R.id.ll_Drivingskills, R.id.ll_Drivingskills_explain, R.id.ll_TheRoad, R.id.ll_TheRoad_explain);
		rows(UseSkillActivity.class, R.id.ll_mattersNeedAttention, R.id.ll_mattersNeedAttention_explain, R.id.ll_brake, R.id.ll_brake_explain);
		rows(NewGuidelineActivity.class, R.id.ll_LearningGuide, R.id.ll_LearningGuide_explain, R.id.ll_costcar, R.id.ll_costcar_explain);
	}

	/** Opens the first row, then the second at its first tap (the first stays open), then closes the first. */
	private static void rows(Class<? extends Activity> page, int row1, int panel1, int row2, int panel2) {
		// The panels are looked up once and then rechecked, so the test follows the same View
		// objects across every click.
		Activity a = Robolectric.buildActivity(page).setup().get();
		View first = a.findViewById(panel1);
		View second = a.findViewById(panel2);
		a.findViewById(row1).performClick();
		assertEquals(View.VISIBLE, first.getVisibility());
		// The check fails if the second row's first tap is spent on anything other than opening
		// its panel while the first panel is already open.
		a.findViewById(row2).performClick();
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.VISIBLE, first.getVisibility());
		a.findViewById(row1).performClick();
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(View.VISIBLE, second.getVisibility());
	}
}
