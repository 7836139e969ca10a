package com.netease.ps.unisharer;

import android.graphics.drawable.Drawable;

/**
 * One place to share to (an app, or a scene of an app): what the chooser shows and what share() does.
 */
public abstract class ShareTarget {
    /**
     * Internal sharers get 1.0, targets found by intent keep 0.
     */
    public float weight;

    public abstract Drawable getIcon();

    /**
     * A stable key of the target; the access times of the chooser are kept under it.
     */
    public abstract String getIdentifier();

    public abstract String getName();

    public abstract void share();
}
