/*
 * Watches the shared image and video media collections by registering one MediaStoreChangeObserver
 * per collection, each built with the handler given to the constructor. Register and unregister
 * are meant to be called as a pair with a context. Errors in either method are printed and
 * swallowed.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.Context;
import android.os.Handler;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.MediaStoreChangeObserver;

public class MediaStoreHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handed to every observer created in registerMediaContentObserver.
     */
    private Handler handler;

    private MediaStoreChangeObserver mImageChangeObserver;
    private MediaStoreChangeObserver mVideoChangeObserver;

    public MediaStoreHandler(Handler handler) {
        this.handler = handler;
    }

    public void registerMediaContentObserver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133305, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            mImageChangeObserver = new MediaStoreChangeObserver(handler);
            // notifyForDescendants is true, so changes to individual items under the collection
            // URI also reach the observer.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mImageChangeObserver);
            mVideoChangeObserver = new MediaStoreChangeObserver(handler);
            context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mVideoChangeObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterMediaContentObserver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 133306, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The null checks cover the case where registration never ran or failed before an
            // observer was created.
            if (mImageChangeObserver != null) {
                context.getContentResolver().unregisterContentObserver(mImageChangeObserver);
            }
            if (mVideoChangeObserver != null) {
                context.getContentResolver().unregisterContentObserver(mVideoChangeObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
