/*
 * Back-press handler that needs two presses within 2000 ms to leave. A first press, or one after
 * the window has lapsed, records the time, posts a BackPressedEvent and shows a toast. A second
 * press inside the window stores the exit time and sends the user to the home screen.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.netease.gl.R;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;

import backpress.BackPressedEvent;

/**
 * 返回键双击退出回调
 */
public class ExitConfirmCallback extends OnBackPressedCallback {

    private final Activity activity;
    private static final int BACK_PRESSED_INTERVAL = 2000;

    /**
     * Static, so all instances share the last-press time and it survives the activity being
     * recreated within the process.
     */
    private static long currentBackPressedTime = 0L;

    public ExitConfirmCallback(Activity activity) {
        super(true);
        this.activity = activity;
    }

    /**
     * Strictly greater: presses at 1000 and 3000 ms are exactly 2000 apart, so the second one
     * exits. A press at 3001 would open a new window instead. The initial 0 makes the first press
     * count as expired.
     */
    public static boolean isExitWindowExpired(long now, long lastBackPressedTime) {
        return now - lastBackPressedTime > BACK_PRESSED_INTERVAL;
    }

    @Override
    public void handleOnBackPressed() {
        long now = System.currentTimeMillis();
        if (isExitWindowExpired(now, currentBackPressedTime)) {
            currentBackPressedTime = now;
            EventBusHelper.post(new BackPressedEvent()); // 二次确认退出
            ToastUtil.show(activity, activity.getString(R.string.main_welcome_activity_re_press_exit));
            return;
        }
        // 记录双击退出的时间
        GlSharePreferencesUtil.putString(activity, "key_last_exit_app", String.valueOf(now));
        // Leaves through the home launcher rather than finishing the activity, so its state is
        // kept.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 回到桌面失败时关闭当前页面
            activity.finish();
        }
    }
}
