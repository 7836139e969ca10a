/*
 * Static helpers that change the item animator a RecyclerView holds at call time: toggling change
 * animations, zeroing or restoring the four animation durations, or zeroing them only for a
 * DefaultItemAnimator. An animator installed after one of these calls keeps its own settings.
 */
package com.netease.gl.glbase.ui.rv;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {
    public static void changeItemAnimation(RecyclerView recyclerView, boolean enable) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // The instanceof check makes this a no-op when no animator is set (null) or when the
        // animator is not a SimpleItemAnimator.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(enable);
        }
    }

    public static void closeAnimator(RecyclerView recyclerView){
        // There is no null or type check here, so a RecyclerView without an animator throws
        // NullPointerException, and a non-SimpleItemAnimator throws ClassCastException at the
        // final cast.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public static void openAnimator(RecyclerView recyclerView){
        // Adds and removes get 120 ms, and changes and moves get 250 ms, the same as
        // RecyclerView.ItemAnimator's own defaults.
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(120);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    public static void disableDefaultAnimations(RecyclerView recyclerView){
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Same settings as closeAnimator, but skipped without error for a null or non-Default
        // animator.
        if(animator instanceof DefaultItemAnimator){
            ((DefaultItemAnimator)animator).setAddDuration(0);
            ((DefaultItemAnimator)animator).setChangeDuration(0);
            ((DefaultItemAnimator)animator).setMoveDuration(0);
            ((DefaultItemAnimator)animator).setRemoveDuration(0);
            ((DefaultItemAnimator)animator).setSupportsChangeAnimations(false);
        }
    }
}
