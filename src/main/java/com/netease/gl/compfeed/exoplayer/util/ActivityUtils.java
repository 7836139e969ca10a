/*
 * Finds the Activity behind any Context and reads page-tracking data from it and from the
 * fragments that are currently visible, which are found by walking the fragment tree.
 * scanForActivity unwraps ContextWrapper layers. getCurrentVisibleFragment and
 * recurGetVisibleFragment turn the fragment tree into a list of its innermost visible fragments,
 * and the page id, page key and page parameter lookups read from that list. The class-based
 * lookups search the tree depth-first for the first fragment of a given type. The orientation
 * helpers either set an activity's requested orientation directly or post a
 * ChangeOrientationRunnable to the BackgroundThread handler, which can be cancelled through
 * clear(). Every method starts with a PatchProxy.proxy call, and when that call reports
 * isSupported the method returns the proxy's result instead of running its own body.
 */
package com.netease.gl.compfeed.exoplayer.util;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.BackgroundThread;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {


  /**
   * Static slot handed to each PatchProxy.proxy call in this class; nothing shown here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 判断 activity 是否处于活跃状态
   */
  public static boolean isActivityAlive(Activity activity) {
    // Shared prologue: if the proxy reports isSupported, its boxed result is unboxed and returned
    // and the check below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33859, new Class[]{Activity.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // A null activity counts as not alive, so callers can pass the result of scanForActivity
    // directly.
    return activity != null && !activity.isFinishing() && !activity.isDestroyed();
  }

  public static boolean isCircleCirCleTabForeground() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33860, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Delegates to the router; this class keeps no state of its own about tabs.
    return FeedRouter.router.isCircleCirCleTabForeground();
  }

  @NonNull
  public static List<Fragment> getCurrentVisibleFragment(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33861, new Class[]{Context.class}, List.class);
    if (result.isSupported) {
      return (List) result.result;
    }
    // A fresh list is returned on every call, so callers may modify it; it stays empty when the
    // context does not lead to a FragmentActivity.
    ArrayList<Fragment> arrayList = new ArrayList<>(2);
    Activity activity = scanForActivity(context);
    if (activity instanceof FragmentActivity) {
      FragmentActivity fragmentActivity = (FragmentActivity) activity;
      fragmentActivity.getSupportFragmentManager();
      for (Fragment fragment : fragmentActivity.getSupportFragmentManager().getFragments()) {
        // For a non-null entry this test is always true, so in effect it only skips null entries
        // from the manager.
        if (fragment instanceof Fragment) {
          // Top-level fragments get a null parent, so the PageItem parent rule in
          // recurGetVisibleFragment cannot add anything at this level.
          recurGetVisibleFragment(null, fragment, arrayList);
        }
      }
    }
    return arrayList;
  }

  @NonNull
  public static List<Fragment> getCurrentVisibleLogFragment(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33862, new Class[]{Context.class}, List.class);
    if (result.isSupported) {
      return (List) result.result;
    }
    // Gets a fresh list from getCurrentVisibleFragment and returns that same list object after
    // filtering it.
    List<Fragment> currentVisibleFragment = getCurrentVisibleFragment(context);
    // isNotLogFragment is the predicate, so it tests each entry for LogFragment.
    ListUtils.filter(currentVisibleFragment, fragment -> isNotLogFragment(fragment));
    return currentVisibleFragment;
  }

  /**
   * Collects the innermost visible fragments below the given fragment into the list.
   */
  private static void recurGetVisibleFragment(Fragment parent, Fragment fragment, List<Fragment> list) {
    // An invisible fragment contributes nothing and its subtree is skipped. Example: visible A has
    // visible child B and hidden child C; the walk from A recurses only into B, and if B has no
    // visible children the list ends up holding just B.
    if (!PatchProxy.proxy(new Object[]{parent, fragment, list}, null, changeQuickRedirect, true, 33864, new Class[]{Fragment.class, Fragment.class, List.class}, Void.TYPE).isSupported
        && isFragmentVisible(fragment)) {
      try {
        // Only the direct children that are visible are kept; a fragment with none of these counts
        // as a leaf.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        List<Fragment> arrayList = new ArrayList<>();
        if (childFragmentManager != null) {
          for (Fragment child : childFragmentManager.getFragments()) {
            if (isFragmentVisible(child)) {
              arrayList.add(child);
            }
          }
        }
        if (CollectionUtil.isEmpty(arrayList)) {
          list.add(fragment);
          // When both the leaf and its parent are PageItems and the leaf's page key matches the
          // value that getPageId uses as its starting key, the parent is added right after the
          // leaf.
          if ((parent instanceof PageItem) && (fragment instanceof PageItem)) {
            if (TextUtils.equals(Util.d(""), PageUtils.getPageKey((PageItem) fragment))) {
              list.add(parent);
              return;
            }
            return;
          }
          return;
        }
        // Visible children are visited in manager order, so leaves appear in the list in
        // depth-first order.
        for (Fragment visibleChild : arrayList) {
          recurGetVisibleFragment(fragment, visibleChild, list);
        }
      } catch (Throwable e) {
      }
    }
  }

  private static boolean isFragmentVisible(Fragment fragment) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 33863, new Class[]{Fragment.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else if (fragment == null) {
      return false;
    } else {
      // GLFragment subclasses report visibility through their own method, and other fragments use
      // the user-visible hint.
      if (fragment instanceof GLFragment) {
        return ((GLFragment) fragment).isFragmentVisible();
      }
      return fragment.getUserVisibleHint();
    }
  }

  private static boolean isNotLogFragment(Fragment fragment) {
    return !(fragment instanceof LogFragment);
  }

  @Nullable
  public static String getPageId(Context context) {
    String pageId = null;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33866, new Class[]{Context.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // When the context has no LogActivity, this passes null on, and getCurrentVisibleFragment then
    // returns an empty list.
    LogActivity logActivity = scanForLogActivity(context);
    String pageKey = Util.d("");
    List currentVisibleFragment = getCurrentVisibleFragment(logActivity);
    // Scans from the end of the list, so the last collected PageItem fragment wins.
    for (int size = currentVisibleFragment.size() - 1; size >= 0; size--) {
      Fragment fragment = (Fragment) currentVisibleFragment.get(size);
      if (fragment instanceof PageItem) {
        pageKey = PageUtils.getPageKey((PageItem) fragment);
        pageId = PageUtils.findPageId(fragment);
        break;
      }
    }
    // If no PageItem was found, or the found fragment's key still equals the starting value, the
    // activity's page id is returned instead of the fragment's.
    return TextUtils.equals(pageKey, Util.d("")) ? PageUtils.findPageId(logActivity) : pageId;
  }

  @Nullable
  public static String getCurrentFragmentPageId(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33873, new Class[]{Context.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    try {
      // Unlike getPageId, this scans from the front and returns the first fragment whose page id
      // is non-null, PageItem or not.
      List<Fragment> currentVisibleFragment = getCurrentVisibleFragment(context);
      if (CollectionUtil.isNoEmpty(currentVisibleFragment)) {
        for (Fragment fragment : currentVisibleFragment) {
          String findPageId = PageUtils.findPageId(fragment);
          // Returns null when the list is empty, when no fragment has an id, or when the lookup
          // throws.
          if (findPageId != null) {
            return findPageId;
          }
        }
      }
    } catch (Throwable e) {
    }
    return null;
  }


  public static String getPageKey(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33865, new Class[]{Context.class}, String.class);
    // Only the key half of getPageKeyAndPageParam's pair is used.
    return result.isSupported ? (String) result.result : getPageKeyAndPageParam(context).first;
  }

  @NonNull
  public static Pair<String, String> getPageKeyAndPageParam(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33867, new Class[]{Context.class}, Pair.class);
    if (result.isSupported) {
      return (Pair) result.result;
    }
    // Same search order and fallback as getPageId, but it returns key and parameter together; the
    // fallback reads both from the LogActivity.
    LogActivity logActivity = scanForLogActivity(context);
    String pageKey = Util.d("");
    String pageParam = Util.d("");
    List currentVisibleFragment = getCurrentVisibleFragment(logActivity);
    for (int size = currentVisibleFragment.size() - 1; size >= 0; size--) {
      Fragment fragment = (Fragment) currentVisibleFragment.get(size);
      if (fragment instanceof PageItem) {
        PageItem pageItem = (PageItem) fragment;
        pageKey = PageUtils.getPageKey(pageItem);
        pageParam = PageUtils.getPageParam(pageItem);
        break;
      }
    }
    return TextUtils.equals(pageKey, Util.d("")) ? new Pair<>(PageUtils.getPageKey(logActivity), PageUtils.getPageParam(logActivity)) : new Pair<>(pageKey, pageParam);
  }

  @NonNull
  public static Pair<String, String> getPageKeyAndPageParam(Context context, Class<? extends PageItem> cls) {
    String pageParam;
    String pageKey;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 33872, new Class[]{Context.class, Class.class}, Pair.class);
    if (result.isSupported) {
      return (Pair) result.result;
    }
    Activity activity = scanForActivity(context);
    if (activity != null) {
      // The activity itself is checked first, so a matching activity wins over any fragment of
      // that type.
      if (cls.isAssignableFrom(activity.getClass())) {
        PageItem pageItem = (PageItem) activity;
        pageKey = PageUtils.getPageKey(pageItem);
        pageParam = PageUtils.getPageParam(pageItem);
      } else if (activity instanceof FragmentActivity) {
        // Otherwise the first fragment of type cls in the activity's fragment tree supplies the
        // pair.
        Fragment fragmentByClazz = getFragmentByClazz((FragmentActivity) activity, cls);
        if (fragmentByClazz != null) {
          PageItem pageItem2 = (PageItem) fragmentByClazz;
          pageKey = PageUtils.getPageKey(pageItem2);
          pageParam = PageUtils.getPageParam(pageItem2);
        } else {
          // Every miss (no activity, no FragmentActivity, no match) yields the Util.d result for
          // both key and parameter.
          pageParam = Util.d("");
          pageKey = pageParam;
        }
      } else {
        pageParam = Util.d("");
        pageKey = pageParam;
      }
    } else {
      pageParam = Util.d("");
      pageKey = pageParam;
    }
    return new Pair<>(pageKey, pageParam);
  }

  public static String getPageIdByFragmentClazz(Context context, Class cls) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 33874, new Class[]{Context.class, Class.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    try {
      // The fragment search can return null, and any throwable from the lookup is turned into the
      // Util.d result.
      return PageUtils.findPageId(getFragmentByClazz(context, cls));
    } catch (Throwable e) {
      return Util.d("");
    }
  }

  @Nullable
  public static LogActivity scanForLogActivity(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33857, new Class[]{Context.class}, LogActivity.class);
    if (result.isSupported) {
      return (LogActivity) result.result;
    }
    Activity activity = scanForActivity(context);
    if (activity instanceof LogActivity) {
      return (LogActivity) activity;
    }
    return null;
  }

  @Nullable
  public static Activity scanForActivity(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33855, new Class[]{Context.class}, Activity.class);
    if (result.isSupported) {
      return (Activity) result.result;
    } else if (context == null) {
      return null;
    } else {
      // Recursion stops at the first Activity found while following the getBaseContext chain.
      // Example: a ContextThemeWrapper around an Activity returns that Activity, while a context
      // whose innermost base is not a wrapper gives null.
      if (context instanceof Activity) {
        return (Activity) context;
      }
      return context instanceof ContextWrapper ? scanForActivity(((ContextWrapper) context).getBaseContext()) : null;
    }
  }

  @Nullable
  public static GLActivity scanForGlActivity(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33856, new Class[]{Context.class}, GLActivity.class);
    if (result.isSupported) {
      return (GLActivity) result.result;
    }
    Activity activity = scanForActivity(context);
    if (activity instanceof GLActivity) {
      return (GLActivity) activity;
    }
    return null;
  }

  @Nullable
  public static GLActivity scanForAliveGlActivity(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33858, new Class[]{Context.class}, GLActivity.class);
    if (result.isSupported) {
      return (GLActivity) result.result;
    }
    GLActivity glActivity = scanForGlActivity(context);
    // Same liveness rules as isActivityAlive, applied to the GLActivity found.
    if (glActivity == null || glActivity.isFinishing() || glActivity.isDestroyed()) {
      return null;
    }
    return glActivity;
  }

  public static Fragment getFragmentByClazz(Context context, Class cls) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 33869, new Class[]{Context.class, Class.class}, Fragment.class);
    if (result.isSupported) {
      return (Fragment) result.result;
    }
    Activity activity = scanForActivity(context);
    if (activity instanceof FragmentActivity) {
      return getFragmentByClazz((FragmentActivity) activity, cls);
    }
    return null;
  }

  @Nullable
  public static Fragment getFragmentByClazz(FragmentActivity fragmentActivity, Class cls) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentActivity, cls}, null, changeQuickRedirect, true, 33870, new Class[]{FragmentActivity.class, Class.class}, Fragment.class);
    if (result.isSupported) {
      return (Fragment) result.result;
    }
    try {
      if (fragmentActivity == null || fragmentActivity.getSupportFragmentManager() == null) {
        return null;
      }
      // For each top-level fragment, the fragment itself is tested before its subtree, and that
      // subtree is searched fully before the next top-level fragment.
      for (Fragment fragment : fragmentActivity.getSupportFragmentManager().getFragments()) {
        if (fragment != null) {
          if (cls.isAssignableFrom(fragment.getClass())) {
            return fragment;
          }
          Fragment childFragmentByClazz = getChildFragmentByClazz(fragment, cls);
          if (childFragmentByClazz != null) {
            return childFragmentByClazz;
          }
        }
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static Fragment getChildFragmentByClazz(Fragment fragment, Class cls) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, cls}, null, changeQuickRedirect, true, 33871, new Class[]{Fragment.class, Class.class}, Fragment.class);
    if (result.isSupported) {
      return (Fragment) result.result;
    } else if (fragment == null || cls == null) {
      return null;
    } else {
      try {
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        List<Fragment> arrayList = new ArrayList<>();
        if (childFragmentManager != null) {
          // All direct children are tested before any subtree, so for children A and B (B a match,
          // and A with a matching child), B is returned.
          for (Fragment child : childFragmentManager.getFragments()) {
            if (child == null) {
              continue;
            } else if (cls.isAssignableFrom(child.getClass())) {
              return child;
            } else {
              arrayList.add(child);
            }
          }
        }
        // Children that did not match are then searched recursively in the same order.
        for (Fragment child : arrayList) {
          Fragment found = getChildFragmentByClazz(child, cls);
          if (found != null) {
            return found;
          }
        }
        return null;
      } catch (Throwable e) {
        return null;
      }
    }
  }

  @Nullable
  public static Fragment getParentFragmentByClazz(Fragment fragment, Class cls) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, cls}, null, changeQuickRedirect, true, 33868, new Class[]{Fragment.class, Class.class}, Fragment.class);
    if (result.isSupported) {
      return (Fragment) result.result;
    }
    try {
      // The search starts at the parent, so the fragment itself is never returned even if it
      // matches cls; a null fragment throws, is caught, and yields null.
      Fragment parentFragment = fragment.getParentFragment();
      while (parentFragment != null) {
        if (cls.isAssignableFrom(parentFragment.getClass())) {
          return parentFragment;
        }
        parentFragment = parentFragment.getParentFragment();
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  public static void requestOrientation(@NonNull Activity activity, int i) {
    if (!PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 33852, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported
        && activity != null) {
      // Applies the orientation at once on the calling thread; the value is passed on unchanged.
      activity.setRequestedOrientation(i);
    }
  }

  /**
   * Returns null for a null activity; otherwise the returned runnable has already been posted.
   */
  public static ChangeOrientationRunnable requestOrientationAsync(@Nullable Activity activity, int i) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 33853, new Class[]{Activity.class, Integer.TYPE}, ChangeOrientationRunnable.class);
    if (result.isSupported) {
      return (ChangeOrientationRunnable) result.result;
    }
    if (activity == null) {
      return null;
    }
    // The constructor posts the runnable, so creating it is enough to schedule the change.
    return new ChangeOrientationRunnable(activity, i);
  }

  public static boolean isPortrait(Context context) {
    boolean portrait = false;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33854, new Class[]{Context.class}, Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    if (context != null) {
      // Configuration.ORIENTATION_PORTRAIT is 1, so landscape and undefined orientations both give
      // false, as does a null context.
      if (context.getResources().getConfiguration().orientation == 1) {
        portrait = true;
      }
    }
    return portrait;
  }

  public static boolean isPortrait(@NonNull Configuration configuration) {
    // A null configuration gives false despite the NonNull annotation.
    return configuration != null ? configuration.orientation == 1 : false;
  }

  /**
   * One-shot orientation change posted to the BackgroundThread handler, and it can be cancelled
   * with clear() until it has started.
   */
  public static class ChangeOrientationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set at the start of run(), and clear() uses it to decide whether the pending callback still
     * needs removing.
     */
    private volatile boolean isRun;
    /**
     * A weak reference so that a pending post does not keep the activity alive, and volatile
     * because clear() may null it from another thread.
     */
    private volatile WeakReference<Activity> activityWeakRef;
    private int orientation;

    private ChangeOrientationRunnable(Activity activity, int i) {
      this.activityWeakRef = new WeakReference<>(activity);
      this.orientation = i;
      // Posting from the constructor means run() may start before the caller gets the reference
      // back.
      BackgroundThread.INSTANCE.getHandler().post(this);
    }

    public void clear() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33875, new Class[0], Void.TYPE).isSupported) {
        // A callback that has not started yet is removed from the handler, and nulling the
        // reference makes any later run() do nothing.
        if (!this.isRun) {
          BackgroundThread.INSTANCE.getHandler().removeCallbacks(this);
        }
        this.activityWeakRef = null;
      }
    }

    @Override
    public void run() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33876, new Class[0], Void.TYPE).isSupported) {
        this.isRun = true;
        // The field is read once into a local because clear() may null it at the same moment, and
        // a collected activity also ends the run silently.
        Activity activity = this.activityWeakRef != null ? this.activityWeakRef.get() : null;
        if (activity != null) {
          ActivityUtils.requestOrientation(activity, this.orientation);
        }
      }
    }
  }
}
