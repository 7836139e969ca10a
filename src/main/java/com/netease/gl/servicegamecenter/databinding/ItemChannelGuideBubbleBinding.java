/*
 * Exposes typed, final references to the fourteen views of the item_channel_guide_bubble layout.
 * These are a guide text, a guide link layout with its link text and arrow image, a divider, and
 * three numbered benefit groups, each made of a LinearLayout, an ImageView and a TextView. Static
 * inflate and bind entries create or attach the binding. Each non-deprecated entry asks Robust's
 * PatchProxy first and returns a patch's result when one claims the call. Otherwise it uses
 * DataBindingUtil's default component, and the data binding runtime inflates or binds the layout
 * id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemChannelGuideBubbleBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the proxied methods.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View divider;

  /**
   * The suffix 1, 2 or 3 ties this field to the LinearLayout and TextView with the same number.
   */
  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final LinearLayout layoutBenefit1;

  @NonNull
  public final LinearLayout layoutBenefit2;

  @NonNull
  public final LinearLayout layoutBenefit3;

  @NonNull
  public final LinearLayout layoutGuideLink;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvGuideLink;

  @NonNull
  public final TextView tvGuideText;

  /**
   * Parameters are in alphabetical field-name order, not the slot order the subclass's binding
   * array uses, so each slot must be cast into its matching position;
   * ItemChannelGuideBubbleBindingImpl passes 0 for _localFieldCount.
   */
  public ItemChannelGuideBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView ivBenefit1, ImageView ivBenefit2,
      ImageView ivBenefit3, ImageView ivGuideArrow, LinearLayout layoutBenefit1,
      LinearLayout layoutBenefit2, LinearLayout layoutBenefit3, LinearLayout layoutGuideLink,
      TextView tvBenefit1, TextView tvBenefit2, TextView tvBenefit3, TextView tvGuideLink,
      TextView tvGuideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivBenefit1 = ivBenefit1;
    this.ivBenefit2 = ivBenefit2;
    this.ivBenefit3 = ivBenefit3;
    this.ivGuideArrow = ivGuideArrow;
    this.layoutBenefit1 = layoutBenefit1;
    this.layoutBenefit2 = layoutBenefit2;
    this.layoutBenefit3 = layoutBenefit3;
    this.layoutGuideLink = layoutGuideLink;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvGuideLink = tvGuideLink;
    this.tvGuideText = tvGuideText;
  }

  @NonNull
  public static ItemChannelGuideBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // When a patch claims this method, its result is returned directly; otherwise the default
    // component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109114,
        new Class[]{LayoutInflater.class}, ItemChannelGuideBubbleBinding.class);
    if (result.isSupported) {
      return (ItemChannelGuideBubbleBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte, 1 for true and 0 for false, so it fits the proxy's Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 109113, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemChannelGuideBubbleBinding.class);
    if (result.isSupported) {
      return (ItemChannelGuideBubbleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and the view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemChannelGuideBubbleBinding>inflateInternal(inflater, R.layout.item_channel_guide_bubble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the bubble view comes back detached.
    return ViewDataBinding.<ItemChannelGuideBubbleBinding>inflateInternal(inflater, R.layout.item_channel_guide_bubble, null, false, component);
  }

  public static ItemChannelGuideBubbleBinding bind(@NonNull View view) {
    // If a patch supports this call, result.result is the binding to return.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109115,
        new Class[]{View.class}, ItemChannelGuideBubbleBinding.class);
    if (result.isSupported) {
      return (ItemChannelGuideBubbleBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelGuideBubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one; the cast expects the view to come from
    // item_channel_guide_bubble.
    return (ItemChannelGuideBubbleBinding)bind(component, view, R.layout.item_channel_guide_bubble);
  }
}
