/*
 * Describes one recommended user as filled by Gson: the nested user record plus reason, source and
 * description strings, and a local viewType. getUid reads through to the nested user, and
 * LIST_TYPE_TOKEN lets Gson build a typed list from a JSON array.
 */
package com.netease.gl.serviceuser.proto.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

public class RecommendUserEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<RecommendUserEntity>>  LIST_TYPE_TOKEN = new TypeToken<List<RecommendUserEntity>>() {};
    @SerializedName("user")
    public UserInfoEntity userInfo;
    @SerializedName("recommendReason")
    public String recommendReason;
    @SerializedName("relationSourceData")
    public String relationSourceData;
    @SerializedName("userSourceType")
    public String userSourceType;
    @SerializedName("subDesc")
    public String subDesc;

    /**
     * Has no SerializedName, so Gson fills it only under the key viewType; otherwise it keeps its
     * default of 0.
     */
    public int viewType;

    @Nullable
    public String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124255, new Class[0], String.class);
        // Returns null instead of throwing when no user object was parsed; a patch result takes
        // precedence.
        return result.isSupported ? (String) result.result : this.userInfo == null ? null : this.userInfo.getUid();
    }
}
