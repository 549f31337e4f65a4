/*
 * Shared constants: face-presence flags 0 and 1, a 30000 ms (30 second) timeout, and string codes
 * for liveness actions and outcomes. The action and result codes are strings holding numbers, so
 * they are compared as text, not as ints.
 */
package com.ralvovan;

public final class Constants {

    public static final int NO_FACE = 0; // 无人脸
    public static final int HAVE_FACE = 1; // 有人脸

    public static final long TIME_OUT_DELAY_MS = 30000;

    public static final String ZHISHI="A";//指示动作
    public static final String BLINK = "1";  //眨眼动作
    public static final String MOUTH = "2";  //张嘴动作
    public static final String YAW_LEFT = "3"; //左转动作
    public static final String YAW_RIGHT = "4"; //右转动作
    public static final String PITCH_UP = "5";  //抬头动作
    public static final String PITCH_DOWN = "6";  //低头动作
    public static final String YAW = "7"; //左右摇头动作
    public static final String PITCH = "8"; //上下点头动作
    public static final String END = "10"; //认证结束
    public static final String MOVE_CLOSER="11";//向前/向后移动成功
    public static final String MOVE_FURTHER="12";//向后/向前移动成功
    public static final String SUCCESS = "100";    //认证成功
    public static final String NO_ACTION = "-1";  //没有动作
    public static final String NO_CHECK = "-2";  //不检测

}
