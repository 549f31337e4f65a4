package com.yc.jpyy.common.util;

/**
 * Listener entry types: VideoView is 0 and XUESHI is 1, so a new type needs a new value.
 */
public interface Constants
{

    /*--
     * start 监听入口类型 
     */
    //录像
    public static final int VideoView = 0;

    //学时广播监听
    public static final int XUESHI = 1;

}
