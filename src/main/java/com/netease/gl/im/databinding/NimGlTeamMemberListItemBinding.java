/*
 * Abstract binding for the nim_gl_team_member_list_item layout that exposes the row's avatar, head
 * frame, owner image, icon image and nickname view as final fields. It also offers static
 * factories that inflate the layout or wrap a view already inflated from it. Each non-deprecated
 * overload first asks the PatchProxy hook, returns the hook's result when the hook reports the
 * call as handled, and otherwise falls through to a deprecated overload with the default
 * DataBindingComponent. Those deprecated overloads do the real work through
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class NimGlTeamMemberListItemBinding extends ViewDataBinding {
  /**
   * Handed to the PatchProxy hook by the static factories below; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView avatar;

  @NonNull
  public final FrameLayout frameLayoutHead;

  @NonNull
  public final ImageView imageViewOwner;

  @NonNull
  public final ImageView ivIconV;

  @NonNull
  public final EmojiAppCompatTextView tvNickname;

  /**
   * Each field is set once from a view the subclass has already located and cast; _localFieldCount
   * is the number of observable fields the subclass watches, which ViewDataBinding uses to size
   * its listener slots.
   */
  public NimGlTeamMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView avatar, FrameLayout frameLayoutHead, ImageView imageViewOwner,
      ImageView ivIconV, EmojiAppCompatTextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.frameLayoutHead = frameLayoutHead;
    this.imageViewOwner = imageViewOwner;
    this.ivIconV = ivIconV;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static NimGlTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and its Class array must list the parameters in the same order for the
    // hook to match this method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78532, new Class[]{LayoutInflater.class}, NimGlTeamMemberListItemBinding.class);
    if (result.isSupported) {
        return (NimGlTeamMemberListItemBinding) result.result;
    }
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimGlTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
    // names boolean.class to keep the signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78531, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimGlTeamMemberListItemBinding.class);
    if (result.isSupported) {
        return (NimGlTeamMemberListItemBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimGlTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with a non-null root and attachToRoot false the parent only
    // supplies layout params, and with true the inflated view is added to it.
    return ViewDataBinding.<NimGlTeamMemberListItemBinding>inflateInternal(inflater, R.layout.nim_gl_team_member_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimGlTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML root's layout params are not resolved against any container.
    return ViewDataBinding.<NimGlTeamMemberListItemBinding>inflateInternal(inflater, R.layout.nim_gl_team_member_list_item, null, false, component);
  }

  public static NimGlTeamMemberListItemBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78533, new Class[]{View.class}, NimGlTeamMemberListItemBinding.class);
    if (result.isSupported) {
        return (NimGlTeamMemberListItemBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimGlTeamMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout; the layout id tells bind
    // which binding class to create.
    return (NimGlTeamMemberListItemBinding)bind(component, view, R.layout.nim_gl_team_member_list_item);
  }
}
