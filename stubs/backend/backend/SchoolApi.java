/*
 * Stand-in for the driving-school part of the app's backend (jpyyService): the school list
 * (paged and by name), one school with its classes, the consult counter, pre-registrations and
 * the school photos. State lives in the tables "schools" (each row holding its "classinfo"
 * rows), "schoolPhotos" and "preRegistrations", seeded from seed/schools.json.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolApi {

    public static void register(Backend b) {
        // Home page: all schools by rank, one page at a time (PageNum from 1).
        b.on("/jpyyService/driveschool/GetDriveSchool.do", req -> {
            int size = number(req.get("PageSize"), 10);
            int num = Math.max(1, number(req.get("PageNum"), 1));
            if (size <= 0) {
                size = 10;
            }
            List<Map<String, Object>> all = ranked(b);
            List<Object> out = new ArrayList<>();
            for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
                Map<String, Object> s = all.get(i);
                out.add(fields(s, "ID", "id", "Name", "Name", "Photo", "Photo", "Score", "Score",
                        "RecommendPrice", "RecommendPrice", "SignNum", "SignNum", "PhotoAlbum", "PhotoAlbum",
                        "seq", "seq", "Latitude", "Latitude", "Longitude", "Longitude"));
            }
            return Backend.ok("获取成功", out);
        });

        // Search by name; an empty name lists every school.
        b.on("/jpyyService/driveschool/GetDriveListInfo.do", req -> {
            String name = req.get("drivename", "").trim();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : ranked(b)) {
                if (Backend.str(s.get("Name")).contains(name)) {
                    out.add(fields(s, "id", "id", "DriveSchoolNo", "DriveSchoolNo", "Name", "Name",
                            "Photo", "Photo", "RecommendPrice", "RecommendPrice", "Score", "Score",
                            "StudyNum", "SignNum", "longitude", "Longitude", "Latitude", "Latitude", "seq", "seq"));
                }
            }
            return out.isEmpty() ? Backend.fail("没有找到相关驾校") : Backend.ok("获取成功", out);
        });

        // One school with its classes.
        b.on("/jpyyService/driveschool/GetDriveSchoolListInfo.do", req -> {
            Map<String, Object> s = b.first("schools", "id", req.get("driveid"));
            if (s == null) {
                return Backend.fail("驾校不存在");
            }
            Map<String, Object> m = fields(s, "id", "id", "seq", "seq", "drivename", "Name", "Photo", "Photo",
                    "Score", "Score", "StudyNum", "SignNum", "BName", "BName", "Address", "Address",
                    "Description", "Description", "PhotoAlbum", "PhotoAlbum", "Mobilephone", "Mobilephone",
                    "Latitude", "Latitude", "longitude", "Longitude", "AskNum", "AskNum");
            List<Object> classes = new ArrayList<>();
            for (Map<String, Object> c : classes(s)) {
                classes.add(Backend.pick(c, "id", "ClassName", "ConsultNum", "SeAddress", "SeLatitude",
                        "SeLongitude", "SeBName", "CarTypeName", "StandardPrice", "ChargeDescribe", "StudyNum",
                        "ServiceExplain", "PayMentPattern", "BranchSchoolId", "SignNum", "ClassIntro"));
            }
            m.put("classinfo", classes);
            List<Object> out = new ArrayList<>();
            out.add(m);
            return Backend.ok("获取成功", out);
        });

        // A call from the school page ("1") or a class page ("2"); both send the school id.
        b.on("/jpyyService/student/updateDriverSchoolConsultNum.do", req -> {
            Map<String, Object> s = b.first("schools", "id", req.get("id"));
            if (s == null) {
                return Backend.fail("驾校不存在");
            }
            synchronized (b) {
                raise(s, "AskNum");
            }
            return Backend.ok("感谢您的咨询", null);
        });

        b.on("/jpyyService/PreRegistratio/AddPreRegistration.do", req -> {
            String name = req.get("name", "").trim();
            String phone = req.get("mobilephone", "").trim();
            if (name.isEmpty() || phone.isEmpty()) {
                return Backend.fail("请填写姓名和手机号");
            }
            Map<String, Object> school = null;
            Map<String, Object> cls = null;
            for (Map<String, Object> s : b.table("schools")) {
                for (Map<String, Object> c : classes(s)) {
                    if (req.get("classinfoid") != null && req.get("classinfoid").equals(Backend.str(c.get("id")))) {
                        school = s;
                        cls = c;
                    }
                }
            }
            if (cls == null) {
                return Backend.fail("班型不存在");
            }
            synchronized (b) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", b.nextId("preRegistrations", "id"));
                r.put("name", name);
                r.put("mobilephone", phone);
                r.put("classinfoid", cls.get("id"));
                r.put("schoolId", school.get("id"));
                r.put("remark", req.get("remark", ""));
                r.put("houseHoldType", req.get("houseHoldType", "0"));
                r.put("CreateTime", String.valueOf(System.currentTimeMillis()));
                b.table("preRegistrations").add(r);
                raise(cls, "SignNum");
                raise(school, "SignNum");
            }
            return Backend.ok("报名成功", null);
        });

        // The registrations made with the student's phone number, newest first.
        b.on("/jpyyService/student/getPreRegistration.do", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(b.find("preRegistrations", "mobilephone", req.get("studentTel")));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong(Backend.str(r.get("CreateTime")))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> s = b.first("schools", "id", r.get("schoolId"));
                Map<String, Object> c = null;
                for (Map<String, Object> x : classes(s)) {
                    if (Backend.str(x.get("id")).equals(Backend.str(r.get("classinfoid")))) {
                        c = x;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ClassName", c == null ? "" : Backend.str(c.get("ClassName")));
                m.put("CreateTime", Backend.str(r.get("CreateTime")));
                m.put("Remark", Backend.str(r.get("remark")));
                m.put("address", c == null ? "" : Backend.str(c.get("SeAddress")));
                m.put("bname", c == null ? "" : Backend.str(c.get("SeBName")));
                m.put("carTypeName", c == null ? "" : Backend.str(c.get("CarTypeName")));
                m.put("name", s == null ? "" : Backend.str(s.get("Name")));
                m.put("standardprice", c == null ? "" : Backend.str(c.get("StandardPrice")));
                out.add(m);
            }
            return Backend.ok("获取成功", out);
        });

        b.on("/jpyyService/student/getDriverSchoolPhotos.do", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : b.table("schoolPhotos")) {
                out.add(Backend.pick(p, "pic1", "pic2", "pic3", "pic4"));
            }
            return Backend.ok("获取成功", out);
        });
    }

    /** Schools by rank (seq). */
    private static List<Map<String, Object>> ranked(Backend b) {
        List<Map<String, Object>> all = new ArrayList<>(b.table("schools"));
        all.sort(Comparator.comparingInt(s -> number(Backend.str(s.get("seq")), Integer.MAX_VALUE)));
        return all;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> classes(Map<String, Object> school) {
        Object c = school == null ? null : school.get("classinfo");
        return c instanceof List ? (List<Map<String, Object>>) c : new ArrayList<>();
    }

    /** A reply row: pairs of (reply name, row field), every value a string. */
    private static Map<String, Object> fields(Map<String, Object> row, String... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = row.get(pairs[i + 1]);
            m.put(pairs[i], v == null ? "" : String.valueOf(v));
        }
        return m;
    }

    private static void raise(Map<String, Object> row, String field) {
        row.put(field, String.valueOf(number(Backend.str(row.get(field)), 0) + 1));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
