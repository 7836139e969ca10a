/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts, then walks its
 * support FragmentManager tree to collect visible leaf fragments or to search fragments by class.
 * The visible-fragment lists feed the page-id and page-key lookups. Those lookups scan from the
 * end of the list for a PageItem and fall back to the LogActivity when none gives a key other than
 * the default from Util.d. Class searches go depth-first through child fragment managers, and
 * several lookups swallow any Throwable and return null or the default key. Every member is
 * static, and no state is kept.
 */
package com.netease.gl.service.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    public static void requestOrientation(@NonNull Activity activity, int orientation) {
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * A null configuration yields false, so null and every non-portrait orientation read the same.
     */
    public static boolean isPortrait(@NonNull Configuration configuration) {
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Reads the orientation from the context's current resources; a null context gives false
     * instead of an exception.
     */
    public static boolean isPortrait(Context context) {
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        return false;
    }

    /**
     * Unwraps ContextWrapper layers recursively through getBaseContext until an Activity appears.
     * A chain that ends in a null base, or in a context that is neither an Activity nor a
     * ContextWrapper, returns null.
     */
    @Nullable
    public static Activity scanForActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                Context baseContext = contextWrapper.getBaseContext();
                return scanForActivity(baseContext);
            }
        }
        return null;
    }

    /**
     * Narrows the result of scanForActivity; any other Activity type, or no Activity, yields null.
     */
    @Nullable
    public static GLActivity scanForGlActivity(Context context) {
        Activity activity = scanForActivity(context);
        if (activity instanceof GLActivity) {
            return (GLActivity) activity;
        }
        return null;
    }

    @Nullable
    public static LogActivity scanForLogActivity(Context context) {
        Activity activity = scanForActivity(context);
        if (activity instanceof LogActivity) {
            return (LogActivity) activity;
        }
        return null;
    }

    /**
     * A GLActivity that is finishing or already destroyed is reported as null, the same test
     * isActivityAlive applies.
     */
    @Nullable
    public static GLActivity scanForAliveGlActivity(Context context) {
        GLActivity glActivity = ActivityUtils.scanForGlActivity(context);
        if (glActivity != null && !glActivity.isFinishing() && !glActivity.isDestroyed()) {
            return glActivity;
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity == null ? false : !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Depth-first walk that appends visible leaves to list. A visible fragment with no visible
     * children is added; otherwise each visible child is visited with cur as its parent. When both
     * leaf and parent are PageItem and the leaf's page key equals the default key from Util.d, the
     * parent is appended right after the leaf. For example, leaf X with the default key under
     * PageItem P gives [..., X, P], so end-first scans meet P before X. Any Throwable silently
     * ends that subtree and keeps entries already added.
     */
    private static void recurGetVisibleFragment(Fragment parent, Fragment cur, List<Fragment> list) {
        if (!isFragmentVisible(cur)) {
            return;
        }
        try {
            FragmentManager fm = cur.getChildFragmentManager();
            List<Fragment> childFragment = new ArrayList<>();
            if (fm != null) {
                List<Fragment> childList = fm.getFragments();
                for (Fragment item : childList) {
                    if (isFragmentVisible(item)) {
                        childFragment.add(item);
                    }
                }
            }
            //递归，没有了子Fragment 则统计visible fragment
            if (CollectionUtil.isEmpty(childFragment)) {
                list.add(cur);
                if (parent instanceof PageItem && cur instanceof PageItem) {
                    String bizKey = Util.d("");
                    String parentPageId = PageUtils.getPageKey((PageItem) cur);
                    if (TextUtils.equals(bizKey, parentPageId)) {
                        list.add(parent);
                    }
                }
            } else {//递归子fragment
                for (Fragment item : childFragment) {
                    recurGetVisibleFragment(cur, item, list);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Like recurGetVisibleFragment, but it descends only into visible children that are PageItem,
     * so other branches are pruned. At a leaf, a PageItem whose key differs from the default is
     * added. If its key is the default, its parent is added instead, and only when the parent's
     * key also differs. A leaf that is not a PageItem adds nothing, and any Throwable stops that
     * subtree.
     */
    private static void recurGetVisiblePageItem(Fragment parent, Fragment cur, List<Fragment> list) {
        String bizKey = Util.d("");
        if (!isFragmentVisible(cur)) {
            return;
        }
        try {
            FragmentManager fm = cur.getChildFragmentManager();
            List<Fragment> childFragment = new ArrayList<>();
            if (fm != null) {
                List<Fragment> childList = fm.getFragments();
                for (Fragment item : childList) {
                    if (isFragmentVisible(item) && item instanceof PageItem) {
                        childFragment.add(item);
                    }
                }
            }
            //递归，没有了子Fragment 则统计visible fragment
            if (CollectionUtil.isEmpty(childFragment)) {
                if (cur instanceof PageItem) {
                    String curPageId = PageUtils.getPageKey((PageItem) cur);
                    if (!TextUtils.equals(bizKey, curPageId)) {
                        list.add(cur);
                    } else {
                        String parentPageId = PageUtils.getPageKey((PageItem) parent);
                        if (!TextUtils.equals(bizKey, parentPageId)) {
                            list.add(parent);
                        }
                    }
                }
            } else {//递归子fragment
                for (Fragment item : childFragment) {
                    recurGetVisiblePageItem(cur, item, list);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Null is never visible. A GLFragment answers through its own isFragmentVisible, and any other
     * fragment answers through getUserVisibleHint.
     */
    private static boolean isFragmentVisible(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment instanceof GLFragment) {
            return ((GLFragment) fragment).isFragmentVisible();
        }
        return fragment.getUserVisibleHint();
    }

    /**
     * Starts one walk per top-level fragment of the support FragmentManager, in manager order. A
     * host that is not a FragmentActivity, or a context without an Activity, gives an empty list.
     * Example: visible host H holding visible leaf A yields [A].
     */
    @NonNull
    public static List<Fragment> getCurrentVisibleFragment(Context context) {
        List<Fragment> resultFragment = new ArrayList<>(2);
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment item : fragmentList) {
                if (item instanceof Fragment) {
                    recurGetVisibleFragment(null, item, resultFragment);
                }
            }
        }
        return resultFragment;
    }

    /**
     * 当前可见的PageItem Fragment
     */
    @NonNull
    public static List<Fragment> getCurrentVisiblePageItem(Context context) {
        // Same root walk as getCurrentVisibleFragment but through recurGetVisiblePageItem, so the
        // entries are PageItem fragments whose key is not the default.
        List<Fragment> resultFragment = new ArrayList<>(2);
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment item : fragmentList) {
                if (item instanceof Fragment) {
                    recurGetVisiblePageItem(null, item, resultFragment);
                }
            }
        }
        return resultFragment;
    }

    /**
     * 获取当前可见Log Fragment
     */
    @NonNull
    public static List<Fragment> getCurrentVisibleLogFragment(Context context) {
        // The visible-fragment list is passed to ListUtils.filter with a predicate that is true
        // for entries that are not a LogFragment, and that same list object is returned.
        List<Fragment> fragmentList = ActivityUtils.getCurrentVisibleFragment(context);
        ListUtils.filter(fragmentList, fragment -> !(fragment instanceof LogFragment));
        return fragmentList;
    }

    /**
     * Returns the first non-null id that PageUtils.findPageId gives for the visible PageItem
     * fragments, in list order. An empty list, all-null ids or any Throwable gives null.
     */
    @Nullable
    public static String getCurrentPageItemFragmentPageId(Context context) {
        try {
            List<Fragment> list = ActivityUtils.getCurrentVisiblePageItem(context);
            if (CollectionUtil.isNoEmpty(list)) {
                for (Fragment item : list) {
                    String pageId = PageUtils.findPageId(item);
                    if (pageId != null) {
                        return pageId;
                    }
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Same first-non-null scan as getCurrentPageItemFragmentPageId, but over every visible leaf,
     * so a leaf that is not a PageItem earlier in the list is asked first.
     */
    @Nullable
    public static String getCurrentFragmentPageId(Context context) {
        try {
            List<Fragment> list = ActivityUtils.getCurrentVisibleFragment(context);
            if (CollectionUtil.isNoEmpty(list)) {
                for (Fragment item : list) {
                    String pageId = PageUtils.findPageId(item);
                    if (pageId != null) {
                        return pageId;
                    }
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Gives results only when the context resolves to a LogActivity; otherwise null goes to
     * getCurrentVisibleFragment and the list is empty. The scan runs from the end, so a parent
     * appended after a default-key leaf wins, and the first PageItem found supplies both key and
     * id. If no PageItem is found, or the one found has the default key, the id comes from the
     * LogActivity.
     */
    @Nullable
    public static String getPageId(Context context) {
        LogActivity logActivity = scanForLogActivity(context);
        List<Fragment> fragmentList = ActivityUtils.getCurrentVisibleFragment(logActivity);
        String defaultBizKey = Util.d("");
        String bizKey = defaultBizKey;
        String pageId = null;
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment item = fragmentList.get(i);
            if (item instanceof PageItem) {
                bizKey = PageUtils.getPageKey((PageItem) item);
                pageId = PageUtils.findPageId(item);
                break;
            }
        }
        if (TextUtils.equals(bizKey, defaultBizKey)) {
            return PageUtils.findPageId(logActivity);
        }
        return pageId;
    }

    /**
     * First element of getPageKeyAndPageParam(context), so it shares that method's LogActivity
     * fallback.
     */
    public static String getPageKey(Context context) {
        return getPageKeyAndPageParam(context).first;
    }

    /**
     * Key and param start as the default and are replaced together by the first PageItem found in
     * an end-first scan. If the key is still the default afterwards, both are re-read from the
     * LogActivity, so a fragment param is never paired with an activity key.
     */
    @NonNull
    public static Pair<String, String> getPageKeyAndPageParam(Context context) {
        LogActivity logActivity = scanForLogActivity(context);
        List<Fragment> fragmentList = ActivityUtils.getCurrentVisibleFragment(logActivity);
        String defaultBizKey = Util.d("");
        String bizKey = defaultBizKey;
        String pageParam = defaultBizKey;
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment item = fragmentList.get(i);
            if (item instanceof PageItem) {
                bizKey = PageUtils.getPageKey((PageItem) item);
                pageParam = PageUtils.getPageParam((PageItem) item);
                break;
            }
        }
        if (TextUtils.equals(bizKey, defaultBizKey)) {
            bizKey = PageUtils.getPageKey(logActivity);
            pageParam = PageUtils.getPageParam(logActivity);
        }
        return new Pair<>(bizKey, pageParam);
    }

    /**
     * Prefers the simple class name of the first visible leaf, then that of the resolved Activity,
     * and returns an empty string when neither exists.
     */
    public static String getCurrentTopSimpleClassName(Context context) {
        List<Fragment> fragmentList = ActivityUtils.getCurrentVisibleFragment(context);
        if (CollectionUtil.isNoEmpty(fragmentList)) {
            Fragment fragment = fragmentList.get(0);
            if (fragment != null) {
                return fragment.getClass().getSimpleName();
            }
        }
        Activity activity = ActivityUtils.scanForActivity(context);
        if (activity != null) {
            return activity.getClass().getSimpleName();
        }
        return "";
    }

    /**
     * The Activity itself is used when it is assignable to clazz; otherwise the first match from
     * getFragmentByClazz is used. When nothing matches, or there is no Activity, both key and
     * param become the default from Util.d. Each branch assigns both values, so the starting empty
     * strings never reach the result.
     */
    @NonNull
    public static Pair<String, String> getPageKeyAndPageParam(Context context, Class<? extends PageItem> clazz) {
        String bizKey = "";
        String pageParam = "";
        String defaultBizKey = Util.d("");
        Activity activity = scanForActivity(context);
        if (activity != null) {
            if (clazz.isAssignableFrom(activity.getClass())) {
                bizKey = PageUtils.getPageKey((PageItem) activity);
                pageParam = PageUtils.getPageParam((PageItem) activity);
            } else if (activity instanceof FragmentActivity) {
                Fragment fragment = getFragmentByClazz((FragmentActivity) activity, clazz);
                if (fragment != null) {
                    bizKey = PageUtils.getPageKey((PageItem) fragment);
                    pageParam = PageUtils.getPageParam((PageItem) fragment);
                } else {
                    pageParam = bizKey = defaultBizKey;
                }
            } else {
                pageParam = bizKey = defaultBizKey;
            }
        } else {
            pageParam = bizKey = defaultBizKey;
        }
        return new Pair<>(bizKey, pageParam);
    }

    /**
     * A Throwable from the search or from findPageId returns the default key; a null fragment is
     * passed to findPageId as is.
     */
    public static String getPageIdByFragmentClazz(Context context, Class clazz) {
        try {
            Fragment fragment = getFragmentByClazz(context, clazz);
            return PageUtils.findPageId(fragment);
        } catch (Throwable t) {
        }
        String defaultBizKey = Util.d("");
        return defaultBizKey;
    }

    /**
     * Returns null unless the context resolves to a FragmentActivity.
     */
    public static Fragment getFragmentByClazz(Context context, Class clazz) {
        Activity activity = scanForActivity(context);
        Fragment target = null;
        if (activity instanceof FragmentActivity) {
            target = getFragmentByClazz((FragmentActivity) activity, clazz);
        }
        return target;
    }

    /**
     * Tests each top-level fragment, then that fragment's whole subtree, before moving on. For
     * top-level [F1, F2] where F2 matches and a child of F1 matches, the child of F1 is returned.
     * Exceptions yield null.
     */
    @Nullable
    public static Fragment getFragmentByClazz(FragmentActivity activity, Class clazz) {
        try {
            if (activity != null && activity.getSupportFragmentManager() != null) {
                List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
                for (Fragment item : fragmentList) {
                    if (item != null) {
                        if (clazz.isAssignableFrom(item.getClass())) {
                            return item;
                        }
                        item = getChildFragmentByClazz(item, clazz);
                        if (item != null) {
                            return item;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Tests every direct child before descending, then searches the children in order. target
     * itself is never tested. A null target or clazz, or any Throwable, gives null.
     */
    @Nullable
    public static Fragment getChildFragmentByClazz(Fragment target, Class clazz) {
        try {
            if (target != null && clazz != null) {
                FragmentManager fragmentManager = target.getChildFragmentManager();
                List<Fragment> childFragmentList = new ArrayList<>();
                if (fragmentManager != null) {
                    List<Fragment> fragmentList = fragmentManager.getFragments();
                    for (Fragment item : fragmentList) {
                        if (item != null) {
                            if (clazz.isAssignableFrom(item.getClass())) {
                                return item;
                            } else {
                                childFragmentList.add(item);
                            }
                        }
                    }
                }
                for (Fragment item : childFragmentList) {
                    Fragment subChild = getChildFragmentByClazz(item, clazz);
                    if (subChild != null) {
                        return subChild;
                    }
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * 从自身开始向上查找指定类型的Fragment,返回null就是没有
     */
    @Nullable
    public static <T extends Fragment> T getParentFragmentByClazz(Fragment fragment, Class<T> tClass) {
        // Each getParentFragment step is tested up to the root. The unchecked cast is backed by
        // the isAssignableFrom check, and an exception during the walk gives the same null as
        // reaching the root without a match.
        try {
            Fragment topFragment = fragment;
            while (topFragment != null) {
                if (tClass.isAssignableFrom(topFragment.getClass())) {
                    return (T) topFragment;
                } else {
                    topFragment = topFragment.getParentFragment();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
