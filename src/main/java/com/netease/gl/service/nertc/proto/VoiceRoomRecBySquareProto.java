/*
 * Requests a list of voice-room cards for one square. The page number, page size and square id
 * given to the constructor are all written by packParams. The reply, which this class reads as a
 * JSON array, becomes a list of VoiceRoomCardData that getVoiceRoomCardDataList returns.
 */
package com.netease.gl.service.nertc.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceRoomRecBySquareProto extends GLVoiceRoomProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mPageNumberParam = 0;
    private int mPageSizeParam = 1;
    private String mSquareId;
    List<VoiceRoomCardData> mVoiceRoomCardDataList;

    public VoiceRoomRecBySquareProto(int pageNumberParam, int pageSizeParam, String squareId) {
        mPageNumberParam = pageNumberParam;
        mPageSizeParam = pageSizeParam;
        mSquareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns null until an array reply has been unpacked.
     */
    public List<VoiceRoomCardData> getVoiceRoomCardDataList() {
        return mVoiceRoomCardDataList;
    }

    @Override
    public void packParams(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81738, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        map.addProperty(Util.d(""), mPageNumberParam);
        map.addProperty(Util.d(""), mPageSizeParam);
        // The square id has no emptiness check, so a null id reaches the body as JSON null through
        // Gson's addProperty.
        map.addProperty(Util.d(""), mSquareId);
    }

    /**
     * This class overrides the JsonArray overload and not the JsonObject one, so only array
     * replies fill the list.
     */
    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 81739, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so each
        // array item becomes a VoiceRoomCardData. Nothing here catches a parse failure.
        mVoiceRoomCardDataList = JsonUtil.fromJson(array, new TypeToken<List<VoiceRoomCardData>>() {
        });
    }
}
