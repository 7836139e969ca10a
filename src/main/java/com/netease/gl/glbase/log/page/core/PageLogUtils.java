package com.netease.gl.glbase.log.page.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Pages registered for the logs, found again by their id or their page key. */
public final class PageLogUtils {

    private static final Map<String, PageViewInfo> PAGES = new ConcurrentHashMap<>();

    private PageLogUtils() {
    }

    public static void registerPage(PageViewInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.id)) {
            PAGES.put(info.id, info);
        }
        if (info.param != null && !TextUtils.isEmpty(info.param.key)) {
            PAGES.put(info.param.key, info);
        }
    }

    /** The page registered under the id or page key, else the one PageManager knows by that id. */
    public static PageViewInfo getPageLog(String idOrKey) {
        if (TextUtils.isEmpty(idOrKey)) {
            return null;
        }
        PageViewInfo info = PAGES.get(idOrKey);
        return info != null ? info : PageManager.getInfo(idOrKey);
    }

    public static PageViewInfo findPageLog(String idOrKey) {
        return getPageLog(idOrKey);
    }

    public static PageViewInfo getPageInfo(String idOrKey) {
        return getPageLog(idOrKey);
    }
}
