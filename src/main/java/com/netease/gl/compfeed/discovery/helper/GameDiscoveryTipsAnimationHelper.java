/*
 * Builds property animations for a discovery tip view. The first is a standalone keyframed wiggle
 * that callers start themselves. The second is a scale-in, shake and scale-out sequence that
 * starts at once. Both public methods first ask PatchProxy and return its result instead when it
 * reports the call as supported. The sequence moves the view's pivot between phases through
 * listeners, using the caller's points or setPivotCenter as a fallback, so the pivot is view state
 * that all three phases share.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GameDiscoveryTipsAnimationHelper {
    /**
     * Passed to every static PatchProxy.proxy call in this class; each anonymous listener declares
     * its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an unstarted 2500 ms animator whose keyframes put all motion in the first 20
     * percent. Rotation goes +10, -10, +10, -10 degrees at 100 ms steps, while scale dips to 0.9
     * and then rises to 1.1. Both are back at rest by 500 ms, leaving 2000 ms with no motion.
     */
    public static ObjectAnimator buildSharkAnimator(View view) {
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32553, paramTypes, ObjectAnimator.class);
        if (proxy.isSupported) {
            return (ObjectAnimator) proxy.result;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.ROTATION, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.04f, 10.0f), Keyframe.ofFloat(0.08f, -10.0f), Keyframe.ofFloat(0.12f, 10.0f), Keyframe.ofFloat(0.16f, -10.0f), Keyframe.ofFloat(0.2f, 0.0f), Keyframe.ofFloat(1.0f, 0.0f)}), PropertyValuesHolder.ofKeyframe(View.SCALE_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.04f, 0.9f), Keyframe.ofFloat(0.08f, 0.9f), Keyframe.ofFloat(0.12f, 1.1f), Keyframe.ofFloat(0.16f, 1.1f), Keyframe.ofFloat(0.2f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.04f, 0.9f), Keyframe.ofFloat(0.08f, 0.9f), Keyframe.ofFloat(0.12f, 1.1f), Keyframe.ofFloat(0.16f, 1.1f), Keyframe.ofFloat(0.2f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f)})});
        animator.setDuration(2500L);
        // onAnimationEnd also fires after cancel(), so the rotation reset below also covers a
        // wiggle that is stopped early.
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32557, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    super.onAnimationEnd(animation);
                    // reset the rotation once the shake is over
                    view.setRotation(0.0f);
                }
            }
        });
        return animator;
    }

    /**
     * Puts the pivot at the truncated midpoint, e.g. a 201 x 80 px view gets pivot (100, 40). If
     * either size is not positive, as before layout, both pivot coordinates become 0 instead. A
     * null view leaves the pivot unchanged.
     */
    private static void setPivotCenter(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32552, new Class[]{View.class}, Void.TYPE).isSupported && view != null) {
            try {
                int width = view.getWidth();
                int height = view.getHeight();
                if (width <= 0 || height <= 0) {
                    width = 0;
                    height = 0;
                } else {
                    width = (int) ((((float) width) * 1.0f) / 2.0f);
                    height = (int) ((((float) height) * 1.0f) / 2.0f);
                }
                view.setPivotX((float) width);
                view.setPivotY((float) height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the started sequence so callers can cancel it, or null when view is null or building
     * the animators throws.
     */
    public static Animator startAnimationToView(View view, @Nullable Point scalePivot, @Nullable Point rotationPivot) {
        // Declared outside the try so the started set can be returned after it.
        AnimatorSet sequence;
        ObjectAnimator scaleOut1;
        ObjectAnimator scaleOut2;
        AnimatorSet scaleOutSet;
        final String scaleProperty = Util.d("");
        final String scaleProperty2 = Util.d("");
        final String shakeProperty = Util.d("");
        Class[] paramTypes = {View.class, Point.class, Point.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, scalePivot, rotationPivot}, null, changeQuickRedirect, true, 32551, paramTypes, Animator.class);
        if (proxy.isSupported) {
            return (Animator) proxy.result;
        }
        if (view == null) {
            return null;
        }
        try {
            // The shake set lasts 3700 ms: a 700 ms delay, 1000 ms through the six values, then
            // before() starts the second shake when the first ends, after its own 1000 ms delay.
            // With the two 300 ms scale phases, the whole sequence runs 4300 ms.
            ObjectAnimator firstShake = ObjectAnimator.ofFloat(view, shakeProperty, new float[]{0.0f, 10.0f, -10.0f, 10.0f, -10.0f, 0.0f});
            firstShake.setStartDelay(700);
            firstShake.setDuration(1000);
            ObjectAnimator secondShake = ObjectAnimator.ofFloat(view, shakeProperty, new float[]{0.0f, 10.0f, -10.0f, 10.0f, -10.0f, 0.0f});
            secondShake.setStartDelay(1000);
            secondShake.setDuration(1000);
            AnimatorSet shakeSet = new AnimatorSet();
            shakeSet.play(firstShake).before(secondShake);
            // Scale-in animates the properties named by scaleProperty2 and scaleProperty together
            // from 0 to 1; scale-out below runs the same pair from 1 back to 0.
            ObjectAnimator scaleIn1 = ObjectAnimator.ofFloat(view, scaleProperty2, new float[]{0.0f, 1.0f});
            scaleIn1.setDuration(300);
            ObjectAnimator scaleIn2 = ObjectAnimator.ofFloat(view, scaleProperty, new float[]{0.0f, 1.0f});
            scaleIn2.setDuration(300);
            AnimatorSet scaleInSet = new AnimatorSet();
            scaleInSet.playTogether(new Animator[]{scaleIn1, scaleIn2});
            scaleOut1 = ObjectAnimator.ofFloat(view, scaleProperty2, new float[]{1.0f, 0.0f});
            scaleOut1.setDuration(300);
            scaleOut2 = ObjectAnimator.ofFloat(view, scaleProperty, new float[]{1.0f, 0.0f});
            scaleOut2.setDuration(300);
            scaleOutSet = new AnimatorSet();
            scaleOutSet.playTogether(new Animator[]{scaleOut1, scaleOut2});
            // Set now because scale-in starts immediately and has no listener of its own; with a
            // null scalePivot, scale-in keeps whatever pivot the view already has.
            if (scalePivot != null) {
                view.setPivotX((float) scalePivot.x);
                view.setPivotY((float) scalePivot.y);
            }
            // The shake pivot is applied only when the shake set starts, after scale-in ends:
            // rotationPivot if given, otherwise the view center.
            shakeSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 32555, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationStart(animator);
                        try {
                            if (view != null) {
                                if (rotationPivot != null) {
                                    view.setPivotX((float) rotationPivot.x);
                                    view.setPivotY((float) rotationPivot.y);
                                } else {
                                    GameDiscoveryTipsAnimationHelper.setPivotCenter(view);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Restores the scale pivot before scale-out, because the shake listener may have moved
            // it; with no scalePivot it uses the center, which may differ from the pivot scale-in
            // used.
            scaleOutSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 32556, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationStart(animator);
                        try {
                            if (view != null) {
                                if (scalePivot != null) {
                                    view.setPivotX((float) scalePivot.x);
                                    view.setPivotY((float) scalePivot.y);
                                } else {
                                    GameDiscoveryTipsAnimationHelper.setPivotCenter(view);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            sequence = new AnimatorSet();
            // playSequentially starts each set only after the previous one ends, which is what
            // makes the listener-driven pivot changes fall between phases.
            sequence.playSequentially(new Animator[]{scaleInSet, shakeSet, scaleOutSet});
            sequence.start();
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        return sequence;
    }
}
