/*
 * Fetches the auto-download list: api() names the endpoint, and unpackResults converts the
 * response array through AutoDownloadEntity.LIST_TYPE_TOKEN into the list that getDownloadList
 * returns.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.AutoDownloadEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameAutoDownloadListProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray record) {
        super.unpackResults(record);
        mDownloadList = JsonUtil.fromJson(record, AutoDownloadEntity.LIST_TYPE_TOKEN);
    }

    /**
     * Null until unpackResults runs; each response replaces the whole list.
     */
    private List<AutoDownloadEntity> mDownloadList;

    public List<AutoDownloadEntity> getDownloadList() {
        return mDownloadList;
    }
}
