package com.netease.gl.glbase.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeBitmapDrawable extends BitmapDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Draws a transparent color instead when the bitmap is missing or recycled.
     *
     * @param canvas The canvas to draw into
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[] {canvas}, this, changeQuickRedirect, false, 74163, new Class[] {Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getBitmap() == null || getBitmap().isRecycled()) {
            canvas.drawColor(0);
        } else {
            super.draw(canvas);
        }
    }
}
