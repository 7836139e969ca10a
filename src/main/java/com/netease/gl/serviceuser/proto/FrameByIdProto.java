/*
 * Looks up one frame by its id. packParams adds the stored id to the request, and unpackResults
 * maps the response object onto FrameInfo, which getFrameInfo then returns. Until a non-null
 * result has been unpacked, getFrameInfo returns null.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FrameByIdProto extends GLExpProto {

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Type token for deserializing a list of FrameInfo; the unpacking in this class parses a
     * single object and does not use it.
     */
    public static final TypeToken<List<FrameInfo>> LIST_TYPE_TOKEN = new TypeToken<List<FrameInfo>>(){};

    private String mFrameId;
    private FrameInfo mFrameInfo;

    public FrameByIdProto(String frameId) {
        mFrameId = frameId;
    }

    public FrameInfo getFrameInfo() {
        return mFrameInfo;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), mFrameId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if (results != null) {
            mFrameInfo = JsonUtil.fromJson(results, FrameInfo.class);
        }
    }

    /**
     * Gson target for the response; each field is read from the JSON key named in its
     * SerializedName annotation.
     */
    public static class FrameInfo {
        @SerializedName("frameId")
        public String frameId;

        @SerializedName("frameName")
        public String frameName;

        @SerializedName("frameIcon")
        public String frameIcon;
    }
}
