/*
 * Declares the view holder for the item_team_up_member_list layout. Its six final fields hold the
 * avatar, the delete, gender and team-leader icons, and the two nickname labels, and a subclass
 * constructor fills them from the inflated views. Callers get an instance through inflate or bind.
 * The overloads without a component fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads, which give the fixed layout id to the ViewDataBinding helpers. Each
 * non-deprecated entry point first offers the call to PatchProxy, and returns the patched result
 * when that result is supported.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemFenlaRenMemberListBinding extends ViewDataBinding {
  /**
   * Hook shared by the static entry points below. When PatchProxy reports a call as supported, its
   * result replaces the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivTeamLeader;

  @NonNull
  public final TextView tvGameNick;

  @NonNull
  public final TextView tvNick;

  /**
   * The fields are final and set only here, so each view argument must be the instance found in
   * the inflated layout. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ItemFenlaRenMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, ImageView ivDelete, ImageView ivGender, ImageView ivTeamLeader,
      TextView tvGameNick, TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivGender = ivGender;
    this.ivTeamLeader = ivTeamLeader;
    this.tvGameNick = tvGameNick;
    this.tvNick = tvNick;
  }

  @NonNull
  public static ItemFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78297, new Class[]{LayoutInflater.class}, ItemFenlaRenMemberListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemFenlaRenMemberListBinding)proxyResult.result;
    }else{
      // Without a patch, this inflates with no parent and no attachment, using the default
      // component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because PatchProxy takes every
    // argument in one Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78296, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFenlaRenMemberListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemFenlaRenMemberListBinding)proxyResult.result;
    }else{
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_team_up_member_list against root. With attachToRoot true the
    // new views join root; with root null they stay detached.
    return (ItemFenlaRenMemberListBinding)inflateInternal(inflater, R.layout.item_team_up_member_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned root
    // view has no parent.
    return (ItemFenlaRenMemberListBinding)inflateInternal(inflater, R.layout.item_team_up_member_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemFenlaRenMemberListBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78298, new Class[]{View.class}, ItemFenlaRenMemberListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemFenlaRenMemberListBinding)proxyResult.result;
    }else{
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemFenlaRenMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding match the given view to this layout's binding.
    return (ItemFenlaRenMemberListBinding)bind(component, view, R.layout.item_team_up_member_list);
  }
}
