/*
 * Gives typed access to the views of the dialog_common layout and provides the entry points that
 * create it. The constructor stores fourteen view references in final fields. A subclass such as
 * DialogCommonBindingImpl supplies them from the array that the runtime maps from the layout. The
 * public inflate and bind methods consult PatchProxy first, then add DataBindingUtil's default
 * component. They then fall through to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_common.
 */
package com.netease.glbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DialogCommonBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the layout; DialogCommonBindingImpl passes bindings[0] here.
   */
  @NonNull
  public final RelativeLayout commonDialogLayout;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the Impl passes 0.
   * The view arguments arrive in field order, matching the casts in DialogCommonBindingImpl's
   * constructor.
   */
  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commonDialogLayout, FrameLayout divider, ImageView ivClose,
      LinearLayout layoutAction, RelativeLayout layoutLeft, RelativeLayout layoutMain,
      RelativeLayout layoutRight, LinearLayout llContent, TextView tvContent, TextView tvLeft,
      TextView tvRight, TextView tvTitle, View vDivider, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonDialogLayout = commonDialogLayout;
    this.divider = divider;
    this.ivClose = ivClose;
    this.layoutAction = layoutAction;
    this.layoutLeft = layoutLeft;
    this.layoutMain = layoutMain;
    this.layoutRight = layoutRight;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] args = {inflater};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137404, new Class[]{LayoutInflater.class}, DialogCommonBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonBinding) proxyResult.result;
    }
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] passed to PatchProxy.
    Object[] args = {inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137403, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogCommonBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_common and binds the new views; component may be
    // null.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, com.netease.glbase.R.layout.dialog_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, com.netease.glbase.R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    Object[] args = {view};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137405, new Class[]{View.class}, DialogCommonBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonBinding) proxyResult.result;
    }
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the class through the runtime's mapper, here
    // DataBinderMapperImpl.getDataBinder. The cast holds because that mapper builds
    // DialogCommonBindingImpl for this layout.
    return (DialogCommonBinding)bind(component, view, com.netease.glbase.R.layout.dialog_common);
  }
}
