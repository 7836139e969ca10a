/*
 * Exposes typed references to six views of the item_find_god layout: ivFindGod, ivGodFirst,
 * ivGodSecond, ivGodThird, tvChatGroup and tvGodCount. It also offers static ways to inflate the
 * layout or wrap an existing view. The non-deprecated entry points ask PatchProxy.proxy first,
 * passing the shared changeQuickRedirect. A result with isSupported set is cast and returned.
 * Otherwise they fall back to the deprecated overloads with DataBindingUtil's default component.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * item_find_god layout id.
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
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemFindGodBinding extends ViewDataBinding {
  /**
   * Copied into a local by every proxied static method and handed to PatchProxy.proxy unchanged.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivFindGod;

  /**
   * ivGodFirst and ivGodThird are typed HeadImageView, while ivGodSecond is a plain ImageView.
   */
  @NonNull
  public final HeadImageView ivGodFirst;

  @NonNull
  public final ImageView ivGodSecond;

  @NonNull
  public final HeadImageView ivGodThird;

  @NonNull
  public final TextView tvChatGroup;

  /**
   * Typed as a plain View despite its name, so callers get no TextView methods without a cast.
   */
  @NonNull
  public final View tvGodCount;

  /**
   * The six views must arrive in this parameter order; ivGodFirst and ivGodThird share a type, so
   * swapping them would still compile.
   */
  public ItemFindGodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFindGod, HeadImageView ivGodFirst, ImageView ivGodSecond,
      HeadImageView ivGodThird, TextView tvChatGroup, View tvGodCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFindGod = ivFindGod;
    this.ivGodFirst = ivGodFirst;
    this.ivGodSecond = ivGodSecond;
    this.ivGodThird = ivGodThird;
    this.tvChatGroup = tvChatGroup;
    this.tvGodCount = tvGodCount;
  }

  @NonNull
  public static ItemFindGodBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72635, paramTypes, ItemFindGodBinding.class);
    return result.isSupported ? (ItemFindGodBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFindGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxed as a Byte, 1 for true and 0 for false, for the Object[] argument array, while
    // paramTypes keeps Boolean.TYPE.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 72634, paramTypes, ItemFindGodBinding.class);
    // Only the default component is added; the root and the attach choice pass through as given.
    return result.isSupported ? (ItemFindGodBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The one place the parented inflate path supplies the layout id.
    return ViewDataBinding.<ItemFindGodBinding>inflateInternal(inflater, R.layout.item_find_god, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFindGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ItemFindGodBinding>inflateInternal(inflater, R.layout.item_find_god, null, false, component);
  }

  /**
   * Binds an already inflated item_find_god view tree rather than inflating a new one.
   */
  public static ItemFindGodBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72636, paramTypes, ItemFindGodBinding.class);
    return result.isSupported ? (ItemFindGodBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindGodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returned the binding built for item_find_god.
    return (ItemFindGodBinding)bind(component, view, R.layout.item_find_god);
  }
}
