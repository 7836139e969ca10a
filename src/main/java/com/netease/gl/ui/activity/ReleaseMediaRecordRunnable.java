/*
 * Tears down the camera of a TakeIdentityCardActivity by destroying its MediaRecord's video
 * preview and then uninitialising it. An exception from either call is printed and ends the run,
 * so unInit is skipped if destroyVideoPreview throws.
 */
package com.netease.gl.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReleaseMediaRecordRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TakeIdentityCardActivity activity;

    ReleaseMediaRecordRunnable(TakeIdentityCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            activity.mMediaRecord.destroyVideoPreview();
            activity.mMediaRecord.unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
