/*
 * Pages the feeds of one user through AbsFeedProto, optionally narrowed by one or more int type
 * codes. The varargs constructor joins the codes into one string, and packParams sends the uid
 * plus that string only when it is non-empty. needStickFeed reports whether no codes were applied.
 * olderFeed is the shortcut for a 20-item page that starts from a since id with no max id.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedUserProto extends AbsFeedProto<UserFeedsEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String uid;
    /**
     * Holds the joined type codes. It stays the initial empty literal when no codes are passed.
     */
    private String type = "";

    public FeedUserProto(Long sinceId, Long maxId, int pageSize, String uid) {
        super(sinceId, maxId, pageSize);
        this.uid = uid;
    }

    public FeedUserProto(Long sinceId, Long maxId, int pageSize, String uid, int... type) {
        this(sinceId, maxId, pageSize, uid);
        // A null or empty array leaves type as the empty literal, so packParams sends no type
        // param.
        if (type != null && type.length > 0) {
            // Joins the types with a separator, then drops the trailing separator
            for (int i : type) {
                this.type += i + Util.decode("");
            }
            // Cuts only the last character off the joined string. With codes {1, 3}, the loop
            // yields 1, separator, 3, separator before the cut.
            this.type = this.type.substring(0, this.type.length() - 1);
        }
    }

    public static FeedUserProto olderFeed(long sinceId, String uid, int... type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(sinceId), uid, type}, null, changeQuickRedirect, true, 105379, new Class[]{Long.TYPE, String.class, int[].class}, FeedUserProto.class);
        if (result.isSupported) {
            return (FeedUserProto) result.result;
        }
        // Passes null as the max id and 20 as the page size, and forwards the type codes to the
        // varargs constructor.
        return new FeedUserProto(sinceId, null, 20, uid, type);
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public TypeToken<List<UserFeedsEntity>> getTypeToken() {
        return UserFeedsEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public boolean needStickFeed() {
        // This compares references, so it is true only while type is still the initial "" literal,
        // which is when the varargs constructor applied no codes.
        return type == "";
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105380, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base paging params go first, then the uid, then the type string if there is one.
        super.packParams(params);
        params.addProperty(Util.decode(""), uid);
        if (!TextUtils.isEmpty(type)) {
            params.addProperty(Util.decode(""), type);
        }
    }
}
