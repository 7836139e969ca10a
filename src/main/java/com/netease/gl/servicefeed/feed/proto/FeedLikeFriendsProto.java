/*
 * Requests a list of friends for one feed. The feed is identified by an object id built with
 * UniversalLike.toObjectId and by the FEED object type. packParams adds the base params and then
 * getId and getType. unpackResults rebuilds friendList from the response array and updates
 * totalCount from a separate count field. Callers read both through the getters once the response
 * is processed.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.UniversalLike;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedLikeFriendsProto extends GLApiProto {

    public static final String KEY_FRIENDS = "friends";
    public static final String KEY_FRIENDS_COUNT = "friendsCount";

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String feedId;
    private final String feedUid;

    /**
     * Cleared at the start of each unpackResults, so it holds only the latest response. Each Pair
     * holds the uid first and the icon second.
     */
    private final List<Pair<String, String>> friendList = new ArrayList<>();
    /**
     * Not reset in unpackResults: if a later response lacks the count key, the previous value
     * stays, and that value starts at 0.
     */
    private int totalCount;

    public FeedLikeFriendsProto(String feedId, String feedUid) {
        this.feedId = feedId;
        this.feedUid = feedUid;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105364, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.decode(""), getId());
        params.addProperty(Util.decode(""), getType());
    }

    @Override
    public void unpackResults(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105365, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(json);
        // Clearing runs before the key check, so a response without the friends key leaves an
        // empty list and not stale entries.
        friendList.clear();
        String friendsKey = Util.decode("");
        if (json.has(friendsKey)) {
            JsonArray array = json.getAsJsonArray(friendsKey);
            // A null or empty array adds nothing. Items that are not JSON objects are skipped, so
            // friendList can be shorter than the array.
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i ++) {
                    JsonElement item = array.get(i);
                    if (item.isJsonObject()) {
                        // Both strings are read from the same item object, and the pair is added
                        // without checking either value.
                        String uid = JsonUtil.getString(item.getAsJsonObject(), Util.decode(""));
                        String icon = JsonUtil.getString(item.getAsJsonObject(), Util.decode(""));
                        friendList.add(new Pair<>(uid, icon));
                    }
                }
            }
        }
        String countKey = Util.decode("");
        if (json.has(countKey)) {
            // This assumes the value is a numeric primitive. The count is read on its own and does
            // not depend on friendList.size().
            totalCount = json.getAsJsonPrimitive(countKey).getAsInt();
        }
    }

    public List<Pair<String, String>> getFriendList() {
        return friendList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105366, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Combines feedUid and feedId, with an empty string as the third argument, into the object
        // id that packParams sends.
        return UniversalLike.toObjectId(feedUid, feedId, "");
    }

    public String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105367, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Always the FEED type name unless a patch replaces it, so both the id and the type are
        // fixed once the object is built.
        return ProtoFlag.ObjectType.FEED.getName();
    }
}
