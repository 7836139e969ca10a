/*
 * Keeps string values in a private SharedPreferences file named after the configured product id,
 * encrypting each value on write and decrypting it on read through the SecurityModule that the
 * service keeper provides. Reads return null on missing input, a missing entry or any failure, and
 * only log the failure. Writes never throw; bad arguments or failures are reported to
 * EventTracker2 with a numeric code.
 */
package com.netease.urs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.constants.SpKey;
import com.netease.urs.utils.LogcatUtils;

public class SpUtils {

    /**
     * The name is "urs_" followed by the product id; if the config lookup throws, null is returned
     * and used as the file name.
     */
    private static String getSpFileName(IServiceKeeperMaster skm,
                                        Context context) {
        String fileName;
        try {
            fileName = "urs_" + ModuleAccessor.getConfig(skm).getProductId();
        } catch (Exception e) {
            fileName = null;
        }
        return fileName;
    }

    public static String getString2(IServiceKeeperMaster skm, Context context, SpKey key) {
        String value = null;
        // A null skm returns null without logging, before context and key are checked.
        if(skm == null)
            return value;
        if (context == null || key == null) {
            LogcatUtils.e("SpUtils getString failed, because of context or key is null!");
        } else {
            try {
                SharedPreferences sp = context.getSharedPreferences(
                        getSpFileName(skm,context), Context.MODE_PRIVATE);
                String encryptValue = sp.getString(key.getKeyName(), null);
                // A key that is not stored yields null without calling decrypt.
                if (encryptValue != null) {
                    value = decrypt(skm, encryptValue);
                }
            } catch (Exception e) {
                LogcatUtils.e("SpUtils getString failed, because of exception",e);
            }
        }
        return value;
    }

    /**
     * A null input gives null; otherwise the SecurityModule must be available, or an exception is
     * thrown for the caller to catch.
     */
    private static String decrypt(IServiceKeeperMaster skm, String src) throws Exception{
        String dst = null;
        if (src != null) {
            SecurityModule securityModule = null;
            if (skm != null && (securityModule = skm.obtainProxyOrNull(ServiceKeys.SECURITY_MODULE)) != null){
                dst = securityModule.decryptForLocal(src);
            } else {
                throw new Exception("SpUtils decrypt failed, because of skm or ISecurityModule is null!");
            }
        }
        return dst;
    }

    public static void putString(IServiceKeeperMaster skm, Context context, SpKey key, String value) {
        // With a null skm nothing is stored and nothing is reported, since report needs skm.
        if(skm == null)
            return;
        if (context == null || key == null) {
            EventTracker2.obtain().setTag(SpUtils.class.getName() + ":putString")
                    .setCode( Integer.valueOf(660002))
                    .setDetail("context = " + context + " ; key" + key)
                    .report(skm);
        } else {
            try {
                SharedPreferences sp = context.getSharedPreferences(
                        getSpFileName(skm, context), Context.MODE_PRIVATE);
                // A null value encrypts to null, and putString with null removes the key from the
                // file.
                String encryptValue = encrypt(skm, value);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key.getKeyName(), encryptValue);
                // commit writes synchronously, so the change is on disk when this returns.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
                EventTracker2.obtain().setTag(SpUtils.class.getName() + ":putString")
                        .setCode(Integer.valueOf(661003))
                        .setDetail(e.getMessage())
                        .addExtra("key", key).addExtra("value", value == null ? null : "***")
                        .report(skm);
            }
        }
    }

    /**
     * Same contract as decrypt: null gives null, and without a SecurityModule an exception is
     * thrown, which putString catches and reports.
     */
    private static String encrypt(IServiceKeeperMaster skm, String src) throws Exception{
        String dst = null;
        if (src != null) {
            SecurityModule securityModule = null;
            if (skm != null && (securityModule = skm.obtainProxyOrNull(ServiceKeys.SECURITY_MODULE)) != null){
                dst = securityModule.encryptForLocal(src);
            } else {
                throw new Exception("SpUtils encrypt failed, because of skm or ISecurityModule is null!");
            }
        }
        return dst;
    }
}
