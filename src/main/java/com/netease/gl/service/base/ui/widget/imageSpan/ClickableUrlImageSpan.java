/*
 * Ties an image span to a URL. It shows the constructor's resource drawable until setDrawable
 * supplies another, and releaseDrawable drops that drawable so the resource one returns. Taps only
 * go to ViewClickTracker, and callers read the link through getUrl.
 */
package com.netease.gl.service.base.ui.widget.imageSpan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Field;

/**
 * 一个带有链接的可点击ImageSpan类
 */
public class ClickableUrlImageSpan extends ImageSpan implements ClickableSpanInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads, through AppProfile's context, so that context must exist
     * before this class is first used.
     */
    public static final @NonNull
    String replaceText = AppProfile.getContext().getString(R.string.libbase_clickable_url_image_span__picture_);

    /**
     * 对应的链接
     */
    private String mUrl;

    /**
     * 代替这个span在显示时显示的图片
     */
    private Drawable drawable;

    public ClickableUrlImageSpan(Context context, String url) {
        super(context, R.drawable.ic_common_loading_small);
        this.mUrl = url;
    }

    /**
     * Prefers the drawable given to setDrawable; otherwise falls back to ImageSpan's own, built
     * from the constructor's resource.
     */
    @Override
    public Drawable getDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91281, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        if (drawable != null) {
            return drawable;
        }
        return super.getDrawable();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onClick(View widget) {
        ViewClickTracker.track(widget);
    }

    public void releaseDrawable() {
        drawable = null;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 91282, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Clears, through reflection, a field declared on DynamicDrawableSpan whose name comes
            // from Util.d. Any exception is swallowed, and the new drawable is still stored.
            Field field = DynamicDrawableSpan.class.getDeclaredField(Util.d(""));
            field.setAccessible(true);
            field.set(this, null);

        } catch (Exception e) {
            // donothing
        }
        // Spans measure and draw from getBounds, so the drawable is sized to its intrinsic width
        // and height before it is kept.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.drawable = drawable;
    }
}
