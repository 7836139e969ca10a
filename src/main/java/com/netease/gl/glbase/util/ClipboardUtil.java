/*
 * Reads and writes plain text on the system clipboard through the deprecated
 * android.text.ClipboardManager API. Every method first offers its call to the Robust PatchProxy,
 * passing the shared changeQuickRedirect field, and returns the patched result when isSupported is
 * true. Otherwise it gets the manager from the context and treats a null manager as an empty
 * clipboard.
 */
package com.netease.gl.glbase.util;

import android.content.Context;
import android.text.ClipboardManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class ClipboardUtil {
    /**
     * Shared redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("deprecation")
    public static void clipboardCopyText(Context context, CharSequence copyText){
        if(PatchProxy.proxy(new Object[]{context,copyText},null, changeQuickRedirect, true, 74407, new Class[]{Context.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Util.d(""));
        if(null != clipboard){
            // When the manager is null the copy is skipped without any signal to the caller.
            clipboard.setText(copyText);
        }
    }

    @SuppressWarnings("deprecation")
    public static int clipboardTextLength(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74408, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        CharSequence text = null;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Util.d(""));
        if (clipboardManager != null) {
            text = clipboardManager.getText();
        }
        // Gives 0 both when the manager is missing and when the clipboard holds no text.
        return text != null ? text.length() : 0;
    }

    @SuppressWarnings("deprecation")
    public static String getClipboardText(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 74409, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Util.d(""));
        // Calls getText twice, and returns null rather than an empty string when there is no text.
        return (clipboardManager == null || clipboardManager.getText() == null) ? null : clipboardManager.getText().toString();
    }
}
