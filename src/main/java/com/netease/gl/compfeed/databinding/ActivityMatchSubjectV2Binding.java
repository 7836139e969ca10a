/*
 * Wraps the views of the activity_match_subject_v2 layout in a typed binding and offers static
 * ways to build one by inflating the layout or by binding a view that is already inflated. Each
 * non-deprecated factory first asks PatchProxy, through the shared changeQuickRedirect hook,
 * whether it should supply the result; only when it does not is the call sent to the deprecated
 * overload with DataBindingUtil's default component. The concrete subclass fills the six view
 * fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityMatchSubjectV2Binding extends ViewDataBinding {
  /**
   * Static hook shared by every proxied factory in this class; whenever PatchProxy.proxy reports
   * isSupported, that call returns proxy.result and skips its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view fields are final and set once by the constructor, so a binding always refers to the
   * views it was built with.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive in the order the
   * subclass passes them, not in layout order.
   */
  public ActivityMatchSubjectV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ImageView ivBack, RelativeLayout rlToolbar,
      StatusBarView statusBar, TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityMatchSubjectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMatchSubjectV2Binding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so each entry lines up with the
    // matching entry of parameterTypes.
    Object[] parameters = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28134, parameterTypes, ActivityMatchSubjectV2Binding.class);
    // When the proxy does not handle the call, this falls through to the four-argument overload
    // with the default binding component.
    return (proxy.isSupported ? (ActivityMatchSubjectV2Binding)proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityMatchSubjectV2Binding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMatchSubjectV2Binding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    Object[] parameters = new Object[]{inflater};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28135, parameterTypes, ActivityMatchSubjectV2Binding.class);
    return (proxy.isSupported ? (ActivityMatchSubjectV2Binding)proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static ActivityMatchSubjectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent, attaches it only if attachToRoot
    // is true, and returns the binding for the new root view.
    return ViewDataBinding.<ActivityMatchSubjectV2Binding>inflateInternal(inflater, R.layout.activity_match_subject_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMatchSubjectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the inflated view has no parent, so the caller must add
    // it to the hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityMatchSubjectV2Binding>inflateInternal(inflater, R.layout.activity_match_subject_v2, null, false, component);
  }

  public static ActivityMatchSubjectV2Binding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMatchSubjectV2Binding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    Object[] parameters = new Object[]{view};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28136, parameterTypes, ActivityMatchSubjectV2Binding.class);
    // This is the same fallback as in inflate: when the proxy declines, the view is bound with the
    // default component.
    return (proxy.isSupported ? (ActivityMatchSubjectV2Binding)proxy.result : bind(view, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  public static ActivityMatchSubjectV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding for this view and layout id, and the result is cast to this
    // class.
    return (ActivityMatchSubjectV2Binding)bind(component, view, R.layout.activity_match_subject_v2);
  }
}
