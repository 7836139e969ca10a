/*
 * Typed view holder for the activity_game_center layout. It keeps final references to the back
 * icon, toolbar, status bar, refresh layout, list, loading widget, manage text and red-dot view.
 * Static inflate and bind factories build it from a LayoutInflater or from an already inflated
 * view. The public factories first ask PatchProxy, through the changeQuickRedirect hook, whether
 * it supports the call, and if so return its result unchanged. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the work to
 * ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicegamecenter.R;

public abstract class ActivityGameCenterBinding extends ViewDataBinding {
  /**
   * Static hook handed to each PatchProxy.proxy call in this class. Whether the proxy reports the
   * call as supported decides if the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView gameCenterRv;

  @NonNull
  public final View gameManagerRedDot;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGameManage;

  /**
   * Runs the base-class setup first, then stores each view once. Since all the fields are final,
   * the references stay fixed for the life of the binding.
   */
  public ActivityGameCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RecyclerView gameCenterRv, View gameManagerRedDot,
      ListItemLoadWidget loadingWidget, GLRefreshLayout refreshLayout, StatusBarView statusBar,
      Toolbar toolbar, TextView tvGameManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.gameCenterRv = gameCenterRv;
    this.gameManagerRedDot = gameManagerRedDot;
    this.loadingWidget = loadingWidget;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvGameManage = tvGameManage;
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy supports this call, its result is cast and returned and nothing is inflated
    // here.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 108970, new Class[]{LayoutInflater.class}, ActivityGameCenterBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameCenterBinding)patchProxyResult.result;
    }
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte so it fits in the Object array: true becomes 1 and false
    // becomes 0. The Class array still lists boolean.class for the parameter type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 108969, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameCenterBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameCenterBinding)patchProxyResult.result;
    }
    // Keeps the caller's root and attach choice and only adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.activity_game_center and builds the
    // binding for it, using the given component, which may be null.
    return ViewDataBinding.<ActivityGameCenterBinding>inflateInternal(inflater, R.layout.activity_game_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with a null root and attachToRoot false, so the caller must add the returned root
    // view to a view tree itself.
    return ViewDataBinding.<ActivityGameCenterBinding>inflateInternal(inflater, R.layout.activity_game_center, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityGameCenterBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 108971, new Class[]{View.class}, ActivityGameCenterBinding.class);
    if (patchProxyResult.isSupported) {
      return (ActivityGameCenterBinding)patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is then
    // cast to this type.
    return (ActivityGameCenterBinding)bind(component, view, R.layout.activity_game_center);
  }
}
