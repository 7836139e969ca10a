/*
 * Keeps per-user certificate status flags in shared preferences. The basic flag is keyed by
 * "hasCA_" plus RSAConstants.IDENTITY_NO_INDEX. The plus status is keyed by "hasCA_Plus_" plus the
 * MD5 of the current account id. When the needed id is empty, reads return their defaults and
 * writes do nothing.
 */
package com.netease.epay.sdk.rsa;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;

public class Utils {

    private static final String HEAD_CA_ = "hasCA_";
    private static final String HEAD_CA_PLUS_ = "hasCA_Plus_";
    /**
     * Plus status values are 0 when unknown or never written, 1 when installed and 2 when not
     * installed.
     */
    public static final int CA_PLUS_UNKNOWN = 0;
    public static final int CA_PLUS_INSTALLED = 1;
    public static final int CA_PLUS_UN_INSTALLED = 2;

    private static String genKey() {
        if (TextUtils.isEmpty(RSAConstants.IDENTITY_NO_INDEX)) {
            return null;
        }
        // Example: an index of "42" gives the key "hasCA_42".
        return HEAD_CA_ + RSAConstants.IDENTITY_NO_INDEX;
    }

    private static String genKeyPlus() {
        if (TextUtils.isEmpty(BaseData.getCurrentAccountId())) {
            return null;
        }
        return HEAD_CA_PLUS_ + DigestUtil.getMD5(BaseData.getCurrentAccountId());
    }

    public static boolean hasCa(Context context) {
        String key = genKey();
        return key != null ? SharedPreferencesUtil.readBoolean(context, key, false) : false;
    }

    public static int hasCaPlus(Context context) {
        String key = genKeyPlus();
        // Returns 0, CA_PLUS_UNKNOWN, when there is no account id or no stored value.
        return key != null ? SharedPreferencesUtil.readInt(context, key, 0) : 0;
    }

    public static void updateCaPlusStatus(Context context, int status) {
        if (genKeyPlus() != null)
            SharedPreferencesUtil.writeInt(context, genKeyPlus(), status);
    }

    public static void updateCaStatus(Context context, boolean hasCA) {
        if (genKey() != null) {
            SharedPreferencesUtil.saveBoolean(context, genKey(), hasCA);
            // Writing the basic flag also sets the plus status, true to 1 and false to 2. This
            // happens only when the identity index exists, and the plus write also needs an
            // account id.
            updateCaPlusStatus(context, hasCA ? CA_PLUS_INSTALLED : CA_PLUS_UN_INSTALLED);
        }
    }

}
