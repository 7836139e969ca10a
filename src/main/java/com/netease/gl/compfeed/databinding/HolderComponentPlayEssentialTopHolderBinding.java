/*
 * Abstract binding for the holder_component_play_essential_top_holder layout, exposing seventeen
 * non-null views. They cover a top image, a role block with avatar, switch icon, name, VIP level,
 * server, level and sign texts, a start-game text, a game action view, and a notice row with icon,
 * marquee and arrow. Callers get an instance from the static inflate or bind overloads. The
 * overloads without a component argument offer the call to PatchProxy first and otherwise pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or look up the
 * layout. The concrete subclass resolves all seventeen views and hands them in through the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class HolderComponentPlayEssentialTopHolderBinding extends ViewDataBinding {
  /**
   * Handed to each PatchProxy.proxy call below; only a result that reports isSupported is used in
   * place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ConstraintLayout clRole;

  @NonNull
  public final ConstraintLayout clRoleInfo;

  @NonNull
  public final ItemGameActionView headerGameAction;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ScaleRoundedImageView ivRoleAvatar;

  @NonNull
  public final ImageView ivSwitchRole;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TextView tvRoleLevel;

  @NonNull
  public final EmojiAppCompatTextView tvRoleName;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final FakeBoldFontTextView tvSign;

  @NonNull
  public final TextView tvStartGame;

  /**
   * Although named like a text, this view is an ImageView, and the concrete class casts its slot
   * to that type.
   */
  @NonNull
  public final ImageView tvVipLevel;

  @NonNull
  public final View vDivider;

  /**
   * Assigns each view to its field in parameter order; callers must pass them in exactly this
   * order, and _localFieldCount goes to the superclass to size its observed-field table.
   */
  public HolderComponentPlayEssentialTopHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRole, ConstraintLayout clRoleInfo,
      ItemGameActionView headerGameAction, ImageView ivArrow, ImageView ivNotice,
      ScaleRoundedImageView ivRoleAvatar, ImageView ivSwitchRole, ImageView ivTop,
      LinearLayout layoutNotice, MarqueeView marqueeView, TextView tvRoleLevel,
      EmojiAppCompatTextView tvRoleName, TextView tvServer, FakeBoldFontTextView tvSign,
      TextView tvStartGame, ImageView tvVipLevel, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRole = clRole;
    this.clRoleInfo = clRoleInfo;
    this.headerGameAction = headerGameAction;
    this.ivArrow = ivArrow;
    this.ivNotice = ivNotice;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivSwitchRole = ivSwitchRole;
    this.ivTop = ivTop;
    this.layoutNotice = layoutNotice;
    this.marqueeView = marqueeView;
    this.tvRoleLevel = tvRoleLevel;
    this.tvRoleName = tvRoleName;
    this.tvServer = tvServer;
    this.tvSign = tvSign;
    this.tvStartGame = tvStartGame;
    this.tvVipLevel = tvVipLevel;
    this.vDivider = vDivider;
  }

  @NonNull
  public static HolderComponentPlayEssentialTopHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The inflater goes in an Object array with its declared type; when the proxy reports support,
    // its result is cast to this binding type and returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29198, new Class[]{LayoutInflater.class}, HolderComponentPlayEssentialTopHolderBinding.class);
    if (result.isSupported) {
      return (HolderComponentPlayEssentialTopHolderBinding) result.result;
    }
    // Falls back to the default component, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderComponentPlayEssentialTopHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0, while the declared parameter type list keeps
    // Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29197, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentPlayEssentialTopHolderBinding.class);
    if (result.isSupported) {
      return (HolderComponentPlayEssentialTopHolderBinding) result.result;
    }
    // A call the proxy did not take keeps root and attachToRoot and adds only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentPlayEssentialTopHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.holder_component_play_essential_top_holder, attaches it to
    // root only when attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<HolderComponentPlayEssentialTopHolderBinding>inflateInternal(inflater, R.layout.holder_component_play_essential_top_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HolderComponentPlayEssentialTopHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view is returned without layout params
    // from a parent.
    return ViewDataBinding.<HolderComponentPlayEssentialTopHolderBinding>inflateInternal(inflater, R.layout.holder_component_play_essential_top_holder, null, false, component);
  }

  public static HolderComponentPlayEssentialTopHolderBinding bind(@NonNull View view) {
    // Same proxy check as the inflate overloads; when supported, the view lookup below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29199, new Class[]{View.class}, HolderComponentPlayEssentialTopHolderBinding.class);
    if (result.isSupported) {
      return (HolderComponentPlayEssentialTopHolderBinding) result.result;
    }
    // Uses the default component to look up or create the binding for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentPlayEssentialTopHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns the binding for view, which must be the root of this layout, or
    // the cast to this type does not hold.
    return (HolderComponentPlayEssentialTopHolderBinding)bind(component, view, R.layout.holder_component_play_essential_top_holder);
  }
}
