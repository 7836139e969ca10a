/*
 * Declares typed references to the views of item_game_manage: the game image, name and
 * description, the update size text, the channel tag, the tip row with its arrow and text, the
 * title and card containers, and the game action view. It also holds the nested binding of the
 * channel guide bubble. Bindings are produced by inflating the layout or by binding an existing
 * view. The plain overloads first let a Robust patch answer, then forward with DataBindingUtil's
 * default component to ViewDataBinding, which builds the binding for this layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameManageBinding extends ViewDataBinding {
  /**
   * Static hook consulted by the inflate and bind entry points below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemGameActionView gameAction;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final FakeBoldEmojiTextView gameName;

  @NonNull
  public final ImageView ivTipArrow;

  /**
   * A binding of an included layout rather than a view; the bubble's own views are reached through
   * this nested object.
   */
  @NonNull
  public final ItemChannelGuideBubbleBinding layoutChannelGuide;

  @NonNull
  public final ConstraintLayout layoutGameCard;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvChannelTag;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvIncreaseUpdateSize;

  @NonNull
  public final TextView tvTip;

  /**
   * The order of the twelve view arguments is fixed; a caller that swaps two of the same type,
   * such as the TextViews, would wire the wrong views without any error.
   */
  public ItemGameManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemGameActionView gameAction, ImageView gameImg, FakeBoldEmojiTextView gameName,
      ImageView ivTipArrow, ItemChannelGuideBubbleBinding layoutChannelGuide,
      ConstraintLayout layoutGameCard, LinearLayout layoutTip, LinearLayout layoutTitle,
      TextView tvChannelTag, TextView tvGameDesc, TextView tvIncreaseUpdateSize, TextView tvTip) {
    // The base class is set up before any field is assigned, so the fields are still unset during
    // super().
    super(_bindingComponent, _root, _localFieldCount);
    this.gameAction = gameAction;
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.ivTipArrow = ivTipArrow;
    this.layoutChannelGuide = layoutChannelGuide;
    this.layoutGameCard = layoutGameCard;
    this.layoutTip = layoutTip;
    this.layoutTitle = layoutTitle;
    this.tvChannelTag = tvChannelTag;
    this.tvGameDesc = tvGameDesc;
    this.tvIncreaseUpdateSize = tvIncreaseUpdateSize;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ItemGameManageBinding inflate(@NonNull LayoutInflater inflater) {
      // One argument plus its class, a null receiver and the static flag let a patch claim this
      // overload.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109186,
          new Class[]{LayoutInflater.class}, ItemGameManageBinding.class);
      if (result.isSupported) {
          return (ItemGameManageBinding) result.result;
      }
      // Unpatched path inflates detached from any parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // item_game_manage is the layout inflated; inflateInternal returns the binding created for
      // it.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Null parent with attachToRoot false; the caller adds the root to a hierarchy.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_manage, null, false, component);
  }

  @NonNull
  public static ItemGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // attachToRoot is sent as Byte 1 or 0, with boolean.class kept in the type list.
      PatchProxyResult result = PatchProxy.proxy(
          new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
          changeQuickRedirect, true, 109185, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          ItemGameManageBinding.class);
      if (result.isSupported) {
          return (ItemGameManageBinding) result.result;
      }
      // Forwards to the four-argument overload with the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameManageBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109187,
          new Class[]{View.class}, ItemGameManageBinding.class);
      if (result.isSupported) {
          return (ItemGameManageBinding) result.result;
      }
      // Binds an existing item_game_manage view through the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameManageBinding bind(@NonNull View view, @Nullable Object component) {
      // Casts the ViewDataBinding that the base bind returns for this layout id.
      return (ItemGameManageBinding)bind(component, view, R.layout.item_game_manage);
  }
}
