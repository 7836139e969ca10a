/*
 * Gives typed access to fourteen views of the nim_p2p_message_info_activity layout and the static
 * ways to obtain the binding. The views include the app bar, the toolbar, the user and add rows,
 * and five ChatSettingItem rows. Each public inflate or bind first offers the call to
 * PatchProxy.proxy with changeQuickRedirect. Only when the result is not supported does it add
 * DataBindingUtil's default component and reach a deprecated overload. That overload does the work
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The concrete
 * subclass supplies the views through the constructor.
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

public abstract class NimP2pMessageInfoActivityBinding extends ViewDataBinding {

  /**
   * Shared hook passed to every PatchProxy.proxy call below; because those calls are static, the
   * target object passed with it is null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final ChatSettingItem blockMessage;

  @NonNull public final ChatSettingItem clearChatHistory;

  @NonNull public final HeadImageView ivAddUser;

  @NonNull public final HeadImageView ivUserAvatar;

  @NonNull public final ImageView ivVip;

  @NonNull public final LinearLayout llAdd;

  @NonNull public final LinearLayout llUser;

  @NonNull public final ChatSettingItem notifyNoAttention;

  @NonNull public final ChatSettingItem reportUser;

  @NonNull public final StatusBarView statusBarView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ChatSettingItem topConversation;

  @NonNull public final EmojiAppCompatTextView tvUserName;

  /**
   * Fourteen views arrive in field-name order and are stored as they are. The parameter types must
   * stay in step with the casts the subclass applies to its binding slots, or construction fails
   * with a ClassCastException.
   */
  public NimP2pMessageInfoActivityBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, AppBarLayout appBarLayout, ChatSettingItem blockMessage,
                                             ChatSettingItem clearChatHistory, HeadImageView ivAddUser,
                                             HeadImageView ivUserAvatar, ImageView ivVip, LinearLayout llAdd,
                                             LinearLayout llUser, ChatSettingItem notifyNoAttention,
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
  public static NimP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater is packed with its Class signature; a supported proxy result is cast and
    // returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78640, new Class[]{LayoutInflater.class}, NimP2pMessageInfoActivityBinding.class);
    if (result.isSupported) {
      return (NimP2pMessageInfoActivityBinding)result.result;
    }else {
      // Otherwise the default component is added, and the target overload inflates without a
      // parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static NimP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean is boxed as a Byte of 1 or 0 so it fits the proxy's Object argument array.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 78639, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimP2pMessageInfoActivityBinding.class);
      if (result.isSupported) {
          return (NimP2pMessageInfoActivityBinding)result.result;
      }else {
          // The parent and attach flag reach inflateInternal unchanged; only the component is
          // filled in here.
          return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }
  }

  @Deprecated
  @NonNull
  public static NimP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.nim_p2p_message_info_activity through inflateInternal, which creates the
    // binding for that layout and returns it typed through the generic argument.
    return ViewDataBinding.<NimP2pMessageInfoActivityBinding>inflateInternal(inflater, R.layout.nim_p2p_message_info_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false attach, so the returned root is not placed in any hierarchy.
    return ViewDataBinding.<NimP2pMessageInfoActivityBinding>inflateInternal(inflater, R.layout.nim_p2p_message_info_activity, null, false, component);
  }

  public static NimP2pMessageInfoActivityBinding bind(@NonNull View view) {
      // Binding an existing view is offered to the proxy first; only an unsupported result reaches
      // the default-component path.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78641, new Class[]{View.class}, NimP2pMessageInfoActivityBinding.class);
      if (result.isSupported) {
          return (NimP2pMessageInfoActivityBinding)result.result;
      }else {
          // The default component is added before the view is wrapped.
          return bind(view, DataBindingUtil.getDefaultComponent());
      }
  }

  @Deprecated
  public static NimP2pMessageInfoActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands this layout id to the static ViewDataBinding.bind, then casts the result to this type.
    return (NimP2pMessageInfoActivityBinding)bind(component, view, R.layout.nim_p2p_message_info_activity);
  }
}
