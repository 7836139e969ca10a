/*
 * Exposes the title TextView of the item_video_widget_header layout and creates the binding by
 * inflating that layout or by attaching to an inflated view. Public calls without a component
 * argument go through the PatchProxy hook first and return a patched result when one is supported.
 * Otherwise they add DataBindingUtil's default component and delegate to deprecated overloads
 * built on ViewDataBinding. Unlike the tab bindings, the title is a child of the root view, not
 * the root itself.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemVideoWidgetHeaderBinding extends ViewDataBinding {
  /**
   * Shared static patch hook; while null, every hooked entry point runs its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Filled from slot 1 of the mapped views, the slot that the subclass's id map assigns to
   * R.id.tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  public ItemVideoWidgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemVideoWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The static call passes a null receiver; a supported patch result is cast and returned as is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 26236, new Class[] {LayoutInflater.class}, ItemVideoWidgetHeaderBinding.class);
    if (proxyResult.isSupported) {
        return (ItemVideoWidgetHeaderBinding) proxyResult.result;
    }
    // Inflates with no parent and attachToRoot false, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean argument is boxed as a Byte 1 or 0 to fit the Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26235, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemVideoWidgetHeaderBinding.class);
    if (proxyResult.isSupported) {
        return (ItemVideoWidgetHeaderBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads skip the hook and go straight to ViewDataBinding.inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_widget_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoWidgetHeaderBinding>inflateInternal(inflater, R.layout.item_video_widget_header, null, false, component);
  }

  public static ItemVideoWidgetHeaderBinding bind(@NonNull View view) {
    // Hooked the same way as inflate, for a view that was inflated elsewhere.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 26237, new Class[] {View.class}, ItemVideoWidgetHeaderBinding.class);
    if (proxyResult.isSupported) {
        return (ItemVideoWidgetHeaderBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoWidgetHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the header layout id; the cast assumes that id maps to this class.
    return (ItemVideoWidgetHeaderBinding)bind(component, view, R.layout.item_video_widget_header);
  }
}
