/*
 * Fetches a named app configuration through AppConfigProto, with the name taken from a string
 * resource, and keeps the first entry of an array reply as an AppConfigEntity. Only the array
 * overload sets the field; the object and primitive overloads just delegate to the base class, so
 * after those getGameCycleMainConfig still returns null.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;

public class CycleGameConfigProto extends AppConfigProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private AppConfigEntity mGameCycleMainConfig;

    public CycleGameConfigProto() {
        // AppProfile.getContext must already be available when this is constructed, since the name
        // is resolved here.
        super(AppProfile.getContext().getString(R.string.service_cycle_game_config_proto_circle_2_0_configuration));
    }

    public AppConfigEntity getGameCycleMainConfig() {
        return mGameCycleMainConfig;
    }

    @Override
    public void unpackResults(JsonArray jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106042, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // An empty array leaves the field null, and elements after index 0 are ignored; a first
        // element that is not an object makes getAsJsonObject throw.
        if (jo.size() > 0) {
            mGameCycleMainConfig = JsonUtil.fromJson(jo.get(0).getAsJsonObject().toString(), AppConfigEntity.class);
        }
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106041, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);

    }

    @Override
    public void unpackResults(JsonPrimitive jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106043, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);

    }
}
