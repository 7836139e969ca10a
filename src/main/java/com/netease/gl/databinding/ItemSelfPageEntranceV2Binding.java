/*
 * Exposes the seven views of the item_self_page_entrance_v2 layout as final fields. These are an
 * icon and a name (using MySelfImageView and MySelfTextView), two Space anchors, a number tip, a
 * text tip and a red-dot view. Static factories inflate the layout or bind an existing view. Every
 * public inflate or bind entry point first consults PatchProxy, and when the proxy does not handle
 * the call it passes DataBindingUtil.getDefaultComponent() on to the component overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, so
 * the two-step path always ends on the same layout resource.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.selfv2.theme.MySelfImageView;
import com.netease.gl.selfv2.theme.MySelfTextView;

public abstract class ItemSelfPageEntranceV2Binding extends ViewDataBinding {
  /**
   * This is the hook handed to each PatchProxy.proxy call below. A result whose isSupported is
   * true replaces the normal inflate or bind path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final MySelfImageView ivEntranceIcon;

  @NonNull
  public final Space spaceEntranceRedDotAnchor;

  @NonNull
  public final Space spaceEntranceRedTipAnchor;

  @NonNull
  public final MySelfTextView tvEntranceName;

  @NonNull
  public final TextView tvEntranceNumberRedTip;

  @NonNull
  public final TextView tvEntranceTextRedTip;

  @NonNull
  public final View viewEntranceRedDot;

  /**
   * The parameter order is not the layout order. The subclass passes each argument from the
   * matching bindings slot, so any new view must be added to both the parameter list and that slot
   * mapping.
   */
  public ItemSelfPageEntranceV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MySelfImageView ivEntranceIcon, Space spaceEntranceRedDotAnchor, Space spaceEntranceRedTipAnchor,
      MySelfTextView tvEntranceName, TextView tvEntranceNumberRedTip, TextView tvEntranceTextRedTip,
      View viewEntranceRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEntranceIcon = ivEntranceIcon;
    this.spaceEntranceRedDotAnchor = spaceEntranceRedDotAnchor;
    this.spaceEntranceRedTipAnchor = spaceEntranceRedTipAnchor;
    this.tvEntranceName = tvEntranceName;
    this.tvEntranceNumberRedTip = tvEntranceNumberRedTip;
    this.tvEntranceTextRedTip = tvEntranceTextRedTip;
    this.viewEntranceRedDot = viewEntranceRedDot;
  }

  @NonNull
  public static ItemSelfPageEntranceV2Binding inflate(@NonNull LayoutInflater inflater) {
      // When the proxy does not handle the call, inflation goes ahead with no parent view and the
      // default component.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72723,
          new Class[]{LayoutInflater.class}, ItemSelfPageEntranceV2Binding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceV2Binding)result.result;
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelfPageEntranceV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
      // attachToRoot travels in the proxy arguments as a boxed Byte, 1 or 0, while the Class array
      // still declares boolean.class.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
          null, changeQuickRedirect, true, 72722, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          ItemSelfPageEntranceV2Binding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceV2Binding)result.result;
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Skips the proxy check. Passing a null root with attachToRoot true still returns the binding,
    // but nothing is attached.
    return ViewDataBinding.<ItemSelfPageEntranceV2Binding>inflateInternal(inflater, R.layout.item_self_page_entrance_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelfPageEntranceV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemSelfPageEntranceV2Binding>inflateInternal(inflater, R.layout.item_self_page_entrance_v2, null, false, component);
  }

  public static ItemSelfPageEntranceV2Binding bind(@NonNull View view) {
      // A handled proxy result is cast to this type and returned in place of binding the view.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72724,
          new Class[]{View.class}, ItemSelfPageEntranceV2Binding.class);
      if (result.isSupported)
        return (ItemSelfPageEntranceV2Binding)result.result;
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfPageEntranceV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_self_page_entrance_v2, since the binding is
    // resolved against that layout id.
    return (ItemSelfPageEntranceV2Binding)bind(component, view, R.layout.item_self_page_entrance_v2);
  }
}
