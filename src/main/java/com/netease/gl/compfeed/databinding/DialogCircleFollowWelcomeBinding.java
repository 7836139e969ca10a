/*
 * Exposes the five views of the follow welcome dialog layout, a close icon, a content container
 * and three text views, as public final fields. Static bind and inflate entry points resolve a
 * concrete binding for R.layout.dialog_circle_follow_welcome. The non-deprecated overloads give a
 * patch redirect the first chance to return the binding; failing that, they add the default
 * component and forward to the deprecated overloads that call the data binding runtime. The
 * constructor stores the supplied views after the base class records the root and the local field
 * count.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class DialogCircleFollowWelcomeBinding extends ViewDataBinding {
  /**
   * Read by the proxied entry points below; left unset, those methods run their normal bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvMemberTitle;

  /**
   * The views arrive in the parameter order declared here, which the subclass must match when
   * casting its slots.
   */
  public DialogCircleFollowWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llContent, TextView tvButton,
      TextView tvMemberNum, TextView tvMemberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvButton = tvButton;
    this.tvMemberNum = tvMemberNum;
    this.tvMemberTitle = tvMemberTitle;
  }

  public static DialogCircleFollowWelcomeBinding bind(@NonNull View view) {
    // If a patch claims this call, its result is returned as is after a cast, without consulting
    // the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28273, new Class[]{View.class}, DialogCircleFollowWelcomeBinding.class);
    if (result.isSupported) {
      return (DialogCircleFollowWelcomeBinding)result.result;
    }
    // Supplies the default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCircleFollowWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The data binding runtime builds the binding for a view already inflated from this layout.
    return (DialogCircleFollowWelcomeBinding)ViewDataBinding.<DialogCircleFollowWelcomeBinding>bind(component, view, R.layout.dialog_circle_follow_welcome);
  }

  @NonNull
  public static DialogCircleFollowWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // As with bind, a supported patch result short-circuits inflation entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28272, new Class[]{LayoutInflater.class}, DialogCircleFollowWelcomeBinding.class);
    if (result.isSupported) {
      return (DialogCircleFollowWelcomeBinding)result.result;
    }
    // No parent is given, so the dialog content is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCircleFollowWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag is carried as Byte 1 or 0 inside the Object array, alongside a class array
    // that names boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28271, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogCircleFollowWelcomeBinding.class);
    if (result.isSupported) {
      return (DialogCircleFollowWelcomeBinding)result.result;
    }
    // Passes root and attachToRoot through unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCircleFollowWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only attachToRoot true adds the view to root; with false, root may just lend layout
    // parameters, and null is allowed.
    return ViewDataBinding.<DialogCircleFollowWelcomeBinding>inflateInternal(inflater, R.layout.dialog_circle_follow_welcome, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCircleFollowWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<DialogCircleFollowWelcomeBinding>inflateInternal(inflater, R.layout.dialog_circle_follow_welcome, null, false, component);
  }
}
