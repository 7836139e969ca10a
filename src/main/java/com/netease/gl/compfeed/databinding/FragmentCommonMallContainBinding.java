/*
 * Declares the typed handles for the common mall container layout and the static factories that
 * create them. A factory either inflates fragment_common_mall_contain or binds a view that is
 * already inflated. Each public overload without a component parameter first offers the call to
 * PatchProxy and returns its result if the call is supported. Otherwise it delegates to the
 * deprecated overload, using DataBindingUtil's default component. The deprecated overloads do the
 * real work through ViewDataBinding, which builds the generated subclass; that subclass fills
 * these final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.databinding.LayoutMallCommonToolbarBinding;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCommonMallContainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView ivPost;

  /**
   * This is the binding of an included layout rather than a view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutMallCommonToolbarBinding layoutToolbar;

  @NonNull
  public final ListItemLoadWidget loadView;

  /**
   * Called by the generated subclass with the views already resolved. _localFieldCount tells the
   * base class how many observed slots to allocate.
   */
  public FragmentCommonMallContainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, AppCompatImageView ivPost, LayoutMallCommonToolbarBinding layoutToolbar,
      ListItemLoadWidget loadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivPost = ivPost;
    this.layoutToolbar = layoutToolbar;
    this.loadView = loadView;
  }

  @NonNull
  public static FragmentCommonMallContainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array still
    // declares boolean.class for that position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null, changeQuickRedirect,true, 24155,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},FragmentCommonMallContainBinding.class);
    if (result.isSupported) {
        return (FragmentCommonMallContainBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonMallContainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result in one step. When attachToRoot is
    // true, the new view is added to root.
    return ViewDataBinding.<FragmentCommonMallContainBinding>inflateInternal(inflater, R.layout.fragment_common_mall_contain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonMallContainBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true, 24156,new Class[]{LayoutInflater.class},FragmentCommonMallContainBinding.class);
    if (result.isSupported) {
        return (FragmentCommonMallContainBinding) result.result;
    }
    // Goes through the deprecated overload so that this path shares a single inflation route with
    // the component-taking variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonMallContainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created without a parent, so the root's
    // layout parameters are not resolved against any container.
    return ViewDataBinding.<FragmentCommonMallContainBinding>inflateInternal(inflater, R.layout.fragment_common_mall_contain, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Everything else is the same as ViewDataBinding.bind()
   */
  @Deprecated
  public static FragmentCommonMallContainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a hierarchy that was already inflated from fragment_common_mall_contain; nothing is
    // inflated here.
    return (FragmentCommonMallContainBinding)bind(component, view, R.layout.fragment_common_mall_contain);
  }

  public static FragmentCommonMallContainBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true, 24157,new Class[]{View.class},FragmentCommonMallContainBinding.class);
    if (result.isSupported) {
        return (FragmentCommonMallContainBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Redirect shared by every proxied factory in this class and passed to PatchProxy.proxy on each
   * call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
