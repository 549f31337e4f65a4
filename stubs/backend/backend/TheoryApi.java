/*
 * Stand-in for the theory-question part of the app's backend (jpyyService/questionlist): the
 * question bank of subject one (subjectid "1") and subject four ("3") and its categories for
 * special practice. Read-only state from seed/theory.json: tables theoryCategories
 * (subjectid, secondid, secondname, secondmark), theoryQuestions (Id, subjectid, secondmark,
 * drivetype, type, QuestionsName, ImagePath) and theoryItems (id, QuestionId, QuestionItem,
 * IsAnswer "1" for the right option).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TheoryApi {

    public static void register(Backend b) {
        b.on("/jpyyService/questionlist/getSecondConfigInfo.do", req -> {
            String subject = req.get("subjectid");
            if (subject == null || subject.isEmpty()) {
                return Backend.fail("科目不能为空");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : b.find("theoryCategories", "subjectid", subject)) {
                out.add(Backend.pick(row, "secondid", "secondname", "secondmark"));
            }
            return Backend.ok("查询成功", out);
        });

        // studytype "1" sequential practice and "3" mock exam: every question of the subject;
        // "2" special practice: only the category named by parmtype (all when it is empty).
        b.on("/jpyyService/questionlist/GetquestionListInfo.do", req -> {
            String subject = req.get("subjectid");
            if (subject == null || subject.isEmpty()) {
                return Backend.fail("科目不能为空");
            }
            String category = "2".equals(req.get("studytype")) ? req.get("parmtype", "") : "";
            String drivetype = req.get("drivetype", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : b.find("theoryQuestions", "subjectid", subject)) {
                if (!category.isEmpty() && !category.equals(Backend.str(q.get("secondmark")))) {
                    continue;
                }
                if (!drivetype.isEmpty() && !drivetype.equals(Backend.str(q.get("drivetype")))) {
                    continue;
                }
                Map<String, Object> row = Backend.pick(q, "Id", "type", "QuestionsName", "ImagePath");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : b.find("theoryItems", "QuestionId", q.get("Id"))) {
                    items.add(Backend.pick(item, "id", "QuestionItem", "QuestionId", "IsAnswer"));
                }
                row.put("questionitems", items);
                out.add(row);
            }
            return Backend.ok("查询成功", out);
        });
    }
}
