/*
 * Declares non-null typed fields for the views of the chat room settings layout, and the static
 * entry points that produce a binding for it. The public entry points without a component argument
 * first ask PatchProxy.proxy for a substitute result. Otherwise they supply DataBindingUtil's
 * default component and forward to a deprecated overload, which hands
 * R.layout.activity_chatroom_setting to the library. A concrete subclass such as
 * ActivityChatroomSettingBindingImpl calls the constructor here with every view already cast.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityChatroomSettingBinding extends ViewDataBinding {
  /**
   * Each PatchProxy.proxy call in this class receives this field. The shown code only reads it and
   * never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbDisturb;

  @NonNull
  public final CheckBox cbRoleInfo;

  @NonNull
  public final ConstraintLayout clChannelManagement;

  /**
   * 免打扰设置
   */
  @NonNull
  public final ConstraintLayout clDoNotDisturb;

  @NonNull
  public final ConstraintLayout clMemberManagement;

  @NonNull
  public final ConstraintLayout clProfileSetting;

  @NonNull
  public final ConstraintLayout clShowRoleInfo;

  @NonNull
  public final ConstraintLayout clThemeSkinManagement;

  @NonNull
  public final ConstraintLayout csView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView inactiveGuildChatroom;

  /**
   * 房间头像
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView quitChatroom;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shareChatroom;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final FakeBoldEmojiTextView tvChannelManagement;

  @NonNull
  public final FakeBoldEmojiTextView tvChatroomName;

  @NonNull
  public final EmojiTextView tvDescription;

  @NonNull
  public final FakeBoldEmojiTextView tvDisturbSetting;

  @NonNull
  public final FakeBoldEmojiTextView tvMemberManagement;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvProfileSetting;

  @NonNull
  public final FakeBoldEmojiTextView tvRoleInfoSetting;

  @NonNull
  public final FakeBoldEmojiTextView tvThemeSkinManagement;

  @NonNull
  public final View vOuter;

  /**
   * Only stores its arguments; _localFieldCount sizes the parent's table of observed fields, and
   * the subclass passes 0. The argument order must match the subclass's casts. Swapping two views
   * of the same type, such as the two CheckBoxes, would still compile but would point the fields
   * at the wrong views.
   */
  public ActivityChatroomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDisturb, CheckBox cbRoleInfo, ConstraintLayout clChannelManagement,
      ConstraintLayout clDoNotDisturb, ConstraintLayout clMemberManagement,
      ConstraintLayout clProfileSetting, ConstraintLayout clShowRoleInfo,
      ConstraintLayout clThemeSkinManagement, ConstraintLayout csView, View divider,
      TextView inactiveGuildChatroom, ImageView ivAvatar, ImageView ivClose, TextView quitChatroom,
      ConstraintLayout rootLayout, ScrollView scrollView, TextView shareChatroom,
      DragDownToolbar toolbar, FakeBoldEmojiTextView tvChannelManagement,
      FakeBoldEmojiTextView tvChatroomName, EmojiTextView tvDescription,
      FakeBoldEmojiTextView tvDisturbSetting, FakeBoldEmojiTextView tvMemberManagement,
      TextView tvMemberNum, TextView tvProfileSetting, FakeBoldEmojiTextView tvRoleInfoSetting,
      FakeBoldEmojiTextView tvThemeSkinManagement, View vOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDisturb = cbDisturb;
    this.cbRoleInfo = cbRoleInfo;
    this.clChannelManagement = clChannelManagement;
    this.clDoNotDisturb = clDoNotDisturb;
    this.clMemberManagement = clMemberManagement;
    this.clProfileSetting = clProfileSetting;
    this.clShowRoleInfo = clShowRoleInfo;
    this.clThemeSkinManagement = clThemeSkinManagement;
    this.csView = csView;
    this.divider = divider;
    this.inactiveGuildChatroom = inactiveGuildChatroom;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.quitChatroom = quitChatroom;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shareChatroom = shareChatroom;
    this.toolbar = toolbar;
    this.tvChannelManagement = tvChannelManagement;
    this.tvChatroomName = tvChatroomName;
    this.tvDescription = tvDescription;
    this.tvDisturbSetting = tvDisturbSetting;
    this.tvMemberManagement = tvMemberManagement;
    this.tvMemberNum = tvMemberNum;
    this.tvProfileSetting = tvProfileSetting;
    this.tvRoleInfoSetting = tvRoleInfoSetting;
    this.tvThemeSkinManagement = tvThemeSkinManagement;
    this.vOuter = vOuter;
  }

  @NonNull
  public static ActivityChatroomSettingBinding inflate(@NonNull LayoutInflater inflater
      ) {
			// When PatchProxy reports isSupported, its result is cast and returned as is, and no
			// inflation happens here. The trailing true marks a static call, which is why the
			// target argument is null.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77451, new Class[]{LayoutInflater.class}, ActivityChatroomSettingBinding.class);
			if(result.isSupported){
				return (ActivityChatroomSettingBinding)result.result;
			}
    // Forwards to the two-argument overload, which inflates with no parent and without attaching,
    // so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatroomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
			// The boolean is boxed as a Byte holding 1 or 0 in the argument array, while the type
			// array still lists boolean.class for that position.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77450, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityChatroomSettingBinding.class);
			if(result.isSupported){
				return (ActivityChatroomSettingBinding)result.result;
			}
    // Keeps the caller's root and attachToRoot, so the root can supply layout parameters, and the
    // view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here. The layout id ties the result to this binding type, and
    // the cast is done by the generic type argument.
    return ViewDataBinding.<ActivityChatroomSettingBinding>inflateInternal(inflater, R.layout.activity_chatroom_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityChatroomSettingBinding>inflateInternal(inflater, R.layout.activity_chatroom_setting, null, false, component);
  }

  public static ActivityChatroomSettingBinding bind(@NonNull View view) {
			// The view passed in should already have been inflated from the settings layout. This
			// method only finds or creates a binding for that view and does not inflate anything.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77452, new Class[]{View.class}, ActivityChatroomSettingBinding.class);
			if(result.isSupported){
				return (ActivityChatroomSettingBinding)result.result;
			}
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatroomSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the parent's bind for a binding of R.layout.activity_chatroom_setting and casts the
    // result to this type.
    return (ActivityChatroomSettingBinding)bind(component, view, R.layout.activity_chatroom_setting);
  }
}
