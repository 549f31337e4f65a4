/*
 * Stand-in for the video-lesson part of the app's backend (jpyyService): the lesson videos of a
 * subject split by what the student has studied, the play notes and class-schedule records made
 * when a counted video ends, and the study/video photos taken while it plays (files kept and
 * served under /files/). State: tables videos (seed videos.json), videoPlayNotes (seeded too; a
 * video counts as studied by a student once a play note of status "1" exists), classSchedules,
 * studyPhotos, videoPhotos.
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VideoApi {

    /** Fields of a video that getSubgroupLearnVideo.do answers with (WeiBoBean.DataBean). */
    private static final String[] VIDEO_FIELDS = {"Id", "ImagePath", "Title", "Video_Update", "imgUrl",
            "SubjectId", "studyStatus", "times", "PlayTime"};

    private static final String[] NOTE_FIELDS = {"Id", "videoId", "studentId", "playTime", "status",
            "timeCount", "subType", "endTime", "validCount", "invalidCount", "invalidReason"};

    private static final String[] SCHEDULE_FIELDS = {"studentId", "drivingType", "beginTime", "endTime",
            "realTime", "validActualTime", "invalidActualTime", "invaliTypeName", "driveSchoolId",
            "driveSchoolName", "trainingPrograms", "classId", "stuNum", "inscode", "subjectId"};

    public static void register(Backend b) {
        b.on("/jpyyService/student/getSubgroupLearnVideo.do", req -> {
            String subject = req.get("intSubjectId");
            String group = req.get("stringSubjectId");
            String status = req.get("studyStatus");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> video : b.find("videos", "SubjectId", subject)) {
                if (group != null && !group.isEmpty() && !group.equalsIgnoreCase(Backend.str(video.get("stringSubjectId")))) {
                    continue;
                }
                String studied = studied(b, req.get("studentId"), Backend.str(video.get("Id"))) ? "1" : "0";
                if (status == null || status.isEmpty() || status.equals(studied)) {
                    Map<String, Object> row = Backend.pick(video, VIDEO_FIELDS);
                    row.put("studyStatus", studied);
                    out.add(row);
                }
            }
            return Backend.ok("查询成功", out);
        });

        b.on("/jpyyService/student/addVideoPlayNotes.do", req -> {
            if (b.first("students", "id", req.get("studentId")) == null) {
                return Backend.fail("学员不存在");
            }
            if (b.first("videos", "Id", req.get("videoId")) == null) {
                return Backend.fail("视频不存在");
            }
            b.table("videoPlayNotes").add(fields(req, NOTE_FIELDS));
            return Backend.ok("视频学习记录添加成功", null);
        });

        b.on("/jpyyService/student/addClassSchedule.do", req -> {
            if (b.first("students", "id", req.get("studentId")) == null) {
                return Backend.fail("学员不存在");
            }
            b.table("classSchedules").add(fields(req, SCHEDULE_FIELDS));
            return Backend.ok("学时记录添加成功", null);
        });

        b.on("/jpyyService/uploadinfo/addStudyPhoto.do", req -> {
            if (b.first("students", "stuNum", req.get("stuNum")) == null) {
                return Backend.fail("学员不存在");
            }
            Map<String, Object> row = fields(req, "photoTime", "classId", "stuNum", "eventType");
            row.put("file", keepPhoto(b, req, "studyphoto"));
            b.table("studyPhotos").add(row);
            return Backend.ok("上传成功", null);
        });

        b.on("/jpyyService/uploadinfo/addVideoPhoto.do", req -> {
            if (b.first("students", "id", req.get("studentId")) == null) {
                return Backend.fail("学员不存在");
            }
            Map<String, Object> row = fields(req, "Id", "studentId", "photoTime", "videoId");
            row.put("file", keepPhoto(b, req, "videophoto"));
            b.table("videoPhotos").add(row);
            return Backend.ok("上传成功", null);
        });
    }

    private static boolean studied(Backend b, String studentId, String videoId) {
        for (Map<String, Object> note : b.find("videoPlayNotes", "studentId", studentId)) {
            if (videoId.equals(Backend.str(note.get("videoId"))) && "1".equals(Backend.str(note.get("status")))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> fields(Backend.Req req, String... names) {
        Map<String, Object> row = new ConcurrentHashMap<>();
        for (String n : names) {
            row.put(n, req.get(n, ""));
        }
        return row;
    }

    /** Keeps the photo of the multipart part "file" (or the one file sent) or of the Base64 field image64Base; "" if none. */
    private static String keepPhoto(Backend b, Backend.Req req, String prefix) throws Exception {
        File file = req.files.get("file");
        if (file == null && req.files.size() == 1) {
            file = req.files.values().iterator().next();
        }
        if (file == null && req.get("image64Base") != null) {
            file = File.createTempFile("upload", ".bin", b.dataDir);
            Files.write(file.toPath(), Base64.getMimeDecoder().decode(req.get("image64Base")));
        }
        if (file == null) {
            return "";
        }
        return b.fileUrl(b.keep(file, prefix + "_" + UUID.randomUUID() + ".jpg"));
    }
}
