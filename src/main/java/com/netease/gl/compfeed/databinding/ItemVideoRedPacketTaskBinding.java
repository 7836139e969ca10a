/*
 * Abstract data binding for the item_video_red_packet_task layout that holds seven child views as
 * final fields, each set once by the constructor. Each public bind or inflate entry first passes
 * its arguments to PatchProxy.proxy and returns the proxy's result when the proxy reports the call
 * as supported. Otherwise it calls a deprecated overload with DataBindingUtil's default component.
 * Those overloads hand the layout id to ViewDataBinding's bind or inflateInternal, and
 * ItemVideoRedPacketTaskBindingImpl pulls the views out of the tree and passes them to this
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemVideoRedPacketTaskBinding extends ViewDataBinding {
  /**
   * Read by every proxied method and handed to PatchProxy.proxy; it is public static and never
   * assigned in this class, so any value it holds is set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ImageView ivIcon;
  
  /**
   * The layout's root view, which the Impl takes from index 0 of its mapped view array.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;
  
  @NonNull
  public final TextView tvAction;
  
  @NonNull
  public final TextView tvDesc;
  
  @NonNull
  public final TextView tvProgress;
  
  @NonNull
  public final TextView tvTitle;
  
  @NonNull
  public final View vBgIcon;
  
  /**
   * The Impl passes 0 for localFieldCount because it observes no fields.
   */
  public ItemVideoRedPacketTaskBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, ConstraintLayout layoutContainer, TextView tvAction, TextView tvDesc, TextView tvProgress, TextView tvTitle, View vBgIcon) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutContainer = layoutContainer;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vBgIcon = vBgIcon;
  }
  
  public static ItemVideoRedPacketTaskBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoRedPacketTaskBinding.changeQuickRedirect;
    // When the proxy reports support, its result is cast and returned, and the default-component
    // path below is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31022, new Class[] { View.class }, ItemVideoRedPacketTaskBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoRedPacketTaskBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ItemVideoRedPacketTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view tree that already exists instead of inflating one; the cast assumes the view
    // came from this layout.
    return (ItemVideoRedPacketTaskBinding)bind(bindingComponent, view, R.layout.item_video_red_packet_task);
  }
  
  @NonNull
  public static ItemVideoRedPacketTaskBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoRedPacketTaskBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31021, new Class[] { LayoutInflater.class }, ItemVideoRedPacketTaskBinding.class);
    // Same proxy check as bind; the fallback inflates with no parent through the two-argument
    // overload.
    return patchProxyResult.isSupported ? (ItemVideoRedPacketTaskBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ItemVideoRedPacketTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 for the argument array, while the class array
    // lists boolean.class for that slot.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemVideoRedPacketTaskBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 31020, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, ItemVideoRedPacketTaskBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoRedPacketTaskBinding) patchProxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoRedPacketTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With a parent and attachToParent false, the parent only supplies layout params; with true,
    // the new root is also added to it.
    return (ItemVideoRedPacketTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_red_packet_task, parent, attachToParent, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoRedPacketTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false give a root that is not attached and gets no layout params from a
    // container.
    return (ItemVideoRedPacketTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_red_packet_task, null, false, bindingComponent);
  }
}
