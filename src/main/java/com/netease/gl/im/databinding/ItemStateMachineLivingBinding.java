/*
 * Gives typed access to six child views of the item_state_machine_living layout, with static
 * factories that inflate that layout or bind an existing view. Each public factory first checks
 * PatchProxy for a replacement body. If none applies, it supplies DataBindingUtil's default
 * component and continues to a deprecated overload, which calls ViewDataBinding to do the work.
 * ItemStateMachineLivingBindingImpl locates the views and supplies them to the constructor.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemStateMachineLivingBinding extends ViewDataBinding {
    /**
     * Starts as null because nothing here assigns it. All three patch checks in this class read
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final View headBgV;

  @NonNull
  public final ImageView ivLivingOutlineAnimate;

  @NonNull
  public final FrameLayout layoutLivingOutlineStill;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvNickname;

  /**
   * headBgV is typed as a plain View, so only View methods are available on it without a cast.
   */
  public ItemStateMachineLivingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAvatar, View headBgV, ImageView ivLivingOutlineAnimate,
      FrameLayout layoutLivingOutlineStill, RoundedImageView rivAvatar, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.headBgV = headBgV;
    this.ivLivingOutlineAnimate = ivLivingOutlineAnimate;
    this.layoutLivingOutlineStill = layoutLivingOutlineStill;
    this.rivAvatar = rivAvatar;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ItemStateMachineLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy call returns the patched result directly. Otherwise the default component
    // is fetched and inflation continues without a parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78245, new Class[]{LayoutInflater.class}, ItemStateMachineLivingBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineLivingBinding) result.result;
    }return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStateMachineLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte of 1 or 0 in the argument array, while the parallel Class
    // array keeps boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78244, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStateMachineLivingBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineLivingBinding) result.result;
    }return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_state_machine_living under the given root. attachToRoot decides whether the
    // new view is added to root or root only provides layout parameters.
    return ViewDataBinding.<ItemStateMachineLivingBinding>inflateInternal(inflater, R.layout.item_state_machine_living, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStateMachineLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ItemStateMachineLivingBinding>inflateInternal(inflater, R.layout.item_state_machine_living, null, false, component);
  }

  public static ItemStateMachineLivingBinding bind(@NonNull View view) {
    // For an existing view tree, this returns a binding without inflating anything.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78246, new Class[]{View.class}, ItemStateMachineLivingBinding.class);
    if (result.isSupported) {
        return (ItemStateMachineLivingBinding) result.result;
    }return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateMachineLivingBinding bind(@NonNull View view, @Nullable Object component) {
    // Supplies this layout's id to the base bind and downcasts its ViewDataBinding result.
    return (ItemStateMachineLivingBinding)bind(component, view, R.layout.item_state_machine_living);
  }
}
