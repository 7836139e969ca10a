package com.netease.epay.sdk.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's own activities, oldest first: each SDK activity pushes itself when created and pops
 * itself when destroyed. The SDK ends a business by finishing them.
 */
public class FrameworkActivityManager {

    /**
     * Picks an activity out of the stack.
     */
    public interface ActivityFilter {
        boolean accept(Activity activity);
    }

    private static volatile FrameworkActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Activity classes that a whole exit leaves open for now.
     */
    private final Set<Class<? extends Activity>> tempKeepActivityClasses = new HashSet<>();

    public static FrameworkActivityManager getInstance() {
        if (instance == null) {
            synchronized (FrameworkActivityManager.class) {
                if (instance == null) {
                    instance = new FrameworkActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * The manager if one was made, else null.
     */
    public static FrameworkActivityManager getRawInstance() {
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest SDK activity that is not finishing, or null.
     */
    public synchronized Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The newest activity that the filter accepts, or null.
     */
    public synchronized Activity findFirstTop(ActivityFilter filter) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (filter.accept(activity)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized int sizeOfActivity(Class<? extends Activity> cls) {
        int size = 0;
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                size++;
            }
        }
        return size;
    }

    /**
     * Finishes the oldest activity that the filter accepts and every activity above it.
     */
    public synchronized void finishFrom(ActivityFilter filter) {
        int from = -1;
        for (int i = 0; i < activities.size(); i++) {
            if (filter.accept(activities.get(i))) {
                from = i;
                break;
            }
        }
        if (from < 0) {
            return;
        }
        List<Activity> top = new ArrayList<>(activities.subList(from, activities.size()));
        activities.removeAll(top);
        for (Activity activity : top) {
            activity.finish();
        }
    }

    /**
     * Finishes every SDK activity except the one given (none with null).
     */
    public synchronized void popAndFinishAllActivityExceptOne(Activity one) {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (activity == one) {
                activities.add(activity);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every SDK activity except those of the classes kept for now.
     */
    public synchronized void popAndFinishAllActivityExceptKeeps() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (tempKeepActivityClasses.contains(activity.getClass())) {
                activities.add(activity);
            } else {
                activity.finish();
            }
        }
    }

    public synchronized void removeAllTempKeepActivityClass() {
        tempKeepActivityClasses.clear();
    }
}
