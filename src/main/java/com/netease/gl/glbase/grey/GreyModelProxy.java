/*
 * Greys out a view on demand. The static makeGrey entry point looks up the proxy registered under
 * PROXY_KEY in AppProfile and, if it is a GreyModelProxy subclass, passes the item to it. That
 * instance fetches the item's view and applies a zero-saturation color filter through a hardware
 * layer, but only when isSwitchOpen returns true and match accepts the item. Subclasses enable the
 * feature by overriding isSwitchOpen, which is false here. Exceptions are printed and swallowed at
 * each step, so a failed grey pass never reaches the caller.
 */
package com.netease.gl.glbase.grey;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.proxy.AppProxy;

public abstract class GreyModelProxy implements AppProxy {
    public static String PROXY_KEY = "GreyModelProxy";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void makeGrey(IGreyItem greyItem) {
        // When the patch redirect supports this call, the patched version runs and the body is
        // skipped; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{greyItem}, null, changeQuickRedirect, true, 73265, new Class[]{IGreyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        greyObj(greyItem);
    }

    private static void greyObj(IGreyItem greyItem) {
        if (PatchProxy.proxy(new Object[]{greyItem}, null, changeQuickRedirect, true, 73266, new Class[]{IGreyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            AppProxy greyProxy = AppProfile.get().findProxy(GreyModelProxy.PROXY_KEY);
            // instanceof is false for null, so when nothing is registered under the key the call
            // quietly does nothing.
            if (greyProxy instanceof GreyModelProxy) {
                ((GreyModelProxy) greyProxy).makeGreyInternal(greyItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greying stays off by default; a subclass must return true here for any view to change.
     */
    public boolean isSwitchOpen() {
        return false;
    }

    public boolean match(IGreyItem item) {
        return true;
    }

    @Override
    public String getKey() {
        return PROXY_KEY;
    }

    private void makeGreyInternal(IGreyItem greyItem) {
        if (PatchProxy.proxy(new Object[]{greyItem}, this, changeQuickRedirect, false, 73267, new Class[]{IGreyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == greyItem) {
            return;
        }

        try {

            View itemView = greyItem.getGreyView();
            if (null == itemView) {
                return;
            }

            boolean hasSwitchOpen = isSwitchOpen();

            if (hasSwitchOpen) {
                if (match(greyItem)) {
                    makeViewGreyInternal(itemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makeViewGreyInternal(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 73268, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == view) {
            return;
        }
        try {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps every color to its luminance, which yields a grey image.
            colorMatrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            // The paint's filter is applied when the hardware layer is composited, so the view and
            // all of its children draw grey.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
