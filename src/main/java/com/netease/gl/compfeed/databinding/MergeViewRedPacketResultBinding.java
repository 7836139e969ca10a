/*
 * Holds typed references to the twenty views of the merge_view_red_packet_result layout (ten
 * ImageViews, three SVGAImageViews and seven TextViews) and offers static factories that either
 * inflate that layout or bind a view already inflated from it. Each public factory first asks
 * PatchProxy whether a hot patch handles the call, and returns the patched result if so. Otherwise
 * it passes DataBindingUtil's default component to a deprecated overload, which does the real work
 * through ViewDataBinding. The concrete subclass supplies the views through the constructor, so
 * callers read fields such as tvValue or svgaPacket directly after inflating.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

/**
 * Abstract because the views arrive through the constructor; the inflate and bind paths in
 * ViewDataBinding build the concrete binding and return it cast to this type.
 */
public abstract class MergeViewRedPacketResultBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each of the twenty view fields is final and assigned once in the constructor, so a binding
   * keeps the same view objects for its whole life.
   */
  @NonNull
  public final ImageView ivActionBtn;

  @NonNull
  public final ImageView ivLeftCloud;

  @NonNull
  public final ImageView ivPacket;

  @NonNull
  public final ImageView ivPacketDecorate;

  @NonNull
  public final ImageView ivRewardFrame;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final ImageView ivRightCloud;

  @NonNull
  public final ImageView ivTitleDecorateLeft;

  @NonNull
  public final ImageView ivTitleDecorateRight;

  @NonNull
  public final ImageView ivTopDecorate;

  /**
   * The three animated views are typed as SVGAImageView, so callers can use that class's methods
   * without casting.
   */
  @NonNull
  public final SVGAImageView svgaBackgroundFire;

  @NonNull
  public final SVGAImageView svgaBackgroundLight;

  @NonNull
  public final SVGAImageView svgaPacket;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRemainRedPacket;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * The first three arguments go unchanged to ViewDataBinding and the rest fill the matching
   * fields. Callers must pass the views in exactly this order: ten arguments share the ImageView
   * type and seven share TextView, so a swap still compiles and silently points a field at the
   * wrong view.
   */
  public MergeViewRedPacketResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionBtn, ImageView ivLeftCloud, ImageView ivPacket,
      ImageView ivPacketDecorate, ImageView ivRewardFrame, ImageView ivRewardIcon,
      ImageView ivRightCloud, ImageView ivTitleDecorateLeft, ImageView ivTitleDecorateRight,
      ImageView ivTopDecorate, SVGAImageView svgaBackgroundFire, SVGAImageView svgaBackgroundLight,
      SVGAImageView svgaPacket, TextView tvMore, TextView tvRemainRedPacket, TextView tvRewardName,
      TextView tvTip, TextView tvTitle, TextView tvUnit, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionBtn = ivActionBtn;
    this.ivLeftCloud = ivLeftCloud;
    this.ivPacket = ivPacket;
    this.ivPacketDecorate = ivPacketDecorate;
    this.ivRewardFrame = ivRewardFrame;
    this.ivRewardIcon = ivRewardIcon;
    this.ivRightCloud = ivRightCloud;
    this.ivTitleDecorateLeft = ivTitleDecorateLeft;
    this.ivTitleDecorateRight = ivTitleDecorateRight;
    this.ivTopDecorate = ivTopDecorate;
    this.svgaBackgroundFire = svgaBackgroundFire;
    this.svgaBackgroundLight = svgaBackgroundLight;
    this.svgaPacket = svgaPacket;
    this.tvMore = tvMore;
    this.tvRemainRedPacket = tvRemainRedPacket;
    this.tvRewardName = tvRewardName;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  /**
   * Inflates the layout with an optional parent. For the patch call, attachToRoot is boxed as a
   * Byte, 1 for true and 0 for false; when no patch applies, the default component is added and
   * the four-argument overload does the work.
   */
  @NonNull
  public static MergeViewRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 31413,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        MergeViewRedPacketResultBinding.class);
    // A supported patch replaces the whole method body, so none of the code below runs.
    if (result.isSupported) {
      return (MergeViewRedPacketResultBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the layout resource and lets inflateInternal inflate it with the given parent, attach
   * flag and component, returning the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static MergeViewRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeViewRedPacketResultBinding>inflateInternal(inflater, R.layout.merge_view_red_packet_result, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The call chain ends in inflateInternal with a null root and
   * attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static MergeViewRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 31414, new Class[]{LayoutInflater.class}, MergeViewRedPacketResultBinding.class);
    if (result.isSupported) {
      return (MergeViewRedPacketResultBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeViewRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeViewRedPacketResultBinding>inflateInternal(inflater, R.layout.merge_view_red_packet_result, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the same patch check and default
   * component as the inflate methods.
   */
  public static MergeViewRedPacketResultBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 31415, new Class[]{View.class}, MergeViewRedPacketResultBinding.class);
    if (result.isSupported) {
      return (MergeViewRedPacketResultBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.bind along with the view and component, then casts the
   * result to this type.
   */
  @Deprecated
  public static MergeViewRedPacketResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (MergeViewRedPacketResultBinding)bind(component, view, R.layout.merge_view_red_packet_result);
  }
}
