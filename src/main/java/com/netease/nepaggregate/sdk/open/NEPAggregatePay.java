/*
 * Public entry point that starts one payment through a channel-specific PayPolicy and reports the
 * outcome to the caller's callback. Each pay method first registers this object as the current
 * task in NEPAggregatePayContext, which ends any earlier task. It then stores the callback, builds
 * the policy and calls startPay with the context's shared exitCallback. Outcomes from the policy
 * and exceptions caught here both go through that exitCallback, which finishes registered
 * activities and calls exit, and exit forwards non-null results to the stored callback. The Alipay
 * and Epay policies are looked up by class name at run time, so a missing class becomes an
 * ERROR_FAIL result instead of a link failure.
 */
package com.netease.nepaggregate.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nepaggregate.sdk.EPayDataWrapFactory;
import com.netease.nepaggregate.sdk.NEPAggregatePayContext;
import com.netease.nepaggregate.sdk.pay.PayPolicy;
import com.netease.nepaggregate.sdk.unionpay.SEPayInfoQuery;
import com.netease.nepaggregate.sdk.unionpay.UPPayPolicy;
import com.netease.nepaggregate.sdk.wxpay.WePayPolicy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 易宝聚合支付客户端 SDK
 * 集成了微信支付、支付宝、网易宝、云闪付支付功能，每种支付方式对应一个方法
 * <p>
 * 必须集成微信 SDK ，如果使用支付宝，那么必须集成支付宝 SDK，网易宝支付必须集成网易宝 SDK
 */
public class NEPAggregatePay {

    // 反射
    private static final String CLASSNAME_WX_POLICY     = "com.netease.nepaggregate.sdk.wxpay.WePayPolicy";
    private static final String CLASSNAME_ALI_POLICY    = "com.netease.nepaggregate.sdk.alipay.AliPayPolicy";
    private static final String CLASSNAME_EPAY_POLICY    = "com.netease.nepaggregate.sdk.epay.EpayPolicy";
    private static final String CLASSNAME_UNION_POLICY  = "com.netease.nepaggregate.sdk.unionpay.UPPayPolicy";

    private static final String CLASSNAME_SE_INFO_QUERY = "com.netease.nepaggregate.sdk.unionpay.SEPayInfoQuery";

    /**
     * Name of the static method invoked on SEPayInfoQuery; it must take a Context and a
     * QuerySEPayInfoCallback.
     */
    private static final String METHOD_NAME_QUERY = "query";

    private static final String NEPAggregatePay_ERROR = "NEPAggregatePay Error:";
    /*
     * Fields
     */
    private Activity activity;
    /**
     * Set by each pay method before its policy starts, and read by exit.
     */
    private NEPAggregatePayCallback callback;

    public PayPolicy payPolicy;

    private ThreadPoolExecutorFactory sharedThreadPoolExecutor;

    /**
     * @param activity 和回调 callback 在一个生命周期内保持有效
     */
    @Keep
    public NEPAggregatePay(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds an ERROR_FAIL result for the given channel, with the exception message after the
     * error prefix in its error log. It sends the result through the shared exitCallback, so
     * failures end the task the same way policy results do.
     */
    private void exceptionCallExit(Exception exception, NEPAggregatePayResult.Channel channel) {
        NEPAggregatePayResult epayResult = NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, channel);
        StringBuilder log = new StringBuilder();
        log.append(NEPAggregatePay_ERROR);
        if (exception != null) {
            log.append(exception.getMessage());
        } else {
            log.append("callExit exception is null");
        }

        NEPAggregatePayContext.getInstance().exitCallback.onResult(epayResult.setErrorLog(log.toString()));
    }

    /**
     * 微信支付
     *
     * @param orderData  ePaySDKService服务器端下单返回的 JSON 原始数据
     * @param callback   下单及吊起支付结果回调
     */
    @Keep
    public void wxPay(
            @NonNull String orderData,
            @NonNull NEPAggregatePayCallback callback) {
        // Registration comes before the callback is stored: it ends the previous task, and that
        // teardown reaches exit on the old task, not this one.
        NEPAggregatePayContext.getInstance().setCurPayTask(this);
        this.callback = callback;
        try {
            // The class literal makes the WeChat policy a compile-time dependency; getConstructor
            // still requires a public no-argument constructor.
            Class policyclazz = WePayPolicy.class;
            Constructor wxcon = policyclazz.getConstructor();
            payPolicy = (PayPolicy)wxcon.newInstance();

            payPolicy.startPay(this.activity, orderData, NEPAggregatePayContext.getInstance().exitCallback);

        } catch (Exception e) {
            e.printStackTrace();
            exceptionCallExit(e, NEPAggregatePayResult.Channel.CHANNEL_WX);
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderData   ePaySDKService服务器端下单返回的 JSON 原始数据
     * @param callback   下单及吊起支付结果回调
     */
    @Keep
    public void aliPay(
            @NonNull String orderData,
            @NonNull NEPAggregatePayCallback callback) {

        NEPAggregatePayContext.getInstance().setCurPayTask(this);
        this.callback = callback;
        try {
            // Looked up by name, so without the Alipay module this throws ClassNotFoundException
            // and the caller gets an ERROR_FAIL result for CHANNEL_ALIPAY.
            Class policyclazz = Class.forName(CLASSNAME_ALI_POLICY);
            Constructor wxcon = policyclazz.getConstructor();
            payPolicy = (PayPolicy) wxcon.newInstance();

            payPolicy.startPay(this.activity, orderData, NEPAggregatePayContext.getInstance().exitCallback);

        } catch (Exception e) {
            e.printStackTrace();
            exceptionCallExit(e, NEPAggregatePayResult.Channel.CHANNEL_ALIPAY);
        }
    }


    /**
     * Epay-only options set by the chained select methods; they must be set before ePay, which
     * resets them.
     */
    private boolean epayAddCardMode = false;
    private String epaySelectCardId = null;

    /**
     * epay 含选择支付
     * 选择快捷支付
     */
    @Keep
    public NEPAggregatePay selectEpayCard(String quickPayId) {
        this.epaySelectCardId = quickPayId;
        return this;
    }

    /**
     * epay 含选择增加卡
     */
    @Keep
    public NEPAggregatePay selectEpayAddCardMode() {
        this.epayAddCardMode = true;
        return this;
    }

    /**
     * 网易宝支付
     *
     * @param orderData   ePaySDKService服务器端下单返回的 JSON 原始数据
     * @param callback   下单及吊起支付结果回调
     * @param connectUri  可传null
     */
    @Keep
    public void ePay(
            @NonNull String orderData,
            @NonNull NEPAggregatePayCallback callback,
            @Nullable String connectUri) {

        NEPAggregatePayContext.getInstance().setCurPayTask(this);
        this.callback = callback;
        try {
            Class policyclazz = Class.forName(CLASSNAME_EPAY_POLICY);
            // The Epay policy needs a public constructor taking one String; connectUri, which may
            // be null, is passed to it.
            Constructor constructor = policyclazz.getConstructor(String.class);
            payPolicy = (PayPolicy) constructor.newInstance(connectUri);

            // The card options travel inside the order data as a JSON head added by
            // EPayDataWrapFactory, so the policy receives the wrapped string, not the raw order.
            orderData = EPayDataWrapFactory.wrap(orderData, epayAddCardMode, epaySelectCardId);
            payPolicy.startPay(this.activity, orderData, NEPAggregatePayContext.getInstance().exitCallback);

        } catch (Exception e) {
            e.printStackTrace();
            exceptionCallExit(e, NEPAggregatePayResult.Channel.CHANNEL_EPAY);
        } finally {
            // Runs whether startPay succeeded or threw, so the selections apply to this one ePay
            // call only.
            epayAddCardMode = false;
            epaySelectCardId = null;
        }
    }

    /**
     * 查询 android pay 配置信息
     *
     * @param callback 查询结果回调
     */
    @Keep
    @Deprecated
    public void queryAndroidPayInfo(@NonNull QuerySEPayInfoCallback callback) {
        Exception exception = null;
        try {
            Method method = SEPayInfoQuery.class.getMethod(METHOD_NAME_QUERY, Context.class, QuerySEPayInfoCallback.class);
            // The null receiver requires query to be static; an exception thrown inside it arrives
            // wrapped in InvocationTargetException and is caught below.
            method.invoke(null, activity, callback);
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }

        // On failure, only this error call reaches the callback, with null for the first two
        // arguments and fixed text for the rest.
        if (exception != null && callback != null) {
            callback.onError(null, null, "errorCode", NEPAggregatePay_ERROR);
        }
    }

    /**
     * android pay 支付功能
     *
     * @param orderData 下单信息
     * @param userId    下单用户 id 可为空
     * @param callback  结果及异常回调
     */
    @Keep
    public void androidPay(
            @NonNull String orderData,
            @NonNull String userId,
            @NonNull NEPAggregatePayCallback callback) {

        NEPAggregatePayContext.getInstance().setCurPayTask(this);
        this.callback = callback;
        try {
            Class policyclazz = UPPayPolicy.class;
            Constructor constructor = policyclazz.getConstructor(String.class);
            payPolicy = (PayPolicy)constructor.newInstance(userId);

            payPolicy.startPay(this.activity, orderData, NEPAggregatePayContext.getInstance().exitCallback);

        } catch (Exception e) {
            e.printStackTrace();

            // unionPay also calls this method, with an empty userId, so an empty userId reports
            // failures as CHANNEL_UNION instead of CHANNEL_ANDROIDPAY.
            NEPAggregatePayResult.Channel channel = NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY;
            if (TextUtils.isEmpty(userId)) {
                channel = NEPAggregatePayResult.Channel.CHANNEL_UNION;
            }
            exceptionCallExit(e, channel);
        }
    }

    /**
     * 云闪付支付支持
     * @param orderData ePaySDKService服务器端下单返回的 JSON 原始数据
     * @param callback 下单及吊起支付结果回调
     */
    @Keep
    public void unionPay(@NonNull String orderData,@NonNull NEPAggregatePayCallback callback){
        // The empty userId is what makes androidPay report failures under CHANNEL_UNION.
        androidPay(orderData,"",callback);
    }

    /**
     * 支付结束时由 exitCallback 调用，把结果回调给调用方
     */
    public void exit(NEPAggregatePayResult epayResult) {
        // A null result is how setCurPayTask tears down a previous task without notifying its
        // caller.
        if (epayResult != null) {
            try {
                // Exceptions thrown by the caller's callback are printed and swallowed, so they do
                // not escape the exit path.
                callback.onResult(epayResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ThreadPoolExecutorFactory getThreadPoolExecutorFactory() {
        return sharedThreadPoolExecutor;
    }

    /**
     * Stores the factory so getThreadPoolExecutorFactory can return it, and returns this for
     * chaining.
     */
    public NEPAggregatePay setThreadPoolExecutorFactory(ThreadPoolExecutorFactory threadPoolExecutorFactory) {
        this.sharedThreadPoolExecutor = threadPoolExecutorFactory;
        return this;
    }
}
