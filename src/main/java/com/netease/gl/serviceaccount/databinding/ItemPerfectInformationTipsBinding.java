/*
 * Provides bind and inflate entry points for R.layout.item_perfect_information_tips, whose binding
 * exposes no view fields beyond the root the base class keeps. Each non-deprecated overload first
 * lets PatchProxy return a redirect's result. Otherwise it forwards, with DataBindingUtil's
 * default component, to a deprecated overload that calls a ViewDataBinding base helper and casts
 * the result to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemPerfectInformationTipsBinding extends ViewDataBinding {
 public static ChangeQuickRedirect changeQuickRedirect;

/**
 * No view arguments follow the base three, so subclasses pass only the component, root and local
 * field count.
 */
public ItemPerfectInformationTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public static ItemPerfectInformationTipsBinding bind(@NonNull View root) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96971, new Class[]{View.class}, ItemPerfectInformationTipsBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationTipsBinding)proxyResult.result;
    } else {
      // Reached only when no redirect supports the call.
      return bind(root, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  public static ItemPerfectInformationTipsBinding bind(@NonNull View rootView,
      @Nullable Object bindingComponent) {
    return (ItemPerfectInformationTipsBinding) bind(bindingComponent, rootView, R.layout.item_perfect_information_tips);
  }
  @NonNull
  public static ItemPerfectInformationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and Class array must stay in step with this overload's single parameter
    // so the proxy matches the right signature.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96970, new Class[]{LayoutInflater.class}, ItemPerfectInformationTipsBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationTipsBinding)proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }
  @NonNull
  public static ItemPerfectInformationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object array, with Boolean.TYPE naming
    // its declared type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96969, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPerfectInformationTipsBinding.class);
    if (proxyResult.isSupported) {
      return (ItemPerfectInformationTipsBinding)proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the base helper returning a binding for this layout id.
    return (ItemPerfectInformationTipsBinding)inflateInternal(inflater, R.layout.item_perfect_information_tips, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemPerfectInformationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and no attaching leave the caller to add the binding's root to a container.
    return (ItemPerfectInformationTipsBinding)inflateInternal(inflater, R.layout.item_perfect_information_tips, null, false, bindingComponent);
  }
}
