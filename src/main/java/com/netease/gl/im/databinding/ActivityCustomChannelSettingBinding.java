/*
 * Declares non-null typed fields for the views of the custom channel settings layout, and static
 * factories that inflate or bind it. The public factories without a component argument first give
 * PatchProxy.proxy the chance to return a ready result. Otherwise they add DataBindingUtil's
 * default component and delegate to deprecated overloads, which pass
 * R.layout.activity_custom_channel_setting to the library. The constructor only stores the views
 * it is given, so a concrete subclass must supply them in parameter order.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.channel.widget.ChannelSettingItemView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class ActivityCustomChannelSettingBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call in this class, with null as the target because those
   * calls are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarTips;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout settingAvatar;

  @NonNull
  public final ChannelSettingItemView settingGroup;

  @NonNull
  public final ChannelSettingItemView settingIntroduction;

  @NonNull
  public final ChannelSettingItemView settingLink;

  @NonNull
  public final ChannelSettingItemView settingName;

  @NonNull
  public final TextView tvAvatarDesc;

  @NonNull
  public final TextView tvBtnDel;

  @NonNull
  public final FakeBoldEmojiTextView tvSetAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAvatarArrow;

  @NonNull
  public final View vDivider;

  /**
   * The four ChannelSettingItemView parameters share one type, so a caller that passes them in the
   * wrong order compiles without error but points the fields at the wrong rows.
   */
  public ActivityCustomChannelSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivAvatarTips, ImageView ivBack,
      ConstraintLayout settingAvatar, ChannelSettingItemView settingGroup,
      ChannelSettingItemView settingIntroduction, ChannelSettingItemView settingLink,
      ChannelSettingItemView settingName, TextView tvAvatarDesc, TextView tvBtnDel,
      FakeBoldEmojiTextView tvSetAvatar, TextView tvTitle, View vAvatarArrow, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarTips = ivAvatarTips;
    this.ivBack = ivBack;
    this.settingAvatar = settingAvatar;
    this.settingGroup = settingGroup;
    this.settingIntroduction = settingIntroduction;
    this.settingLink = settingLink;
    this.settingName = settingName;
    this.tvAvatarDesc = tvAvatarDesc;
    this.tvBtnDel = tvBtnDel;
    this.tvSetAvatar = tvSetAvatar;
    this.tvTitle = tvTitle;
    this.vAvatarArrow = vAvatarArrow;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityCustomChannelSettingBinding inflate(@NonNull LayoutInflater inflater
      ) {
			// If the returned result reports isSupported, it is cast and returned unchanged.
			// Otherwise the layout is inflated with no parent and without attaching.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77455, new Class[]{LayoutInflater.class}, ActivityCustomChannelSettingBinding.class);
			if(result.isSupported){
				return (ActivityCustomChannelSettingBinding)result.result;
			}
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
			// attachToRoot travels as a Byte holding 1 or 0, and boolean.class is still declared
			// for it in the type array.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77454, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityCustomChannelSettingBinding.class);
			if(result.isSupported){
				return (ActivityCustomChannelSettingBinding)result.result;
			}
    // Passes the caller's parent and flag through unchanged, so layout parameters come from root
    // when one is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths end here, with the layout id that fixes which binding type the
    // library builds.
    return ViewDataBinding.<ActivityCustomChannelSettingBinding>inflateInternal(inflater, R.layout.activity_custom_channel_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityCustomChannelSettingBinding>inflateInternal(inflater, R.layout.activity_custom_channel_setting, null, false, component);
  }

  public static ActivityCustomChannelSettingBinding bind(@NonNull View view) {
			// Intended for a view already inflated from this layout. It only resolves a binding
			// for the view, and nothing new is inflated.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77456, new Class[]{View.class}, ActivityCustomChannelSettingBinding.class);
			if(result.isSupported){
				return (ActivityCustomChannelSettingBinding)result.result;
			}
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomChannelSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the parent's bind with this layout's id and casts the binding it returns.
    return (ActivityCustomChannelSettingBinding)bind(component, view, R.layout.activity_custom_channel_setting);
  }
}
