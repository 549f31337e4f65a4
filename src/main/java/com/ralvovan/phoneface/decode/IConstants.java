package com.ralvovan.phoneface.decode;

/**
 * 人脸采集处理类的共同标记接口
 */
public interface IConstants {
}
