/*
 * Produces a one-time-password cipher for role verification. When the MKey key is activated, it
 * asks the OTP library for a password using the server time offset, key serial and seed. It then
 * wraps the password in a one-field JSON object, logs the use through reportOtpVerify and returns
 * RsaUtil.base64Encrypted of that JSON. Each static method first lets the patch proxy supply its
 * result.
 */
package com.netease.gl.serviceaccount.role.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.RsaUtil;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class RoleVerifyHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成MKey口令
     */
    public static String generateOtpCipher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 98881, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Stays empty when the key is not activated, the OTP comes back empty or any step throws,
        // so callers must treat an empty string as no cipher.
        String cypher = "";
        try {
            if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                long serverTimeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
                String ekeySn = Sdks.compMKeySdk.mkeyManager().getEkeySn();
                String ekeySeed = Sdks.compMKeySdk.mkeyManager().getEkeySeed();
                String otpAndUse = Sdks.compMKeySdk.otpLib().getOtpAndUse(serverTimeOffset, ekeySn, ekeySeed);
                if (!TextUtils.isEmpty(otpAndUse)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Util.d(""), otpAndUse);
                    // The use is reported before encryption, so it is logged even if
                    // base64Encrypted then throws and the method returns an empty string.
                    reportOtpVerify();
                    cypher = RsaUtil.base64Encrypted(jsonObject.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cypher;
    }

    public static void reportOtpVerify() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 98882, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Reporting is best effort: a missing repository skips it and any Throwable is printed
            // and swallowed, so a logging failure cannot stop cipher generation.
            IUsedLogRepo useLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (useLogRepo != null) {
                useLogRepo.pushOtpVerify();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
