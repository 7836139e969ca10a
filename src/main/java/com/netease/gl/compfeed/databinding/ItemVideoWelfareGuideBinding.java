/*
 * Abstract data binding for the item_video_welfare_guide layout, exposing one ImageView as a final
 * field set by the constructor. Each public bind or inflate entry first offers its arguments to
 * PatchProxy.proxy and returns that result when the proxy reports support. Otherwise it delegates
 * to a deprecated overload using DataBindingUtil's default component. Those overloads pass the
 * layout id to ViewDataBinding's bind or inflateInternal, and ItemVideoWelfareGuideBindingImpl
 * supplies the view to this constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemVideoWelfareGuideBinding extends ViewDataBinding {
  /**
   * Shared by the three proxied factories and handed to PatchProxy.proxy; nothing in this class
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ImageView ivWelfareBtn;
  
  /**
   * The Impl passes 0 for localFieldCount because it observes no fields.
   */
  public ItemVideoWelfareGuideBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivWelfareBtn) {
    super(bindingComponent, root, localFieldCount);
    this.ivWelfareBtn = ivWelfareBtn;
  }
  
  public static ItemVideoWelfareGuideBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWelfareGuideBinding.changeQuickRedirect;
    // When the proxy reports support, its result is cast and returned and the default-component
    // path is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31026, new Class[] { View.class }, ItemVideoWelfareGuideBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoWelfareGuideBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ItemVideoWelfareGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view tree that already exists; the cast assumes that tree was inflated from this
    // layout.
    return (ItemVideoWelfareGuideBinding)bind(bindingComponent, view, R.layout.item_video_welfare_guide);
  }
  
  @NonNull
  public static ItemVideoWelfareGuideBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWelfareGuideBinding.changeQuickRedirect;
    // Same proxy check as bind; the fallback inflates with no parent.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31025, new Class[] { LayoutInflater.class }, ItemVideoWelfareGuideBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoWelfareGuideBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ItemVideoWelfareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the class array
    // declares boolean.class.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWelfareGuideBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 31024, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, ItemVideoWelfareGuideBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoWelfareGuideBinding) patchProxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoWelfareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<ItemVideoWelfareGuideBinding>inflateInternal(inflater, R.layout.item_video_welfare_guide, parent, attachToParent, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoWelfareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attach false yields a detached root with no layout params from a
    // container.
    return ViewDataBinding.<ItemVideoWelfareGuideBinding>inflateInternal(inflater, R.layout.item_video_welfare_guide, null, false, bindingComponent);
  }
}
