/*
 * Holds card-payment settings from remote config: a list of auth codes treated as invalid, and a
 * switch for one-key add-card pay. query builds a new instance while the static field is null and
 * passes it to ConfigQuery under a fixed key. json fills the list with org.json and parses the
 * switch sub-object through Gson.
 */
package com.netease.epay.sdk.base.qconfig;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.base.util.SdkGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayCardConfig implements IConfigFromJson {
    private static PayCardConfig payCardConfig;
    public List<String> authCodeInvalidList;
    public PayCardConfig.FunSwitcher oneKeyAddCardPay;

    public static PayCardConfig query() {
        PayCardConfig config = payCardConfig;
        if (config == null) {
            config = new PayCardConfig();
            ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_Pay_Card_Config", config);
        }

        return config;
    }

    public boolean isAuthCodeInvalid(String code) {
        // False for a null list or a null or empty code; otherwise exact membership.
        return this.authCodeInvalidList != null && !TextUtils.isEmpty(code) ? this.authCodeInvalidList.contains(code) : false;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("auth_code_invalid_list");
            int i;
            if (jsonArray != null) {
                // A missing array leaves the list null, which isAuthCodeInvalid treats as matching
                // nothing.
                this.authCodeInvalidList = new ArrayList<>();

                for (i = 0; i < jsonArray.length(); ++i) {
                    this.authCodeInvalidList.add(jsonArray.optString(i));
                }
            }

            // optString gives "" for an absent key, and Gson returns null for empty input. So
            // oneKeyAddCardPay can be null, and callers must check it before isOpen.
            this.oneKeyAddCardPay = SdkGson.getGson()
                    .fromJson(jsonObject.optString("oneKeyAddCardPay"),
                            FunSwitcher.class);
        }

        return this;
    }

    public static class FunSwitcher {
        /**
         * Defaults to true so a parsed object without "enable" stays open. Gson runs the no-arg
         * constructor here, which keeps this initializer.
         */
        private boolean enable = true;
        private List<String> pkgBlackList;
        private List<String> sdkVersionBlackList;

        private boolean isBlackSdkVersion(String sdkVersion) {
            return this.sdkVersionBlackList != null && sdkVersion != null ? this.sdkVersionBlackList.contains(sdkVersion) : false;
        }

        private boolean isInBlackList(Context context) {
            return context != null && this.pkgBlackList != null ? this.pkgBlackList.contains(context.getPackageName()) : false;
        }

        public boolean isOpen(Context context) {
            // Open only when enabled, the host package is not blacklisted and this SDK's version
            // string is not blacklisted. A null context skips the package check.
            return this.enable && !this.isInBlackList(context) && !this.isBlackSdkVersion("android7.12.28");
        }
    }
}
