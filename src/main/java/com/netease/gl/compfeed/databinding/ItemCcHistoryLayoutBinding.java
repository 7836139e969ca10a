/*
 * Exposes the eleven views of the item_cc_history_layout layout as final fields, including several
 * ImageViews and TextViews, a LinearLayout and an SVGAImageView. It offers static bind and inflate
 * entry points for that layout. Each non-deprecated entry first asks PatchProxy, via
 * changeQuickRedirect, for a replacement result, and returns it when isSupported is set. Otherwise
 * the entry fills in DataBindingUtil's default component and delegates to a deprecated overload.
 * That overload passes R.layout.item_cc_history_layout to ViewDataBinding's bind or
 * inflateInternal. ItemCcHistoryLayoutBindingImpl extends this class and supplies all eleven
 * references through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public abstract class ItemCcHistoryLayoutBinding extends ViewDataBinding {
  /**
   * Hook consulted by each PatchProxy call in this class; its isSupported answer decides whether
   * the method's own code runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final LinearLayout llHotInfo;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Typed as SVGAImageView, so the view with id svgaLiving in the layout must be that class or a
   * subclass for the cast in the implementation to succeed.
   */
  @NonNull
  public final SVGAImageView svgaLiving;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvHotScore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * The eleven views are taken strictly by position; a subclass passing them in another order
   * would put views in the wrong fields, or fail the cast where the types differ.
   */
  public ItemCcHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivAvatar, ImageView ivGender, ImageView ivHotIcon,
      LinearLayout llHotInfo, ImageView selectedIcon, SVGAImageView svgaLiving, TextView tvGameName,
      TextView tvHotScore, TextView tvNickname, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivHotIcon = ivHotIcon;
    this.llHotInfo = llHotInfo;
    this.selectedIcon = selectedIcon;
    this.svgaLiving = svgaLiving;
    this.tvGameName = tvGameName;
    this.tvHotScore = tvHotScore;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  public static ItemCcHistoryLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29811, new Class[]{View.class}, ItemCcHistoryLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryLayoutBinding)proxyResult.result;
    }
    // No component was given, so the default one is used for the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcHistoryLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view, checked against this layout id, and casts the result.
    return (ItemCcHistoryLayoutBinding)bind(bindingComponent, view, R.layout.item_cc_history_layout);
  }

  @NonNull
  public static ItemCcHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29810, new Class[]{LayoutInflater.class}, ItemCcHistoryLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryLayoutBinding)proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCcHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as Byte 1 or 0 inside the Object array, while the Class array keeps
    // boolean.class so the signature still matches.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29809, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemCcHistoryLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcHistoryLayoutBinding)proxyResult.result;
    }
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCcHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemCcHistoryLayoutBinding)inflateInternal(inflater, R.layout.item_cc_history_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCcHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false: the inflated root is returned without being added to any
    // ViewGroup.
    return (ItemCcHistoryLayoutBinding)inflateInternal(inflater, R.layout.item_cc_history_layout, null, false, bindingComponent);
  }
}
