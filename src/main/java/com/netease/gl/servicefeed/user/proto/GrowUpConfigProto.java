/*
 * Reads the grow-up section of the app configuration and picks out two named entries. The
 * constructor passes a fixed section name to AppConfigProto. The array overload of unpackResults
 * takes the first element of the reply, reads one nested array from it, parses each item as an
 * AppConfigEntity, and keeps those whose name matches either of two fixed names. The other
 * overloads only defer to the base class.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;
import com.netease.xcrash.Util;

public class GrowUpConfigProto extends AppConfigProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This stays null until an item with the matching name is found; the same holds for the next
     * field.
     */
    private AppConfigEntity mPrivilegeConfig;
    private AppConfigEntity mAchievementConfig;

    public GrowUpConfigProto() {
        super(Util.d(""));
    }

    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94658,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        // Only the first element of the reply is examined; a null or empty array leaves both
        // configs unset.
        if (result != null && result.size() > 0) {
            // The first element must be a JSON object, since getAsJsonObject throws
            // IllegalStateException otherwise.
            JsonObject obj = result.get(0).getAsJsonObject();
            if (obj != null) {
                // Gson returns null here when the key is absent, and the next check handles that
                // case.
                JsonArray array = obj.getAsJsonArray(Util.d(""));
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        AppConfigEntity entity = JsonUtil.fromJson(array.get(i), AppConfigEntity.class);
                        if (entity != null) {
                            // TextUtils.equals is null-safe, so an entity without a name matches
                            // neither branch; a later item with the same name replaces an earlier
                            // one.
                            if (TextUtils.equals(Util.d(""), entity.name)) {
                                mPrivilegeConfig = entity;
                            } else if (TextUtils.equals(Util.d(""), entity.name)) {
                                mAchievementConfig = entity;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94659,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94660,
                new Class[]{JsonPrimitive.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    public AppConfigEntity getPrivilegeConfig() {
        return mPrivilegeConfig;
    }

    public AppConfigEntity getAchievementConfig() {
        return mAchievementConfig;
    }
}
