/*
 * Gives typed access to the views of the layout_im_game_p2p_header_ layout and static ways to
 * create that access. Callers inflate the layout or bind an existing view through the public
 * inflate and bind methods. Those methods first ask PatchProxy whether changeQuickRedirect handles
 * the call, and otherwise forward to the deprecated overloads with DataBindingUtil's default
 * component. The deprecated overloads pass the layout id to ViewDataBinding, which builds the
 * concrete subclass; that subclass fills the final view fields once, through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.common.ui.widget.GameRoleTipsViewV2;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Abstract, so the fields are filled only by a subclass that locates each view in the inflated
 * tree. changeQuickRedirect is static, so one value is shared by every redirect-aware method of
 * this class; a method runs its own body when no redirect supports it.
 */
public abstract class LayoutImGameP2pHeaderBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * A ConstraintLayout Barrier draws nothing; it only gives the layout a shared edge for other
   * views to constrain to.
   */
  @NonNull
  public final Barrier barrierNotificationBottom;

  @NonNull
  public final GameRoleTipsViewV2 gameRoleTipsView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LinearLayout layoutStatusBubble;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final LinearLayout llTopGradientExpand;

  @NonNull
  public final View topGradientView;

  @NonNull
  public final TextView tvGameRelation;

  @NonNull
  public final EllipsisTextView tvNickname;

  @NonNull
  public final TextView tvStateBubble;

  @NonNull
  public final TextView tvStateInfoSummary;

  @NonNull
  public final View vMaskAnchor;

  /**
   * Stores each view argument as given, so the subclass must pass the views in this exact
   * parameter order. _localFieldCount goes straight to ViewDataBinding as the number of observed
   * fields.
   */
  public LayoutImGameP2pHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierNotificationBottom, GameRoleTipsViewV2 gameRoleTipsView, ImageView ivArrow,
      HeadImageView ivAvatar, ImageView ivGameLogo, ImageView ivMute, LinearLayout layoutStatusBubble,
      LinearLayout layoutTips, LinearLayout llTopGradientExpand, View topGradientView,
      TextView tvGameRelation, EllipsisTextView tvNickname, TextView tvStateBubble,
      TextView tvStateInfoSummary, View vMaskAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierNotificationBottom = barrierNotificationBottom;
    this.gameRoleTipsView = gameRoleTipsView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivGameLogo = ivGameLogo;
    this.ivMute = ivMute;
    this.layoutStatusBubble = layoutStatusBubble;
    this.layoutTips = layoutTips;
    this.llTopGradientExpand = llTopGradientExpand;
    this.topGradientView = topGradientView;
    this.tvGameRelation = tvGameRelation;
    this.tvNickname = tvNickname;
    this.tvStateBubble = tvStateBubble;
    this.tvStateInfoSummary = tvStateInfoSummary;
    this.vMaskAnchor = vMaskAnchor;
  }

  @NonNull
  public static LayoutImGameP2pHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument and its class are packed into arrays so a redirect can match this signature;
    // when isSupported is true, the redirect's result is cast and returned in place of the normal
    // path.
    PatchProxyResult proxyResult_0 = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78437, new Class[]{LayoutInflater.class}, LayoutImGameP2pHeaderBinding.class);
    if(proxyResult_0.isSupported){
      return (LayoutImGameP2pHeaderBinding) proxyResult_0.result;
    }else {
    // Inflates with no parent, so the new tree is attached to nothing and takes no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
    }

  @NonNull
  public static LayoutImGameP2pHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 because the argument array holds objects, while
    // the class array still names boolean.class so the signature matches.
    PatchProxyResult proxyResult_1 = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 78436, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, LayoutImGameP2pHeaderBinding.class);
    if(proxyResult_1.isSupported){
      return (LayoutImGameP2pHeaderBinding) proxyResult_1.result;
    }else {
    // root may be null; with attachToRoot false, root only supplies layout params and the tree is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    }

  @Deprecated
  @NonNull
  public static LayoutImGameP2pHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Has no redirect check, so calling this overload directly skips any redirect registered for
    // the public overloads.
    return ViewDataBinding.<LayoutImGameP2pHeaderBinding>inflateInternal(inflater, R.layout.layout_im_game_p2p_header_, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutImGameP2pHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutImGameP2pHeaderBinding>inflateInternal(inflater, R.layout.layout_im_game_p2p_header_, null, false, component);
  }

  public static LayoutImGameP2pHeaderBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult_3 = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78438, new Class[]{View.class}, LayoutImGameP2pHeaderBinding.class);
    if(proxyResult_3.isSupported){
      return (LayoutImGameP2pHeaderBinding) proxyResult_3.result;
    }else {
    // Binds a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    }

  @Deprecated
  public static LayoutImGameP2pHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up the binding for the view under this layout id, and the result is
    // cast to this type, so the view must come from this layout.
    return (LayoutImGameP2pHeaderBinding)bind(component, view, R.layout.layout_im_game_p2p_header_);
  }
}
