/*
 * Typed view holder for the activity_game_classify layout. It holds final references to the status
 * bar, toolbar, search layout and its background view, the content layout, the tab list, the
 * GameClassifyRefreshLayout, the game list and the loading widget. Callers get an instance from
 * static inflate or bind factories. The public factories check PatchProxy first and return its
 * result when it reports the call as supported. Otherwise they add DataBindingUtil's default
 * component and reach the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_game_classify to inflate the layout or to wrap an existing view.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityGameClassifyBinding extends ViewDataBinding {
  /**
   * Static hook handed to the PatchProxy.proxy calls in the factory methods below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView gameClassifyGameRv;

  @NonNull
  public final GameClassifyRefreshLayout gameClassifyRefresh;

  @NonNull
  public final ConstraintLayout gameClassifySearchLayout;

  @NonNull
  public final RecyclerView gameClassifyTabsRv;

  @NonNull
  public final View gameSearchBg;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The base class is set up before the views are stored. Each final field is assigned exactly
   * once here, so the references cannot change afterwards.
   */
  public ActivityGameClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, RecyclerView gameClassifyGameRv,
      GameClassifyRefreshLayout gameClassifyRefresh, ConstraintLayout gameClassifySearchLayout,
      RecyclerView gameClassifyTabsRv, View gameSearchBg, ListItemLoadWidget loadingWidget,
      StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.gameClassifyGameRv = gameClassifyGameRv;
    this.gameClassifyRefresh = gameClassifyRefresh;
    this.gameClassifySearchLayout = gameClassifySearchLayout;
    this.gameClassifyTabsRv = gameClassifyTabsRv;
    this.gameSearchBg = gameSearchBg;
    this.loadingWidget = loadingWidget;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy supports the call, its result is cast and returned and the layout is not
    // inflated here.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 108974, new Class[]{LayoutInflater.class}, ActivityGameClassifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameClassifyBinding)patchProxyResult.result;
    }
    // Goes through the two-argument overload, so the layout is inflated with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the Object array as a Byte, 1 for true and 0 for false, while the
    // Class array declares boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 108973, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameClassifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameClassifyBinding)patchProxyResult.result;
    }
    // Passes the caller's root and attach flag through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup for R.layout.activity_game_classify happen inside
    // ViewDataBinding.inflateInternal, with the supplied component, which may be null.
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the returned root view still has to be added to
    // a parent by the caller.
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, null, false, component);
  }

  /**
   * Builds a binding around a view that was already inflated from this layout.
   */
  public static ActivityGameClassifyBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 108975, new Class[]{View.class}, ActivityGameClassifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameClassifyBinding)patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to choose which binding to create for the view; the result
    // is cast to this type.
    return (ActivityGameClassifyBinding)bind(component, view, R.layout.activity_game_classify);
  }
}
