/*
 * Carries a game role's authorization data from the server and builds the encrypted parameter
 * string in cipher. That data is the account, integer flags for whether an extra option or a ppc
 * step is needed, and the ppc coordinate. generateCipher puts the input into a JSON object and
 * passes its text to RsaUtil.base64Encrypted. For type 3 it also reads ppcCoordinate, so that
 * field has to be filled before the call. needOpt and needPpc turn the integer flags into
 * booleans.
 */
package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.RsaUtil;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class RoleAuthInfo {
    public static final int TYPE_NKEY_NO_PASSWORD = 0;
    public static final int TYPE_NKEY_PASSWORD = 1;
    public static final int TYPE_PPC = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("account")
    public String account;
    @SerializedName("accountCipher")
    public String accountCipher;
    @SerializedName("needOpt")
    public int needOpt;
    @SerializedName("needPpc")
    public int needPpc;
    @SerializedName("ppcCoordinate")
    public String ppcCoordinate;

    /**
     * Left unchanged when options is null or building the cipher throws, so it can still hold the
     * value from an earlier call.
     */
    public String cipher; //传参密文
    public String appKey;


    /**
     * 游戏角色参数密文加密
     * @param type 加密类型 0,1nkey 3 ppc
     * @param options 加密字符
     */
    public void generateCipher(int type, String... options) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), options}, this, changeQuickRedirect, false, 124256, new Class[]{int.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Only options[0] is read; an empty array throws inside the try, which is caught and
        // printed, leaving cipher as it was.
        if (options != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The code for types 0 and 1 is identical, type 3 adds ppcCoordinate under a
                // second key, and any other type encrypts an empty JSON object.
                switch (type) {
                    case TYPE_NKEY_NO_PASSWORD:
                        jsonObject.put(Util.d(""), options[0]);
                        break;
                    case TYPE_NKEY_PASSWORD:
                        jsonObject.put(Util.d(""), options[0]);
                        break;
                    case TYPE_PPC:
                        jsonObject.put(Util.d(""), options[0]);
                        jsonObject.put(Util.d(""), ppcCoordinate);
                        break;
                }

                cipher = RsaUtil.base64Encrypted(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any positive flag counts as true; 0 and negative values give false, and needPpc follows the
     * same rule.
     */
    public boolean needOpt() {
        return needOpt > 0;
    }

    public boolean needPpc() {
        return needPpc > 0;
    }

    public String getAccount() {
        return account;
    }
}
