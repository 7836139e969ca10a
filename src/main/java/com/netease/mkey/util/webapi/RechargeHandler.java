/*
 * Starts in-app recharge payments for a RechargePayActivity through four channels: the epay SDK,
 * Alipay, WeChat Pay and the UnionPay aggregate SDK. The activity creates one handler and passes
 * it order and login data through setOrderInfo and setLoginInfo. It then calls the start method
 * for the chosen channel; the epay path needs setLoginInfo to have been called first. For epay,
 * Alipay and UnionPay, success calls onSuccess, while failure finishes the activity, in most
 * branches after setting a channel code (4100 epay, 4099 Alipay, 4098 UnionPay). A UtmSchemeEvent
 * reports true or false for each of these outcomes, and onDestroy releases the WeChat API and
 * drops queued Alipay results.
 */
package com.netease.mkey.util.webapi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.epay.sdk.base.core.AppConfig;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.EpayInitParams;
import com.netease.epay.sdk.core.UserCredentials;
import com.netease.epay.sdk.risk.util.mkey.GeneralMkeyEpayCalledListener;
import com.netease.epay.sdk.risk.util.mkey.OnlyForMkey;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.log.RechargeLogHelper;
import com.netease.mkey.recharge.RechargePayActivity;
import com.netease.mkey.util.EpayUtil;
import com.netease.mkey.widget.DialogUnionRecharge;
import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;
import java.util.List;

public class RechargeHandler {

    /**
     * Receives epay results for every EpayHelper this class creates. Only events with biztype 1,
     * 918 or 963 are handled; any other event is ignored and leaves the OTP listener registered.
     * On failure with H5 support, the event code is passed on as an int and falls back to -1 when
     * it is not numeric, so code "abc" gives setResultForSDK(4100, -1, desp).
     */
    private EpayCallBack mEpayCallback = new EpayCallBack() {
        @Override
        public void result(EpayEvent epayEvent) {
            if(epayEvent.biztype == 1 || epayEvent.biztype == 918 || epayEvent.biztype == 963 ) {
                Logging.d("epay event:" + epayEvent.code + "desp:" + epayEvent.desp);
                EventbusUtil.post(new UtmSchemeEvent("10", epayEvent.isSucc ? "true" : "false"));

                if (epayEvent.isSucc) {
                    mActivity.onSuccess();
                } else {
                    ToastUtil.showToast(AppProfile.getContext(), "支付失败");
                    if (mActivity.isSupportH5()) {
                        int channelCode = -1;
                        try {
                            channelCode = Integer.parseInt(epayEvent.code);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        mActivity.setResultForSDK(4100, channelCode, epayEvent.desp);
                    }
                    mActivity.finish();
                }
                // Undoes the registMkeyCalledListener call made in startEpaySdkV3, whether the
                // payment succeeded or failed.
                OnlyForMkey.getInstance().unregistMkeyCalledListener();
            }
        }
    };

    private IWXAPI mWxApi;
    private EkeyDb mEkeyDb;
    private RechargePayActivity mActivity;
    private InnerHandler mHandler;
    private PaySdkCallback mPaySdkCallback;

    /**
     * Set by setOrderInfo and read here only to tag click-pay logs; it may still be null when a
     * start method logs.
     */
    private RechargeOrderInfo rechargeOrderInfo;

    public static class RechargeOrderInfo {
        public String urs;
        public int type;
        public int amount;
        public boolean isQrCode;
        public String billId;

        public RechargeOrderInfo(String urs, int type, int amount, boolean isQrCode, String billId){
            this.urs = urs;
            this.type = type;
            this.amount = amount;
            this.isQrCode = isQrCode;
            this.billId = billId;
        }
    }

    /**
     * Required by startEpaySdkV3 to build epay UserCredentials; if it is null, that method shows a
     * busy toast instead of paying.
     */
    private RechargeLoginCredential mLoginCredential;
    public static class RechargeLoginCredential {
        public String ursId;
        public String ursToken;

        public RechargeLoginCredential(String ursId, String ursToken) {
            this.ursId = ursId;
            this.ursToken = ursToken;
        }
    }

    /**
     * Registers the WeChat API once per handler. InnerHandler binds to the Looper of the
     * constructing thread, so Alipay results are delivered on the thread that builds this object.
     */
    public RechargeHandler(RechargePayActivity activity, EkeyDb ekeyDb) {
        mActivity = activity;
        mEkeyDb = ekeyDb;
        mWxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        mHandler = new InnerHandler(activity);
    }

    /**
     * Clearing queued messages stops a late Alipay result from finishing an activity that is being
     * destroyed; mWxApi is nulled so it is not reused after detaching.
     */
    public void onDestroy() {
        if (mWxApi != null) {
            mWxApi.unregisterApp();
            mWxApi.detach();
            mWxApi = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Checks that the Alipay client package is installed and shows a toast when it is not; the
     * result decides whether startAlipaySdkV2 launches a pay thread.
     */
    public boolean preCheckAlipayPay() {
        boolean hasInstalledAlipayClient = InstallUtil.isAppInstalled(mActivity, "com.eg.android.AlipayGphone");
        if (!hasInstalledAlipayClient) {
            ToastUtil.showToast(mActivity, AppProfile.getContext().getString(R.string.compmkey_recharge_handler_please_install_alipay_client_first_));
        }
        return hasInstalledAlipayClient;
    }

    public boolean preCheckWxPay() {
        // minimum WeChat API level that supports payment
        boolean hasInstalledWxClient =  mWxApi.getWXAppSupportAPI() >= 570425345;
        if (!hasInstalledWxClient) {
            ToastUtil.showToast(mActivity, AppProfile.getContext().getString(R.string.compmkey_recharge_handler_please_install_wechat_client_first_));
        }

        return hasInstalledWxClient;
    }

    /**
     * Returns true once the pay call is scheduled, and also when login data is missing (after the
     * busy toast); only an exception while scheduling gives false. The work runs 200 ms later on
     * mHandler's thread, outside this try, so errors raised by the SDK there are not turned into
     * false. When cbgWalletPay is set and needPasswdPay is not, no payment is started here.
     */
    public boolean startEpaySdkV3(final String orderId, final String productSign, final String rsaSign, final String unicode, final boolean needPasswdPay, final boolean cbgWalletPay, final boolean savingCardUser, final String lastSucMethod) {
        boolean success = false;
        try {
            if(mLoginCredential == null){
                ToastUtil.showToast(mActivity, AppProfile.getContext().getString(R.string.server_busy));
                success = true;
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Lets the epay SDK ask for a one-time password. The password is computed
                        // from the stored key serial, seed and server time offset only when the
                        // key is activated; otherwise null is returned.
                        OnlyForMkey.getInstance().registMkeyCalledListener(new GeneralMkeyEpayCalledListener() {
                            @Override
                            public String called() {
                                return MkeyManager.instance().isKeyActivation() ?
                                        OtpLib.getInstance().getOtpString(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed()) : null;
                            }
                        });

                        UserCredentials userCredentials = new UserCredentials.BuildLoginId(). //初始化传递对象
                                loginId(mLoginCredential.ursId). //网易通行证id 或者 手机号 或者 邮箱
                                loginKey("DefaultLoginKey"). //网易通行证 密码 固定值不要修改
                                loginToken(mLoginCredential.ursToken). //网易通行证 token
                                build();

                        EpayInitParams epayInitParams = new EpayInitParams(userCredentials, productSign, rsaSign);
                        // The unicode business info is attached for password-free, saving-card or
                        // last-successful-method payments. App config with fail toasts and result
                        // pages is set only for the first two.
                        if (needPasswdPay || savingCardUser || !TextUtils.isEmpty(lastSucMethod)) {
                            epayInitParams.setBizParamInfo(unicode);
                        }
                        if (needPasswdPay || savingCardUser) {
                            EpayHelper.initAppConfig(new AppConfig.Builder().showFailToast(true).showPayResult(true).build());
                        }
                        // Parameters must be set before the EpayHelper pay call below is made.
                        EpayHelper.initParams(epayInitParams);//初始化参数

                        if (needPasswdPay) {
                            new EpayHelper(mEpayCallback).passwdFreePay(mActivity, orderId);// 需要密码小额免密
                        } else {
                            if(cbgWalletPay) {
                            } else {
                                // Saving-card users pass 1 as the pay mode; everyone else passes
                                // 0.
                                new EpayHelper(mEpayCallback).pay(mActivity, orderId, savingCardUser ? 1:0);
                            }
                        }
                    }
                }, 200);
                success = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns true unless an exception is thrown, including when the Alipay client is missing and
     * only a toast is shown.
     */
    public boolean startAlipaySdkV2(final String aliOrderInfo) {
        boolean success = false;
        try {
            success = true;
            if(preCheckAlipayPay()) {

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.pay blocks until the user leaves the Alipay flow, so it runs on
                        // its own thread. The raw result string is then handed to mHandler as
                        // ALIPAY_SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(mActivity);
                        String result = alipay.pay(aliOrderInfo, true);

                        Message msg = new Message();
                        msg.what = InnerHandler.ALIPAY_SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

                // Logs channel "3" after the thread starts; the outcome arrives later in
                // InnerHandler.
                RechargeLogHelper.logClickPay(rechargeOrderInfo, "3");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Expects a JSON object holding appid, partnerid, prepayid, package, noncestr, timestamp and
     * sign. A missing key or non-JSON input throws, is caught and yields false. As with Alipay, a
     * failed client check still returns true.
     */
    public boolean startWxPaySdkV2(final String wxOrderInfo) {
        boolean success = false;
        try {
            success = true;
            if(preCheckWxPay()) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(wxOrderInfo).getAsJsonObject();
                // This static flag, shared outside this class, is cleared before the WeChat
                // request is sent.
                EpayUtil.sEpayFlag = false;
                PayReq request = new PayReq();
                request.appId = jsonObject.get("appid").getAsString();
                request.partnerId = jsonObject.get("partnerid").getAsString();
                request.prepayId = jsonObject.get("prepayid").getAsString();
                request.packageValue = jsonObject.get("package").getAsString();
                request.nonceStr = jsonObject.get("noncestr").getAsString();
                request.timeStamp = jsonObject.get("timestamp").getAsString();
                request.sign = jsonObject.get("sign").getAsString();

                // The WeChat outcome is not handled here; only the optional PaySdkCallback is told
                // that the request went out.
                mWxApi.sendReq(request);
                if (mPaySdkCallback != null) {
                    mPaySdkCallback.onWxPayStart();
                }
                RechargeLogHelper.logClickPay(rechargeOrderInfo, "4");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Returns false for empty input or an exception, and true once the SDK or the dialog is
     * started. When the UnionPay app is installed, the SDK is called directly; otherwise remote
     * config decides whether to show an install prompt first.
     */
    public boolean unionPayV2(final String unionOrderInfo) {
        if (!TextUtils.isEmpty(unionOrderInfo)) {
            // Logged as channel "2" before the install check, so the click is recorded even when
            // nothing is launched.
            RechargeLogHelper.logClickPay(rechargeOrderInfo, "2");
            try {
                boolean hasInstalUniqunPay = InstallUtil.isAppInstalled(mActivity, "com.unionpay");
                if (hasInstalUniqunPay) {
                    startUnionPaySdk(unionOrderInfo);
                    return true;
                } else {
                    // These defaults apply when config is absent: no dialog, H5 allowed and empty
                    // text.
                    boolean enable = false;
                    boolean useH5 = true;
                    String desc = "";
                    AppConfigEntity data = Sdks.serviceConfigSdk.configState().getECardSwitchLd().getValue();
                    if (data != null) {
                        List<AppConfigEntity> unionPayList = data.getItemList();

                        if (unionPayList != null) {
                            // Entries are matched by name, and if a name repeats, the last
                            // matching entry wins. The switch counts only when its value is "1",
                            // it is not hidden and isContainVersion accepts the current build.
                            for (AppConfigEntity entity : unionPayList) {
                                if ("unionpay_alert_switch".equals(entity.name)) {
                                    if (isContainVersion(entity)) {
                                        enable = "1".equals(entity.getValue()) && !entity.hidden;
                                    }
                                }
                                if ("unionpay_alert_desc".equals(entity.name)) {
                                    desc = entity.getValue();
                                }
                                if ("unionpay_h5_switch".equals(entity.name)) {
                                    useH5 = "1".equals(entity.getValue());
                                }
                            }
                            if (enable) {
                                showUnionDialog(unionOrderInfo, desc, useH5);
                                return true;
                            }
                        }
                    }
                    // Reached when config is missing, its list is null, or the switch is off.
                    startUnionPaySdk(unionOrderInfo);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        } else {
            return false;
        }
    }

    public RechargeOrderInfo getOrderInfo() {
        return rechargeOrderInfo;
    }

    public void setOrderInfo(RechargeOrderInfo info) {
        rechargeOrderInfo = info;
    }

    /**
     * An empty version field matches every build. Otherwise the field is a comma-separated list
     * matched exactly against the build name, so "a,b" accepts build "b" but "a, b" does not,
     * because parts are not trimmed.
     */
    private boolean isContainVersion(AppConfigEntity data){
        if(data == null){
            return false;
        }else if (TextUtils.isEmpty(data.version)){
            return true;
        }
        String[] split = data.version.split(",");
        String buildName = YXFBuildInfo.getBuildName();
        for (String str:split) {
            if (str.equals(buildName)){
                return true;
            }
        }
        return false;
    }

    public void setLoginInfo(RechargeLoginCredential loginCredential) {
        mLoginCredential = loginCredential;
    }

    /**
     * Install closes the activity without a result code. Cancel and recharge act the same way:
     * with useH5 the SDK is started anyway, otherwise the activity finishes with code 4098.
     */
    private void showUnionDialog(final String unionOrderInfo, String desc, final boolean useH5) {
        DialogUnionRecharge dialog = new DialogUnionRecharge(mActivity);
        dialog.setContent(desc);
        dialog.setUrl("https://youhui.95516.com/hybrid_v3/html/help/download.html?code=62039");
        dialog.setCallback(new DialogUnionRecharge.ICallback() {
            @Override
            public void onInstall() {
                mActivity.finish();
            }

            @Override
            public void onCancel() {
                if (useH5) {
                    startUnionPaySdk(unionOrderInfo);
                } else {
                    mActivity.setResultForSDK(4098);
                    mActivity.finish();
                }
            }

            @Override
            public void onRecharge() {
                if (useH5) {
                    startUnionPaySdk(unionOrderInfo);
                } else {
                    mActivity.setResultForSDK(4098);
                    mActivity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Reports through the same UtmSchemeEvent type "10" as the epay callback. On failure,
     * H5-capable activities get the SDK's channel code and description, while the others get only
     * code 4098 through setResult.
     */
    private void startUnionPaySdk(final String unionOrderInfo) {
        NEPAggregatePay nepAggregatePay = new NEPAggregatePay(mActivity);
        nepAggregatePay.unionPay(unionOrderInfo, new NEPAggregatePayCallback() {
            @Override
            public void onResult(NEPAggregatePayResult result) {
                EventbusUtil.post(new UtmSchemeEvent("10", result.code == NEPAggregatePayResult.PayCode.SUCCESS? "true" : "false"));
                if (result.code == NEPAggregatePayResult.PayCode.SUCCESS) {
                    mActivity.onSuccess();
                } else {
                    if (mActivity.isSupportH5()) {
                        mActivity.setResultForSDK(4098, result.channelCode, result.channelDesc);
                    } else {
                        mActivity.setResult(4098);
                    }
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Static, and holds the activity through a SoftReference so a pending message does not keep
     * the activity strongly reachable. If the reference has been cleared, the message is dropped.
     */
    public static class InnerHandler extends Handler {
        private static final int ALIPAY_SDK_PAY_FLAG = 1;

        private final SoftReference<RechargePayActivity> mSoftReference;
        private InnerHandler(RechargePayActivity activity) {
            mSoftReference = new SoftReference<RechargePayActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            RechargePayActivity activity = mSoftReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case ALIPAY_SDK_PAY_FLAG: {
                    // A null result from PayTask is ignored, which leaves the activity open.
                    if (msg.obj != null) {
                        String strResult = (String) msg.obj;
                        AliPayResult result = new AliPayResult(strResult);
                        // Alipay results are reported as type "8", unlike the type "10" used by
                        // the epay and UnionPay paths.
                        EventbusUtil.post(new UtmSchemeEvent("8", "9000".equals(result.resultStatus) ? "true" : "false"));
                        // 判断resultStatus 为“9000”则代表支付成功
                        if ("9000".equals(result.resultStatus)) {
                            activity.onSuccess();
                        } else {
                            if (activity.isSupportH5()) {
                                int channelCode = -1;
                                try{
                                    // A non-numeric status gives -1. This includes the empty
                                    // default left when the string had no resultStatus part.
                                    channelCode = Integer.parseInt(result.resultStatus);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                activity.setResultForSDK(4099, channelCode, result.memo);
                            } else {
                                activity.setResult(4099);
                            }
                            activity.finish();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Tells the activity side that a WeChat request has been sent.
     */
    public interface PaySdkCallback {
        void onWxPayStart();
    }

    public void setWxSdkCallback(PaySdkCallback callback) {
        mPaySdkCallback = callback;
    }

    /**
     * Parses Alipay's result string, a ';'-separated list of key={value} parts. Fields stay as
     * empty strings when the input is empty or a key is absent.
     */
    public static class AliPayResult {
        public String resultStatus;
        public String result;
        public String memo;

        public AliPayResult(String strResult) {
            resultStatus = "";
            result = "";
            memo = "";
            if (!TextUtils.isEmpty(strResult)) {
                for (String s : strResult.split(";")) {
                    if (s.startsWith("resultStatus")) {
                        resultStatus = gatValue(s, "resultStatus");
                    }
                    if (s.startsWith("result")) {
                        result = gatValue(s, "result");
                    }
                    if (s.startsWith("memo")) {
                        memo = gatValue(s, "memo");
                    }
                }
            }
        }

        /**
         * Returns the text between "key={" and the last '}'. For "memo={abc}", the prefix has
         * length 6 and starts at index 0, and the last '}' is at index 9, giving substring(6, 9) =
         * "abc".
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        /**
         * Rebuilds the same key={value} format the constructor parses, with the fields in a
         * different order.
         */
        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }
    }
}
