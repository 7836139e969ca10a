/*
 * Builds a request keyed by an optional id with a fixed limit of 6, and turns the whole response
 * object into one MatchAndSchedule via JsonUtil. The id is sent only when non-empty, while the
 * limit is always sent. The result stays null until unpackResults runs its body.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.match.MatchAndSchedule;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetScheduleAndMatchProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public String api() {
        return Util.d("");
    }
    private String id;
    /**
     * Fixed at 6; nothing in this class changes it.
     */
    private int limit = 6;

    public GetScheduleAndMatchProto(String id) {
        this.id = id;
    }
    private MatchAndSchedule matchAndSchedule;

    public MatchAndSchedule getMatchAndSchedule() {
        return matchAndSchedule;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105870, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // A null or empty id is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(id)){
            object.addProperty(Util.d(""), id);
        }
        object.addProperty(Util.d(""), limit);
    }


    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105871, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        // The whole response object is mapped, not a nested key, so the MatchAndSchedule fields
        // must line up with the top level of the response.
        matchAndSchedule = JsonUtil.fromJson(object, MatchAndSchedule.class);
    }
}
