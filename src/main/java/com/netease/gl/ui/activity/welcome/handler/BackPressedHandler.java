/*
 * Implements press-back-twice-to-exit. A first back press, or any press more than 2000 ms after
 * the last one, posts a feed refresh event and shows a toast. A second press within that window
 * stores the current time in shared preferences and starts an intent in a new task. If that start
 * throws, the activity is finished instead.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.event.BackRefreshFeedEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.xcrash.Util;

public class BackPressedHandler extends OnBackPressedCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static, so every instance shares it; it starts at 0, which means the very first press takes
   * the toast branch.
   */
  private static long currentBackPressedTime;
  /**
   * The back pressed interval.
   */
  private final static int BACK_PRESSED_INTERVAL = 2000;

  private final Activity activity;

  public BackPressedHandler(Activity activity) {
    // Passing true creates the callback enabled, so it intercepts back presses as soon as it is
    // added to a dispatcher.
    super(true);
    this.activity = activity;
  }

  @Override
  public void handleOnBackPressed() {
    // When PatchProxy reports the call as supported, the method returns here and the logic below
    // is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133229, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Example: if the last press was at t=10000, a press at t=11500 (1500 ms later) exits, while
    // one at t=12500 (2500 ms later) resets the timer and toasts again.
    if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
      currentBackPressedTime = System.currentTimeMillis();
      EventbusUtil.post(new BackRefreshFeedEvent());
      ToastUtil.showToast(activity, activity.getString(R.string.main_welcome_activity_re_press_exit));
      return;
    } else {
      // The timestamp is written before the intent is started, so it is stored even if
      // startActivity fails.
      GlSharePreferencesUtil.putString(activity, Util.d(""), String.valueOf(System.currentTimeMillis()));
      try {
        Intent intent = new Intent(Util.d(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Util.d(""));
        activity.startActivity(intent);
      } catch (Exception e) {
        // Finishing the activity here keeps the second press an exit even when the intent cannot
        // be started.
        e.printStackTrace();
        activity.finish();
      }
    }

  }
}
