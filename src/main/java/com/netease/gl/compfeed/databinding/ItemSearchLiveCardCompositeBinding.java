/*
 * Binds the composite live-card search layout. An abstract binding holds final, @NonNull
 * references to 19 views, among them a GridImageItem, a HeadImageView, a FollowBtnV2, four
 * CornerViews, two RelativeLayouts and several ImageViews and TextViews. Static factories inflate
 * the layout or bind an existing view. Each public non-deprecated factory asks the Robust
 * PatchProxy first and returns its result when the proxy reports the call as supported. Otherwise
 * it supplies DataBindingUtil's default component to a deprecated overload, which passes this
 * layout's resource id to ViewDataBinding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemSearchLiveCardCompositeBinding extends ViewDataBinding {
  // Robust hot-fix redirect; a patch may replace the static factories below.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A subclass passes all 19 views, already resolved from the inflated tree, in this alphabetical
   * parameter order. Adjacent arguments of the same type, such as the four CornerViews or the
   * TextViews, still compile if swapped, so the order must be checked by hand.
   */
  public ItemSearchLiveCardCompositeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridImageItem ccLiveCoverGiv, ImageView ccLiveCoverIv,
      FollowBtnV2 followBtn, HeadImageView imageViewHead, CornerView imgCornerBottomLeft,
      CornerView imgCornerBottomRight, CornerView imgCornerTopLeft, CornerView imgCornerTopRight,
      ImageView ivCcLiveIcon, AppCompatImageView ivPrivilegeHead, ImageView ivVip,
      RelativeLayout rlSearchCard, RelativeLayout rlUser, TextView textViewName,
      TextView textViewSource, TextView tvCcLiveIcon, TextView tvHotScore, TextView tvTitle,
      View vTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccLiveCoverGiv = ccLiveCoverGiv;
    this.ccLiveCoverIv = ccLiveCoverIv;
    this.followBtn = followBtn;
    this.imageViewHead = imageViewHead;
    this.imgCornerBottomLeft = imgCornerBottomLeft;
    this.imgCornerBottomRight = imgCornerBottomRight;
    this.imgCornerTopLeft = imgCornerTopLeft;
    this.imgCornerTopRight = imgCornerTopRight;
    this.ivCcLiveIcon = ivCcLiveIcon;
    this.ivPrivilegeHead = ivPrivilegeHead;
    this.ivVip = ivVip;
    this.rlSearchCard = rlSearchCard;
    this.rlUser = rlUser;
    this.textViewName = textViewName;
    this.textViewSource = textViewSource;
    this.tvCcLiveIcon = tvCcLiveIcon;
    this.tvHotScore = tvHotScore;
    this.tvTitle = tvTitle;
    this.vTitle = vTitle;
  }

  public final @NonNull GridImageItem ccLiveCoverGiv;

  public final @NonNull ImageView ccLiveCoverIv;

  public final @NonNull FollowBtnV2 followBtn;

  public final @NonNull HeadImageView imageViewHead;

  /**
   * The four corner fields share the CornerView type, so they are told apart only by field name.
   */
  public final @NonNull CornerView imgCornerBottomLeft;

  public final @NonNull CornerView imgCornerBottomRight;

  public final @NonNull CornerView imgCornerTopLeft;

  public final @NonNull CornerView imgCornerTopRight;

  public final @NonNull ImageView ivCcLiveIcon;

  public final @NonNull AppCompatImageView ivPrivilegeHead;

  public final @NonNull ImageView ivVip;

  public final @NonNull RelativeLayout rlSearchCard;

  public final @NonNull RelativeLayout rlUser;

  public final @NonNull TextView textViewName;

  public final @NonNull TextView textViewSource;

  public final @NonNull TextView tvCcLiveIcon;

  public final @NonNull TextView tvHotScore;

  public final @NonNull TextView tvTitle;

  public final @NonNull View vTitle;

  @NonNull
  public static ItemSearchLiveCardCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30711,
        new Class[]{LayoutInflater.class}, ItemSearchLiveCardCompositeBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchLiveCardCompositeBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchLiveCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as Byte 1 or 0 for the proxy's Object arguments; for attachToRoot false
    // the array becomes {inflater, root, 0}, while the Class array still names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30710,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchLiveCardCompositeBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchLiveCardCompositeBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchLiveCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot,
                        @Nullable Object component) {
    // Deprecated overloads bypass the proxy and call ViewDataBinding directly; passing a component
    // lets a caller supply one other than the default.
    return ViewDataBinding.<ItemSearchLiveCardCompositeBinding>inflateInternal(inflater, R.layout.item_search_live_card_composite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchLiveCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable Object component) {
    // With a null root the inflater has no parent for layout parameters, and the returned view is
    // not attached.
    return ViewDataBinding.<ItemSearchLiveCardCompositeBinding>inflateInternal(inflater, R.layout.item_search_live_card_composite, null, false, component);
  }

  public static ItemSearchLiveCardCompositeBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30712,
        new Class[]{View.class}, ItemSearchLiveCardCompositeBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchLiveCardCompositeBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchLiveCardCompositeBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and this layout's id to ViewDataBinding's static bind, then casts the
    // returned binding.
    return (ItemSearchLiveCardCompositeBinding)bind(component, view, R.layout.item_search_live_card_composite);
  }
}
