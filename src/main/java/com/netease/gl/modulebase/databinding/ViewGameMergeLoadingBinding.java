/*
 * Gives typed access to the three views of the view_game_merge_loading layout: a LinearLayout
 * root, a ProgressBar and a TextView. It also offers static factories that build the binding
 * either by inflating that layout or by wrapping a view already inflated from it. Each public
 * factory that takes no component first offers the call to PatchProxy. Only when the proxy does
 * not report it as supported does it fall through to the overload that adds DataBindingUtil's
 * default component. Those overloads hand the layout id to ViewDataBinding's bind or
 * inflateInternal, which return the concrete binding, ViewGameMergeLoadingBindingImpl, that fills
 * these fields.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ViewGameMergeLoadingBinding extends ViewDataBinding {
  /**
   * Handed to every PatchProxy.proxy call in this class as the redirect to consult.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only subclasses call this, passing views already pulled out of the inflated tree;
   * _localFieldCount goes on to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public ViewGameMergeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, ProgressBar pbLoadingProgress, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.pbLoadingProgress = pbLoadingProgress;
    this.tvLoading = tvLoading;
  }

  /**
   * The view must have been inflated from view_game_merge_loading, because the binding class is
   * looked up by that layout id.
   */
  public static ViewGameMergeLoadingBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 80599, new Class[]{View.class}, ViewGameMergeLoadingBinding.class);
    // A supported proxy result is returned as is, and the default-component path is skipped.
    if (proxyResult.isSupported) {
      return (ViewGameMergeLoadingBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameMergeLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup by this layout id yields this binding type.
    return (ViewGameMergeLoadingBinding)bind(component, view, R.layout.view_game_merge_loading);
  }

  @NonNull
  public static ViewGameMergeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 80598, new Class[]{LayoutInflater.class}, ViewGameMergeLoadingBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameMergeLoadingBinding)proxyResult.result;
    }
    // The default component may be null when none was ever set, which the component overloads
    // accept.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameMergeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch framework receives booleans boxed as a Byte
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 80597, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewGameMergeLoadingBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameMergeLoadingBinding)proxyResult.result;
    }
    // With attachToRoot false, root only supplies layout params and the new tree is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGameMergeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewGameMergeLoadingBinding)inflateInternal(inflater, R.layout.view_game_merge_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGameMergeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached.
    return (ViewGameMergeLoadingBinding)inflateInternal(inflater, R.layout.view_game_merge_loading, null, false, component);
  }
}
