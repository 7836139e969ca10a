/*
 * Requests a record for one square id and maps the whole response object to a GameMemorabilia kept
 * in the public data field. packParams does not call super.packParams, so only the square id added
 * here goes into the parameters. A mapping failure is logged rather than thrown.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetSquareRecordProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    private String squareId;

    /**
     * Null until a response is mapped; if mapping throws, it keeps whatever value it had before.
     */
    @Nullable
    public GameMemorabilia data;

    public GetSquareRecordProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105872, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Added with no emptiness check; Gson stores a null String passed to addProperty as a JSON
        // null.
        object.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105873, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            data = JsonUtil.fromJson(object, GameMemorabilia.class);
        } catch (Exception e) {
            // Logged with the class's simple name as the tag, so callers must check data for null
            // instead of catching an exception.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
