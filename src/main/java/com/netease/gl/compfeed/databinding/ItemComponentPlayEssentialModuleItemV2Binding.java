/*
 * Gives typed access to the icon ImageView and name TextView of the
 * item_component_play_essential_module_item_v2 layout. Four inflate overloads and two bind
 * overloads produce instances. Those lacking a component argument supply DataBindingUtil's default
 * component and forward to the versions that take one, which pass the v2 layout id to
 * ViewDataBinding. The Impl subclass finds the views in the inflated tree and hands them to the
 * constructor.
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

public abstract class ItemComponentPlayEssentialModuleItemV2Binding extends ViewDataBinding {
  /**
   * Checked by the PatchProxy calls in inflate and bind. An isSupported result is cast and
   * returned without running the rest of the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Fields are assigned once here and are final, so a binding always points at the views it was
   * built with.
   */
  public ItemComponentPlayEssentialModuleItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29878, new Class[]{LayoutInflater.class}, ItemComponentPlayEssentialModuleItemV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemV2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29877, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentPlayEssentialModuleItemV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemV2Binding) proxyResult.result;
    }
    // Only this overload, the one-argument inflate and the one-argument bind run the PatchProxy
    // check. The component-taking overloads go straight to ViewDataBinding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses the v2 layout id, so the returned binding holds that layout's views rather than those
    // of the first item layout.
    return ViewDataBinding.<ItemComponentPlayEssentialModuleItemV2Binding>inflateInternal(inflater, R.layout.item_component_play_essential_module_item_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemComponentPlayEssentialModuleItemV2Binding>inflateInternal(inflater, R.layout.item_component_play_essential_module_item_v2, null, false, component);
  }

  public static ItemComponentPlayEssentialModuleItemV2Binding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29879, new Class[]{View.class}, ItemComponentPlayEssentialModuleItemV2Binding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentPlayEssentialModuleItemV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from the v2 layout, matching the id passed here.
    return (ItemComponentPlayEssentialModuleItemV2Binding)bind(component, view, R.layout.item_component_play_essential_module_item_v2);
  }
}
