/*
 * Checks editing the student's phone and address. A valid edit asks for confirmation, then updates
 * the shown phone, the stored user name, the student record and which phone can log in. A 10-digit
 * phone or a blank address is refused with a toast, and the record keeps its phone. Uploading a
 * cropped picture stores an avatar URL under the backend's files path.
 */
package com.yc.jpyy.view.activity.me;

import static com.yc.jpyy.view.activity.SignUpActivityTest.canLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class PersonalInfoActivityTest extends AppTestSupport {

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
		logIn("1");
	}

	private PersonalInfoActivity edit(String phone, String address) {
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_setcall)).setText(phone);
		((EditText) a.findViewById(R.id.et_setaddress)).setText(address);
		a.findViewById(R.id.bt_info_modification).performClick();
		return a;
	}

	@Test
	public void newPhoneAndAddressAreKeptAndPhoneLogsIn() throws Exception {
		PersonalInfoActivity a = edit("13911112222", "西安市新城区东大街3号");
		// Until the dialog's OK is pressed the page still shows the old phone, so the first tap
		// alone changes nothing.
		assertEquals("13800000001", ((TextView) a.findViewById(R.id.tv_tel)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13911112222", ((TextView) a.findViewById(R.id.tv_tel)).getText().toString());
		assertEquals("13911112222", CommonSharedPrefer.get(a, "USERNAME"));
		Map<String, Object> student = backend.first("students", "id", "1");
		assertEquals("13911112222", student.get("Mobilephone"));
		assertEquals("西安市新城区东大街3号", student.get("FamilyAddress"));
		// The phone is the login name, so after the change only the new number works with the same
		// password.
		assertTrue(canLogIn("13911112222", "123456"));
		assertFalse(canLogIn("13800000001", "123456"));
	}

	@Test
	public void emptyOrMalformedFieldsAreRefused() {
		edit("1380000000", "西安");
		assertEquals("电话格式错误", ShadowToast.getTextOfLatestToast());
		// With a valid phone here, the refusal can only come from the address, which is blank
		// apart from one space.
		edit("13911112222", " ");
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000001", backend.first("students", "id", "1").get("Mobilephone"));
	}

	@Test
	public void avatarUploadKeepsThePicture() throws Exception {
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		File crop = File.createTempFile("crop", ".png");
		Files.copy(new File("stubs/backend/seed/files/student2.png").toPath(), crop.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// onActivityResult is called directly with request code 13345 and RESULT_OK, and the
		// copied file's path goes in the bitmap extra.
		a.onActivityResult(13345, Activity.RESULT_OK, new Intent().putExtra("bitmap", crop.getAbsolutePath()));
		waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		String pic = (String) backend.first("students", "id", "1").get("Pic");
		// The stored URL must start with the backend base plus /files/avatar_1_, which carries
		// student id 1. pic serves as the failure message, so a mismatch shows the actual value.
		assertTrue(pic, pic.startsWith(backend.base + "/files/avatar_1_"));
	}
}
