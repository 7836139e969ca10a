/*
 * Returns the connectivity service, asking the application context for it when there is one and
 * the given context otherwise.
 */
package com.netease.gl.glbase.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class SystemServiceUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static ConnectivityManager getConnectivityManager(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 74726, new Class[]{Context.class}, ConnectivityManager.class);
		if (result.isSupported) {
			return (ConnectivityManager) result.result;
		}
		// Using the application context keeps the service from being tied to a shorter-lived
		// context such as an Activity; a null c throws here.
		Context application = c.getApplicationContext();
		return (ConnectivityManager) (application != null ? application : c).getSystemService(Util.d(""));
	}
}
