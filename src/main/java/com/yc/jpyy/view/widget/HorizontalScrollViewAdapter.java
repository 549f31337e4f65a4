package com.yc.jpyy.view.widget;

/**
 * 横向相册适配器（SchoolDetailActivity 只声明了该类型的字段，未使用）
 */
public class HorizontalScrollViewAdapter {
}
