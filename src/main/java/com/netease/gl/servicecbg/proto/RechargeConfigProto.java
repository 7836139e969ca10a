/*
 * Config request for a fixed key that keeps the children of the first response element. That
 * element is parsed into an AppConfigEntity and its item list copied; mSourceListConfig stays null
 * if the array is null or empty, parsing yields null, or the item list is empty.
 */
package com.netease.gl.servicecbg.proto;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.proto.AppConfigProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class RechargeConfigProto extends AppConfigProto {

    private List<AppConfigEntity> mSourceListConfig = null;

    public RechargeConfigProto() {
        super(Util.d(""));
    }

    @Override
    public void unpackResults(JsonArray data) {
        super.unpackResults(data);
        if (data != null && data.size() > 0) {
            AppConfigEntity configEntity = JsonUtil.fromJson(data.get(0), AppConfigEntity.class);
            if (configEntity != null && CollectionUtil.isNoEmpty(configEntity.getItemList())) {
                // A new list is built from the items, so later changes to the parsed entity's list
                // do not reach it; e.g. four children give a four-element list holding the same
                // entity objects.
                mSourceListConfig = new ArrayList<>(configEntity.getItemList());
            }
        }
    }

    public List<AppConfigEntity> getSourceListConfig() {
        return mSourceListConfig;
    }
}
