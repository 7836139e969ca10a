/*
 * Wraps a nine-patch bitmap so that drawing it after the bitmap has been recycled paints nothing
 * instead of drawing from the recycled bitmap. It also tells a subclass hook about the recycle
 * once per drawable.
 */
package com.netease.gl.serviceshortvideo.ui.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeNinePatchDrawable extends NinePatchDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that draw can test isRecycled on every frame; the NinePatch built in the constructor
     * was made from this same bitmap.
     */
    private Bitmap bitmap;
    private String srcName;

    public SafeNinePatchDrawable(Resources res, Bitmap bitmap, byte[] chunk, String srcName) {
        super(res, new NinePatch(bitmap, chunk, srcName));
        this.bitmap = bitmap;
        this.srcName = srcName;
    }


    @Override
    public void draw(Canvas canvas) {
        // When a hot patch is installed for this method, the proxy runs it and the original body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 123014, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.bitmap.isRecycled()) {
            super.draw(canvas);
        } else {
            // Bitmap is gone: draw nothing and report the recycled source once
            canvas.drawColor(Color.TRANSPARENT);
            String name = srcName;
            if (name != null) {
                onBitmapRecycle(name, this);
                // Clearing the name makes later draws of the recycled bitmap skip the callback, so
                // the hook fires at most once.
                srcName = null;
            }
        }
    }

    /**
     * No-op hook; a subclass overrides it to learn which source was recycled.
     */
    public void onBitmapRecycle(String srcName, SafeNinePatchDrawable drawable) {
        // for override
    }
}
