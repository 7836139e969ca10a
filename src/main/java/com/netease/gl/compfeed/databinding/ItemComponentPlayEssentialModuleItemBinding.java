/*
 * Gives typed access to the views of the item_component_play_essential_module_item layout: an icon
 * ImageView and a name TextView. Instances come from the four inflate overloads or from the two
 * bind overloads. Each overload without a component fills in DataBindingUtil's default component
 * and delegates to its counterpart that takes one, which passes this layout's id to
 * ViewDataBinding. The Impl subclass locates the two views in the inflated tree and passes them to
 * this class's constructor.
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

public abstract class ItemComponentPlayEssentialModuleItemBinding extends ViewDataBinding {
  /**
   * Hook shared by the three PatchProxy checks in this class. A call whose result is marked
   * isSupported returns that result in place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * The ImageView comes before the TextView here, so a subclass must pass its slots in that order.
   */
  public ItemComponentPlayEssentialModuleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29874, new Class[]{LayoutInflater.class}, ItemComponentPlayEssentialModuleItemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemBinding) proxyResult.result;
    }
    // With no parent given, the layout is inflated standalone and left unattached. The caller adds
    // the root to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComponentPlayEssentialModuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29873, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemComponentPlayEssentialModuleItemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root may be null. In that case the view is not attached, whatever attachToRoot says.
    return ViewDataBinding.<ItemComponentPlayEssentialModuleItemBinding>inflateInternal(inflater, R.layout.item_component_play_essential_module_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemComponentPlayEssentialModuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemComponentPlayEssentialModuleItemBinding>inflateInternal(inflater, R.layout.item_component_play_essential_module_item, null, false, component);
  }

  public static ItemComponentPlayEssentialModuleItemBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29875, new Class[]{View.class}, ItemComponentPlayEssentialModuleItemBinding.class);
    if (proxyResult.isSupported) {
      return (ItemComponentPlayEssentialModuleItemBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentPlayEssentialModuleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id, which only holds if view was inflated from this
    // layout.
    return (ItemComponentPlayEssentialModuleItemBinding)bind(component, view, R.layout.item_component_play_essential_module_item);
  }
}
