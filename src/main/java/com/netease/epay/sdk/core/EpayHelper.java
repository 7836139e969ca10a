package com.netease.epay.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.epay.sdk.base.core.AppConfig;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.simpleimpl.EpayPermissionCallBack;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.wallet.WalletData;
import com.netease.epay.sdk.wallet.ui.WalletPayManagerActivity;

/**
 * The pay SDK's entry for the host app: the static calls set who pays and the app's signed parameters
 * (kept by Epay), an instance starts a flow and tells its EpayCallBack the result.
 */
public class EpayHelper {

    /** Whether the account detail screen shows the red-packet entry. */
    static boolean accountDetailNeedRedPaper = true;

    private final EpayCallBack callBack;

    public EpayHelper(EpayCallBack callBack) {
        this.callBack = callBack;
    }

    public static void initAppConfig(AppConfig appConfig) {
        BaseData.appConfig = appConfig;
    }

    public static void initParams(EpayInitParams params) {
        if (params == null) {
            return;
        }
        Epay.initUserCredentials(params.userCredentials);
        Epay.initAppParam(params.appParam, params.platformSign);
        Epay.initBizParamInfo(params.bizParamInfo);
    }

    public static void initUser(UserCredentials userCredentials) {
        Epay.initUserCredentials(userCredentials);
    }

    public static void initUserCredentials(UserCredentials userCredentials) {
        Epay.initUserCredentials(userCredentials);
    }

    public static void initUserByToken(String userId, String token, String tokenType) {
        Epay.initUserByToken(userId, token, tokenType);
    }

    public static void initUserByCookie(String cookieType, String cookie) {
        Epay.initUserByCookie(cookieType, cookie);
    }

    public static void initPlatform(String platformSign, String platformSignExpireTime, String appPlatformId) {
        Epay.initPlatform(platformSign, platformSignExpireTime, appPlatformId);
    }

    public static void initSession(String platformId, String timeStamp) {
        Epay.initSession(platformId, timeStamp);
    }

    public static void initBizParamInfo(String info) {
        Epay.initBizParamInfo(info);
    }

    public static boolean isScanPayLink(String code) {
        return LogicUtil.isScanPay(code);
    }

    public static void observeRequestPermissions(boolean openReqPermission, EpayPermissionCallBack callBack) {
        BaseData.observeRequestPermissions(openReqPermission, callBack);
    }

    /** Forgets the user, the order and the cached account data of earlier calls. */
    public static void clearData() {
        BaseData.resetCacheData();
        BaseData.resetInitData();
        WalletData.clearData();
    }

    public static void configAccountDetailNeedRedPaper(Activity activity, boolean needRedPaper) {
        accountDetailNeedRedPaper = needRedPaper;
    }

    /** The marks a web page reads from the user agent to know that this app pays through the SDK. */
    public static String userAgentForUEPay(Context context) {
        String versionName = "";
        long versionCode = 0;
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.getLongVersionCode();
        } catch (Exception ignored) {
        }
        return "epayAppId/" + context.getPackageName()
                + " epayAppVersion/" + versionName
                + " epayAppVersionCode/" + versionCode
                + " epaySdkVersion/android7.12.28 epaySdkVersionCode/11619";
    }

    /** Runs the SDK link that a pay page opened (its scene and params are in the link). */
    public static void uePay(Context context, String url, String from, EpayCallBack callBack) {
        Epay.invokeSdkUrl(context, callBack, url);
    }

    public void pay(Context context, String orderId) {
        pay(context, orderId, 0);
    }

    /** The cashier for the order; fromType is passed on to the pay controller as it is. */
    public void pay(Context context, String orderId, int fromType) {
        Epay.startPayWithOptions(context, callBack, orderId, null, true, false, false, false, null, fromType, null);
    }

    /** Pays the order without a password, within the limit the user set. */
    public void passwdFreePay(Context context, String orderId) {
        Epay.startPasswdFreePay(context, callBack, orderId);
    }

    public void scanPay(Context context, String code) {
        Epay.startScanPay(context, callBack, code);
    }

    /** Opens password-free payment from the host's settings, with the SDK's own opening page (not the no-UI scene). */
    public void openPasswdFreePay(Context context) {
        Epay.startOpenPasswdFreePay(context, callBack, false);
    }

    public void setPasswdFreePayLimit(Context context, String param) {
        Epay.startSetPasswdFreePayLimit(context, callBack, param);
    }

    public void setPasswdFreePaySequence(Context context, String param) {
        Epay.startSetPasswdFreePaySequence(context, callBack, param);
    }

    public void manageAccountDetail(Activity activity) {
        activity.startActivity(new Intent(activity, WalletPayManagerActivity.class));
    }
}
