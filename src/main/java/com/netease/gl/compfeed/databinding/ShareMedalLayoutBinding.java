/*
 * Declares the abstract binding for the share_medal_layout resource, with one final field for each
 * identified view: the head and medal images, the QR code image, and six text views for medal and
 * user details. The static inflate and bind factories are the only way to get an instance. Each
 * plain overload first asks PatchProxy whether a patch handles the call. If not, it passes
 * DataBindingUtil's default component to the overload that takes a component, which gives this
 * layout id to ViewDataBinding to build the concrete subclass.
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
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView;

public abstract class ShareMedalLayoutBinding extends ViewDataBinding {
  /**
   * Patch hook passed by the non-deprecated factories to PatchProxy.proxy; any call the proxy does
   * not mark isSupported runs its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMedal;

  /**
   * The only field of the feed's own SafeDrawImageView type; the other two images are plain
   * ImageViews.
   */
  @NonNull
  public final SafeDrawImageView ivQrCode;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvSquare;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the field names alphabetically, not in layout order, so a subclass must
   * supply each view in exactly this position. _localFieldCount sizes ViewDataBinding's tracking
   * of observable fields.
   */
  public ShareMedalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivMedal, SafeDrawImageView ivQrCode, TextView tvMedal,
      TextView tvMedalDesc, TextView tvMedalName, TextView tvSquare, TextView tvTips,
      TextView tvUserName) {
    // The root and component go to the base class. The assignments after it only keep the
    // references passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivMedal = ivMedal;
    this.ivQrCode = ivQrCode;
    this.tvMedal = tvMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvSquare = tvSquare;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding. root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ShareMedalLayoutBinding>inflateInternal(inflater, R.layout.share_medal_layout, root, attachToRoot, component);
  }

  /**
   * Preferred three-argument form: it consults the patch and otherwise supplies the default
   * binding component.
   */
  @NonNull
  public static ShareMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ShareMedalLayoutBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while its declared type is
    // Boolean.TYPE. A null receiver is passed because the method is static.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31489, clsArr, ShareMedalLayoutBinding.class);
    // If a patch handled the call, its result is returned directly and no inflation happens here.
    if (proxy.isSupported) {
      return (ShareMedalLayoutBinding) proxy.result;
    }
    // DataBindingUtil.getDefaultComponent() may be null if no default was set; it is passed on as
    // it is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the inflated view starts detached.
    return ViewDataBinding.<ShareMedalLayoutBinding>inflateInternal(inflater, R.layout.share_medal_layout, null, false, component);
  }

  @NonNull
  public static ShareMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ShareMedalLayoutBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31490, clsArr, ShareMedalLayoutBinding.class);
    // The same patch-then-default pattern, ending in the detached two-argument inflation.
    return proxy.isSupported ? (ShareMedalLayoutBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareMedalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds or finds the binding for a view already inflated from share_medal_layout; the
    // cast depends on that layout id matching this class.
    return (ShareMedalLayoutBinding)bind(component, view, R.layout.share_medal_layout);
  }

  public static ShareMedalLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ShareMedalLayoutBinding.changeQuickRedirect;
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31491, clsArr, ShareMedalLayoutBinding.class);
    return proxy.isSupported ? (ShareMedalLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }
}
