/*
 * Static helpers that build and start looping view animations and return the running Animator so
 * callers can hold or cancel it. upDownGameCpPP chains a float animation from 0 to 6dp and back,
 * and restarts the set from its end callback. sharkView runs a keyframed rotate-and-scale shake
 * that repeats without limit. sharkVoicePP plays a short oscillation and restarts itself after a 5
 * second delay. Only sharkView uses shared state: the static animatorList, whose earlier entries
 * it cancels before adding the new animator.
 */
package com.netease.gl.ui.gamemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AnimUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final double speed = 1.116;

    /**
     * Shared by every view passed to sharkView, not kept per view.
     */
    public static List<Animator> animatorList = new ArrayList<>();

    /**
     * Moves the view down by 6dp and back, repeating without end.
     */
    public static Animator upDownGameCpPP(View imgLogo) {
        if (PatchProxy.isSupport(new Object[]{imgLogo}, null, changeQuickRedirect, true, 135004, new Class[]{View.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{imgLogo}, null, changeQuickRedirect, true, 135004, new Class[]{View.class}, Animator.class);
        }
        // 6dp is converted with the view's own display density, so the travel is the same physical
        // distance on every screen.
        float[] values = new float[]{0f, (float) DisplayUtil.dip2px(imgLogo.getContext(), 6)};
        String propertyName = Util.d("");
        ObjectAnimator animate = ObjectAnimator.ofFloat(imgLogo, propertyName, values);
        animate.setDuration(1500);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());

        // Reverse leg starts at the same 6dp pixel value and returns to 0 over 1000 ms, so one
        // full cycle lasts 1500 + 1000 = 2500 ms.
        values = new float[]{(float) DisplayUtil.dip2px(imgLogo.getContext(), 6) , 0f};
        ObjectAnimator backAnimate = ObjectAnimator.ofFloat(imgLogo, propertyName, values);
        backAnimate.setDuration(1000);
        backAnimate.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animate, backAnimate);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 135007, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animator}, this, changeQuickRedirect, false, 135007, new Class[]{Animator.class}, Void.TYPE);
                } else {
                    // Restarting the set from its own end callback is what makes the bounce loop;
                    // zero delay keeps the cycles back to back.
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animatorSet;
    }

    /**
     * Shakes and pulses the view in a loop, cancelling any shake started before.
     */
    public static Animator sharkView(View imgLogo) {
        if (PatchProxy.isSupport(new Object[]{imgLogo}, null, changeQuickRedirect, true, 135006, new Class[]{View.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{imgLogo}, null, changeQuickRedirect, true, 135006, new Class[]{View.class}, Animator.class);
        }
        // Cancels and forgets every shake started earlier, whichever view it ran on, so a new call
        // stops the previous shake even on a different view.
        if (CollectionUtil.isNoEmpty(animatorList)) {
            for (Animator animator : animatorList) {
                animator.cancel();
            }
            animatorList.clear();
        }
        // Keyframe fractions are of the 2500 ms duration, so each 0.04 step is 100 ms: rotation
        // swings to +10, -10, +10, -10 degrees while scale dips to 0.9 then rises to 1.1, all
        // within the first 0.2, or 500 ms, after which the view rests unchanged for the remaining
        // 2000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imgLogo,
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.04f, 10f), Keyframe.ofFloat(0.08f, -10f), Keyframe.ofFloat(0.12f, 10f), Keyframe.ofFloat(0.16f, -10f),
                        Keyframe.ofFloat(0.2f, 0f),
                        Keyframe.ofFloat(1f, 0f)
                ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.04f, 0.9f), Keyframe.ofFloat(0.08f, 0.9f), Keyframe.ofFloat(0.12f, 1.1f), Keyframe.ofFloat(0.16f, 1.1f), Keyframe.ofFloat(0.2f, 1f),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.04f, 0.9f), Keyframe.ofFloat(0.08f, 0.9f), Keyframe.ofFloat(0.12f, 1.1f), Keyframe.ofFloat(0.16f, 1.1f), Keyframe.ofFloat(0.2f, 1f),
                        Keyframe.ofFloat(1f, 1f))
        );
        objectAnimator.setDuration(2500);
        // Infinite repeat keeps the shake cycling until it is cancelled, which is also when the
        // end listener runs.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 135009, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 135009, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                // Puts rotation back to upright, since a cancel can stop the keyframes at any
                // angle up to ten degrees.
                imgLogo.setRotation(0);
            }
        });

        objectAnimator.start();

        if (animatorList != null) {
            animatorList.add(objectAnimator);
        }

        return objectAnimator;
    }

    /**
     * Wiggles the view around its bottom pivot, repeating every 5 seconds.
     */
    public static Animator sharkVoicePP(View logoImg) {
        if (PatchProxy.isSupport(new Object[]{logoImg}, null, changeQuickRedirect, true, 135005, new Class[]{View.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{logoImg}, null, changeQuickRedirect, true, 135005, new Class[]{View.class}, Animator.class);
        }

        // Pivot sits 20dp from the left edge at the bottom; if the view has not been laid out yet,
        // getHeight returns 0 and the pivot ends up at the top edge instead.
        logoImg.setPivotX(DisplayUtil.dip2px(logoImg.getContext(), 20));
        logoImg.setPivotY(logoImg.getHeight());
        // Nine values give eight legs across the 900 ms duration, about 112 ms each, alternating
        // between +3 and -3 before settling back at 0.
        float[] values = new float[]{0, 3, -3, 3, -3, 3, -3, 3, 0};
        String propertyName = Util.d("");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(logoImg, propertyName, values);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(900);
        objectAnimator.addListener(new AnimatorListenerAdapter(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 135008, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 135008, new Class[]{Animator.class}, Void.TYPE);
                } else {
                    // Each finished run starts the next one after 5000 ms, so every 900 ms wiggle
                    // after the first is preceded by a 5 second pause, while the first plays at
                    // once.
                    objectAnimator.setStartDelay(5000);
                    objectAnimator.start();
                }
            }
        });
        objectAnimator.start();

        return objectAnimator;
    }
}
