/*
 * Tracks page views through start and stop calls, linking each page to a parent page, a session id
 * and a referring action id, then handing finished pages to the registered receiver. All state is
 * static: a started page is given its session id, refer action and parent, then cached by id with
 * its start time. On stop, the page gets its start and end times and goes to onFilter or
 * onReceiver. The flag pageStatus splits calls into batches: the first start after any stop clears
 * the started-page list and parent cache, and the first stop after any start clears the
 * stopped-page list.
 */
package com.netease.gl.glbase.log.page.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageManager {
    public static final String TAG = "PageManager";
    public static boolean isInited = false;
    public static PageInfoReceiver sPageInfoReceiver;
    /**
     * Pages by id, filled by start or stop and emptied only through destroy.
     */
    public static final Map<String, PageViewInfo> sCache = new HashMap<>();
    /**
     * Start time in milliseconds by page id, written by start and copied into startTime by stop.
     */
    public static final Map<String, Long> sInfoTime = new HashMap<>();
    @Deprecated
    public static PageViewInfo lastLogPageInfo = null;
    @Deprecated
    public static PageViewInfo currentVisiblePageInfo = null;
    @Deprecated
    public static PageViewInfo lastVisiblePageInfo = null;
    private static boolean pageStatus = false;//页面栈状态 :true 入栈, false 出栈
    /**
     * Pages stopped since the most recent start, in stop order, used to pick parents.
     */
    private static final List<PageViewInfo> lastStopPages = new ArrayList<>();
    /**
     * Pages started since the most recent stop, in start order, used for LAST_SHOW parents.
     */
    private static final List<PageViewInfo> currentStartPages = new ArrayList<>();
    /**
     * Parent by strategy key within one start batch, so pages of the same key in a batch share a
     * parent; LAST_SHOW results are never stored, and a stored null misses on lookup and is
     * recomputed.
     */
    private static final Map<String, PageViewInfo> parentCacheSet = new HashMap<>();

    /**
     * Page key to session id, set in start and removed when stop reports the page through
     * onReceiver.
     */
    private static final Map<String, String> sPageKeyToSessionIdCache = new ConcurrentHashMap<>();

    /**
     * Until this runs the receiver is null, and stop hands pages to no one.
     */
    public static void init(PageInfoReceiver infoReceiver) {
        isInited = true;
        sPageInfoReceiver = infoReceiver;
    }

    public static void addPageInfo(LogFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Stops the fragment's page through the same path as a direct stop call.
        PageViewInfo singlePageInfo = fragment.getSinglePageInfo();
        stop(singlePageInfo);
    }

    /**
     * An empty or null id is ignored.
     */
    public static void destroy(String id) {
        if (!TextUtils.isEmpty(id)) {
            sCache.remove(id);
            sInfoTime.remove(id);
        }
    }

    @Nullable
    public static PageViewInfo getInfo(String id) {
        if (!TextUtils.isEmpty(id)) {
            return sCache.get(id);
        } else {
            return null;
        }
    }

    /**
     * info must be non-null, since its fields are written without a check.
     */
    public static void start(PageViewInfo info) {
        // A start following a stop opens a new batch, so earlier started pages and cached parents
        // no longer count.
        if (!pageStatus) {
            LogUtil.d(Util.d(""), Util.d("") + lastStopPages.size());
            currentStartPages.clear();
            parentCacheSet.clear();
        }
        pageStatus = true;
        info.sessionId = generateSessionId(info);

        // An empty action id leaves any existing referActionId in place.
        String currentValidActionId = ActionIdManager.INSTANCE.getCurrentValidActionId();
        if (!TextUtils.isEmpty(currentValidActionId)) {
            info.referActionId = currentValidActionId;
        }
        // The parent is found before info joins currentStartPages, so a LAST_SHOW lookup cannot
        // return info itself.
        info.parent = getParent(info);
        currentStartPages.add(info);
        LogUtil.d(Util.d(""), Util.d("") + info.name + Util.d("") + info.sessionId + Util.d("") + info.referActionId + Util.d("") + info.type);
        // Pages without an id still get a session and parent but are not cached, timed or tracked
        // as visible.
        if (!TextUtils.isEmpty(info.id)) {
            sInfoTime.put(info.id, System.currentTimeMillis());
            sCache.put(info.id, info);
            cacheLastVisiblePageInfo(info);
            if (info.param != null && !TextUtils.isEmpty(info.param.key) && !TextUtils.equals(info.param.key, Util.d(""))) {
                sPageKeyToSessionIdCache.put(info.param.key, info.sessionId);
            }
        }
    }


    /**
     * Null info, null param or an empty id makes this a silent no-op.
     */
    public static void stop(PageViewInfo info) {
        if (info == null || info.param == null || TextUtils.isEmpty(info.id)) {
            return;
        }
        if (pageStatus) {
            LogUtil.d(Util.d(""), Util.d("") + currentStartPages.size());
            lastStopPages.clear();
        }
        pageStatus = false;
        lastStopPages.add(info);
        LogUtil.d(Util.d(""), Util.d("") + info.name + Util.d("") + info.type);
        //处理用户未设置事件触发的页面
        if (sCache.get(info.id) == null) {
            sCache.put(info.id, info);
        }
        info.endTime = System.currentTimeMillis();
        // Without a recorded start, startTime keeps whatever value info already had.
        Long time = sInfoTime.get(info.id);
        if (time != null) {
            info.startTime = time;
        }

        lastLogPageInfo = info;

        // Filtered pages keep their key to session mapping; others have it removed even when no
        // receiver is set.
        if (TextUtils.equals(info.param.key, Util.d("")) || info.fromCopyActivity) {
            if (sPageInfoReceiver != null) {
                sPageInfoReceiver.onFilter(info);
            }
        } else {
            if (sPageInfoReceiver != null) {
                sPageInfoReceiver.onReceiver(info);
            }
            sPageKeyToSessionIdCache.remove(info.param.key);
        }
    }

    /**
     * A page from another activity moves the current page to last. In the same activity the new
     * page becomes current, unless the last logged page's parent has the previous current page's
     * id, which keeps that page current. Example: current A, new B in the same activity, last
     * logged parent id equals A's id, so current stays A.
     */
    public static void cacheLastVisiblePageInfo(PageViewInfo currentPageInfo) {
        if (currentPageInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(currentPageInfo.id)) {
            return;
        }
        if (currentVisiblePageInfo == null) {
            currentVisiblePageInfo = currentPageInfo;
            return;
        }
        if (!TextUtils.equals(currentVisiblePageInfo.activityId, currentPageInfo.activityId)) {
            lastVisiblePageInfo = currentVisiblePageInfo;
            currentVisiblePageInfo = currentPageInfo;
            return;
        }
        PageViewInfo tempPageInfo = currentVisiblePageInfo;
        currentVisiblePageInfo = currentPageInfo;
        if (lastLogPageInfo == null || lastLogPageInfo.parent == null) {
            return;
        }
        PageViewInfo parent = lastLogPageInfo.parent;
        if (TextUtils.equals(parent.id, tempPageInfo.id)) {
            currentVisiblePageInfo = tempPageInfo;
        }
    }

    @Nullable
    public static PageViewInfo getParent(PageViewInfo pageViewInfo) {
        if (pageViewInfo == null) {
            return null;
        }

        String strategyKey = pageViewInfo.getStrategyKey();

        PageViewInfo parentInfo = parentCacheSet.get(strategyKey);
        if (parentInfo != null) {
            return parentInfo;
        }

        ReferStrategy referStrategy = pageViewInfo.getReferStrategy();
        switch (referStrategy) {
            case LAST_HIDE:
                parentInfo = getLastHideParent();
                parentCacheSet.put(strategyKey, parentInfo);
                break;
            case LAST_SHOW:
                parentInfo = getLastShowParent(pageViewInfo);
                break;
            case SYNC:
                parentInfo = getSyncParent(pageViewInfo);
                parentCacheSet.put(strategyKey, parentInfo);
                break;
            default:
                parentInfo = getDefaultParent(pageViewInfo);
                parentCacheSet.put(strategyKey, parentInfo);
                break;
        }
        return parentInfo;
    }

    /**
     * The suffix joins milliseconds and a random 0 to 999 as text, e.g. 5000 and 42 give "500042";
     * the format pattern comes from Util.d.
     */
    private static String generateSessionId(PageViewInfo pageViewInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = (int) (Math.random() * 1000F);
        String key;
        if (pageViewInfo.isParamNotNull()) {
            key = pageViewInfo.param.key;
        } else {
            key = Util.d("");
        }
        return String.format(Util.d(""), key, currentTimeMillis + "" + i);
    }

    @Nullable
    public static String getSessionIdByPageKey(String pageKey) {
        if (TextUtils.isEmpty(pageKey)) {
            return null;
        }
        return sPageKeyToSessionIdCache.get(pageKey);
    }

    /**
     * Reuses the parent of a stopped page with the same strategy key, falling back to the default
     * rule.
     */
    private static PageViewInfo getSyncParent(PageViewInfo pageViewInfo) {
        String strategyKey = pageViewInfo.getStrategyKey();
        PageViewInfo stopPage = ListUtils.find(lastStopPages,
                oldPageInfo -> TextUtils.equals(strategyKey, oldPageInfo.getStrategyKey()));
        if (stopPage != null) {
            return stopPage.parent;
        } else {
            return getDefaultParent(pageViewInfo);
        }
    }

    /**
     * Takes the first page of the current start batch that has a param.
     */
    private static PageViewInfo getLastShowParent(PageViewInfo pageViewInfo) {
        PageViewInfo parent = ListUtils.find(currentStartPages, PageViewInfo::isParamNotNull);
        if (parent != null) {
            return parent;
        } else {
            return getDefaultParent(pageViewInfo);
        }
    }

    /**
     * Takes the first stopped page that has a param, or null when none does.
     */
    private static PageViewInfo getLastHideParent() {
        return ListUtils.find(lastStopPages, PageViewInfo::isParamNotNull);
    }

    /**
     * In the same activity a stopped major page with a param is preferred; otherwise the first
     * stopped page with a param is used.
     */
    private static PageViewInfo getDefaultParent(PageViewInfo info) {
        if (lastStopPages.isEmpty()) {
            return null;
        }
        //是否存在需要进行页面分组的场景
        boolean isSameActivity = isSameActivity(info);

        if (isSameActivity) {
            PageViewInfo parent = ListUtils.find(lastStopPages, t -> {
                if (!t.majorPage) {
                    return false;
                }
                return t.isParamNotNull();
            });
            return parent != null ? parent : getLastHideParent();
        } else {
            return getLastHideParent();
        }
    }

    /**
     * Only the first stopped page's activity is compared.
     */
    private static boolean isSameActivity(PageViewInfo info) {
        if (lastStopPages.isEmpty()) {
            return false;
        }
        return TextUtils.equals(lastStopPages.get(0).activityId, info.activityId);
    }
}
