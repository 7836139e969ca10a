/*
 * Holds the avatar and delete ImageViews of the item_channel_admin_select layout and creates
 * bindings for it. Each public inflate and bind factory first calls PatchProxy.proxy through the
 * static changeQuickRedirect and returns its result when isSupported. Otherwise it adds the
 * default DataBindingComponent and delegates to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with the layout id. The subclass supplies both views
 * through the constructor, and they stay fixed because the fields are final.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelAdminSelectBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDel;

  /**
   * Keeps the two views handed in by the subclass. _localFieldCount is forwarded to
   * ViewDataBinding untouched.
   */
  public ItemChannelAdminSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDel = ivDel;
  }

  @NonNull
  public static ItemChannelAdminSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned as is. Otherwise the layout is inflated without a
    // parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 67567, new Class[]{LayoutInflater.class}, ItemChannelAdminSelectBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelAdminSelectBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the hook's argument array. Without a patch,
    // both values pass through unchanged.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 67566, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChannelAdminSelectBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelAdminSelectBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every unpatched inflate ends in inflateInternal with this layout id. The overload below and
    // the two-argument bind must name the same layout.
    return ViewDataBinding.<ItemChannelAdminSelectBinding>inflateInternal(inflater, R.layout.item_channel_admin_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelAdminSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelAdminSelectBinding>inflateInternal(inflater, R.layout.item_channel_admin_select, null, false, component);
  }

  public static ItemChannelAdminSelectBinding bind(@NonNull View view) {
    // Reuses an existing view tree from this layout instead of inflating a new one.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 67568, new Class[]{View.class}, ItemChannelAdminSelectBinding.class);
    if (proxyResult.isSupported) {
      return (ItemChannelAdminSelectBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelAdminSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_channel_admin_select.
    return (ItemChannelAdminSelectBinding)bind(component, view, R.layout.item_channel_admin_select);
  }
}
