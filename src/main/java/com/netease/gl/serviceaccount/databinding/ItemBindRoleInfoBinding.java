/*
 * Declares the view holder for a role-info row, matching the fields ItemBindRoleInfoBindingImpl
 * passes in: a root FrameLayout, a LinearLayout, a role image and two text views, plus a check
 * FrameLayout and a check image. The static inflate and bind entry points each try PatchProxy
 * first through changeQuickRedirect. When PatchProxy reports no replacement, they delegate to the
 * component overloads with the current DataBindingUtil default. Those overloads inflate or bind
 * R.layout.item_bind_role_info through the ViewDataBinding helpers.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.serviceaccount.R;

public abstract class ItemBindRoleInfoBinding extends ViewDataBinding {
    /**
     * Static hook read by the PatchProxy checks; the deprecated overloads never consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final FrameLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRole;

  /**
   * The views arrive already found; the constructor only stores them and passes the observed-field
   * count up.
   */
  public ItemBindRoleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivRole, FrameLayout layoutCheck, LinearLayout layoutMain,
      FrameLayout layoutRoot, TextView tvInfo, TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivRole = ivRole;
    this.layoutCheck = layoutCheck;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.tvInfo = tvInfo;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ItemBindRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy supplies a supported result, that result is returned cast to this type instead
    // of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96914, new Class[]{LayoutInflater.class}, ItemBindRoleInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleInfoBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBindRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the argument array as a Byte of 1 or 0, while its declared type in the
    // type array stays boolean.
    PatchProxyResult result2 = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96913, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBindRoleInfoBinding.class);
    if (result2.isSupported) {
        return (ItemBindRoleInfoBinding) result2.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindRoleInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller adds the binding's root
    // to a view group itself.
    return ViewDataBinding.<ItemBindRoleInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_info, null, false, component);
  }

  public static ItemBindRoleInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96915, new Class[]{View.class}, ItemBindRoleInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleInfoBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindRoleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component rather than the default one to create the binding for an existing
    // view.
    return (ItemBindRoleInfoBinding)bind(component, view, R.layout.item_bind_role_info);
  }
}
