/*
 * Holds typed references to eighteen views of R.layout.activity_tiktok_auth, among them a QR-code
 * image and its container, two loading spinners, a web container, copy and action rows and five
 * text views. The static inflate and bind methods first offer the call to PatchProxy through
 * changeQuickRedirect. If PatchProxy does not handle it, they fill in the default binding
 * component and hand off to ViewDataBinding, which returns the concrete binding for this layout.
 * All view fields are final and are assigned only in the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.serviceaccount.R;

public abstract class ActivityTiktokAuthBinding extends ViewDataBinding {

  /**
   * Static redirect hook passed to PatchProxy by inflate and bind; no instance state is involved
   * because those methods are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flQrContainer;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ProgressBar pdActionLoading;

  @NonNull
  public final ProgressBar pdLoading;

  /**
   * Typed as LinearLayout, so it needs LinearLayout APIs and layout params whatever its name
   * suggests.
   */
  @NonNull
  public final LinearLayout rlMainContainer;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewOuter;

  /**
   * Parameters are in field-name order, and many share a type (five TextViews, four ImageViews,
   * three FrameLayouts, three LinearLayouts, two ProgressBars). Swapping two arguments of the same
   * type still compiles but wires the wrong view to the field.
   */
  public ActivityTiktokAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flQrContainer, FrameLayout flWebContainer, ImageView ivClose, ImageView ivCopy,
      ImageView ivQrCode, ImageView ivRefresh, LinearLayout llAction, LinearLayout llCopy,
      FrameLayout mainLayout, ProgressBar pdActionLoading, ProgressBar pdLoading,
      LinearLayout rlMainContainer, TextView tvAction, TextView tvCopy, TextView tvHint,
      TextView tvTips, TextView tvTitle, View viewOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flQrContainer = flQrContainer;
    this.flWebContainer = flWebContainer;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivQrCode = ivQrCode;
    this.ivRefresh = ivRefresh;
    this.llAction = llAction;
    this.llCopy = llCopy;
    this.mainLayout = mainLayout;
    this.pdActionLoading = pdActionLoading;
    this.pdLoading = pdLoading;
    this.rlMainContainer = rlMainContainer;
    this.tvAction = tvAction;
    this.tvCopy = tvCopy;
    this.tvHint = tvHint;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewOuter = viewOuter;
  }

  @NonNull
  public static ActivityTiktokAuthBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityTiktokAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96694, clsArr, ActivityTiktokAuthBinding.class);
    // A handled redirect supplies the binding itself and skips inflation.
    if (proxy.isSupported) {
      return (ActivityTiktokAuthBinding) proxy.result;
    }
    // Otherwise inflates with the default component, no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTiktokAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityTiktokAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while Boolean.TYPE is given
    // as its declared type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96693, clsArr, ActivityTiktokAuthBinding.class);
    if (proxy.isSupported) {
      return (ActivityTiktokAuthBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component end in inflateInternal with activity_tiktok_auth; they
    // differ only in root and attachToRoot.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tiktok_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tiktok_auth, null, false, component);
  }

  public static ActivityTiktokAuthBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityTiktokAuthBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96695, clsArr, ActivityTiktokAuthBinding.class);
    if (proxy.isSupported) {
      return (ActivityTiktokAuthBinding) proxy.result;
    }
    // Follows the same pattern as inflate: the redirect is checked first, then the call falls back
    // to the default component and ends in the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTiktokAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so the view must come from an
    // activity_tiktok_auth tree.
    return (ActivityTiktokAuthBinding)bind(component, view, R.layout.activity_tiktok_auth);
  }
}
