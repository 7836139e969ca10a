/*
 * Measures paint and layout-shift metrics of the page in an H5cWebView and hands them to
 * SpeedManager. When the gray config enables it, injectPerformanceJS runs a script that registers
 * PerformanceObserver instances and exposes a getter under a per-instance random window name; it
 * also binds a Handler to the WebView's looper. getPerformance then reads that getter through
 * evaluateJavascript, and handleMessage raises the trier counter before each delayed read. Results
 * are reported when all four metrics are nonzero, when the retry limit is reached, or when the
 * page is destroyed, after which the H5CController flag makes later injections and reads return
 * early. injectPerformanceJS must run before getPerformance, since the handler it creates carries
 * every delayed poll.
 */
package com.netease.epay.sdk.h5c.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.crypto.Base64Wrapper;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import java.util.UUID;

import org.json.JSONObject;

/**
 * H5性能埋点统计器
 */
public class H5PerformanceTracker implements Handler.Callback  {
    /**
     * Fixed at construction from the gray check; when false, injectPerformanceJS and
     * getPerformance do nothing and both script fields are empty.
     */
    private final boolean enable;
    /**
     * Collector script whose '__PLACEHOLDER_FUNCTION_NAME__' token is replaced with
     * performanceMetricsFunctionName at injection, so the getter lands on that window property.
     */
    private final String performanceJsCode;
    /**
     * Reader script that calls the getter if present, and returns null when it is absent or
     * throws; the poll treats null as not ready.
     */
    private final String performanceResultJsCode;
    /**
     * Random per tracker, so its getter and the "...Metrics" store derived from it do not share a
     * window property with another tracker.
     */
    private final String performanceMetricsFunctionName;
    /**
     * Timeline: the first getPerformance only schedules a poll; evaluations run at about 2s, 4s
     * and 6s (trier 1 to 3); the third reports what it has, and only if it got no usable result
     * does a poll at about 8s find trier at 4 and report empty data. The injected
     * script stops observing LCP and CLS after 5s.
     */
    private final int MAX_TRIER = 3;
    /**
     * Delay in milliseconds that sendDelayMsg uses for each poll message.
     */
    private final long TRIER_INTERVAL = 2000L;
    /**
     * The only message code; handleMessage clears other queued MSG_GO messages before acting.
     */
    private final int MSG_GO = 0x01;
    /**
     * Copied into the reported JSON only when offlinePkgName is nonempty.
     */
    private int offlineSourceHitTimes = 0;
    private boolean offlineSourceEntryHit = false;

    /** 离线包名称，null 表示未使用离线包 */
    private String offlinePkgName;

    public H5PerformanceTracker() {
        // A UUID string has 36 characters with four dashes; removing them leaves 32 hex digits,
        // giving a name usable as a JS identifier.
        this.performanceMetricsFunctionName = "getPerformanceMetrics_" + UUID.randomUUID().toString().replace("-", "");
        DemoteCfgData demoteCfgData = BaseData.sCfgData;
        // A null sCfgData disables tracking; otherwise DemoteCfgData.isGray on
        // h5cPerformanceConfig decides.
        boolean isGray = demoteCfgData != null && DemoteCfgData.isGray(demoteCfgData.h5cPerformanceConfig);
        this.enable = isGray;
        if (isGray) {
            if(TextUtils.isEmpty(BaseData.sCfgData.h5cPerformanceConfig.performanceJsCode)){
                // The built-in collector records FP and FCP from paint entries and keeps the
                // latest LCP start time. For each observer batch it sets CLS to the sum of that
                // batch's shifts without recent input. All four start at 0, which the poll reads
                // as not yet available.
                this.performanceJsCode = "// performanceMetrics.js\n" +
                        "(function(performanceMetricsFunctionName) {\n" +
                        "    const metricsKey = performanceMetricsFunctionName + \"Metrics\";\n" +
                        "    window[metricsKey] = {\n" +
                        "        FP: 0,\n" +
                        "        FCP: 0,\n" +
                        "        LCP: 0,\n" +
                        "        CLS: 0\n" +
                        "    };\n" +
                        "\n" +
                        "    console.log(\"Starting performance metrics collection\");\n" +
                        "\n" +
                        "    // First Paint and First Contentful Paint\n" +
                        "    const paintObserver = new PerformanceObserver((entries, observer) => {\n" +
                        "        entries.getEntries().forEach(entry => {\n" +
                        "            if (entry.name === 'first-paint') {\n" +
                        "                window[metricsKey].FP = entry.startTime;\n" +
                        "                console.log(`FP: ${window[metricsKey].FP}`);\n" +
                        "            } else if (entry.name === 'first-contentful-paint') {\n" +
                        "                window[metricsKey].FCP = entry.startTime;\n" +
                        "                console.log(`FCP: ${window[metricsKey].FCP}`);\n" +
                        "                observer.disconnect(); // 停止观察 paint 条目\n" +
                        "            }\n" +
                        "        });\n" +
                        "    });\n" +
                        "    paintObserver.observe({ type: 'paint', buffered: true });\n" +
                        "\n" +
                        "    // Largest Contentful Paint\n" +
                        "    const lcpObserver = new PerformanceObserver((entries) => {\n" +
                        "        entries.getEntries().forEach(entry => {\n" +
                        "            window[metricsKey].LCP = entry.startTime;\n" +
                        "            console.log(`LCP: ${window[metricsKey].LCP}`);\n" +
                        "        });\n" +
                        "    });\n" +
                        "    lcpObserver.observe({ type: 'largest-contentful-paint', buffered: true });\n" +
                        "\n" +
                        "    // Cumulative Layout Shift\n" +
                        "    const clsObserver = new PerformanceObserver((entries) => {\n" +
                        "        let cls = 0;\n" +
                        "        entries.getEntries().forEach(entry => {\n" +
                        "            if (!entry.hadRecentInput) {\n" +
                        "                cls += entry.value;\n" +
                        "                console.log(`CLS entry: ${entry.value}, total CLS: ${cls}`);\n" +
                        "            }\n" +
                        "        });\n" +
                        "        window[metricsKey].CLS = cls;\n" +
                        "        console.log(`Final CLS: ${window[metricsKey].CLS}`);\n" +
                        "    });\n" +
                        "    clsObserver.observe({ type: 'layout-shift', buffered: true });\n" +
                        "\n" +
                        "    // 延迟一段时间后停止观察 LCP 和 CLS\n" +
                        "    setTimeout(() => {\n" +
                        "        lcpObserver.disconnect();\n" +
                        "        console.log('LCP observer disconnected');\n" +
                        "        clsObserver.disconnect();\n" +
                        "        console.log('CLS observer disconnected');\n" +
                        "    }, 5000); // 5秒后停止观察\n" +
                        "\n" +
                        "    // 将指标存储在一个局部变量中\n" +
                        "    window[performanceMetricsFunctionName] = function() {\n" +
                        "        return window[metricsKey];\n" +
                        "    };\n" +
                        "})('__PLACEHOLDER_FUNCTION_NAME__');\n";
            } else {
                String tmp = "";
                try {
                    // A configured script is Base64-decoded into a String with the platform
                    // default charset. If decoding fails, the built-in script is used and the
                    // error goes to ExceptionUtil.
                    tmp = new String(Base64Wrapper.decode(BaseData.sCfgData.h5cPerformanceConfig.performanceJsCode));
                } catch (Exception e) {
                    tmp = "// performanceMetrics.js\n" +
                            "(function(performanceMetricsFunctionName) {\n" +
                            "    const metricsKey = performanceMetricsFunctionName + \"Metrics\";\n" +
                            "    window[metricsKey] = {\n" +
                            "        FP: 0,\n" +
                            "        FCP: 0,\n" +
                            "        LCP: 0,\n" +
                            "        CLS: 0\n" +
                            "    };\n" +
                            "\n" +
                            "    console.log(\"Starting performance metrics collection\");\n" +
                            "\n" +
                            "    // First Paint and First Contentful Paint\n" +
                            "    const paintObserver = new PerformanceObserver((entries, observer) => {\n" +
                            "        entries.getEntries().forEach(entry => {\n" +
                            "            if (entry.name === 'first-paint') {\n" +
                            "                window[metricsKey].FP = entry.startTime;\n" +
                            "                console.log(`FP: ${window[metricsKey].FP}`);\n" +
                            "            } else if (entry.name === 'first-contentful-paint') {\n" +
                            "                window[metricsKey].FCP = entry.startTime;\n" +
                            "                console.log(`FCP: ${window[metricsKey].FCP}`);\n" +
                            "                observer.disconnect(); // 停止观察 paint 条目\n" +
                            "            }\n" +
                            "        });\n" +
                            "    });\n" +
                            "    paintObserver.observe({ type: 'paint', buffered: true });\n" +
                            "\n" +
                            "    // Largest Contentful Paint\n" +
                            "    const lcpObserver = new PerformanceObserver((entries) => {\n" +
                            "        entries.getEntries().forEach(entry => {\n" +
                            "            window[metricsKey].LCP = entry.startTime;\n" +
                            "            console.log(`LCP: ${window[metricsKey].LCP}`);\n" +
                            "        });\n" +
                            "    });\n" +
                            "    lcpObserver.observe({ type: 'largest-contentful-paint', buffered: true });\n" +
                            "\n" +
                            "    // Cumulative Layout Shift\n" +
                            "    const clsObserver = new PerformanceObserver((entries) => {\n" +
                            "        let cls = 0;\n" +
                            "        entries.getEntries().forEach(entry => {\n" +
                            "            if (!entry.hadRecentInput) {\n" +
                            "                cls += entry.value;\n" +
                            "                console.log(`CLS entry: ${entry.value}, total CLS: ${cls}`);\n" +
                            "            }\n" +
                            "        });\n" +
                            "        window[metricsKey].CLS = cls;\n" +
                            "        console.log(`Final CLS: ${window[metricsKey].CLS}`);\n" +
                            "    });\n" +
                            "    clsObserver.observe({ type: 'layout-shift', buffered: true });\n" +
                            "\n" +
                            "    // 延迟一段时间后停止观察 LCP 和 CLS\n" +
                            "    setTimeout(() => {\n" +
                            "        lcpObserver.disconnect();\n" +
                            "        console.log('LCP observer disconnected');\n" +
                            "        clsObserver.disconnect();\n" +
                            "        console.log('CLS observer disconnected');\n" +
                            "    }, 5000); // 5秒后停止观察\n" +
                            "\n" +
                            "    // 将指标存储在一个局部变量中\n" +
                            "    window[performanceMetricsFunctionName] = function() {\n" +
                            "        return window[metricsKey];\n" +
                            "    };\n" +
                            "})('__PLACEHOLDER_FUNCTION_NAME__');\n";
                    ExceptionUtil.handleException(e,"EP5C07");
                }
                this.performanceJsCode = tmp;
            }

            // Same rule for the reader: an empty config uses the built-in reader; otherwise the
            // decoded config is used, falling back to the built-in reader if decoding fails.
            if(TextUtils.isEmpty(BaseData.sCfgData.h5cPerformanceConfig.performanceResultJsCode)){
                this.performanceResultJsCode = "// getPerformanceMetricsResult.js\n" +
                        "(function(performanceMetricsFunctionName) {\n" +
                        "  try {\n" +
                        "    if (window[performanceMetricsFunctionName]) {\n" +
                        "      return window[performanceMetricsFunctionName]();\n" +
                        "    }\n" +
                        "  } catch(e) {}\n" +
                        "  return null;\n" +
                        "})('__PLACEHOLDER_FUNCTION_NAME__');";
            } else {
                String tmp = "";
                try{
                    tmp = new String(Base64Wrapper.decode(BaseData.sCfgData.h5cPerformanceConfig.performanceResultJsCode));
                } catch (Exception e) {
                    tmp = "// getPerformanceMetricsResult.js\n" +
                            "(function(performanceMetricsFunctionName) {\n" +
                            "  try {\n" +
                            "    if (window[performanceMetricsFunctionName]) {\n" +
                            "      return window[performanceMetricsFunctionName]();\n" +
                            "    }\n" +
                            "  } catch(e) {}\n" +
                            "  return null;\n" +
                            "})('__PLACEHOLDER_FUNCTION_NAME__');";
                    ExceptionUtil.handleException(e,"EP5C22");
                }
                this.performanceResultJsCode = tmp;
            }
        } else {
            // Both fields must be assigned because they are final; they are never evaluated, since
            // both entry points check enable first.
            this.performanceJsCode = "";
            this.performanceResultJsCode = "";
        }
    }

    /**
     * Adds package name, hit count and entry-hit flag only after setOfflinePkgInfo gave a nonempty
     * name; otherwise the metrics JSON is left unchanged.
     */
    private void addOfflinePkgInfo(JSONObject jsonObject) {
        if (jsonObject != null && !TextUtils.isEmpty(offlinePkgName)) {
            LogicUtil.jsonPut(jsonObject, "offlinePkgName", offlinePkgName);
            LogicUtil.jsonPut(jsonObject, "offlineSourceHitTimes", offlineSourceHitTimes);
            LogicUtil.jsonPut(jsonObject, "offlineSourceEntryHit", offlineSourceEntryHit);
        }
    }

    /**
     * A value below 0.000001, such as the script's initial 0, counts as not available; e.g. FP
     * 120.5 with FCP 0 makes the whole result incomplete.
     */
    private boolean isAnyMetricNotAvailable(JSONObject metricsResult) {
        return  metricsResult.optDouble("FP") < 0.000001
                || metricsResult.optDouble("FCP") < 0.000001
                || metricsResult.optDouble("LCP") < 0.000001
                || metricsResult.optDouble("CLS") < 0.000001;
    }

    /**
     * A missing h5c controller counts as already tracked, so without one, injection and evaluation
     * are skipped.
     */
    private boolean isPerformanceTracked() {
        H5CController controller = (H5CController) ControllerRouter.getController("h5c");
        return controller == null || controller.isPerformanceTracked();
    }

    /**
     * Passes the metrics and the WebView's current URL to SpeedManager, then sets the controller
     * flag that later isPerformanceTracked checks read.
     */
    private void onReceivePerformanceData(WebView webView, JSONObject performanceData) {
        SpeedManager.getInstance().onH5PerformanceLoaded(webView.getUrl(), performanceData);
        setPerformanceTracked();
    }

    /**
     * Stores the current URL in the message so handleMessage can detect navigation at delivery.
     * Without a handler nothing is scheduled and polling ends.
     */
    private void sendDelayMsg(String url) {
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_GO, url);
            handler.sendMessageDelayed(msg, TRIER_INTERVAL);
        }
    }

    private void setPerformanceTracked() {
        H5CController controller = (H5CController) ControllerRouter.getController("h5c");
        if (controller != null) {
            controller.setPerformanceTracked();
        }
    }

    // 获取性能指标
    public void getPerformance(H5cWebView webView) {
        // trier 0 only schedules the first poll; trier 1 to 3 evaluates the reader; above 3, empty
        // JSON is reported.
        if (enable) {
            if (trier == 0) {
                sendDelayMsg(webView.getUrl());
            } else if (trier > MAX_TRIER) {
                // 超过最大重试次数，直接返回并走默认流程
                onReceivePerformanceData(webView, new JSONObject());
                LogUtil.w("SDK.H5C", "getPerformance MAX_TRIER limit, ignore.");
            } else {
                if (isPerformanceTracked()) {
                    LogUtil.d("SDK.H5C", "Performance(getPerformance) tracking is disabled by already tracked.");
                    return;
                }
                // Must use the same name the collector was injected with; otherwise the reader
                // finds no getter and returns null.
                String jsCode = performanceResultJsCode.replace("__PLACEHOLDER_FUNCTION_NAME__", performanceMetricsFunctionName);
                webView.evaluateJavascript(jsCode, metricsResultData -> {
                    LogUtil.d("SDK.H5C", performanceMetricsFunctionName + "Performance Metrics: " + metricsResultData);
                    // evaluateJavascript delivers a JSON-encoded value, so a missing getter
                    // arrives as the text "null". That, or an empty string, schedules another
                    // poll, and the next handleMessage still raises trier, so these count toward
                    // the limit.
                    if (TextUtils.isEmpty(metricsResultData) || TextUtils.equals("null", metricsResultData)) {
                        sendDelayMsg(webView.getUrl());
                    } else {
                        try {
                            JSONObject metricsResult = new JSONObject(metricsResultData);
                            addOfflinePkgInfo(metricsResult);

                            // E.g. at trier 2, {FP:100, FCP:120, LCP:0, CLS:0} is polled again; at
                            // trier 3 the same result is reported with its zeros.
                            if (isAnyMetricNotAvailable(metricsResult)) {
                                // Metrics that are still incomplete are retried; they are reported
                                // as they are once the limit has been reached.
                                if (trier >= MAX_TRIER) {
                                    onReceivePerformanceData(webView, metricsResult);
                                } else {
                                    sendDelayMsg(webView.getUrl());
                                }
                            } else {
                                onReceivePerformanceData(webView, metricsResult);
                            }
                        } catch (Exception e) {
                            // A result that is not a JSON object is polled again like a null one;
                            // once trier passes 3, the empty-JSON branch reports instead.
                            sendDelayMsg(webView.getUrl());
                            LogUtil.e("SDK.H5C", "Failed to parse performance metrics: " + e.getMessage());
                            ExceptionUtil.handleException(e, "EP5C06");
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound on the first injectPerformanceJS call and kept; delayed polls and handleMessage always
     * use this WebView.
     */
    H5cWebView webView;
    /**
     * Built on the WebView's own looper, so delayed polls and their evaluateJavascript calls run
     * on the WebView's thread.
     */
    Handler handler;

    /**
     * Poll count: 0 before any poll, raised by handleMessage before each evaluation, and reset to
     * 0 when the URL changes.
     */
    private int trier = 0;

    /**
     * 注入性能指标采集JS代码
     */
    public void injectPerformanceJS(H5cWebView webView) {
        if (enable) {
            if (isPerformanceTracked()) {
                LogUtil.d("SDK.H5C", "Performance(injectPerformanceJS) tracking is disabled by already tracked.");
                return;
            }

            // Only the first call binds webView and handler. If the WebView has no Handler yet,
            // webView stays set, handler stays null and this call injects nothing; later calls
            // skip this block and inject, but no polls can be scheduled.
            if (this.webView == null) {
                this.webView = webView;
                if (this.webView.getHandler() == null) return;
                handler = new Handler(this.webView.getHandler().getLooper(), this);
            }
            LogUtil.d("SDK.H5C", "injectPerformanceJS.... " + performanceMetricsFunctionName);
            String jsCode = performanceJsCode.replace("__PLACEHOLDER_FUNCTION_NAME__", performanceMetricsFunctionName);
            // The script's own return value is only logged.
            webView.evaluateJavascript(jsCode, result -> LogUtil.d("SDK.H5C", "injectPerformanceJS " + performanceMetricsFunctionName + " result: " + result));
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_GO) {
            // Leaves at most one chain of delayed polls running.
            handler.removeMessages(MSG_GO);

            // 页面已经被销毁，直接走回调
            if (webView.isDestroy()) {
                onReceivePerformanceData(webView, new JSONObject());
                return true;
            }

            // 页面已经发生跳转，切换至新URL，重置状态后重新走流程
            String url = (String) msg.obj;
            // After navigation the count restarts: trier 0 makes getPerformance schedule a fresh
            // poll for the new URL, so the new page again gets three evaluations.
            if (!TextUtils.equals(url, webView.getUrl())) {
                trier = 0;
                getPerformance(webView);
                return false;
            }

            // Raised before the call, so the message at about 2s makes trier 1 and the first
            // evaluation counts as one try.
            trier++;
            getPerformance(webView);

            return true;
        }

        return false;
    }

    /**
     * The values are read only at report time by addOfflinePkgInfo, so this may be called any time
     * before the report.
     */
    public void setOfflinePkgInfo(String offlinePkgName, int offlineSourceHitTimes, boolean offlineSourceEntryHit) {
        this.offlinePkgName = offlinePkgName;
        this.offlineSourceHitTimes = offlineSourceHitTimes;
        this.offlineSourceEntryHit = offlineSourceEntryHit;
    }
}
