/*
 * Reports identity-verification outcomes to the analytics event tracker obtained from
 * Sdks.serviceLogSdk. Each result method packs its string arguments into a new map under keys
 * produced by Util.d and hands the map to trackEvent along with an event name from the same
 * helper. The cancel-click method instead passes one attribute straight to
 * trackEventWithAttributes. All methods are static and keep no state apart from the patch hook,
 * and each first offers the call to PatchProxy so that a loaded patch can replace the body.
 */
package com.netease.gl.serviceshortvideo.shortvideo.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class FaceDetectLogHelper {

    public static final String ACTION = "action";
    public static final String STATUS = "status";
    public static final String ERROR_CODE = "errorcode";
    public static final String ERROR_MSG = "errormsg";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";
    public static final String CLK_TYPE = "";

    // Robust hotfix hook; a loaded patch may take over any method below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void result_identity_auth_action(String status, String errCode, String source) {
        // Arguments go to PatchProxy boxed in the same order as the Class array that gives the
        // signature; when the result's isSupported is true, the patch has handled the call and
        // none of the tracking below runs.
        if (PatchProxy.proxy(new Object[]{status, errCode, source}, null, changeQuickRedirect, true, 120476,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // A fresh HashMap is built for each call, so nothing carries over between events; HashMap
        // accepts null values, so a null argument stays in the map as a key mapped to null, and
        // insertion order is not kept.
        Map<String, String> attrs = new HashMap<>();
        attrs.put(Util.d(""), status);
        attrs.put(Util.d(""), errCode);
        attrs.put(Util.d(""), source);
        // The event name and keys are resolved through Util.d at each call, not taken from the
        // public constants declared above.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
    }

    public static void result_identity_auth_initial(String status, String errCode, String type, String source) {
        if (PatchProxy.proxy(new Object[]{status, errCode, type, source}, null, changeQuickRedirect, true, 120477,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        attrs.put(Util.d(""), status);
        attrs.put(Util.d(""), errCode);
        attrs.put(Util.d(""), type);
        attrs.put(Util.d(""), source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
    }

    public static void result_identity_auth_video_record(String status, String errCode, String type, String source) {
        if (PatchProxy.proxy(new Object[]{status, errCode, type, source}, null, changeQuickRedirect, true, 120478,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        attrs.put(Util.d(""), status);
        attrs.put(Util.d(""), errCode);
        attrs.put(Util.d(""), type);
        attrs.put(Util.d(""), source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
    }

    /**
     * Takes the same four attributes, in the same order, as result_identity_auth_initial and
     * result_identity_auth_video_record.
     */
    public static void result_identity_auth(String status, String errCode, String type, String source) {
        if (PatchProxy.proxy(new Object[]{status, errCode, type, source}, null, changeQuickRedirect, true, 120480,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        attrs.put(Util.d(""), status);
        attrs.put(Util.d(""), errCode);
        attrs.put(Util.d(""), type);
        attrs.put(Util.d(""), source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
    }

    /**
     * The second attribute is a free-text message, not an error code, placed where the other
     * methods put errCode.
     */
    public static void result_identity_auth_upload(String status, String msg, String source) {
        if (PatchProxy.proxy(new Object[]{status, msg, source}, null, changeQuickRedirect, true, 120481,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        attrs.put(Util.d(""), status);
        attrs.put(Util.d(""), msg);
        attrs.put(Util.d(""), source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs);
    }

    public static void clk_identity_auth_upload_cancel(String source) {
        if (PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 120479,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // No map is built here: two Util.d values and the source go as separate arguments to
        // trackEventWithAttributes.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), source);
    }

}
