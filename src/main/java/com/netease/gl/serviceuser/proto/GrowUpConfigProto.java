/*
 * Fetches an app configuration bundle through the AppConfigProto base, named by the string passed
 * to its constructor, and picks two entries out of it. The array form of unpackResults reads the
 * config list in the first element and converts each item to an AppConfigEntity. It places each
 * entity in the privilege slot or the achievement slot by matching its name. The object and
 * primitive forms only defer to the base. A getter returns null when its entry was not found.
 */
package com.netease.gl.serviceuser.proto;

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
    private AppConfigEntity mPrivilegeConfig;
    private AppConfigEntity mAchievementConfig;

    public GrowUpConfigProto() {
        super(Util.d(""));
    }

    public AppConfigEntity getAchievementConfig() {
        return mAchievementConfig;
    }

    public AppConfigEntity getPrivilegeConfig() {
        return mPrivilegeConfig;
    }

    @Override
    public void unpackResults(JsonArray res) {
        // Unlike the other overrides, this one returns early when a hot patch handles the call, so
        // neither the base nor the parsing below runs.
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124122, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(res);

        // Only the first element of the array is consulted. A null or empty array leaves both
        // slots unchanged.
        if (res == null || res.size() <= 0 || res.get(0).getAsJsonObject() == null) {
            return;
        }
        JsonArray configs = res.get(0).getAsJsonObject().getAsJsonArray(Util.d(""));
        if (configs != null) {
            for (int i = 0; i < configs.size(); i++) {
                // Items for which fromJson returns null are skipped. When two items match the same
                // name, the later one wins.
                AppConfigEntity config = JsonUtil.fromJson(configs.get(i), AppConfigEntity.class);

                if (config != null) {
                    // An entity whose name matches neither key is ignored.
                    if (TextUtils.equals(Util.d(""), config.name)) {
                        mPrivilegeConfig = config;
                    } else if (TextUtils.equals(Util.d(""), config.name)) {
                        mAchievementConfig = config;
                    }
                }
            }
        }
    }

    @Override
    public void unpackResults(JsonObject res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124123, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124124, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);
        }
    }
}
