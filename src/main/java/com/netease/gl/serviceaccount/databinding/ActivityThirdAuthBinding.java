/*
 * Binds the views of R.layout.activity_third_auth into typed, final fields: a close view, a
 * LinearLayout container and a StatusBarView. Each non-deprecated inflate and bind method first
 * gives PatchProxy a chance to redirect the call through changeQuickRedirect. When PatchProxy does
 * not handle it, the method fills in the default binding component and delegates to
 * ViewDataBinding, which inflates or wraps the layout and returns the concrete binding. The view
 * fields are set once in the constructor and never change.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityThirdAuthBinding extends ViewDataBinding {

  /**
   * Static redirect hook read by inflate and bind; each call passes it to PatchProxy along with
   * the arguments and their declared types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View clkClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Stores the three views handed in by the caller; _localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields it tracks.
   */
  public ActivityThirdAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clkClose, LinearLayout llContainer, StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clkClose = clkClose;
    this.llContainer = llContainer;
    this.statusBar = statusBar;
  }

  @NonNull
  public static ActivityThirdAuthBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityThirdAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96690, clsArr, ActivityThirdAuthBinding.class);
    // A supported result means the redirect produced the binding, so it is returned as is and no
    // layout is inflated here.
    if (proxy.isSupported) {
      return (ActivityThirdAuthBinding) proxy.result;
    }
    // Falls back to the default component, so the call ends in inflateInternal with no parent and
    // no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityThirdAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while clsArr still names
    // Boolean.TYPE as the declared parameter type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96689, clsArr, ActivityThirdAuthBinding.class);
    if (proxy.isSupported) {
      return (ActivityThirdAuthBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; when root is null nothing is
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityThirdAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_auth, null, false, component);
  }

  public static ActivityThirdAuthBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityThirdAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96691, clsArr, ActivityThirdAuthBinding.class);
    if (proxy.isSupported) {
      return (ActivityThirdAuthBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id and its result is cast, so the view must be the
    // root of an activity_third_auth tree for the cast to hold.
    return (ActivityThirdAuthBinding)bind(component, view, R.layout.activity_third_auth);
  }
}
