/*
 * Gives typed handles to the ten views of the item_welfare_area_reward_video layout, plus static
 * ways to inflate that layout or attach to a view already inflated from it. Each non-deprecated
 * entry first calls PatchProxy.proxy with changeQuickRedirect and returns the proxy's result when
 * it reports isSupported. Otherwise it adds DataBindingUtil's default component and forwards to a
 * deprecated overload, which ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id. The subclass fills the view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemWelfareAreaRewardVideoBinding extends ViewDataBinding {
  /**
   * One static hook shared by every PatchProxy.proxy call in this class, so setting it affects all
   * three proxied entry points at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout rlRewardIconContainer;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final View vArrow;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final ImageView vCover;

  @NonNull
  public final View vLineL;

  @NonNull
  public final View vLineR;

  @NonNull
  public final View vPoint;

  /**
   * Parameter order must match what the subclass passes: several views share the type View or
   * ImageView, so a swapped argument still compiles but points a field at the wrong view.
   */
  public ItemWelfareAreaRewardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, View redDot, RelativeLayout rlRewardIconContainer, TextView tvDay, View vArrow,
      ImageView vBg, ImageView vCover, View vLineL, View vLineR, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.redDot = redDot;
    this.rlRewardIconContainer = rlRewardIconContainer;
    this.tvDay = tvDay;
    this.vArrow = vArrow;
    this.vBg = vBg;
    this.vCover = vCover;
    this.vLineL = vLineL;
    this.vLineR = vLineR;
    this.vPoint = vPoint;
  }

  @NonNull
  public static ItemWelfareAreaRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31045,
        new Class[]{LayoutInflater.class}, ItemWelfareAreaRewardVideoBinding.class);
    // A supported proxy result is returned as is, and no layout is inflated.
    if (result.isSupported) {
      return (ItemWelfareAreaRewardVideoBinding) result.result;
    }
    // The overload reached here passes a null parent and attachToRoot false, so the returned root
    // is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelfareAreaRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 for the argument array, while the Class array
    // still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31044, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemWelfareAreaRewardVideoBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaRewardVideoBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // There is no proxy check here, so direct callers skip changeQuickRedirect entirely.
    return (ItemWelfareAreaRewardVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_area_reward_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemWelfareAreaRewardVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_area_reward_video, null, false, component);
  }

  public static ItemWelfareAreaRewardVideoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31046,
        new Class[]{View.class}, ItemWelfareAreaRewardVideoBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaRewardVideoBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareAreaRewardVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the layout id tells ViewDataBinding.bind which
    // layout the view belongs to.
    return (ItemWelfareAreaRewardVideoBinding)bind(component, view, R.layout.item_welfare_area_reward_video);
  }
}
