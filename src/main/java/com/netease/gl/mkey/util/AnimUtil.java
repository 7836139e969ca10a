package com.netease.gl.mkey.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.netease.xcrash.Util;

import tb.AnimatorSet2;
import tb.ObjectAnimator2;

public class AnimUtil {
  public static void springView(View view) {
    AnimatorSet2 set = new AnimatorSet2();
    set.playTogether(
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { 0, 1.0f }),
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { 0, 1.0f }));
    set.setInterpolator(new DampingInterpolator());
    set.start();
  }

  public static void springView(View view, float alpha, float scale,
                                int repeatTimes) {
    AnimatorSet2 set = new AnimatorSet2();
    set.playTogether(
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }),
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }));
    set.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    set.setDuration(repeatTimes * 300);
    set.start();
  }

  public static void springViewY(View view) {
    springViewY(view, 0, 0.1f, 2);
  }

  public static void springViewY(View view, float alpha, float scale,
                                 int repeatTimes) {
    ObjectAnimator2 anim =
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f });
    anim.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    anim.setDuration(repeatTimes * 300);
    anim.start();
  }

  public static void springView(View view, float alpha, float scale,
                                int repeatTimes, long duration) {
    AnimatorSet2 set = new AnimatorSet2();
    set.playTogether(
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }),
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { alpha, 1.0f }));
    set.setInterpolator(new DampingInterpolator(repeatTimes, scale));
    set.setDuration(duration);
    set.start();
  }

  public static void shakeView(View view) {
    AnimatorSet2 set = new AnimatorSet2();
    String property = Util.decode("");

    set.playSequentially(
        ObjectAnimator2.ofFloat(view, property, new float[] { 0, 10 })
            .setDuration(10),
        ObjectAnimator2.ofFloat(view, property, 10, -15)
            .setDuration(30),
        ObjectAnimator2.ofFloat(view, property, -15, 10)
            .setDuration(50),
        ObjectAnimator2.ofFloat(view, property, 10, -10)
            .setDuration(60),
        ObjectAnimator2.ofFloat(view, property, -10, 0)
            .setDuration(65));

    set.start();
  }

  public static void rotateView(View view, int repeatTimes, int duration) {
    ObjectAnimator2 anim =
        ObjectAnimator2.ofFloat(view, Util.decode(""), new float[] { 0.0f, 360.0f * repeatTimes });
    anim.setDuration(duration);
    anim.start();
  }

  public static void showFloatActionButton(View anchor) {
    AnimatorSet2 set = new AnimatorSet2();
    set.setInterpolator(new AccelerateInterpolator());
    set.playTogether(
        ObjectAnimator2.ofFloat(anchor, Util.decode(""), new float[]{ 0.0f, 1.0f }),
        ObjectAnimator2.ofFloat(anchor, Util.decode(""), new float[]{ 0.0f, 1.0f }));
    set.start();
  }

  public static void hideFloatActionButton(View anchor) {
    AnimatorSet2 set = new AnimatorSet2();
    set.setInterpolator(new DecelerateInterpolator());
    set.playTogether(
        ObjectAnimator2.ofFloat(anchor, Util.decode(""), new float[] { 1.0f, 0.0f }),
        ObjectAnimator2.ofFloat(anchor, Util.decode(""), new float[] { 1.0f, 0.0f }));
    set.start();
  }
}
