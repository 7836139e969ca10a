/*
 * Typed binding base for the view_hearthstone_feed_layout layout. It exposes fifteen views as
 * public final fields: the background and two card images, name, rarity, dust, win rate, use count
 * and expiry texts, and the containers and buttons around them. Each non-deprecated bind or
 * inflate entry point first lets PatchProxy intercept. If the patch reports isSupported, its
 * result is returned. Otherwise the call gets DataBindingUtil's default component and goes to a
 * deprecated overload that calls the library's bind or inflateInternal with this layout's id. A
 * concrete subclass locates the views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Data binding class for the view_hearthstone_feed_layout layout.
 */
abstract public class ViewHearthstoneFeedLayoutBinding extends androidx.databinding.ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;

  public static ViewHearthstoneFeedLayoutBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31599, new Class[]{View.class}, ViewHearthstoneFeedLayoutBinding.class);
      if (result.isSupported) {
        return (ViewHearthstoneFeedLayoutBinding) result.result;
      }
      // Only reached when no patch handled the call; it delegates with the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHearthstoneFeedLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library builds this layout's concrete binding from the view and the layout id; the cast
    // relies on that id.
    return (ViewHearthstoneFeedLayoutBinding) bind(bindingComponent, view, R.layout.view_hearthstone_feed_layout);
  }

  @NonNull
  public static ViewHearthstoneFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31598, new Class[]{LayoutInflater.class}, ViewHearthstoneFeedLayoutBinding.class);
      if (result.isSupported) {
        return (ViewHearthstoneFeedLayoutBinding) result.result;
      }
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHearthstoneFeedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch dispatcher boxed as a Byte
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 31597, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewHearthstoneFeedLayoutBinding.class);
    if (result.isSupported) {
      return (ViewHearthstoneFeedLayoutBinding) result.result;
    }
    // root supplies layout params, and attachToRoot true also adds the inflated view to root,
    // following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHearthstoneFeedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id passed here determines which binding class inflateInternal creates, which is
    // why the cast holds.
    return (ViewHearthstoneFeedLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_hearthstone_feed_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewHearthstoneFeedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return (ViewHearthstoneFeedLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_hearthstone_feed_layout, null, false, bindingComponent);
  }

  public ViewHearthstoneFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout btnCopy
      , android.widget.LinearLayout btnJump
      , com.netease.gl.service.base.roundedimageview.RoundedImageView ivBg
      , android.widget.ImageView ivCard
      , android.widget.ImageView ivCardSmall
      , androidx.constraintlayout.widget.ConstraintLayout layoutInfo
      , android.widget.LinearLayout llDetail
      , android.widget.FrameLayout llExpired
      , android.widget.LinearLayout llInfo
      , android.widget.TextView tvDust
      , android.widget.TextView tvExpired
      , android.widget.TextView tvName
      , android.widget.TextView tvRarity
      , android.widget.TextView tvUseNum
      , android.widget.TextView tvWinRate
  ) {
    // The subclass passes 0 local fields, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters arrive in field order, which is independent of the slot each view occupied during
    // lookup, so the assignments follow that order.
    this.btnCopy = btnCopy;
    this.btnJump = btnJump;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.ivCardSmall = ivCardSmall;
    this.layoutInfo = layoutInfo;
    this.llDetail = llDetail;
    this.llExpired = llExpired;
    this.llInfo = llInfo;
    this.tvDust = tvDust;
    this.tvExpired = tvExpired;
    this.tvName = tvName;
    this.tvRarity = tvRarity;
    this.tvUseNum = tvUseNum;
    this.tvWinRate = tvWinRate;
  }
  @NonNull
  public final android.widget.LinearLayout btnCopy;
  @NonNull
  public final android.widget.LinearLayout btnJump;
  @NonNull
  public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivBg;
  @NonNull
  public final android.widget.ImageView ivCard;
  @NonNull
  public final android.widget.ImageView ivCardSmall;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutInfo;
  @NonNull
  public final android.widget.LinearLayout llDetail;
  /**
   * Typed as a FrameLayout, unlike the other ll fields, which are LinearLayouts.
   */
  @NonNull
  public final android.widget.FrameLayout llExpired;
  @NonNull
  public final android.widget.LinearLayout llInfo;
  @NonNull
  public final android.widget.TextView tvDust;
  @NonNull
  public final android.widget.TextView tvExpired;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvRarity;
  @NonNull
  public final android.widget.TextView tvUseNum;
  @NonNull
  public final android.widget.TextView tvWinRate;
}
