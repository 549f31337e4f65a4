package com.yc.jpyy.view.bean;

/**
 * 一道收藏题：本机收藏库的一行（DBManager 读写），字段与 ErrorQuestionInfo 相同。
 */
public class CollectQuestionInfo extends ErrorQuestionInfo {
}
