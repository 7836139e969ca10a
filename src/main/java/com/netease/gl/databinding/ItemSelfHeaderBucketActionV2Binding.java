/*
 * Gives typed access to the four id-carrying views of the item_self_header_bucket_action_v2 layout
 * and builds bindings by inflating it or by binding an existing view. The constructor stores the
 * views handed in by the generated Impl subclass. Each short inflate or bind overload asks
 * PatchProxy first and, when no redirect handles the call, forwards DataBindingUtil's default
 * component to the matching overload that takes a component, which passes the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemSelfHeaderBucketActionV2Binding extends ViewDataBinding {

  /**
   * Hook for the PatchProxy.proxy calls below; only a result marked supported overrides the normal
   * path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Final references fixed by the constructor to views inside the inflated tree.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView redDot;

  /**
   * The Impl subclass passes 0 local fields and the views in the order icon, iconRight, name,
   * redDot.
   */
  public ItemSelfHeaderBucketActionV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView iconRight, TextView name, ImageView redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconRight = iconRight;
    this.name = name;
    this.redDot = redDot;
  }

  @NonNull
  public static ItemSelfHeaderBucketActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is cast and returned, and no inflation happens.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72711, new Class[]{LayoutInflater.class}, ItemSelfHeaderBucketActionV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionV2Binding) proxyResult.result;
    }
    // Delegates with no parent and no attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelfHeaderBucketActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 for true and 0 for false, since the argument array holds
    // objects only.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72710, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSelfHeaderBucketActionV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionV2Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelfHeaderBucketActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the v2 layout, under root when given, and returns the binding made
    // for it; the cast relies on that layout yielding this subtype.
    return (ItemSelfHeaderBucketActionV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_header_bucket_action_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelfHeaderBucketActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to root null and attachToRoot false, so the returned root has no parent.
    return (ItemSelfHeaderBucketActionV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_header_bucket_action_v2, null, false, component);
  }

  public static ItemSelfHeaderBucketActionV2Binding bind(@NonNull View view) {
    // The view must be the root of the v2 layout for the resolved binding to be this type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72712, new Class[]{View.class}, ItemSelfHeaderBucketActionV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfHeaderBucketActionV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class from the layout id and builds it over the
    // view.
    return (ItemSelfHeaderBucketActionV2Binding)ViewDataBinding.bind(component, view, R.layout.item_self_header_bucket_action_v2);
  }
}
