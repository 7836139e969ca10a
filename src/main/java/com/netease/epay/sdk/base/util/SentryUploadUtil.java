/*
 * Forwards SDK tracking events to Sentry and also sends one-off messages there.
 * HzSentryInterceptor receives each Watch event and first adds business, trace, platform and
 * tracking data to its main pairs. Events above info level that remote config does not filter are
 * then built into a SentryEvent on the background dispatcher. An event that arrives before init
 * has stored options and config data is queued in InitDelayedTaskQueue, which init drains after
 * EpaySentry.init. The static sentryOptions field, set by init, is shared state: it serves as the
 * "initialized" marker for the user, enable and init checks. The class also records sampled
 * page-enter events.
 */
package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.brick.shareid.DevIdWrap;
import com.netease.epay.lib.sentry.EpaySentry;
import com.netease.epay.lib.sentry.IDeviceInfoPopulate;
import com.netease.epay.lib.sentry.SentryEvent;
import com.netease.epay.lib.sentry.SentryLevel;
import com.netease.epay.lib.sentry.SentryOptions;
import com.netease.epay.lib.sentry.SentryTags;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.qconfig.SentrySampleRateConfig;
import com.netease.epay.sdk.base.ui.INamedPage;
import com.netease.epay.sdk.base.ui.LoadingFragment;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.ExpandWatch;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sentry 上报工具，将埋点事件转发到 Sentry
 */
public class SentryUploadUtil {

    /**
     * Key under which inject stores the platform string in the intercept params.
     */
    private static final String INTERCEPTOR_KEY = "hz_sentry_interceptor_type";
    private static final String SENTRY_DSN = "https://SENTRY_KEY@sentry.example/4";
    /**
     * Null until init runs. addUserIfNeed, isEpaySentryEnabled and isEpaySentryInited all treat a
     * non-null value as part of "initialized".
     */
    static SentryOptions sentryOptions;

    /**
     * 给Sentry添加用户信息，当前登录账号SDKUserId添加到Sentry中
     */
    public static void addUserIfNeed() {
        // Before init there are no options to attach a user to, so the call does nothing.
        if (sentryOptions == null) {
            return;
        }

        // The user map is changed in place and then set back. Nothing changes when the map is
        // empty or there is no customer bus.
        HashMap<String, String> userInfo = sentryOptions.getUserInfo();
        CustomerDataBus bus = ControllerRouter.getTheBus();
        if (userInfo.isEmpty() || bus == null) {
            return;
        }
        // An empty account id leaves any earlier "id" entry unchanged rather than clearing it.
        if (!TextUtils.isEmpty(bus.coreAccountId)) {
            userInfo.put("id", bus.coreAccountId);
        }
        sentryOptions.setUserInfo(userInfo);

    }

    /**
     * 在后台线程发送事件到 Sentry
     *
     * @param message     sentry Message.message
     * @param sentryEvent 事件 tags 数据
     */
    public static void send2Sentry(String message, JSONObject sentryEvent) {
        // Returns at once. SentryTags.from reads the JSONObject later, on the dispatcher's thread,
        // so the caller should not change it after this call.
        BackgroundDispatcher.getInstance().execute(() -> syncSend2Sentry(message, sentryEvent));
    }

    /**
     * 同步发送到Sentry，效果和{@link #send2Sentry} 一致，只是同步版本
     *
     * @param message     sentry Message.message
     * @param sentryEvent 事件 tags 数据
     */
    public static void syncSend2Sentry(String message, JSONObject sentryEvent) {
        SentryEvent event = new SentryEvent();
        // Always WARNING here, whatever the content; interceptor events take their level from
        // getLevel instead.
        event.setLevel(SentryLevel.WARNING);
        // fillAppInfo adds host-suffixed copies of action, errorCode and name, and fills in the
        // "unknown" defaults.
        event.setTags(fillAppInfo(SentryTags.from(sentryEvent)));
        SentryEvent.Message msg = new SentryEvent.Message();
        msg.setMessage(message);
        event.setMessage(msg);
        EpaySentry.captureEvent(event);
    }

    /**
     * 拦截埋点事件，补充信息后转发到 Sentry
     */
    public static class HzSentryInterceptor implements Watch.Interceptor {

        /**
         * Shared instance returned by interceptor(). The class has no instance fields, so one
         * instance serves every event.
         */
        public static final HzSentryInterceptor INTERCEPTOR = new HzSentryInterceptor();

        /**
         * Order is priority: getTitleMessage returns the first key present, so errorCode wins over
         * name, name over errorDes, and so on.
         */
        private static final String[] TITLE_MESSAGE_CANDIDATE =
                new String[]{"errorCode", "name", "errorDes", "action", "message", "actionUrl"};

        /**
         * Always returns false, so the normal Watch pipeline still handles the event. The entries
         * added to mainPairs below are added to whatever map getMainPairs returned.
         */
        @Override
        public boolean intercept(Watch watch) {

            /* 发送之前，填充一些必须信息 */
            Map<String, String> mainPairs = watch.getMainPairs();
            if(mainPairs != null){
                if(CoreData.biz != null){
                    mainPairs.put("epayBizType",CoreData.biz.getBizDesc());
                    // addSubBizType dereferences CoreData.biz, so it must stay inside this null
                    // check.
                    addSubBizType(mainPairs);
                }
                if (!TextUtils.isEmpty(BaseData.traceId)) {
                    mainPairs.put("epayTraceId", BaseData.traceId);
                }

                CustomerDataBus bus = ControllerRouter.getTheBus();
                if (bus != null) {
                    // These values may be null. Null values later fail validateValueForTag and go
                    // to extra instead of tags.
                    mainPairs.put("orderPlatformId", bus.orderPlatformId);
                    mainPairs.put("appPlatformId", bus.appPlatformId);
                }

                // 添加埋点数据
                try {
                    // Each entry is copied under an "epayDA." prefix, and String.valueOf turns
                    // null into "null". For example, entry step=2 becomes "epayDA.step"="2".
                    Map<String, Object> eventTrackingMap = BaseData.eventTrackingMap;
                    if (eventTrackingMap != null && eventTrackingMap.size() > 0) {
                        for (Map.Entry<String, Object> entry : BaseData.eventTrackingMap.entrySet()) {
                            mainPairs.put("epayDA." + entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                } catch (Exception e) {
                    // A failure while copying is only logged; the event goes on with whatever
                    // entries were already copied.
                    LogUtil.e("sentry append eventTrackingMap error:" + e.getMessage());
                }
            }

            // Falls back to 3 (error) when inject supplied no level, so events without params are
            // sent unless filtered.
            int eventLevel = getEventLevel(watch.getInterceptParams());
            /* 等级不高于 info 或被配置拦截的事件不上报 Sentry，只记录等级 */
            if (eventLevel <= 1 || isInterceptByConfig(mainPairs)) {
                // Debug and info events (0, 1) and config-filtered errorCodes are never sent; they
                // only get an eventLevel tag, such as 1 giving "info".
                if (mainPairs != null) {
                    mainPairs.put("eventLevel", getEventLevelDesc(eventLevel));
                }
            } else if (!isEpaySentryInited()) {

                // Before init the send is deferred. delegateToSentry runs its enable and sampling
                // checks only when init runs the queued tasks.
                InitDelayedTaskQueue.get().addTask(() -> delegateToSentry(watch));

            } else {

                delegateToSentry(watch);
            }

            /* 交给原生流程去处理 */
            return false;
        }

        private void delegateToSentry(Watch watch) {
            // Sampling compares Math.random() in [0,1) with the configured rate. With rate 0.2, a
            // draw of 0.5 is dropped and 0.1 is kept; a rate of 1.0 keeps every event.
            if (!isEpaySentryEnabled()) {
                return;
            }
            SentrySampleRateConfig sentrySampleRateConfig = SentrySampleRateConfig.query();
            if (Math.random() > sentrySampleRateConfig.getEventSampleRate()) {
                return;
            }
            // Building and capture run off the caller's thread, so the Watch and its maps are read
            // later, on the dispatcher.
            BackgroundDispatcher.getInstance().execute(() -> {
                HashMap<String, Object> interceptParams = watch.getInterceptParams();
                /* 每次发送都上传user */
                SentryUploadUtil.addUserIfNeed();
                SentryEvent sentryEvent = new SentryEvent();
                sentryEvent.setLevel(getLevel(interceptParams));
                watchToSentryEvent(watch, sentryEvent);
                EpaySentry.captureEvent(sentryEvent);
            });
        }

        /**
         * 将 Watch 事件转换为 SentryEvent，能作为 tag 的字段放入 tags，其余放入 extra
         */
        private static void watchToSentryEvent(Watch watch, SentryEvent sentryEvent) {
            // The extra map is attached to the event before filling; the fill methods then add to
            // it through the same reference. A key that appears again in a later fill overwrites
            // the earlier tag.
            HashMap<String, Object> extra = new HashMap<>();
            SentryTags sentryTags = new SentryTags();
            ((SentryEvent) sentryEvent.setRelease("7.12.28.0").setDist("11619")).setExtra(extra);
            /* 填充基础 Map 字段 */
            fillMainPairData(watch, extra, sentryTags);
            /* 填充 Map 扩展信息至 extra */
            fillExtraData(watch, extra, sentryTags);
            /* 填充设计 ExpandWatch 字段 */
            fillFromExpandData(watch, extra, sentryTags);
            /* 填充异常信息 */
            fillExceptionInfo(watch, sentryEvent);
            /* 寻找标题 */
            String message = getTitleMessage(sentryTags);

            // fillAppInfo runs after the title is chosen, so its "unknown" defaults, such as
            // errorDes, never become the title.
            sentryEvent.setTags(fillAppInfo(sentryTags)).setMessage(new SentryEvent.Message().setMessage(message));
        }

        /**
         * {@link ExpandWatch}
         */
        @SuppressWarnings("ConstantConditions")
        private static void fillFromExpandData(Watch watch, HashMap<String, Object> extra, SentryTags sentryTags) {
            // Only an ExpandWatch carries an expand map. Values are turned into strings with
            // toString; null stays null and therefore goes to extra.
            if (watch instanceof ExpandWatch) {
                Map<String, Object> expandMap = ((ExpandWatch) watch).getExpandMap();
                if (expandMap != null) {
                    for (Map.Entry<String, Object> entry : expandMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue() == null ? null : entry.getValue().toString();
                        if (validateKeyForTag(key) && validateValueForTag(value)) {
                            sentryTags.put(key, value);
                        } else {
                            extra.put(key, value);
                        }
                    }
                }
            }
        }

        /**
         * {@link Watch.Extra}
         */
        @SuppressWarnings("ConstantConditions")
        private static void fillExtraData(Watch watch, HashMap<String, Object> extra, SentryTags sentryTags) {
            // Every key from Watch.Extra is stored as "extra.<subKey>", whether it lands in tags
            // or in extra.
            Watch.Extra extraType = watch.getExtraInfo();
            if (extraType != null) {
                Map<String, String> extraPairs = extraType.extraPairs;
                if (extraPairs != null) {
                    for (Map.Entry<String, String> entry : extraPairs.entrySet()) {
                        String subKey = entry.getKey();
                        String value = entry.getValue();
                        // "extra." adds 6 characters, so a 27-character sub-key gives a
                        // 33-character key, which fails the 32 limit.
                        String key = "extra" + "." + subKey;
                        // The length rule is checked on the prefixed key, so a sub-key that makes
                        // the tag key too long after the "extra." prefix goes to extra.
                        if (validateKeyForTag(subKey) && validateKeyForTag(key) && validateValueForTag(value)) {
                            sentryTags.put(key, value);
                        } else {
                            extra.put(key, value);
                        }
                    }
                }
            }
        }

        /**
         * 如果 Sentry.tags 可以填充，最好将数据装填在 tags
         */
        @SuppressWarnings("ConstantConditions")
        private static void fillMainPairData(Watch watch, HashMap<String, Object> extra, SentryTags sentryTags) {
            // Same split rule as the other fills: valid key and value go to tags, anything else to
            // extra.
            Map<String, String> mainPairs = watch.getMainPairs();
            if (mainPairs != null) {
                for (Map.Entry<String, String> entry : mainPairs.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (validateKeyForTag(key) && validateValueForTag(value)) {
                        sentryTags.put(key, value);
                    } else {
                        extra.put(key, value);
                    }
                }
            }
        }

        @SuppressWarnings("ConstantConditions")
        private static boolean validateValueForTag(String value) {
            // A tag value must be non-empty, a single line, and at most 200 characters; for
            // example, a multi-line stack trace goes to extra.
            return !TextUtils.isEmpty(value) && !value.contains("\n") && value.length() <= 200;
        }

        @SuppressWarnings("ConstantConditions")
        private static boolean validateKeyForTag(String key) {
            // A tag key must be non-empty and at most 32 characters.
            return !TextUtils.isEmpty(key) && key.length() <= 32;
        }

        /**
         * 将拦截参数中的异常填充到 SentryEvent
         */
        private static void fillExceptionInfo(Watch watch, SentryEvent sentryEvent) {
            HashMap<String, Object> interceptParams = watch.getInterceptParams();
            if (interceptParams == null || interceptParams.isEmpty()) {
                return;
            }

            // Read under its own key, separate from the level and platform entries that inject
            // writes.
            Throwable exception = (Throwable) interceptParams.get("hz_sentry_interceptor_exception");
            if (exception == null) {
                return;
            }
            // setException takes an Exception. Other Throwables, such as Errors, are wrapped with
            // the original as cause, and its stack trace is copied so frames point at the real
            // failure site.
            if (exception instanceof Exception) {
                sentryEvent.setException((Exception) exception);
            } else {
                // 转换异常
                try {
                    Exception sentryException = new Exception(exception);
                    sentryException.setStackTrace(exception.getStackTrace());
                    sentryEvent.setException(sentryException);
                } catch (Exception e) {
                    LogUtil.e(SentryUploadUtil.class.getSimpleName(), e);
                }
            }
        }

        /**
         * 按候选字段顺序取标题，都没找到时返回 &lt;sdk-unknown&gt;
         */
        @Nullable
        private static String getTitleMessage(SentryTags extra) {
            // Uses the tags, not extra, so a candidate value that failed tag validation cannot
            // become the title.
            for (String title : TITLE_MESSAGE_CANDIDATE) {
                if (extra.containsKey(title)) {
                    return extra.get(title);
                }
            }
            return "<sdk-unknown>";
        }

        /**
         * 根据配置判断是否拦截此次发送
         *
         * @param mainPairs 事件详情
         */
        private static boolean isInterceptByConfig(Map<String, String> mainPairs) {
            try {
                // Only events with a non-empty errorCode can be filtered; all others pass.
                if (mainPairs == null || mainPairs.isEmpty() || !mainPairs.containsKey("errorCode")) {
                    return false;
                }

                String errorCode = mainPairs.get("errorCode");
                if (TextUtils.isEmpty(errorCode)) {
                    return false;
                }

                String configContent = ConfigQuery.getInstance().query("EP_SDK_Sentry_Info_ErrorCodes");
                // This is a substring match on the raw config text. With config "E100,E200",
                // errorCode "E10" is also contained and is filtered.
                return !TextUtils.isEmpty(configContent) && configContent.contains(errorCode);
            } catch (Throwable throwable) {
            }

            // Any failure, including a config query error, counts as not filtered, so the event is
            // still sent.
            return false;
        }

        /**
         * 获取事件等级，缺省为 error(3)
         */
        private static int getEventLevel(HashMap<String, Object> interceptParams) {
            if (interceptParams == null) {
                return 3;
            }

            try {
                Object data = interceptParams.get("hz_sentry_interceptor_level");
                if (data == null) {
                    return 3;
                } else {
                    // The cast unboxes an Integer. A value of another type throws, and the method
                    // falls back to 3.
                    return (int) data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 3;
        }

        /**
         * 从各种途径获取等级
         *
         * @param interceptParams 数据,可能没有
         * @return 事件等级
         */
        private static SentryLevel getLevel(HashMap<String, Object> interceptParams) {
            if (interceptParams != null) {
                try {
                    // Levels outside 0–4 match no case and fall to ERROR below.
                    switch (getEventLevel(interceptParams)) {
                        case 0:
                            return SentryLevel.DEBUG;
                        case 1:
                            return SentryLevel.INFO;
                        case 2:
                            return SentryLevel.WARNING;
                        case 3:
                            return SentryLevel.ERROR;
                        case 4:
                            return SentryLevel.FATAL;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return SentryLevel.ERROR;
        }

        /**
         * An unknown level gives an empty description.
         */
        private static String getEventLevelDesc(int level) {
            switch (level) {
                case 0:
                    return "debug";
                case 1:
                    return "info";
                case 2:
                    return "warning";
                case 3:
                    return "error";
                case 4:
                    return "fatal";
            }
            return "";
        }
    }

    /**
     * 初始化plugin
     */
    public static void init(Context context) {
        // Each init creates fresh options, replacing any earlier ones. addUserIfNeed later adds
        // "id" to this map.
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("ip_address", "{{auto}}");

        // Debug output is turned on when SdkConfig reports the test URL.
        sentryOptions = new SentryOptions()
                .setDeviceInfoPopulate(IDeviceInfoPopulate.AndroidDevicePopulate.INSTANCE)
                .setDsn(SENTRY_DSN)
                .setUserInfo(userInfo)
                .setDebug(SdkConfig.isTestUrl());

        /* logger */
        EpaySentry.ILogger logger = new EpaySentry.ILogger() {
            // Sends EpaySentry's internal logs to LogUtil at the matching level.
            @Override
            public void e(@NonNull String tag, @NonNull String message) {
                LogUtil.e(tag, message);
            }

            @Override
            public void i(@NonNull String tag, @NonNull String message) {
                LogUtil.i(tag, message);
            }

            @Override
            public void w(@NonNull String tag, @NonNull String message) {
                LogUtil.w(tag, message);
            }

            @Override
            public void d(@NonNull String tag, @NonNull String message) {
                LogUtil.d(tag, message);
            }
        };
        /* EpaySentry 全局 tags */
        SentryTags tags = new SentryTags();
        // crossId is added only if a customer bus already exists when init runs.
        if (ControllerRouter.getTheBus() != null) {
            tags.put("crossId", BaseData.getCrosId());
        }
        tags.put("deviceId", DevIdWrap.getUuidMd5V2(context));
        tags.put("hostAppName", BaseData.appNameFromSelf);
        tags.put("hostAppId", BaseData.appId);
        tags.put("hostAppVersion", BaseData.appVersionFromSelf);
        // An empty channel is reported as "default".
        if (TextUtils.isEmpty(BaseData.appChannel)) {
            tags.put("channel", "default");
        } else {
            tags.put("channel", BaseData.appChannel);
        }
        tags.put("sdkVersion", "7.12.28.0");
        tags.put("commitVersion", "3a9f2cb20779f18041da14cf6772c347524a1e15");

        // These global tags are fixed at init. A traceId set later reaches events only through the
        // per-event epayTraceId that intercept adds.
        if (BaseData.traceId != null) {
            tags.put("epayTraceId", BaseData.traceId);
        }
        tags.put("epaySdkUrl", SdkConfig.getUrl());

        EpaySentry.init(sentryOptions, logger, tags);
        // Drained after EpaySentry.init, so queued sends see sentryOptions already set.
        InitDelayedTaskQueue.get().runTasks();
    }

    /**
     * 注入事件的等级与平台
     *
     * @param platform 平台
     * @param level    等级 {@see Watch}
     */
    public static HashMap<String, Object> inject(String platform, int level) {
        // Builds the params read by getEventLevel and getLevel. For example,
        // inject(INTERCEPTOR_COMMON, 2) gives WARNING, which is above the info threshold.
        HashMap<String, Object> interceptParams = new HashMap<>();
        interceptParams.put(INTERCEPTOR_KEY, platform);
        interceptParams.put("hz_sentry_interceptor_level", level);
        return interceptParams;
    }

    public static Watch.Interceptor interceptor() {
        return HzSentryInterceptor.INTERCEPTOR;
    }

    /**
     * Platform value to pass to inject for common events.
     */
    public static final String INTERCEPTOR_COMMON = "common";

    /**
     * 未初始化时默认启用；初始化后按 sentryTrackEventsConfig 是否为 gray 决定
     */
    private static boolean isEpaySentryEnabled() {
        // Before options and config both exist, everything is enabled. Once both exist, sending
        // needs sentryTrackEventsConfig with type "gray".
        boolean hzSentryInited = sentryOptions != null && BaseData.sCfgData != null;
        return !hzSentryInited || (isEpaySentryInited() &&
                BaseData.sCfgData.sentryTrackEventsConfig != null &&
                "gray".equals(BaseData.sCfgData.sentryTrackEventsConfig.type));
    }

    private static boolean isEpaySentryInited() {
        return sentryOptions != null && BaseData.sCfgData != null;
    }

    /**
     * True only when config marks shaobingTrackEventsConfig with type "protect".
     */
    private static boolean isHzSentryDisabled() {
        return BaseData.sCfgData != null &&
                BaseData.sCfgData.shaobingTrackEventsConfig != null &&
                "protect".equals(BaseData.sCfgData.shaobingTrackEventsConfig.type);
    }

    /**
     * 给所有的事件添加 subBizType
     *
     * @param sentryTags 待填充的数据
     */
    private static void addSubBizType(Map<String, String> sentryTags) {
        // PayData fields are read only for the "epay" biz, via reflection; a lookup failure just
        // skips the tag.
        if ("epay".equals(CoreData.biz.getBizDesc())) {
            addPayMethodData(sentryTags);
            addPaySubBizType(sentryTags);
        }
        // Adds the class name of the top controller, when there is one.
        BaseController topCtrl = ControllerRouter.getTopCtrl();
        if (topCtrl != null) {
            sentryTags.put("subController", topCtrl.getClass().getSimpleName());
        }
        // subBizType precedence: PayData's value first, then BaseData.subBizType, then
        // "openAutoRenewalNoPay" for the renewal.pureOpen scene, and finally the biz description.
        if (!sentryTags.containsKey("subBizType") && !TextUtils.isEmpty(BaseData.subBizType)) {
            sentryTags.put("subBizType", BaseData.subBizType);
        }

        if (!sentryTags.containsKey("subBizType")) {
            if ("renewal.pureOpen".equals(CoreData.biz.getApiScene())) {
                sentryTags.put("subBizType", "openAutoRenewalNoPay");
            } else {
                sentryTags.put("subBizType", CoreData.biz.getBizDesc());
            }
        }
    }

    private static void addPayMethodData(Map<String, String> sensorsTags) {
        try {
            Object res;
            BalanceInfo balanceInfo = PayData.balanceInfo;
            // getMethod finds a public no-argument method; invoke(null) works because it is called
            // as static. A non-String result is ignored.
            Method method = PayData.class.getMethod("getNowPayChooser");
            res = method.invoke(null);
            if (res instanceof String) {
                sensorsTags.put("epayPayMethod", (String) res);
            }
        } catch (Exception ignored) {
        }
    }

    private static void addPaySubBizType(Map<String, String> sensorsTags) {
        try {
            Object subBizType;
            BalanceInfo balanceInfo = PayData.balanceInfo;
            // Same reflective pattern; a String result overrides any earlier subBizType in the
            // map.
            Method method = PayData.class.getMethod("getPaySubBizType");
            subBizType = method.invoke(null);
            if (subBizType instanceof String) {
                sensorsTags.put("subBizType", (String) subBizType);
            }
        } catch (Exception ignored) {
        }
    }

    public static void trackPageEnter(Object pageObj) {
        if (pageObj == null) {
            return;
        }

        String pageName = pageObj.getClass().getSimpleName();
        // An INamedPage's own name replaces the class name.
        if (pageObj instanceof INamedPage) {
            pageName = ((INamedPage) pageObj).getPageName();
        }

        if (!TextUtils.isEmpty(pageName)) {
            // Skips pages whose name contains RegisterActivity, and LoadingFragment instances.
            if (!pageName.contains("RegisterActivity") && !(pageObj instanceof LoadingFragment)) {
                if (isPageEnterSampled()) {
                    /* 埋点 记录页面的进入 */
                    SWBuilder builder = new SWBuilder();
                    builder.setLevel(1);
                    Watch watch = builder.action("pageEnter").actionURL(pageName).build();
                    PacManHelper.eat(watch);
                }
            }
        }
    }

    private static boolean isPageEnterSampled() {
        // The first decision is cached in BaseData.pvSampled and reused. A false result caused by
        // missing config is not cached, so it is worked out again next time.
        if (BaseData.pvSampled != null) {
            return BaseData.pvSampled;
        }

        boolean sampled;
        DemoteCfgData.SimpleRateRuleResult simpleRateRuleResult;
        if (BaseData.sCfgData != null && BaseData.sCfgData.pvSampleRate != null &&
                DemoteCfgData.isGray((simpleRateRuleResult = BaseData.sCfgData.pvSampleRate)) &&
                simpleRateRuleResult.sampleRate != null) {
            // With sampleRate 0.3, the first decision is true about 30% of the time, and that
            // result then applies to every later page.
            sampled = Math.random() <= BaseData.sCfgData.pvSampleRate.sampleRate;

            return BaseData.pvSampled = sampled;
        }

        return false;
    }

    /**
     * 为 action/errorCode/name 追加宿主应用名与 SDK 版本，并补全缺省字段
     */
    private static SentryTags fillAppInfo(SentryTags sentryTags) {
        if (sentryTags.containsKey("action")) {
            sentryTags.put("hostAction", sentryTags.get("action") + "-" + BaseData.appNameFromSelf + "-7.12.28.0");
        }
        if (sentryTags.containsKey("errorCode")) {
            sentryTags.put("hostErrorCode", sentryTags.get("errorCode") + "-" + BaseData.appNameFromSelf + "-7.12.28.0");
        }
        if (sentryTags.containsKey("name")) {
            sentryTags.put("hostName", sentryTags.get("name") + "-" + BaseData.appNameFromSelf + "-7.12.28.0");
        }

        // The missing exception_name, epayBizType and errorDes tags are always set to "unknown",
        // so these tags are present on every event.
        if (!sentryTags.containsKey("exception_name")) {
            sentryTags.put("exception_name", "unknown");
        }

        if (!sentryTags.containsKey("epayBizType")) {
            sentryTags.put("epayBizType", "unknown");
        }

        if (!sentryTags.containsKey("errorDes")) {
            sentryTags.put("errorDes", "unknown");
        }
        return sentryTags;
    }
}
