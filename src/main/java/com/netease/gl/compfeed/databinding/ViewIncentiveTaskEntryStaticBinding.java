/*
 * Gives typed access to six views of the view_incentive_task_entry_static layout: three images and
 * three RelativeLayouts. It also offers factories that inflate the layout or wrap an inflated
 * root. Callers normally use the non-deprecated inflate and bind methods. Each of these lets an
 * installed Robust patch answer first, then falls back to an overload carrying DataBindingUtil's
 * default component. That overload passes R.layout.view_incentive_task_entry_static to
 * inflateInternal or bind. The Impl subclass supplies the view references once, through the
 * constructor.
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

public abstract class ViewIncentiveTaskEntryStaticBinding extends ViewDataBinding {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView bgTaskCenterEntryCircling;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTaskCenterEntryCircling;

  @NonNull
  public final RelativeLayout rlClosed;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlExpand;

  /**
   * Arguments are assigned one-to-one to the final fields. The Impl chooses which mapped slot
   * feeds each one, for example ivClose from slot 2.
   */
  public ViewIncentiveTaskEntryStaticBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgTaskCenterEntryCircling, ImageView ivClose,
      ImageView ivTaskCenterEntryCircling, RelativeLayout rlClosed, RelativeLayout rlEntry,
      RelativeLayout rlExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTaskCenterEntryCircling = bgTaskCenterEntryCircling;
    this.ivClose = ivClose;
    this.ivTaskCenterEntryCircling = ivTaskCenterEntryCircling;
    this.rlClosed = rlClosed;
    this.rlEntry = rlEntry;
    this.rlExpand = rlExpand;
  }

  @NonNull
  public static ViewIncentiveTaskEntryStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte is 1 for true and 0 for false. This boxing only serves the Object[] handed to the
    // patch dispatcher.
    Byte attachToRoot2 = new Byte(attachToRoot?(byte)1:(byte)0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,attachToRoot2},null,ViewIncentiveTaskEntryStaticBinding.changeQuickRedirect,true,31637,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class},ViewIncentiveTaskEntryStaticBinding.class);
    // A patched result is returned only when the patch claims the call. Otherwise the normal
    // inflation below runs.
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticBinding)result.result);
    }
    // The default component may be null, and the deprecated overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIncentiveTaskEntryStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same patch-first check, keyed by its own fixed method number.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,ViewIncentiveTaskEntryStaticBinding.changeQuickRedirect,true,31638,new Class[]{LayoutInflater.class},ViewIncentiveTaskEntryStaticBinding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticBinding)result.result);
    }
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build LayoutParams for the inflated view.
    return ViewDataBinding.<ViewIncentiveTaskEntryStaticBinding>inflateInternal(inflater, R.layout.view_incentive_task_entry_static, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and lacks parent
    // LayoutParams.
    return ViewDataBinding.<ViewIncentiveTaskEntryStaticBinding>inflateInternal(inflater, R.layout.view_incentive_task_entry_static, null, false, component);
  }

  public static ViewIncentiveTaskEntryStaticBinding bind(@NonNull View view) {
    // If a patch handles bind, its binding is returned without checking the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,ViewIncentiveTaskEntryStaticBinding.changeQuickRedirect,true,31639,new Class[]{View.class},ViewIncentiveTaskEntryStaticBinding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryStaticBinding)result.result);
    }
    // Falls back to the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIncentiveTaskEntryStaticBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind expects the view to be the root of this layout. The cast relies on that match.
    return (ViewIncentiveTaskEntryStaticBinding)bind(component, view, R.layout.view_incentive_task_entry_static);
  }
}
