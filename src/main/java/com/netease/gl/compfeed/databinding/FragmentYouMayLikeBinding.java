/*
 * Declares the abstract binding for the fragment_you_may_like layout, exposing its loading
 * LinearLayout and its RecyclerView as final fields that a subclass supplies. Static inflate and
 * bind factories first offer each call to PatchProxy.proxy. If the proxy does not handle the call,
 * they pass DataBindingUtil's default component to deprecated overloads that inflate or bind
 * through ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentYouMayLikeBinding extends ViewDataBinding {
  /**
   * Shared by the three PatchProxy.proxy calls below; no code here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rvYouMayLike;

  /**
   * Stores the two views exactly as given, so the caller must already have found them in the
   * inflated layout.
   */
  public FragmentYouMayLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, RecyclerView rvYouMayLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.rvYouMayLike = rvYouMayLike;
  }

  @NonNull
  public static FragmentYouMayLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy result is supported, its object replaces the normal result; otherwise
    // inflation continues with the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},(Object)null,changeQuickRedirect,true,29114,new Class[]{LayoutInflater.class},FragmentYouMayLikeBinding.class);
    if(result.isSupported){
      return (FragmentYouMayLikeBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentYouMayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0, with Boolean.TYPE naming its real type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},(Object)null,changeQuickRedirect,true,29113,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},FragmentYouMayLikeBinding.class);
    if(result.isSupported){
      return (FragmentYouMayLikeBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYouMayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYouMayLikeBinding>inflateInternal(inflater, R.layout.fragment_you_may_like, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentYouMayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root view's layout parameters are not resolved against
    // any container.
    return ViewDataBinding.<FragmentYouMayLikeBinding>inflateInternal(inflater, R.layout.fragment_you_may_like, null, false, component);
  }

  public static FragmentYouMayLikeBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},(Object)null,changeQuickRedirect,true,29115,new Class[]{View.class},FragmentYouMayLikeBinding.class);
    if(result.isSupported){
      return (FragmentYouMayLikeBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYouMayLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound as the root of fragment_you_may_like, and the result is cast to this type.
    return (FragmentYouMayLikeBinding)bind(component, view, R.layout.fragment_you_may_like);
  }
}
