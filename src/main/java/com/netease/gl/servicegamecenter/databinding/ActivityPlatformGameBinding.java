/*
 * Holds the twelve views of the activity_platform_game layout as final fields and provides static
 * inflate and bind factories for it. The overloads without a component first pass the call, with
 * its arguments and their types, to PatchProxy. If the proxy reports the call as supported, its
 * result is returned. Otherwise they delegate to the component overloads, using DataBindingUtil's
 * default component. Those overloads give R.layout.activity_platform_game to ViewDataBinding,
 * which returns the binding. The subclass fills the fields through the constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.widget.GameClassifyRefreshLayout;

@SuppressWarnings("ALL")
public abstract class ActivityPlatformGameBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class. The subclass's static field of the same
   * name hides it inside the subclass.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout gameClassifySearchLayout;

  /**
   * Declared as plain View, as vDivider is, so callers get only View methods without a cast.
   */
  @NonNull
  public final View gameSearchBg;

  @NonNull
  public final HorizontalScrollView hsvPlatforms;

  @NonNull
  public final LinearLayout llPlatforms;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView platformGameCategoryRv;

  @NonNull
  public final GameClassifyRefreshLayout platformGameRefresh;

  @NonNull
  public final RecyclerView platformGameRv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vDivider;

  /**
   * Views are stored exactly as passed, with no checks. Three pairs share a type: two
   * LinearLayouts, two Views and two RecyclerViews. Swapping the arguments within a pair compiles
   * silently and puts views into the wrong fields.
   */
  public ActivityPlatformGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ConstraintLayout gameClassifySearchLayout, View gameSearchBg,
      HorizontalScrollView hsvPlatforms, LinearLayout llPlatforms, ListItemLoadWidget loadingWidget,
      RecyclerView platformGameCategoryRv, GameClassifyRefreshLayout platformGameRefresh,
      RecyclerView platformGameRv, StatusBarView statusBar, Toolbar toolbar, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.gameClassifySearchLayout = gameClassifySearchLayout;
    this.gameSearchBg = gameSearchBg;
    this.hsvPlatforms = hsvPlatforms;
    this.llPlatforms = llPlatforms;
    this.loadingWidget = loadingWidget;
    this.platformGameCategoryRv = platformGameCategoryRv;
    this.platformGameRefresh = platformGameRefresh;
    this.platformGameRv = platformGameRv;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityPlatformGameBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = LayoutInflater.class;
      // A null target marks this static call. If the proxy claims the call, its result is returned
      // cast and the default-component path is skipped.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 108994, clsArr, ActivityPlatformGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameBinding) proxy.result;
      }
      return ActivityPlatformGameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while the type array
      // lists Boolean.TYPE.
      Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[3];
      clsArr[0] = LayoutInflater.class;
      clsArr[1] = ViewGroup.class;
      clsArr[2] = Boolean.TYPE;
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 108993, clsArr, ActivityPlatformGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameBinding) proxy.result;
      }
      // This is reached only when the proxy did not claim the call. The parent and flag are
      // forwarded unchanged.
      return ActivityPlatformGameBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlatformGameBinding>inflateInternal(inflater, R.layout.activity_platform_game, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the tree comes back detached. LayoutInflater then skips
    // the root's layout_* attributes.
    return ViewDataBinding.<ActivityPlatformGameBinding>inflateInternal(inflater, R.layout.activity_platform_game, null, false, component);
  }

  public static ActivityPlatformGameBinding bind(@NonNull View view) {
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = View.class;
      // The proxy gets first refusal here too. Otherwise bind falls back to the default component.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 108995, clsArr, ActivityPlatformGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameBinding) proxy.result;
      }
      return ActivityPlatformGameBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatformGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_platform_game, the layout id
    // passed for resolution.
    return (ActivityPlatformGameBinding)bind(component, view, R.layout.activity_platform_game);
  }
}
