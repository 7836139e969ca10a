/*
 * A nine-patch drawable that, when its bitmap is recycled, posts an event on the event bus
 * carrying its source name and the drawable itself.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceshortvideo.ui.view.SafeNinePatchDrawable;

public class PKOptionNinePatchDrawable extends SafeNinePatchDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PKOptionNinePatchDrawable(Resources res, Bitmap bitmap, byte[] chunk, String srcName) {
        super(res, bitmap, chunk, srcName);
    }

    /**
     * The event carries this instance rather than the drawable argument, along with the source
     * name. A subscriber can therefore match it by name or by identity.
     */
    @Override
    public void onBitmapRecycle(String srcName, SafeNinePatchDrawable drawable) {
        if (!PatchProxy.proxy(new Object[]{srcName, drawable}, this, changeQuickRedirect, false, 69817, new Class[]{String.class, SafeNinePatchDrawable.class}, Void.TYPE).isSupported) {
            EventbusUtil.post(new OpinionPkBitmapRecycledEvent(srcName, this));
        }
    }
}
