/*
 * Exposes the four views of the item_task_center_reward layout: the reward image, the gift icon,
 * the frame around the icon and the reward text. It also supplies the static bind and inflate
 * entry points. The public entry points without a component check PatchProxy through
 * changeQuickRedirect first and return a supported proxy result directly. Otherwise they call a
 * deprecated overload with DataBindingUtil's default component. That overload passes
 * R.layout.item_task_center_reward to ViewDataBinding.bind or inflateInternal and casts the result
 * to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/**
 * DataBinding Class of layout/item_task_center_reward.xml.
 *
 */
public abstract class ItemTaskCenterRewardBinding extends ViewDataBinding {

  /**
   * These views are non-null and final, assigned once from the constructor arguments.
   */
  @NonNull
  public final RoundedImageView ivReward;

  @NonNull
  public final ImageView ivVipGiftIcon;

  @NonNull
  public final FrameLayout layoutRewardIcon;

  @NonNull
  public final TextView tvReward;

  /**
   * The argument order (image, gift icon, frame, text) is the contract with subclasses; it differs
   * from the slot order the implementation reads them from.
   */
  public ItemTaskCenterRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivReward, ImageView ivVipGiftIcon,
      FrameLayout layoutRewardIcon, TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReward = ivReward;
    this.ivVipGiftIcon = ivVipGiftIcon;
    this.layoutRewardIcon = layoutRewardIcon;
    this.tvReward = tvReward;
  }

  public static ItemTaskCenterRewardBinding bind(@NonNull View view) {
    // A supported proxy result is returned as is, and the binding below is never attempted.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30926, new Class[]{View.class}, ItemTaskCenterRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskCenterRewardBinding) proxyResult.result;
    }

    // Otherwise binding uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskCenterRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view belongs to, and the cast
    // expects a binding of this layout.
    return (ItemTaskCenterRewardBinding) bind(component, view, R.layout.item_task_center_reward);
  }

  @NonNull
  public static ItemTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxy gets the inflater as its only argument, null as receiver and this class as return
    // type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30925, new Class[]{LayoutInflater.class}, ItemTaskCenterRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskCenterRewardBinding) proxyResult.result;
    }

    // The single-argument path reaches inflateInternal with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed into a Byte of 1 or 0 for the argument array, while the type array
    // still declares a primitive boolean.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30924, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTaskCenterRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskCenterRewardBinding) proxyResult.result;
    }

    // Without a supported proxy result, the call continues with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only serves
    // as the parent for layout parameters, if it is non-null.
    return (ItemTaskCenterRewardBinding)inflateInternal(inflater, R.layout.item_task_center_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTaskCenterRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload is the same as the one above with a null root and false.
    return (ItemTaskCenterRewardBinding)inflateInternal(inflater, R.layout.item_task_center_reward, null, false, component);
  }

  /**
   * This static redirect is consulted by every proxied method of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
