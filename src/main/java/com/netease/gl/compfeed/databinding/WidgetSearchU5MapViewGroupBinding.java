/*
 * Declares the four view fields of a search bar layout and the static factories that produce a
 * binding for it. Each non-deprecated factory first offers its call to PatchProxy and returns that
 * result when it reports isSupported. Otherwise it delegates to the deprecated overload with
 * DataBindingUtil's default component. Those overloads call ViewDataBinding's inflateInternal or
 * bind with this layout's id and cast the result.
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

public abstract class WidgetSearchU5MapViewGroupBinding extends ViewDataBinding {

  /**
   * Static hook shared by every PatchProxy.proxy call in this class; the calls pass null as the
   * target because the methods are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Search bar views, assigned once by the constructor; a subclass supplies them from its mapped
   * bindings.
   */
  @NonNull
  public final TextView cancelAction;
  @NonNull
  public final FrameLayout flClear;
  @NonNull
  public final RelativeLayout rlSearchLayout;
  @NonNull
  public final EditText searchEt;

  public WidgetSearchU5MapViewGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, FrameLayout flClear,
      RelativeLayout rlSearchLayout, EditText searchEt) {
    // The observed field count goes to ViewDataBinding; the views are then stored in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.flClear = flClear;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
  }

  @NonNull
  public static WidgetSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 for true and 0 for false, while the type array declares
    // Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31942, new Class[]{ LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetSearchU5MapViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapViewGroupBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31943, new Class[]{ LayoutInflater.class}, WidgetSearchU5MapViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapViewGroupBinding) proxyResult.result;
    }
    // Lands in the two-argument inflate, which uses a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetSearchU5MapViewGroupBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31944, new Class[]{ View.class}, WidgetSearchU5MapViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapViewGroupBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSearchU5MapViewGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (WidgetSearchU5MapViewGroupBinding)bind(component, view, R.layout.widget_search_u5_map_view_group);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return (WidgetSearchU5MapViewGroupBinding)inflateInternal(inflater, R.layout.widget_search_u5_map_view_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchU5MapViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (WidgetSearchU5MapViewGroupBinding)inflateInternal(inflater, R.layout.widget_search_u5_map_view_group, null, false, component);
  }
}
