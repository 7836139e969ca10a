/*
 * Pairs a group result with its hot feed summary, and treats two entries as equal when their group
 * ids match, so hashed collections and list lookups merge entries with the same group.
 */
package com.netease.gl.servicefeed.feed.model.group;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SquareGroup {

    public GroupProtoResult groupInfo;
    public SimpleHotFeedInfo simpleHotFeedInfo;

    public static final TypeToken<List<SquareGroup>> LIST_TYPE_TOKEN = new TypeToken<List<SquareGroup>>() {
    };

    /**
     * Needs groupInfo, groupInfo.group and its id to be non-null on this object and on the other,
     * or a NullPointerException follows. When the ids differ it falls back to identity, and
     * hashCode uses the same id, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof SquareGroup) {
            if (groupInfo.group.id.equals(((SquareGroup) obj).groupInfo.group.id)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return groupInfo.group.id.hashCode();
    }
}
