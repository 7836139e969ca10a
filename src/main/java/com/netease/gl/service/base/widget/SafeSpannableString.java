/*
 * A SpannableString whose setSpan checks the range against the text length before passing it to
 * SpannableString; on a bad range or any exception it sets a selection over the first character
 * instead of attaching the span.
 */
package com.netease.gl.service.base.widget;

import android.text.Selection;
import android.text.SpannableString;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * desc: 尝试解决setSpan导致的崩溃
 */
public class SafeSpannableString extends SpannableString {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeSpannableString(CharSequence source) {
        super(source);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // When PatchProxy reports the call as supported, the method returns at once and none of
        // its own body runs.
        if (PatchProxy.proxy(new Object[]{what, new Integer(start), new Integer(end), new Integer(flags)}, this,
                changeQuickRedirect, false, 92876, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            int len = length();
            // Rejects reversed, negative or past-end bounds; for example start 2 and end 5 on a
            // 4-character string fail end > len, so no span is attached.
            if (end < start || start > len || end > len || start < 0 || end < 0) {
                Selection.setSelection(this, 0, 1);
                return;
            }
            super.setSpan(what, start, end, flags);
        } catch (Exception e) {
            Selection.setSelection(this, 0, 1);
        }
    }

}
