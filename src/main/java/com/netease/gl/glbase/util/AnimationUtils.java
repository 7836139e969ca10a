/*
 * Holds shared interpolator instances and builds one ObjectAnimator that animates three float
 * properties of a view together, using the decelerate interpolator.
 */
package com.netease.gl.glbase.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * 简化Animation使用
 *
 */
public class AnimationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A linear interpolator.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * A decelerate interpolator.
     */
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * A accelerate interpolator.
     */
    public static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * A accelerate then decelerate interpolator.
     */
    public static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * A anticipate overshoot interpolator.
     */
    public static final Interpolator ANTICIPATE_OVERSHOOT_INTERPOLATOR = new AnticipateOvershootInterpolator();

    /**
     * A overshoot interpolator.
     */
    public static final Interpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    /**
     * Returns an animator that has not been started, so the caller must start it. When the
     * PatchProxy hook reports the call as supported, the hook's animator is returned instead.
     */
    public static ObjectAnimator createAnimator(View target,float from1,float to1,float from2,float to2,long duration){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(from1), new Float(to1), new Float(from2), new Float(to2), new Long(duration)}, null, changeQuickRedirect, true, 74374, new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Long.TYPE}, ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator) result.result;
        }
        // The first two holders both run from from1 to to1, so those two properties move in step;
        // only the third uses from2 and to2. For example, with from1 0, to1 1, from2 100, to2 0
        // and a duration of 300 ms, the first two properties go from 0 to 1 while the third falls
        // from 100 to 0.
        PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{from1, to1});
        PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{from1, to1});
        PropertyValuesHolder thirdHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{from2, to2});
        // All three holders target the same view and share one duration and one interpolator, so
        // they start and end together.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, firstHolder,secondHolder,thirdHolder);
        animator.setDuration(duration);
        // With decelerate, most of the change happens early: the values move fast at first and
        // slow to a stop at the end of the duration.
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        return animator;
    }
}
