/*
 * Abstract binding for item_no_account exposing the avatar frame, avatar image, title text and
 * add-account text as public final fields. The static inflate and bind entry points each let an
 * installed Robust patch return its own result. Otherwise they add the default
 * DataBindingComponent and go through the deprecated overloads, which ask ViewDataBinding to
 * inflate or bind using R.layout.item_no_account. ItemNoAccountBindingImpl fills the fields
 * through the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ItemNoAccountBinding extends ViewDataBinding {
  /**
   * Null until a patch sets it, so each PatchProxy check in this class then reports unsupported
   * and normal inflation or binding follows.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddAccount;

  /**
   * Views arrive already located and cast by the subclass; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public ItemNoAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, ImageView ivAvatar, TextView title, TextView tvAddAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.title = title;
    this.tvAddAccount = tvAddAccount;
  }

  public static ItemNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is passed as a Byte holding 1 or 0, and the signature array lists boolean.class to
    // match the real parameter type.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96941, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemNoAccountBinding.class);
    if (proxyResult.isSupported) {
          return (ItemNoAccountBinding)proxyResult.result;
    }
    // Falls back to the four-argument overload with the app-wide default component, null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported result from a patch short-circuits the call and is returned after a cast.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 96942, new Class[] {LayoutInflater.class}, ItemNoAccountBinding.class);
    if (proxyResult.isSupported) {
          return (ItemNoAccountBinding)proxyResult.result;
    }
    // Reaches the overload that uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<ItemNoAccountBinding>inflateInternal(inflater, R.layout.item_no_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root is detached and gets no container layout params.
    return ViewDataBinding.<ItemNoAccountBinding>inflateInternal(inflater, R.layout.item_no_account, null, false, component);
  }

  public static ItemNoAccountBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 96943, new Class[] {View.class}, ItemNoAccountBinding.class);
    if (proxyResult.isSupported) {
          return (ItemNoAccountBinding)proxyResult.result;
    }
    // Wraps a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class build the binding for item_no_account, which the
    // cast relies on.
    return (ItemNoAccountBinding)bind(component, view, R.layout.item_no_account);
  }
}
