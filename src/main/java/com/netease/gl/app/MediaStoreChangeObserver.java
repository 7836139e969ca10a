/*
 * On every change notification, clears the shared media folder cache and then fills it again with
 * preCache. The Handler passed to the constructor decides which thread onChange runs on.
 */
package com.netease.gl.app;

import android.database.ContentObserver;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache;

public class MediaStoreChangeObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaStoreChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the patch hook's
        // argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 242, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onChange(selfChange);
        try {
            MediaFolderCache cache = MediaFolderCache.INSTANCE;
            // clearCache runs before preCache. If clearCache throws, preCache is skipped and the
            // exception is only printed.
            cache.clearCache();
            cache.preCache();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
