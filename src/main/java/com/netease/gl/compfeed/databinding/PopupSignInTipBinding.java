/*
 * Gives typed access to the arrow ImageView and the tip TextView of the popup_sign_in_tip layout,
 * and provides the static inflate and bind entry points that produce such a binding. Each entry
 * point without a component argument first calls PatchProxy.proxy with its arguments and the
 * static changeQuickRedirect. When the returned result reports isSupported, that result is cast
 * and returned as is. Otherwise the call falls through to the component-taking overload, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads give R.layout.popup_sign_in_tip to
 * ViewDataBinding, which builds the concrete subclass that fills both view fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class PopupSignInTipBinding extends ViewDataBinding {
  /**
   * Static hook that each proxied entry point copies into a local and passes to PatchProxy.proxy
   * along with its own arguments.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTip;

  /**
   * Only stores the views it is given. The subclass looks them up in the inflated tree and passes
   * them here, and _localFieldCount goes to the base class as the number of observable fields it
   * tracks.
   */
  public PopupSignInTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTip = tvTip;
  }

  @NonNull
  public static PopupSignInTipBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = {LayoutInflater.class};
    ChangeQuickRedirect changeQuickRedirect = PopupSignInTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31438, clsArr, PopupSignInTipBinding.class);
    // A supported proxy result replaces the whole inflation. Otherwise the default component is
    // used with no parent and no attaching, through the two-argument overload.
    return patchProxyResult.isSupported ? (PopupSignInTipBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSignInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No proxy check happens here. root may be null, and when attachToRoot is true the inflated
    // layout is added under root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_sign_in_tip,
                                           root, attachToRoot, component);
  }

  @NonNull
  public static PopupSignInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    ChangeQuickRedirect changeQuickRedirect = PopupSignInTipBinding.changeQuickRedirect;
    // attachToRoot travels in the argument array as a Byte of 1 or 0, while clsArr still lists the
    // primitive boolean type for that position.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31437, clsArr, PopupSignInTipBinding.class);
    return patchProxyResult.isSupported ? (PopupSignInTipBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSignInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the caller must
    // add the returned root view to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_sign_in_tip, null, false, component);
  }

  public static PopupSignInTipBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    ChangeQuickRedirect changeQuickRedirect = PopupSignInTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31439, clsArr, PopupSignInTipBinding.class);
    // Binds a view that is already inflated instead of creating a new tree. A supported PatchProxy
    // result still takes precedence.
    return patchProxyResult.isSupported ? (PopupSignInTipBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSignInTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view is expected to be. The cast relies
    // on that call returning this layout's binding type.
    return (PopupSignInTipBinding)bind(component, view, R.layout.popup_sign_in_tip);
  }
}
