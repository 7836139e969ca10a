/*
 * Declares the binding for R.layout.dialog_auth_login and exposes thirteen views as final fields:
 * a Space, a YXFBusyIndicatorView, an AppCompatCheckBox, two images, two LinearLayout rows, a
 * RelativeLayout, four text views and a Button. The static inflate and bind methods first let
 * PatchProxy redirect each call through changeQuickRedirect. Otherwise they supply the default
 * binding component and delegate to ViewDataBinding, whose returned binding is cast to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.serviceaccount.R;

public abstract class DialogAuthLoginBinding extends ViewDataBinding {

  /**
   * Static hook that PatchProxy reads in each non-deprecated inflate and bind overload.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Space authPlaceholder;

  @NonNull
  public final YXFBusyIndicatorView authProgress;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ImageView ivAuthApp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAuthApp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlLoginBtn;

  @NonNull
  public final TextView tvAuthDesc;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSelectOtherAccount;

  @NonNull
  public final TextView tvUserAgent;

  @NonNull
  public final Button ursAuth;

  /**
   * Several parameters share a type (two ImageViews, two LinearLayouts, four TextViews), so a
   * caller that swaps two of them still compiles but wires the wrong view to the field.
   */
  public DialogAuthLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space authPlaceholder, YXFBusyIndicatorView authProgress, AppCompatCheckBox cbAgree,
      ImageView ivAuthApp, ImageView ivClose, LinearLayout llAuthApp, LinearLayout llBottom,
      RelativeLayout rlLoginBtn, TextView tvAuthDesc, TextView tvPrivacy,
      TextView tvSelectOtherAccount, TextView tvUserAgent, Button ursAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authPlaceholder = authPlaceholder;
    this.authProgress = authProgress;
    this.cbAgree = cbAgree;
    this.ivAuthApp = ivAuthApp;
    this.ivClose = ivClose;
    this.llAuthApp = llAuthApp;
    this.llBottom = llBottom;
    this.rlLoginBtn = rlLoginBtn;
    this.tvAuthDesc = tvAuthDesc;
    this.tvPrivacy = tvPrivacy;
    this.tvSelectOtherAccount = tvSelectOtherAccount;
    this.tvUserAgent = tvUserAgent;
    this.ursAuth = ursAuth;
  }

  @NonNull
  public static DialogAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogAuthLoginBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96698, clsArr, DialogAuthLoginBinding.class);
    // A handled redirect returns its own binding and no inflation happens.
    if (proxy.isSupported) {
      return (DialogAuthLoginBinding) proxy.result;
    }
    // Uses the default component with no parent, ending in inflateInternal with attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAuthLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = DialogAuthLoginBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean travels as a Byte of 1 or 0 in the arguments, with Boolean.TYPE as its declared
    // class.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96697, clsArr, DialogAuthLoginBinding.class);
    if (proxy.isSupported) {
      return (DialogAuthLoginBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAuthLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_auth_login under root; when attachToRoot is true the tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auth_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAuthLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and no attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auth_login, null, false, component);
  }

  public static DialogAuthLoginBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogAuthLoginBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96699, clsArr, DialogAuthLoginBinding.class);
    // Returns the redirect's binding when the call is handled.
    if (proxy.isSupported) {
      return (DialogAuthLoginBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuthLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must belong to a dialog_auth_login tree, since the result is cast to this
    // class.
    return (DialogAuthLoginBinding)bind(component, view, R.layout.dialog_auth_login);
  }
}
