/*
 * Holds references to the nine views of the merge_view_red_packet_come layout and provides static
 * inflate and bind entry points for it. The views are three SVGAImageView animation views, five
 * ImageViews and one plain View. The public inflate and bind overloads first let PatchProxy, with
 * the shared changeQuickRedirect, claim the call. Only when it reports no support do they call the
 * component overloads with DataBindingUtil's default component, which inflate or bind
 * R.layout.merge_view_red_packet_come.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public abstract class MergeViewRedPacketComeBinding extends ViewDataBinding {
  // Robust patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGoldLeft;

  @NonNull
  public final ImageView ivGoldRight;

  @NonNull
  public final ImageView ivLeftCloud;

  @NonNull
  public final ImageView ivPacket;

  @NonNull
  public final ImageView ivRightCloud;

  /**
   * The Impl fills svgaBackground, svgaOpen and svgaTop from bindings slots 1, 4 and 2.
   */
  @NonNull
  public final SVGAImageView svgaBackground;

  @NonNull
  public final SVGAImageView svgaOpen;

  @NonNull
  public final SVGAImageView svgaTop;

  @NonNull
  public final View vBgContent;

  /**
   * The Impl casts its slots in this parameter order, and five ImageView parameters sit together,
   * so a swapped argument would still compile but attach the wrong image.
   */
  public MergeViewRedPacketComeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoldLeft, ImageView ivGoldRight, ImageView ivLeftCloud,
      ImageView ivPacket, ImageView ivRightCloud, SVGAImageView svgaBackground,
      SVGAImageView svgaOpen, SVGAImageView svgaTop, View vBgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoldLeft = ivGoldLeft;
    this.ivGoldRight = ivGoldRight;
    this.ivLeftCloud = ivLeftCloud;
    this.ivPacket = ivPacket;
    this.ivRightCloud = ivRightCloud;
    this.svgaBackground = svgaBackground;
    this.svgaOpen = svgaOpen;
    this.svgaTop = svgaTop;
    this.vBgContent = vBgContent;
  }

  @NonNull
  public static MergeViewRedPacketComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxed into Byte 1 or 0 so the flag fits the Object argument array, while the Class array
    // still names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 31409, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        MergeViewRedPacketComeBinding.class);
    // A supported patch result is returned as it is, and nothing is inflated.
    if (result.isSupported) {
      return (MergeViewRedPacketComeBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeViewRedPacketComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true; component may be null.
    return ViewDataBinding.<MergeViewRedPacketComeBinding>inflateInternal(inflater, R.layout.merge_view_red_packet_come, root, attachToRoot, component);
  }

  @NonNull
  public static MergeViewRedPacketComeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31410,
        new Class[]{LayoutInflater.class}, MergeViewRedPacketComeBinding.class);
    if (result.isSupported) {
      return (MergeViewRedPacketComeBinding) result.result;
    }
    // This ends in inflateInternal with a null root and attachToRoot false, so the caller must
    // place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeViewRedPacketComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeViewRedPacketComeBinding>inflateInternal(inflater, R.layout.merge_view_red_packet_come, null, false, component);
  }

  public static MergeViewRedPacketComeBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31411,
        new Class[]{View.class}, MergeViewRedPacketComeBinding.class);
    if (result.isSupported) {
      return (MergeViewRedPacketComeBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeViewRedPacketComeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must hold this layout, and the result of the static ViewDataBinding.bind is cast to
    // this class.
    return (MergeViewRedPacketComeBinding)bind(component, view, R.layout.merge_view_red_packet_come);
  }
}
