/*
 * Keeps an app-wide registry of activities through weak references, so being listed does not stop
 * an activity from being garbage collected. put records an activity and drops any earlier entry
 * for it, while onResume remembers the most recently resumed one. Lookup and finish methods match
 * entries by fully qualified class name and skip collected ones. Entries leave the list only
 * through remove, which put also calls. Both the list and resumeActivity are public fields with no
 * locking.
 */
package com.fenvivel.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {

    /**
     * This list may hold references whose activity was collected; every reader skips those, and
     * remove prunes them.
     */
    public List<WeakReference<Activity>> weakReferences = new ArrayList<>();

    //当前页面
    public WeakReference<Activity> resumeActivity = null;

    private ActivityManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and class-initialization locking
     * yields one instance across threads.
     */
    private static final class InstanceHolder {
        static final ActivityManager instance = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 存储 Activity
     */
    public void put(Activity activity) {
        // Re-adding moves the activity to the end of the list, and remove also drops cleared
        // references.
        remove(activity); //如果已经添加过，先移除
        weakReferences.add(new WeakReference<>(activity));
    }

    public void onResume(Activity activity) {
        resumeActivity = new WeakReference<>(activity);
    }

    public void finishTopActivity(){
        // Does nothing when no activity has resumed yet or the last resumed one was collected.
        if(resumeActivity != null){
            Activity activity = resumeActivity.get();
            if(activity != null){
                activity.finish();
            }
        }
    }


    //查找class页面(Activity)
    public Activity findActivityForClass(String className) {
        // Iterating a copy keeps changes to weakReferences during the loop from breaking
        // iteration. The first match in list order wins; null is returned when no live instance
        // exists.
        List<WeakReference<Activity>> tempList = new ArrayList<>(weakReferences);
        for (WeakReference<Activity> reference : tempList) {
            if(reference != null && reference.get() != null) {
                // getName gives the binary name, so a nested class must be passed as Outer$Inner.
                if (reference.get().getClass().getName().equals(className)) {
                    return reference.get();
                }
            }
        }
        return null;
    }

    //finish页面(Activity)
    public void finishClass(String className) {
        List<WeakReference<Activity>> tempList = new ArrayList<>(weakReferences);
        for (WeakReference<Activity> reference : tempList ) {
            if(reference != null && reference.get() != null) {
                if (reference.get().getClass().getName().equals(className)) {
                    // Every live instance of the class is finished, not just the first.
                    reference.get().finish();
                }
            }
        }
    }

    //对页面(Activity)执行返回
    public void onBackPressedClass(String className) {
        List<WeakReference<Activity>> tempList = new ArrayList<>(weakReferences);
        for (WeakReference<Activity> reference : tempList ) {
            if(reference != null && reference.get() != null) {
                if (reference.get().getClass().getName().equals(className)) {
                    reference.get().onBackPressed();
                }
            }
        }
    }

    /**
     * finish 所有的 Activity
     */
    public void finishAllActivity() {
        List<WeakReference<Activity>> tempList = new ArrayList<>(weakReferences);
        for (WeakReference<Activity> reference : tempList ) {
            if(reference != null && reference.get() != null) {
                reference.get().finish();
            }
        }
    }

    public void remove(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = weakReferences.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            if (reference != null) {
                // Cleared references are dropped whatever is passed, so remove(null) only prunes
                // dead entries.
                if (reference.get() == null) {
                    iterator.remove();
                } else if(reference.get() == activity){
                    iterator.remove();
                }
            }
        }
    }
}
