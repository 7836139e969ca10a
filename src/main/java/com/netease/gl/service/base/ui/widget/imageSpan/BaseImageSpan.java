/*
 * An ImageSpan base that holds its drawable behind a weak reference, so subclasses can reuse one
 * drawable across measure and draw calls without keeping it alive. Constructors pass straight to
 * ImageSpan, with ALIGN_BOTTOM used where no alignment is given.
 */
package com.netease.gl.service.base.ui.widget.imageSpan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class BaseImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected WeakReference<Drawable> mDrawableRef;

    
    public BaseImageSpan(Context context, int resourceId) {
        super(context, resourceId, ImageSpan.ALIGN_BOTTOM);
    }

    public BaseImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public BaseImageSpan(Drawable d, String verticalAlignment) {
        super(d, verticalAlignment);
    }

    public BaseImageSpan(Drawable d) {
        this(d, ALIGN_BOTTOM);
    }

    /**
     * Returns the cached drawable while it is still reachable. When no reference exists yet or the
     * collector cleared it, it calls getDrawable again and caches that result, so a subclass's
     * getDrawable override is what fills the cache.
     */
    public Drawable getCachedDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91278, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
