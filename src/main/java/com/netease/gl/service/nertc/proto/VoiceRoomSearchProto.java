/*
 * Sends a keyword search for voice rooms and keeps the returned cards. The constructor takes a
 * page number, page size, keyword and optional square id. packParams always writes the first three
 * and adds the square id only when it is non-empty. unpackResults converts the JSON array reply
 * into the VoiceRoomCardData list exposed by getVoiceRoomCardDataList.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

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

public class VoiceRoomSearchProto extends GLVoiceRoomProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mPageNumberParam;
    private int mPageSizeParam = 10;
    private String mKeyword;
    /**
     * The square id may be null; packParams then simply leaves it out of the body.
     */
    @Nullable
    private String mSquareId;
    List<VoiceRoomCardData> mVoiceRoomCardDataList;

    public VoiceRoomSearchProto(int pageNumberParam, int pageSizeParam, String keyword, @Nullable String squareId) {
        mPageNumberParam = pageNumberParam;
        mPageSizeParam = pageSizeParam;
        mKeyword = keyword;
        mSquareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Null until an array reply has been unpacked.
     */
    public List<VoiceRoomCardData> getVoiceRoomCardDataList() {
        return mVoiceRoomCardDataList;
    }

    @Override
    public void packParams(JsonObject map) {
        // A supported PatchProxy result means the patched code has built the body, so none of the
        // four entries are added here.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81742, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        map.addProperty(Util.d(""), mPageNumberParam);
        map.addProperty(Util.d(""), mPageSizeParam);
        // The keyword has no emptiness check. An empty string is sent as "" and a null one as JSON
        // null, because Gson's addProperty maps a null string to JsonNull.
        map.addProperty(Util.d(""), mKeyword);
        if (!TextUtils.isEmpty(mSquareId)) {
            map.addProperty(Util.d(""), mSquareId);
        }
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 81743, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        // The assignment replaces any list from an earlier reply. Nothing here catches a parse
        // failure, so it propagates to the caller.
        mVoiceRoomCardDataList = JsonUtil.fromJson(array, new TypeToken<List<VoiceRoomCardData>>() {
        });
    }
}
