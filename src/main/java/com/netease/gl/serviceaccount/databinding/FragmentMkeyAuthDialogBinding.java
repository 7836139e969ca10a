/*
 * Gives typed access to the five views of the fragment_mkey_auth_dialog layout, and creates the
 * binding by inflating that layout or by binding a view inflated from it. The inflate and bind
 * calls without a component consult the Robust patch proxy first and return a patch's result when
 * it is supported. Otherwise they supply the default binding component and delegate to the
 * deprecated component overloads, which pass the layout ID to the data binding library.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentMkeyAuthDialogBinding extends ViewDataBinding {
  // Hook for Robust hot-fix patches; a loaded patch may supply a method's result.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View viewOuter;

  /**
   * Stores the views the subclass located; each field is final and non-null, so it keeps the same
   * reference for the life of the binding.
   */
  public FragmentMkeyAuthDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, AppCompatImageView ivClose,
      FrameLayout mainLayout, TextView tvTitle, View viewOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
    this.viewOuter = viewOuter;
  }

  @NonNull
  public static FragmentMkeyAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a patch, this inflates with no parent and without attaching, so the caller must add
    // the root view itself.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96786,
        new Class[]{LayoutInflater.class}, FragmentMkeyAuthDialogBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthDialogBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMkeyAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag reaches the patch as a Byte of 1 or 0. Without a patch, a non-null root
    // supplies layout params, and the view is also added to root only when attachToRoot is true.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 96785,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMkeyAuthDialogBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthDialogBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMkeyAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMkeyAuthDialogBinding>inflateInternal(inflater, R.layout.fragment_mkey_auth_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMkeyAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument form with a null root and attachToRoot false; neither component
    // overload runs a patch check.
    return ViewDataBinding.<FragmentMkeyAuthDialogBinding>inflateInternal(inflater, R.layout.fragment_mkey_auth_dialog, null, false, component);
  }

  public static FragmentMkeyAuthDialogBinding bind(@NonNull View view) {
    // Binds an existing view; a supported patch result is returned first, and otherwise the
    // default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96787,
        new Class[]{View.class}, FragmentMkeyAuthDialogBinding.class);
    if (result.isSupported) {
      return (FragmentMkeyAuthDialogBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMkeyAuthDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMkeyAuthDialogBinding)bind(component, view, R.layout.fragment_mkey_auth_dialog);
  }
}
