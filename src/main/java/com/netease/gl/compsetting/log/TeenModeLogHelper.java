/*
 * Reports teen-mode analytics events. Every static method first offers the call to a patch
 * installed in changeQuickRedirect through PatchProxy and returns early if the patch handles it.
 * Otherwise it sends one event to the service log SDK. Exposure methods (expo_) and click methods
 * (clk_) are separate calls, so callers log a popup's display and its click independently. Event
 * names and attribute keys all come from Util.d, and the methods keep no state, so they can be
 * called in any order.
 */
package com.netease.gl.compsetting.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.xcrash.Util;

public class TeenModeLogHelper {
    /**
     * Hook read by every PatchProxy.proxy call below; once a patch is set here, PatchProxy can
     * route these methods to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void expo_teenager_mode_popups() {
        // Each method passes its own numeric id and argument signature so PatchProxy can match the
        // patched method; a supported result means the patch already ran and nothing is logged
        // here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEvent(Util.d(""));

    }

    public static void clk_teenager_mode_popups(String briefModeFrom) {
        if (PatchProxy.proxy(new Object[]{briefModeFrom}, null, changeQuickRedirect, true, 71003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The only attribute value is briefModeFrom, passed as is alongside its key.
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                briefModeFrom);
    }

    public static void expo_teenager_mode_exit_popups() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk()
                .eventTracker()
                .trackEvent(Util.d(""));

    }

    public static void clk_teenager_mode_exit_popups() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clk_settings_teenager_mode() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    public static void clk_teenager_mode_options(String forcePageFrom) {
        if (PatchProxy.proxy(new Object[]{forcePageFrom}, null, changeQuickRedirect, true, 71007, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the methods above, this builds a LogMap with one key/value attribute and commits
        // it under the event name, instead of calling the event tracker directly.
        new LogMap().putAttrs(Util.d(""), forcePageFrom)
                .commit(Util.d(""));
    }

    public static void clk_teenager_mode_code_options(String code, String option) {
        if (PatchProxy.proxy(new Object[]{code, option}, null, changeQuickRedirect, true, 71008, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // putAttrs takes alternating keys and values, so code and option are the values of two
        // separate keys.
        new LogMap().putAttrs(Util.d(""), code, Util.d(""), option)
                .commit(Util.d(""));
    }
    
    public static void clk_teenager_mode_account_repair() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty putAttrs call commits the event with no attributes.
        new LogMap().putAttrs().commit(Util.d(""));
    }
}
