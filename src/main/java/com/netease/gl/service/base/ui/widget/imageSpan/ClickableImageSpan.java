/*
 * An abstract ImageSpan for images that respond to taps. Subclasses supply onClick, which gets the
 * tapped view and a URL string. Constructors go straight to ImageSpan, by resource id or by
 * drawable with a source string.
 */
package com.netease.gl.service.base.ui.widget.imageSpan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ClickableImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClickableImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    public ClickableImageSpan(Drawable d, String source) {
        super(d, source);
    }

    /**
     * Performs the click action associated with this span
     * @param widget
     * @param url
     */
    public abstract void onClick(View widget, String url);
}
