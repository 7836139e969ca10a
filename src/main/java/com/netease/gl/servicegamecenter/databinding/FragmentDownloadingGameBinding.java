/*
 * Holds the loading widget and RecyclerView of the fragment_downloading_game layout and supplies
 * static ways to inflate or bind it. The entry points that take no component consult PatchProxy
 * first. When no patch takes the call, they substitute DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated component overloads. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class FragmentDownloadingGameBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call below; a supported result short-circuits the method and
   * its result is returned as is.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes the two views it found in the inflated hierarchy; both are assigned once
   * here and never reassigned.
   */
  public FragmentDownloadingGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget loadingWidget, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDownloadingGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with no parent and attachToRoot false unless a patch supplies the
    // binding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109098, new Class[]{LayoutInflater.class}, FragmentDownloadingGameBinding.class);
    return proxyResult.isSupported ? (FragmentDownloadingGameBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed into a Byte (1 or 0) to fit the Object argument array the proxy
    // expects.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109097, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentDownloadingGameBinding.class);
    return proxyResult.isSupported ? (FragmentDownloadingGameBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadingGameBinding>inflateInternal(inflater, R.layout.fragment_downloading_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is not attached to anything here.
    return ViewDataBinding.<FragmentDownloadingGameBinding>inflateInternal(inflater, R.layout.fragment_downloading_game, null, false, component);
  }

  public static FragmentDownloadingGameBinding bind(@NonNull View view) {
    // Returns the patch result when supported; otherwise binds the existing view using the default
    // component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109099, new Class[]{View.class}, FragmentDownloadingGameBinding.class);
    return proxyResult.isSupported ? (FragmentDownloadingGameBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadingGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is checked against the view so that a view from another layout is not bound as
    // this type.
    return (FragmentDownloadingGameBinding) ViewDataBinding.<FragmentDownloadingGameBinding>bind(component, view, R.layout.fragment_downloading_game);
  }
}
