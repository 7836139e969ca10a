/*
 * Describes one API request whose response carries a list of followed circles. packParams adds
 * nothing beyond the base parameters. unpackResults(JsonObject) rebuilds followCircleInfos from an
 * array found under one key of the response object. packParams and both unpackResults overrides
 * first ask PatchProxy whether a Robust patch handles the call, and return without running their
 * own body if it does. getFollowCircleInfos returns null until an object response has been
 * unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetFollowSquareListProto extends GLApiProto {
    /**
     * Assigned by the Robust runtime when a patch for this class is loaded; while it is null,
     * PatchProxy reports no patch and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    private List<FollowCircleInfo> followCircleInfos;

    public List<FollowCircleInfo> getFollowCircleInfos() {
        return followCircleInfos;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105867, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105868, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        // A fresh list is set before parsing, so a null object or a missing key leaves an empty
        // list rather than null or an earlier result.
        followCircleInfos = new ArrayList<>();

        try {
            if (object != null && object.has(Util.d(""))) {
                JsonArray jsonArray = object.getAsJsonArray(Util.d(""));
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        FollowCircleInfo info = JsonUtil.fromJson(jsonArray.get(i), FollowCircleInfo.class);
                        // Elements that JsonUtil turns into null are skipped, so the list can be
                        // shorter than the array.
                        if (info != null) {
                            followCircleInfos.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as the value not being an array, is only printed, and entries
            // added before the failure stay in the list.
            e.printStackTrace();
        }
    }

    @Override
    public void unpackResults(JsonArray unpackResults) {
        if (PatchProxy.proxy(new Object[]{unpackResults}, this, changeQuickRedirect, false, 105869, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(unpackResults);
    }
}
