package com.netease.gl.glbase.log.page.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.util.ActivityUtils;

/**
 * The page facts that logs carry, for a fragment, an activity, a context or a view: the page id
 * ({@link PageUtils#findPageId}), its name, its key and parameters, and the page it came from.
 */
public final class PageLogUtil {

    private PageLogUtil() {
    }

    /** The page item that the object is or sits in, or null. */
    static PageItem pageItemOf(Object o) {
        if (o instanceof PageItem) {
            return (PageItem) o;
        }
        if (o instanceof View) {
            ViewParent parent = ((View) o).getParent();
            while (parent != null) {
                if (parent instanceof PageItem) {
                    return (PageItem) parent;
                }
                parent = parent.getParent();
            }
            return pageItemOf(ActivityUtils.scanForActivity(((View) o).getContext()));
        }
        if (o instanceof Context) {
            Activity activity = ActivityUtils.scanForActivity((Context) o);
            return activity instanceof PageItem ? (PageItem) activity : null;
        }
        return null;
    }

    // ---------- page id ----------

    public static String getPageId(Fragment fragment) {
        return PageUtils.findPageId(fragment);
    }

    public static String getPageId(Activity activity) {
        return PageUtils.findPageId(activity);
    }

    public static String getPageId(Context context) {
        return PageUtils.findPageId(context);
    }

    public static String getPageId(View view) {
        return PageUtils.findPageId(view);
    }

    public static String getPageId(Object page) {
        if (page instanceof Fragment) {
            return getPageId((Fragment) page);
        } else if (page instanceof Activity) {
            return getPageId((Activity) page);
        } else if (page instanceof View) {
            return getPageId((View) page);
        } else if (page instanceof Context) {
            return getPageId((Context) page);
        }
        PageItem item = pageItemOf(page);
        return item == null ? null : item.getSinglePageInfo().id;
    }

    public static String findPageId(Object page) {
        return getPageId(page);
    }

    public static String pageId(Object page) {
        return getPageId(page);
    }

    public static String pageIdOf(Object page) {
        return getPageId(page);
    }

    public static String pageIdOfFragment(Fragment fragment) {
        return getPageId(fragment);
    }

    public static String getFragmentPageId(Fragment fragment) {
        return getPageId(fragment);
    }

    public static String getCurrentPageId(Fragment fragment) {
        return getPageId(fragment);
    }

    public static String getActivityPageId(Activity activity) {
        return getPageId(activity);
    }

    public static String getContextPageId(Context context) {
        return getPageId(context);
    }

    public static String findContextPageId(Context context) {
        return getPageId(context);
    }

    public static String getPageIdFromContext(Context context) {
        return getPageId(context);
    }

    // ---------- page info, name, key, params, refer ----------

    public static PageViewInfo getPageInfo(Object page) {
        PageItem item = pageItemOf(page);
        return item == null ? null : item.getSinglePageInfo();
    }

    public static PageViewInfo pageInfoOf(Object page) {
        return getPageInfo(page);
    }

    public static PageViewInfo getPageLog(Object page) {
        return getPageInfo(page);
    }

    public static String getPageName(Object page) {
        PageViewInfo info = getPageInfo(page);
        if (info != null && info.name != null) {
            return info.name;
        }
        return page == null ? null : PageUtils.getName(page);
    }

    public static String pageName(Object page) {
        return getPageName(page);
    }

    public static String findPageName(Object page) {
        return page == null ? null : getPageName(page);
    }

    public static String getFragmentPageName(Fragment fragment) {
        return fragment == null ? null : getPageName(fragment);
    }

    public static String getActivityPageName(Activity activity) {
        return activity == null ? null : getPageName(activity);
    }

    public static String getContextPageName(Context context) {
        return getPageName(ActivityUtils.scanForActivity(context));
    }

    public static String getPageLogName(View view) {
        return getPageName(view);
    }

    public static String getPageKey(Object page) {
        return PageUtils.getPageKey(pageItemOf(page));
    }

    public static String getFragmentPageKey(Fragment fragment) {
        return getPageKey(fragment);
    }

    public static String getPageParams(Object page) {
        return PageUtils.getPageParam(pageItemOf(page));
    }

    /** The id of the page this one came from. */
    public static String getPageRef(Object page) {
        PageViewInfo info = getPageInfo(page);
        return info == null || info.parent == null ? null : info.parent.id;
    }

    public static String getPageRefer(Object page) {
        return getPageRef(page);
    }

    public static String getSourcePageId(Object page) {
        return getPageRef(page);
    }

    /** The ids of the pages that led here, the first one first, this page last, joined by '-'. */
    public static String getPageRoute(Object page) {
        StringBuilder route = new StringBuilder();
        for (PageViewInfo info = getPageInfo(page); info != null; info = info.parent) {
            route.insert(0, route.length() == 0 ? String.valueOf(info.id) : info.id + "-");
        }
        return route.toString();
    }
}
