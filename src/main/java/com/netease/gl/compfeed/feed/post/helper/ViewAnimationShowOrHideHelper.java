/*
 * Slides a view in or out by animating one float property between the view's current height and 0.
 * The constructor builds a pair of 230 ms animators with a decelerating curve. showOrHide then
 * ends whichever animator is running in the other direction before it starts the requested one. A
 * drag flag is stored alongside the animators for callers, but the animation code here never reads
 * it.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

public class ViewAnimationShowOrHideHelper {

    ObjectAnimator showObjectAnimator;
    ObjectAnimator hideObjectAnimator;

    /**
     * The view must already be laid out. If it is null or its height is 0, both animators stay
     * null and every later showOrHide call does nothing. Building the helper too early therefore
     * disables it silently.
     */
    public ViewAnimationShowOrHideHelper(@NonNull View view, @Nullable Animator.AnimatorListener showAnimatorListener, @Nullable Animator.AnimatorListener hideAnimatorListener) {
        if (view == null || view.getHeight() == 0)
            return;
        String propertyName = Util.d("");
        // Show runs from the full height down to 0, so a view with a height of 120 starts 120
        // units away and settles at its resting position.
        showObjectAnimator = ObjectAnimator.ofFloat(view, propertyName,
                view.getHeight(), 0f);
        showObjectAnimator.setDuration(230);
        showObjectAnimator.setInterpolator(new DecelerateInterpolator());
        if (showAnimatorListener != null) {
            showObjectAnimator.addListener(showAnimatorListener);
        }

        hideObjectAnimator = ObjectAnimator.ofFloat(view, propertyName,
                0f, view.getHeight());
        hideObjectAnimator.setDuration(230);
        hideObjectAnimator.setInterpolator(new DecelerateInterpolator());
        if (hideAnimatorListener != null) {
            hideObjectAnimator.addListener(hideAnimatorListener);
        }
    }

    /**
     * Only callers read or write this flag. It has no effect on the animations.
     */
    public boolean isDragNow() {
        return isDragNow;
    }

    public void setDragNow(boolean dragNow) {
        isDragNow = dragNow;
    }

    private boolean isDragNow = false;


    /**
     * Ending the opposing animator first snaps its property to that animator's end value. For
     * example, hiding while show is still running jumps the property to 0, and hide then animates
     * from 0 up to the height, so the two animators never fight over the property.
     */
    public void showOrHide(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52896, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (showObjectAnimator != null && hideObjectAnimator != null) {
                if (!isShow && showObjectAnimator.isRunning()) {
                    showObjectAnimator.end();
                }

                if (isShow && hideObjectAnimator.isRunning()) {
                    hideObjectAnimator.end();
                }

                if (isShow) {
                    showObjectAnimator.start();
                } else {
                    hideObjectAnimator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-op AnimatorListener, so a caller can subclass it and override only the callbacks it
     * needs.
     */
    public static class SimpleListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
