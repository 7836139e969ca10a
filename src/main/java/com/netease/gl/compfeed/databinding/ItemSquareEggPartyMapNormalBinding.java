/*
 * Typed holder for the item_square_egg_party_map_normal layout. It keeps nine child views,
 * including the map image, title, tag flow and like and play counters, as final fields, and offers
 * static factories that either inflate the layout or bind a view already inflated from it. Each
 * public factory first hands its arguments to PatchProxy. Only when PatchProxy reports no
 * supported result does the factory fall through to an overload that adds DataBindingUtil's
 * default component. That overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FlowLayout;

public abstract class ItemSquareEggPartyMapNormalBinding extends ViewDataBinding {
  /**
   * Static hook that PatchProxy reads on every factory call below; nothing in this class assigns
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final FlowLayout flTag;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Layer layerBgTitle;

  @NonNull
  public final RoundedImageView rivMap;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBgTitle;

  /**
   * The subclass supplies the child views in this parameter order. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields the binding tracks.
   */
  public ItemSquareEggPartyMapNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, FlowLayout flTag, View gradientView,
      Layer layerBgTitle, RoundedImageView rivMap, TextView tvLikeCount, TextView tvPlayCount,
      TextView tvTitle, View viewBgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flTag = flTag;
    this.gradientView = gradientView;
    this.layerBgTitle = layerBgTitle;
    this.rivMap = rivMap;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.viewBgTitle = viewBgTitle;
  }

  @NonNull
  public static ItemSquareEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareEggPartyMapNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};

    // The constant and paramTypes tell PatchProxy which method is being called. If PatchProxy
    // reports isSupported, its result is returned as this binding type and the default inflate
    // below is skipped entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30807, paramTypes, ItemSquareEggPartyMapNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapNormalBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy takes its arguments as an Object array, so the boolean travels boxed as a Byte of
    // 1 or 0. paramTypes still names boolean.class to describe the real signature.
    Byte attachToRootBoxed2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemSquareEggPartyMapNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed2}, null, changeQuickRedirect, true, 30806, paramTypes, ItemSquareEggPartyMapNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapNormalBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater. With a non-null root and attachToRoot
    // true, the inflated tree is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<ItemSquareEggPartyMapNormalBinding>inflateInternal(inflater, R.layout.item_square_egg_party_map_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSquareEggPartyMapNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no layout parameters from a container.
    return ViewDataBinding.<ItemSquareEggPartyMapNormalBinding>inflateInternal(inflater, R.layout.item_square_egg_party_map_normal, null, false, component);
  }

  public static ItemSquareEggPartyMapNormalBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareEggPartyMapNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};

    // Same patch check as the inflate factories, using this method's own constant and a single
    // View parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30808, paramTypes, ItemSquareEggPartyMapNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareEggPartyMapNormalBinding) result.result;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareEggPartyMapNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of item_square_egg_party_map_normal. The generic binding
    // returned by ViewDataBinding.bind is cast to this type.
    return (ItemSquareEggPartyMapNormalBinding)bind(component, view, R.layout.item_square_egg_party_map_normal);
  }
}
