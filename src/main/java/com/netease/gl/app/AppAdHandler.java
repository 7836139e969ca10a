/*
 * Reads an action type from the JSON ext field of an ad record and falls back to an empty string.
 */
package com.netease.gl.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.Map;

public class AppAdHandler {

    private static final String TYPE_UNKNOWN = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getActionType(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, null, changeQuickRedirect, true, 151, new Class[]{AdData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adData != null) {
            // The ext text is parsed into a Map. A null ad, a null map or a missing entry all end
            // at the empty-string return.
            Map map = JsonUtil.fromJson(adData.getExt(), Map.class);
            if (map != null) {
                Object obj = map.get(Util.d(""));
                if (obj != null) {
                    // Values that are not strings are converted with String.valueOf.
                    return String.valueOf(obj);
                }
            }
        }
        return "";
    }
}
