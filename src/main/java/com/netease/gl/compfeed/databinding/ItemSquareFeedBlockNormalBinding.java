/*
 * Typed holder for the item_square_feed_block_normal layout. It keeps three ImageViews, two
 * RoundedImageViews and two TextViews for nickname and content as final fields. Static factories
 * inflate the layout or bind a view already built from it. Each public factory routes through
 * PatchProxy first and returns the patched value if PatchProxy reports isSupported. Otherwise it
 * forwards to an overload that adds DataBindingUtil's default component, which ends in
 * ViewDataBinding.inflateInternal or bind with this layout id.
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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSquareFeedBlockNormalBinding extends ViewDataBinding {
  /**
   * Static hook that every public factory passes to PatchProxy; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final RoundedImageView rivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  /**
   * Stores the seven child views in the order the caller passes them. _localFieldCount is
   * forwarded to ViewDataBinding as the count of tracked observable fields.
   */
  public ItemSquareFeedBlockNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAction, ImageView ivBackground, ImageView ivPlay,
      RoundedImageView rivCover, RoundedImageView rivIcon, TextView tvContent,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivBackground = ivBackground;
    this.ivPlay = ivPlay;
    this.rivCover = rivCover;
    this.rivIcon = rivIcon;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ItemSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};

    // The constant and paramTypes describe this overload to PatchProxy. A supported result is cast
    // and returned in place of the default inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30815, paramTypes, ItemSquareFeedBlockNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockNormalBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 to fit PatchProxy's Object array, while paramTypes
    // still records the primitive boolean.
    Byte attachToRootBoxed2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed2}, null, changeQuickRedirect, true, 30814, paramTypes, ItemSquareFeedBlockNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockNormalBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged; attachToRoot true with a non-null root
    // adds the inflated tree to root.
    return ViewDataBinding.<ItemSquareFeedBlockNormalBinding>inflateInternal(inflater, R.layout.item_square_feed_block_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached and gets no
    // container layout parameters.
    return ViewDataBinding.<ItemSquareFeedBlockNormalBinding>inflateInternal(inflater, R.layout.item_square_feed_block_normal, null, false, component);
  }

  public static ItemSquareFeedBlockNormalBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockNormalBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};

    // Same patch check as the inflate factories, using a single View parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30816, paramTypes, ItemSquareFeedBlockNormalBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockNormalBinding) result.result;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareFeedBlockNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of item_square_feed_block_normal; the generic binding
    // from ViewDataBinding.bind is cast to this type.
    return (ItemSquareFeedBlockNormalBinding)bind(component, view, R.layout.item_square_feed_block_normal);
  }
}
