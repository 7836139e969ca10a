package com.netease.gl.glbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;

import java.io.Serializable;
import java.util.Set;

/** The activity behind a context, the screen orientation, and how the app was started. */
public final class ActivityUtils {

    public static final String EXTRA_START_TYPE = "extra_start_type";

    /** How the launcher screen was reached. */
    public enum StartType implements Serializable {
        /** From the home screen's icon. */
        LAUNCHER_OPEN,
        /** From the installer's "open" right after install (a main intent with no launcher category). */
        INSTALL_AFTER_OPEN,
        /** A link, a notification or another app. */
        OTHER_OPEN
    }

    private ActivityUtils() {
    }

    /** The activity that the context is or wraps, or null. */
    public static Activity scanForActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return scanForActivity(context);
    }

    public static Activity tryConvertToActivity(Context context) {
        return scanForActivity(context);
    }

    public static boolean isPortrait(Context context) {
        return context == null
                || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** How the intent started the app, read from the intent itself. */
    public static StartType getStartType(Intent intent) {
        if (intent == null || !Intent.ACTION_MAIN.equals(intent.getAction()) || intent.getData() != null) {
            return StartType.OTHER_OPEN;
        }
        Set<String> categories = intent.getCategories();
        if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return StartType.LAUNCHER_OPEN;
        }
        return categories == null || categories.isEmpty() ? StartType.INSTALL_AFTER_OPEN : StartType.OTHER_OPEN;
    }

    /** The start type that an earlier screen handed on in {@link #EXTRA_START_TYPE}, else the intent's own. */
    public static StartType parseStartType(Intent intent) {
        if (intent != null) {
            Serializable handed = intent.getSerializableExtra(EXTRA_START_TYPE);
            if (handed instanceof StartType) {
                return (StartType) handed;
            }
        }
        return getStartType(intent);
    }

    /** Whether the intent brings the running app back from the background (its task brought to front). */
    public static boolean isStartForBackGround(Intent intent) {
        return intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    }

    public static Activity unwrap(Context context) {
        return scanForActivity(context);
    }
}
