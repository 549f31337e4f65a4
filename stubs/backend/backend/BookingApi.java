/*
 * Part of the stand-in for the app's backend (see Backend.java): booking driving lessons.
 * Coaches of a school (E10), their course slots (E11), booking and cancelling (E12, E17), my
 * lessons split by state (E13-E15), one lesson's details (E16), rating a lesson (E18) and the
 * study hours (E19, E20). Seed stubs/backend/seed/booking.json: teachers, courses (slots; the
 * date is today + dayOffset, worked out at answer time so the seed fits any day), appointments
 * (state booked / evaluated / cancelled / absent) and learnTimes (theory and syllabus hours and
 * contract hours per student). A booked lesson whose slot has ended is "to evaluate"; practice
 * hours, used and remaining hours come from the appointments.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BookingApi {

    public static void register(Backend b) {
        // E10: coaches of a school
        b.on("/jpyyService/teacherinfo/GetTeacherListInfo.do", req -> {
            String driveid = req.get("driveid");
            if (driveid == null || driveid.isEmpty() || "0".equals(driveid)) {
                return Backend.fail("请先绑定驾校");
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> t : b.find("teachers", "driveid", driveid)) {
                data.add(Backend.pick(t, "ID", "TeacherName", "Score", "DriveYear", "Mobilephone",
                        "TechPic", "TeachYear"));
            }
            return Backend.ok(data.isEmpty() ? "暂无教练" : "获取成功", data);
        });

        // E11: a coach's slots of one day (subjectid 0 = all, 12/22/32/42 = subject 1..4)
        b.on("/jpyyService/student/GetReleaseCourse.do", req -> {
            Map<String, Object> stu = student(b, req.get("stuId"));
            if (stu == null) {
                return Backend.fail("请先绑定学员");
            }
            String subject = req.get("subjectid", "0");
            String type = subject.length() == 2 && !subject.startsWith("0") ? "科目" + subject.charAt(0) : null;
            List<Map<String, Object>> slots = new ArrayList<>();
            for (Map<String, Object> c : b.find("courses", "teacherId", req.get("teacherId"))) {
                if (date(c).toString().equals(req.get("date"))
                        && (type == null || type.equals(c.get("courseType")))) {
                    slots.add(c);
                }
            }
            if (slots.isEmpty()) {
                return Backend.fail("当天暂无可预约课程");
            }
            slots.sort(Comparator.comparing(c -> Backend.str(c.get("courseTimeSlot"))));
            Map<String, Object> teacher = b.first("teachers", "ID", req.get("teacherId"));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : slots) {
                Map<String, Object> mine = null;
                for (Map<String, Object> a : active(b, c)) {
                    if (stu.get("id").equals(a.get("stuId"))) {
                        mine = a;
                    }
                }
                Map<String, Object> row = Backend.pick(teacher, "TeacherName", "Score", "DriveYear",
                        "Mobilephone", "TechPic");
                row.put("teacherName", row.remove("TeacherName"));
                row.put("score", row.remove("Score"));
                row.put("id", Backend.str(c.get("id")));
                row.put("courseTimeSlot", Backend.str(c.get("courseTimeSlot")));
                row.put("courseType", Backend.str(c.get("courseType")));
                row.put("courseDate", millis(c));
                row.put("Appointment", String.valueOf(active(b, c).size()));
                row.put("appointmentCount", Backend.str(c.get("capacity")));
                row.put("AppointmentInfo", mine == null ? "未预约" : "已预约");
                row.put("appointmentId", mine == null ? "" : Backend.str(mine.get("AppointmentId")));
                data.add(row);
            }
            return Backend.ok("获取成功", data);
        });

        // E12: book one or more slots ("5,8,"), all or none
        b.on("/jpyyService/student/CourseAppointment.do", req -> {
            synchronized (b) {
                Map<String, Object> stu = student(b, req.get("stuId"));
                if (stu == null) {
                    return Backend.fail("请先绑定学员");
                }
                List<Map<String, Object>> slots = new ArrayList<>();
                for (String id : req.get("CourseID", "").split(",")) {
                    if (id.isEmpty()) {
                        continue;
                    }
                    Map<String, Object> c = b.first("courses", "id", id);
                    if (c == null) {
                        return Backend.fail("课程不存在");
                    }
                    if (!LocalDateTime.now().isBefore(start(c))) {
                        return Backend.fail(c.get("courseTimeSlot") + " 课程已开始，不能预约");
                    }
                    List<Map<String, Object>> taken = active(b, c);
                    for (Map<String, Object> a : taken) {
                        if (stu.get("id").equals(a.get("stuId"))) {
                            return Backend.fail(c.get("courseTimeSlot") + " 已预约过该时段");
                        }
                    }
                    if (taken.size() >= Integer.parseInt(Backend.str(c.get("capacity")))) {
                        return Backend.fail(c.get("courseTimeSlot") + " 该时段已约满");
                    }
                    slots.add(c);
                }
                if (slots.isEmpty()) {
                    return Backend.fail("请选择课程");
                }
                for (Map<String, Object> c : slots) {
                    Map<String, Object> a = new ConcurrentHashMap<>();
                    a.put("AppointmentId", b.nextId("appointments", "AppointmentId"));
                    a.put("courseId", Backend.str(c.get("id")));
                    a.put("stuId", Backend.str(stu.get("id")));
                    a.put("state", "booked");
                    a.put("remark", req.get("Remark", ""));
                    b.table("appointments").add(a);
                }
                return Backend.ok("预约成功", null);
            }
        });

        // E13-E15: my lessons not yet held, held but not rated, and done (rated, cancelled, absent)
        b.on("/jpyyService/student/NoCourseHistory.do", req -> lessons(b, req, "upcoming"));
        b.on("/jpyyService/student/waitCourseHistory.do", req -> lessons(b, req, "wait"));
        b.on("/jpyyService/student/finishCourseHistory.do", req -> lessons(b, req, "finish"));

        // E16: one appointment with its slot, coach and rating
        b.on("/jpyyService/details/DetailsClass.do", req -> {
            Map<String, Object> a = b.first("appointments", "AppointmentId", req.get("Id"));
            if (a == null) {
                return Backend.fail("预约不存在");
            }
            Map<String, Object> c = b.first("courses", "id", a.get("courseId"));
            Map<String, Object> t = b.first("teachers", "ID", c.get("teacherId"));
            Map<String, Object> row = Backend.pick(a, "remark", "EvalClass", "VehicleLevel",
                    "CourseLevel", "EvalContent");
            row.putAll(Backend.pick(t, "TeachYear", "TechPic", "Mobilephone"));
            row.put("id", Backend.str(c.get("id")));
            row.put("teacherName", Backend.str(t.get("TeacherName")));
            row.put("score", Backend.str(t.get("Score")));
            row.put("courseTimeSlot", Backend.str(c.get("courseTimeSlot")));
            row.put("courseType", Backend.str(c.get("courseType")));
            row.put("courseDate", millis(c));
            row.put("EvalStatus", status(b, a));
            List<Object> data = new ArrayList<>();
            data.add(row);
            return Backend.ok("获取成功", data);
        });

        // E17: cancel a booked lesson that has not started
        b.on("/jpyyService/student/deleteCourseAppointment.do", req -> {
            synchronized (b) {
                Map<String, Object> a = b.first("appointments", "AppointmentId", req.get("Id"));
                if (a == null || !a.get("stuId").equals(req.get("stuId"))
                        || !"booked".equals(a.get("state"))) {
                    return Backend.fail("预约不存在或已取消");
                }
                if (!LocalDateTime.now().isBefore(start(b.first("courses", "id", a.get("courseId"))))) {
                    return Backend.fail("课程已开始，不能取消");
                }
                a.put("state", "cancelled");
                a.put("cancelRemark", req.get("remark", ""));
                return Backend.ok("取消预约成功", null);
            }
        });

        // E18: rate a held lesson once
        b.on("/jpyyService/curriculum/CurriculumEvaluation.do", req -> {
            synchronized (b) {
                Map<String, Object> a = b.first("appointments", "AppointmentId", req.get("Id"));
                String status = a == null ? "" : status(b, a);
                if (!status.equals("待评价")) {
                    return Backend.fail(status.equals("已评价") ? "该课程已评价" : "该课程尚不能评价");
                }
                for (String f : new String[]{"VehicleLevel", "CourseLevel", "EvalClass"}) {
                    String v = req.get(f, "0");
                    if (!v.matches("[0-5]")) {
                        return Backend.fail("评分有误");
                    }
                    a.put(f, v);
                }
                a.put("EvalContent", req.get("EvalContent", ""));
                a.put("state", "evaluated");
                return Backend.ok("评价成功", null);
            }
        });

        // E19: hours per subject; practice hours are those of held lessons
        b.on("/jpyyService/student/getLearnTime.do", req -> {
            Map<String, Object> stu = student(b, req.get("studentId"));
            if (stu == null) {
                return Backend.fail("请先绑定学员");
            }
            Map<String, Object> lt = learnTime(b, stu);
            Map<String, Object> data = Backend.pick(lt, "Subject1Theory", "SyllabusTime_Theoretical1",
                    "SyllabusTime_Operate2", "SyllabusTime_Operate3", "Subject3Theory",
                    "SyllabusTime_Theoretical4");
            data.put("Subject2Operate", num(heldHours(b, stu, "科目2")));
            data.put("Subject3Operate", num(heldHours(b, stu, "科目3")));
            return Backend.ok("获取成功", data);
        });

        // E20: contract, used and remaining hours, and lessons missed
        b.on("/jpyyService/student/getAppointmentLearnTime.do", req -> {
            Map<String, Object> stu = student(b, req.get("studentId"));
            if (stu == null) {
                return Backend.fail("请先绑定学员");
            }
            String contract = Backend.str(learnTime(b, stu).get("sumHours"));
            double sum = contract == null ? 0 : Double.parseDouble(contract);
            double used = heldHours(b, stu, null);
            int absent = 0;
            for (Map<String, Object> a : b.find("appointments", "stuId", stu.get("id"))) {
                if ("absent".equals(a.get("state"))) {
                    absent++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sumHours", num(sum));
            data.put("usedHours", num(used));
            data.put("restHours", num(Math.max(0, sum - used)));
            data.put("absentNum", String.valueOf(absent));
            return Backend.ok("获取成功", data);
        });
    }

    private static Object lessons(Backend b, Backend.Req req, String which) {
        Map<String, Object> stu = student(b, req.get("studentId"));
        if (stu == null) {
            return Backend.fail("请先绑定学员");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : b.find("appointments", "stuId", stu.get("id"))) {
            String s = status(b, a);
            boolean in = which.equals("upcoming") ? s.equals("未开课")
                    : which.equals("wait") ? s.equals("待评价") : !s.equals("未开课") && !s.equals("待评价");
            if (in) {
                mine.add(a);
            }
        }
        // grouped by day (the lists put a date header over each day), earliest first
        mine.sort(Comparator.comparing(a -> start(b.first("courses", "id", a.get("courseId")))));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> a : mine) {
            Map<String, Object> c = b.first("courses", "id", a.get("courseId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AppointmentId", Backend.str(a.get("AppointmentId")));
            row.put("CourseID", Backend.str(c.get("id")));
            row.put("TeacherName", Backend.str(b.first("teachers", "ID", c.get("teacherId")).get("TeacherName")));
            row.put("courseTimeSlot", Backend.str(c.get("courseTimeSlot")));
            row.put("courseDate", millis(c));
            row.put("courseType", Backend.str(c.get("courseType")));
            row.put("StuType", status(b, a));
            data.add(row);
        }
        return Backend.ok("获取成功", data);
    }

    /** A bound student by id, or null ("0", missing, unknown). */
    private static Map<String, Object> student(Backend b, String id) {
        return id == null || "0".equals(id) ? null : b.first("students", "id", id);
    }

    private static Map<String, Object> learnTime(Backend b, Map<String, Object> stu) {
        Map<String, Object> lt = b.first("learnTimes", "studentId", stu.get("id"));
        return lt == null ? new LinkedHashMap<>() : lt;
    }

    /** Appointments holding a place in a slot (not cancelled). */
    private static List<Map<String, Object>> active(Backend b, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : b.find("appointments", "courseId", c.get("id"))) {
            if (!"cancelled".equals(a.get("state"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The state shown to the student: 未开课, 待评价 (slot ended), 已评价, 已取消, 缺勤. */
    private static String status(Backend b, Map<String, Object> a) {
        switch (Backend.str(a.get("state"))) {
            case "evaluated":
                return "已评价";
            case "cancelled":
                return "已取消";
            case "absent":
                return "缺勤";
            default:
                Map<String, Object> c = b.first("courses", "id", a.get("courseId"));
                return LocalDateTime.now().isBefore(end(c)) ? "未开课" : "待评价";
        }
    }

    /** Hours of the student's held lessons (ended, not cancelled or missed), of one subject or all. */
    private static double heldHours(Backend b, Map<String, Object> stu, String type) {
        double h = 0;
        for (Map<String, Object> a : b.find("appointments", "stuId", stu.get("id"))) {
            String s = status(b, a);
            Map<String, Object> c = b.first("courses", "id", a.get("courseId"));
            if ((s.equals("待评价") || s.equals("已评价")) && (type == null || type.equals(c.get("courseType")))) {
                h += java.time.Duration.between(start(c), end(c)).toMinutes() / 60.0;
            }
        }
        return h;
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static LocalDate date(Map<String, Object> c) {
        return LocalDate.now().plusDays(Long.parseLong(Backend.str(c.get("dayOffset"))));
    }

    /** The day of a slot as epoch milliseconds (local midnight), the form the app reads. */
    private static String millis(Map<String, Object> c) {
        return String.valueOf(date(c).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    private static LocalDateTime start(Map<String, Object> c) {
        return date(c).atTime(LocalTime.parse(Backend.str(c.get("courseTimeSlot")).split("-")[0]));
    }

    private static LocalDateTime end(Map<String, Object> c) {
        return date(c).atTime(LocalTime.parse(Backend.str(c.get("courseTimeSlot")).split("-")[1]));
    }
}
