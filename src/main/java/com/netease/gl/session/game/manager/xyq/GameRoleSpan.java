/*
 * A clickable span that always draws in a colour taken from a resource and passes each click to an
 * optional listener. Unlike the other spans in this package it has no lit state, and with a null
 * listener a click does nothing beyond being tracked.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class GameRoleSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Here linkColor is a colour resource id, resolved through ContextCompat with the stored
     * context on every draw.
     */
    private int linkColor;
    private View.OnClickListener mListener;
    
    private Context mContext;
    
    public GameRoleSpan(Context mContext, View.OnClickListener listener, int linkColor) {
        this.mContext = mContext;
        mListener = listener;
        this.linkColor = linkColor;
    }
    
    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 130107, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener, the click is tracked but has no other effect.
        if (null != mListener) {
            mListener.onClick(view);
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                130108, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base style is applied first, so the colour and underline set next replace its
        // values.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(mContext, linkColor));
        ds.setUnderlineText(false);
    }
}
