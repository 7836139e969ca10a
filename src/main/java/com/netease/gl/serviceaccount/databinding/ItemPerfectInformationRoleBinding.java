/*
 * Exposes the role-item layout's checkbox, divider, avatar and two text views. bind wraps an
 * already-inflated view, and inflate builds one from R.layout.item_perfect_information_role. Each
 * non-deprecated overload first lets PatchProxy return a redirect's result. Otherwise it forwards,
 * with DataBindingUtil's default component, to a deprecated overload that calls a ViewDataBinding
 * base helper and casts the result to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemPerfectInformationRoleBinding extends ViewDataBinding {
 public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbAccept;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final TextView tvNick;
/**
 * The five views arrive ordered by field name, and the subclass's casts must match that order, or
 * a field gets the wrong view or a ClassCastException is thrown.
 */
public ItemPerfectInformationRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAccept, View divider, ImageView ivAvatar, TextView tvInfo, TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAccept = cbAccept;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvInfo = tvInfo;
    this.tvNick = tvNick;
  }
  public static ItemPerfectInformationRoleBinding bind(@NonNull View root) {
    // The Class array and return type describe this overload's signature to PatchProxy; a
    // supported redirect's result is returned as is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96967, new Class[]{View.class}, ItemPerfectInformationRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationRoleBinding)proxyResult.result;
    } else {
      return bind(root, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  public static ItemPerfectInformationRoleBinding bind(@NonNull View rootView,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding the base bind creates for rootView; the cast assumes it
    // belongs to this layout.
    return (ItemPerfectInformationRoleBinding) bind(bindingComponent, rootView, R.layout.item_perfect_information_role);
  }
  @NonNull
  public static ItemPerfectInformationRoleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96966, new Class[]{LayoutInflater.class}, ItemPerfectInformationRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationRoleBinding)proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }
  @NonNull
  public static ItemPerfectInformationRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 to fit the Object array, and Boolean.TYPE tells the
    // proxy the declared type is boolean.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96965, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPerfectInformationRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationRoleBinding)proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root during
    // inflation.
    return (ItemPerfectInformationRoleBinding)inflateInternal(inflater, R.layout.item_perfect_information_role, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching: the tree is built standalone.
    return (ItemPerfectInformationRoleBinding)inflateInternal(inflater, R.layout.item_perfect_information_role, null, false, bindingComponent);
  }
}
