/*
 * Exposes the twelve views of the fragment_third_onekey_login layout as final fields and supplies
 * factories to inflate or bind that layout. The views include a button, a busy indicator, a
 * loading frame and a toolbar. The three public factories share one pattern: they offer the call
 * to PatchProxy and return the patched binding when it is supported. Otherwise they resolve
 * DataBindingUtil's default component and forward to a deprecated overload that takes the
 * component explicitly.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentThirdOnekeyLoginBinding extends ViewDataBinding {
  /**
   * Hook read by the public factories; an unsupported proxy result lets the normal path run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigned once by the constructor and never reassigned, so a fragment can keep these references
   * for the binding's lifetime.
   */
  @NonNull
  public final Space authPlaceholder;

  @NonNull
  public final YXFBusyIndicatorView authProgress;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvSelectMobile;

  @NonNull
  public final Button ursAuth;

  /**
   * Each parameter goes straight into its same-named field, so a subclass must supply them in this
   * order; the root goes to ViewDataBinding, not to a field.
   */
  public FragmentThirdOnekeyLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space authPlaceholder, YXFBusyIndicatorView authProgress,
      FrameLayout flLoading, ImageView ivLoading, RelativeLayout rlLogin, DragDownToolbar toolbar,
      TextView tvBindDesc, TextView tvBindTitle, TextView tvMobile, TextView tvOperator,
      TextView tvSelectMobile, Button ursAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authPlaceholder = authPlaceholder;
    this.authProgress = authProgress;
    this.flLoading = flLoading;
    this.ivLoading = ivLoading;
    this.rlLogin = rlLogin;
    this.toolbar = toolbar;
    this.tvBindDesc = tvBindDesc;
    this.tvBindTitle = tvBindTitle;
    this.tvMobile = tvMobile;
    this.tvOperator = tvOperator;
    this.tvSelectMobile = tvSelectMobile;
    this.ursAuth = ursAuth;
  }

  /**
   * Inflates without a parent, so the result is detached and carries no container layout params.
   */
  @NonNull
  public static FragmentThirdOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96866,
        new Class[]{LayoutInflater.class}, FragmentThirdOnekeyLoginBinding.class);
    if (result.isSupported) {
      return (FragmentThirdOnekeyLoginBinding) result.result;
    }
    // Delegates through the two-argument overload, which calls inflateInternal with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, LayoutInflater also adds the new root to root; when it is false,
   * root only supplies layout params.
   */
  @NonNull
  public static FragmentThirdOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed as Byte 1 or 0 in the Object argument array, while the Class array
    // keeps boolean.class for it.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        96865, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentThirdOnekeyLoginBinding.class);
    // A patch-built binding is returned as is, and no inflation happens here.
    if (result.isSupported) {
      return (FragmentThirdOnekeyLoginBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThirdOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This path has no patch check; inflateInternal does the inflation for the
    // fragment_third_onekey_login layout id.
    return ViewDataBinding.<FragmentThirdOnekeyLoginBinding>inflateInternal(inflater, R.layout.fragment_third_onekey_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThirdOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdOnekeyLoginBinding>inflateInternal(inflater, R.layout.fragment_third_onekey_login, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  public static FragmentThirdOnekeyLoginBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96867,
        new Class[]{View.class}, FragmentThirdOnekeyLoginBinding.class);
    if (result.isSupported) {
      return (FragmentThirdOnekeyLoginBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdOnekeyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_third_onekey_login, the layout id
    // passed to bind.
    return (FragmentThirdOnekeyLoginBinding)bind(component, view, R.layout.fragment_third_onekey_login);
  }
}
