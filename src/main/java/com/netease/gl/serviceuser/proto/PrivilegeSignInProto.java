/*
 * Handles the daily privilege sign-in response. It reads today's experience, works out tomorrow's
 * day in the sign-in cycle, and looks up that day's experience in the returned reward list. Unlike
 * most overrides here, unpackResults has no hot-patch check, so the parsing always runs after the
 * base call.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLExpProto;

import java.util.List;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class PrivilegeSignInProto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This shared Gson type token lets the generic list of Item be deserialized despite type
     * erasure.
     */
    public static final TypeToken<List<Item>> LIST_TYPE_TOKEN =
            new TypeToken<List<Item>>() {};
    private int todayExp;
    private int tomorrowExp;

    @Override
    public String api() {
        return Util.d("");
    }

    public int getTodayExp() {
        return todayExp;
    }

    public int getTomorrowExp() {
        return tomorrowExp;
    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);
        if (res != null) {
            todayExp = res.get(Util.d("")).getAsInt();
            // Tomorrow's day number is the returned value plus one. For example, 3 becomes 4, and
            // 7 becomes 8 and is then reset below to 1.
            int tomorrow = res.get(Util.d("")).getAsInt() + 1;
            // the sign-in cycle starts over after day 7
            if (tomorrow > 7) {
                tomorrow = 1;
            }
            String key = Util.d("");
            if (res.has(key)) {
                // The reward list is scanned for the first item whose signDay equals tomorrow's
                // day. If the key is absent, fromJson returns null, or nothing matches,
                // tomorrowExp keeps its previous value, which is 0 on a fresh instance.
                List<Item> items = JsonUtil.fromJson(res.getAsJsonArray(key), LIST_TYPE_TOKEN);
                if (items != null) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        Item item = items.get(i);
                        if (tomorrow == item.signDay) {
                            tomorrowExp = item.exp;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each item is one entry of the reward list: the experience granted on a given day of the
     * cycle, bound by explicit serialized names.
     */
    public static class Item {
        @SerializedName("exp")
        public int exp;
        @SerializedName("signDay")
        public int signDay;
    }
}
