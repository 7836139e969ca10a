/*
 * Holds, as static fields shared across the process, the settings, order, account and device data
 * that each payment stage produces. Two reset methods split the lifetime of these fields.
 * resetCacheData clears per-order and account values, and resetInitData clears values set at SDK
 * start; some fields, such as crosId, frontConfigMap and subBizType, are cleared by both. The
 * customer data bus is created lazily by getBus or merged by updateDataBus. The fingerprint must
 * be built with initFp before getFp returns non-null, and getDeviceInfo packs it together with the
 * device ID and risk info.
 */
package com.netease.epay.sdk.base.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.epay.app.AppDataSeepIn;
import com.netease.epay.brick.shareid.DevIdWrap;
import com.netease.epay.brick.shareid.SharedId;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.model.GeneralAgreementInfos;
import com.netease.epay.sdk.base.model.H5cRoute;
import com.netease.epay.sdk.base.model.IdentityInfo;
import com.netease.epay.sdk.base.model.QueryIdentityInfo;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.simpleimpl.EpayPermissionCallBack;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.RiskUtils;
import com.netease.epay.sdk.h5c.AbsWebTurbo;
import com.netease.epay.sdk.h5c.WebTurboConfig;
import com.netease.epay.sdk.model.EmulatorInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * BaseData记录各阶段产生的业务参数或数据
 */
public class BaseData {

    /**
     * Stays null until getBus or updateDataBus sets it; resetInitData sets it back to null, so the
     * next getBus builds a fresh, empty bus.
     */
    private static CustomerDataBus dataBus = null;

    public static String appId, appType, appNameFromSelf, appVersionFromSelf, appVersionCodeFromSelf,
            certificateProvider, //证书提供方
            payType;
    public static String subBizType;
    public static boolean isEpayAppSetTrace = false;
    public static String traceId;
    public static String accountId;
    //为空时使用accountId
    public static String currentAccountId;
    public static BigDecimal originalAmount, orderAmount;
    public static String orderCouponDesc, payReturnCouponDesc;
    public static String retentionCouponAmount, retentionCouponDesc;
    public static String amountDesc;
    public static String supportBanksJsonEnCodes;
    public static JSONArray riskTouchArray = null;
    public static String productName = "Epay";
    public static String language = "zh-cn";
    public static int screenOrientation = 1;
    public static List<H5cRoute> h5cRoutes;
    public static WebTurboConfig h5cWebTurboConfig;
    public static String coun;
    public static String appChannel,deviceId;
    public static String servicePhone; // 服务电话
    public static String queryCardGuideUrl;
    public static String ct;
    public static String networkType;
    public static double lon1, lat1;
    public static String firstLaunchSdkTime;
    public static String screenMode;
    public static AbsWebTurbo h5cWebTurbo;
    public static EpayPermissionCallBack permissionCallBack; //权限请求回调
    public static JSONObject payAdditionalInfo;
    public static String extraH5Data;
    public static String privacyPermissions;

    public static boolean dataBusNull() {
        return dataBus == null;
    }

    /**
     * The first call stores the given bus as it is. Later calls merge into the existing bus
     * through updateParams, so the instance that earlier getBus callers hold stays the same.
     */
    public static void updateDataBus(CustomerDataBus dataBus) {
        if (BaseData.dataBus != null) {
            BaseData.dataBus.updateParams(dataBus);
        } else {
            BaseData.dataBus = dataBus;
        }
    }

    public static JSONObject getAppMeta() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", appId);
        jsonObject.put("appName", appNameFromSelf);
        jsonObject.put("appVersion", appVersionFromSelf);
        // canUseFaceTracker is true only while includeFaceFlag is 1, which is its default.
        jsonObject.put("canUseFaceTracker", includeFaceFlag == 1);
        jsonObject.put("appChannel",appChannel);
        return jsonObject;
    }

    /**
     * Lazily creates an empty bus so that callers never get null; getCrosId relies on this.
     */
    public static CustomerDataBus getBus() {
        if (dataBus == null) {
            dataBus = new CustomerDataBus();
        }
        return dataBus;
    }

    public static JSONObject getDeviceInfo() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("deviceId", deviceId);
        // A missing riskInfo is sent as the string "{}" rather than as a JSON object.
        ret.put("antiSpamInfo", riskInfo == null ? "{}" : riskInfo);
        ret.put("model", BaseConstants.PHONE_MODEL_NAME);
        ret.put("modelType", android.os.Build.MODEL);
        ret.put("systemVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        // getFp returns null until initFp has run, and org.json's put with a null value removes
        // the key, so the fingerprint key is then absent; the same holds for newFp.
        ret.put("fingerprint", getFp());
        ret.put("newFingerprint", newFp);
        return ret;
    }

    public static String accountMobile,
            accountState,
            couponScene;
    public static Map<String, String> hostAppCookieMap;

    public static Long serverTimestampWhenGetPayMethods;

    public static long localTimestampWhenGetPayMethods = 0L;
    public static Long orderCloseTime;
    public static List<String> couponIdList;
    public static String couponType;
    public static String bizScene;

    public static boolean hasRejectFreePay;
    // 缓存输入的身份信息
    public static String cacheInputName, cacheInputCertNo;

    public static Map<String, Object> eventTrackingMap;
    public static String prov;

    public static QueryIdentityInfo queryIdentityInfo;

    public static Map<String, String> secretMap;
    public static DemoteCfgData sCfgData;
    public static boolean needValidateFree;
    public static String dataFromH5c;

    public static boolean queryRetentionCouponFlag;
    public static int includeFaceFlag = 1;

    public static String onlineCustomerServiceUrl;
    public static String helpMainUrl, epayAppDownloadURL;

    public static JSONObject riskInfo;
    public static String userName;
    public static boolean isPreviousEPayCookieUnset = false;

    /**
     * Generated once when the class loads and cleared by neither reset method, so it stays the
     * same for the life of the process.
     */
    public static final String uuidSoldier = UUID.randomUUID().toString();
    public static String uuid_HABO;
    public static AppConfig appConfig;

    public static boolean firstQueryCombinationEpayOrder = true;

    public static EmulatorInfo emulatorInfo;

    /**
     * Clears account, order, amount, coupon, card and identity data so the next order starts
     * clean, while init values such as appId, productName and the data bus are left alone.
     * Booleans go back to false, firstQueryCombinationEpayOrder goes back to true, and the
     * primitive local timestamp goes back to 0 instead of null.
     */
    public static void resetCacheData() {
        accountMobile = null;
        accountState = null;
        cardInfos = null;
        userName = null;
        hasShortPwd = false;
        accountId = null;
        originalAmount = null;
        orderAmount = null;
        amountDesc = null;
        supportBanksJsonEnCodes = null;
        riskTouchArray = null;
        autoChooseAgreement = false;
        extraH5Data = null;
        hostAppCookieMap = null;
        secretMap = null;
        sCfgData = null;
        serverTimestampWhenGetPayMethods = null;
        orderCloseTime = null;
        localTimestampWhenGetPayMethods = 0L;
        couponScene = null;
        hasRejectFreePay = false;
        firstQueryCombinationEpayOrder = true;
        bizScene = null;
        queryIdentityInfo = null;
        cacheInputName = null;
        cacheInputCertNo = null;
        eventTrackingMap = null;
        currentAccountId = null;
        frontConfigMap = null;
        crosId = null;
        needValidateFree = false;
        couponIdList = null;
        couponType = null;
        dataFromH5c = null;
        certificateProvider = null;
        queryRetentionCouponFlag = false;
        emulatorInfo = null;
        screenMode = null;
        subBizType = null;
    }

    /**
     * Restores init-time fields to their declared defaults (productName "Epay", invokeByEpay true,
     * screenOrientation 1) and drops dataBus so that getBus builds a new one. Account and order
     * data are left for resetCacheData.
     */
    public static void resetInitData() {
        dataBus = null;
        payAdditionalInfo = null;
        setPassWordTips = null;
        hostAppCookieMap = null;
        productName = "Epay";
        appType = null;
        payType = null;
        invokeByH5 = false;
        invokeByEpay = true;
        screenOrientation = 1;
        dataEventInfo = null;
        appConfig = null;
        h5cRoutes = null;
        h5cWebTurboConfig = null;
        h5cWebTurbo = null;
        isPreviousEPayCookieUnset = false;
        eventTrackingMap = null;
        frontConfigMap = null;
        crosId = null;
        dataFromH5c = null;
        emulatorInfo = null;
        screenMode = null;
        subBizType = null;
        pvSampled = null;
    }


    public static String[] setPassWordTips;//设置密码指引
    /**
     * Nullable; resetInitData returns it to null.
     */
    public static Boolean pvSampled;

    public static IdentityInfo identityInfo;

    public static GeneralAgreementInfos generalAgreementInfos;
    public static List<SignAgreementInfo> passwdFreePayAgreements;
    public static List<SignAgreementInfo> deductionAggrements;

    public static ArrayList<Card> cardInfos = null;
    public static boolean autoChooseAgreement;
    public static boolean hasShortPwd;

    public static FrontConfigMap frontConfigMap;

    public static String crosId;

    public static String sentryURL;

    public static String dataEventInfo;

    public static boolean invokeByH5 = false;
    public static boolean invokeByEpay = true;

    /**
     * Built by initFp and read by getFp. Because it is volatile, a value built on one thread is
     * seen by others; fpLocalSeepVersion records the seep version at the time of that build.
     */
    private static volatile JSONObject fp;
    /**
     * Cached by getNewFp under the BaseData class lock, and only the first build is stored here.
     */
    public static JSONObject newFp;
    private static volatile int fpLocalSeepVersion = 0;  //上次刷新fp时的seepVersion

    public static String getSerivcePhone() {
        // Falls back to a fixed number when servicePhone is null or empty.
        return !TextUtils.isEmpty(BaseData.servicePhone) && BaseData.servicePhone.length() > 0 ? BaseData.servicePhone : "400-0000000";
    }

    public static boolean hasCacheIdentify() {
        return !TextUtils.isEmpty(cacheInputName) && !TextUtils.isEmpty(cacheInputCertNo);
    }

    public static String getCurrentAccountId(){
        // currentAccountId wins when it is non-empty; otherwise accountId is returned, which may
        // itself be null.
        return !TextUtils.isEmpty(currentAccountId) ? currentAccountId : accountId;
    }

    //是否请求权限的总开关
    public static boolean openReqPermission = false;

    /**
     * The callback is kept only while requests are enabled, so passing false clears any earlier
     * callback even when a new one is given.
     */
    public static void observeRequestPermissions(boolean openReqPermission, EpayPermissionCallBack callBack) {
        BaseData.openReqPermission = openReqPermission;
        permissionCallBack = openReqPermission ? callBack : null;
    }

    public static boolean isRealName(){
        return !TextUtils.isEmpty(userName);
    }

    public static void setUserName(String name){
        // Null or empty names are ignored, so this cannot clear an existing userName; only
        // resetCacheData does that.
        if(!TextUtils.isEmpty(name))
            userName=name;
    }

    /**
     * dataEventInfo is kept as a JSON string. Each call parses it, sets the key and writes it
     * back, so keys build up across calls: with {"a":"1"} stored, setDataEventInfo("b","2") leaves
     * {"a":"1","b":"2"}. A stored string that does not parse is reported with code EP01F8 and
     * replaced by a new object holding only this key.
     */
    public static void setDataEventInfo(String key,String value){
        JSONObject dataEventInfoJson;
        if(dataEventInfo == null){
            dataEventInfoJson = new JSONObject();
        }else{
            try {
                dataEventInfoJson = new JSONObject(dataEventInfo);
            } catch (JSONException e) {
                dataEventInfoJson = new JSONObject();
                ExceptionUtil.uploadSentry("EP01F8", dataEventInfo);
            }
        }
        LogicUtil.jsonPut(dataEventInfoJson,key,value);
        dataEventInfo = dataEventInfoJson.toString();
    }

    /* ----------------------------------------fp相关--------------------------------------*/

    public final static JSONObject getFp() {
        // Each read rewrites the ct field of the shared fp object with the current time in
        // milliseconds, so every caller sees the same mutated object.
        if (fp != null) {
            try {    //每次获取指纹都要刷新毫秒时间
                fp.put("ct", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fp;
    }

    //fp为空或seepVersion变化时重新生成fp
    public final static void initFp(Context context) {
        // Rebuilds only when there is no fp yet or the seep version has changed since the last
        // build; otherwise the call does nothing, so it can be repeated cheaply.
        if (fp == null || fpLocalSeepVersion != AppDataSeepIn.seepVersion()) {
            String multiOpen = AppDataSeepIn.read("multiOpen");
            Map<String, Object> multiOpenBundle = null;
            if (multiOpen != null) {
                multiOpenBundle = new HashMap<>();
                // Boolean.valueOf gives true only for "true" in any letter case; any other stored
                // string becomes false.
                multiOpenBundle.put("multiOpen", Boolean.valueOf(multiOpen));
                multiOpenBundle.put("mainAppHash", AppDataSeepIn.read("mainAppHash"));
            }
            // Location is passed as strings. With no fix yet, lat1 and lon1 keep their default 0.0
            // and are sent as "0.0".
            fp = DevIdWrap.getFp(context, String.valueOf(lat1), String.valueOf(lon1), multiOpenBundle);
            //记录刷新指纹时的seepVersion
            fpLocalSeepVersion = AppDataSeepIn.seepVersion();
        }
    }

    public static JSONObject getNewFp(Context context, boolean shouldUpdate) {
        synchronized (BaseData.class) {
            // Builds only when nothing is cached or an update is asked for. If the protection
            // check fails, it returns whatever is cached, which may be null.
            if (newFp == null || shouldUpdate) {
                if (!LogicUtil.canExecuteCodeByName("epaysdk_fp_protection_code", context)) {
                    return newFp;
                }
                Map<String, Object> params = new HashMap<>();
                JSONObject extras = new JSONObject();
                LogicUtil.jsonPut(extras, "o1", BaseData.firstLaunchSdkTime);
                LogicUtil.jsonPut(extras, "o2", String.valueOf(BaseData.lon1));
                LogicUtil.jsonPut(extras, "o3", String.valueOf(BaseData.lat1));
                LogicUtil.jsonPut(extras, "o4", String.valueOf(RiskUtils.getBatteryLevel(context)));
                params.put("o", extras);
                //仅在尚未缓存时保存结果
                JSONObject _newFp = DevIdWrap.getFpV2(context, params);
                // A forced update returns the new result but never replaces a cached one. For
                // example, after a first build, getNewFp(ctx, true) returns a new object, yet a
                // later getNewFp(ctx, false) still returns the first one.
                if (newFp == null) {
                    newFp = _newFp;
                }
                if (shouldUpdate) {
                    return _newFp;
                }
            }
            return newFp;
        }
    }

    public static boolean isFpEmpty() {
        return fp == null;
    }

    public static String getPK() {
        // Test environments use a fixed key string; otherwise the key comes from SharedId.
        return SdkConfig.isTestUrl()
                ? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt+I71vy0ZAnOUxsyQzN6NWknu4Qc7BKZ4Dq4DF4nO535vsRZBHDCE3VW2cV5tkQM8USTNRjsYc6ecrv+1896YK5rnuIo/tcqGpbUVYFcI/9xmz6Io5krFa/btxyvTjWyOhz0j9urKtkIiVR4dJjWWZ6/ed445Oes8MUykCbBYHrk5XZ1+urhPglYNSOXFjWTI7yfBGzSb8tY771NcOgbXrNguaY1qD71d2jn0FgS25ojmBhm6xHv/bSyNaKlFhLooQ8bFGc57SR12mjYlk6lkiCrR4z6+JoL7Q3ccnIGvSmeXmXpa1yWeRE77J3R+0p9XgmlK86ctztum02BUt5Z4QIDAQAB"
                : SharedId.getPk();
    }

    public static String getCertificateProvider() {
        // A null or empty provider falls back to a fixed default name.
        return TextUtils.isEmpty(certificateProvider) ? "CFCA" : certificateProvider;
    }

    @Deprecated
    public static void callExit(String resultCode, String msg) {
        SdkExitKeeper.callExitFailed(resultCode, msg);
    }

    /**
     * Copies the bus's crosId into the static field on first use. Both resets clear crosId, so the
     * next call reads the bus again, and while the bus value is empty the lookup repeats on every
     * call.
     */
    public static String getCrosId() {
        String crosId;
        if (!TextUtils.isEmpty(BaseData.crosId)) {
            crosId = BaseData.crosId;
        } else {
            crosId = getBus().crosId;
            BaseData.crosId = crosId;
        }
        return crosId;
    }
}
