/*
 * Rate-limits hybrid API calls using fixed time windows per API and page. process asks pickRule
 * for a rule: whitelisted APIs get none, otherwise the first enabled rule whose api matches
 * exactly and whose pages are empty or prefix-match pageId, and otherwise the global rule. Calls
 * are then counted in a bucket keyed by rule api, called api and matched page prefix.
 * Configuration is read from BaseData.sCfgData when the singleton is first built, and reset
 * discards it together with all counts. When a window's count exceeds maxCalls, the callback
 * receives an error response built with code 9, and process returns true to block the call.
 */
package com.netease.epay.sdk.base.hybrid;

import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.model.HybridRateLimeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * hybrid 调用的频控管理：按 api 与页面分桶计数，超出规则限制时拦截
 */
public class HybridRateLimitManager {

    private static HybridRateLimitManager rateLimitManager;

    private final List<String> whitelist = new ArrayList<>();

    private final List<HybridRateLimeConfig.RateLimitRule> rateLimits = new ArrayList<>();

    /**
     * Buckets are only ever added here. They disappear only when reset drops the whole instance.
     */
    private final ConcurrentHashMap<String, Bucket> buckets = new ConcurrentHashMap<>();

    /**
     * 兜底的全局规则
     */
    private HybridRateLimeConfig.RateLimitRule global;

    /**
     * Copies the config lists into this instance's own lists. A null config leaves no rules and a
     * null global rule, so process allows every call.
     */
    private HybridRateLimitManager(HybridRateLimeConfig config) {
        if (config != null) {
            this.global = config.global;
            if (config.whitelist != null) {
                this.whitelist.clear();
                this.whitelist.addAll(config.whitelist);
            }
            if (config.rules != null) {
                this.rateLimits.clear();
                this.rateLimits.addAll(config.rules);
            }
        }
    }


    private static HybridRateLimitManager getInstance() {
        synchronized (HybridRateLimitManager.class) {
            if (rateLimitManager == null) {
                DemoteCfgData demoteCfgData = BaseData.sCfgData;
                if (demoteCfgData != null) {
                    rateLimitManager = new HybridRateLimitManager(demoteCfgData.hybridRateLimeConfig);
                } else {
                    rateLimitManager = new HybridRateLimitManager(null);
                }
            }
            return rateLimitManager;
        }
    }

    // ===== Picked 便捷包装 =====
    public static final class Picked {
        final HybridRateLimeConfig.RateLimitRule rule;   // 选中的规则
        final String pageKey;                // 命中的模板（用于分桶键的一部分）

        Picked(HybridRateLimeConfig.RateLimitRule rule, String pageKey) {
            this.rule = rule;
            this.pageKey = pageKey;
        }
    }

    // 简单前缀命中（按配置列表顺序）
    private String matchTemplate(List<String> templates, String pageId) {
        for (String tpl : templates) {
            if (pageId.startsWith(tpl)) {
                return tpl;
            }
        }
        return null;
    }

    // 统一挑规则（精确api → 无pages兜底或命中pages；否则走 global）
    private Picked pickRule(String api, String pageId) {
        // 白名单放行
        if (whitelist.contains(api)) {
            return null;
        }
        // 遍历精确api规则（第一条生效）
        for (HybridRateLimeConfig.RateLimitRule r : rateLimits) {
            // Skips rules whose enabled flag is null or false.
            if (!Boolean.TRUE.equals(r.enabled)) {
                continue;
            }
            // 要求 API 精确匹配
            if (!api.equals(r.api)) {
                continue;
            }
            // 没有 pages：直接命中
            if (r.pages == null || r.pages.isEmpty()) {
                return new Picked(r, "");
            }
            // 有 pages：在 pageId 上做前缀匹配，命中则返回
            String matched = matchTemplate(r.pages, pageId);
            if (matched != null) {
                return new Picked(r, matched);
            }
        }
        // 无规则命中 → 全局兜底
        return new Picked(global, "");
    }

    /**
     * 对输入页+api进行频控判断
     */
    public static boolean process(final String api, String pageId, JsCallback callback) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(api)) {
            return false;
        }
        HybridRateLimitManager hybridRateLimitManager = getInstance();
        if (hybridRateLimitManager == null) {
            return false;
        }
        Picked picked = hybridRateLimitManager.pickRule(api, pageId);
        if (picked == null || picked.rule == null) {
            return false;
        }
        HybridRateLimeConfig.RateLimitRule rule = picked.rule;
        long nowSec = System.currentTimeMillis() / 1000L;
        // For a specific rule, rule.api equals api, giving e.g. "getInfo#getInfo#/pay". Including
        // the called api means that under the global rule each api gets its own bucket.
        String key = rule.api + "#" + api + "#" + picked.pageKey;
        Bucket b = hybridRateLimitManager.buckets.get(key);
        if (b == null) {
            Bucket created = new Bucket(nowSec);
            // 并发时 putIfAbsent 返回已存在的桶
            b = hybridRateLimitManager.buckets.putIfAbsent(key, created);
            if (b == null) {
                b = created;
            }
        }
        synchronized (b) {   // 细粒度：同一 key 串行
            boolean exceeded;
            // With windowSec 60 and maxCalls 3, a bucket created at t=0 allows calls at t=0, 5 and
            // 8. A call at t=10 makes the count 4 and is blocked, and blocked calls still raise
            // the count. A call at t=60 starts a new window with a count of 1.
            if (nowSec - b.windowStartSec >= rule.windowSec) {
                // 开新窗
                b.windowStartSec = nowSec;
                b.count.set(1);
                exceeded = false;
            } else {
                int cur = b.count.incrementAndGet();
                exceeded = cur > rule.maxCalls;
            }

            if (!exceeded) {
                return false;
            }
        }

        // The callback runs outside the bucket lock, so a slow callback does not hold up other
        // calls for the same key.
        if (callback != null) {
            callback.confirm(FinanceRep.createRep(9,api));
        }
        return true;
    }

    // 重置单例
    public static void reset() {
        rateLimitManager = null;
    }

    // ===== 固定窗口计数桶 =====
    public static final class Bucket {
        long windowStartSec;      // 当前窗口起点
        final AtomicInteger count = new AtomicInteger(0);

        Bucket(long now) {
            this.windowStartSec = now;
        }
    }

}
