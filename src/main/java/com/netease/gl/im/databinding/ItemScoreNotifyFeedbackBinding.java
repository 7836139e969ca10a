/*
 * Declares the five view references of the item_score_notify_feedback layout, along with factory
 * methods that inflate that layout or bind an existing view to it. Each overload lacking a
 * component parameter passes its arguments to PatchProxy first and returns the proxied result when
 * supported. Otherwise it calls the deprecated overload with DataBindingUtil's default component.
 * That overload supplies R.layout.item_score_notify_feedback to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the binding it gets back.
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

public abstract class ItemScoreNotifyFeedbackBinding extends ViewDataBinding {
  /**
   * Consulted by PatchProxy in inflate(inflater), inflate(inflater, root, attachToRoot) and
   * bind(view); the deprecated overloads never read it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  /**
   * Unlike the other item bindings, the text in the middle is tvContent; the subclass supplies all
   * five views already cast.
   */
  public ItemScoreNotifyFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, RoundedImageView ivScore, TextView tvContent,
      TextView tvTime, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivScore = ivScore;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemScoreNotifyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyFeedbackBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78221, clsArr, ItemScoreNotifyFeedbackBinding.class);
    // Without a patch, this inflates detached, with a null parent and attachToRoot false.
    return proxy.isSupported ? (ItemScoreNotifyFeedbackBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreNotifyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyFeedbackBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is boxed as a Byte of 1 or 0, while clsArr lists Boolean.TYPE for that
    // position.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78220, clsArr, ItemScoreNotifyFeedbackBinding.class);
    return proxy.isSupported ? (ItemScoreNotifyFeedbackBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreNotifyFeedbackBinding>inflateInternal(inflater, R.layout.item_score_notify_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ItemScoreNotifyFeedbackBinding>inflateInternal(inflater, R.layout.item_score_notify_feedback, null, false, component);
  }

  public static ItemScoreNotifyFeedbackBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyFeedbackBinding.changeQuickRedirect;
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78222, clsArr, ItemScoreNotifyFeedbackBinding.class);
    // Without a patch, the view is handed on with the default component.
    return proxy.isSupported ? (ItemScoreNotifyFeedbackBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreNotifyFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScoreNotifyFeedbackBinding)bind(component, view, R.layout.item_score_notify_feedback);
  }
}
