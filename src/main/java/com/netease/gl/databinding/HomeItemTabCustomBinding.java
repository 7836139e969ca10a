/*
 * Declares the abstract binding type for the custom home tab item layout. It holds twenty final
 * references to that layout's views, from plain TextViews and ImageViews to custom widgets such as
 * IncentiveTaskContainer, LostUserReachCardView and SVGAImageView. The constructor only stores
 * what the subclass passes in, in alphabetical field order. The non-deprecated inflate and bind
 * overloads let PatchProxy supply a result and otherwise call the deprecated ones with
 * DataBindingUtil's default component. Those end in ViewDataBinding.inflateInternal or bind with
 * the home_item_tab_custom layout id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.R;
import com.netease.gl.compfeed.game.discovery.view.LostUserReachCardView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;

public abstract class HomeItemTabCustomBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * All twenty view fields are final and set only in the constructor, so they point at the views
   * of one inflated layout for the binding's whole lifetime.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final TextView homeTabItemIndicator;

  @NonNull
  public final TextView homeTabItemTitle;

  @NonNull
  public final TextView homeTabRedDotOnly;

  @NonNull
  public final TextView homeTabStrategyBadge;

  @NonNull
  public final LinearLayout homeTabStrategyCapsule;

  @NonNull
  public final ImageView homeTabStrategyCapsuleIcon;

  @NonNull
  public final TextView homeTabStrategyCapsuleText;

  @NonNull
  public final RelativeLayout imAvatarLayout;

  @NonNull
  public final RelativeLayout imageOnlyLayout;

  /**
   * Custom widget types such as this one are cast from the mapped views, so the layout must place
   * this exact class, or a subclass, under its id.
   */
  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainerTab;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImageOnly;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final LostUserReachCardView lostUserReachCard;

  @NonNull
  public final RelativeLayout plazaIncentiveLayout;

  @NonNull
  public final RelativeLayout squareLayout;

  @NonNull
  public final SVGAImageView svgaContainer;

  /**
   * Typed as a plain View, so any view class under v_center fits this field.
   */
  @NonNull
  public final View vCenter;

  /**
   * Parameters come in the same alphabetical order as the fields. A subclass must pass its views
   * in this order, not in the order of their id slots, or views of equal type would be silently
   * swapped.
   */
  public HomeItemTabCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentContainer, LinearLayout defaultLayout, TextView homeTabItemIndicator,
      TextView homeTabItemTitle, TextView homeTabRedDotOnly, TextView homeTabStrategyBadge,
      LinearLayout homeTabStrategyCapsule, ImageView homeTabStrategyCapsuleIcon,
      TextView homeTabStrategyCapsuleText, RelativeLayout imAvatarLayout,
      RelativeLayout imageOnlyLayout, IncentiveTaskContainer incentiveTaskContainerTab,
      ImageView ivAvatar, ImageView ivImageOnly, ImageView ivSquare,
      LostUserReachCardView lostUserReachCard, RelativeLayout plazaIncentiveLayout,
      RelativeLayout squareLayout, SVGAImageView svgaContainer, View vCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.defaultLayout = defaultLayout;
    this.homeTabItemIndicator = homeTabItemIndicator;
    this.homeTabItemTitle = homeTabItemTitle;
    this.homeTabRedDotOnly = homeTabRedDotOnly;
    this.homeTabStrategyBadge = homeTabStrategyBadge;
    this.homeTabStrategyCapsule = homeTabStrategyCapsule;
    this.homeTabStrategyCapsuleIcon = homeTabStrategyCapsuleIcon;
    this.homeTabStrategyCapsuleText = homeTabStrategyCapsuleText;
    this.imAvatarLayout = imAvatarLayout;
    this.imageOnlyLayout = imageOnlyLayout;
    this.incentiveTaskContainerTab = incentiveTaskContainerTab;
    this.ivAvatar = ivAvatar;
    this.ivImageOnly = ivImageOnly;
    this.ivSquare = ivSquare;
    this.lostUserReachCard = lostUserReachCard;
    this.plazaIncentiveLayout = plazaIncentiveLayout;
    this.squareLayout = squareLayout;
    this.svgaContainer = svgaContainer;
    this.vCenter = vCenter;
  }

  @NonNull
  public static HomeItemTabCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy marks the result as supported, its value is returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72571, new Class[]{LayoutInflater.class}, HomeItemTabCustomBinding.class);
    if (result.isSupported) {
      return (HomeItemTabCustomBinding) result.result;
    }
    // No parent is given, so the root stays detached and its XML layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemTabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array
    // declares Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 72570, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HomeItemTabCustomBinding.class);
    if (result.isSupported) {
      return (HomeItemTabCustomBinding) result.result;
    }
    // attachToRoot decides whether the inflated view is added to root; a binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemTabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.home_item_tab_custom selects both the layout that is inflated and the binding that
    // inflateInternal returns for it.
    return ViewDataBinding.<HomeItemTabCustomBinding>inflateInternal(inflater, R.layout.home_item_tab_custom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeItemTabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemTabCustomBinding>inflateInternal(inflater, R.layout.home_item_tab_custom, null, false, component);
  }

  public static HomeItemTabCustomBinding bind(@NonNull View view) {
    // bind wraps a view already inflated from this layout; the PatchProxy check runs first, as in
    // inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72572, new Class[]{View.class}, HomeItemTabCustomBinding.class);
    if (result.isSupported) {
      return (HomeItemTabCustomBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemTabCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (HomeItemTabCustomBinding)bind(component, view, R.layout.home_item_tab_custom);
  }
}
