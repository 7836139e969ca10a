/*
 * Typed holder for R.layout.holder_component_welfare_title that exposes its FrameLayout and
 * SquareBlockHeaderLayout as final fields and offers static inflate and bind factories. Each
 * non-deprecated factory first hands its arguments to PatchProxy.proxy and returns the patch's
 * result when that result is supported. Otherwise it calls the matching deprecated overload with
 * DataBindingUtil's default component, and that overload passes the layout id to ViewDataBinding
 * to do the actual inflating or binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public abstract class HolderComponentWelfareTitleBinding extends ViewDataBinding {
  /**
   * Hook read by each PatchProxy.proxy call here; these static factories pass it with a null
   * receiver and true, while the instance methods in the subclass pass this and false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout rlFramework;

  @NonNull
  public final SquareBlockHeaderLayout titleLayout;

  /**
   * Only stores views the subclass has already looked up; _localFieldCount goes to ViewDataBinding
   * to size its observable field tracking.
   */
  public HolderComponentWelfareTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rlFramework, SquareBlockHeaderLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFramework = rlFramework;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static HolderComponentWelfareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result short-circuits the call; otherwise inflation runs with no parent
    // and the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29279, new Class[]{LayoutInflater.class}, HolderComponentWelfareTitleBinding.class);
    return result.isSupported ? (HolderComponentWelfareTitleBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderComponentWelfareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed into the argument array as a Byte, so true travels as 1 and false as
    // 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29278, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentWelfareTitleBinding.class);
    return result.isSupported ? (HolderComponentWelfareTitleBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<HolderComponentWelfareTitleBinding>inflateInternal(inflater, R.layout.holder_component_welfare_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderComponentWelfareTitleBinding>inflateInternal(inflater, R.layout.holder_component_welfare_title, null, false, component);
  }

  public static HolderComponentWelfareTitleBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating one, with the same patch check and
    // default-component fallback as inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29280, new Class[]{View.class}, HolderComponentWelfareTitleBinding.class);
    return result.isSupported ? (HolderComponentWelfareTitleBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentWelfareTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed with the view decides which binding is built, and the result is cast to
    // this type.
    return (HolderComponentWelfareTitleBinding)bind(component, view, R.layout.holder_component_welfare_title);
  }
}
