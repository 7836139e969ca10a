/*
 * Measures how long an SDK launch takes and reports it to Sentry as one performance transaction.
 * The span runs from the SDK API call, through device register and the first configured business
 * page, to that page's final draw. Callers feed timestamps in order: onSdkAPIStart, onBizStart for
 * register and then the business type, onPageCreate, API load start and end for the configured
 * page, draws, and then onPageCreated. Page and API events are ignored until both a business type
 * and a page key are set. Completion reports at once or, on an H5C route, waits for
 * onH5PerformanceLoaded; both paths reach finish(), which resets the shared instance through
 * clean().
 */
package com.netease.epay.sdk.base.speed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.epay.lib.sentry.EpaySentry;
import com.netease.epay.lib.sentry.SentrySpan;
import com.netease.epay.lib.sentry.SentryTags;
import com.netease.epay.lib.sentry.SentryTransaction;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.npm.NpmInfo;
import com.netease.epay.sdk.base.qconfig.SentrySampleRateConfig;
import com.netease.epay.sdk.base.qconfig.SpeedManagerConfig;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.ExpandWatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagnostics.NetPerfConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedManager {
    protected static final String TAG = "epaySdkSpeed";
    private static final String REGISTER = "register";
    /**
     * Loaded by initSpeedManagerConfig; while it is null, hasPageSpeedConfig returns null, so no
     * business type is ever tracked.
     */
    private SpeedManagerConfig speedManagerConfig;
    private long sdkApiStartTime;
    /**
     * The single business type being measured; it is set by the first configured biz start after
     * register and cleared by clean().
     */
    private String currentBizType;
    /**
     * Keyed by API url and rebuilt by resetPageApiRequestStatus for the tracked page only; an
     * empty map means the page waits on no APIs.
     */
    private final Map<String, PageApiInfo> pageApiStatusMap = new HashMap<>();
    /**
     * Start time in ms of each biz type, including REGISTER; the timing math reads the REGISTER
     * and currentBizType entries.
     */
    private final Map<String, Long> bizStartTimeMap = new HashMap<>();

    private String pageObjectKey;
    private long pageCreateTime;
    private long initialDrawEndTime;
    /**
     * 0 means not yet drawn, and -1 means the first draw needed no API wait; onPageCreated
     * overwrites it with the real end time.
     */
    private long finalDrawEndTime;
    /**
     * The first API start and the last API end, so the API phase covers all tracked requests
     * together.
     */
    private long allApiLoadStartTime;
    private long allApiLoadEndTime;
    /**
     * Web vitals from the H5 page; all except cls are shifted onto the SDK timeline when reported.
     */
    private double lcp;
    private double fcp;
    private double fp;
    private double fid;
    private double cls;
    private long webViewCreateTime;
    private long webViewReadyTime;

    /**
     * Ms from onSdkAPIStart to the h5c biz start; clean() does not reset it.
     */
    private long deviceRegisterCost;

    //ins of SpeedManager
    private static SpeedManager INSTANCE;

    /**
     * Set once H5 performance data arrives; shouldWaitH5Performance holds the finish back until
     * then.
     */
    private boolean isH5PerformanceLoaded = false;
    private int offlineSourceHitTimes = 0;
    private boolean offlineSourceEntryHit = false;

    private String offlinePkgName;

    private SpeedManager() {
    }

    /**
     * Lazily creates the one shared instance, and all callers share its state.
     */
    public static SpeedManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SpeedManager();

        }
        return INSTANCE;
    }

    /**
     * Must run before any biz start, or hasPageSpeedConfig keeps returning null.
     */
    public void initSpeedManagerConfig(String hostPkg) {
        this.hostPkg = hostPkg;
        speedManagerConfig = SpeedManagerConfig.query();
    }

    /**
     * Returns an empty object when no focus NpmInfo was collected; deviceRegisterCost is also
     * added only when the list is non-empty.
     */
    public JSONObject getH5cPerformanceInfo() {
        JSONObject result = new JSONObject();
        try {
            if (!h5cFocusNpmInfos.isEmpty()) {
                JSONArray array = new JSONArray();
                for (NpmInfo npmInfo : h5cFocusNpmInfos) {
                    if (npmInfo != null && !TextUtils.isEmpty(npmInfo.url)) {
                        array.put(npmInfo.toJSONObject());
                    }
                }
                result.put("npmInfos", array);
                result.put("deviceRegisterCost", deviceRegisterCost);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getH5cPerformanceInfo error: ", e);
        }
        return result;
    }

    private String hostPkg;

    /**
     * Returns the page config only when the config is loaded, enabled for hostPkg and lists this
     * biz type; otherwise it returns null.
     */
    private PageSpeedConfig hasPageSpeedConfig(String page) {
        return speedManagerConfig != null && speedManagerConfig.isEnable(hostPkg) && speedManagerConfig.containsBizType(page) ? speedManagerConfig.getPageSpeedConfig(page) : null;

    }

    private boolean hasApiConfig() {
        return !pageApiStatusMap.isEmpty();
    }

    private boolean hasUrl(String url) {
        return pageApiStatusMap.containsKey(url);
    }

    /**
     * Null-safe; it is false before any page is created and after clean().
     */
    public boolean isPageCreated(String pageKey) {
        if (pageObjectKey == null)
            return false;
        return pageObjectKey.equals(pageKey);
    }

    public void onSdkAPIStart() {
        sdkApiStartTime = System.currentTimeMillis();
    }

    /**
     * Records a biz start time. A REGISTER start also begins a fresh measurement, so anything
     * earlier is dropped.
     */
    public void onBizStart(String bizType) {
        if (REGISTER.equals(bizType)) {
            clean();
            h5cFocusNpmInfos.clear();
        }
        //在初始化h5c之前判断h5c打开时，打点注册耗时
        if (TextUtils.equals("h5c", bizType)) {
            // Measured from the SDK API start, not from the register start; for example, starts at
            // 1000 and 1800 give 800.
            deviceRegisterCost = System.currentTimeMillis() - sdkApiStartTime;
        }
        // Only the first configured biz after a recorded register becomes current; later biz
        // starts are recorded but do not replace it.
        if (bizStartTimeMap.containsKey(REGISTER) && currentBizType == null && hasPageSpeedConfig(bizType) != null) {
            currentBizType = bizType;
        }

        // A repeated start of the same type overwrites its earlier time, which moves the biz start
        // used in the timings.
        bizStartTimeMap.put(bizType, System.currentTimeMillis());
    }

    public void markWebViewCreate(long createTime, long readyTime) {
        this.webViewCreateTime = createTime;
        this.webViewReadyTime = readyTime;
    }

    /**
     * A null performance object is ignored, so the flow keeps waiting; otherwise the metrics are
     * stored and finish() is called directly.
     */
    public void onH5PerformanceLoaded(String url, JSONObject performance) {
        if (performance != null) {
            isH5PerformanceLoaded = true;
            this.h5Url = url;
            this.lcp = performance.optDouble("LCP", 0);
            this.fcp = performance.optDouble("FCP", 0);
            this.fp = performance.optDouble("FP", 0);
            this.cls = performance.optDouble("CLS", 0);
            this.fid = performance.optDouble("FID", 0);
            this.offlinePkgName = performance.optString("offlinePkgName", "");
            this.offlineSourceHitTimes = performance.optInt("offlineSourceHitTimes", 0);
            this.offlineSourceEntryHit = performance.optBoolean("offlineSourceEntryHit", false);
            // h5性能数据加载完成，触发上传
            finish();
        }
    }

    private String h5Url;

    /**
     * Ignored until a business type is tracked. Each later call replaces the page key, the page
     * create time and the API map, but not the draw times.
     */
    public void onPageCreate(String pageKey) {
        if (!TextUtils.isEmpty(currentBizType)) {
            pageObjectKey = pageKey;
            pageCreateTime = System.currentTimeMillis();
            resetPageApiRequestStatus(pageKey);
        }

    }

    /**
     * The first draw fixes initialDrawEndTime; later draws set finalDrawEndTime once every
     * required API has finished.
     */
    public void onPageDrawEnd(String pageKey) {
        if (intercept() || !isPageCreated(pageKey)) return;
        if (initialDrawEndTime <= 0) {
            initialDrawEndTime = System.currentTimeMillis();
            // The -1 stays at or below zero, so the next draw still enters the else branch and
            // replaces it with a real time.
            if (!hasApiConfig() || allApiLoaded()) {
                finalDrawEndTime = -1;//当页面不需要line-api时，在除页面之外无其他端发api耗时统计，所以将api区间设为无
            }
        } else if (finalDrawEndTime <= 0) {//多次draw等待最后接口回来后
            if (!hasApiConfig() || allApiLoaded()) {
                finalDrawEndTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Marks the page as fully created, overriding any draw-based final time, and then tries to
     * finish.
     */
    public void onPageCreated(String pageKey) {
        if (intercept() || !isPageCreated(pageKey)) return;
        finalDrawEndTime = System.currentTimeMillis();
        waitOfFinish();
    }

    /**
     * Returns true only for a tracked url that is not already loading; the first such start fixes
     * allApiLoadStartTime.
     */
    public boolean onApiLoadStart(String url) {
        if (intercept()) {
            return false;
        }
        if (!hasApiConfig() || !hasUrl(url)) return false;
        if (pageApiStatusMap.get(url) != null && !pageApiStatusMap.get(url).isLoading()) {
            if (allApiLoadStartTime <= 0) {
                allApiLoadStartTime = System.currentTimeMillis();
            }
            pageApiStatusMap.get(url).markRequestStart();
            return true;
        }
        return false;
    }

    /**
     * Takes effect only once per url, while its cost time is not positive; each accepted end moves
     * allApiLoadEndTime, which ends as the last finish.
     */
    public boolean onApiLoadEnd(String url) {
        if (intercept()) {
            return false;
        }
        if (!hasApiConfig() || !hasUrl(url)) return false;
        if (pageApiStatusMap.get(url) != null && pageApiStatusMap.get(url).getCostTime() <= 0) {
            pageApiStatusMap.get(url).markRequestFinish();
            allApiLoadEndTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Clears the map first, so a page other than the configured one waits on no APIs.
     */
    private void resetPageApiRequestStatus(String pageName) {
        if (pageApiStatusMap != null) {
            pageApiStatusMap.clear();
        }
        if (TextUtils.isEmpty(pageName)) return;
        PageSpeedConfig pageSpeedConfig = hasPageSpeedConfig(currentBizType);
        // Required APIs get the flag false and optional ones true; an API in both lists ends up
        // optional because the second put wins.
        if (pageSpeedConfig != null && pageName.equals(pageSpeedConfig.page)) {
            for (String api : pageSpeedConfig.apiList) {
                pageApiStatusMap.put(api, new PageApiInfo(api, false));
            }
            for (String optApi : pageSpeedConfig.optApiList) {
                pageApiStatusMap.put(optApi, new PageApiInfo(optApi, true));
            }
        }

    }

    /**
     * Builds a readable timing summary and, if a builder is given, fills keys s0 to s2 and t0 to
     * t7. It expects bizStartTimeMap to hold both REGISTER and currentBizType. Timings: SDK API is
     * register start minus SDK start, register is biz start minus register start, and biz is page
     * create minus biz start.
     */
    private String aquireInfos(ExpandWatch.ExpandBuilder builder) {
        long sdkApiTime = bizStartTimeMap.get(REGISTER) - sdkApiStartTime;
        long registerTime = bizStartTimeMap.get(currentBizType) - bizStartTimeMap.get(REGISTER);
        long bizTotalTime = getBizTotalTime();
        long bizTime = pageCreateTime - bizStartTimeMap.get(currentBizType);
        long initialDrawTime = getInitialDrawTime();
        long apiLoadTime = getApiLoadTime();
        long finalDrawTime = getFinalDrawTime();
        long totalTime = getTotalTime();
        StringBuffer info = new StringBuffer();
        info.append("\nbizType:").append(currentBizType);
        info.append("\nSDK API:").append(sdkApiTime);
        info.append("\nregister:").append(registerTime);
        info.append("\n").append(currentBizType).append(" bizTotal:").append(bizTotalTime);
        info.append("\n").append(currentBizType).append(":").append(bizTime);
        info.append("\n------------------");
        PageSpeedConfig pageSpeedConfig = hasPageSpeedConfig(currentBizType);
        if (pageSpeedConfig != null) {
            info.append("\npageName:").append(pageSpeedConfig.page);
        }
        info.append("\nsdkUrl:").append(SdkConfig.getUrl());
        info.append("\ninitialDraw:").append(initialDrawTime);
        info.append("\nallApiLoad:").append(apiLoadTime);
        for (Map.Entry<String, PageApiInfo> entry : pageApiStatusMap.entrySet()) {
            PageApiInfo apiInfo = entry.getValue();
            if (apiInfo != null) {
                info.append("\n    " + apiInfo.getApi() + ":" + apiInfo.getCostTime());
            }
        }
        info.append("\nfinalDraw:").append(finalDrawTime).append("\ntotal:").append(totalTime);
        if (builder != null) {
            builder.expand("s0", currentBizType);
            builder.expand("s1", SdkConfig.getUrl());
            // Whole seconds by integer division; for example, 2750 ms gives "2".
            builder.expand("s2", String.valueOf(totalTime / 1000));
            builder.expand("t0", sdkApiTime);
            builder.expand("t1", registerTime);
            builder.expand("t2", bizTotalTime);
            builder.expand("t3", bizTime);
            builder.expand("t4", initialDrawTime);
            builder.expand("t5", apiLoadTime);
            builder.expand("t6", finalDrawTime);
            builder.expand("t7", totalTime);
        }
        return info.toString();
    }

    /**
     * Returns -1 unless the SDK start and the page creation are known. Example: SDK start 1000 and
     * final draw 2000 give 1000; with no final draw, page create 1500 and initial draw 1700 give
     * 1500 + 200 - 1000 = 700.
     */
    private long getTotalTime() {
        long totalTime;
        if (sdkApiStartTime > 0 && pageCreateTime > 0) {
            if (finalDrawEndTime > 0) {
                totalTime = finalDrawEndTime - sdkApiStartTime; //总可感知时间，包含sdk
            } else {// 当无interface配置时，使用 渲染结束 - sdk start
                totalTime = pageCreateTime + getInitialDrawTime() - sdkApiStartTime;
            }
        } else {
            totalTime = -1;
        }
        return totalTime;
    }

    /**
     * Returns -1 when the page has no API config or no API both started and finished.
     */
    private long getApiLoadTime() {
        long allApiLoadTime = -1;
        if (hasApiConfig() && allApiLoadEndTime > 0 && allApiLoadStartTime > 0) {
            allApiLoadTime = allApiLoadEndTime - allApiLoadStartTime;//所有接口都完成的时间
        }
        return allApiLoadTime;
    }


    private long getInitialDrawTime() {
        long initialDrawTime = -1;
        if (pageCreateTime > 0 && initialDrawEndTime > 0) {
            initialDrawTime = initialDrawEndTime - pageCreateTime;
        }
        return initialDrawTime;
    }

    /**
     * Time from the last API end to the final draw; it is -1 if either is missing or the final
     * time is still the -1 marker.
     */
    private long getFinalDrawTime() {
        long finalDrawTime = -1;
        if (finalDrawEndTime > 0 && allApiLoadEndTime > 0) {
            finalDrawTime = finalDrawEndTime - allApiLoadEndTime;//allApi结束到渲染结束的时间
        }
        return finalDrawTime;
    }

    /**
     * Prefers the final draw end and falls back to the initial draw; both are measured from the
     * tracked biz start.
     */
    private long getBizTotalTime() {
        if (finalDrawEndTime > 0) {
            return finalDrawEndTime - bizStartTimeMap.get(currentBizType);
        }
        if (initialDrawEndTime > 0) {
            return initialDrawEndTime - bizStartTimeMap.get(currentBizType);
        }
        return -1;
    }

    //if all page apis are loaded;
    private boolean allApiLoaded() {
        // No tracked APIs counts as loaded; optional entries and entries with a non-negative cost
        // time do not block.
        if (!hasApiConfig()) {
            return true;
        }
        for (Map.Entry<String, PageApiInfo> entry : pageApiStatusMap.entrySet()) {
            PageApiInfo info = entry.getValue();
            if (info != null && !info.isOpt() && info.getCostTime() < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True while no biz type or page key is set; every page and API event returns early then.
     */
    private boolean intercept() {
        return TextUtils.isEmpty(currentBizType) || TextUtils.isEmpty(pageObjectKey);
    }

    /**
     * On an H5C route the report waits for onH5PerformanceLoaded, which calls finish() itself.
     */
    private void waitOfFinish() {
        if (shouldWaitH5Performance()) {
            // h5性能数据尚未加载完成
            return;
        }
        finish();
    }

    private void finish() {
        String controllersString = ControllerRouter.getControllerSteps();
        LogUtil.d(TAG, "finish: " + controllersString);
        // Reports only when the controller chain is exactly register followed by H5C or by
        // add/verify card, that is, the first flow after register.
        if (isFirstH5cRoute(controllersString) || isFirstNativeRoute(controllersString)) {
            reportIfNeed();
        }
        // Runs whether or not a report was made, so a second call finds nothing left to report.
        clean();
    }

    private boolean isFirstH5cRoute(String controllers) {
        return "DeviceRegisterController,H5CController".equals(controllers);
    }

    private boolean isFirstNativeRoute(String controllers) {
        return "DeviceRegisterController,AddOrVerifyCardController".equals(controllers);
    }

    /**
     * True while the latest controller is H5CController and no H5 performance data has arrived.
     */
    private boolean shouldWaitH5Performance() {
        String currentControllers = ControllerRouter.getControllerSteps();
        return currentControllers.endsWith("H5CController") && !isH5PerformanceLoaded;
    }

    private void reportIfNeed() {
        // A total of -1 or 0 is never reported. Sampling keeps a call only when Math.random() is
        // at or below the rate, so 0.2 keeps about one call in five.
        if (getTotalTime() > 0) {
            SentrySampleRateConfig sampleRateConfig = SentrySampleRateConfig.query();
            // sentry sampling
            if (Math.random() > sampleRateConfig.getLaunchPerfSampleRate()) return;
            // approve for reporting to sentry performance
            reportToSentryPerformance();
        }
    }

    /**
     * Builds and finishes the transaction on the calling thread; only the capture is handed to the
     * background dispatcher.
     */
    private void reportToSentryPerformance() {
        String transactionName = "sdk_performance_" + currentBizType;
        LogUtil.d(TAG, "report performance: " + transactionName);
        SentryUploadUtil.addUserIfNeed();
        SentryTransaction transaction = EpaySentry.startTransaction(transactionName, "ui.action");
        if (transaction != null) {
            setupTransaction(transaction);
            transaction.finish("ok");
            BackgroundDispatcher.getInstance().execute(() -> EpaySentry.captureTransaction(transaction));
        }
    }

    /**
     * The transaction starts at sdkApiStartTime. The url tags are set only when an H5 url arrived,
     * and the measurements and spans only when the current biz has a start time.
     */
    private void setupTransaction(@androidx.annotation.NonNull SentryTransaction transaction) {
        transaction.setStartTimestamp(sdkApiStartTime);
        if (!TextUtils.isEmpty(h5Url)) {
            Uri uri = Uri.parse(h5Url);
            SentryTags tags = transaction.getTags();
            tags.put("host", uri.getHost());
            tags.put("path", uri.getPath());
            tags.put("query", uri.getQuery());
            tags.put("fragment", uri.getFragment());
            addOfflinePkgTags(tags);
        }
        Long firstPageCreateTime = bizStartTimeMap.get(currentBizType);
        if (firstPageCreateTime != null) {
            // Time from the SDK API call to the start of the tracked biz.
            transaction.addMeasurement("app_start_warm", firstPageCreateTime - sdkApiStartTime);
            // Negative when no draw was seen, because initialDrawEndTime is then 0; such values
            // are skipped.
            long initialDisplayTime = initialDrawEndTime - sdkApiStartTime;
            if (initialDisplayTime > 0) {
                transaction.addMeasurement("time_to_initial_display", initialDisplayTime);
            }
            // Skipped when finalDrawEndTime is 0 or -1, because the difference is then not
            // positive.
            long fullDisplayTime = finalDrawEndTime - sdkApiStartTime;
            if (fullDisplayTime > 0) {
                transaction.addMeasurement("time_to_full_display", fullDisplayTime);
            }
            addRegisterSpan(transaction);
            addBizSpan(transaction);
            transaction.setTimestamp(finalDrawEndTime);
        }
    }

    /**
     * Adds the offline package tags only when the H5 data named a package; "ofp.hit" is Y once the
     * hit count is above zero.
     */
    private void addOfflinePkgTags(SentryTags tags) {
        if (tags == null || TextUtils.isEmpty(offlinePkgName)) {
            return;
        }
        tags.put("ofp.name", offlinePkgName);
        tags.put("ofp.hit", offlineSourceHitTimes > 0 ? "Y" : "N");
        tags.put("ofp.hitTimes", String.valueOf(offlineSourceHitTimes));
        tags.put("ofp.hitEntry", offlineSourceEntryHit ? "Y" : "N");

    }

    /**
     * Spans from the register biz start to the tracked biz start, and only when both are recorded.
     */
    private void addRegisterSpan(@androidx.annotation.NonNull SentryTransaction transaction) {
        Long registerFirstPageCreateTime = bizStartTimeMap.get(REGISTER);
        Long firstPageCreateTime = bizStartTimeMap.get(currentBizType);
        if (registerFirstPageCreateTime != null && firstPageCreateTime != null) {
            SentrySpan span = transaction.startChild("http.client", "device_register", null);
            span.setStartTimestamp(registerFirstPageCreateTime);
            span.setTimestamp(firstPageCreateTime);
        }
    }

    /**
     * The render span runs from page create to the final draw; a webview_create child is added
     * only when both webview times were marked.
     */
    private void addBizSpan(@androidx.annotation.NonNull SentryTransaction transaction) {
        SentrySpan span = transaction.startChild("ui.render", currentBizType, null);
        span.setStartTimestamp(pageCreateTime);
        span.setTimestamp(finalDrawEndTime);
        if (webViewCreateTime > 0 && webViewReadyTime > 0) {
            SentrySpan span2 = span.startChild(transaction, "ui.render", "webview_create", null);
            span2.setStartTimestamp(webViewCreateTime);
            span2.setTimestamp(webViewReadyTime);
        }
        addPerformanceMeasures(transaction);
    }

    /**
     * Shifts page-relative timings onto the SDK timeline. Example: SDK start 1000, webview ready
     * 1400 and fcp 300 report fcp as 700. cls is a unitless score, so it is not shifted.
     */
    private void addPerformanceMeasures(@androidx.annotation.NonNull SentryTransaction transaction) {
        long attachDiff = webViewReadyTime - sdkApiStartTime;
        if (lcp > 0) {
            transaction.addMeasurement("lcp", lcp + attachDiff);
        }
        if (fcp > 0) {
            transaction.addMeasurement("fcp", fcp + attachDiff);
        }
        if (fp > 0) {
            transaction.addMeasurement("fp", fp + attachDiff);
        }
        if (cls > 0) {
            transaction.addMeasurement("cls", cls);
        }
        if (fid > 0) {
            transaction.addMeasurement("fid", fid + attachDiff);
        }
    }

    /**
     * Resets the per-flow timings, the metrics and the tracked page so the next flow starts empty.
     */
    private void clean() {
        bizStartTimeMap.clear();
        pageApiStatusMap.clear();
        currentBizType = null;
        pageObjectKey = null;
        pageCreateTime = 0;
        initialDrawEndTime = 0;
        // clean() leaves sdkApiStartTime, deviceRegisterCost and h5cFocusNpmInfos untouched, so
        // they carry into the next flow until overwritten. The focus list is emptied only when a
        // register biz starts.
        finalDrawEndTime = 0;
        allApiLoadStartTime = 0;
        allApiLoadEndTime = 0;

        cls = 0;
        fcp = 0;
        fp = 0;
        lcp = 0;
        fid = 0;

        webViewCreateTime = 0;
        webViewReadyTime = 0;

        isH5PerformanceLoaded = false;
        h5Url = null;
        offlinePkgName = null;
        offlineSourceHitTimes = 0;
        offlineSourceEntryHit = false;

    }

    /**
     * NpmInfo entries whose url matched a focus API; the list is cleared when a register biz
     * starts.
     */
    List<NpmInfo> h5cFocusNpmInfos = new ArrayList<>();


    /**
     * Adds the info when its url contains any configured focus API substring; the break adds it at
     * most once per call.
     */
    public void tryFocusH5c(NpmInfo npmInfo) {
        if (npmInfo == null || TextUtils.isEmpty(npmInfo.url)) return;
        NetPerfConfig config = NetPerfConfig.getInstance();
        if (config != null) {
            List<String> h5cFocusApiList = config.h5cFocusApiList;
            if (h5cFocusApiList != null && !h5cFocusApiList.isEmpty()) {
                for (String focusApi : h5cFocusApiList) {
                    if (!npmInfo.url.contains(focusApi)) continue;
                    LogUtil.d("SpeedManager", "tryFocusH5c: h5cFocusApi = " + focusApi);
                    h5cFocusNpmInfos.add(npmInfo);
                    break;
                }
            }
        }
    }
}
