/*
 * Narrows EBankSchemaQuery to one target bank. An ebank matches by bank id "0404" or by a name
 * containing "招商", and its schema query starts only when the package "cmb.pb" is found through
 * PackageManager.
 */
package com.netease.epay.sdk.pay.biz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CmbSchemaQuery extends EBankSchemaQuery {
    private boolean isCMBAppInstalled(Context context) {
        if (context != null) {
            PackageInfo info = null;
            try {
                PackageManager manager = context.getPackageManager();
                info = manager.getPackageInfo("cmb.pb", 0);
            } catch (PackageManager.NameNotFoundException e) {
                //can't find this package
            }
            // A missing package throws NameNotFoundException and leaves info null, so the result
            // is false; a null context also gives false.
            return (info != null);
        }
        return false;
    }

    @Override
    protected boolean isTargetBank(String bankId, String bankName) {
        return "0404".equals(bankId) || (bankName != null && bankName.contains("招商"));
    }

    @Override
    protected boolean targetBankAppInstall() {
        return isCMBAppInstalled(appContext);
    }

    CmbSchemaQuery(Context context) {
        super(context);
    }
}
