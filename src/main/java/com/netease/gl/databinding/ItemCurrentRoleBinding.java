/*
 * Holds typed references to the four views of the item_current_role layout: a HeadImageView avatar
 * and three TextViews for the change, current and nickname text. The fields are final and set
 * once. bind wraps a view that is already inflated, and inflate creates the layout. The public
 * one-argument and three-argument entries first let PatchProxy answer through changeQuickRedirect,
 * returning its result when isSupported is true. Otherwise they go on to the deprecated overloads
 * with the default component, which pass this layout's id to ViewDataBinding and cast the result.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemCurrentRoleBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView ivRoleAvatar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvRoleNick;

  /**
   * Only a subclass can call this, and it must pass all four views already resolved and in this
   * parameter order. Swapping two of the TextViews would still compile but would point the fields
   * at the wrong views.
   */
  public ItemCurrentRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView ivRoleAvatar, TextView tvChange, TextView tvCurrent, TextView tvRoleNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRoleAvatar = ivRoleAvatar;
    this.tvChange = tvChange;
    this.tvCurrent = tvCurrent;
    this.tvRoleNick = tvRoleNick;
  }

  public static ItemCurrentRoleBinding bind(@NonNull View view) {
    // The arrays mirror the single View parameter. A supported patch result is returned as is, so
    // the default component is never fetched.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72620, new Class[]{View.class}, ItemCurrentRoleBinding.class);
    if (result.isSupported) {
      return (ItemCurrentRoleBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCurrentRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so this cast holds only when view is the root
    // of item_current_role.
    return (ItemCurrentRoleBinding)bind(component, view, R.layout.item_current_role);
  }

  @NonNull
  public static ItemCurrentRoleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72619, new Class[]{LayoutInflater.class}, ItemCurrentRoleBinding.class);
    if (result.isSupported) {
      return (ItemCurrentRoleBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCurrentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte stands in the Object array for attachToRoot, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 72618, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemCurrentRoleBinding.class);
    if (result.isSupported) {
      return (ItemCurrentRoleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCurrentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCurrentRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_current_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCurrentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root RelativeLayout receives no container layout
    // params.
    return (ItemCurrentRoleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_current_role, null, false, component);
  }

  /**
   * All proxied static methods of this class share this field. Nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
