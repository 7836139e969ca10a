/*
 * Builds flat string maps for exposure and click analytics on service messages and sends each one
 * as a single event through the service log SDK's event tracker. Both builders first work out a
 * display name for the sender. They use the official account name when CustomObsaTorAccountUtils
 * supports the id, and the cached nick otherwise. For one message type the link fields are packed
 * into a JSON string; other types store the uri as a plain value. The six-argument overload only
 * forwards to the eight-argument one.
 */
package com.netease.gl.session.obsator.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils;
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class ServiceMessageLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gets the sender name for accid, then puts the rights, order, account, name, message and
     * display fields into one map and sends it as one event.
     */
    public static void expose_service_msg(String accid, String msgId, String msgType, String uri, String text, String scheme, String rights, String orderId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{accid, msgId, msgType, uri, text, scheme, rights, orderId}, null, patchRedirect, true, 130654, clsArr, Void.TYPE).isSupported) {
            String from;
            if (CustomObsaTorAccountUtils.isServiceSupportByUid(accid)) {
                from = CustomObsaTorAccountUtils.getOfficialAccountName(accid);
            } else {
                from = CommonObsaTorAccountUtils.getNickFromCache(accid, Util.d(""));
            }
            Map<String, String> param = new HashMap<>();
            param.put(Util.d(""), rights);
            param.put(Util.d(""), orderId);
            param.put(Util.d(""), accid);
            // The concatenation turns a null name into the text "null" instead of a null map
            // value.
            param.put(Util.d(""), "" + from);
            param.put(Util.d(""), msgId);
            param.put(Util.d(""), msgType);
            // For the one msgType matched here, uri goes into a one-entry map that is sent as a
            // JSON string; any other type sends uri unchanged.
            if (Util.d("").equals(msgType)) {
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), uri);
                param.put(Util.d(""), JsonUtil.toJsonString(map));
            } else {
                param.put(Util.d(""), uri);
            }
            param.put(Util.d(""), text);
            param.put(Util.d(""), scheme);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param);
        }
    }

    /**
     * Arguments are passed on by position: orderId becomes accid, desc becomes msgId, type becomes
     * msgType, content becomes uri, messageId becomes text and sessionId becomes scheme, while
     * rights and orderId are both empty strings.
     */
    public static void expose_service_msg(String orderId, String desc, String type, String content, String messageId, String sessionId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {String.class, String.class, String.class, String.class, String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{orderId, desc, type, content, messageId, sessionId}, null, patchRedirect, true, 130653, clsArr, Void.TYPE).isSupported) {
            expose_service_msg(orderId, desc, type, content, messageId, sessionId, "", "");
        }
    }

    /**
     * The sender name lookup treats orderId as the account id, in the same way accid is used in
     * the exposure event.
     */
    public static void clk_service_msg(String orderId, String desc, String type, String uri, String text, String scheme, String rights) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class clsArr[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{orderId, desc, type, uri, text, scheme, rights}, null, patchRedirect, true, 130655, clsArr, Void.TYPE).isSupported) {
            String from;
            if (CustomObsaTorAccountUtils.isServiceSupportByUid(orderId)) {
                from = CustomObsaTorAccountUtils.getOfficialAccountName(orderId);
            } else {
                from = CommonObsaTorAccountUtils.getNickFromCache(orderId, Util.d(""));
            }
            Map<String, String> param = new HashMap<>();
            param.put(Util.d(""), orderId);
            param.put(Util.d(""), "" + from);
            param.put(Util.d(""), desc);
            param.put(Util.d(""), type);
            // For the matching type, uri and text are packed together into one JSON string; for
            // any other type only uri is stored, unchanged, and text is left out of the map.
            if (Util.d("").equals(type)) {
                Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), uri);
                map.put(Util.d(""), text);
                param.put(Util.d(""), JsonUtil.toJsonString(map));
            } else {
                param.put(Util.d(""), uri);
            }
            param.put(Util.d(""), scheme);
            param.put(Util.d(""), rights);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param);
        }
    }
}
