/*
 * Checks that a complaint submitted from the list's form is validated, saved and then shown first
 * in the list as unhandled. The list starts with one complaint. The form refuses a missing title,
 * then content under 15 characters, and accepts a full entry, after which the success dialog's OK
 * finishes the form. Pausing and resuming the list makes it load again, and it then holds two
 * groups.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ComplainAdviceActivityTest extends AppTestSupport {

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
		logIn("1");
	}

	private static String dialogMessage() {
		// While the request's progress dialog is the latest one, there is no message yet.
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
		// Returning "" instead of throwing lets waitFor keep polling while the progress dialog is
		// still the latest one.
		return message == null ? "" : message.getText().toString();
	}

	private static String groupText(ExpandableListAdapter adapter, int group, int id) {
		// A throwaway FrameLayout serves as the parent so the adapter can inflate a row outside
		// the list.
		View row = adapter.getGroupView(group, false, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void submittedComplaintIsListedUnhandled() {
		ActivityController<ComplainAdviceListActivity> list = Robolectric.buildActivity(ComplainAdviceListActivity.class).setup();
		ExpandableListView lv = list.get().findViewById(R.id.pull_down_view);
		waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 1);

		list.get().findViewById(R.id.ll_complain_advice).performClick();
		Intent form = shadowOf(list.get()).getNextStartedActivity();
		ComplainAdviceActivity a = Robolectric.buildActivity(ComplainAdviceActivity.class, form).setup().get();
		a.findViewById(R.id.bt_putin).performClick();
		assertEquals("标题为空！", dialogMessage());
		((EditText) a.findViewById(R.id.et_add_title)).setText("预约难");
		a.findViewById(R.id.bt_putin).performClick();
		// The title is checked before the content, so this second message only appears once a
		// title is set.
		assertEquals("内容不能少于15个字！", dialogMessage());
		((EditText) a.findViewById(R.id.et_add_content)).setText("周末的练车时段总是很快约满，希望增加名额。");
		((EditText) a.findViewById(R.id.et_add_QQ)).setText("13800000001");
		a.findViewById(R.id.bt_putin).performClick();
		waitFor(() -> dialogMessage().startsWith("提交成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertTrue(a.isFinishing());

		// Pausing and resuming the list refreshes it, and the new complaint must then appear at
		// position 0.
		list.pause().resume();
		waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("预约难", groupText(lv.getExpandableListAdapter(), 0, R.id.group_name));
		View detail = lv.getExpandableListAdapter().getChildView(0, 0, true, null, new FrameLayout(a));
		// An unhandled complaint keeps its ll_yichuli part hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_yichuli).getVisibility());
	}
}
