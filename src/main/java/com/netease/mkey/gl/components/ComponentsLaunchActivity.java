/*
 * Acts as a short-lived trampoline for taps on the persistent notification. Each launch reads its
 * intent action in onPostResume and forwards to the welcome activity or to the router, adding
 * extras that depend on the action, and then finishes itself whatever the action was. Before
 * forwarding to the welcome activity, isExistActivity checks whether that activity already roots a
 * running task, so the forward can reuse that task instead of stacking a new copy. Creation and
 * destruction are only logged.
 */
package com.netease.mkey.gl.components;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.gl.MkeyMainPageHelper;

import java.util.List;

public class ComponentsLaunchActivity extends Activity {
    public static final String ACTION_MESSAGE = "components.ComponentsLaunchActivity.ACTION_MESSAGE";
    public static final String ACTION_SCAN = "components.ComponentsLaunchActivity.ACTION_SCAN";
    public static final String ACTION_POST_TEXT = "components.ComponentsLaunchActivity.ACTION_POST_TEXT";
    public static final String ACTION_MKEY = "components.ComponentsLaunchActivity.ACTION_MKEY";

    /**
     * Resolves the class to a component and returns true only when one of at most 10 running tasks
     * has that component as its base activity; an unresolvable class or no match gives false.
     */
    private boolean isExistActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiskLogUtil.page("activity: " + this.getClass().getSimpleName() + " onCreate()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DiskLogUtil.page("activity: " + this.getClass().getSimpleName() + " onDestroy()");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Dispatch runs in onPostResume rather than onCreate, and finish() follows
        // unconditionally, so each instance handles exactly one action.
        String action = getIntent().getAction();
        if (TextUtils.equals(ACTION_SCAN, action)) {
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_bulletinboard_qrcode");
            Intent intent = new Intent(this, MKeyRouter.router.getWelcomeActivityClass());
            // When the welcome activity already roots a task, CLEAR_TOP with SINGLE_TOP brings
            // that instance forward and hands it this intent, instead of starting a fresh copy
            // above the existing stack.
            if (isExistActivity(MKeyRouter.router.getWelcomeActivityClass())) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // The forwarded intent carries its own action string and a visitLocation extra, which
            // set it apart from the message and key forwards below.
            intent.putExtra("visitLocation", "5");
            intent.setAction("scanAction");
            startActivity(intent);
        } else if (TextUtils.equals(ACTION_MESSAGE, action)) {
            Intent intent = new Intent(this, MKeyRouter.router.getWelcomeActivityClass());
            if (isExistActivity(MKeyRouter.router.getWelcomeActivityClass())) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            intent.putExtra("home_tab_index", "channel#0");
            startActivity(intent);
        } else if (TextUtils.equals(ACTION_POST_TEXT, action)) {
            MKeyRouter.router.componentLaunchPostActivity(this);
        } else if (TextUtils.equals(ACTION_MKEY, action)) {
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_bulletinboard_password");
            Intent intent = new Intent(this, MKeyRouter.router.getWelcomeActivityClass());
            if (isExistActivity(MKeyRouter.router.getWelcomeActivityClass())) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // Passes the key page class as a redirect target together with isFromEnter; these
            // extras are all that separate this forward from the plain message forward.
            intent.putExtra("redirect_activity", MkeyMainPageHelper.INSTANCE.getActivityClass());
            intent.putExtra("isFromEnter", true);
            startActivity(intent);
        }
        // Always reached, so an unknown or null action just closes the trampoline without
        // launching anything.
        finish();
    }
}
