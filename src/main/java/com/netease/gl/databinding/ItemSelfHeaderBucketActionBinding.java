/*
 * Gives typed access to the four id-carrying views of the item_self_header_bucket_action layout
 * and offers static factories that either inflate that layout or bind an already inflated view.
 * The view fields are filled once by the constructor, which the generated Impl subclass calls
 * after mapping the view tree. The short inflate and bind overloads first ask PatchProxy whether a
 * redirect handles the call; if not, they pass DataBindingUtil's default component to the
 * overloads that take a component. Those overloads hand the layout id to ViewDataBinding, which
 * creates the concrete binding.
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

public abstract class ItemSelfHeaderBucketActionBinding extends ViewDataBinding {

  /**
   * Static hook passed to each PatchProxy.proxy call in this class; the normal path runs whenever
   * the returned result is not marked as supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Final view references, assigned once in the constructor, so they stay bound to the same
   * inflated tree for the binding's life.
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
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0 and supplies the
   * views in the order icon, iconRight, name, redDot.
   */
  public ItemSelfHeaderBucketActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView icon, ImageView iconRight, TextView name, ImageView redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconRight = iconRight;
    this.name = name;
    this.redDot = redDot;
  }

  @NonNull
  public static ItemSelfHeaderBucketActionBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and Class array describe this overload's signature to PatchProxy; a
    // supported result is cast and returned in place of inflating.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72707, new Class[]{LayoutInflater.class}, ItemSelfHeaderBucketActionBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionBinding) proxyResult.result;
    }
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelfHeaderBucketActionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array holds
    // objects only.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72706, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSelfHeaderBucketActionBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelfHeaderBucketActionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, under root when one is given, and returns the binding
    // created for it; the cast relies on that layout producing this class's subtype.
    return (ItemSelfHeaderBucketActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_header_bucket_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelfHeaderBucketActionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned root
    // view has no parent.
    return (ItemSelfHeaderBucketActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_self_header_bucket_action, null, false, component);
  }

  public static ItemSelfHeaderBucketActionBinding bind(@NonNull View view) {
    // The view must be the root of this layout, or the binding resolved for it will not be this
    // type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72708, new Class[]{View.class}, ItemSelfHeaderBucketActionBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSelfHeaderBucketActionBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfHeaderBucketActionBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for the layout id and builds it over the
    // given view.
    return (ItemSelfHeaderBucketActionBinding)ViewDataBinding.bind(component, view, R.layout.item_self_header_bucket_action);
  }
}
