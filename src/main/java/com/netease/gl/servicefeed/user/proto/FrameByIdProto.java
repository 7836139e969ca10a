/*
 * Builds a request that sends one frame id and turns the JSON object reply into a FrameInfo with
 * id, icon and name. The caller gives the id at construction. packParams lets the base class write
 * its parameters first and then adds the id. unpackResults maps the reply onto FrameInfo, and
 * getFrameInfo returns it; the result stays null until a non-null reply has been unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FrameByIdProto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<FrameInfo>> LIST_TYPE_TOKEN = new TypeToken<List<FrameInfo>>() {
    };
    private FrameInfo mFrameInfo;
    private String mFrameId;

    public FrameByIdProto(String frameId) {
        this.mFrameId = frameId;
    }

    @Override
    public String api() {
        return Util.d("");
    }
    public FrameInfo getFrameInfo(){
        return mFrameInfo;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        // When PatchProxy reports the call as supported, another implementation has handled it and
        // the body below is skipped; the same guard opens the other methods here.
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94543, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);

        jsonObject.addProperty(Util.d(""), mFrameId);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94544, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // A null reply leaves mFrameInfo unchanged, so getFrameInfo keeps returning null or the
        // earlier result.
        if(jsonObject!=null) {
            mFrameInfo = JsonUtil.fromJson(jsonObject,FrameInfo.class);
        }
    }

    /**
     * Gson fills each field from the JSON key named in its SerializedName annotation, so renaming
     * a field does not change the key it reads.
     */
    public static class FrameInfo {

        @SerializedName("frameId")
        public String frameId;
        @SerializedName("frameIcon")
        public String frameIcon;
        @SerializedName("frameName")
        public String frameName;


    }
}
