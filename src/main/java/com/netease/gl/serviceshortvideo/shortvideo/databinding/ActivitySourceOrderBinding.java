/*
 * Gives typed access to the five views of the activity_source_order layout, together with static
 * entry points that create a binding or attach one to an existing view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_source_order, and every bind
 * overload ends in the base bind with that same id. The three overloads without a component
 * argument first ask PatchProxy whether a patch replaces them. If not, they fall through to the
 * deprecated overloads using DataBindingUtil's default component. The view fields are set once, by
 * a subclass calling the constructor, and are final afterwards.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ActivitySourceOrderBinding extends ViewDataBinding {
  /**
   * Redirect hook read by each PatchProxy.proxy call in this class. It is public and static, so
   * code outside the class can install one for every instance at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCutoutMask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFinish;

  /**
   * The local field count goes straight to the base class, and the views are stored as given with
   * no checks. A caller must therefore pass views that were actually found in this layout.
   */
  public ActivitySourceOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCutoutMask, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCutoutMask = ivCutoutMask;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvFinish = tvFinish;
  }

  @NonNull
  public static ActivitySourceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater}, null, changeQuickRedirect, true, 120306, new Class[]{LayoutInflater.class}, ActivitySourceOrderBinding.class );
    if (proxyResult.isSupported) {
          return (ActivitySourceOrderBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySourceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean reaches the patch as a Byte, 1 for true and 0 for false, because the argument
    // array holds objects. The class array still declares it as boolean.class so the signature
    // matches.
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120305, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivitySourceOrderBinding.class );
    if (proxyResult.isSupported) {
          return (ActivitySourceOrderBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySourceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true the inflated tree is added to root; with false it
    // is only used for layout parameters and returned detached.
    return ViewDataBinding.<ActivitySourceOrderBinding>inflateInternal(inflater, R.layout.activity_source_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySourceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment, so no parent layout
    // parameters are applied to the root.
    return ViewDataBinding.<ActivitySourceOrderBinding>inflateInternal(inflater, R.layout.activity_source_order, null, false, component);
  }

  public static ActivitySourceOrderBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{view}, null, changeQuickRedirect, true, 120307, new Class[]{View.class}, ActivitySourceOrderBinding.class );
    if (proxyResult.isSupported) {
          return (ActivitySourceOrderBinding) proxyResult.result;
        }
    // Expects a view already inflated from activity_source_order, for example the content view of
    // an activity that used the inflater elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySourceOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this view under the given layout id. The
    // cast assumes that binding belongs to this layout.
    return (ActivitySourceOrderBinding)bind(component, view, R.layout.activity_source_order);
  }
}
