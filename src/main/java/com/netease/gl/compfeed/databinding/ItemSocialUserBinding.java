/*
 * Abstract binding for R.layout.item_social_user that exposes the avatar view and three text views
 * as final fields, along with static factories. Each public inflate or bind overload first asks
 * the patch hook whether it handles the call. If it does not, the overload forwards to its
 * deprecated twin with DataBindingUtil's default component. That twin hands the layout id to
 * ViewDataBinding, which produces the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemSocialUserBinding extends ViewDataBinding {
  /**
   * Patch entry passed to every PatchProxy.proxy call in this class. The calls are static, so they
   * pass null as the target instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * The subclass has already found and cast the views. _localFieldCount is the number of observed
   * fields it tracks, which is 0 for the concrete class here.
   */
  public ItemSocialUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView ivAvatar, TextView tvLabel, TextView tvName, TextView tvRole) {
    // The parent constructor must run before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ItemSocialUserBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        30763, new Class[]{LayoutInflater.class}, ItemSocialUserBinding.class);
    // A handled call returns the patch's binding, and nothing is inflated here.
    if (patchResult.isSupported) {
      return (ItemSocialUserBinding) patchResult.result;
    }
    // With no parent supplied, the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view's XML layout_ attributes get no
    // parent to build layout params from.
    return ViewDataBinding.<ItemSocialUserBinding>inflateInternal(inflater, R.layout.item_social_user, null, false, component);
  }

  @NonNull
  public static ItemSocialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch hook receives the boolean boxed as a byte
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 30762, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemSocialUserBinding.class);
    if (patchResult.isSupported) {
      return (ItemSocialUserBinding) patchResult.result;
    }
    // Same fallback as the single-argument inflate, but the caller's parent and attach choice are
    // kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. When attachToRoot is also true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemSocialUserBinding>inflateInternal(inflater, R.layout.item_social_user, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout, for example one from a list item holder.
   */
  public static ItemSocialUserBinding bind(@NonNull View view) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        30764, new Class[]{View.class}, ItemSocialUserBinding.class);
    if (patchResult.isSupported) {
      return (ItemSocialUserBinding) patchResult.result;
    }
    // Falls back to the default component when no patch handles the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialUserBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the view and layout id to a generated binding. The cast assumes
    // that binding is of this type.
    return (ItemSocialUserBinding)bind(component, view, R.layout.item_social_user);
  }
}
