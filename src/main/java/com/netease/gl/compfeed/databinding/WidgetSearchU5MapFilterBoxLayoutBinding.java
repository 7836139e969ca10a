/*
 * Declares the typed view fields of a map filter box layout and the static entry points that
 * create a binding for it. The three-argument inflate, the one-argument inflate and bind(view)
 * first offer the call to PatchProxy. If it does not take the call, each falls back to the
 * overload that takes a component, passing DataBindingUtil's default one. Those overloads hand
 * this layout's id to ViewDataBinding's inflateInternal or bind and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetSearchU5MapFilterBoxLayoutBinding extends ViewDataBinding {

  /**
   * Static hook passed to every PatchProxy.proxy call in this class; when the returned result
   * reports isSupported, its result is returned instead of running the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Views of the layout, each set once by the constructor from the subclass's mapped bindings
   * array; all are marked non-null.
   */
  @NonNull
  public final RelativeLayout llDone;
  @NonNull
  public final RelativeLayout llReset;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView recyclerView2;
  @NonNull
  public final ConstraintLayout rlSwitch;
  @NonNull
  public final TextView tvDone;
  @NonNull
  public final TextView tvMajorSort;
  @NonNull
  public final TextView tvPassRate;
  @NonNull
  public final TextView tvPlayerCount;
  @NonNull
  public final TextView tvReset;
  @NonNull
  public final TextView tvTypeSort;
  @NonNull
  public final View vDivider;
  @NonNull
  public final ImageView viewMask;

  public WidgetSearchU5MapFilterBoxLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llDone, RelativeLayout llReset,
      RecyclerView recyclerView, RecyclerView recyclerView2, ConstraintLayout rlSwitch,
      TextView tvDone, TextView tvMajorSort, TextView tvPassRate, TextView tvPlayerCount,
      TextView tvReset, TextView tvTypeSort, View vDivider, ImageView viewMask) {
    // _localFieldCount, the number of observed fields, goes straight to ViewDataBinding; the views
    // are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDone = llDone;
    this.llReset = llReset;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.rlSwitch = rlSwitch;
    this.tvDone = tvDone;
    this.tvMajorSort = tvMajorSort;
    this.tvPassRate = tvPassRate;
    this.tvPlayerCount = tvPlayerCount;
    this.tvReset = tvReset;
    this.tvTypeSort = tvTypeSort;
    this.vDivider = vDivider;
    this.viewMask = viewMask;
  }

  @NonNull
  public static WidgetSearchU5MapFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array while the type array still
    // declares Boolean.TYPE; the target is null because the method is static.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31938, new Class[]{ LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetSearchU5MapFilterBoxLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapFilterBoxLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSearchU5MapFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31939, new Class[]{ LayoutInflater.class}, WidgetSearchU5MapFilterBoxLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapFilterBoxLayoutBinding) proxyResult.result;
    }
    // The two-argument overload inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetSearchU5MapFilterBoxLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31940, new Class[]{ View.class}, WidgetSearchU5MapFilterBoxLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetSearchU5MapFilterBoxLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSearchU5MapFilterBoxLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, identified by its layout id, instead of
    // inflating a new one.
    return (WidgetSearchU5MapFilterBoxLayoutBinding)bind(component, view, R.layout.widget_search_u5_map_filter_box_layout);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchU5MapFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching only when attachToRoot is true,
    // and builds the binding for it.
    return (WidgetSearchU5MapFilterBoxLayoutBinding)inflateInternal(inflater, R.layout.widget_search_u5_map_filter_box_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetSearchU5MapFilterBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (WidgetSearchU5MapFilterBoxLayoutBinding)inflateInternal(inflater, R.layout.widget_search_u5_map_filter_box_layout, null, false, component);
  }
}
