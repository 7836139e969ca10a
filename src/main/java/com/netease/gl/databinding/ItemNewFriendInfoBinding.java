/*
 * Gives typed access to the five views of item_new_friend_info: the follow button, the avatar, the
 * root RelativeLayout and two text views. Static inflate and bind methods create instances. The
 * three non-deprecated methods first try PatchProxy.proxy with changeQuickRedirect and return its
 * result when isSupported is set. Otherwise they delegate to the matching overload with
 * DataBindingUtil.getDefaultComponent(), which calls ViewDataBinding.inflateInternal or bind with
 * R.layout.item_new_friend_info.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemNewFriendInfoBinding extends ViewDataBinding {

  /**
   * Patch hook read by each PatchProxy.proxy call below; the static methods pass null as the
   * target object.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FollowBtnV2 btnFollow;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  /**
   * The root RelativeLayout comes in as layoutRoot and is kept as a public field, so callers reach
   * the container directly, unlike layouts whose root stays private in the subclass.
   */
  public ItemNewFriendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowBtnV2 btnFollow, HeadImageView ivAvatar, RelativeLayout layoutRoot, TextView tvDesc,
      TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.layoutRoot = layoutRoot;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
  }

  @NonNull
  public static ItemNewFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy reports isSupported, its result replaces the whole inflate; otherwise the
    // default component is added and the two-argument overload runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true,72683,  new Class[] { LayoutInflater.class}, ItemNewFriendInfoBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendInfoBinding)proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte holding 1 or 0, with boolean.class recorded as its parameter
    // type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,true,72682,  new Class[] { LayoutInflater.class, ViewGroup.class,boolean.class}, ItemNewFriendInfoBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendInfoBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, so a null root with attachToRoot
    // false gives a detached view tree.
    return ViewDataBinding.<ItemNewFriendInfoBinding>inflateInternal(inflater, R.layout.item_new_friend_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent: root is null and attachToRoot is false.
    return ViewDataBinding.<ItemNewFriendInfoBinding>inflateInternal(inflater, R.layout.item_new_friend_info, null, false, component);
  }

  public static ItemNewFriendInfoBinding bind(@NonNull View view) {
    // Same proxy check as the inflate methods; if the proxy does not report isSupported, the view
    // is bound with the default component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,true,72684,  new Class[] { View.class}, ItemNewFriendInfoBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendInfoBinding)proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewFriendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the component producing an ItemNewFriendInfoBinding for
    // item_new_friend_info when given this view.
    return (ItemNewFriendInfoBinding)bind(component, view, R.layout.item_new_friend_info);
  }
}
