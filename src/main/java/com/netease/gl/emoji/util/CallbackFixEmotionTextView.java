/*
 * Extends FixEmotionTextView with a holder for a copy callback, which callers set through
 * setMenuItemCallback. Context-menu item handling first lets a Robust hot patch answer, and
 * otherwise hands the item to the parent view.
 */
package com.netease.gl.emoji.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CallbackFixEmotionTextView extends FixEmotionTextView {

    /**
     * Callback type stored by setMenuItemCallback; it takes the emotion text as a String and the
     * view it came from.
     */
    public interface ContextMenuItemCallback {
        void onCopy(String emotion, TextView textView);
    }

    /**
     * Same value as the platform's Copy context-menu item id.
     */
    static final int ID_COPY = android.R.id.copy;
    public static ChangeQuickRedirect changeQuickRedirect;
    private ContextMenuItemCallback menuItemCallback;

    public CallbackFixEmotionTextView(Context context) {
        super(context);
    }

    public CallbackFixEmotionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallbackFixEmotionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 72880, new Class[]{Integer.TYPE}, Boolean.TYPE);
        // When an installed patch claims this call, its boolean becomes the whole result and
        // nothing below runs.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            ContextMenuItemCallback callback = this.menuItemCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every id, Copy included, ends up in the parent's handling, so the standard menu
        // behaviour applies.
        return super.onTextContextMenuItem(id);
    }

    /**
     * Replaces any earlier callback, and passing null clears it.
     */
    public void setMenuItemCallback(ContextMenuItemCallback menuItemCallback) {
        this.menuItemCallback = menuItemCallback;
    }
}
