/*
 * Gives typed access to the game card guide dialog layout. It holds seven views, plus the binding
 * of an included role-info layout, in public final fields. The undeprecated static inflate and
 * bind overloads first offer the call to PatchProxy. If PatchProxy does not handle it, they
 * forward DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding with the dialog_game_card_guide layout id. The subclass decides which mapped
 * slot fills each field.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DialogGameCardGuideBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnOpenGameCard;

  /**
   * This field holds a nested binding rather than a view. The included layout has its own binding
   * object, and the subclass forwards invalidation, pending checks and lifecycle to it.
   */
  @NonNull
  public final IncludeGameCardGuideRoleInfoBinding includeGameCardRoleInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameCardInfoBg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvGameCardSubtitle;

  @NonNull
  public final TextView tvGameCardTitle;

  @NonNull
  public final TextView tvPrivacyTip;

  /**
   * Fields are assigned in parameter order, so subclasses must pass views in this order rather
   * than in slot order.
   */
  public DialogGameCardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpenGameCard, IncludeGameCardGuideRoleInfoBinding includeGameCardRoleInfo,
      ImageView ivClose, ImageView ivGameCardInfoBg, RelativeLayout rlContent,
      TextView tvGameCardSubtitle, TextView tvGameCardTitle, TextView tvPrivacyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenGameCard = btnOpenGameCard;
    this.includeGameCardRoleInfo = includeGameCardRoleInfo;
    this.ivClose = ivClose;
    this.ivGameCardInfoBg = ivGameCardInfoBg;
    this.rlContent = rlContent;
    this.tvGameCardSubtitle = tvGameCardSubtitle;
    this.tvGameCardTitle = tvGameCardTitle;
    this.tvPrivacyTip = tvPrivacyTip;
  }

  @NonNull
  public static DialogGameCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy receives the arguments, null as the static receiver, and the parameter and return
    // types. A supported result is cast and returned as it is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater
        }, null, changeQuickRedirect, true, 67286, new Class[] {
          LayoutInflater.class
        }, DialogGameCardGuideBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGameCardGuideBinding) proxyResult.result;
    } else {
      // Delegates with the default component, and inflation then happens without a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static DialogGameCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, so it fits the Object argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
        }, null, changeQuickRedirect, true, 67285, new Class[] {
          LayoutInflater.class, ViewGroup.class, boolean.class
        }, DialogGameCardGuideBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGameCardGuideBinding) proxyResult.result;
    } else {
      // The unpatched path forwards root and attachToRoot unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static DialogGameCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_game_card_guide. With a non-null root and attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<DialogGameCardGuideBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.dialog_game_card_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGameCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree has no parent.
    return ViewDataBinding.<DialogGameCardGuideBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.dialog_game_card_guide, null, false, component);
  }

  /**
   * For a view already inflated from this layout. Unless patched, it delegates with the default
   * component.
   */
  public static DialogGameCardGuideBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          view
        }, null, changeQuickRedirect, true, 67287, new Class[] {
          View.class
        }, DialogGameCardGuideBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGameCardGuideBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static DialogGameCardGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (DialogGameCardGuideBinding)bind(component, view, com.netease.gl.im.R.layout.dialog_game_card_guide);
  }
}
