/*
 * A group manager entry with Gson list TypeToken; isGeneral compares type against a value from
 * Util.d.
 */
package com.netease.gl.servicefeed.feed.model.group;

import com.google.gson.reflect.TypeToken;
import com.netease.xcrash.Util;

import java.util.List;

public class GroupManager {
    public static final String CHIEF = "CHIEF";
    public static final String SUPER = "SUPER";
    public static final String GENERAL = "GENERAL";
    public static final TypeToken<List<GroupManager>> LIST_TYPE_TOKEN = new TypeToken<List<GroupManager>>() {
    };
    public String uid;
    public String nick;
    public String icon;
    public String position;
    public String type;

    public boolean isGeneral() {
        return Util.d("").equals(type);
    }
}
