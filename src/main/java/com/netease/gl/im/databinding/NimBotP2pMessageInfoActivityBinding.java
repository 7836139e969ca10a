/*
 * Gives typed access to the fourteen views of the nim_bot_p2p_message_info_activity layout, by
 * inflating it or by binding a view that already exists. Each public entry point that is not
 * deprecated first asks PatchProxy, through the shared changeQuickRedirect hook, whether a loaded
 * patch answers the call, and returns that answer when result.isSupported is true. Otherwise it
 * delegates to an overload that takes the default component, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The library then
 * returns the concrete binding, whose constructor fills the view fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * The class is abstract, so instances only come from the data binding library. All fourteen view
 * fields are final and fixed once the constructor returns.
 */
public abstract class NimBotP2pMessageInfoActivityBinding extends ViewDataBinding {
  // Hot-patch hook: when a patch is loaded, PatchProxy may supply the method's result
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * blockMessage, clearChatHistory, notifyNoAttention, reportUser and topConversation are five
   * separate ChatSettingItem views of the same type. They are told apart only by which constructor
   * argument fills them.
   */
  @NonNull
  public final ChatSettingItem blockMessage;

  @NonNull
  public final ChatSettingItem clearChatHistory;

  /**
   * ivAddUser and ivUserAvatar share the HeadImageView type, so swapping their argument order in
   * the constructor would compile but bind the wrong views.
   */
  @NonNull
  public final HeadImageView ivAddUser;

  @NonNull
  public final HeadImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ChatSettingItem notifyNoAttention;

  @NonNull
  public final ChatSettingItem reportUser;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChatSettingItem topConversation;

  @NonNull
  public final EmojiAppCompatTextView tvUserName;

  /**
   * The constructor assigns every view argument to its field of the same name. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  public NimBotP2pMessageInfoActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ChatSettingItem blockMessage,
      ChatSettingItem clearChatHistory, HeadImageView ivAddUser, HeadImageView ivUserAvatar,
      ImageView ivVip, LinearLayout llAdd, LinearLayout llUser, ChatSettingItem notifyNoAttention,
      ChatSettingItem reportUser, StatusBarView statusBarView, Toolbar toolbar,
      ChatSettingItem topConversation, EmojiAppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.blockMessage = blockMessage;
    this.clearChatHistory = clearChatHistory;
    this.ivAddUser = ivAddUser;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVip = ivVip;
    this.llAdd = llAdd;
    this.llUser = llUser;
    this.notifyNoAttention = notifyNoAttention;
    this.reportUser = reportUser;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.topConversation = topConversation;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static NimBotP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch may answer this call instead. Its result is cast to this class, so it has to be a
    // NimBotP2pMessageInfoActivityBinding or the cast throws.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78489,
        new Class[]{LayoutInflater.class}, NimBotP2pMessageInfoActivityBinding.class);
    if (result.isSupported) {
      return (NimBotP2pMessageInfoActivityBinding) result.result;
    }
    // Without a patch, inflates through the deprecated overload with the default component, which
    // uses a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimBotP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed in the argument array as a Byte of 1 or 0, while the signature array
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 78488,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimBotP2pMessageInfoActivityBinding.class);
    if (result.isSupported) {
      return (NimBotP2pMessageInfoActivityBinding) result.result;
    }
    // Keeps root and attachToRoot as given and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimBotP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates nim_bot_p2p_message_info_activity and attaches it to root only when attachToRoot is
    // true. A null root leaves the tree without a parent.
    return ViewDataBinding.<NimBotP2pMessageInfoActivityBinding>inflateInternal(inflater, R.layout.nim_bot_p2p_message_info_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimBotP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NimBotP2pMessageInfoActivityBinding>inflateInternal(inflater, R.layout.nim_bot_p2p_message_info_activity, null, false, component);
  }

  public static NimBotP2pMessageInfoActivityBinding bind(@NonNull View view) {
    // The same patch check guards binding an already inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78490,
        new Class[]{View.class}, NimBotP2pMessageInfoActivityBinding.class);
    if (result.isSupported) {
      return (NimBotP2pMessageInfoActivityBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimBotP2pMessageInfoActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component, the view and the layout id to ViewDataBinding.bind, and casts the
    // returned binding to this type.
    return (NimBotP2pMessageInfoActivityBinding)bind(component, view, R.layout.nim_bot_p2p_message_info_activity);
  }
}
