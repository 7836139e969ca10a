/*
 * Fetches the common notification setting modules. The request adds nothing beyond the parent's
 * defaults. unpackResults maps the response's top-level array to the NotifySettingModuleEntity
 * list returned by getNotifySettingModuleEntityList.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class GetNotifyConfCommonModuleProto extends GLApiProto {

    /**
     * Robust patch hook; when a patch reports isSupported, unpackResults returns before parsing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<NotifySettingModuleEntity> notifySettingModuleEntityList;

    public GetNotifyConfCommonModuleProto() {
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<NotifySettingModuleEntity> getNotifySettingModuleEntityList() {
        return notifySettingModuleEntityList;
    }


    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124046, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // A null result leaves the list null, so callers of the getter must handle null both
        // before any response and after a null result.
        if (result != null) {
            notifySettingModuleEntityList = JsonUtil.fromJson(result, NotifySettingModuleEntity.LIST_TYPE_TOKEN);
        }
    }
}
