/*
 * Exposes the three views of the item_self_page_entrance_single layout as final fields: an icon
 * image, a name text and a red-dot view. Its static factories either inflate that layout or bind a
 * view that was already inflated from it. The public inflate and bind entry points first ask
 * PatchProxy whether a replacement handles the call. Only when it does not do they fall through to
 * the overloads that take a component, passing DataBindingUtil.getDefaultComponent(). Those
 * component overloads do the real work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by this layout's id.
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

public abstract class ItemSelfPageEntranceSingleBinding extends ViewDataBinding {
  /**
   * This is the hook that each PatchProxy.proxy call in this class receives. Each call site takes
   * the patched path only when the returned result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivEntranceIcon;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final View viewEntranceRedDot;

  /**
   * Keeps the views that the subclass located, and passes _localFieldCount unchanged to
   * ViewDataBinding.
   */
  public ItemSelfPageEntranceSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEntranceIcon, TextView tvEntranceName, View viewEntranceRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEntranceIcon = ivEntranceIcon;
    this.tvEntranceName = tvEntranceName;
    this.viewEntranceRedDot = viewEntranceRedDot;
  }

  @NonNull
  public static ItemSelfPageEntranceSingleBinding inflate(@NonNull LayoutInflater inflater) {
      // If the proxy reports the call as handled, its result is cast and returned as is. Otherwise
      // inflation goes ahead with the default component and no parent view.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72719,
          new Class[]{LayoutInflater.class}, ItemSelfPageEntranceSingleBinding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceSingleBinding)result.result;
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelfPageEntranceSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
      // The boolean goes into the proxy's Object array boxed as a Byte, 1 for true and 0 for
      // false.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
          null, changeQuickRedirect, true, 72718, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          ItemSelfPageEntranceSingleBinding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceSingleBinding)result.result;
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // There is no proxy check here, so root and attachToRoot go straight to inflation. With
    // attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ItemSelfPageEntranceSingleBinding>inflateInternal(inflater, R.layout.item_self_page_entrance_single, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelfPageEntranceSingleBinding>inflateInternal(inflater, R.layout.item_self_page_entrance_single, null, false, component);
  }

  public static ItemSelfPageEntranceSingleBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72720,
          new Class[]{View.class}, ItemSelfPageEntranceSingleBinding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceSingleBinding)result.result;
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfPageEntranceSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_self_page_entrance_single, because the binding is built against
    // that layout id and then cast to this type.
    return (ItemSelfPageEntranceSingleBinding)bind(component, view, R.layout.item_self_page_entrance_single);
  }
}
