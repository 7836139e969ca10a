/*
 * ImageView that skips drawing its content when its drawable or background holds a recycled
 * bitmap, because drawing a recycled bitmap throws on Android. onDraw asks hasRecycledBitmap about
 * both. That helper checks the drawable itself and each direct layer of a LayerDrawable through
 * isRecycledBitmapDrawable.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeDrawImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeDrawImageView(Context context) {
        super(context);
    }

    public SafeDrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeDrawImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a BitmapDrawable can match; null or any other drawable type gives false, and a
     * BitmapDrawable with no bitmap counts as recycled.
     */
    private boolean isRecycledBitmapDrawable(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36640, new Class[]{Drawable.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
        if (bmpDrawable.getBitmap() == null || bmpDrawable.getBitmap().isRecycled()) {
            return true;
        }
        return false;
    }

    private boolean hasRecycledBitmap(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36641, new Class[]{Drawable.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (isRecycledBitmapDrawable(drawable)) {
            return true;
        }
        // Only the layers directly inside the LayerDrawable are checked; a LayerDrawable nested as
        // a layer goes to isRecycledBitmapDrawable and so returns false there.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                if (isRecycledBitmapDrawable(layerDrawable.getDrawable(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36639, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background is checked too, so a recycled background bitmap also suppresses the image
        // content.
        if (hasRecycledBitmap(getDrawable()) || hasRecycledBitmap(getBackground())) {
            // Colour 0 is fully transparent and drawColor blends with source-over, so this leaves
            // the canvas unchanged and simply replaces the normal draw.
            canvas.drawColor(0);
        } else {
            super.onDraw(canvas);
        }
    }
}
