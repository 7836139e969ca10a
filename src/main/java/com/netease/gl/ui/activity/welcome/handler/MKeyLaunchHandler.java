/*
 * Decides whether a launch opens the MKey main page instead of the usual flow. Only launcher or
 * post-install starts qualify, and only when the MKey start-up helper reports it is needed. On a
 * match it starts the page with SINGLE_TOP|CLEAR_TOP and the from-launcher flag, then returns true
 * so the caller skips its own start.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.app.Activity;
import android.content.Intent;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.ActivityUtils;

import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;

/**
 * MKey 启动拦截：桌面启动或安装后首次打开时，按需拉起 MKey 页面
 */
public class MKeyLaunchHandler {

    public boolean tryStartMkeyLauncher(Activity activity, ActivityUtils.StartType startType) {
        if ((startType == ActivityUtils.StartType.LAUNCHER_OPEN || startType == ActivityUtils.StartType.INSTALL_AFTER_OPEN)
                && Sdks.compMKeySdk.mkeyStartUpHelper().isNeedLauncherMkey(activity)) {
            MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setFromLauncher(true);
            Sdks.compMKeySdk.getMkeyMainPageHelper().start(builder);
            return true;
        }
        return false;
    }
}
