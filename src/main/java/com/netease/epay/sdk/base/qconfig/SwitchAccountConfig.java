/*
 * Account-switch settings read lazily from a stored raw config object: a quick-switch flag, two
 * forgot-password URLs and a table of error codes. query fetches a fresh instance on each call.
 * getUrsErrByCode builds the code table once on first use by joining each ursErr entry with its
 * message text from ursMsg, then answers lookups from that table.
 */
package com.netease.epay.sdk.base.qconfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SwitchAccountConfig implements IConfigFromJson {

    private JSONObject json;
    private Map<String, UrsErr> ursErrMap;

    public SwitchAccountConfig() {

    }

    public static SwitchAccountConfig query() {
        SwitchAccountConfig config = new SwitchAccountConfig();
        ConfigQuery.getInstance().queryCfg("NEP_SwitchAccount_Config", config);
        return config;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        this.json = jsonObject;
        return this;
    }

    public boolean isEnableQuickSwitch() {
        // Quick switch defaults to on when no config arrived, but a config that lacks the key
        // yields false.
        return json != null ? json.optBoolean("enableQuickSwitch") : true;
    }

    public String getMailUrl() {
        if (json != null) {
            // Gives "" when the key is missing; null only when there is no config at all.
            return json.optString("ursEmailForgetPasswordUrl");
        }
        return null;
    }

    public String getPhonelUrl() {
        if (json != null) {
            return json.optString("ursPhoneForgetPasswordUrl");
        }
        return null;
    }

    public UrsErr getUrsErrByCode(String code) {
        UrsErr item = null;
        if (json != null) {
            // The table is built on the first lookup made while config is present, and reused
            // afterward; json(...) does not reset it.
            if (ursErrMap == null) {
                ursErrMap = new HashMap<>();
                JSONObject ursMsgObj = json.optJSONObject("ursMsg");
                JSONObject ursErrObj = json.optJSONObject("ursErr");
                // Without ursErr the map stays empty, so every lookup returns null.
                if (ursErrObj != null) {
                    UrsErr curItem;
                    Iterator<String> codeKeys = ursErrObj.keys();
                    while (codeKeys.hasNext()) {
                        String errCode = codeKeys.next();
                        JSONObject detail = ursErrObj.optJSONObject(errCode);
                        // detail is null for non-object values; UrsErr then keeps its defaults,
                        // but code is still set.
                        curItem = new UrsErr(detail, ursMsgObj);
                        curItem.code = errCode;
                        ursErrMap.put(errCode, curItem);
                    }
                }
            }
            item = ursErrMap.get(code);
        }
        return item;
    }

    public static class UrsErr {

        public String code;
        public String msg;
        public boolean isAlert;
        public String url;
        public String btnTitle;

        public UrsErr() {
        }

        public UrsErr(JSONObject errObj, JSONObject ursMsgObj) {
            // If either object is null, all fields keep their defaults: null msg, url and
            // btnTitle, and false isAlert.
            if (errObj != null && ursMsgObj != null) {
                // The error's msg is a key into ursMsg. For example, errObj {"msg":"k1"} with
                // ursMsg {"k1":"text"} gives "text", and a key absent from ursMsg falls back to
                // the built-in text.
                msg = ursMsgObj.optString(errObj.optString("msg"),
                        "\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isAlert = errObj.optBoolean("isAlert", false);
                url = errObj.optString("url");
                btnTitle = errObj.optString("btnTitle");
            }
        }
    }

}
