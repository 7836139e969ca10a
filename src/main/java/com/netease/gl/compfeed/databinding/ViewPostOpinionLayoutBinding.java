/*
 * Exposes the opinion layout's text view and its enclosing LinearLayout. It also provides static
 * factories that inflate the layout or bind a view already inflated from it. Each public factory
 * lets PatchProxy answer first and returns that result when the call is supported. Otherwise it
 * adds the default DataBindingComponent and passes through to a deprecated overload, which hands
 * the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPostOpinionLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView opinionContent;

  @NonNull
  public final LinearLayout opinionLayout;

  /**
   * Stores the two views found by a subclass, and the parameter order decides which view becomes
   * which field.
   */
  public ViewPostOpinionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView opinionContent, LinearLayout opinionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opinionContent = opinionContent;
    this.opinionLayout = opinionLayout;
  }

  @NonNull
  public static ViewPostOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a redirect, the result comes from inflating the layout with no parent, via the
    // component overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31706, new Class[]{LayoutInflater.class}, ViewPostOpinionLayoutBinding.class);
    if (result.isSupported) {
      return (ViewPostOpinionLayoutBinding)result.result;
    } else {

      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewPostOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte of 1 or 0 because the argument array holds objects only.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31705, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostOpinionLayoutBinding.class);
    if (result.isSupported) {
      return (ViewPostOpinionLayoutBinding)result.result;
    } else {

      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewPostOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that skip PatchProxy end in inflateInternal with this layout id.
    return ViewDataBinding.<ViewPostOpinionLayoutBinding>inflateInternal(inflater, R.layout.view_post_opinion_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPostOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is left detached.
    return ViewDataBinding.<ViewPostOpinionLayoutBinding>inflateInternal(inflater, R.layout.view_post_opinion_layout, null, false, component);
  }

  public static ViewPostOpinionLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31707, new Class[]{View.class}, ViewPostOpinionLayoutBinding.class);
    if (result.isSupported) {
      return (ViewPostOpinionLayoutBinding)result.result;
    } else {

      // Returns a binding for a view already in the hierarchy instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewPostOpinionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout, and the cast relies on
    // the view having been inflated from it.
    return (ViewPostOpinionLayoutBinding)bind(component, view, R.layout.view_post_opinion_layout);
  }
}
