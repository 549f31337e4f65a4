/*
 * Keeps one eagerly created, process-wide list of registered activities in insertion order;
 * screens add and remove themselves, and a single call can later finish all of them, or all but
 * those of one class.
 */
package com.yc.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理器
 */
public class ActivityStackManager {
    private static ActivityStackManager mActivityUitl = new ActivityStackManager();
    private Stack<Activity> mList;

    private ActivityStackManager() {
        mList = new Stack<Activity>();
    }

    public static ActivityStackManager Singleton() {
        return mActivityUitl;
    }

    public void addActivity(Activity mActivity) {
        if (mActivity != null) {
            mList.add(mActivity);
        }
    }

    public void removeActivity(Activity mActivity) {
        // The contains check turns removing an activity that was never added, or was already
        // removed, into a no-op.
        if (mActivity != null && mList.contains(mActivity)) {
            mList.remove(mActivity);
        }
    }

    public int getActivitySize() {
        return this.mList.size();
    }

    public void clearActivityStack() {
        mList.clear();
    }

    /**
     * 退出整个APP
     */
    public void exitApplication() {
        for (int i = 0; i < mList.size(); i++) {
            Activity mActivity = mList.get(i);
            if (mActivity != null) {
                removeActivity(mActivity);
                mActivity.finish();
                // 移除后后续元素前移，索引需回退
                i--;
            }
        }
    }

    /**
     * 关闭除 mActivityName 外的所有Activity
     */
    public void finishAllActivity(String mActivityName) {
        for (int i = 0; i < mList.size(); i++) {
            Activity mActivity = mList.get(i);
            // The fully qualified class name is compared, so every instance of that class is kept,
            // while a null or unmatched name finishes everything.
            if (mActivity != null && !mActivity.getClass().getName().equals(mActivityName)) {
                removeActivity(mActivity);
                mActivity.finish();
                // 移除后后续元素前移，索引需回退
                i--;
            }
        }
    }
}
