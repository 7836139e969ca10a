/*
 * Broadcast receiver that opens the avatar crop screen through the media SDK, dropping broadcasts
 * that follow the previous one by less than 500 ms.
 */
package com.netease.gl.app;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;

public class CropMessageRouterReceiver extends BaseBroadcastReceiver {
    public static final String CROP_ACTION = "com.netease.gl.CropAvator";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared across instances of this receiver and separate from the comic crop receiver's window.
     */
    private static long lastReceiveTime = 0;
    private static final int SPACE_TIME = 500;

    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 153, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);
        long currentTime = System.currentTimeMillis();
        boolean shouldStart;
        // A gap of exactly 500 ms is allowed; 499 ms is not.
        if (currentTime - lastReceiveTime >= 500) {
            shouldStart = true;
        } else {
            shouldStart = false;
        }
        // Recorded before acting, even for dropped broadcasts. After one that opened the screen,
        // broadcasts 400 ms and 800 ms later are both dropped, since each is compared with the one
        // just before it.
        lastReceiveTime = currentTime;
        if (shouldStart) {
            Sdks.getServiceMediaSdk().avatorLauncher().startAvatorCropActivity(context, intent);
        }
    }
}
