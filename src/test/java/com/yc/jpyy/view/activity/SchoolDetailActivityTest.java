/*
 * Opens the detail screen of school 1 as student 1 and checks the fields filled from the backend,
 * the album, and the phone row that dials and raises the consult count. It also follows the
 * classes row to the class list and on to a single class. Each test waits for the asynchronous
 * load before it reads any text. setUp resets the backend first, so the consult count starts from
 * its seeded value in every test.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A school's detail, its phone row and its classes. */
public class SchoolDetailActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		backend.reset();
		logIn("1");
	}

	private SchoolDetailActivity open() {
		// The screen takes the school id as the driveid string extra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("driveid", "1");
		return Robolectric.buildActivity(SchoolDetailActivity.class, i).setup().visible().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheSchoolAndACallRaisesItsConsultCount() {
		SchoolDetailActivity a = open();
		waitFor(() -> "样例驾校".equals(text(a, R.id.tv_schoolName)));
		assertEquals("评分:4.8分", text(a, R.id.tv_Score));
		assertEquals("报名:1200人", text(a, R.id.tv_SignNum));
		assertEquals("本市排名1名", text(a, R.id.tv_Seq));
		assertEquals("西安市雁塔区科技路100号", text(a, R.id.tv_Address));
		assertTrue(text(a, R.id.tv_jianjie).startsWith("样例驾校成立于2005年"));
		// The distance must print as 0.xx or 1.xx km with two decimals; on failure the assertion
		// message shows the actual text.
		assertTrue(text(a, R.id.tv_dince), text(a, R.id.tv_dince).matches("距离我[01]\\.\\d\\dkm"));
		assertEquals("C1普通班", text(a, R.id.tv_oneBName));
		assertEquals("C1,一次性付款", text(a, R.id.tv_oneDetail));
		assertEquals("￥ 3800", text(a, R.id.tv_oneStandardPrice));
		assertEquals("2个班型", text(a, R.id.tv_tuijianbanxing));
		assertEquals("3张", text(a, R.id.tv_pic));
		Gallery album = (Gallery) a.findViewById(R.id.myGrllery);
		// Album entries are full URLs built from the backend's base address.
		assertEquals(backend.base + "/files/school1_album2.png", album.getAdapter().getItem(1));
		ImageView photo = (ImageView) a.findViewById(R.id.img_pic);
		waitFor(() -> photo.getDrawable() != null);
		// startsWith is used because the view may hold more text after the count.
		assertTrue(text(a, R.id.tv_AskNum).startsWith("咨询人数:35人"));

		a.findViewById(R.id.ll_Mobilephone).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02988880001", dial.getDataString());
		waitFor(() -> "感谢您的咨询".equals(ShadowToast.getTextOfLatestToast()));
		// A second screen loads the school again, so the count read now is the one the call raised
		// from 35 to 36.
		SchoolDetailActivity again = open();
		waitFor(() -> text(again, R.id.tv_AskNum).startsWith("咨询人数:36人"));
	}

	@Test
	public void listsTheClassesAndOpensOne() {
		SchoolDetailActivity a = open();
		waitFor(() -> "2个班型".equals(text(a, R.id.tv_tuijianbanxing)));
		a.findViewById(R.id.ll_tuijianbanxing).performClick();
		Intent toList = shadowOf(a).getNextStartedActivity();
		// The intent started by the classes row is used to build the list screen.
		ClassDetailListActivity classes = Robolectric.buildActivity(ClassDetailListActivity.class, toList).setup().visible().get();
		ListView list = (ListView) classes.findViewById(R.id.lv_studentProgress);
		// Two classes are listed, matching the count shown on the detail screen.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("C2自动挡VIP班", text(row, R.id.tv_oneBName));
		assertEquals("C2,分期付款", text(row, R.id.tv_oneDetail));
		assertEquals("分校名称:长安训练场", text(row, R.id.tv_oneAddress));
		assertEquals("￥ 5200", text(row, R.id.tv_oneStandardPrice));

		shadowOf(list).performItemClick(1);
		Intent toClass = shadowOf(classes).getNextStartedActivity();
		// a tap on the consult row before the school's answer has come
		SchoolClassDetailActivity early = Robolectric.buildActivity(SchoolClassDetailActivity.class, toClass).create().get();
		early.findViewById(R.id.ll_xunwen).performClick();
		assertEquals(null, shadowOf(early).getNextStartedActivity());
		// A second instance, fully set up from the same intent, loads the class data.
		SchoolClassDetailActivity c = Robolectric.buildActivity(SchoolClassDetailActivity.class, toClass).setup().visible().get();
		waitFor(() -> "C2自动挡VIP班".equals(text(c, R.id.tv_banxing)));
		assertEquals("长安训练场/C2", text(c, R.id.tv_banxingxinxi));
		assertEquals("5200", text(c, R.id.tv_zongfeiyongshuoming));
		assertEquals("分期付款", text(c, R.id.tv_fufeifangshi));
		assertEquals("全包，补考免费", text(c, R.id.tv_feiyongshuoming));
		assertEquals("专车接送，专属教练", text(c, R.id.tv_fuwushuoming));
		assertEquals("自动挡车型，包接送，拿证快", text(c, R.id.tv_banxingshuoming));
		assertEquals("咨询人数:8人", text(c, R.id.tv_AskCount));
		c.findViewById(R.id.ll_xunwen).performClick();
		// Once the data is loaded, the consult row dials the school's number.
		assertEquals("tel:02988880001", shadowOf(c).getNextStartedActivity().getDataString());
	}
}
