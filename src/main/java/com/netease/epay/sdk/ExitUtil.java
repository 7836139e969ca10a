/*
 * Ends an SDK business flow, whether it succeeded or failed. The success and fail helpers build an
 * EpayEvent from the current CoreData.biz and pass it to clearAll. clearAll finishes the
 * activities and resets biz to ORIGINAL_BIZ. For a global exit code, or outside wallet mode, it
 * then restores host cookies, reports, flushes collected data, clears caches and handlers, and
 * hands the event to the callback registered for its biz type. Otherwise it only broadcasts a
 * wallet refresh, and the registered callback is not called.
 */
package com.netease.epay.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.base.api.ApiProxyManager;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.DataCollect;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.hybrid.outer.OuterHybrid;
import com.netease.epay.sdk.base.model.EpayBiz;
import com.netease.epay.sdk.base.util.CookieUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.model.BizType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Clears all the data (no matter success or fail) and finishes everything through clearAll(EpayEvent event).
 */
public class ExitUtil {
    /**
     * Keyed by biz-type string, so it holds at most one callback per type; sendEvent removes an
     * entry when it fires.
     */
    private static final Map<String, EpayCallBack> callBackMap = new HashMap<>(8);

    public static void clearAll(EpayEvent event) {
        FrameworkActivityManager.getInstance().popAndFinishAllActivityExceptKeeps();
        // Once biz is back to ORIGINAL_BIZ, later calls only finish activities, so cleanup and the
        // callback run at most once per flow.
        if (CoreData.biz != EpayBiz.ORIGINAL_BIZ) {
            CoreData.biz = EpayBiz.ORIGINAL_BIZ;
            // Full teardown applies to codes in the global exit list, or to any exit when not in
            // wallet mode; other exits inside the wallet keep it open.
            if (ErrorConstant.gobalExitErrorCodes.contains(event.code) || !CoreData.isOnWalletMode) {
                if (BaseData.extraH5Data != null) {
                    if (event.bundle == null) {
                        event.bundle = new Bundle();
                    }
                    // The extra H5 data is attached here, ahead of the cache reset further down.
                    event.bundle.putString("key_epay_extraH5Data", BaseData.extraH5Data);
                }
                //销毁h5c
                if (BaseData.h5cWebTurbo != null) {
                    BaseData.h5cWebTurbo.destroy();
                }

                //把宿主cookie的值设置回去
                if (event.biztype == 1) {
                    if (BaseData.hostAppCookieMap != null && !BaseData.hostAppCookieMap.isEmpty()) {
                        Iterator<Map.Entry<String, String>> entryIterator = BaseData.hostAppCookieMap.entrySet().iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<String, String> entry = entryIterator.next();
                            if (entry.getValue() != null) {
                                CookieUtil.setCookie(null, null, entry.getKey(), entry.getValue());
                            }
                        }
                        BaseData.hostAppCookieMap.clear();
                    }
                }

                // Placed ahead of the cache reset, since the report builders read BaseData.appId
                // and BaseData.screenOrientation.
                reportWhenExit(event);

                DataCollect.flush();

                ControllerRouter.clearAllControllers();
                BaseData.resetCacheData();

                OuterHybrid.getInstance().clearCallBacks();
                EpayHelper.observeRequestPermissions(false, null);

                LogUtil.clearMsgLogging();

                ApiProxyManager.get().unRegisterAll();

                // 回调通知退出
                sendEvent(event);

                // H5c cookies are cleared only after the callback has received the event.
                CookieUtil.clearH5cCookie();
            } else {
                try {
                    // Any exception here is passed to ExceptionUtil with code EP1822 rather than
                    // escaping clearAll.
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(null);
                    if (broadcastManager != null) {
                        broadcastManager.sendBroadcast(new Intent("epaysdk.wallet.refresh"));
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e, "EP1822");
                }
            }
        }
    }


    /**
     * sdk支付成功时调用,
     */
    public static void successCallback(String quickPayId) {
        EpayEvent event = new EpayEvent();
        // Type and scene must be captured here, before clearAll resets CoreData.biz to
        // ORIGINAL_BIZ; code stays null on success.
        event.biztype = CoreData.biz.type();
        event.apiScene = CoreData.biz.getApiScene();
        event.isSucc = true;
        event.quickPayId = quickPayId;
        ExitUtil.clearAll(event);
    }

    public static void successCallback(String quickPayId, Object obj) {
        EpayEvent event = new EpayEvent();
        event.biztype = CoreData.biz.type();
        event.apiScene = CoreData.biz.getApiScene();
        event.isSucc = true;
        event.quickPayId = quickPayId;
        event.obj = obj;
        ExitUtil.clearAll(event);
    }

    public static void successCallback() {
        // Same as the one-argument form with no quick-pay id.
        successCallback(null);
    }

    /**
     * 流程失败时调用,
     *
     * @param code 错误码
     * @param desp 错误信息
     */
    public static void failCallback(String code, String desp) {
        // A code of "FC0000" is later reported as a user exit; any other code is reported as an
        // abnormal exit.
        EpayEvent event = new EpayEvent();
        event.biztype = CoreData.biz.type();
        event.apiScene = CoreData.biz.getApiScene();
        event.isSucc = false;
        event.code = code;
        event.desp = desp;
        ExitUtil.clearAll(event);
    }

    /**
     * 流程失败时调用,
     *
     * @param code 错误码
     * @param desp 错误信息
     * @param obj  自定义对象
     */
    public static void failCallback(String code, String desp, Object obj) {
        EpayEvent event = new EpayEvent();
        event.biztype = CoreData.biz.type();
        event.apiScene = CoreData.biz.getApiScene();
        event.isSucc = false;
        event.code = code;
        event.desp = desp;
        event.obj = obj;
        ExitUtil.clearAll(event);
    }

    public static void registerCallBack(EpayBiz biz, EpayCallBack callBack) {
        // Registrations are serialized on the class lock; a null callback is ignored, and a second
        // callback for the same biz type replaces the first.
        synchronized (ExitUtil.class) {
            if (callBack != null) {
                callBackMap.put(biz.getBizType(), callBack);
            }
        }
    }

    private static void reportWhenAbnormalExit(EpayEvent event) {
        if (event == null) return;
        // For example, code "E1" with desp "bad" gives "errorCode: E1, errorMsg: bad", uploaded
        // under EP0101_P.
        String message = String.format("errorCode: %s, errorMsg: %s", event.code, event.desp);
        Map<String, String> detail = new HashMap<>();
        detail.put("errorCode", event.code);
        detail.put("errorMsg", event.desp);
        ExceptionUtil.uploadSentry("EP0101_P", message, detail);
    }

    private static void reportWhenExit(EpayEvent event) {
        // Exceptions are caught and printed so that a reporting failure cannot stop the rest of
        // clearAll; a null failure code takes the abnormal branch, since TextUtils.equals returns
        // false.
        try {
            if (event.isSucc) {
                reportWhenSuccessExit();
            } else {
                if (!TextUtils.equals(event.code, "FC0000")) {
                    reportWhenAbnormalExit(event);
                } else {
                    reportWhenUserExit(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reportWhenUserExit(EpayEvent event) {
        if (event == null) return;
        // The user-exit record carries the error code and text, the SDK version code 11619, the
        // host app id and the screen orientation, at level 1.
        SWBuilder swBuilder = new SWBuilder();
        swBuilder.action("NEPUserExit_release");
        swBuilder.errorCode(event.code);
        swBuilder.errorDes(event.desp);
        swBuilder.extra("sdkVerCode", String.valueOf(11619));
        swBuilder.extra("hostPkg", BaseData.appId);
        swBuilder.extra("screenOrientation", String.valueOf(BaseData.screenOrientation));
        swBuilder.setLevel(1);
        PacManHelper.eat(swBuilder.build());
    }

    private static void reportWhenSuccessExit() {
        // Same fields as the user-exit record, minus the error code and text.
        SWBuilder swBuilder = new SWBuilder();
        swBuilder.action("NEPSuccessExit_release");
        swBuilder.extra("sdkVerCode", String.valueOf(11619));
        swBuilder.extra("hostPkg", BaseData.appId);
        swBuilder.extra("screenOrientation", String.valueOf(BaseData.screenOrientation));
        swBuilder.setLevel(1);
        PacManHelper.eat(swBuilder.build());
    }


    private static void sendEvent(EpayEvent event) {
        // If no callback is registered for BIZ_Epay, the one for BIZ_ADD_CARD_PAY is used; only
        // the key for the event's own type is removed, so that fallback entry stays in the map.
        String biztype = event.getBizType();
        EpayCallBack callBack = callBackMap.get(biztype);
        if (callBack == null) {
            if (BizType.BIZ_Epay.getBizType().equals(biztype)) {
                callBack = callBackMap.get(BizType.BIZ_ADD_CARD_PAY.getBizType());
            }
        }

        if (callBack != null) {
            // The entry is removed before result runs, so a callback registered again from inside
            // result is kept.
            callBackMap.remove(biztype);
            callBack.result(event);
        }
    }

    public static void clearCallBacks() {
        // Drops every registered callback without notifying any of them.
        callBackMap.clear();
    }
}
