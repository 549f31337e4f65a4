package com.yc.jpyy.view.widget;

/**
 * 横向相册控件（SchoolDetailActivity 只声明了该类型的字段，未使用）
 */
public class MyHorizontalScrollView {
}
