/*
 * Reads the nickname change allowance: the total number of changes, the remaining number, and
 * whether a change is under review. The request carries only inherited parameters. Of the three
 * unpackResults forms, only the JsonObject one extracts data, copying each value when its key is
 * present. The getters report 0 or false for anything not yet received.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NickChangeLimitCountInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long totalCount;
    private long remainingCount;
    private boolean onReview;//是否在审核中

    public NickChangeLimitCountInfoProto() {
        super();
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public long getRemainingCount() {
        return remainingCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public boolean isOnReview() {
        return onReview;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124132, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
        }

    }

    @Override
    public void unpackResults(JsonArray res) {
        // Array responses are passed to the base only, and none of the three fields changes.
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124133, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);

        }
    }

    @Override
    public void unpackResults(JsonObject res) {
        // The three keys are built before the patch check, so they are computed even when a hot
        // patch takes over the call.
        String onReviewKey = Util.d("");
        String remainingCountKey = Util.d("");
        String totalCountKey = Util.d("");
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124134, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(res);
        // Each field is set only when its key exists, so a missing key keeps the prior value. A
        // value that cannot be read as the expected type throws, lands in the catch, and stops the
        // later fields from being read. For example, an unreadable total leaves the remaining
        // count and the review flag untouched. A null response also ends up in the catch.
        try {

            if (res.has(totalCountKey)) {
                totalCount = res.get(totalCountKey).getAsLong();
            }
            if (res.has(remainingCountKey)) {
                remainingCount = res.get(remainingCountKey).getAsLong();
            }
            if (res.has(onReviewKey)) {
                onReview = res.get(onReviewKey).getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void unpackResults(JsonPrimitive res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124135, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);
        }
    }

}
