/*
 * Holds a custom chat attachment that carries a message text, a source, a list of recommended
 * friends and a followed flag. parseData fills the fields from a JsonObject and reads the friends
 * array through Friend.LIST_TYPE_TOKEN. packData hands the whole object to JsonUtil.toJsonObject.
 * getType picks one of three type strings from the friend count and whether a single friend
 * follows back. Each of the four instance methods first asks the Robust PatchProxy and returns the
 * patch's result when isSupported is set.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.List;

@Deprecated
public class RecommendFriendAttachment extends CustomAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String          msgText;
    public String          source;
    public List<Friend>    friends;
    public boolean         followed;

    /**
     * Returns null when friends is null or empty, otherwise the element at index 0, which may
     * itself be null.
     */
    public Friend getFirstFriend() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113446, new Class[0], Friend.class);
        if (object.isSupported) {
            return (Friend) object.result;
        }
        List<Friend> friends = this.friends;
        return friends != null && friends.size() != 0 ? this.friends.get(0) : null;
    }

    /**
     * There are three outcomes. More than one friend gives the first string. Exactly one non-null
     * friend with followMe set gives the second. Everything else gives the last, including a null
     * or empty list, a single null entry or a friend not following.
     */
    public String getType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113447, new Class[0], String.class);

        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (this.friends != null && this.friends.size() > 1) {
            return Util.d("");
        } else {
            if (this.friends != null && this.friends.size() == 1) {
                Friend friend = this.friends.get(0);
                if (friend != null && friend.followMe) {
                    return Util.d("");
                }
            }

            return Util.d("");
        }
    }

    public RecommendFriendAttachment() {
        super(Util.d(""));
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113445, new Class[0], JsonObject.class);
        // The object is serialized as a whole rather than key by key, so the payload shape follows
        // the public fields of this class and its nested Friend and User types.
        return object.isSupported ? (JsonObject) object.result : JsonUtil.toJsonObject(this);
    }

    @Override
    public void parseData(JsonObject data) {
        // Nothing changes when a patch handles the call or data is null. msgText, source and
        // followed are always reassigned, and followed defaults to false.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 113444,
            new Class[]{JsonObject.class}, Void.TYPE).isSupported && data != null) {
            this.msgText = JsonUtil.getString(data, Util.d(""));
            this.source = JsonUtil.getString(data, Util.d(""));
            String jsonArrayKey = Util.d("");
            // friends is replaced only when the key holds a JSON array; a missing or non-array
            // value keeps whatever list was there before.
            if (data.has(jsonArrayKey) && data.get(jsonArrayKey).isJsonArray()) {
                this.friends = JsonUtil.fromJson(data.get(jsonArrayKey).getAsJsonArray(),
                    Friend.LIST_TYPE_TOKEN);
            }

            this.followed = JsonUtil.getBoolean(data, Util.d(""), false);
        }
    }

    /**
     * One recommendation entry; its followMe flag drives the single-friend case in getType.
     */
    public static final class Friend {
        public String recommendReason;
        public User   user;
        public String relationSourceData;
        public String subDesc;
        public boolean followMe;
        public String userSourceType;
        /**
         * The TypeToken keeps the generic List<Friend> type past erasure, so JsonUtil.fromJson can
         * build Friend elements rather than untyped maps.
         */
        public static final TypeToken<List<Friend>> LIST_TYPE_TOKEN = new TypeToken<List<Friend>>() {};

        public Friend() {
        }
    }

    /**
     * Profile data nested in each Friend, filled when the friends array is deserialized.
     */
    public static final class User {
        public String uid;
        public String nick;
        public String icon;
        public int gender;
        public String intro;
        public String birth;
        public String identityAuthenticInfo;
        public int identityType;

        public User() {
        }
    }
}
