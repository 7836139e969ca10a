/*
 * Describes one API call whose reply is a JSON array, parsed into a list of notify setting modules
 * that getNotifyConfCommonModuleList returns once unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.user.bean.NotifySettingModuleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetNotifyConfCommonModuleProto extends GLApiProto {

    private List<NotifySettingModuleEntity> notifySettingModuleEntityList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        // A null array leaves the list as it was, which is null when no reply has been parsed yet.
        if (jsonArray != null) {
            notifySettingModuleEntityList = JsonUtil.fromJson(jsonArray, NotifySettingModuleEntity.LIST_TYPE_TOKEN);
        }
    }

    public List<NotifySettingModuleEntity> getNotifySettingModuleEntityList() {
        return notifySettingModuleEntityList;
    }
}
