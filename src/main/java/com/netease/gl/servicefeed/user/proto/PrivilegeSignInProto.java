/*
 * Reads a sign-in reply into two numbers: the experience earned today and the experience for the
 * next day of a seven-day cycle. The next day is the reported day plus one, and its experience
 * comes from the first item in the reply's list whose signDay matches.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

@NeteaseJ2CProtect
public class PrivilegeSignInProto extends GLExpProto {

    /**
     * Gson type token that JsonUtil uses to turn the item array into a List of Item.
     */
    public static final TypeToken<List<Item>> LIST_TYPE_TOKEN = new TypeToken<List<Item>>() {
    };

    private int todayExp;
    /**
     * Stays 0 when the list is absent, null, or has no entry for the next day.
     */
    private int tomorrowExp;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if (results != null) {
            todayExp = results.get(Util.d("")).getAsInt();
            // Example: a reported day of 6 gives 7; a reported day of 7 gives 8, which the check
            // below resets to 1.
            int tomorrow = results.get(Util.d("")).getAsInt() + 1;
            // the sign-in cycle starts over after day 7
            if (tomorrow > 7) {
                tomorrow = 1;
            }
            String key = Util.d("");
            if (results.has(key)) {
                List<Item> items = JsonUtil.fromJson(results.getAsJsonArray(key), LIST_TYPE_TOKEN);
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

    public int getTodayExp() {
        return todayExp;
    }

    public int getTomorrowExp() {
        return tomorrowExp;
    }

    public static class Item {
        @SerializedName("signDay")
        public int signDay;

        @SerializedName("exp")
        public int exp;
    }
}
