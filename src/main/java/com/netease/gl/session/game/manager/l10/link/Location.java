/*
 * Parses a location link key into template id, name, coordinates and optional scene and map ids,
 * then builds a tip from name, x and y, adding a localized dividing line plus the map id when a
 * map id is present. Both methods first check Robust's PatchProxy for a patched result. getTips
 * reads its string resources through the application context obtained from AppProfile.
 */
package com.netease.gl.session.game.manager.l10.link;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

public class Location extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String x;
    public String y;
    public String mapId;
    public String sceneId;
    public String templateId;

    public static final String NAME = "location";
    /**
     * 获取位置链接实例
     */
    public static Location parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129962,
                new Class[]{String.class}, Location.class);
        if (proxyResult.isSupported) {
            return (Location) proxyResult.result;
        }
        Location location = new Location();
        if (key != null) {
            String[] args = key.split(Util.d(""));
            // At least four parts are required and the fifth and sixth are optional, e.g. six
            // parts a to f set templateId a, name b, x c, y d, sceneId e, mapId f; any later parts
            // are ignored.
            if (args.length >= 4) {
                location.templateId = args[0];
                location.name = args[1];
                location.x = args[2];
                location.y = args[3];
                if (args.length >= 5) {
                    location.sceneId = args[4];
                }
                if (args.length >= 6) {
                    location.mapId = args[5];
                }
            }
        }
        return location;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129961,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String tips;
        String unknownLocation = AppProfile.getContext().getString(R.string.service_location_unknown_location);
        // TextUtils.isEmpty treats both null and an empty string as no map id, so a four- or
        // five-part key takes the shorter tip.
        if (!TextUtils.isEmpty(mapId)) {
            tips = Util.d("") + name + Util.d("") + x + Util.d("") + y +
                    Util.d("") + AppProfile.getContext().getString(R.string.service_location_dividing_line) + mapId + Util.d("") + Util.d("");
        } else {
            tips = Util.d("") + name + Util.d("") + x + Util.d("") + y + Util.d("") + Util.d("");
        }
        return tips;
    }
}
