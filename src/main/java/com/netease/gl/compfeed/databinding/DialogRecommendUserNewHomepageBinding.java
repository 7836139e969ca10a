/*
 * Holds typed references to the dialog_recommend_user_new_homepage layout: a close image, a title
 * text and a UserRecommendCardWidget stored as userRv. The static inflate and bind methods first
 * offer the call to PatchProxy; if no replacement answers, they delegate to overloads with
 * DataBindingUtil's default component. Those overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. A subclass supplies the three views once through the
 * constructor.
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
import com.netease.gl.compfeed.widget.userrecommend.UserRecommendCardWidget;

public abstract class DialogRecommendUserNewHomepageBinding extends ViewDataBinding {
  /**
   * Static hook shared by all PatchProxy.proxy calls below; each method checks it before doing its
   * own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The local field count goes straight to ViewDataBinding. The three views are kept as passed,
   * and the NonNull annotations mark them as always present.
   */
  public DialogRecommendUserNewHomepageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView titleTv,
      UserRecommendCardWidget userRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.titleTv = titleTv;
    this.userRv = userRv;
  }

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as the card widget type, not as a list view, so callers use that widget's own
   * methods.
   */
  @NonNull
  public final UserRecommendCardWidget userRv;

  @NonNull
  public static DialogRecommendUserNewHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewHomepageBinding.changeQuickRedirect;
    // The call passes its arguments, a null receiver, true for a static method, a number, the
    // parameter types and the return type to PatchProxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28428, new Class[]{LayoutInflater.class}, DialogRecommendUserNewHomepageBinding.class);
    // A replacement result is cast and returned. Otherwise the default component path inflates
    // with no parent and no attachment.
    return proxyResult.isSupported ? (DialogRecommendUserNewHomepageBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecommendUserNewHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object array, while the type list
    // still names Boolean.TYPE.
    Byte m = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewHomepageBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, m}, null, changeQuickRedirect, true, 28427, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogRecommendUserNewHomepageBinding.class);
    // Keeps the caller's parent and attach flag and adds only the default component.
    return proxyResult.isSupported ? (DialogRecommendUserNewHomepageBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @NonNull
  public static DialogRecommendUserNewHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that is not replaced ends here or in the overload below, using this
    // layout id.
    return ViewDataBinding.<DialogRecommendUserNewHomepageBinding>inflateInternal(inflater, R.layout.dialog_recommend_user_new_homepage, root, attachToRoot, component);
  }

  @Deprecated @NonNull
  public static DialogRecommendUserNewHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false); adding the root view to a hierarchy is
    // left to the caller.
    return ViewDataBinding.<DialogRecommendUserNewHomepageBinding>inflateInternal(inflater, R.layout.dialog_recommend_user_new_homepage, null, false, component);
  }

  public static DialogRecommendUserNewHomepageBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogRecommendUserNewHomepageBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28429, new Class[]{View.class}, DialogRecommendUserNewHomepageBinding.class);
    // Without a replacement, binding falls back to the default component.
    return proxyResult.isSupported ? (DialogRecommendUserNewHomepageBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecommendUserNewHomepageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds with this layout id and casts the result to this type.
    return (DialogRecommendUserNewHomepageBinding)ViewDataBinding.bind(component, view, R.layout.dialog_recommend_user_new_homepage);
  }
}
