/*
 * Gives typed access to seven views of the view_incentive_task_entry_static_v2 layout: four images
 * and three RelativeLayouts. It also offers static factories to inflate that layout or bind an
 * inflated root. The constructor stores each view once, and a subclass supplies the references.
 * The three non-deprecated factories give a Robust patch the first chance to answer. Otherwise
 * they forward to deprecated overloads that add the default binding component and the layout
 * resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewIncentiveTaskEntryStaticV2Binding extends ViewDataBinding {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTaskCenterEntryNormal;

  @NonNull
  public final RelativeLayout rlClosed;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlExpand;

  /**
   * Each view argument is stored as given. A subclass that reorders them would attach the wrong
   * views to fields of the same type, such as ivClose and ivClosed.
   */
  public ViewIncentiveTaskEntryStaticV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivClosed, ImageView ivIcon,
      ImageView ivTaskCenterEntryNormal, RelativeLayout rlClosed, RelativeLayout rlEntry,
      RelativeLayout rlExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivClosed = ivClosed;
    this.ivIcon = ivIcon;
    this.ivTaskCenterEntryNormal = ivTaskCenterEntryNormal;
    this.rlClosed = rlClosed;
    this.rlEntry = rlEntry;
    this.rlExpand = rlExpand;
  }

  @NonNull
  public static ViewIncentiveTaskEntryStaticV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is converted to Byte 1 or 0 because the dispatcher's argument list is an
    // Object[].
    Byte attachToRoot2 = new Byte(attachToRoot?(byte)1:(byte)0);
    // The Class[] still lists boolean.class, so the signature the patch sees keeps the primitive
    // type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,attachToRoot2},null,ViewIncentiveTaskEntryStaticV2Binding.changeQuickRedirect,true,31641,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class},ViewIncentiveTaskEntryStaticV2Binding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticV2Binding)result.result);
    }
    // The default component is null unless one was set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIncentiveTaskEntryStaticV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same patch check, with its own fixed method number.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,ViewIncentiveTaskEntryStaticV2Binding.changeQuickRedirect,true,31642,new Class[]{LayoutInflater.class},ViewIncentiveTaskEntryStaticV2Binding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticV2Binding)result.result);
    }
    // Delegates to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryStaticV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated, and when attachToRoot is true it is added to root. The binding of
    // its root is returned.
    return ViewDataBinding.<ViewIncentiveTaskEntryStaticV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_static_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryStaticV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller must add the returned root to a container and gets no
    // parent LayoutParams from inflation.
    return ViewDataBinding.<ViewIncentiveTaskEntryStaticV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_static_v2, null, false, component);
  }

  public static ViewIncentiveTaskEntryStaticV2Binding bind(@NonNull View view) {
    // A patch may return any binding here, and the view is then not checked.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,ViewIncentiveTaskEntryStaticV2Binding.changeQuickRedirect,true,31643,new Class[]{View.class},ViewIncentiveTaskEntryStaticV2Binding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticV2Binding)result.result);
    }
    // Falls back to bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIncentiveTaskEntryStaticV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding attached to this view. The cast assumes the view is the
    // root of view_incentive_task_entry_static_v2.
    return (ViewIncentiveTaskEntryStaticV2Binding)bind(component, view, R.layout.view_incentive_task_entry_static_v2);
  }
}
