/*
 * Reads the CCLive notification settings with no request parameters beyond the parent's.
 * unpackResults fills the option list and the single settings item from the response, each only
 * when its key is present, and the two getters return them.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.serviceuser.bean.UserOptionEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetNotifyConfCCLiveProto extends GLApiProto {

    /**
     * Robust patch hook; a supported patch bypasses packParams and unpackResults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The list starts empty, so getCcLiveOption is non-null when the response lacks the key. A
     * present key replaces it with whatever JsonUtil.fromJson returns.
     */
    private List<UserOptionEntity> ccLiveOption = new ArrayList<>();
    private NotifySettingModuleEntity.NotifySettingItem notifySettingItem;

    public GetNotifyConfCCLiveProto() {
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<UserOptionEntity> getCcLiveOption() {
        return ccLiveOption;
    }

    public NotifySettingModuleEntity.NotifySettingItem getNotifySettingModuleEntity() {
        return notifySettingItem;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124044, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124045, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // This check runs after super.unpackResults, so the parent still receives a null result.
        // Then both fields stay unchanged.
        if (result == null) {
            return;
        }
        if (result.has(Util.d(""))) {
            // If this key holds a non-array value, getAsJsonArray throws a ClassCastException, and
            // nothing in this method catches it.
            ccLiveOption = JsonUtil.fromJson(result.getAsJsonArray(Util.d("")), UserOptionEntity.LIST_TYPE_TOKEN);
        }
        if (result.has(Util.d(""))) {
            notifySettingItem = JsonUtil.fromJson(result.getAsJsonObject(Util.d("")), NotifySettingModuleEntity.NotifySettingItem.class);
        }
    }
}
