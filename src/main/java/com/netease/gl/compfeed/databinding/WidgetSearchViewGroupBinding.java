/*
 * Declares the four view fields of a search bar layout and the static ways to obtain a binding,
 * either by inflating a new view tree or by binding an existing one. The non-deprecated overloads
 * check PatchProxy first and return its result when it reports isSupported. Otherwise they forward
 * with DataBindingUtil's default component to overloads that call inflateInternal or bind with
 * R.layout.widget_search_view_group and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetSearchViewGroupBinding extends ViewDataBinding {

  /**
   * Static hook passed to each PatchProxy.proxy call here, with a null target since the callers
   * are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView cancelAction;
  @NonNull
  public final FrameLayout flClear;
  @NonNull
  public final RelativeLayout rlSearchLayout;
  @NonNull
  public final EditText searchEt;

  public WidgetSearchViewGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, FrameLayout flClear,
      RelativeLayout rlSearchLayout, EditText searchEt) {
    // ViewDataBinding receives the root and the observed field count; the views are then stored in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.flClear = flClear;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
  }

  @NonNull
  public static WidgetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as Byte 1 or 0 in the argument array, with Boolean.TYPE in the type
    // array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31946, new Class[]{ LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchViewGroupBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31947, new Class[]{ LayoutInflater.class}, WidgetSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchViewGroupBinding) proxyResult.result;
    }
    // Goes to the two-argument overload, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetSearchViewGroupBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31948, new Class[]{ View.class}, WidgetSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchViewGroupBinding) proxyResult.result;
    }
    // Uses the default component to bind a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSearchViewGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSearchViewGroupBinding)bind(component, view, R.layout.widget_search_view_group);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when one is given, attaching only if attachToRoot is true, and builds the
    // matching binding.
    return (WidgetSearchViewGroupBinding)inflateInternal(inflater, R.layout.widget_search_view_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view tree is created detached.
    return (WidgetSearchViewGroupBinding)inflateInternal(inflater, R.layout.widget_search_view_group, null, false, component);
  }
}
