/*
 * Exposes the five views of the fragment_role_select_game layout as public final fields. Static
 * entry points either inflate that layout or bind an existing view to it. The non-deprecated
 * inflate and bind methods first let PatchProxy supply the result; otherwise they add
 * DataBindingUtil's default component and call the deprecated overloads, which pass
 * R.layout.fragment_role_select_game to ViewDataBinding. A concrete subclass fills the fields
 * through the constructor, so they stay fixed for the life of the binding.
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentRoleSelectGameBinding extends ViewDataBinding {
  /**
   * Public and static so that a patch can install a redirect, which the static methods below
   * consult before taking their normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LetterIndexView letterIndexView;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored exactly
   * as given.
   */
  public FragmentRoleSelectGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LetterIndexView letterIndexView, ListItemLoadWidget loadingWidget,
      RecyclerView recyclerView, Toolbar toolbar, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterIndexView = letterIndexView;
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentRoleSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The receiver is null because the method is static. If the result is supported, its value is
    // cast and returned as the binding, and normal inflation is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96842, new Class[]{LayoutInflater.class}, FragmentRoleSelectGameBinding.class);
    if (result.isSupported) {
      return (FragmentRoleSelectGameBinding)result.result;
    }
    // This is the default path: no parent and no attach, through the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot travels in the argument array boxed as a Byte holding 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 96841, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRoleSelectGameBinding.class);
    if (result.isSupported) {
      return (FragmentRoleSelectGameBinding)result.result;
    }
    // Only the component is added here; root and attachToRoot pass through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight into the inflation of this layout id.
    return ViewDataBinding.<FragmentRoleSelectGameBinding>inflateInternal(inflater, R.layout.fragment_role_select_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRoleSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout params apply to the
    // root.
    return ViewDataBinding.<FragmentRoleSelectGameBinding>inflateInternal(inflater, R.layout.fragment_role_select_game, null, false, component);
  }

  public static FragmentRoleSelectGameBinding bind(@NonNull View view) {
    // Same patch check as the inflate methods, keyed on the view argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96843, new Class[]{View.class}, FragmentRoleSelectGameBinding.class);
    if (result.isSupported) {
      return (FragmentRoleSelectGameBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoleSelectGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build or find for view, and the cast
    // narrows the result to this type.
    return (FragmentRoleSelectGameBinding)bind(component, view, R.layout.fragment_role_select_game);
  }
}
