/*
 * Holds typed references to the two views of R.layout.layout_task_reward_progress_tip, a
 * FrameLayout and a TextView. Each static bind or inflate entry point without a component argument
 * first asks the PatchProxy hook. When the hook reports isSupported, its result is returned
 * unchanged. Otherwise the call adds DataBindingUtil's default component and forwards to an
 * overload that binds or inflates through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutTaskRewardProgressTipBinding extends ViewDataBinding {
  /**
   * Hook object passed to every PatchProxy.proxy call in this class; nothing in this class assigns
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout shadowLayout;

  @NonNull
  public final TextView tvTaskTips;

  /**
   * Subclasses pass views already found in the inflated tree. _localFieldCount goes to
   * ViewDataBinding, which sizes its observed-field slots from it.
   */
  public LayoutTaskRewardProgressTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout shadowLayout, TextView tvTaskTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.tvTaskTips = tvTaskTips;
  }

  public static LayoutTaskRewardProgressTipBinding bind(@NonNull View view) {
    // If the hook reports isSupported, its result replaces the normal bind and the cast assumes it
    // is this binding type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31242, new Class[]{View.class}, LayoutTaskRewardProgressTipBinding.class);
    if (result.isSupported) {
        return (LayoutTaskRewardProgressTipBinding)result.result;
    }
  // getDefaultComponent may return null when no default component was set, and that null is passed
  // on unchanged.
  return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskRewardProgressTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // No inflation happens here: ViewDataBinding.bind looks up the binding for this layout id and
    // wraps the existing view tree.
    return (LayoutTaskRewardProgressTipBinding)bind(component, view, R.layout.layout_task_reward_progress_tip);
  }

  @NonNull
  public static LayoutTaskRewardProgressTipBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31241, new Class[]{LayoutInflater.class}, LayoutTaskRewardProgressTipBinding.class);
    if (result.isSupported) {
        return (LayoutTaskRewardProgressTipBinding)result.result;
    }
  // Equivalent to inflating with no parent and attachToRoot false, because the component overload
  // below fixes those values.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTaskRewardProgressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot reaches the hook boxed as a Byte holding 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31240, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutTaskRewardProgressTipBinding.class);
    if (result.isSupported) {
        return (LayoutTaskRewardProgressTipBinding)result.result;
    }
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTaskRewardProgressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding for the new tree.
    return (LayoutTaskRewardProgressTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_task_reward_progress_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTaskRewardProgressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, so the caller must add getRoot() to a parent itself.
    return (LayoutTaskRewardProgressTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_task_reward_progress_tip, null, false, component);
  }
}
