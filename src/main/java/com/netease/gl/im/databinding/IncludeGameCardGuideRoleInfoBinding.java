/*
 * Holds typed references to the views of the include_game_card_guide_role_info layout and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Each
 * public factory first passes its arguments, their classes and the shared changeQuickRedirect
 * field to PatchProxy.proxy, and returns that result whenever isSupported is true. Otherwise it
 * falls through to an overload taking a component, which calls ViewDataBinding.inflateInternal or
 * bind with the layout resource. The concrete subclass supplies every view reference through the
 * constructor, and because the fields are final none is reassigned afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class IncludeGameCardGuideRoleInfoBinding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class, together with the call's
   * arguments and their declared classes.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGameCardBg;

  @NonNull
  public final ImageView ivGameCardMask;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final ImageView ivRoleAvatarMask;

  /**
   * The four numbered rows follow one pattern: llRoleInfo1 to llRoleInfo4, tvRoleInfoTag1 to 4,
   * tvRoleInfoValue1 to 4, and three viewGap views. Adding a row means adding matching fields,
   * constructor parameters and assignments.
   */
  @NonNull
  public final LinearLayout llRoleInfo1;

  @NonNull
  public final LinearLayout llRoleInfo2;

  @NonNull
  public final LinearLayout llRoleInfo3;

  @NonNull
  public final LinearLayout llRoleInfo4;

  @NonNull
  public final LinearLayout llRoleInfoContainer;

  @NonNull
  public final RoundedImageView rivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRoleInfoTag1;

  @NonNull
  public final TextView tvRoleInfoTag2;

  @NonNull
  public final TextView tvRoleInfoTag3;

  @NonNull
  public final TextView tvRoleInfoTag4;

  @NonNull
  public final FontTextView tvRoleInfoValue1;

  @NonNull
  public final FontTextView tvRoleInfoValue2;

  @NonNull
  public final FontTextView tvRoleInfoValue3;

  @NonNull
  public final FontTextView tvRoleInfoValue4;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleServer;

  @NonNull
  public final View viewGap1;

  @NonNull
  public final View viewGap2;

  @NonNull
  public final View viewGap3;

  /**
   * Stores each view handed in by the concrete binding. _localFieldCount goes straight to
   * ViewDataBinding, and the implementing class passes 0 because it observes no fields.
   */
  public IncludeGameCardGuideRoleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGameCardBg, ImageView ivGameCardMask, ImageView ivRoleAvatar,
      ImageView ivRoleAvatarMask, LinearLayout llRoleInfo1, LinearLayout llRoleInfo2,
      LinearLayout llRoleInfo3, LinearLayout llRoleInfo4, LinearLayout llRoleInfoContainer,
      RoundedImageView rivGameIcon, TextView tvGameName, TextView tvRoleInfoTag1,
      TextView tvRoleInfoTag2, TextView tvRoleInfoTag3, TextView tvRoleInfoTag4,
      FontTextView tvRoleInfoValue1, FontTextView tvRoleInfoValue2, FontTextView tvRoleInfoValue3,
      FontTextView tvRoleInfoValue4, TextView tvRoleName, TextView tvRoleServer, View viewGap1,
      View viewGap2, View viewGap3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameCardBg = ivGameCardBg;
    this.ivGameCardMask = ivGameCardMask;
    this.ivRoleAvatar = ivRoleAvatar;
    this.ivRoleAvatarMask = ivRoleAvatarMask;
    this.llRoleInfo1 = llRoleInfo1;
    this.llRoleInfo2 = llRoleInfo2;
    this.llRoleInfo3 = llRoleInfo3;
    this.llRoleInfo4 = llRoleInfo4;
    this.llRoleInfoContainer = llRoleInfoContainer;
    this.rivGameIcon = rivGameIcon;
    this.tvGameName = tvGameName;
    this.tvRoleInfoTag1 = tvRoleInfoTag1;
    this.tvRoleInfoTag2 = tvRoleInfoTag2;
    this.tvRoleInfoTag3 = tvRoleInfoTag3;
    this.tvRoleInfoTag4 = tvRoleInfoTag4;
    this.tvRoleInfoValue1 = tvRoleInfoValue1;
    this.tvRoleInfoValue2 = tvRoleInfoValue2;
    this.tvRoleInfoValue3 = tvRoleInfoValue3;
    this.tvRoleInfoValue4 = tvRoleInfoValue4;
    this.tvRoleName = tvRoleName;
    this.tvRoleServer = tvRoleServer;
    this.viewGap1 = viewGap1;
    this.viewGap2 = viewGap2;
    this.viewGap3 = viewGap3;
  }

  @NonNull
  public static IncludeGameCardGuideRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The patch hook is consulted first, and a supported result replaces the whole inflation.
    // Otherwise inflation continues with the default DataBindingComponent and yields a root that
    // has no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 67520, new Class[]{LayoutInflater.class}, IncludeGameCardGuideRoleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (IncludeGameCardGuideRoleInfoBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGameCardGuideRoleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the hook's argument array, while its declared
    // class stays boolean.class. Unpatched calls forward root and attachToRoot unchanged, so the
    // new root is added to root only when attachToRoot is true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 67519, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, IncludeGameCardGuideRoleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (IncludeGameCardGuideRoleInfoBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeGameCardGuideRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every unpatched inflate ends here or in the overload below, so both must name the same
    // layout resource.
    return ViewDataBinding.<IncludeGameCardGuideRoleInfoBinding>inflateInternal(inflater, R.layout.include_game_card_guide_role_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeGameCardGuideRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false. The one-argument
    // inflate reaches this overload.
    return ViewDataBinding.<IncludeGameCardGuideRoleInfoBinding>inflateInternal(inflater, R.layout.include_game_card_guide_role_info, null, false, component);
  }

  public static IncludeGameCardGuideRoleInfoBinding bind(@NonNull View view) {
    // Attaches to an existing view tree instead of inflating a new one. After the patch check, the
    // default component is used.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 67521, new Class[]{View.class}, IncludeGameCardGuideRoleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (IncludeGameCardGuideRoleInfoBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGameCardGuideRoleInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind gets the layout id so it can build the binding for this layout. The
    // cast assumes view was inflated from include_game_card_guide_role_info.
    return (IncludeGameCardGuideRoleInfoBinding)bind(component, view, R.layout.include_game_card_guide_role_info);
  }
}
