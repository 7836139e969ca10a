/*
 * Holds typed references to the seven sign-in panel item views and a ConstraintLayout Group from
 * the layout_circle_sign_in_7panel layout, and offers static ways to create or attach that
 * binding. Each non-deprecated factory first asks the Robust PatchProxy, through the shared
 * changeQuickRedirect field, whether a patch handles the call. If no patch handles it, the factory
 * delegates to a deprecated overload with DataBindingUtil's default component. That overload
 * either inflates the layout resource or binds an existing view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView;

public abstract class LayoutCircleSignIn7panelBinding extends ViewDataBinding {
  // Robust hot-patch hook; a loaded patch may take over the static factories
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CircleSignInPanelItemView itemLabel1;

  @NonNull
  public final CircleSignInPanelItemView itemLabel2;

  @NonNull
  public final CircleSignInPanelItemView itemLabel3;

  @NonNull
  public final CircleSignInPanelItemView itemLabel4;

  @NonNull
  public final CircleSignInPanelItemView itemLabel5;

  @NonNull
  public final CircleSignInPanelItemView itemLabel6;

  @NonNull
  public final CircleSignInPanelItemView itemLabel7;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group show7Item;

  /**
   * The concrete subclass supplies the eight views in order; the fields are final, so they cannot
   * be swapped after construction.
   */
  public LayoutCircleSignIn7panelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSignInPanelItemView itemLabel1, CircleSignInPanelItemView itemLabel2,
      CircleSignInPanelItemView itemLabel3, CircleSignInPanelItemView itemLabel4,
      CircleSignInPanelItemView itemLabel5, CircleSignInPanelItemView itemLabel6,
      CircleSignInPanelItemView itemLabel7, Group show7Item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabel1 = itemLabel1;
    this.itemLabel2 = itemLabel2;
    this.itemLabel3 = itemLabel3;
    this.itemLabel4 = itemLabel4;
    this.itemLabel5 = itemLabel5;
    this.itemLabel6 = itemLabel6;
    this.itemLabel7 = itemLabel7;
    this.show7Item = show7Item;
  }

  @NonNull
  public static LayoutCircleSignIn7panelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = LayoutCircleSignIn7panelBinding.changeQuickRedirect;
    // attachToRoot travels to the proxy as a Byte of 1 or 0 because arguments go in an Object[],
    // while the Class[] still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31072, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutCircleSignIn7panelBinding.class);
    // A supported patch result is cast and returned as is; otherwise the four-argument overload
    // inflates with the default component.
    return result.isSupported ? (LayoutCircleSignIn7panelBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCircleSignIn7panelBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutCircleSignIn7panelBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31073, new Class[]{LayoutInflater.class}, LayoutCircleSignIn7panelBinding.class);
    // Inflates with no parent and attachToRoot false, so the caller attaches the root view itself.
    return result.isSupported ? (LayoutCircleSignIn7panelBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCircleSignIn7panelBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutCircleSignIn7panelBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31074, new Class[]{View.class}, LayoutCircleSignIn7panelBinding.class);
    // Used on a view already inflated from this layout; no new inflation happens on this path.
    return result.isSupported ? (LayoutCircleSignIn7panelBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCircleSignIn7panelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root, cast to
    // this type; attachToRoot true also adds the root to root.
    return ViewDataBinding.<LayoutCircleSignIn7panelBinding>inflateInternal(inflater, R.layout.layout_circle_sign_in_7panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCircleSignIn7panelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutCircleSignIn7panelBinding>inflateInternal(inflater, R.layout.layout_circle_sign_in_7panel, null, false, component);
  }

  @Deprecated
  public static LayoutCircleSignIn7panelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding class; the cast assumes the view came from this
    // layout.
    return (LayoutCircleSignIn7panelBinding)bind(component, view, R.layout.layout_circle_sign_in_7panel);
  }
}
