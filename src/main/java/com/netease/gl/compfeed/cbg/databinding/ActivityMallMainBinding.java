/*
 * Gives typed access to the id-bearing views of the activity_mall_main layout and the static entry
 * points that create a binding for it, either over an existing view tree (bind) or by inflating
 * the layout (inflate). Each non-deprecated entry first asks PatchProxy whether a replacement
 * handles the call. Only when it does not does the entry fall through to its deprecated overload
 * with DataBindingUtil's default component, and that overload hands the work to ViewDataBinding.
 * The concrete subclass fills the two view fields from its constructor.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ActivityMallMainBinding extends ViewDataBinding {

  /**
   * Read by every static entry point on each call. Those calls pass a null receiver and the static
   * flag true because they run without an instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final AppCompatImageView ivCutoutMask;

  /**
   * Called by the concrete subclass with views it has already located in the tree. The fields are
   * final, so each stays fixed for the binding's lifetime.
   */
  public ActivityMallMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, AppCompatImageView ivCutoutMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivCutoutMask = ivCutoutMask;
  }

  public static ActivityMallMainBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy
        .proxy(new Object[]{view}, null, changeQuickRedirect, true, 14615, clsArr,
            ActivityMallMainBinding.class);
    // If PatchProxy handles the call, its result is cast and returned as is. Otherwise the view is
    // bound with the default component, so bind(view) gives the same result as bind(view,
    // DataBindingUtil.getDefaultComponent()).
    return proxy.isSupported ? (ActivityMallMainBinding) proxy.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's three-argument bind, which uses R.layout.activity_mall_main to
    // pick the generated binder for this view.
    return (ActivityMallMainBinding) bind(component, view, R.layout.activity_mall_main);
  }

  @NonNull
  public static ActivityMallMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy
        .proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 14614, clsArr,
            ActivityMallMainBinding.class);
    // Falls back to the two-argument overload, which inflates with no parent.
    return proxy.isSupported ? (ActivityMallMainBinding) proxy.result
        : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMallMainBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot goes into the argument array as a Byte, 1 for true and 0 for false, while clsArr still
    // lists Boolean.TYPE.
    PatchProxyResult proxy = PatchProxy
        .proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null,
            changeQuickRedirect, true, 14613, clsArr, ActivityMallMainBinding.class);
    return proxy.isSupported ? (ActivityMallMainBinding) proxy.result
        : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallMainBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to viewGroup. viewGroup may be null.
    return (ActivityMallMainBinding) ViewDataBinding
        .inflateInternal(layoutInflater, R.layout.activity_mall_main, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMallMainBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot return a detached root, and no parent layout params
    // are applied, so the caller must add the root to a hierarchy itself.
    return (ActivityMallMainBinding) ViewDataBinding
        .inflateInternal(layoutInflater, R.layout.activity_mall_main, null, false, component);
  }
}
