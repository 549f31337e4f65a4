/*
 * Part of the stand-in for the app's backend (see Backend.java): the start-up and account-login
 * paths. State: the install log (installs), the version record per apkCode (apkVersions; a record
 * whose Package names a file under seed/files or a kept upload offers that file as the newer
 * package), hit counters per function (functionVisits), kept crash reports (crashReports); logins
 * and the personal information read accounts and students (seed/accounts.json).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppApi {

    public static void register(Backend b) {
        // install report, sent at every start
        b.on("/appCommon/apk/installApk.do", req -> {
            Map<String, Object> row = new ConcurrentHashMap<>(req.form);
            row.put("id", b.nextId("installs", "id"));
            b.table("installs").add(row);
            return Backend.ok("统计成功", null);
        });

        // the version record of the app: the current one, or a newer one with its package
        b.on("/appCommon/apk/updateApk.do", req -> {
            Map<String, Object> rec = b.first("apkVersions", "APKCode", req.get("apkCode"));
            if (rec == null) {
                return Backend.fail("没有该应用的版本信息");
            }
            Map<String, Object> data = Backend.pick(rec, "APKName", "APKCode", "UpdateTime",
                    "APKVersion", "DownloadUrl", "Id", "IsCompelUpdate", "UpdateType", "UpdateLog");
            String pkg = Backend.str(rec.get("Package"));
            if (pkg != null && !pkg.isEmpty()) {
                data.put("DownloadUrl", b.fileUrl(pkg));
            }
            return Backend.ok("获取成功", data);
        });

        // hit counters per function number
        b.on("/appCommon/apk/functionVisit.do", req -> {
            String num = req.get("functionNum");
            if (num == null || num.isEmpty()) {
                return Backend.fail("缺少功能编号");
            }
            long hits;
            try {
                hits = Long.parseLong(req.get("hitsCount", "1"));
            } catch (NumberFormatException e) {
                hits = 1;
            }
            synchronized (b) {
                Map<String, Object> row = b.first("functionVisits", "functionNum", num);
                if (row == null) {
                    row = new ConcurrentHashMap<>();
                    row.put("functionNum", num);
                    row.put("apkCode", req.get("apkCode", ""));
                    row.put("hitsCount", "0");
                    b.table("functionVisits").add(row);
                }
                row.put("hitsCount", String.valueOf(Long.parseLong(Backend.str(row.get("hitsCount"))) + hits));
            }
            return Backend.ok("统计成功", null);
        });

        // login by phone number and password
        b.on("/jpyyService/userregister/UserLogin.do", req -> {
            String user = req.get("username");
            String pwd = req.get("password");
            if (user == null || user.isEmpty() || pwd == null || pwd.isEmpty()) {
                return Backend.fail("用户名和密码不能为空");
            }
            Map<String, Object> acc = b.first("accounts", "username", user);
            if (acc == null) {
                return Backend.fail("该用户不存在");
            }
            if (!pwd.equals(Backend.str(acc.get("password")))) {
                return Backend.fail("密码错误");
            }
            Map<String, Object> stu = student(b, acc);
            Map<String, Object> info = new LinkedHashMap<>();
            if (stu == null) {
                for (String f : new String[]{"DriveSchoolId", "Pic", "driveSchoolName", "idcardno",
                        "inscode", "name", "stuNum", "drivetype", "drivetypename"}) {
                    info.put(f, "");
                }
                info.put("StudentId", "0");
            } else {
                info.putAll(Backend.pick(stu, "DriveSchoolId", "Pic", "driveSchoolName", "idcardno",
                        "inscode", "name", "stuNum", "drivetype", "drivetypename"));
                info.put("StudentId", Backend.str(stu.get("id")));
            }
            List<Object> data = new ArrayList<>();
            data.add(info);
            return Backend.ok("登录成功", data);
        });

        // the student's own information, by the account's phone number (E7)
        b.on("/jpyyService/student/getPersonalInformation.do", req -> {
            Map<String, Object> acc = b.first("accounts", "username", req.get("studentTel"));
            if (acc == null) {
                return Backend.fail("该用户不存在");
            }
            Map<String, Object> stu = student(b, acc);
            Map<String, Object> data = new LinkedHashMap<>();
            if (stu == null) {
                data.put("id", "0");
                data.put("Name", "");
                data.put("IDCardNo", "");
                data.put("BName", "");
                data.put("SecondName", "");
                data.put("FamilyAddress", "");
                data.put("Mobilephone", Backend.str(acc.get("username")));
                data.put("Pic", "");
            } else {
                Map<String, Object> s = Backend.pick(stu, "id", "name", "idcardno", "BName",
                        "drivetypename", "FamilyAddress", "Mobilephone", "Pic");
                data.put("id", s.get("id"));
                data.put("Name", s.get("name"));
                data.put("IDCardNo", s.get("idcardno"));
                data.put("BName", s.get("BName"));
                data.put("SecondName", s.get("drivetypename"));
                data.put("FamilyAddress", s.get("FamilyAddress"));
                data.put("Mobilephone", s.get("Mobilephone"));
                data.put("Pic", s.get("Pic"));
            }
            return Backend.ok("获取成功", data);
        });

        // crash reports sent by the app at its next start
        b.on("/jpyyService/sendExceptionServlet", req -> {
            String report = req.get("exception");
            if (report == null || report.isEmpty()) {
                return Backend.fail("没有异常信息");
            }
            Map<String, Object> row = new ConcurrentHashMap<>();
            row.put("id", b.nextId("crashReports", "id"));
            row.put("exception", report);
            b.table("crashReports").add(row);
            return Backend.ok("提交成功", null);
        });
    }

    /** The student an account is bound to, or null ("0" or no such student). */
    static Map<String, Object> student(Backend b, Map<String, Object> acc) {
        String id = Backend.str(acc.get("studentId"));
        return id == null || "0".equals(id) ? null : b.first("students", "id", id);
    }
}
