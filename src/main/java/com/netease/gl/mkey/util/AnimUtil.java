/*
 * Builds property animations on a View and starts them at once; each call makes a fresh
 * AnimatorSet or ObjectAnimator and keeps no reference to it, so callers cannot cancel or chain it
 * afterwards. Property names come from Util.decode on every call. The spring methods run two
 * properties together from a start value to 1.0 through a DampingInterpolator. The other methods
 * shake or rotate one property, or move two properties between 0 and 1.
 */
package com.netease.gl.mkey.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.netease.xcrash.Util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class AnimUtil {
  /**
   * No duration is set, so the set runs at the default animator duration while both properties go
   * from 0 to 1.
   */
  public static void springView(View view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { 0, 1.0f }),
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { 0, 1.0f }));
    set.setInterpolator(new DampingInterpolator());
    set.start();
  }

  public static void springView(View view, float alpha, float scale,
                                int repeatTimes) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }),
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }));
    set.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    // Duration grows with the repeat count: repeatTimes 2 gives 600 ms. A negative count gives a
    // negative duration, which AnimatorSet.setDuration rejects with an IllegalArgumentException.
    set.setDuration(repeatTimes * 300);
    set.start();
  }

  public static void springViewY(View view) {
    // Uses a start value of 0, scale 0.1 and 2 repeats, so the animation lasts 600 ms.
    springViewY(view, 0, 0.1f, 2);
  }

  public static void springViewY(View view, float alpha, float scale,
                                 int repeatTimes) {
    // Animates only one property, where springView animates two.
    ObjectAnimator anim =
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f });
    anim.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    anim.setDuration(repeatTimes * 300);
    anim.start();
  }

  public static void springView(View view, float alpha, float scale,
                                int repeatTimes, long duration) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }),
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }));
    set.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    // The duration is given by the caller here, so it does not depend on repeatTimes.
    set.setDuration(duration);
    set.start();
  }

  public static void shakeView(View view) {
    AnimatorSet set = new AnimatorSet();
    String property = Util.decode("");

    // The five segments run in order from 0 to 10, -15, 10, -10 and back to 0, for 215 ms in
    // total. Each segment starts where the last one ended, so the view never jumps and finishes at
    // rest.
    set.playSequentially(
        ObjectAnimator.ofFloat(view, property, new float[] { 0, 10 })
            .setDuration(10),
        ObjectAnimator.ofFloat(view, property, 10, -15)
            .setDuration(30),
        ObjectAnimator.ofFloat(view, property, -15, 10)
            .setDuration(50),
        ObjectAnimator.ofFloat(view, property, 10, -10)
            .setDuration(60),
        ObjectAnimator.ofFloat(view, property, -10, 0)
            .setDuration(65));

    set.start();
  }

  public static void rotateView(View view, int repeatTimes, int duration) {
    ObjectAnimator anim =
        ObjectAnimator.ofFloat(view, Util.decode(""), new float[] { 0.0f, 360.0f * repeatTimes });
    anim.setDuration(duration);
    anim.start();
  }

  public static void showFloatActionButton(View anchor) {
    AnimatorSet set = new AnimatorSet();
    // An interpolator set on the AnimatorSet is applied to both child animators.
    set.setInterpolator(new AccelerateInterpolator());
    set.playTogether(
        ObjectAnimator.ofFloat(anchor, Util.decode(""), new float[]{ 0.0f, 1.0f }),
        ObjectAnimator.ofFloat(anchor, Util.decode(""), new float[]{ 0.0f, 1.0f }));
    set.start();
  }

  public static void hideFloatActionButton(View anchor) {
    AnimatorSet set = new AnimatorSet();
    // Mirrors showFloatActionButton: both properties go from 1 to 0 with decelerating easing.
    set.setInterpolator(new DecelerateInterpolator());
    set.playTogether(
        ObjectAnimator.ofFloat(anchor, Util.decode(""), new float[] { 1.0f, 0.0f }),
        ObjectAnimator.ofFloat(anchor, Util.decode(""), new float[] { 1.0f, 0.0f }));
    set.start();
  }
}
