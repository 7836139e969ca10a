/*
 * Declares the data-binding holder for the fragment_add_game_role layout. It keeps that layout's
 * banner image, loading widget, RecyclerView and Toolbar, and offers static factories that create
 * a holder either by inflating the layout or by binding an existing view. The parameter-light
 * inflate and bind overloads first ask PatchProxy. If the proxy does not handle the call, they
 * fall through to the overloads that take an explicit component, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_add_game_role and return the result typed as this class.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentAddGameRoleBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ListItemLoadWidget loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the views already located, so finding them by id is left to the subclass.
   * _localFieldCount goes straight to ViewDataBinding, and each view is stored once in a final
   * field.
   */
  public FragmentAddGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, ListItemLoadWidget loading, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentAddGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Static proxy call: null stands in for the receiver because there is no instance, and true
    // marks the method as static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 84802,
        new Class[]{LayoutInflater.class}, FragmentAddGameRoleBinding.class);
    return result.isSupported ? (FragmentAddGameRoleBinding) result.result
        : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the argument array
    // takes Objects, while boolean.class keeps the declared type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 84801,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAddGameRoleBinding.class);
    return result.isSupported ? (FragmentAddGameRoleBinding) result.result
        : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentAddGameRoleBinding>inflateInternal(inflater, R.layout.fragment_add_game_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so no container layout parameters are applied to the
    // root of the layout.
    return ViewDataBinding.<FragmentAddGameRoleBinding>inflateInternal(inflater, R.layout.fragment_add_game_role, null, false, component);
  }

  public static FragmentAddGameRoleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 84803,
        new Class[]{View.class}, FragmentAddGameRoleBinding.class);
    return result.isSupported ? (FragmentAddGameRoleBinding) result.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_add_game_role hierarchy, and the result of
    // bind is cast to this type.
    return (FragmentAddGameRoleBinding)bind(component, view, R.layout.fragment_add_game_role);
  }
}
