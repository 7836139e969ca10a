/*
 * Holds the seven views of the fragment_select_game_search layout, among them a text field, a
 * clear button frame, a list and an empty view. Static factories inflate that layout or bind an
 * existing view to it. Each public non-deprecated method first asks PatchProxy for a replacement
 * result; if none is supported, it fills in DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload passes R.layout.fragment_select_game_search to
 * ViewDataBinding. The view fields are final and are set once by a subclass through the
 * constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.serviceaccount.R;

public abstract class FragmentSelectGameSearchBinding extends ViewDataBinding {
  /**
   * Consulted by every PatchProxy call in the static methods below; while it allows no redirect,
   * those methods take their normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Passes _bindingComponent, _root and _localFieldCount to ViewDataBinding before storing the
   * seven views, which are kept as given.
   */
  public FragmentSelectGameSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, LinearLayout emptyView, FrameLayout flClear,
      RecyclerView recyclerView, RelativeLayout rlSearchLayout, EditText searchEt,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.emptyView = emptyView;
    this.flClear = flClear;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSelectGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null receiver is used because the method is static, and the argument array holds just the
    // inflater. A supported result is returned in place of inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96846, new Class[]{LayoutInflater.class}, FragmentSelectGameSearchBinding.class);
    if (result.isSupported) {
      return (FragmentSelectGameSearchBinding)result.result;
    }
    // Goes through the deprecated overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 inside the argument array, next to inflater and
    // root.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 96845, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSelectGameSearchBinding.class);
    if (result.isSupported) {
      return (FragmentSelectGameSearchBinding)result.result;
    }
    // Only the default component is added; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the search layout into root when attachToRoot asks for it; both values go straight
    // through.
    return ViewDataBinding.<FragmentSelectGameSearchBinding>inflateInternal(inflater, R.layout.fragment_select_game_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and no container layout params apply to the inflated
    // root.
    return ViewDataBinding.<FragmentSelectGameSearchBinding>inflateInternal(inflater, R.layout.fragment_select_game_search, null, false, component);
  }

  public static FragmentSelectGameSearchBinding bind(@NonNull View view) {
    // Same redirect check as the inflate methods, keyed on the view being bound.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96847, new Class[]{View.class}, FragmentSelectGameSearchBinding.class);
    if (result.isSupported) {
      return (FragmentSelectGameSearchBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding belongs to view, and the cast narrows the
    // result to this abstract type.
    return (FragmentSelectGameSearchBinding)bind(component, view, R.layout.fragment_select_game_search);
  }
}
