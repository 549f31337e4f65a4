/*
 * Follows a pre-registration end to end against the test backend. The class list for school 1
 * loads, and the second class's sign-up button opens the form. The form refuses a missing name,
 * then a missing phone, and then a full submit is stored and finishes the form. The registrations
 * list then shows one group whose header, date and child row must match the class, its school and
 * training ground, and the typed remark. Each step depends on the one before, since the form is
 * built from the intent the list's button started.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.ClassDetailListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Pre-registering for a class, then finding it under "my registrations". */
public class AddPreRegistrationActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		backend.reset();
		logIn("1");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * This assumes the newest dialog has a message view, which the refusal dialogs here do.
	 */
	private static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void preRegistersAndTheRegistrationIsListed() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassDetailListActivity.class).putExtra("driveid", "1");
		ClassDetailListActivity classes = Robolectric.buildActivity(ClassDetailListActivity.class, i).setup().visible().get();
		ListView list = (ListView) classes.findViewById(R.id.lv_studentProgress);
		// The list loads asynchronously, so the test polls until the adapter holds both classes.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// getView with a null convertView builds a fresh row for position 1, whose button is
		// clicked as a user would.
		list.getAdapter().getView(1, null, list).findViewById(R.id.one_baoming).performClick();
		Intent toForm = shadowOf(classes).getNextStartedActivity();
		AddPreRegistrationActivity a = Robolectric.buildActivity(AddPreRegistrationActivity.class, toForm).setup().visible().get();
		// Waiting for the class name shows the form has loaded the chosen class before any submit.
		waitFor(() -> "C2自动挡VIP班".equals(text(a.getWindow().getDecorView(), R.id.classinfo)));

		a.findViewById(R.id.btn_AddPreRegistration).performClick();
		assertEquals("请输入姓名！", dialogMessage());
		((EditText) a.findViewById(R.id.et_Name)).setText("张三");
		a.findViewById(R.id.btn_AddPreRegistration).performClick();
		assertEquals("请输入手机号！", dialogMessage());
		// Both refusals happen before any request, so the table is still empty.
		assertTrue(backend.table("preRegistrations").isEmpty());

		((EditText) a.findViewById(R.id.et_Phone)).setText("13800000001");
		((RadioButton) a.findViewById(R.id.rb_WAddress)).setChecked(true);
		((EditText) a.findViewById(R.id.et_remarks)).setText("周末学车");
		a.findViewById(R.id.btn_AddPreRegistration).performClick();
		waitFor(a::isFinishing);
		Map<String, Object> kept = backend.table("preRegistrations").get(0);
		assertEquals("12", kept.get("classinfoid"));
		// classinfoid "12" is the id of the class picked at position 1, and checking rb_WAddress
		// is what yields houseHoldType "1".
		assertEquals("1", kept.get("houseHoldType"));

		GetPreRegistrationActivity mine = Robolectric.buildActivity(GetPreRegistrationActivity.class).setup().visible().get();
		ExpandableListView groups = (ExpandableListView) mine.findViewById(R.id.myexpandableListView);
		waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
		View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
		assertEquals("C2自动挡VIP班/C2/￥5200", text(group, R.id.tv_group_name));
		// The date only has to start with today's yyyy-MM-dd in the default time zone, so any time
		// part after it is ignored.
		assertTrue(text(group, R.id.tv_date).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		View child = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
		assertEquals("样例驾校", text(child, R.id.school_name));
		assertEquals("长安训练场", text(child, R.id.Fschool_name));
		assertEquals("周末学车", text(child, R.id.remind));
	}
}
