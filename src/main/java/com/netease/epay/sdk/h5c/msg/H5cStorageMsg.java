/*
 * Describes a key-value storage request from the web page, with flags that choose persistent or
 * memory storage and whether the key is shared across accounts.
 */
package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.common.BaseMsg;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

public class H5cStorageMsg extends BaseMsg {
    private String key;
    public String value;

    public boolean isPersistence;

    public boolean isVisibleToAllUser;

    public H5cStorageMsg(JSONObject msg) {
        super(msg);
        this.isPersistence = msg.optBoolean("isPersistence");
        this.isVisibleToAllUser = msg.optBoolean("isVisibleToAllUser", false);
        this.key = msg.optString("key");
        this.value = msg.optString("value");
    }

    /**
     * For per-user keys the core account id is prefixed, so key "k" for account "42" becomes
     * "42_k".
     */
    public String getKey() {
        // 如果是全局可见，就不做区分，共享所有用户
        return isVisibleToAllUser ? key : String.format("%s_%s", BaseData.getBus().coreAccountId, key);
    }

    public JSONObject toJson() {
        JSONObject save = new JSONObject();
        LogicUtil.jsonPut(save, "cacheValue", value);
        return save;
    }
}
