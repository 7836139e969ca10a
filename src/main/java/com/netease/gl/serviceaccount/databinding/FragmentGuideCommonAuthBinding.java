/*
 * Gives typed access to three views of the fragment_guide_common_auth layout: two LinearLayout
 * buttons and a ThirdAuthEntryLayout, filled through the constructor. Static inflate and bind
 * entry points each let the Robust patch hook answer first. Otherwise they call the deprecated
 * overloads with the default component, and only those overloads reach ViewDataBinding to create
 * the instance.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout;

public abstract class FragmentGuideCommonAuthBinding extends ViewDataBinding {
  /**
   * Patch hook consulted by every proxied static method below; while no patch claims a call, the
   * normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout btnMailAuth;

  @NonNull
  public final LinearLayout btnMobileAuth;

  @NonNull
  public final ThirdAuthEntryLayout thirdLoginLayout;

  /**
   * Stores references only; the subclass must supply the views already found in the inflated tree,
   * in this parameter order.
   */
  public FragmentGuideCommonAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMailAuth, LinearLayout btnMobileAuth, ThirdAuthEntryLayout thirdLoginLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMailAuth = btnMailAuth;
    this.btnMobileAuth = btnMobileAuth;
    this.thirdLoginLayout = thirdLoginLayout;
  }

  @NonNull
  public static FragmentGuideCommonAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Offers the call to the patch hook, passing the inflater and its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 96766, new Class[] {LayoutInflater.class}, FragmentGuideCommonAuthBinding.class);
    // A claimed call returns the hook's object, cast to this binding type.
    if (result.isSupported) {
      return (FragmentGuideCommonAuthBinding)result.result;
    }
    // Otherwise this inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideCommonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, because the hook accepts only an Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96765, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGuideCommonAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideCommonAuthBinding)result.result;
    }
    // Falls back to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideCommonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the real inflation of fragment_guide_common_auth; with attachToRoot true, the tree
    // is added under root.
    return ViewDataBinding.<FragmentGuideCommonAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_common_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGuideCommonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree stays detached.
    return ViewDataBinding.<FragmentGuideCommonAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_common_auth, null, false, component);
  }

  public static FragmentGuideCommonAuthBinding bind(@NonNull View view) {
    // Hook check for bind, with the View as its only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 96767, new Class[] {View.class}, FragmentGuideCommonAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideCommonAuthBinding)result.result;
    }
    // An unclaimed call uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideCommonAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from fragment_guide_common_auth; the layout
    // id picks the binding class.
    return (FragmentGuideCommonAuthBinding)bind(component, view, R.layout.fragment_guide_common_auth);
  }
}
