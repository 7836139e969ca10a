/*
 * A clickable text span that does nothing until it is switched on with setLight(true). While lit,
 * it draws in linkColor and sends clicks to the listener it was given, or shows a toast when it
 * has no listener. While unlit, it draws in the default link style and ignores clicks, and in
 * neither state is it underlined.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;

import tracking.ViewClickTracker;

public class GameCheckSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mTitle;

    private Context mContext;

    private View.OnClickListener clickListener;

    /**
     * Used directly as a colour value, not as a resource id.
     */
    private int linkColor;

    /**
     * Starts as false, so a new span ignores clicks until setLight(true) is called.
     */
    private boolean isLight;

    /**
     * A span built without a listener shows the toast when it is clicked while lit.
     */
    public GameCheckSpan(Context context, String title, int linkColor) {
        mContext = context;
        mTitle = title;
        this.linkColor = linkColor;
    }

    public GameCheckSpan(Context context, String title,
                         View.OnClickListener listener, int linkColor) {
        mContext = context;
        mTitle = title;
        clickListener = listener;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View view) {
        // The click is tracked before the patch check, so it is recorded even when a patch takes
        // over.
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 130004, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLight) {
            return;
        }
        if (null != clickListener) {
            clickListener.onClick(view);
        } else {
            ToastUtil.showToast(view.getContext(), AppProfile.getContext().getString(R.string.service_game_check_span_viewing_is_not_supported_at_this_time));
        }

    }

    /**
     * Nothing here triggers a redraw, so the hosting text must be refreshed before the new colour
     * appears.
     */
    public void setLight(boolean light) {
        isLight = light;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                130005, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLight) {
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        } else {
            // When unlit, the base ClickableSpan style applies and only its underline is removed.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
