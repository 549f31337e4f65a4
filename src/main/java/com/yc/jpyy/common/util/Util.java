/*
 * Static helpers that turn numeric or string codes from server data into Chinese display labels
 * for lesson booking, course progress, evaluation, subject and student kind. It also has a
 * payment-note builder, a recursive file deleter and a "1"-means-true check. The methods share no
 * state and each maps its input on its own. Only getPreViewStatusByCourseStatus touches the UI, by
 * recoloring the TextView it is given.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.widget.TextView;

import com.yc.common.utils.EmptyUtil;
import com.yc.jpyy.R;

import java.io.File;
import java.text.DecimalFormat;

public class Util {



    /**
     * Maps 0 to 4 to a booking-status label. Any other value falls to the default and gets the
     * same label as 4, so -1 or 9 display like 4.
     */
    public static String getReviewStatus(int x) {
        String kemu = "";
        switch (x) {
            case 0:
                kemu = "可预约";
                break;

            case 1:
                kemu = "已预约";
                break;

            case 2:
                kemu = "已取消";
                break;

            case 3:
                kemu = "已完成";
                break;

            case 4:
                kemu = "缺勤";
                break;

            default:
                kemu = "缺勤";
                break;
        }
        return kemu;
    }

    /**
     * Parses x as an integer only when it is non-empty, and a non-numeric x throws
     * NumberFormatException. It then picks a course-progress label; an empty x or an unmatched
     * code leaves the empty string. isIllegal is checked after the switch, so a value of 4
     * overrides whatever x produced, label and color alike.
     */
    public static String getPreViewStatusByCourseStatus(int isIllegal, String x, TextView tv_status, Context mContext) {
        String kemu = "";

        if (EmptyUtil.NoEmptyString(x)) {
            switch (Integer.parseInt(x)) {
                case 0:
                    kemu = "未开课";
                    break;

                case 1:
                    kemu = "开课中";
                    break;

                case 2:
                    kemu = "结课了";
                    break;
                case 3:
                    kemu = "可评价";
                    // Code 3 and the isIllegal override are the two paths that recolor tv_status;
                    // every other code leaves its current color as it was.
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.Orange));
                    break;
                default:
                    break;
            }
        }
        // Runs after the switch so this label wins: x = "3" with isIllegal = 4 ends with the same
        // label getReviewStatus gives for 4, shown in red instead of orange.
        if (isIllegal == 4) {
            kemu = "缺勤";
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        return kemu;
    }

    /**
     * Same mapping as getReviewStatus except that 0 and 2 return the empty string, so those states
     * show no text. Unknown codes still share the label of 4.
     */
    public static String getReviewStatuss(int x) {
        String kemu = "";
        switch (x) {
            case 0:

                break;

            case 2:

                break;
            case 1:
                kemu = "已预约";
                break;

            case 3:
                kemu = "已完成";
                break;

            case 4:
                kemu = "缺勤";
                break;

            default:
                kemu = "缺勤";
                break;
        }
        return kemu;
    }

    /**
     * 0 and 1 give the two evaluation labels; anything else, including negatives, returns the
     * empty string.
     */
    public static String getEvalStatus(int x) {
        String kemu = "";

        switch (x) {
            case 0:
                kemu = "未评价";
                break;

            case 1:
                kemu = "已评价";
                break;

            default:
                kemu="";
                break;
        }
        return kemu;
    }

    /**
     * 1 to 4 give the subject label for that number; 0, negatives and anything above 4 return the
     * empty string.
     */
    public static String getCourseType(int x) {
        String kemu = "";
        switch (x) {

            case 1:
                kemu = "科目一";
                break;

            case 2:
                kemu = "科目二";
                break;

            case 3:
                kemu = "科目三";
                break;

            case 4:
                kemu = "科目四";
                break;

            default:
                kemu = "";
        }
        return kemu;
    }

    /**
     * True only for the exact string "1"; null, "01" or " 1" all give false.
     */
    public static boolean isOk(String str) {
        if ("1".equals(str))
            return true;
        else
            return false;
    }

    /**
     * Deletes depth-first: a directory's children are removed before the directory itself, since a
     * non-empty directory can't be deleted. Return values of delete are ignored, so a failed
     * delete leaves the file in place without notice.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // For a directory this runs after its contents are gone. For a plain file it repeats
            // the earlier delete, which then just returns false.
            file.delete();
        }
    }

    /**
     * When course_discount is set, it is multiplied by the number before the first 元 in
     * course_price; "0.8" and "200元" give 160.0 inside the discount text. Non-numeric input throws
     * NumberFormatException. For S_Type 1, 3 or 4, type "3" wraps that text as cash payment, and
     * any other or empty type replaces it with the default-payment label, dropping the discount.
     * Other S_Type values return the discount text alone, or "" when there is no discount.
     */
    public static String getPayPath(String type, int S_Type, String course_discount, String course_price) {
        String chengshi = "";
        if (EmptyUtil.NoEmptyString(course_discount)) {
            double coursePrice1 = Double.parseDouble(course_discount);
            String[] coursePriceStr = course_price.split("元");
            double priceStr1 = Double.parseDouble(coursePriceStr[0]);
            double pending = coursePrice1 * priceStr1;
            // The pattern ".0" always prints one decimal and needs no integer digit, so 160
            // becomes 160.0 and 0.5 becomes .5.
            DecimalFormat df = new DecimalFormat(".0");
            chengshi = "(折扣价" + df.format(pending) + "元)";

        }
        if (1 == S_Type || 3 == S_Type || 4 == S_Type) {
            if (EmptyUtil.NoEmptyString(type)) {
                if ("3".equals(type)) {
                    chengshi = "[现金支付" + chengshi + "]";
                } else {
                    chengshi = "[支付方式：默认]";
                }
            } else {
                chengshi = "[支付方式：默认]";
            }
        }
        return chengshi;
    }

    /**
     * s_Type 1 has a fixed label and s_Type 2 picks by S_IdentityClass 1 or 2. Any other
     * combination, such as 2 with class 3 or s_Type 0, keeps the initial unknown label.
     */
    public static String getStudentType(int s_Type, int S_IdentityClass) {
        String xinxi = "未知";
        switch (s_Type) {
            case 1:
                xinxi = "传统付费学员";
                break;
            case 2:
                switch (S_IdentityClass) {
                    case 1:
                        xinxi = "充值学员(普通)";
                        break;
                    case 2:
                        xinxi = "充值学员(VIP)";
                        break;
                }
                break;
        }
        return xinxi;

    }
}
