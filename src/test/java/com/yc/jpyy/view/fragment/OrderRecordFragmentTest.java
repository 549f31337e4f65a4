/*
 * Exercises the appointment tab inside MainActivity against the test backend. The tests book slots
 * with a remark, see a full slot refused and cancel a booked slot. They also cover receiver
 * registration across resumes and an account with no bound student. openTab must run first; it
 * sets main and tab. pick chooses a day, a coach and a subject, and after each choice reload waits
 * for the slot list's adapter to be replaced. The rows are read through fresh adapter views, so
 * they reflect the current data.
 */
package com.yc.jpyy.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.view.activity.ConfirmAppointmentActivity;
import com.yc.jpyy.view.activity.MainActivity;
import com.yc.jpyy.view.activity.me.CancelReservationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class OrderRecordFragmentTest extends AppTestSupport {

	private View tab;
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		// Each test starts from the seed tables, so bookings and cancellations from earlier tests
		// do not show.
		backend.reset();
	}

	/** Logs in, opens the Appoint tab and waits for the first coach's slots of today. */
	private void openTab(String studentId) {
		logIn(studentId);
		// the location fix LocationUtils stores at start-up (the home tab reads it)
		CommonSharedPrefer.put(RuntimeEnvironment.getApplication(), "Latitude", "34.22");
		CommonSharedPrefer.put(RuntimeEnvironment.getApplication(), "Longitude", "108.95");
		// visible() attaches the window so that clicks and popup windows behave as on a device.
		main = Robolectric.buildActivity(MainActivity.class).setup().visible();
		main.get().findViewById(R.id.ll_appoint).performClick();
		// The ViewPager's fragment adapter tags pages as "android:switcher:<pager id>:<position>";
		// position 2 is the third page.
		String tag = "android:switcher:" + R.id.viewPager_main + ":2";
		waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
		Fragment f = main.get().getSupportFragmentManager().findFragmentByTag(tag);
		tab = f.getView();
		// The tab is opened only once today's slots for the first coach have loaded.
		waitFor(() -> list().getAdapter() != null);
	}

	private ListView list() {
		return (ListView) tab.findViewById(R.id.lv_infoShow);
	}

	/** Picks a day of the grid (0 = today), the first coach and subject "全部"; each reloads the slots. */
	private void pick(int day, int n) {
		tab.findViewById(R.id.rl_data).performClick();
		reload(() -> ((GridView) tab.findViewById(R.id.lv_date)).performItemClick(null, day, day));
		tab.findViewById(R.id.rl_teacher).performClick();
		reload(() -> ((ListView) tab.findViewById(R.id.lv_teacher)).performItemClick(null, 0, 0));
		tab.findViewById(R.id.rl_subjiect).performClick();
		reload(() -> ((ListView) tab.findViewById(R.id.lv_subjectShow)).performItemClick(null, 0, 0));
		assertEquals(n, list().getAdapter().getCount());
	}

	private void reload(Runnable action) {
		Object before = list().getAdapter();
		action.run();
		// This check compares adapter identity, so it depends on each load setting a new adapter.
		waitFor(() -> list().getAdapter() != before);
	}

	private View row(int i) {
		// Passing no convert view builds a fresh row from the adapter's current data.
		return list().getAdapter().getView(i, null, list());
	}

	private boolean booked(int i) {
		return row(i).findViewById(R.id.tv_classStatus).getVisibility() == View.VISIBLE;
	}

	private static Intent next() {
		// This call takes the intent off the queue, so a second call returns the next start or
		// null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static View menu(String remark) {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) menu.getContentView().findViewById(R.id.editText1)).setText(remark);
		return menu.getContentView().findViewById(R.id.btn_cancel);
	}

	@Test
	public void bookTwoSlotsWithRemark() {
		openTab("1");
		// Day 1 is tomorrow, which in the seed has two slots for the first coach.
		pick(1, 2);
		tab.findViewById(R.id.layout_top_righttextinfo).performClick();
		// Pressing the top-right button with nothing ticked only shows a toast.
		assertEquals("没有勾选课程，请先勾选", ShadowToast.getTextOfLatestToast());

		row(0).findViewById(R.id.cb_classStatus).performClick();
		row(1).findViewById(R.id.cb_classStatus).performClick();
		tab.findViewById(R.id.layout_top_righttextinfo).performClick();
		Intent intent = next();
		assertEquals(ConfirmAppointmentActivity.class.getName(), intent.getComponent().getClassName());
		ConfirmAppointmentActivity confirm = Robolectric.buildActivity(ConfirmAppointmentActivity.class, intent)
				.setup().get();
		assertEquals("王建国", ((TextView) confirm.findViewById(R.id.tv_teacherName)).getText().toString());
		// the chosen day's own date, year included
		Calendar day = Calendar.getInstance();
		// The confirm screen should show tomorrow's full date, so the expected value is today plus
		// one day.
		day.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
				((TextView) confirm.findViewById(R.id.tv_courseDate)).getText().toString());
		assertEquals(2, ((ListView) confirm.findViewById(R.id.lv_text)).getAdapter().getCount());

		confirm.findViewById(R.id.bt_putIn).performClick();
		menu("请在东门等").performClick();
		waitFor(() -> booked(0) && booked(1));
		int mine = 0;
		// The count checks that both new appointments carry the remark.
		for (Map<String, Object> a : backend.find("appointments", "stuId", "1")) {
			if ("请在东门等".equals(a.get("remark"))) {
				mine++;
			}
		}
		assertEquals(2, mine);
	}

	@Test
	public void resumesKeepOneReceiverAndConfirmGetsTheLoggedInStudent() {
		openTab("2");
		// Two pause/resume cycles must still leave exactly one receiver for "BROADCAST_ONE".
		main.pause().resume().pause().resume();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("BROADCAST_ONE")).size());
		pick(1, 2);
		row(0).findViewById(R.id.cb_classStatus).performClick();
		tab.findViewById(R.id.layout_top_righttextinfo).performClick();
		// The confirm intent's stuId comes from the logged-in student "2", not from a fixed id.
		assertEquals("2", next().getStringExtra("stuId"));
	}

	@Test
	public void fullSlotIsRefusedWithServerMessage() {
		openTab("1");
		// Day 2 has three slots, and row 1 (10:00-12:00) is full in the seed. The backend's
		// refusal is shown with the slot time in front of it.
		pick(2, 3);
		row(1).findViewById(R.id.cb_classStatus).performClick();
		tab.findViewById(R.id.layout_top_righttextinfo).performClick();
		ConfirmAppointmentActivity confirm = Robolectric.buildActivity(ConfirmAppointmentActivity.class, next())
				.setup().get();
		confirm.findViewById(R.id.bt_putIn).performClick();
		menu("").performClick();
		waitFor(() -> "10:00-12:00 该时段已约满".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cancelBookedSlotFreesIt() {
		openTab("1");
		// On day 3, slot 0 is already booked by student "1", so tapping its row opens the cancel
		// screen.
		pick(3, 2);
		assertTrue(booked(0));
		list().performItemClick(null, 0, 0);
		CancelReservationActivity cancel = Robolectric.buildActivity(CancelReservationActivity.class, next())
				.setup().get();
		TextView slot = (TextView) cancel.findViewById(R.id.tv_courseTimeSlot);
		waitFor(() -> "08:00-10:00".equals(slot.getText().toString()));
		assertEquals("王建国", ((TextView) cancel.findViewById(R.id.tv_teacherName)).getText().toString());

		cancel.findViewById(R.id.tv_cancelAppoinment).performClick();
		menu("临时有事").performClick();
		// The screen stays open until the backend answers.
		assertTrue(!cancel.isFinishing());
		// the answer closes the screen, and the tab reloads the slot by itself
		waitFor(cancel::isFinishing);
		assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
		// Appointment "4" is the booked slot in the seed; cancelling marks it as cancelled rather
		// than deleting the row.
		assertEquals("cancelled", backend.first("appointments", "AppointmentId", "4").get("state"));
		waitFor(() -> !booked(0));
	}

	@Test
	public void unboundAccountIsToldToBind() {
		// Student id "0" is what the backend stores for an account with no bound student.
		openTab("0");
		waitFor(() -> String.valueOf(emptyTip(list()).getText()).contains("绑定"));
		assertSeen(emptyTip(list()));
		// With no binding, no date is chosen and the date field shows its placeholder.
		assertEquals("----", ((TextView) tab.findViewById(R.id.tv_date)).getText().toString());
	}
}
