/*
 * Adds a lit state to UrlSpan, and isLight starts as false. After setLight(true), clicks reach
 * UrlSpan.onClick and the text is drawn underlined in linkColor. Otherwise clicks are dropped and
 * the base style is used without underline.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class GameUrlSpan extends UrlSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A colour value applied directly, unlike the resource id in GameRoleSpan.
     */
    private int linkColor;

    private boolean isLight;

    public GameUrlSpan(Context context, String url, String title, int linkColor) {
        super(context, url, title);
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 130109, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLight) {
            return;
        }
        // UrlSpan.onClick runs its own tracking and patch check before showing its toast.
        super.onClick(view);
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                130110, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLight) {
            ds.setColor(linkColor);
            // Only the lit state is underlined.
            ds.setUnderlineText(true);
        } else {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
