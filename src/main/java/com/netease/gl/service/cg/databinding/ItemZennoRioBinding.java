/*
 * Declares the view holder for the item_cloud_game layout: a root LinearLayout, a RoundedImageView
 * and a TextView, exposed as final fields. Creation always goes through ViewDataBinding, which
 * builds the concrete subclass and passes the views it found into this constructor. The overloads
 * without a component first give PatchProxy the chance to supply a result, then fall through to
 * the component overloads with DataBindingUtil's default component.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.cg.R;

public abstract class ItemZennoRioBinding extends ViewDataBinding {
  /**
   * Shared static hook read by every PatchProxy call in this class; a patch that reports
   * isSupported returns its own binding instead of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundedImageView rivGameIcon;

  @NonNull
  public final TextView tvGameName;

  /**
   * Views are already located by the subclass; each field is assigned exactly once here and never
   * changes.
   */
  public ItemZennoRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, RoundedImageView rivGameIcon, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.rivGameIcon = rivGameIcon;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static ItemZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
    // The lone inflater is wrapped in an Object[] with its type so a patch can match the call; the
    // receiver is null for a static method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93864, new Class[]{LayoutInflater.class}, ItemZennoRioBinding.class);
    if (result.isSupported) return (ItemZennoRioBinding) result.result;
    // Uses no parent, so the inflated item is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot crosses the proxy as a Byte of 1 or 0 because proxy takes only objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93863, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemZennoRioBinding.class);
    if (result.isSupported) return (ItemZennoRioBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource used is item_cloud_game; root gives layout params and becomes the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemZennoRioBinding>inflateInternal(inflater, R.layout.item_cloud_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the item is returned unattached.
    return ViewDataBinding.<ItemZennoRioBinding>inflateInternal(inflater, R.layout.item_cloud_game, null, false, component);
  }

  public static ItemZennoRioBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93865, new Class[]{View.class}, ItemZennoRioBinding.class);
    if (result.isSupported) return (ItemZennoRioBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZennoRioBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of item_cloud_game; ViewDataBinding reuses a binding already
    // stored on it or builds one.
    return (ItemZennoRioBinding)bind(component, view, R.layout.item_cloud_game);
  }
}
