/*
 * Drives one-tap phone login through the QuickLogin SDK. Both prefetch entry points clear the
 * cached number, check businessId and wait for the init string before asking QuickLogin to
 * prefetch. The encrypted number from a successful prefetch is kept in encryptedPhone. It is later
 * sent as desMobile by requestPhoneNumber and by loginWithOnePass, so those requests only carry a
 * number after a prefetch has succeeded. Prefetch results reach callers on the main thread, and
 * every step reports start, success and failure events.
 */
package com.netease.urs;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFunc1;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.usage.NLazy;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.urs.err.ErrorStyle;
import com.netease.urs.err.URSException;
import com.google.gson.JsonSyntaxException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.ext.http.XUrl;
import com.netease.urs.model.URSPhoneAccount;
import com.netease.urs.model.URSPhoneNumber;
import com.netease.urs.modules.login.manager.onepass.OperatorType;
import com.netease.urs.utils.GsonHelper;
import com.netease.urs.utils.LogcatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginManager extends BaseModule {
    /**
     * The main-thread Handler is obtained through NLazy on the first get(), which happens only
     * when runOnMainThread is called off the main thread.
     */
    private final NLazy<Handler> mainHandler = new NLazy<Handler>(new NFunc0R<Handler>() {
        @Override
        public Handler call() {
            return new Handler(Looper.getMainLooper());
        }
    });

    private String businessId;
    /**
     * This is null from the start of each prefetch until QuickLogin returns a number, so a failed
     * prefetch leaves it null for any later request.
     */
    private String encryptedPhone;

    public PhoneLoginManager(HttpInterceptorChain interceptorChain, IServiceKeeperMaster serviceKeeperMaster, String businessId) {
        super(interceptorChain, serviceKeeperMaster);
        this.businessId = businessId;
    }

    /**
     * 清空已缓存的号码，校验businessId，初始化完成后开始预取号
     */
    private void checkPrefetchReady(@NonNull final PrefetchCallback callback) {
        // Clearing the number first means a number from an earlier prefetch is never sent after a
        // newer prefetch fails.
        encryptedPhone = null;
        if (CommonUtils2.hasAnyEmpty(businessId)) {
            callback.onError(null, URSException.create(660002, "businessId不能为空，请确认已配置相关数据！"));
            return;
        }
        // onSuccess is intentionally empty: the real continuation is the NFunc1 below, whose init
        // string becomes the appid passed to prefetchPhone.
        ModuleAccessor.callWithInitString(serviceKeeperMaster, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result) {

            }

            @Override
            public void onFailure(@NonNull URSException e) {
                callback.onError(null, e);
            }
        }, new NFunc1<String>() {
            @Override
            public void call(String initString) {
                prefetchPhone(initString, callback);
            }
        });
    }

    void runOnMainThread(Runnable runnable) {
        // Comparing thread ids lets callers already on the main thread run synchronously. Any
        // other thread posts the runnable, so it runs in a later main-thread message.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            mainHandler.get().post(runnable);
        }
    }

    private void prefetchPhone(@NonNull final String appid, @NonNull final PrefetchCallback callback) {
        final QuickLogin quickLogin =
                QuickLogin.getInstance(AbstractSDKInstance.APPLICATION_CONTEXT, businessId);
        quickLogin.setPreCheckUrl(XUrl.createUrl("sdk.reg.example", "/uns/sdk/login/mob/oc/v1/pre")
                .toString());
        JSONObject obj = new JSONObject();
        // The device id is optional. If reading it throws, the error is printed and ydUniqueId is
        // sent as an empty string.
        String ydUniqueId = null;
        try {
            ydUniqueId = ModuleAccessor.getDeviceInfoModule(serviceKeeperMaster).getDeviceInfo().getDeviceId();
        } catch (URSException e) {
            e.printStackTrace();
        }
        try {
            obj.put("appid", appid);
            obj.put("platform", "android");
            obj.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            obj.put("model", Build.MODEL);
            obj.put("sdkVersion", "1.6.4");
            obj.put("ydUniqueId", ydUniqueId == null ? "" : ydUniqueId);
        } catch (JSONException ignore) {
        }
        quickLogin.setExtendData(obj);
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public boolean onExtendMsg(JSONObject jsonObject) {
                // retCode defaults to 0x1fe (510) when the object is null or has no retCode field.
                // A null object or retCode 201 returns true. Any other code reports an error and
                // returns false. For example, {"retCode":403,"retMsg":"x"} gives "易盾预取号失败：x" with
                // code 403.
                int retCode = 0x1fe;
                if (jsonObject != null) {
                    retCode = jsonObject.optInt("retCode", 0x1fe);
                }
                if (jsonObject == null || retCode == 201) {
                    return true;
                }
                URSException e = URSException.create(retCode, "易盾预取号失败：" + jsonObject.optString("retMsg", "server error"));
                LogcatUtils.e("易盾预取号失败", e);
                callback.onError(null, e);
                return false;
            }

            @Override
            public void onGetMobileNumberError(String ydToken, String ydMsg) {
                ErrorStyle errorStyle = null;
                try {
                    // The SDK message is tried as ApiResult JSON to extract an ErrorStyle. Text
                    // that is not JSON leaves errorStyle null, but the raw message is still
                    // included in errMsg.
                    ApiResult response = GsonHelper.INSTANCE.responseDataGson.get().fromJson(ydMsg, ApiResult.class);
                    errorStyle = response == null ? null : response.getErrorInfo();
                } catch (JsonSyntaxException ignore) {

                }
                String errMsg = "易盾预取号失败，ydToken = " + ydToken + ", ydMsg = " + ydMsg;
                LogcatUtils.e("一键登录预取号失败：" + errMsg);
                URSException e = URSException.create(661005, errMsg, errorStyle);
                callback.onError(ydToken, e);
            }

            @Override
            public void onGetMobileNumberSuccess(String ydToken, String s) {
                // The number is stored before the callback runs because the prefetchPhoneNumber
                // success path calls requestPhoneNumber, which reads this field.
                encryptedPhone = s;
                callback.onSuccess(ydToken, s);
            }
        });
    }

    /**
     * Maps the "operatortype" value from AuthnHelper's network-type result: "1", "2" and "3" map
     * to carriers, and any other value, including a missing field, maps to UNKNOWN. A null context
     * returns UNKNOWN without calling the SDK.
     */
    public OperatorType getOperatorType(Context context) {
        if (context == null) {
            return OperatorType.UNKNOWN;
        }
        Context appContext = context.getApplicationContext();
        JSONObject jb = AuthnHelper.getInstance(appContext).getNetworkType(appContext);
        String operatortype = jb.optString("operatortype", "");
        if (operatortype.equals("1")) {
            // 中国移动
            return OperatorType.CM;
        } else if (operatortype.equals("2")) {
            // 中国联通
            return OperatorType.CU;
        } else if (operatortype.equals("3")) {
            // 中国电信
            return OperatorType.CT;
        } else {
            return OperatorType.UNKNOWN;
        }
    }

    /**
     * An empty businessId fails with 660002 before any SDK call. On a token, the login request
     * sends the token, the access code and the cached encryptedPhone, so encryptedPhone holds
     * whatever the latest prefetch left.
     */
    public void loginWithOnePass(final TypedCallback<URSPhoneAccount> callback) {
        EventTracker2.create("YIDUN_AUTHORIZE_START").report(this.serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(businessId)) {
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "businessId不能为空，请确认已配置相关数据！"));
            }
            return;
        }

        QuickLogin.getInstance(AbstractSDKInstance.APPLICATION_CONTEXT, businessId).onePass(new QuickLoginTokenListener() {

            @Override
            public void onGetTokenSuccess(String ydToken, String accessCode) {
                EventTracker2.create("YIDUN_AUTHORIZE_SUCCESS")
                    .put("ydToken", ydToken)
                    .put("accessCode", accessCode)
                    .report(PhoneLoginManager.this.serviceKeeperMaster);
                EventTracker2.create("START_LOGIN")
                    .loginType("YdOnePass")
                    .put("businessId", businessId)
                    .put("ydToken", ydToken)
                    .put("accessCode", accessCode)
                    .report(PhoneLoginManager.this.serviceKeeperMaster);

                final HttpRequest2 request = new HttpRequest2()
                        .path("/uns/sdk/login/mob/oc/v1/login")
                        .withAuth(false)
                        .param("businessId", businessId)
                        .param("accessToken", accessCode)
                        .param("ydToken", ydToken)
                        .param("desMobile", encryptedPhone)
                        .post();
                requestExecutor.execute(request, callback);
            }

            @Override
            public void onGetTokenError(String ydToken, String ydMsg) {
                EventTracker2.create("YIDUN_AUTHORIZE_FAILED")
                    .put("ydToken", ydToken)
                    .put("msg", ydMsg)
                    .report(serviceKeeperMaster);
                if (callback != null) {
                    callback.onFailure(URSException.create(661006,
                            String.format("易盾onePass接口失败，ydToken = %s, msg = %s", ydToken, ydMsg)));
                }
            }
        });
    }

    /**
     * A successful prefetch chains into requestPhoneNumber, whose DecryptPhoneCallback delivers
     * the decrypted number.
     */
    public void prefetchPhoneNumber(final TypedCallback<URSPhoneNumber> callback) {
        EventTracker2.create("YIDUN_PREFETCH_NUM_START").report(serviceKeeperMaster);
        checkPrefetchReady(new PrefetchCallback() {
            @Override
            public void onSuccess(String ydToken, String securityPhone) {
                EventTracker2.create("YIDUN_PREFETCH_NUM_SUCCESS")
                    .put("ydToken", ydToken)
                    .put("securityPhone", securityPhone)
                    .report(serviceKeeperMaster);
                requestPhoneNumber(callback);
            }

            @Override
            public void onError(final String ydToken, final URSException e) {
                // The event is always tagged 661005, even when e carries 660002 or a retCode from
                // the SDK. The callback itself still receives the original exception.
                EventTracker2.create("YIDUN_PREFETCH_NUM_FAILED")
                    .code(661005)
                    .errorMsg(e.toString())
                    .put("ydToken", ydToken)
                    .report(serviceKeeperMaster);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }
        });
    }

    /**
     * Stops after the prefetch and returns the number from QuickLogin with code 200 on the main
     * thread, without calling the decrypt endpoint.
     */
    public void prefetchSecurityPhone(@NonNull final TypedCallback<String> callback) {
        EventTracker2.create("YIDUN_PREFETCH_NUM_START").report(serviceKeeperMaster);
        checkPrefetchReady(new PrefetchCallback() {
            @Override
            public void onSuccess(final String ydToken, final String securityPhone) {
                EventTracker2.create("YIDUN_PREFETCH_NUM_SUCCESS")
                    .put("ydToken", ydToken)
                    .put("securityPhone", securityPhone)
                    .report(serviceKeeperMaster);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(200, securityPhone);
                    }
                });
            }

            @Override
            public void onError(final String ydToken, final URSException e) {
                EventTracker2.create("YIDUN_PREFETCH_NUM_FAILED")
                    .code(661005)
                    .errorMsg(e.toString())
                    .put("ydToken", ydToken)
                    .report(serviceKeeperMaster);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }
        });
    }

    /**
     * Both the request and the URSPhoneNumber start from the same cached encryptedPhone;
     * DecryptPhoneCallback later sets the plain number on that object.
     */
    private void requestPhoneNumber(final TypedCallback<URSPhoneNumber> callback) {
        final HttpRequest2 request = new HttpRequest2()
                .path("/uns/sdk/login/mob/oc/v1/oq")
                .withAuth(false)
                .param("desMobile", encryptedPhone)
                .post();
        URSPhoneNumber phoneNumber = new URSPhoneNumber(encryptedPhone);
        requestExecutor.execute(request,
                new DecryptPhoneCallback(this, phoneNumber, callback));
    }

    /**
     * 更新businessId
     */
    @Deprecated
    public void updateBusinessId(String businessId) {
        LogcatUtils.i("一键登录businessId更新 " + businessId);
        this.businessId = businessId;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    /**
     * 预登录是否有效
     */
    public boolean isPreLoginValid() {
        // Returns true only when businessId is non-empty and QuickLogin reports that its prefetch
        // result is still valid.
        if (CommonUtils2.hasAnyEmpty(businessId)) {
            return false;
        }
        return QuickLogin.getInstance(AbstractSDKInstance.APPLICATION_CONTEXT, businessId).isPreLoginResultValid();
    }

    /**
     * The second argument receives the number from onGetMobileNumberSuccess. ydToken is null for
     * errors raised before QuickLogin is called, such as an empty businessId or an init failure.
     */
    public interface PrefetchCallback {
        void onSuccess(String ydToken, String securityPrefix);

        void onError(String ydToken, URSException e);
    }
}
