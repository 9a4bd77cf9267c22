/*
 * Tracks the app's live activities in one synchronized list held by a lazily created singleton, so
 * every tracked screen can be finished in one call. The list holds each activity at most once and
 * never holds null. Callers add an activity when it is created and remove it when it is destroyed.
 * finishAllActivity empties the list first and then finishes what it held.
 */
package com.galnelor.doc.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内 Activity 栈管理（BaseActivity 创建时加入，销毁时移除）
 */
public class ActivityManager {

    private final List<Activity> mActivityList = new ArrayList<>();

    private ActivityManager() {
    }

    private static class ActivityManagerHolder {
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation creates exactly one instance without explicit locking.
         */
        private static final ActivityManager mInstance = new ActivityManager();
    }

    /**
     * 获取单例
     */
    public static ActivityManager getInstance() {
        return ActivityManagerHolder.mInstance;
    }

    /**
     * 添加 Activity
     */
    public synchronized void addActivity(Activity activity) {
        // The contains check keeps each activity in the list once, so a single removeActivity call
        // takes it out completely.
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * 移除 Activity
     */
    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not in the list, or null, leaves the list unchanged.
        mActivityList.remove(activity);
    }

    /**
     * 结束所有 Activity
     * A copy is iterated because a finishing activity may remove itself.
     */
    public synchronized void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivityList);
        // Because the list is emptied before any finish call, removeActivity calls that the
        // finishing activities make later find nothing to remove.
        mActivityList.clear();
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so finish is not requested a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
