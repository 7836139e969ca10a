/*
 * Exposes the back icon, loading widget, RecyclerView, status bar and toolbar of the
 * fragment_game_auto_update_manage layout, and offers static factories to inflate or bind it. The
 * inflate overloads without a component and the one-argument bind give PatchProxy the first chance
 * to answer. Without a supported patch result, they fill in the default component from
 * DataBindingUtil and call the deprecated overloads. Those pass
 * R.layout.fragment_game_auto_update_manage to ViewDataBinding's inflateInternal or bind.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.netease.gl.servicegamecenter.R;

public abstract class FragmentGameAutoUpdateManageBinding extends ViewDataBinding {
  /**
   * Passed into each PatchProxy.proxy call here; if the proxy reports isSupported, its result
   * replaces the method's own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The five views arrive from a subclass in a fixed order, which must match the order that
   * subclass casts them in.
   */
  public FragmentGameAutoUpdateManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ListItemLoadWidget loadingWidget,
      RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGameAutoUpdateManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to inflating with a null parent and attachToRoot false through the component
    // overload.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109102, new Class[]{LayoutInflater.class}, FragmentGameAutoUpdateManageBinding.class);
    return proxyResult.isSupported ? (FragmentGameAutoUpdateManageBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameAutoUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte, 1 or 0, because the proxy's arguments are an Object array
    // paired with a Class array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109101, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameAutoUpdateManageBinding.class);
    return proxyResult.isSupported ? (FragmentGameAutoUpdateManageBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameAutoUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed straight through to inflateInternal, so attaching
    // happens only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FragmentGameAutoUpdateManageBinding>inflateInternal(inflater, R.layout.fragment_game_auto_update_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameAutoUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentGameAutoUpdateManageBinding>inflateInternal(inflater, R.layout.fragment_game_auto_update_manage, null, false, component);
  }

  public static FragmentGameAutoUpdateManageBinding bind(@NonNull View view) {
    // A supported patch result is returned directly; otherwise the already inflated view is bound
    // with the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109103, new Class[]{View.class}, FragmentGameAutoUpdateManageBinding.class);
    return proxyResult.isSupported ? (FragmentGameAutoUpdateManageBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameAutoUpdateManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding goes through the layout id so the library can match the view to this layout before
    // building the binding.
    return (FragmentGameAutoUpdateManageBinding) ViewDataBinding.<FragmentGameAutoUpdateManageBinding>bind(component, view, R.layout.fragment_game_auto_update_manage);
  }
}
