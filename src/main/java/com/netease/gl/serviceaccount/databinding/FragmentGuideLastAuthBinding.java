/*
 * Gives typed access to nine views of the fragment_guide_last_auth layout: a button, an image, six
 * TextViews and a RelativeLayout, all set once by the constructor. Callers obtain it through
 * inflate or bind. The non-deprecated overloads first let the Robust PatchProxy hook supply the
 * result. If the hook declines, they delegate to the deprecated overloads with DataBindingUtil's
 * default component, and only those overloads call into ViewDataBinding to inflate the layout or
 * bind to it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentGuideLastAuthBinding extends ViewDataBinding {
  /**
   * Static hook shared by the proxied methods; when a patch here claims a call, that patch's
   * return value replaces the normal result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreeTip;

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
   * The view parameters must come from a subclass that has already located them in the inflated
   * tree, and their order must match the fields; the count goes to ViewDataBinding as is.
   */
  public FragmentGuideLastAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuth, ImageView ivUser, TextView tvAccount, TextView tvAgreeTip,
      TextView tvNickName, TextView tvOtherAccount, TextView tvPrivacy, TextView tvUserAgent,
      RelativeLayout userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.ivUser = ivUser;
    this.tvAccount = tvAccount;
    this.tvAgreeTip = tvAgreeTip;
    this.tvNickName = tvNickName;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgent = tvUserAgent;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static FragmentGuideLastAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Sends the inflater and its declared type to the hook so it can recognise this overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 96770, new Class[] {LayoutInflater.class}, FragmentGuideLastAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideLastAuthBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideLastAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The hook takes objects only, so attachToRoot travels as a Byte holding 1 for true and 0 for
    // false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96769, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGuideLastAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideLastAuthBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideLastAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Not proxied: it inflates fragment_guide_last_auth, adds it under root when attachToRoot is
    // true, and returns the matching binding.
    return ViewDataBinding.<FragmentGuideLastAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_last_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGuideLastAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated root is returned without being attached.
    return ViewDataBinding.<FragmentGuideLastAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_last_auth, null, false, component);
  }

  public static FragmentGuideLastAuthBinding bind(@NonNull View view) {
    // Gives the hook the first chance to return a binding for this view; if it declines, the
    // default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 96771, new Class[] {View.class}, FragmentGuideLastAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideLastAuthBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideLastAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from fragment_guide_last_auth; the layout id
    // chooses the binding class, and the result is cast to this type.
    return (FragmentGuideLastAuthBinding)bind(component, view, R.layout.fragment_guide_last_auth);
  }
}
