/*
 * Puts a labelled plain-text clip on the system clipboard with the
 * android.content.ClipboardManager API and reports whether it worked. The Robust PatchProxy check
 * runs first, and its boolean result is returned when a patch handles the call.
 */
package com.netease.gl.glbase.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class ClipboardUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	@SuppressWarnings({ "deprecation", "unused" })
	public static boolean safeSetPrimaryClip(Context context, final CharSequence mainKey, final CharSequence copyText) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context,
				mainKey, copyText}, null, changeQuickRedirect, true, 74410,
				new Class[]{Context.class, CharSequence.class,
						CharSequence.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Stays true unless setting the clip throws, because a null context or a null manager has
		// already returned false.
		boolean success = true;
		if (context == null) {
			return false;
		}

		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Util.d(""));
		if (clipboard == null) {
			return false;
		}

		try {
			// On Android 10 and above the old clip is cleared before the new one is set, while
			// older versions set it directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				clipboard.clearPrimaryClip();
				clipboard.setPrimaryClip(ClipData.newPlainText(mainKey, copyText));
			} else {
				clipboard.setPrimaryClip(ClipData.newPlainText(mainKey, copyText));
			}
		} catch (Exception e) {
			// Any exception thrown while setting the clip becomes a false return instead of
			// reaching the caller.
			success = false;
		}
		return success;
	}

}
