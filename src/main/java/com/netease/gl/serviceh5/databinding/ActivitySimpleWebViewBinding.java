/*
 * Exposes the views of activity_simple_web_view as typed final fields: a back icon, a WebView, a
 * status bar view, a title text and a toolbar. Callers get an instance either by inflating the
 * layout or by binding a view tree that already holds it. The non-deprecated inflate and bind
 * methods first let a PatchProxy hook handle the call. Otherwise they forward with the default
 * binding component to the deprecated overloads, which do the inflating or lookup.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceh5.R;

public abstract class ActivitySimpleWebViewBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView backIv;

  /**
   * Holds the WebView itself, so callers load pages into this view directly.
   */
  @NonNull
  public final WebView content;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the five views from the subclass in this fixed order; the root RelativeLayout is not
   * among them and has no public field.
   */
  public ActivitySimpleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, WebView content, StatusBarView statusBar, TextView titleTv,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.content = content;
    this.statusBar = statusBar;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported hook result is returned cast to this type; otherwise the default component is
    // added below.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 111376, new Class[]{LayoutInflater.class}, ActivitySimpleWebViewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySimpleWebViewBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes to the hook boxed as a Byte, 1 for true and 0 for false.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, Byte.valueOf((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 111375, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivitySimpleWebViewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySimpleWebViewBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_simple_web_view into root, adding it only when attachToRoot is true; there
    // is no hook check.
    return ActivitySimpleWebViewBinding.<ActivitySimpleWebViewBinding>inflateInternal(inflater, R.layout.activity_simple_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ActivitySimpleWebViewBinding.<ActivitySimpleWebViewBinding>inflateInternal(inflater, R.layout.activity_simple_web_view, null, false, component);
  }

  public static ActivitySimpleWebViewBinding bind(@NonNull View view) {
    // Lets the hook answer for an existing view before falling back to the default component.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 111377, new Class[]{View.class}, ActivitySimpleWebViewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySimpleWebViewBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_simple_web_view tree; the returned binding is
    // cast to this type.
    return (ActivitySimpleWebViewBinding)bind(component, view, R.layout.activity_simple_web_view);
  }
}
