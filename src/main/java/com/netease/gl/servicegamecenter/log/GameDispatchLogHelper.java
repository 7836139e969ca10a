/*
 * Records game-center analytics events through the service-log SDK's event tracker, with one
 * static method per event. Each method first offers its arguments to the Robust patch hook and
 * returns early if a patch handled the call. Otherwise it does one of three things: tracks a bare
 * event name, tracks a single key/value attribute, or builds an attribute map from caller values
 * (usually plus one fixed pair) and tracks that map. Nothing is cached between calls: the tracker
 * is fetched from Sdks again every time, and the only shared state is the patch hook field.
 */
package com.netease.gl.servicegamecenter.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and keeps no per-call state, so callers need no instance and no
 * particular call order.
 */
public class GameDispatchLogHelper {
    // Robust hot-patch hook: each method defers to an installed patch when one is present.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public literal event name for callers; expBindChannelToOfficial itself takes its event name
     * from Util.d rather than from this constant.
     */
    public static final String EXP_BIND_CHANNEL_TO_OFFICIAL = "exp_bind_channel_to_official";

    public static void clkInstallPermissionPopups(String source, String isFirstTimeInstall, String isDirect) {
        // Arguments are boxed into an Object[] with a matching Class[] of their types, and the
        // receiver is null because the method is static. The flag is true to match that null
        // receiver, and Void.TYPE describes the void return. When isSupported is set the patch has
        // already run in place of this body, so returning here skips all the logging below.
        if (PatchProxy.proxy(new Object[]{source, isFirstTimeInstall, isDirect}, null, changeQuickRedirect, true, 110412, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pairs go in as caller source, caller first-install flag, a fixed pair whose key and
        // value both come from Util.d, then isDirect; only the caller values change between calls.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), isFirstTimeInstall);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), isDirect);
        // build() turns the collected pairs into the attribute map handed to trackEvent under an
        // event name that also comes from Util.d.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkGameCenterManagement() {
        // Even zero-argument methods pass through the hook, using an empty argument array and an
        // empty type array.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No attributes are attached: the event is recorded by name alone.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clkClearDownloadList() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bare event with no attributes, like clkGameCenterManagement but under its own Util.d
        // name.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clkGameCenterManagementSettings() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bare event; the settings entry point sends nothing beyond the event name.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clkGameCenterManagementMore(String eventChamber, String columnName) {
        if (PatchProxy.proxy(new Object[]{eventChamber, columnName}, null, changeQuickRedirect, true, 110418, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two caller values followed by the fixed Util.d pair; clkGameCenterManagementDelete
        // builds the same shape of map under a different event name.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), eventChamber);
        builder.put(Util.d(""), columnName);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkGameCenterManagementDelete(String eventChamber, String columnName) {
        if (PatchProxy.proxy(new Object[]{eventChamber, columnName}, null, changeQuickRedirect, true, 110419, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same three-pair layout as clkGameCenterManagementMore (chamber, column, fixed pair);
        // only the event name passed to trackEvent differs.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), eventChamber);
        builder.put(Util.d(""), columnName);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clk_wifi_download_button(String isWifi) {
        if (PatchProxy.proxy(new Object[]{isWifi}, null, changeQuickRedirect, true, 110420, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // trackEventWithAttributes carries exactly one key/value pair: the key from Util.d and the
        // value the caller's isWifi string. No map is built here.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isWifi);
    }

    public static void clkAutoDeleteButton(String isWifi) {
        if (PatchProxy.proxy(new Object[]{isWifi}, null, changeQuickRedirect, true, 110421, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Single-attribute event with the same shape as clk_wifi_download_button, under its own
        // event name and key.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isWifi);
    }

    public static void clkWechatRemaindingButton() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bare event with no attributes.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clkClearDownloadListPopups(String isWifi) {
        if (PatchProxy.proxy(new Object[]{isWifi}, null, changeQuickRedirect, true, 110417, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // One attribute only: the caller's isWifi string stored under a Util.d key.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isWifi);
    }

    public static void clkGameDownloadPopups(String source, String gameId, String cardPos, String extra, String expId) {
        if (PatchProxy.proxy(new Object[]{source, gameId, cardPos, extra, expId}, null, changeQuickRedirect, true, 110408, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Up to six pairs, in order: source, gameId, the fixed pair, cardPos, extra, expId.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), cardPos);
        // A null extra is replaced by the Util.d result, while a null expId below becomes the
        // literal empty string. The other three caller values are inserted unchanged, whether null
        // or not.
        if (extra == null) {
            extra = Util.d("");
        }
        builder.put(Util.d(""), extra);
        if (expId == null) {
            expId = "";
        }
        builder.put(Util.d(""), expId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkGodlikePermissionPopups(String source, String isFirst, String rechargeGame) {
        if (PatchProxy.proxy(new Object[]{source, isFirst, rechargeGame}, null, changeQuickRedirect, true, 110424, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Four pairs: source, isFirst, the fixed pair, then rechargeGame, mirroring
        // exposureGodlikePermissionPopups with one extra caller value.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), isFirst);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), rechargeGame);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkGameSubscribeSucPopups(String gameId, String cardPos, String source, String status) {
        if (PatchProxy.proxy(new Object[]{gameId, cardPos, source, status}, null, changeQuickRedirect, true, 110428, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Five pairs in order: gameId, cardPos, the fixed pair, source, status. This is the
        // click-event counterpart of exposureGameSubscribeSucPopups, with status added.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), cardPos);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), status);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureGameSubscribePopups(String gameId, String cardPos) {
        if (PatchProxy.proxy(new Object[]{gameId, cardPos}, null, changeQuickRedirect, true, 110425, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exposure variant that records only gameId and cardPos plus the fixed pair; the click
        // variant below adds source.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), cardPos);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkGameSubscribePopups(String gameId, String cardPos, String source) {
        if (PatchProxy.proxy(new Object[]{gameId, cardPos, source}, null, changeQuickRedirect, true, 110426, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pairs as exposureGameSubscribeSucPopups; only the event name passed to trackEvent
        // distinguishes them.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), cardPos);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), source);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureGameSubscribeSucPopups(String gameId, String cardPos, String source) {
        if (PatchProxy.proxy(new Object[]{gameId, cardPos, source}, null, changeQuickRedirect, true, 110427, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), cardPos);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), source);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureClearDownloadListPopups() {
        // Bare exposure event with no attributes; the matching click, clkClearDownloadListPopups,
        // sends one attribute.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 110416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void exposureDownloadPopups(String downloadList, String updateList) {
        if (PatchProxy.proxy(new Object[]{downloadList, updateList}, null, changeQuickRedirect, true, 110409, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // downloadList and updateList are plain Strings, so callers must flatten any lists
        // themselves before calling; both go in unchanged ahead of the fixed pair.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), downloadList);
        builder.put(Util.d(""), updateList);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureDownloadPopupsNew(String downloadList, String updateType, String downloadIncomplete, String source, String mySub) {
        if (PatchProxy.proxy(new Object[]{downloadList, updateType, downloadIncomplete, source, mySub}, null, changeQuickRedirect, true, 110410, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other map-building methods, this uses a plain HashMap and adds no fixed
        // Util.d pair, so the event carries only the five caller values.
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), downloadList);
        map.put(Util.d(""), updateType);
        map.put(Util.d(""), downloadIncomplete);
        map.put(Util.d(""), source);
        map.put(Util.d(""), mySub);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }

    public static void exposureInstallPermissionPopups(String source, String isFirstTimeInstall) {
        if (PatchProxy.proxy(new Object[]{source, isFirstTimeInstall}, null, changeQuickRedirect, true, 110411, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two caller values plus the fixed pair; clkInstallPermissionPopups records the same
        // values and adds isDirect.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), isFirstTimeInstall);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureGodlikePermissionPopups(String source, String isFirst) {
        if (PatchProxy.proxy(new Object[]{source, isFirst}, null, changeQuickRedirect, true, 110423, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exposure counterpart of clkGodlikePermissionPopups, without the rechargeGame value.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), isFirst);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposureGameDownloadPopups(String source, String gameId, String cardPos, String extra) {
        if (PatchProxy.proxy(new Object[]{source, gameId, cardPos, extra}, null, changeQuickRedirect, true, 110407, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike clkGameDownloadPopups, the fixed pair comes before cardPos here, and there is no
        // expId.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), Util.d(""));
        // A null cardPos falls back to the Util.d result and a null extra to the literal empty
        // string; source and gameId are inserted as given.
        if (cardPos == null) {
            cardPos = Util.d("");
        }
        builder.put(Util.d(""), cardPos);
        if (extra == null) {
            extra = "";
        }
        builder.put(Util.d(""), extra);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void gameDownloadComplete(String gameId) {
        if (PatchProxy.proxy(new Object[]{gameId}, null, changeQuickRedirect, true, 110429, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Only the caller's gameId is sent, followed by the fixed pair.
        builder.put(Util.d(""), gameId);
        builder.put(Util.d(""), Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void expBindChannelToOfficial(String type, String channelId, String status) {
        if (PatchProxy.proxy(new Object[]{type, channelId, status}, null, changeQuickRedirect, true, 110430, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pairs are inserted as type, status, channelId, which differs from the parameter order,
        // and no fixed pair is added.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), type);
        builder.put(Util.d(""), status);
        builder.put(Util.d(""), channelId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
