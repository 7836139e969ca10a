package com.netease.permission;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.permission.core.RxPermissions;

/**
 * Where screens get their {@link RxPermissions}: from an activity, a fragment or any context whose
 * chain leads to a {@link FragmentActivity}; a context with none gives {@code null}.
 */
public class GLPermissionManager {

    private static final GLPermissionManager INSTANCE = new GLPermissionManager();

    public static GLPermissionManager get() {
        return INSTANCE;
    }

    public static GLPermissionManager getInstance() {
        return INSTANCE;
    }

    public RxPermissions inject(Context context) {
        FragmentActivity activity = findActivity(context);
        return activity == null ? null : new RxPermissions(activity);
    }

    public RxPermissions inject(FragmentActivity activity) {
        return activity == null ? null : new RxPermissions(activity);
    }

    public RxPermissions inject(Fragment fragment) {
        return fragment == null || fragment.getContext() == null ? null : new RxPermissions(fragment);
    }

    public RxPermissions with(Fragment fragment) {
        return inject(fragment);
    }

    public RxPermissions with(FragmentActivity activity) {
        return inject(activity);
    }

    public RxPermissions getRxPermissions(Context context) {
        return inject(context);
    }

    public RxPermissions createRxPermissions(Context context) {
        return inject(context);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** The answer in its plainest form. */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** The answer as an event code. */
    public abstract static class GLPermissionListener {
        public static final int EVENT_GRANTED = 3;
        public static final int EVENT_DENIED = 4;

        public abstract void onEventInUI(int event);
    }
}
