/*
 * Opens the main screen as a logged-in student and walks its four pager tabs. It covers page
 * selection by tap, swipe and start extra, the school list on home, the counts, ad and entries on
 * the learn page, coaches and dates on the appointment page, and the profile entries, exit and
 * logout on the me page. Helpers click a view and read back the short name of the screen it
 * started, or drive the ViewPager with synthetic touch drags. The last test checks that each
 * counted tap raises its usage counter in the backend to exactly one.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.view.bean.ErrorQuestionInfo;
import com.yc.jpyy.view.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The main screen after login: its four tabs and what each page does. */
public class MainActivityTest extends AppTestSupport {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		backend.reset();
		logIn("1");
	}

	private MainActivity start() {
		// visible() attaches the window, so the views get real sizes and isShown results, which
		// swipe and shown rely on.
		activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		return activity;
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Clicks a view and returns the simple class name of the screen it started. */
	private String opens(int id) {
		// getNextStartedActivity removes the intent it returns, so calls in a row each see only
		// their own click. A click that starts nothing fails on the null intent here.
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		String name = next.getComponent().getClassName();
		// Keeps only the part after the last dot, so a.b.Foo gives Foo.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/** Drags across the pager: towards the left (next page) or the right (previous page). */
	private void swipe(View pager, boolean left) {
		// All events share one down time and step forward 10 ms apart.
		long t = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		float w = pager.getWidth();
		int dir = left ? -1 : 1;
		// The drag starts 10 px in from the edge the finger leaves: left drags begin at w - 10,
		// right drags at 10.
		float from = left ? w - 10 : 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves of w/12 each cover 5/6 of the width; with w = 480 a left drag goes from
			// 470 to 70.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + dir * i * w / 12f, y, 0));
		}
		// The finger lifts at from ± (5w/6 - 20), just short of the last move; with w = 480 that
		// is x = 90.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from + dir * (w - 20 - w / 6f), y, 0));
		// Idling lets the pager finish settling before the caller reads the current item.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown(int id) {
		// A page the pager has dropped can leave no view behind, so both a null view and a hidden
		// one count as not shown.
		View v = activity.findViewById(id);
		return v != null && v.isShown();
	}

	@Test
	public void tabsAndSwipesChangeThePageAndBackTwiceLeaves() {
		start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_main);
		int on = activity.getResources().getColor(R.color.maintvyes_bg);
		// Home is item 0, and its tab text uses the selected colour from the start.
		assertEquals(0, pager.getCurrentItem());
		assertEquals(on, ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
		activity.findViewById(R.id.ll_appoint).performClick();
		// The appointment tab is item 2, so one left swipe from there lands on item 3, the me
		// page.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(on, ((TextView) activity.findViewById(R.id.tv_appoint)).getCurrentTextColor());
		assertNotEquals(on, ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
		swipe(pager, true);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(on, ((TextView) activity.findViewById(R.id.tv_me)).getCurrentTextColor());

		// pages two away are let go and come back, by tap and by swipe, with their content
		int[][] visits = {{R.id.ll_learn, R.id.tv_OneWrongPracticeCount}, {R.id.ll_home, R.id.lv_school},
				{R.id.ll_learn, R.id.tv_OneWrongPracticeCount}, {R.id.ll_appoint, R.id.tv_date},
				{R.id.ll_me, R.id.tv_myName}, {R.id.ll_home, R.id.lv_school}};
		for (int[] visit : visits) {
			activity.findViewById(visit[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shown(visit[1]));
		}
		// After the visits the pager is back on home. Each round goes from 0 to 2 and back to 0,
		// so the far pages are released and rebuilt three times.
		for (int i = 0; i < 3; i++) {
			swipe(pager, true);
			swipe(pager, true);
			swipe(pager, false);
			swipe(pager, false);
		}
		assertEquals(0, pager.getCurrentItem());
		assertTrue(shown(R.id.lv_school));
		swipe(pager, true);
		swipe(pager, true);
		swipe(pager, true);
		assertEquals(3, pager.getCurrentItem());
		assertTrue(shown(R.id.tv_myName));

		// The first back press does not leave the screen; only a second one finishes it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageExtraOpensThatTab() {
		// The jiemian extra picks the starting page, and 3 opens the me tab directly.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jiemian", 3);
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager_main)).getCurrentItem());
		assertEquals(activity.getResources().getColor(R.color.maintvyes_bg),
				((TextView) activity.findViewById(R.id.tv_me)).getCurrentTextColor());
		assertTrue(shown(R.id.tv_myName));
	}

	@Test
	public void homeListsTheSchoolsAndOpensDetailAndSearch() {
		start();
		ListView list = (ListView) activity.findViewById(R.id.lv_school);
		// The list fills asynchronously from the backend; the seed holds three schools.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("样例驾校", text(first, R.id.tv_schoolName));
		assertEquals("排名1名", text(first, R.id.tv_paiming));
		assertEquals("￥ 3800", text(first, R.id.tv_schoolPrice));
		assertEquals("评分:4.8分", text(first, R.id.tv_score));
		assertEquals("报名：1200人", text(first, R.id.tv_studentname));
		// the school lies about 1 km from where the device is
		double km = Double.parseDouble(text(first, R.id.tv_distance).replace("距离我", "").replace("km", ""));
		assertTrue(String.valueOf(km), km > 0.5 && km < 1.5);
		// sign-ups above 100000 are shown capped
		assertEquals("报名：100000人", text(list.getAdapter().getView(1, null, list), R.id.tv_studentname));

		// Row 1 holds the school with id 2, which is passed on as a string extra.
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("driveid"));
		assertEquals("SearchSchoolTeacherActivity", opens(R.id.tv_search));
	}

	@Test
	public void learnShowsTheAdTheCountsAndOpensEachEntry() {
		// One wrong answer is saved in the local database before the screen starts, so the learn
		// page has it to count.
		DBManager db = new DBManager(RuntimeEnvironment.getApplication());
		db.openDB();
		ErrorQuestionInfo wrong = new ErrorQuestionInfo();
		wrong.setQuestionSelect("q1");
		wrong.setOptionType("1");
		db.insertErrorQuestion(wrong);
		start();
		activity.findViewById(R.id.ll_learn).performClick();

		assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_OneWrongPracticeCount));
		assertEquals("0", text(activity.getWindow().getDecorView(), R.id.tv_OneCollectionPracticeCount));
		ImageView ad = (ImageView) activity.findViewById(R.id.ad_view);
		// The ad image arrives asynchronously.
		waitFor(() -> ad.getDrawable() != null);

		assertEquals("WrongCollectActivity", opens(R.id.tv_OneWrongPractice));
		// With no saved favourites this entry only shows a toast and starts nothing, so it is not
		// checked through opens.
		activity.findViewById(R.id.tv_OneCollectionPractice).performClick();
		assertEquals("当前无收藏题", ShadowToast.getTextOfLatestToast());
		assertEquals("OnePracticeAllActivity", opens(R.id.tv_FourSequentialPractice));
		assertEquals("OneSpecialPracticeActivity", opens(R.id.tv_OneSpecialPractice));
		assertEquals("SubjectSimulationtestFristActivity", opens(R.id.tv_FourMockExamination));
		assertEquals("VrActivity", opens(R.id.video_study_tv));
		assertEquals("OneExamBaoDianActivity", opens(R.id.ll_civilserviceexam));
		assertEquals("TrafficsignMarkingActivity", opens(R.id.ll_trafficsign_marking));
		assertEquals("NewGuidelineActivity", opens(R.id.ll_newguidelines));
		assertEquals("FreshDriverActivity", opens(R.id.ll_novicenotes));
		assertEquals("GetDriverLicenseActivity", opens(R.id.ll_getdriverlicense));
	}

	@Test
	public void appointShowsTheCoachesAndTheDates() {
		start();
		activity.findViewById(R.id.ll_appoint).performClick();
		ListView coaches = (ListView) activity.findViewById(R.id.lv_teacher);
		waitFor(() -> coaches.getAdapter() != null && coaches.getAdapter().getCount() > 0);
		// The date grid holds seven cells.
		assertEquals(7, ((GridView) activity.findViewById(R.id.lv_date)).getAdapter().getCount());
	}

	@Test
	public void meShowsTheStudentOpensEachEntryAndLogsOut() {
		start();
		activity.findViewById(R.id.ll_me).performClick();
		TextView name = (TextView) activity.findViewById(R.id.tv_myName);
		waitFor(() -> "张三".equals(name.getText().toString()));
		ImageView icon = (ImageView) activity.findViewById(R.id.img_myIcon);
		waitFor(() -> icon.getDrawable() != null);

		assertEquals("PersonalInfoActivity", opens(R.id.ll_myuserinfo));
		assertEquals("SetPasswdActivity", opens(R.id.ll_mysetpassword));
		assertEquals("BindingActivity", opens(R.id.ll_student_binding));
		assertEquals("GetPreRegistrationActivity", opens(R.id.ll_student_wodebaomingyixiang));
		assertEquals("SchoolQueryActivity", opens(R.id.ll_studxscx));
		assertEquals("MySubjectActivity", opens(R.id.ll_student_wodekechenghekechengpingjia));
		assertEquals("SystemAnnouncementActivity", opens(R.id.ll_mysystem));
		assertEquals("SettingActivity", opens(R.id.ll_mysettings));
		assertEquals("AboutUsActivity", opens(R.id.ll_myaboutus));
		assertEquals("ComplainAdviceListActivity", opens(R.id.ll_complaint_advice));
		activity.findViewById(R.id.ll_mycallservice).performClick();
		// The service entry dials through a tel: intent instead of opening a screen.
		assertEquals("tel:13000000000", shadowOf(activity).getNextStartedActivity().getDataString());

		// exit: the app closes
		activity.findViewById(R.id.bt_myoutbutton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// logout: the student has a face photo, so the face login comes next
		activity.findViewById(R.id.bt_myoutbutton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancle).performClick();
		// The short class name is cut down to the part after the last dot before it is compared.
		assertEquals("LoginBrashFaceActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
		// Logout switches remember-password off.
		assertFalse(CommonSharedPrefer.getBooleanValue(activity, "REMBER_PWD"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reads the backend's usage row for a function code. No row yet counts as 0, and the value is
	 * parsed from its string form whatever number type it holds.
	 */
	private static long hits(String code) {
		Map<String, Object> row = backend.first("functionVisits", "functionNum", code);
		return row == null ? 0 : Long.parseLong(String.valueOf(row.get("hitsCount")));
	}

	@Test
	public void countedTapsReachTheUsageCounter() {
		start();
		// Pairs of view id and expected function code; null marks the tap that only switches to
		// the me tab and is not checked.
		Object[][] taps = {{R.id.tv_search, "JP_XY_001"}, {R.id.video_study_tv, "JP_XY_002"},
				{R.id.tv_OneMockExamination, "JP_XY_003"}, {R.id.tv_OneSequentialPractice, "JP_XY_004"},
				{R.id.tv_OneSpecialPractice, "JP_XY_005"}, {R.id.ll_civilserviceexam, "JP_XY_008"},
				{R.id.ll_newguidelines, "JP_XY_009"}, {R.id.ll_novicenotes, "JP_XY_010"},
				{R.id.ll_getdriverlicense, "JP_XY_011"}, {R.id.ll_me, null},
				{R.id.ll_myuserinfo, "JP_XY_014"}, {R.id.ll_student_wodebaomingyixiang, "JP_XY_017"},
				{R.id.ll_studxscx, "JP_XY_018"}, {R.id.ll_student_wodekechenghekechengpingjia, "JP_XY_019"},
				{R.id.ll_mysystem, "JP_XY_020"}, {R.id.ll_myaboutus, "JP_XY_021"},
				{R.id.ll_complaint_advice, "JP_XY_022"}, {R.id.ll_mycallservice, "JP_XY_023"}};
		for (Object[] tap : taps) {
			activity.findViewById((Integer) tap[0]).performClick();
			if (tap[1] != null) {
				// Each code must reach exactly 1, so a tap that is counted twice or not at all
				// never meets the condition.
				waitFor(() -> hits((String) tap[1]) == 1);
			}
		}
		// Exit with OK records its own code once the loop is done.
		activity.findViewById(R.id.bt_myoutbutton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		waitFor(() -> hits("JP_XY_026") == 1);
	}
}
