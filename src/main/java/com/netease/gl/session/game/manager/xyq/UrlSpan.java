/*
 * Base clickable span for links in game messages. It keeps the URL, title and context for
 * subclasses. Its own click only shows a toast from a string resource, and it draws the default
 * link style without underline. GameUrlSpan extends it and calls this onClick only when lit.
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

public class UrlSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected so that subclasses can read them; this class itself never reads mUrl, mTitle or
     * mContext.
     */
    protected String mUrl;
    
    protected String mTitle;
    
    protected Context mContext;
    
    public UrlSpan(Context context, String url, String title) {
        mContext = context;
        mUrl = url;
        mTitle = title;
    }
    
    @Override
    public void onClick(View view) {
        // Tracking comes before the patch check, so even a click a patch handles is recorded.
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 130119, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast is shown with the view's context, while the application context is used only
        // to read its text.
        ToastUtil.showToast(view.getContext(), AppProfile.getContext().getString(R.string.service_url_span_viewing_is_not_supported_at_this_time));
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                130120, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the base link colour but removes the underline, and GameUrlSpan's unlit state
        // builds on this result.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
