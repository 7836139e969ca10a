/*
 * Describes the six views of the fragment_square_multi_account_bind_role layout: a status bar
 * view, a toolbar, a list, a loading widget and two text views, each kept as a public final field.
 * Callers get an instance from one of the static inflate or bind methods. The public methods first
 * let PatchProxy return a replacement result, then add DataBindingUtil's default component and
 * delegate to deprecated overloads that give R.layout.fragment_square_multi_account_bind_role to
 * ViewDataBinding. A concrete subclass supplies the views through the constructor, so they never
 * change after construction.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.serviceaccount.R;

public abstract class FragmentSquareMultiAccountBindRoleBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy call below; if no redirect supports a call, the normal inflate or bind
   * path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is forwarded to ViewDataBinding with the component and root. The views are
   * then stored in the same order they are received, so callers must pass them in this parameter
   * order.
   */
  public FragmentSquareMultiAccountBindRoleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget loadWidget, RecyclerView recyclerView,
      StatusBarView statusBar, Toolbar toolbar, TextView tvAction, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentSquareMultiAccountBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // The static call is described by a null receiver and an array holding only inflater. When the
    // result is supported, its value is cast and returned, and no layout is inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96850, new Class[]{LayoutInflater.class}, FragmentSquareMultiAccountBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentSquareMultiAccountBindRoleBinding)result.result;
    }
    // Falls back to the deprecated two-argument overload, which inflates with no parent and does
    // not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSquareMultiAccountBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte, 1 for true and 0 for false, so that it fits in the Object
    // argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 96849, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSquareMultiAccountBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentSquareMultiAccountBindRoleBinding)result.result;
    }
    // Adds only the default component; root and attachToRoot reach the four-argument overload
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareMultiAccountBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id with the given parent and attach choice and returns the binding
    // typed to this class.
    return ViewDataBinding.<FragmentSquareMultiAccountBindRoleBinding>inflateInternal(inflater, R.layout.fragment_square_multi_account_bind_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSquareMultiAccountBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no container layout params and is
    // returned unattached.
    return ViewDataBinding.<FragmentSquareMultiAccountBindRoleBinding>inflateInternal(inflater, R.layout.fragment_square_multi_account_bind_role, null, false, component);
  }

  public static FragmentSquareMultiAccountBindRoleBinding bind(@NonNull View view) {
    // The patch check uses the view as its single argument and returns the patched binding when
    // supported.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96851, new Class[]{View.class}, FragmentSquareMultiAccountBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentSquareMultiAccountBindRoleBinding)result.result;
    }
    // Without a redirect, binding goes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareMultiAccountBindRoleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding uses the layout id to build or find the binding for view, and the cast
    // narrows it to this class.
    return (FragmentSquareMultiAccountBindRoleBinding)bind(component, view, R.layout.fragment_square_multi_account_bind_role);
  }
}
