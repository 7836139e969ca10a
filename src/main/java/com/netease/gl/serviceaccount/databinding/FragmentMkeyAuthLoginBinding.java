/*
 * Gives typed access to ten views of the fragment_mkey_auth_login layout: a Button, an image view,
 * seven TextViews and a RelativeLayout. It creates the binding by inflating that layout or by
 * binding a view already inflated from it. Calls without a component first ask the Robust patch
 * proxy for a result and return it when a patch supports the call. Otherwise they add the default
 * binding component and delegate to the deprecated component overloads, which pass the layout ID
 * to the data binding library.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentMkeyAuthLoginBinding extends ViewDataBinding {
  // Hook for Robust hot-fix patches; a loaded patch may supply a method's result.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreeTip;

  @NonNull
  public final TextView tvLastAuth;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOtherAccount;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgent;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Fields are assigned in parameter order and are final, so each keeps the view passed here for
   * the life of the binding; the local field count goes to the base class unchanged.
   */
  public FragmentMkeyAuthLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAuth, AppCompatImageView ivUser, TextView tvAccount,
      TextView tvAgreeTip, TextView tvLastAuth, TextView tvNickName, TextView tvOtherAccount,
      TextView tvPrivacy, TextView tvUserAgent, RelativeLayout userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.ivUser = ivUser;
    this.tvAccount = tvAccount;
    this.tvAgreeTip = tvAgreeTip;
    this.tvLastAuth = tvLastAuth;
    this.tvNickName = tvNickName;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgent = tvUserAgent;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static FragmentMkeyAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // isSupported is true only when a patch handles the call. The patched result is cast to this
    // type, so a patch must return a compatible binding or the cast throws.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96790,
        new Class[]{LayoutInflater.class}, FragmentMkeyAuthLoginBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthLoginBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMkeyAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the declared type
    // list names boolean.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 96789,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMkeyAuthLoginBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthLoginBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMkeyAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding library with no patch check, passing root and attachToRoot
    // through to the inflater.
    return ViewDataBinding.<FragmentMkeyAuthLoginBinding>inflateInternal(inflater, R.layout.fragment_mkey_auth_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMkeyAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument form with root null and attachToRoot false, so the inflated view
    // comes back unattached.
    return ViewDataBinding.<FragmentMkeyAuthLoginBinding>inflateInternal(inflater, R.layout.fragment_mkey_auth_login, null, false, component);
  }

  public static FragmentMkeyAuthLoginBinding bind(@NonNull View view) {
    // This is for a view already inflated from this layout; without a patch it binds with the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96791,
        new Class[]{View.class}, FragmentMkeyAuthLoginBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthLoginBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMkeyAuthLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding the library returns is cast to this type.
    return (FragmentMkeyAuthLoginBinding)bind(component, view, R.layout.fragment_mkey_auth_login);
  }
}
