/*
 * Declares the view fields of the sleep-progress dialog layout and the static factories that
 * produce a binding for R.layout.dialog_task_sleep_progress. The calls chain in one direction: the
 * overloads without a component add DataBindingUtil's default component and call the deprecated
 * overloads. Those either inflate through ViewDataBinding.inflateInternal or, for an existing
 * view, call ViewDataBinding's bind and cast the result. Each undeprecated entry point first gives
 * PatchProxy a chance to supply the result, and runs the default chain only when the patch does
 * not report support.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogTaskSleepProgressBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivTopBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTips;

  /**
   * The five views arrive in the same order as the fields, alphabetical by name. The implementing
   * class reorders its slots to match, so recyclerView, for example, is taken from slot 3.
   */
  public DialogTaskSleepProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RoundedImageView ivTopBg, RecyclerView recyclerView,
      TextView tvAction, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogTaskSleepProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch handles this call, its returned binding is used as-is, and no default component
    // is looked up.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28476, new Class[]{LayoutInflater.class}, DialogTaskSleepProgressBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepProgressBinding) patchProxyResult.result;
    }
    // Reaches the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTaskSleepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed as Byte 1 or 0 so it can travel in the Object argument array. Its
    // declared type is still given as boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 28475, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, DialogTaskSleepProgressBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepProgressBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskSleepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent supplies layout params. With attachToRoot true, the inflated tree is also
    // added to that parent.
    return ViewDataBinding.<DialogTaskSleepProgressBinding>inflateInternal(inflater, R.layout.dialog_task_sleep_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTaskSleepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskSleepProgressBinding>inflateInternal(inflater, R.layout.dialog_task_sleep_progress, null, false, component);
  }

  public static DialogTaskSleepProgressBinding bind(@NonNull View view) {
    // As with the inflate entry points, a supporting patch takes over, and its result is cast
    // without further checks.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28477, new Class[]{View.class}, DialogTaskSleepProgressBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogTaskSleepProgressBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskSleepProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to produce for the view. The cast relies on the
    // view coming from this layout.
    return (DialogTaskSleepProgressBinding)bind(component, view, R.layout.dialog_task_sleep_progress);
  }
}
