/*
 * Touch feedback and layout helpers for views. setClickAnim installs a listener that runs
 * animClickDown on press, animating two properties from 1 to 0.9 over 100 ms. On release, cancel
 * or outside it runs animClickUp, animating them back to 1 over 900 ms with a DampingInterpolator.
 * setListViewHeightBasedOnItems sizes a ListView to fit every item, and dp2px converts
 * density-independent units to pixels.
 */
package com.netease.gl.mkey.util;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;
import android.widget.ListView;

import com.netease.xcrash.Util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class UiUtil {

  public static void animClickDown(View v) {
    AnimatorSet set2 = new AnimatorSet();
    // Both animators share one AnimatorSet, so they start together with the same duration and
    // interpolator.
    set2.playTogether(new Animator[]{
        ObjectAnimator.ofFloat(v, Util.decode(""), new float[]{1f, 0.9f}),
        ObjectAnimator.ofFloat(v, Util.decode(""), new float[]{1f, 0.9f})
    });
    set2.setDuration(100);
    set2.setInterpolator(new DecelerateInterpolator());
    set2.start();
  }

  public static void animClickUp(View v) {
    AnimatorSet set2 = new AnimatorSet();
    set2.playTogether(new Animator[]{
        ObjectAnimator.ofFloat(v, Util.decode(""), new float[]{0.9f, 1f}),
        ObjectAnimator.ofFloat(v, Util.decode(""), new float[]{0.9f, 1f})
    });
    set2.setDuration(900);
    // The longer 900 ms duration leaves room for the damping interpolator to settle.
    set2.setInterpolator(new DampingInterpolator(3, 0.3f));
    set2.start();
  }

  public static void setClickAnim(View v) {
    v.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN: {
            animClickDown(v);
            break;
          }
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_OUTSIDE:
          case MotionEvent.ACTION_UP: {
            animClickUp(v);
            break;
          }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // receives it.
        return false;
      }
    });
  }

  /**
   * Sets the list's height to the sum of measured item heights plus dividers, e.g. three 40 px
   * items with 2 px dividers give 120 + 2 × 2 = 124 px.
   */
  public static void setListViewHeightBasedOnItems(ListView listView) {

    // Get list adapter of the listView.
    Adapter listAdapter = listView.getAdapter();

    // Check if the adapter is null
    if (listAdapter == null) return;

    int itemCount = listAdapter.getCount();

    // Set the initial height to zero
    int totalHeight = 0;

    // Set the width according to the listView
    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

    View listItem = null;
    // Looping through all the items to get the height
    for (int i = 0; i < itemCount; i++) {
      // The previous item view is passed back as convertView, so the adapter may reuse one view
      // for measuring every row.
      listItem = listAdapter.getView(i, listItem, listView);

      // Give the first item layout params with the measured width
      if (i == 0) {
        listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      // Measuring the listItem for the width and height
      listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
      totalHeight += listItem.getMeasuredHeight();
    }

    // Setting properties to the listView
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Math.max keeps the divider count at zero for an empty adapter, giving a height of 0 instead
    // of a negative value.
    params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    listView.setLayoutParams(params);
  }

  public static int dp2px(float dp) {
    Resources r = Resources.getSystem();
    // Uses system display metrics, not the app's; e.g. 480 dpi and 10 dp give 480 / 160 × 10 = 30
    // px, and the int cast truncates fractions.
    float px = r.getDisplayMetrics().densityDpi / 160f * dp;
    return (int) px;
  }
}
