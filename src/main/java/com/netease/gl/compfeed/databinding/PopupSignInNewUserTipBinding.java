/*
 * Gives typed access to the single TextView of the popup_sign_in_new_user_tip layout. Instances
 * come from static factories only: the public inflate and bind overloads offer the call to
 * PatchProxy first and return the patched result when one is supplied, otherwise they add the
 * default binding component and call a deprecated overload that does the real inflation or binding
 * through ViewDataBinding.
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

public abstract class PopupSignInNewUserTipBinding extends ViewDataBinding {
  /**
   * Patch hook for the factories; null means no patch and the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvTip;

  /**
   * Stores the one view supplied by the subclass; the remaining arguments go to ViewDataBinding.
   */
  public PopupSignInNewUserTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  @NonNull
  public static PopupSignInNewUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Matching uses both the argument values and their types; a handled call returns the patched
    // binding directly.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31434, new Class[] { LayoutInflater.class }, PopupSignInNewUserTipBinding.class);
    if (proxy.isSupported) {
        return (PopupSignInNewUserTipBinding)proxy.result;
    }
    // Inflates without a parent, leaving the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSignInNewUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 to fit the object array, with boolean.class naming
    // the primitive type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 31433, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, PopupSignInNewUserTipBinding.class);
    if (proxy.isSupported) {
        return (PopupSignInNewUserTipBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSignInNewUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new view to root only when attachToRoot is true; root may be null only when it
    // is false.
    return ViewDataBinding.<PopupSignInNewUserTipBinding>inflateInternal(inflater, R.layout.popup_sign_in_new_user_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupSignInNewUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached view with no parent layout params.
    return ViewDataBinding.<PopupSignInNewUserTipBinding>inflateInternal(inflater, R.layout.popup_sign_in_new_user_tip, null, false, component);
  }

  public static PopupSignInNewUserTipBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31435, new Class[] { View.class }, PopupSignInNewUserTipBinding.class);
    if (proxy.isSupported) {
        return (PopupSignInNewUserTipBinding)proxy.result;
    }
    // Uses the default component when no patch answers.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSignInNewUserTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view came from popup_sign_in_new_user_tip, the layout id given to
    // ViewDataBinding.bind.
    return (PopupSignInNewUserTipBinding)bind(component, view, R.layout.popup_sign_in_new_user_tip);
  }
}
