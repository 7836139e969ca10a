/*
 * Result bean describing the logged-in account to a web page: account, account id, uid, type,
 * nickname and icon. The static getAccountType derives a type string from a stored AuthEntity. It
 * goes by the entity's account source and, where the source is empty or URS, by whether its auth
 * type is mobile. The constructor only copies its six arguments.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AccountSource;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

public class ResultGetLoginedAccount {
    public static ChangeQuickRedirect changeQuickRedirect;

    // {"account":"","accountId": "","uid":""}
    public static final TypeToken<Result<ResultGetLoginedAccount>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetLoginedAccount>>() {
    };
    /**
     * Type names a page may see in the type field. The branches of getAccountType return Util.d
     * values, not these constants.
     */
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_EMAIL = "mail";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_THIRD_PARTY = "thirdParty";

    @SerializedName("account")
    public String account;

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("uid")
    public String uid;

    @SerializedName("type")
    public String type;

    @SerializedName("nick")
    public String nick;

    @SerializedName("icon")
    public String icon;


    public static String getAccountType(AuthEntity authEntity) {
        if (PatchProxy.isSupport(new Object[]{authEntity}, null, changeQuickRedirect, true, 111944, new Class[]{AuthEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{authEntity}, null, changeQuickRedirect, true, 111944, new Class[]{AuthEntity.class}, String.class);
        }
        // A null entity yields an empty string, not null.
        if (authEntity == null) {
            return "";
        }
        // With no account source, the mobile auth type gets one value and every other auth type
        // gets a second.
        if (TextUtils.isEmpty(authEntity.getAccountSource())) {
            if (authEntity.getAuthType() == AuthType.Mobile.getRaw()) {
                return Util.d("");
            }
            return Util.d("");
        }
        // UNI_SDK and UNI_ANDROID_CHANNEL each map to one fixed value whatever the auth type. URS
        // splits again on mobile versus other auth types.
        if (TextUtils.equals(authEntity.getAccountSource(), AccountSource.UNI_SDK.getSource())) {
            return Util.d("");
        } else if (TextUtils.equals(authEntity.getAccountSource(), AccountSource.UNI_ANDROID_CHANNEL.getSource())) {
            return Util.d("");
        } else if (TextUtils.equals(authEntity.getAccountSource(), AccountSource.URS.getSource())) {
            if (authEntity.getAuthType() == AuthType.Mobile.getRaw()) {
                return Util.d("");
            }
            return Util.d("");
        } else {
            // Any other source string is passed through unchanged as the type.
            return authEntity.getAccountSource();
        }
    }

    /**
     * Argument order differs from the JSON sample above: nick and icon come before uid. Positional
     * calls must follow this signature.
     */
    public ResultGetLoginedAccount(String account, String accountId, String nick, String icon, String uid, String type) {
        this.account = account;
        this.accountId = accountId;
        this.nick = nick;
        this.icon = icon;
        this.uid = uid;
        this.type = type;
    }
}
