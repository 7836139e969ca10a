/*
 * Gives typed access to the three views of the dialog_win_reward_record layout: a close ImageView,
 * a RecyclerView and a title TextView. Each static inflate and bind entry point first offers the
 * call to PatchProxy with this class's changeQuickRedirect, and falls through to the data-binding
 * path only when the returned result is not supported. The short overloads add DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads hand the layout id
 * to ViewDataBinding.inflateInternal or bind.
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

public abstract class DialogWinRewardRecordBinding extends ViewDataBinding {
  /**
   * Static redirect passed to every PatchProxy.proxy call in this class, so one value is shared by
   * all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the views they looked up; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public DialogWinRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWinRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogWinRewardRecordBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class};
    // The true flag and null receiver mark a static call. If the proxy reports the call as
    // supported, its result is returned as is and nothing is inflated.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater},null , changeQuickRedirect, true, 28512, paramTypes, DialogWinRewardRecordBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWinRewardRecordBinding) proxyResult.result;
    } else  {
      // Falls back to the two-argument overload, which passes a null parent and attachToRoot
      // false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  }

  @NonNull
  public static DialogWinRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array given to the proxy.
    Byte attachToRoot2 = new Byte(attachToRoot ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = DialogWinRewardRecordBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot2},null , changeQuickRedirect, true, 28511, paramTypes, DialogWinRewardRecordBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWinRewardRecordBinding) proxyResult.result;
    } else  {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  @NonNull
  public static DialogWinRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_win_reward_record and returns the binding for the inflated root.
    return ViewDataBinding.<DialogWinRewardRecordBinding>inflateInternal(inflater, R.layout.dialog_win_reward_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWinRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWinRewardRecordBinding>inflateInternal(inflater, R.layout.dialog_win_reward_record, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static DialogWinRewardRecordBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogWinRewardRecordBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view},null , changeQuickRedirect, true, 28513, paramTypes, DialogWinRewardRecordBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWinRewardRecordBinding) proxyResult.result;
    } else  {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  public static DialogWinRewardRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the base class builds the binding for exactly this layout.
    return (DialogWinRewardRecordBinding)bind(component, view, R.layout.dialog_win_reward_record);
  }
}
