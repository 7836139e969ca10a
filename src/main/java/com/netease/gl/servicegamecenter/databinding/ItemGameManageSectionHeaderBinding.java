/*
 * Declares the typed binding for the section-header item layout: two public view references,
 * divider and tvSectionTitle, plus static factories that inflate or bind that layout. The
 * one-argument inflate, the three-argument inflate and the one-argument bind each offer the call
 * to PatchProxy first and return its result if it is supported. Otherwise they fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload that takes an
 * explicit component. Those overloads pass the layout id to ViewDataBinding, which produces the
 * binding instance.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameManageSectionHeaderBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;
  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Called only by subclasses, which pass views already located. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  public ItemGameManageSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public static ItemGameManageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109194, new Class[]{LayoutInflater.class}, ItemGameManageSectionHeaderBinding.class);
    // Without a parent, the inflated view is returned unattached.
    return obj.isSupported ? (ItemGameManageSectionHeaderBinding)obj.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameManageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot goes into the argument array as byte 1 or 0.
    PatchProxyResult obj = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 109193, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameManageSectionHeaderBinding.class);
	return obj.isSupported ? (ItemGameManageSectionHeaderBinding)obj.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameManageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged; with attachToRoot true the inflated view
    // is added to root.
    return ViewDataBinding.<ItemGameManageSectionHeaderBinding>inflateInternal(inflater, R.layout.item_game_manage_section_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameManageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemGameManageSectionHeaderBinding>inflateInternal(inflater, R.layout.item_game_manage_section_header, null, false, component);
  }

  public static ItemGameManageSectionHeaderBinding bind(@NonNull View view) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109195, new Class[]{View.class}, ItemGameManageSectionHeaderBinding.class);
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return obj.isSupported ? (ItemGameManageSectionHeaderBinding)obj.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameManageSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the layout id passed here must be this layout's own.
    return (ItemGameManageSectionHeaderBinding)bind(component, view, R.layout.item_game_manage_section_header);
  }
}
