/*
 * Static entry points start each payment flow. The init setters first fill the shared BaseData bus
 * with platform, session, credentials and app params. A start method then runs checkClientArgus or
 * prepareOrder, which stamps CoreData.lastActionTime and returns 1, -1 or -2. registerAndRoute
 * takes that result, sets up the SDK environment, triggers SdkInit, reports the launch and routes
 * "register"; the ControllerCallback from each start method then routes its business controller on
 * result.activity. Each init setter and each check shares the six-second window of
 * isActionTooFrequent, so setters called soon after a start are dropped, and a second start that
 * reaches the check in that window ends with no callback.
 */
package com.netease.epay.sdk.core;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.netease.epay.brick.dfs.DFSClient;
import com.netease.epay.brick.guard.NetworkUtils;
import com.netease.epay.sdk.ResponseParser;
import com.netease.epay.sdk.SdkInit;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.core.UserCredentialsInternal;
import com.netease.epay.sdk.base.error.MappingErrorManager;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.model.EpayBiz;
import com.netease.epay.sdk.base.regegate.RelegateManager;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ModuleUtils;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.controller.RegisterCenter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.model.BizType;

import java.util.UUID;

import support.CallBackAdapter;
import support.ParamValidator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; all state lives in BaseData, CoreData and the bus from
 * BaseData.getBus(), so calls from different flows read and overwrite the same values.
 */
public class Epay {

    /**
     * Stores orderId on the bus as both orderId and originOrderId, then runs checkClientArgus. An
     * empty orderId leaves any id stored earlier, for example by initAppParam. Inside the
     * six-second window the id is not stored and is only uploaded with the caller's stack trace;
     * with a non-null context checkClientArgus then returns -2 as well, so registerAndRoute stops.
     */
    static int prepareOrder(Context context, String orderId) {
        if (isActionTooFrequent()) {
            String str = String.format("orderId: %s, stackMsg:%s", orderId, Log.getStackTraceString(new Throwable()));
            ExceptionUtil.uploadSentry("EP1829", str);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                BaseData.getBus().orderId = orderId;
                BaseData.getBus().originOrderId = orderId;
            }
        }
        return checkClientArgus(context);
    }

    /**
     * Builds a launch event through SWBuilder and hands it to PacManHelper.eat, then logs the same
     * number sent as sdkVerCode. isCanceled carries the raw preResult: 1 for a passed check and -1
     * for a failed one. A -2 never reaches this method.
     */
    private static void reportLaunch(Context context, EpayBiz biz, int isCanceled) {
        SWBuilder extraBuilder = new SWBuilder();
        extraBuilder.action("NEPLaunch_release");
        extraBuilder.errorCode("FC0016");
        extraBuilder.extra("sdkVerCode", String.valueOf(11619));
        extraBuilder.extra("hostPkg", BaseData.appId);
        extraBuilder.extra("screenOrientation", String.valueOf(BaseData.screenOrientation));
        extraBuilder.extra("isCanceled", String.valueOf(isCanceled));
        extraBuilder.extra("modules", ModuleUtils.getModules());
        extraBuilder.extra("permissionsList", ModuleUtils.getDeclaredAndroidPermissions(context));
        extraBuilder.extra("reqFeatures", ModuleUtils.getRequestFeatures(context));
        extraBuilder.setLevel(1);
        PacManHelper.eat(extraBuilder.build());
        Log.i(LogUtil.defaultTag, String.valueOf(11619));
    }

    /**
     * Sets the order platform id and timestamp for the next check. An empty timeStamp is rejected
     * with an upload and a log, and neither field changes. platformId may be empty, because
     * checkInitArgus later falls back to appPlatformId.
     */
    static void initSession(String platformId, String timeStamp) {
        if (isActionTooFrequent()) {
            ExceptionUtil.uploadSentry("EP1809_P");
        } else {
            if (TextUtils.isEmpty(timeStamp)) {

                ExceptionUtil.uploadSentry("EP1810_P");
                LogUtil.e("EpayHelper.initSession(): params can not be null,otherwise other pay method will fail");
                return;
            }
            BaseData.getBus().orderPlatformId = platformId;
            BaseData.getBus().timeStamp = timeStamp;
        }
    }

    /**
     * True when fewer than 6000 ms separate now from the last stamp made by checkInitArgus, in
     * either direction because of Math.abs. With lastActionTime 10000, a call at 15999 gives 5999
     * and is too frequent; a call at 16000 is not.
     */
    static boolean isActionTooFrequent() {
        return Math.abs(System.currentTimeMillis() - CoreData.lastActionTime) < 6000L;
    }

    /**
     * Pay flow in setup-only mode with switchPayMethod set. Like startBindAccount it goes through
     * payWithParams, so it routes to the pay controller under BIZ_Epay with scene
     * pay.method.switch.
     */
    static void startPayMethodSwitch(Context ctx, EpayCallBack callback, String orderId) {
        PayParams.Builder builder = new PayParams.Builder();
        builder.orderId(orderId);
        builder.setupOnly(true);
        builder.switchPayMethod(true);
        builder.h5cScene("pay.method.switch");
        PayParams params = builder.build();
        payWithParams(ctx, callback, params);
    }

    static void startUniversalPay(final Context ctx, final EpayCallBack callback, final String orderId, final String customServiceUrl) {
        // Set before the checks run, so it is true whatever prepareOrder returns and even when
        // registerAndRoute stops early.
        BaseData.invokeByH5 = true;
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_UNIVERSALPAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                // Uses the captured orderId, not the bus field, so the order is the same even when
                // prepareOrder skipped storing it; the service URL and the pay.ue scene are added
                // before routing to universalPay.
                JSONObject params = ControllerJsonBuilder.getPayJson(orderId);
                LogicUtil.jsonPut(params, "customServiceUrl", customServiceUrl);
                LogicUtil.jsonPut(params, "h5cScene", "pay.ue");
                ControllerRouter.route("universalPay", result.activity, params, null);
            }
        }, true, false);
    }

    static void startDcepPay(final Context ctx, final EpayCallBack callback, final String orderId) {
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_DCEP_PAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                JSONObject params = ControllerJsonBuilder.getDcepPayJson(orderId);
                ControllerRouter.route("dcepPay", result.activity, params, null);
            }
        }, true, false);
    }

    /**
     * Goes through prepareLoading, which is registerAndRoute with universal false; withDrawAll is
     * captured by the callback and read only once dealResult runs.
     */
    static void startWithdraw(final Context ctx, final EpayCallBack callback, boolean withDrawAll) {
        prepareLoading(ctx, callback, checkClientArgus(ctx), BizType.BIZ_WITHDRAW, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("dw", result.activity, ControllerJsonBuilder.getDepositWithdrawJson(withDrawAll), null);
            }
        }, true);
    }

    static void startVerifyFace(final Context ctx, final EpayCallBack callback, final String bizSn, final String bizToken) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_VERIFY_FACE, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("face", result.activity, ControllerJsonBuilder.getVerifyFaceJson(bizSn, bizToken), null);
            }
        }, true, false);
    }

    static void startBindAccount(final Context ctx, final EpayCallBack callback, String orderId) {
        PayParams.Builder builder = new PayParams.Builder();
        builder.orderId(orderId);
        builder.setupOnly(true);
        builder.bindAccount(true);
        builder.h5cScene("pay.account.bind");
        PayParams params = builder.build();
        payWithParams(ctx, callback, params);
    }

    static void startOpenUpAccount(final Context ctx, final EpayCallBack callback) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_OPEN_UP_ACCOUNT, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("openUpAccount", result.activity, null, null);
            }
        }, true, false);
    }

    /**
     * Runs on each start that gets past the -2 and null-context checks. The traceId is made once
     * and kept while non-empty, so later flows reuse it. App name and version are filled before
     * initDfsClient, whose privacy marker embeds appVersionFromSelf. The first-launch time is read
     * from preferences and written only when absent, so it keeps the first value across restarts.
     */
    private static void initSdkEnvironment(Context context) {
        if (TextUtils.isEmpty(BaseData.traceId))
            BaseData.traceId = UUID.randomUUID().toString();
        ModuleUtils.init(context);

        BaseData.appId = context.getPackageName();
        BaseData.appNameFromSelf = AppUtils.getApplicationName(context);
        BaseData.appVersionFromSelf = AppUtils.getAppVersionName(context);
        BaseData.appVersionCodeFromSelf = String.valueOf(AppUtils.getAppVersionCode(context));
        BaseData.networkType = NetworkUtils.getNetworkState(context);
        RelegateManager.ins.loadCryptoStrategy(context);
        SpeedManager.getInstance().onSdkAPIStart();
        MappingErrorManager.getInstance().startLoadFromDisk(context);
        initDfsClient(context);

        String time = SharedPreferencesUtil.readString(context, "epaysdk_first_launch_sdk", "");
        if (TextUtils.isEmpty(time)) {
            time = String.valueOf(System.currentTimeMillis());
            SharedPreferencesUtil.writeString(context, "epaysdk_first_launch_sdk", time);
        }
        BaseData.firstLaunchSdkTime = time;
        SentryUploadUtil.init(context);
    }

    /**
     * Registers DFSClient on a first launch, meaning no privacy marker existed yet, or for a lite
     * target app. Any exception from register is printed and swallowed, so the launch goes on.
     */
    private static void initDfsClient(Context context) {
        boolean firstLaunch = markPrivacyPermissions(context);
        if ((firstLaunch || AppUtils.isLiteTargetApp(context)) && context != null) {
            try {
                DFSClient.register((Application) context.getApplicationContext(), null);
            } catch (Exception e) {
                ExceptionUtil.printException(e, null);
            }
        }
    }

    /**
     * Looks for the privacy marker in memory first, then in preferences. Only when both are empty
     * does it write a new marker from app version, a fixed tag and the current millis, and report
     * a first launch. For example, version 3.1 at time 1000 gives 3.1:android7.12.28:1000.
     */
    private static boolean markPrivacyPermissions(Context context) {
        String permissions = BaseData.privacyPermissions;
        boolean firstLaunch = false;
        if (TextUtils.isEmpty(permissions)) {
            permissions = SharedPreferencesUtil.readString(context, "epaysdk_privacy_permissions", "");
        }
        if (TextUtils.isEmpty(permissions)) {
            firstLaunch = true;
            permissions = BaseData.appVersionFromSelf + ":android7.12.28:" + System.currentTimeMillis();
            SharedPreferencesUtil.writeString(context, "epaysdk_privacy_permissions", permissions);
        }

        BaseData.privacyPermissions = permissions;
        return firstLaunch;
    }

    static void startSetPasswdFreePayLimit(Context ctx, EpayCallBack callback, String passwdFreePayLimitParam) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_SET_PASSWD_FREE_PAY_LIMIT, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("setPasswdFreePayLimit", result.activity, ControllerJsonBuilder.getSetPasswdFreePaySequenceJson(passwdFreePayLimitParam), null);
            }
        }, true, false);
    }

    /**
     * Goes through prepareLoading with BIZ_ABROADPAY and routes abroadPay with the plain pay JSON
     * for the captured order id.
     */
    static void startAbroadPay(Context ctx, String orderId, EpayCallBack callback) {
        prepareLoading(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_ABROADPAY, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("abroadPay", result.activity, ControllerJsonBuilder.getPayJson(orderId), null);
            }
        }, true);
    }

    /**
     * A null channel is ignored and the earlier one stays; an empty string is stored.
     */
    static void setAppChannel(String appChannel) {
        if (appChannel != null)
            BaseData.appChannel = appChannel;
    }

    static void startPasswdFreePay(final Context ctx, final EpayCallBack callback, final String orderId) {
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_PASSWD_FREE_PAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("passwdFreePay", result.activity, ControllerJsonBuilder.getPasswdFreePayJson(orderId), null);
            }
        }, true, false);
    }

    /**
     * isOpenDefault picks the scene: true gives pay.passwdFree.openAndPay.noUI, false the same
     * scene without .noUI. The flag itself is passed on as well.
     */
    static void startPasswdFreeOpenAndPay(final Context ctx, final EpayCallBack callback, final String orderId, final boolean isOpenDefault) {
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_PASSWD_FREE_OPEN_AND_PAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                JSONObject params = ControllerJsonBuilder.getPasswdFreePayJson(orderId);
                LogicUtil.jsonPut(params, "isOpenDefault", isOpenDefault);
                LogicUtil.jsonPut(params, "h5cScene", isOpenDefault ? "pay.passwdFree.openAndPay.noUI" : "pay.passwdFree.openAndPay");
                ControllerRouter.route("passwdFreeOpenAndPay", result.activity, params, null);
            }
        }, true, false);
    }

    /**
     * Same scene choice as startPasswdFreeOpenAndPay but with no order, so it uses
     * checkClientArgus and leaves the bus order id as it was.
     */
    static void startOpenPasswdFreePay(final Context ctx, final EpayCallBack callback, final boolean isOpenDefault) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_OPEN_PASSWD_FREE_PAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                JSONObject params = new JSONObject();
                LogicUtil.jsonPut(params, "isOpenDefault", isOpenDefault);
                LogicUtil.jsonPut(params, "h5cScene", isOpenDefault ? "pay.passwdFree.open.noUI" : "pay.passwdFree.open");
                ControllerRouter.route("openPasswdFreePay", result.activity, params, null);
            }
        }, true, false);
    }

    /**
     * Shares BIZ_OPEN_PASSWD_FREE_PAY and the openPasswdFreePay route with startOpenPasswdFreePay.
     * Only the params differ: a risk JSON in place of isOpenDefault and h5cScene.
     */
    static void startOpenPasswdFreePayRisk(final Context ctx, final EpayCallBack callback, final String riskInfo) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_OPEN_PASSWD_FREE_PAY, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("openPasswdFreePay", result.activity, ControllerJsonBuilder.getPasswdFreePayRiskJson(riskInfo), null);
            }
        }, true, false);
    }

    static void startOpenAutoRenewal(final Context ctx, final EpayCallBack callback, final String orderId) {
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_OPEN_AUTO_RENEWAL, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("openAutoRenewal", result.activity, ControllerJsonBuilder.getOpenAutoRenewalJson(orderId), null);
            }
        }, true, false);
    }

    static void startSetPasswdFreePaySequence(final Context ctx, final EpayCallBack callback, final String passwdFreePaySequenceParam) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_SET_PASSWD_FREE_PAY_SEQUENCE, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("setPasswdFreePaySequence", result.activity, ControllerJsonBuilder.getSetPasswdFreePaySequenceJson(passwdFreePaySequenceParam), null);
            }
        }, true, false);
    }

    static void startSetAutoRenewalPaySequence(final Context ctx, final EpayCallBack callback, final String sequence) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_SET_AUTO_RENEWAL_PAY_SEQUENCE, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                ControllerRouter.route("setAutoRenewalPaySequence", result.activity, ControllerJsonBuilder.getSetAutoRenewalPaySequenceJson(sequence), null);
            }
        }, true, false);
    }

    /**
     * Validates the code before any check, so a bad code never stamps lastActionTime. It ends with
     * the biztype 968, FC1007 event that finishWithParamError also builds. The cache is reset
     * whether or not a callback exists.
     */
    static void startScanPay(Context ctx, EpayCallBack callback, String codeParam) {

        if (!LogicUtil.isScanPay(codeParam)) {
            //参数非法
            if (callback != null) {
                BaseData.resetCacheData();
                EpayEvent event = new EpayEvent();
                event.biztype = 968;
                event.isSucc = false;
                event.code = "FC1007";
                event.desp = "\u53c2\u6570\u975e\u6cd5";
                callback.result(event);
            } else {
                BaseData.resetCacheData();
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        LogicUtil.jsonPut(jsonObject, "payFrom", "scan");
        // payAdditionalInfo is replaced, not merged, before the pay flow starts, and stays set
        // even if the later checks fail.
        BaseData.payAdditionalInfo = jsonObject;

        PayParams params = PayParams.fromScanCode(codeParam);
        payWithParams(ctx, callback, params);
    }

    static void startH5OnlineBank(final Context ctx, final EpayCallBack callback, final String bankCode,
                                  final String orderId) {
        // The only start here that passes universal true to registerAndRoute, which forwards it to
        // getRegisterJson.
        registerAndRoute(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_Epay,
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        JSONObject params = ControllerJsonBuilder.getH5OnLineBankJson(null, bankCode);
                        ControllerRouter.route("h5onlinebank", result.activity, params, null);
                    }
                }, true, true);
    }

    static void startOpenH5(Context context, EpayCallBack callBack, String openParam) {
        prepareLoading(context, callBack, checkClientArgus(context), BizType.BIZ_OPEN_H5,
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        JSONObject params = ControllerJsonBuilder.getOpenH5Json(openParam);
                        ControllerRouter.route("h5router", result.activity, params, null);
                    }
                }, true);
    }

    static void startAddCardPay(Context ctx, EpayCallBack callback, String orderId, boolean hideCardList, boolean autoKquick, int fromType, String needPwd) {
        prepareLoading(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_ADD_CARD_PAY, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                // Only hideCardList, autoKquick, fromType and needPwd come from the caller. The
                // pay method and the other optional argument are null, the two middle flags are
                // false, and the scene is fixed to card.pay.
                JSONObject params = ControllerJsonBuilder.getPayJson(null, hideCardList, autoKquick, false,
                        false, null, fromType, needPwd);
                LogicUtil.jsonPut(params, "h5cScene", "card.pay");
                ControllerRouter.route("pay", result.activity, params, null);
            }
        }, true);
    }

    static void startH5c(final Context ctx, final EpayCallBack callback, final String scene, final JSONObject callingParam) {
        // The biz is resolved from the scene before the checks. When callingParam carries
        // invokeSdkUrl it is attached to the biz, so registerAndRoute copies that URL into the
        // register JSON.
        final EpayBiz biz = BizType.getUniversalType(scene);
        if (callingParam != null && callingParam.has("invokeSdkUrl")) {
            biz.setExtraParams(callingParam);
        }
        prepareLoading(ctx, callback, checkClientArgus(ctx), biz,
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        // The H5 page URL is looked up only after register reports back. If the
                        // scene has none, the flow ends with FC1503 through finishWithInvalidBiz
                        // and nothing is routed.
                        String h5cUrl = H5cRouteUtil.getH5cUrl(result.activity, scene);
                        if (TextUtils.isEmpty(h5cUrl)) {
                            ExceptionUtil.uploadSentry("EP5C18");
                            finishWithInvalidBiz(callback, biz);
                        } else {
                            JSONObject params = new JSONObject();
                            LogicUtil.jsonPut(params, "h5cUrl", h5cUrl);
                            // A given callingParam is changed in place: h5cScene is added to the
                            // caller's own object, which is then nested under callingParam next to
                            // h5cUrl.
                            JSONObject internalParam = callingParam == null ? new JSONObject() : callingParam;
                            LogicUtil.jsonPut(internalParam, "h5cScene", scene);
                            LogicUtil.jsonPut(params, "callingParam", internalParam);
                            ControllerRouter.route("h5c", result.activity, params, null);
                        }
                    }
                }, true);
    }

    static void startAutoPay(final Context ctx, final EpayCallBack callback, final String opId) {
        prepareLoading(ctx, callback, checkClientArgus(ctx),
                BizType.BIZ_AUTO_PAY, new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        JSONObject params = new JSONObject();
                        LogicUtil.jsonPut(params, "opId", opId);
                        ControllerRouter.route("autopay", result.activity, params, null);
                    }
                }, true);
    }

    static void startMusicRealName(Context ctx, EpayCallBack callback) {
        registerAndRoute(ctx, callback, checkClientArgus(ctx), BizType.BIZ_MUSIC_REALNAME,
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        ControllerRouter.route("musicRealName", result.activity, null, null);
                    }
                }, true, false);
    }

    /**
     * Shared by the PayParams starts. prepareOrder takes the id from params, and the params are
     * turned into JSON with toJson only in dealResult, after register.
     */
    private static void payWithParams(Context ctx, EpayCallBack callback, final PayParams params) {
        prepareLoading(ctx, callback, prepareOrder(ctx, params.getOrderId()), BizType.BIZ_Epay,
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult result) {
                        ControllerRouter.route("pay", result.activity, params.toJson(), null);
                    }
                }, true);
    }

    /**
     * Same as startPayWithOptions with fromType 0.
     */
    static void startPayWithScene(final Context ctx, final EpayCallBack callback, final String orderId, final String payMethod, final boolean showResult, final boolean autoPay, final boolean autoKquick, final boolean autoCard, final String needPwd, final String h5cScene) {
        startPayWithOptions(ctx, callback, orderId, payMethod, showResult, autoPay, autoKquick, autoCard, needPwd, 0, h5cScene);
    }

    /**
     * An empty or null h5cScene falls back to pay.common, so the routed pay JSON always has a
     * scene.
     */
    static void startPayWithOptions(final Context ctx, final EpayCallBack callback, final String orderId, final String payMethod, final boolean showResult, final boolean autoPay, final boolean autoKquick, final boolean autoCard, final String needPwd, final int fromType, final String h5cScene) {
        prepareLoading(ctx, callback, prepareOrder(ctx, orderId), BizType.BIZ_Epay, new ControllerCallback() {

            @Override
            public void dealResult(ControllerResult result) {
                JSONObject params = ControllerJsonBuilder.getPayJson(payMethod, showResult, autoPay, autoKquick, autoCard, needPwd, fromType);
                if (!TextUtils.isEmpty(h5cScene)) {
                    LogicUtil.jsonPut(params, "h5cScene", h5cScene);
                } else {
                    LogicUtil.jsonPut(params, "h5cScene", "pay.common");
                }
                ControllerRouter.route("pay", result.activity, params, null);
            }
        }, true);
    }

    @Keep
    static int checkClientArgus(Context ctx) {
        int prepareResult = -1;
        if (ctx == null) {
            LogUtil.e("ctx is null");
            return prepareResult;
        }

        return checkInitArgus();
    }

    @Keep
    static int checkInitArgus() {
        int prepareResult = -1;
        if (isActionTooFrequent()) {
            ExceptionUtil.uploadSentry("EP1812_P");
            LogUtil.e("last pay action has not finished,or action too frequent");
            return -2;
        } else {
            CoreData.lastActionTime = System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(BaseData.getBus().timeStamp) || TextUtils.isEmpty(BaseData.getBus().appPlatformId)) {
            ExceptionUtil.uploadSentry("EP1813_P");
            LogUtil.e("one of the string args(timeStamp,orderPlatformId,appNam e,appVersion,appPlatformId) is null");
            return prepareResult;
        }
        if (TextUtils.isEmpty(BaseData.getBus().orderPlatformId)) {
            BaseData.getBus().orderPlatformId = BaseData.getBus().appPlatformId;
        }

        // Credentials must exist and pass validateData. Through initAppParam they come from
        // outerAccountId and accountType.
        if (BaseData.getBus().userCredentials == null || !BaseData.getBus().userCredentials.validateData()) {
            ExceptionUtil.uploadSentry("EP1814_P");
            LogUtil.e("ID(TOKEN) or COOKIE(COOKIE TYPE) or OUTER ACCOUNT ID is null");
            return prepareResult;
        }

        return 1;
    }

    @Keep
    static void prepareLoading(Context ctx, EpayCallBack callback, int preResult, final EpayBiz biz, ControllerCallback controllerCallback, boolean needLoginMonitor) {
        registerAndRoute(ctx, callback, preResult, biz, controllerCallback, needLoginMonitor, false);
    }

    /**
     * Order matters: the environment is set up and SdkInit triggered before reportLaunch and
     * register, so the launch report already sees appId. controllerCallback runs only when the
     * register controller reports back, and its result.activity hosts the business controller.
     */
    static void registerAndRoute(final Context ctx, final EpayCallBack callback, int preResult, final EpayBiz biz, final ControllerCallback controllerCallback, boolean needLoginMonitor, boolean universal) {
        // -2 stops here, silently and with no callback result; a null context ends with a
        // parameter error. Any other -1 still initializes, registers and routes, and
        // reportLaunch sends it as "isCanceled".
        if (preResult == -2) {
            //点击太频繁，对于这种异常不予处理
            ExceptionUtil.uploadSentry("EP1815_P");
            return;
        }
        if (ctx == null) {
            finishWithParamError(ctx, callback, null);
            return;
        }

        initSdkEnvironment(ctx);
        SdkInit sdkinit = new SdkInit.Builder().setBiz(biz).setCallBack(new CallBackAdapter(callback))
                .setCtrlManifest(RegisterCenter.getEpaySdkCtrlList()).setResponseParser(new ResponseParser()).build();
        sdkinit.trigger(ctx);

        reportLaunch(ctx, biz, preResult);

        JSONObject params = ControllerJsonBuilder.getRegisterJson(needLoginMonitor, universal);

        // In this file only startH5c attaches extra params to a biz, so this copies the URL only
        // for H5c starts whose callingParam has it.
        if (biz != null && biz.getExtraParams() != null && biz.getExtraParams().has("invokeSdkUrl")) {
            LogicUtil.jsonPut(params, "invokeSdkUrl", biz.getExtraParams().optString("invokeSdkUrl"));
        }

        // The whole bus goes into the register JSON, so everything the setters stored travels with
        // the request.
        LogicUtil.jsonPut(params, "customDataBus", BaseData.getBus());

        ControllerRouter.route("register", ctx, params, controllerCallback);
    }

    /**
     * All three values must be non-empty. The frequency check happens inside initUserCredentials,
     * which drops the credentials within the window.
     */
    static void initUserByToken(String userId, String token, String tokenType) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(tokenType)) {
            ExceptionUtil.uploadSentry("EP1804_P");
            LogUtil.e("EpayHelper.initUserByToken(): params can not be null,otherwise other pay method will fail");
            return;
        }
        initUserCredentials(UserCredentials.initWithToken(token, userId, tokenType));
    }

    /**
     * A null argument is only logged. Within the window the credentials' text and a stack trace
     * are uploaded and nothing is stored; otherwise the bus gets the result of intern().
     */
    static void initUserCredentials(UserCredentials userCredentials) {
        if (userCredentials == null) {
            LogUtil.e("EpayHelper.initUserCredentials(): params can not be null,otherwise other pay method will fail");
            return;
        } else {
            if (isActionTooFrequent()) {
                String str = String.format("userMsg: %s, stackMsg:%s", userCredentials.toString(), Log.getStackTraceString(new Throwable()));
                ExceptionUtil.uploadSentry("EP1803_P", str);
            } else {
                BaseData.getBus().userCredentials = userCredentials.intern();
            }
        }

    }

    /**
     * The window is checked twice, here and again in initUserCredentials; within it only EP1805_P
     * is uploaded.
     */
    static void initUserByCookie(String cookieType, String cookie) {
        if (isActionTooFrequent()) {
            ExceptionUtil.uploadSentry("EP1805_P");
        } else {
            if (TextUtils.isEmpty(cookieType) || TextUtils.isEmpty(cookie)) {
                ExceptionUtil.uploadSentry("EP1806_P");
                LogUtil.e("EpayHelper.initUserByCookie(): params can not be null,otherwise other pay method will fail");
                return;
            }
            initUserCredentials(UserCredentials.initWithCookie(cookie, cookieType));
        }

    }

    /**
     * A window hit returns before validation. All three values must be non-empty, or nothing at
     * all is stored.
     */
    static void initPlatform(String platformSign, String platformSignExpireTime, String appPlatformId) {
        if (isActionTooFrequent()) {
            ExceptionUtil.uploadSentry("EP1807_P");
            return;
        }

        if (TextUtils.isEmpty(platformSign) || TextUtils.isEmpty(appPlatformId) || TextUtils.isEmpty(platformSignExpireTime)) {
            ExceptionUtil.uploadSentry("EP1808_P");
            LogUtil.e("EpayHelper.initPlatform(): params can not be null,otherwise other pay method will fail");
            return;
        }
        BaseData.getBus().appPlatformId = appPlatformId;
        BaseData.getBus().platformSign = platformSign;
        BaseData.getBus().platformSignExpireTime = platformSignExpireTime;
    }

    /**
     * appParam is stored even when null. For non-null input, platformSign is set before parsing,
     * so it stays set if parsing fails. A parse failure throws in the constructor, before any
     * other field changes.
     */
    static void initAppParam(String appParam, String platformSign) {
        if (isActionTooFrequent()) {
            ExceptionUtil.uploadSentry("EP1811_P");
            return;
        }

        BaseData.getBus().appParam = appParam;
        if (appParam != null) {
            BaseData.getBus().platformSign = platformSign;
            try {
                JSONObject json = new JSONObject(appParam);
                // optString yields an empty string for a missing key, so each of these fields is
                // overwritten. For example, an appParam without orderId clears any order id stored
                // before.
                BaseData.getBus().orderPlatformId = json.optString("platformId");
                BaseData.getBus().orderId = json.optString("orderId");
                BaseData.getBus().originOrderId = BaseData.getBus().orderId;
                BaseData.getBus().appPlatformId = json.optString("appPlatformId");
                BaseData.getBus().timeStamp = json.optString("appPlatformTime");
                BaseData.getBus().platformSignExpireTime = json
                        .optString("appPlatformSignExpireTime");

                String outerAccountId = json.optString("outerAccountId");
                String accountType = json.optString("accountType");
                // Credentials from appParam replace the current ones only when both outer account
                // id and account type are present; otherwise the earlier credentials stay.
                if (!TextUtils.isEmpty(outerAccountId) && !TextUtils.isEmpty(accountType)) {
                    UserCredentialsInternal uc = new UserCredentialsInternal(UserCredentialsInternal.LoginType.getOutAccountType(accountType));
                    uc.accountType = accountType;
                    if (!TextUtils.isEmpty(outerAccountId)) {
                        uc.outerAccountId = outerAccountId;
                    }
                    BaseData.getBus().userCredentials = uc;
                }
            } catch (JSONException e) {
                ExceptionUtil.handleException(e, "EP1801_P");

            }
        } else {
            ExceptionUtil.uploadSentry("EP1832");
        }
    }

    /**
     * Returns silently on a window hit, with no upload. An empty value is logged at info level and
     * ignored.
     */
    static void initBizParamInfo(String info) {
        if (isActionTooFrequent())
            return;
        if (TextUtils.isEmpty(info)) {
            LogUtil.i("EpayHelper.initBizParamInfo(): params are not set");
            return;
        }

        BaseData.getBus().bizParamInfo = info;
    }

    static void startPreAuthPay(Context ctx, String orderId, EpayCallBack callback) {
        // preAuthPayCheck runs as the argument, so the payType check and the preAuth mark come
        // before prepareOrder and the frequency stamp.
        prepareLoading(ctx, callback, preAuthPayCheck(ctx, orderId), BizType.BIZ_PREAUTHPAY, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                JSONObject params = ControllerJsonBuilder.getPayJson(orderId);
                LogicUtil.jsonPut(params, "h5cScene", "pay.preAuth");
                ControllerRouter.route("universalPay", result.activity, params, null);
            }
        }, true);
    }

    /**
     * An invalid payType in the stored appParam gives -1 without stamping lastActionTime.
     * registerAndRoute goes on with that -1 as it does for other failed checks. A valid payType
     * sets BaseData.payType to preAuth before the order checks, even if those then fail.
     */
    private static int preAuthPayCheck(Context ctx, String orderId) {
        if (!ParamValidator.isValidPayType(BaseData.getBus().appParam)) {
            LogUtil.e("appParam中payType参数不合法，请检查");
            return -1;
        }
        BaseData.payType = "preAuth";
        return prepareOrder(ctx, orderId);
    }

    /**
     * Reports FC1503 with the biz type and api scene. CoreData.biz is reset to ORIGINAL_BIZ only
     * when a callback exists; the cache is reset in both cases.
     */
    static void finishWithInvalidBiz(EpayCallBack callback, EpayBiz biz) {
        if (callback != null) {
            CoreData.biz = EpayBiz.ORIGINAL_BIZ;
            BaseData.resetCacheData();
            EpayEvent event = new EpayEvent();
            event.biztype = biz.type();
            event.apiScene = biz.getApiScene();
            event.isSucc = false;
            event.code = "FC1503";
            event.desp = "\u65e0\u6548\u7684\u4e1a\u52a1\u573a\u666f";
            callback.result(event);
        } else {
            BaseData.resetCacheData();
        }
    }

    private static void finishWithParamError(Context ctx, EpayCallBack callback, String info) {
        // Builds the same biztype 968, FC1007 event as the scan-code check in startScanPay.
        if (callback != null) {
            BaseData.resetCacheData();
            EpayEvent event = new EpayEvent();
            event.biztype = 968;
            event.isSucc = false;
            event.code = "FC1007";
            event.desp = "\u53c2\u6570\u975e\u6cd5";
            callback.result(event);
        } else {
            BaseData.resetCacheData();
        }
    }

    /**
     * Entry point for SDK links. The URL must pass isInvokeSdk, then its scene and params query
     * values drive startH5c. A missing or malformed params value makes the JSONObject constructor
     * throw. Any exception, including one from startH5c, ends in a parameter error.
     */
    public static void invokeSdkUrl(Context ctx, EpayCallBack callback, String url) {
        if (!LogicUtil.isInvokeSdk(url)) {
            finishWithParamError(ctx, callback, url);
            return;
        }

        try {
            Uri uri = Uri.parse(url);

            String scene = uri.getQueryParameter("scene");
            String paramObjStr = uri.getQueryParameter("params");

            JSONObject param = new JSONObject(paramObjStr);
            // The URL added here makes startH5c attach the params to the biz, and registerAndRoute
            // then copies the URL into the register JSON.
            LogicUtil.jsonPut(param, "invokeSdkUrl", url);
            startH5c(ctx, callback, scene, param);
        } catch (Exception e) {
            finishWithParamError(ctx, callback, url);
        }
    }

    /**
     * Stored as given, null included.
     */
    static void setAppType(String appRole) {
        BaseData.appType = appRole;
    }

    /**
     * Accepts only the exact lowercase en-us or zh-cn. Anything else, such as EN-US, keeps the
     * current language.
     */
    static void setLanguage(String language) {
        if ("en-us".equals(language) || "zh-cn".equals(language)) {
            BaseData.language = language;
        }
    }

}
