/*
 * Declares six view references for the item_score_notify_publish layout, one more than the
 * feedback and excellent items because of tvPublish. Static helpers build the binding by inflating
 * the layout or by binding a view that already contains it. inflate(inflater), inflate(inflater,
 * root, attachToRoot) and bind(view) ask PatchProxy first. If it does not report the call as
 * supported, they forward to the deprecated component overloads with DataBindingUtil's default
 * component. Those overloads pass R.layout.item_score_notify_publish to ViewDataBinding and cast
 * what comes back.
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

public abstract class ItemScoreNotifyPublishBinding extends ViewDataBinding {
  /**
   * PatchProxy reads this redirect on the three non-deprecated entry points to decide whether a
   * patch replaces them.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivScore;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  /**
   * The subclass resolves and casts the six views; the fields are final and set once here.
   */
  public ItemScoreNotifyPublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, RoundedImageView ivScore, TextView tvComment,
      TextView tvPublish, TextView tvTime, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivScore = ivScore;
    this.tvComment = tvComment;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemScoreNotifyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyPublishBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78225, clsArr, ItemScoreNotifyPublishBinding.class);
    // With no patch, the result is inflated detached, with no parent and the default component.
    return proxy.isSupported ? (ItemScoreNotifyPublishBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreNotifyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyPublishBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean is passed as a Byte holding 1 or 0, though clsArr names Boolean.TYPE.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78224, clsArr, ItemScoreNotifyPublishBinding.class);
    return proxy.isSupported ? (ItemScoreNotifyPublishBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false leaves it detached and only uses root for
    // layout parameters.
    return ViewDataBinding.<ItemScoreNotifyPublishBinding>inflateInternal(inflater, R.layout.item_score_notify_publish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemScoreNotifyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.<ItemScoreNotifyPublishBinding>inflateInternal(inflater, R.layout.item_score_notify_publish, null, false, component);
  }

  public static ItemScoreNotifyPublishBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemScoreNotifyPublishBinding.changeQuickRedirect;
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78226, clsArr, ItemScoreNotifyPublishBinding.class);
    // With no patch, the call is delegated with the default component; the cast in the next
    // overload assumes the view holds this layout.
    return proxy.isSupported ? (ItemScoreNotifyPublishBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreNotifyPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScoreNotifyPublishBinding)bind(component, view, R.layout.item_score_notify_publish);
  }
}
