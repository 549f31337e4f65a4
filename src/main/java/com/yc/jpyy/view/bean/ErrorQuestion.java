package com.yc.jpyy.view.bean;

/**
 * 错题/收藏题回顾页面的内存中的一行，字段与 ErrorQuestionInfo 相同。
 */
public class ErrorQuestion extends ErrorQuestionInfo {
}
