/*
 * Holds typed references to the eight views of the item_sync_created_work layout and offers the
 * static bind and inflate entry points that produce such a binding. Each entry point that takes no
 * component first calls PatchProxy.proxy with the static changeQuickRedirect, and returns the
 * proxy's result when it is supported. Otherwise it passes DataBindingUtil's default component to
 * a deprecated overload. Those overloads pass the layout id to ViewDataBinding's bind or
 * inflateInternal and cast the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * DataBinding Class of layout/item_sync_created_work.xml.
 *
 */
public abstract class ItemSyncCreatedWorkBinding extends ViewDataBinding {

  /**
   * The view fields are final and set once by the constructor, so a binding always refers to the
   * views of the one layout instance it was created for.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final FakeBoldFontTextView tvAction;

  @NonNull
  public final FakeBoldFontTextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  /**
   * The views are stored in this parameter order, not in layout order, so a subclass must pass its
   * mapped views in exactly this sequence; _localFieldCount goes straight to ViewDataBinding.
   */
  public ItemSyncCreatedWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, ImageView ivTask, FakeBoldFontTextView tvAction,
      FakeBoldFontTextView tvName, TextView tvStatus, TextView tvTask, TextView tvTime,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivTask = ivTask;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTask = tvTask;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  public static ItemSyncCreatedWorkBinding bind(@NonNull View view) {
    // The proxy gets the argument array, null as receiver (matching a static method), the true
    // flag, and the parameter and return types; a supported result replaces the rest of the
    // method.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30922, new Class[]{View.class}, ItemSyncCreatedWorkBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSyncCreatedWorkBinding) proxyResult.result;
    }

    // Both the proxied and the plain path of bind end in the same component overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSyncCreatedWorkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives this layout's id, and the cast relies on the returned binding
    // belonging to item_sync_created_work.
    return (ItemSyncCreatedWorkBinding) bind(component, view, R.layout.item_sync_created_work);
  }

  @NonNull
  public static ItemSyncCreatedWorkBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30921, new Class[]{LayoutInflater.class}, ItemSyncCreatedWorkBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSyncCreatedWorkBinding) proxyResult.result;
    }

    // The component overload below passes a null root and false, so the view comes back without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSyncCreatedWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For the proxy the boolean is boxed as a Byte, 1 for true and 0 for false, while the declared
    // parameter type stays Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30920, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSyncCreatedWorkBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSyncCreatedWorkBinding) proxyResult.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSyncCreatedWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return (ItemSyncCreatedWorkBinding)inflateInternal(inflater, R.layout.item_sync_created_work, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSyncCreatedWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSyncCreatedWorkBinding)inflateInternal(inflater, R.layout.item_sync_created_work, null, false, component);
  }

  /**
   * This static hook is shared by every proxied method in this class; each of those methods runs
   * its own body whenever the proxy result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
