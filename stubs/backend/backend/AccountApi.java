/*
 * Stand-in for the account part of the app's backend (jpyyService): sign-up, binding an account
 * to a student by ID card, profile and password changes, the lesson reminder setting,
 * complaints/suggestions, school notices and the avatar upload servlet. State lives in Backend's
 * tables: accounts and students (seed accounts.json, shared with AppApi), feedback and notices
 * (seed account.json), reminders, kept uploads.
 */
package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

    private static final String MOBILE = "^1[3-9]\\d{9}$";

    /** Fields of a student that UserBind.do answers with (UserBindBean.InfoData). */
    private static final String[] BIND_FIELDS = {"Pic", "driveSchoolName", "id", "idcardno", "drivetype",
            "drivetypename", "inscode", "name", "stuNum", "DriveSchoolId"};

    /** Fields of a feedback row that getFeedbackListInfo.do answers with (ComplainAdviceListBean). */
    private static final String[] FEEDBACK_FIELDS = {"Id", "UserName", "CreateTime", "Title", "HandleTime",
            "FContent", "HandleState", "SchoolName", "StuName", "Contact", "HandleIdea", "Username", "StuId",
            "UserId", "DataType", "DriverId"};

    public static void register(Backend b) {
        b.on("/jpyyService/userregister/UserRegisterInfo.do", req -> {
            String username = req.get("username", "").trim();
            String password = req.get("password", "");
            if (!username.matches(MOBILE)) {
                return Backend.fail("请输入正确的手机号");
            }
            if (password.length() < 6) {
                return Backend.fail("密码不能少于六位");
            }
            synchronized (b) {
                if (b.first("accounts", "username", username) != null) {
                    return Backend.fail("该手机号已注册");
                }
                Map<String, Object> row = new ConcurrentHashMap<>();
                row.put("username", username);
                row.put("password", password);
                row.put("idcardno", req.get("idcardno", ""));
                row.put("studentId", "0");
                b.table("accounts").add(row);
            }
            return Backend.ok("注册成功", null);
        });

        b.on("/jpyyService/userregister/UserBind.do", req -> {
            synchronized (b) {
                Map<String, Object> account = b.first("accounts", "username", req.get("username"));
                if (account == null) {
                    return Backend.fail("账号不存在");
                }
                if ("0".equals(req.get("bindtype"))) {
                    account.put("studentId", "0");
                    return Backend.ok("解除绑定成功", new ArrayList<>());
                }
                String idcardno = req.get("idcardno", "").trim();
                Map<String, Object> student = idcardno.isEmpty() ? null : b.first("students", "idcardno", idcardno);
                if (student == null) {
                    return Backend.fail("未找到该身份证号的学员信息");
                }
                String id = Backend.str(student.get("id"));
                for (Map<String, Object> other : b.find("accounts", "studentId", id)) {
                    if (other != account) {
                        return Backend.fail("该学员已绑定其他账号");
                    }
                }
                account.put("studentId", id);
                account.put("idcardno", idcardno);
                List<Object> data = new ArrayList<>();
                data.add(Backend.pick(student, BIND_FIELDS));
                return Backend.ok("绑定成功", data);
            }
        });

        b.on("/jpyyService/student/updatePersonalInformation.do", req -> {
            String phone = req.get("mobilePhone", "").trim();
            String address = req.get("familyAddress", "").trim();
            if (!phone.matches(MOBILE)) {
                return Backend.fail("电话格式错误");
            }
            if (address.isEmpty()) {
                return Backend.fail("请输入地址");
            }
            synchronized (b) {
                Map<String, Object> student = b.first("students", "id", req.get("id"));
                Map<String, Object> account = b.first("accounts", "studentId", req.get("id"));
                if (student == null || account == null) {
                    return Backend.fail("未绑定学员信息，请先绑定");
                }
                Map<String, Object> taken = b.first("accounts", "username", phone);
                if (taken != null && taken != account) {
                    return Backend.fail("该手机号已被其他账号使用");
                }
                // the phone is the account's login name
                account.put("username", phone);
                student.put("Mobilephone", phone);
                student.put("FamilyAddress", address);
            }
            return Backend.ok("修改成功", null);
        });

        b.on("/jpyyService/student/updateStudentPwd.do", req -> {
            String newPwd = req.get("newPwd", "");
            synchronized (b) {
                Map<String, Object> account = b.first("accounts", "username", req.get("studentTel"));
                if (account == null) {
                    return Backend.fail("账号不存在");
                }
                if (!String.valueOf(account.get("password")).equals(req.get("oldPwd"))) {
                    return Backend.fail("原密码错误");
                }
                if (newPwd.length() < 6) {
                    return Backend.fail("新密码不能少于六位");
                }
                account.put("password", newPwd);
            }
            return Backend.ok("密码修改成功", null);
        });

        // 设置应用提醒: on ("1") or off ("0"), and the lead time of 1 to 5 hours, kept per student
        b.on("/jpyyService/student/SetRemind.do", req -> {
            String state = req.get("remindState", "");
            String hours = req.get("remindTime", "");
            if (!state.matches("[01]") || !hours.matches("[1-5]")) {
                return Backend.fail("提醒设置有误");
            }
            synchronized (b) {
                Map<String, Object> row = b.first("reminders", "stuId", req.get("stuId", ""));
                if (row == null) {
                    row = new ConcurrentHashMap<>();
                    row.put("stuId", req.get("stuId", ""));
                    b.table("reminders").add(row);
                }
                row.put("remindState", state);
                row.put("remindTime", hours);
            }
            return Backend.ok("设置成功", null);
        });

        b.on("/jpyyService/student/addFeedBack.do", req -> {
            String title = req.get("title", "").trim();
            String content = req.get("content", "").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return Backend.fail("标题和内容不能为空");
            }
            String stuId = req.get("stuId", "0");
            Map<String, Object> student = b.first("students", "id", stuId);
            Map<String, Object> row = new ConcurrentHashMap<>();
            synchronized (b) {
                row.put("Id", b.nextId("feedback", "Id"));
                row.put("Title", title);
                row.put("FContent", content);
                row.put("Contact", req.get("contact", ""));
                row.put("DataType", req.get("dataType", "0"));
                row.put("StuId", stuId);
                row.put("DriverId", req.get("driverId", ""));
                row.put("StuName", student == null ? "" : Backend.str(student.get("name")));
                row.put("SchoolName", student == null ? "" : Backend.str(student.get("driveSchoolName")));
                row.put("CreateTime", String.valueOf(System.currentTimeMillis()));
                row.put("HandleState", "未处理");
                row.put("HandleIdea", "");
                row.put("HandleTime", "");
                row.put("UserName", "");
                b.table("feedback").add(row);
            }
            return Backend.ok("提交成功，感谢您的反馈", null);
        });

        b.on("/jpyyService/student/getFeedbackListInfo.do", req -> {
            List<Object> data = new ArrayList<>();
            List<Map<String, Object>> rows = b.find("feedback", "StuId", req.get("stuId"));
            rows.sort((x, y) -> Long.compare(time(y.get("CreateTime")), time(x.get("CreateTime"))));
            for (Map<String, Object> row : rows) {
                data.add(Backend.pick(row, FEEDBACK_FIELDS));
            }
            return Backend.ok("查询成功", data);
        });

        b.on("/jpyyService/student/GetSysReport.do", req -> {
            List<Object> data = new ArrayList<>();
            List<Map<String, Object>> rows = b.find("notices", "DriveSchoolId", req.get("driveschoolid"));
            rows.sort((x, y) -> Long.compare(time(y.get("Cdate")), time(x.get("Cdate"))));
            for (Map<String, Object> row : rows) {
                data.add(Backend.pick(row, "Ntitle", "Ncontent", "Cdate"));
            }
            return Backend.ok("查询成功", data);
        });

        // The picture comes as the one file part; its file name is "<student id>_<millis>.jpg".
        // Plain-text answer: "0" failed, otherwise the kept picture's address.
        b.on("/jpyyService/uploadImgServlet", req -> {
            if (req.files.isEmpty()) {
                return "0".getBytes(StandardCharsets.UTF_8);
            }
            String studentId = null;
            for (String key : req.fileNames.values()) {
                if (key.matches("\\d+_\\d+\\.jpg")) {
                    studentId = key.substring(0, key.indexOf('_'));
                }
            }
            File upload = req.files.values().iterator().next();
            String name = "avatar_" + (studentId == null ? "0" : studentId) + "_" + System.nanoTime() + ".jpg";
            String url = b.fileUrl(b.keep(upload, name));
            Map<String, Object> student = studentId == null ? null : b.first("students", "id", studentId);
            if (student != null) {
                student.put("Pic", url);
            }
            return url.getBytes(StandardCharsets.UTF_8);
        });
    }

    private static long time(Object o) {
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
