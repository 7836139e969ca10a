/*
 * Decides at startup whether to send the user to the mkey main page instead of the normal flow.
 * Each overload goes on only for launcher or after-install start types, and only when the mkey
 * startup helper says it is needed. It then starts the page with a single-top, clear-top intent
 * marked as coming from the launcher. The two WelcomeActivity overloads also call notifyShowAdDone
 * on the activity. The Activity overload instead returns whether it redirected and leaves any
 * follow-up to the caller.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;

public class MKeyHookHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void tryHookIntentForMKey(WelcomeActivity activity, Intent nowIntent) {
        // When PatchProxy reports the call as supported, the method returns here and nothing below
        // runs.
        if (PatchProxy.proxy(new Object[]{activity, nowIntent}, this, changeQuickRedirect, false, 133302, new Class[]{WelcomeActivity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Parses the start type from the incoming intent, then applies the same rule as the
        // overload that takes a start type directly.
        ActivityUtils.StartType startType = ActivityUtils.parseStartType(nowIntent);
        // Any other start type leaves the normal welcome flow untouched.
        if (startType == ActivityUtils.StartType.LAUNCHER_OPEN || startType == ActivityUtils.StartType.INSTALL_AFTER_OPEN) {
            if (Sdks.compMKeySdk.mkeyStartUpHelper().isNeedLauncherMkey(activity)) {
                // SINGLE_TOP with CLEAR_TOP reuses an existing mkey page instance and closes
                // activities above it, rather than stacking a new copy.
                MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFromLauncher(true);
                Sdks.compMKeySdk.getMkeyMainPageHelper().start(builder);
                // Tells the welcome activity that the ad step is done once the mkey page has been
                // started.
                activity.notifyShowAdDone();
            }
        }
    }

    /**
     * Same check as the intent overload, for callers that have already parsed the start type.
     */
    public void tryHookIntentForMKey(WelcomeActivity activity, ActivityUtils.StartType startType) {
        if (PatchProxy.proxy(new Object[]{activity, startType}, this, changeQuickRedirect, false, 133303, new Class[]{WelcomeActivity.class, ActivityUtils.StartType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (startType == ActivityUtils.StartType.LAUNCHER_OPEN || startType == ActivityUtils.StartType.INSTALL_AFTER_OPEN) {
            if (Sdks.compMKeySdk.mkeyStartUpHelper().isNeedLauncherMkey(activity)) {
                MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFromLauncher(true);
                Sdks.compMKeySdk.getMkeyMainPageHelper().start(builder);
                activity.notifyShowAdDone();
            }
        }
    }

    public boolean tryHookIntentForMKey(Activity activity, ActivityUtils.StartType startType) {
        // Unlike the void overloads, the patched path here must hand back the patch's Boolean
        // result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, startType}, this, changeQuickRedirect, false, 133304, new Class[]{Activity.class, ActivityUtils.StartType.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (startType == ActivityUtils.StartType.LAUNCHER_OPEN || startType == ActivityUtils.StartType.INSTALL_AFTER_OPEN) {
            if (Sdks.compMKeySdk.mkeyStartUpHelper().isNeedLauncherMkey(activity)) {
                MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .setFromLauncher(true);
                Sdks.compMKeySdk.getMkeyMainPageHelper().start(builder);
                // Returns true only after starting the page; notifyShowAdDone is not called,
                // because a plain Activity has no such method.
                return true;
            }
        }
        // False tells the caller to continue its normal startup.
        return false;
    }
}
