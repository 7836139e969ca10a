/*
 * Loads the ccLive notification settings. unpackResults reads an option list and a setting item
 * from two keys of the reply object, each only when its key is present. getCcLiveOption starts as
 * an empty list, so callers still get a non-null list when the options key is absent.
 * getNotifySettingModuleEntity returns null when the item key is absent.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.user.bean.NotifySettingModuleEntity;
import com.netease.gl.servicefeed.user.bean.UserOptionEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 获取ccLive通知设置项
 */
public class GetNotifyConfCCLiveProto extends GLApiProto {

    /**
     * Initialized empty, so a reply without the options key leaves an empty list; a parsed result
     * replaces it.
     */
    private List<UserOptionEntity> ccLiveOption = new ArrayList<>();
    private NotifySettingModuleEntity.NotifySettingItem notifySettingItem;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // A null reply leaves both fields at their initial values.
        if (results != null) {
            String optionsKey = Util.d("");
            if (results.has(optionsKey)) {
                ccLiveOption = JsonUtil.fromJson(results.getAsJsonArray(optionsKey), UserOptionEntity.LIST_TYPE_TOKEN);
            }

            String itemKey = Util.d("");
            if (results.has(itemKey)) {
                // Parsed separately from the options, so either key can be present without the
                // other.
                notifySettingItem = JsonUtil.fromJson(results.getAsJsonObject(itemKey), NotifySettingModuleEntity.NotifySettingItem.class);
            }
        }
    }

    public List<UserOptionEntity> getCcLiveOption() {
        return this.ccLiveOption;
    }

    public NotifySettingModuleEntity.NotifySettingItem getNotifySettingModuleEntity() {
        return notifySettingItem;
    }
}
