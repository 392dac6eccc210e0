/*
 * Tracks an app's own activities as weak references in a singleton stack and finishes them in
 * bulk. It also offers static queries to ActivityManager about running tasks and processes, which
 * do not touch the stack. Callers push each activity themselves, and nothing here pops an entry
 * when its activity ends. Entries leave the stack only when a cleared reference is pruned or a
 * finish method removes them. getTopActivity prunes cleared entries before reading the last one
 * pushed.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    /**
     * Created lazily by push, so it is null until the first push, and every method that reads it
     * checks for that.
     */
    private Stack<WeakReference<Activity>> activities;

    private ActivityStack() {}

    private void removeCleared() {
        if (activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> ref = it.next();
                if (ref.get() == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The JVM creates the instance once, while initialising SingletonHolder on the first call.
     */
    public static ActivityStack getInstance() {
        return ActivityStack.SingletonHolder.INSTANCE;
    }

    public static boolean isPackageRunningInTask(Context context, String packageName) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and returns true at the first whose base activity belongs to
        // packageName.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        if (taskList.size() <= 0) {
            return false;
        } else {
            Iterator iterator = taskList.iterator();

            ActivityManager.RunningTaskInfo task;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                task = (ActivityManager.RunningTaskInfo)iterator.next();
            } while(!task.baseActivity.getPackageName().equals(packageName));

            return true;
        }
    }

    /**
     * For each process named after this package, importance 100 or 200 sets isAppRunning to false
     * and any other value sets it to true; the return inverts it. Example: one matching process at
     * 100 gives true, at 400 gives false, and no matching process gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        boolean isAppRunning = true;
        Iterator iterator = appProcessList.iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo)iterator.next();
            if (appProcess.processName.equals(context.getPackageName())) {
                int state = appProcess.importance;
                // the last matching process decides the result
                if (state == 400 || state != 100 && state != 200) {
                    isAppRunning = true;
                    continue;
                }

                isAppRunning = false;
            }
        }

        return !isAppRunning;
    }

    public static boolean isTopActivity(Context context, String activeActivityName) {
        if (context != null && !TextUtils.isEmpty(activeActivityName)) {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested, and the full class name of its top activity
            // must equal the argument exactly.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0 && activeActivityName.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isTopShortClassNameContains(Context context, String activeActivityShortName) {
        boolean isTop = false;
        if (context != null && !TextUtils.isEmpty(activeActivityShortName)) {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Also only the most recent task, but matched by substring on the short class name, so
            // ".ui.MainActivity" matches "Main".
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            Iterator iterator = runningTaskInfos.iterator();

            while(iterator.hasNext()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo)iterator.next();
                if (runningTaskInfo.topActivity.getShortClassName().contains(activeActivityShortName)) {
                    isTop = true;
                    break;
                }
            }
        }

        return isTop;
    }

    /**
     * Duplicates are allowed; pushing the same activity twice adds two entries.
     */
    public ActivityStack push(Activity activity) {
        if (activities == null) {
            activities = new Stack<WeakReference<Activity>>();
        }
        activities.add(new WeakReference<Activity>(activity));
        return this;
    }

    /**
     * Prunes cleared references first so the last element is normally a living activity; returns
     * null for an empty or never-created stack.
     */
    public Activity getTopActivity() {
        removeCleared();
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.lastElement().get();
    }

    /**
     * Finishes every living activity not already finishing, then empties the stack;
     * finishAllChained does the same and returns this for chaining.
     */
    public void finishAll() {
        if (activities != null) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }

    /**
     * Keeps only activities whose class equals cls exactly; all others are removed and finished,
     * and cleared entries are pruned. Removal goes through the iterator, which is what allows the
     * stack to change during the loop.
     */
    public void finishAllExcept(Class<?> cls) {
        if (activities != null && cls != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity ac = it.next().get();
                if (ac == null) {
                    it.remove();
                    continue;
                }
                if (!ac.getClass().equals(cls)) {
                    it.remove();
                    ac.finish();
                }
            }
        }
    }

    /**
     * Makes one pass over the stack per class given; an exact class match is removed and finished,
     * and subclasses do not match.
     */
    public ActivityStack finishClasses(Class<? extends Activity>... cls) {
        for (Class<? extends Activity> c : cls) {
            if (activities != null && c != null) {
                Iterator<WeakReference<Activity>> it = activities.iterator();
                while (it.hasNext()) {
                    Activity ac = it.next().get();
                    if (ac == null) {
                        it.remove();
                        continue;
                    }
                    if (ac.getClass().equals(c)) {
                        it.remove();
                        ac.finish();
                    }
                }
            }
        }
        return this;
    }

    /**
     * Same exact-class rule as finishClasses, for a single class; finishActivity delegates here.
     */
    public void finishClass(Class<?> cls) {
        if (activities != null && cls != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity ac = it.next().get();
                if (ac == null) {
                    it.remove();
                    continue;
                }
                if (ac.getClass().equals(cls)) {
                    it.remove();
                    ac.finish();
                }
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        finishClass(cls);
    }

    /**
     * Removes cleared entries and every entry for the given activity, then finishes that activity;
     * the other activities stay on the stack and are not finished.
     */
    public ActivityStack finishAllExceptActivity(Activity activity) {
        if (activity != null && activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity ac = it.next().get();
                if (ac == null || ac == activity) {
                    it.remove();
                }
            }
            activity.finish();
        }
        return this;
    }

    public ActivityStack finishAllChained() {
        if (activities != null) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
        return this;
    }

    /**
     * True when the class of any living activity is exactly one of cls; a subclass of a listed
     * class does not count.
     */
    public boolean hasActivityOfClass(Class<? extends Activity>... cls) {
        if (activities != null && cls != null) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                List<Class<? extends Activity>> clsList = Arrays.asList(cls);
                if (activity != null && clsList.contains(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class SingletonHolder {
        public static final ActivityStack INSTANCE = new ActivityStack();
    }
}
