/*
 * Declares the view references of the item_score_notify_excellent layout and the static ways to
 * obtain a binding for it, either by inflating the layout or by wrapping a view that already holds
 * it. The three overloads without a component argument first offer the call to PatchProxy with
 * this class's changeQuickRedirect. Only when PatchProxy does not report it as supported do they
 * fall through to the deprecated overloads, using the default component from DataBindingUtil.
 * Those overloads hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and cast the result to this type.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemScoreNotifyExcellentBinding extends ViewDataBinding {
  /**
   * Redirect slot read by the three non-deprecated entry points; PatchProxy consults it before the
   * default path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivScore;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  /**
   * Takes views already resolved by the subclass; the fields are final, so each keeps pointing at
   * the same view for the binding's lifetime.
   */
  public ItemScoreNotifyExcellentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, RoundedImageView ivScore, TextView tvComment, TextView tvTime,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivScore = ivScore;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemScoreNotifyExcellentBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyExcellentBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78217, clsArr, ItemScoreNotifyExcellentBinding.class);
    // Falls back to inflating with no parent and no attachment, using the default component.
    return proxy.isSupported ? (ItemScoreNotifyExcellentBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreNotifyExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyExcellentBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean travels as a Byte of 1 or 0 in the argument array, while the type list declares
    // Boolean.TYPE.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78216, clsArr, ItemScoreNotifyExcellentBinding.class);
    return proxy.isSupported ? (ItemScoreNotifyExcellentBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemScoreNotifyExcellentBinding>inflateInternal(inflater, R.layout.item_score_notify_excellent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScoreNotifyExcellentBinding>inflateInternal(inflater, R.layout.item_score_notify_excellent, null, false, component);
  }

  public static ItemScoreNotifyExcellentBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyExcellentBinding.changeQuickRedirect;
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78218, clsArr, ItemScoreNotifyExcellentBinding.class);
    return proxy.isSupported ? (ItemScoreNotifyExcellentBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreNotifyExcellentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScoreNotifyExcellentBinding)bind(component, view, R.layout.item_score_notify_excellent);
  }
}
