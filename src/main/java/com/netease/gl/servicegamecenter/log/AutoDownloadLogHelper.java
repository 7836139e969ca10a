/*
 * Sends auto-download analytics events through the service log SDK's event tracker. Each static
 * method first offers its call to the Robust PatchProxy with its own method id and parameter
 * types, and returns at once if a patch takes it over. Otherwise it fills an
 * IEventTracker.MapBuilder with entries whose keys and some values come from Util.d, adds the
 * caller's arguments, and tracks one event. The methods share no state besides the
 * changeQuickRedirect hook.
 */
package com.netease.gl.servicegamecenter.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class AutoDownloadLogHelper {
    // Robust hot-patch hook; when set, patched methods are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logClickAutoDownload(String squareId, boolean autoDownload) {
        // PatchProxy takes its arguments as an Object array, so the boolean is boxed, here as a
        // Byte holding 1 for true and 0 for false, while the Class array still declares
        // boolean.class.
        Byte autoDownloadArg = Byte.valueOf(autoDownload ? (byte) 1 : (byte) 0);
        // When the result reports isSupported, a patch has run in place of this body, so the event
        // is not tracked again here.
        if (PatchProxy.proxy(new Object[]{squareId, autoDownloadArg}, null, changeQuickRedirect, true, 110252,
                new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Computed once and reused, so the first two entries carry the same value.
        String page = Util.d("");
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), squareId);
        // Picks one of two Util.d results by the flag; comparing with true is the same as testing
        // autoDownload directly.
        String autoDownloadData = autoDownload == true ? Util.d("") : Util.d("");
        builder.put(Util.d(""), autoDownloadData);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logClickAutoDownload(String squareId, String gameName, boolean autoDownload) {
        Byte autoDownloadArg = Byte.valueOf(autoDownload ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(new Object[]{squareId, gameName, autoDownloadArg}, null, changeQuickRedirect, true, 110251,
                new Class[]{String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Unlike the two-argument overload, each of these two values comes from its own Util.d
        // call instead of a shared local.
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), squareId);
        builder.put(Util.d(""), gameName);
        String autoDownloadData = autoDownload == true ? Util.d("") : Util.d("");
        builder.put(Util.d(""), autoDownloadData);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * The start, finish and install methods share this shape and differ only in their proxy id;
     * autoDownloadMode is stored as given, with no mapping.
     */
    public static void logStartAutoDownload(String squareId, String gameName, String autoDownloadMode) {
        if (PatchProxy.proxy(new Object[]{squareId, gameName, autoDownloadMode}, null, changeQuickRedirect, true, 110253,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String page = Util.d("");
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), squareId);
        builder.put(Util.d(""), gameName);
        builder.put(Util.d(""), autoDownloadMode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());

    }

    public static void logFinishAutoDownload(String squareId, String gameName, String autoDownloadMode) {
        if (PatchProxy.proxy(new Object[]{squareId, gameName, autoDownloadMode}, null, changeQuickRedirect, true, 110254,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String page = Util.d("");
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), squareId);
        builder.put(Util.d(""), gameName);
        builder.put(Util.d(""), autoDownloadMode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logFinishAutoDownloadInstall(String squareId, String gameName, String autoDownloadMode) {
        if (PatchProxy.proxy(new Object[]{squareId, gameName, autoDownloadMode}, null, changeQuickRedirect, true, 110255,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String page = Util.d("");
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), page);
        builder.put(Util.d(""), squareId);
        builder.put(Util.d(""), gameName);
        builder.put(Util.d(""), autoDownloadMode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

}
