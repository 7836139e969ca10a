/*
 * Gives typed handles to the views of the dialog_comic_history_delete_confirm layout: a title,
 * cancel and confirm text views, and two plain View dividers. The constructor sets them once as
 * final fields. Callers obtain instances through the static inflate and bind factories. The public
 * overloads without a component consult PatchProxy first and otherwise fall back to the deprecated
 * overloads with DataBindingUtil's default component. Those reach ViewDataBinding's
 * inflateInternal or bind for this one layout resource.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogComicHistoryDeleteConfirmBinding extends ViewDataBinding {
  /**
   * Shared by the three PatchProxy.proxy calls below; whether each call is replaced depends only
   * on the result those calls return.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as View rather than TextView because the subclass casts its slot to View; the same holds
   * for verticalDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verticalDivider;

  /**
   * Stores views exactly as the subclass supplies them. The three TextView parameters share one
   * type, so an argument out of order would bind tvCancel or tvConfirm to the wrong widget without
   * any compile error.
   */
  public DialogComicHistoryDeleteConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView tvCancel, TextView tvConfirm, TextView tvTitle,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  /**
   * attachToRoot is passed to the proxy as a Byte, 1 for true and 0 for false.
   */
  @NonNull
  public static DialogComicHistoryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28299,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogComicHistoryDeleteConfirmBinding.class);
    // On a supported result the cast value is returned at once and the layout is not inflated
    // here.
    if (proxyResult.isSupported) {
      return (DialogComicHistoryDeleteConfirmBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogComicHistoryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here with the fixed layout id; root and attachToRoot keep
    // LayoutInflater's meaning, so false with a non-null root only borrows its layout params.
    return ViewDataBinding.<DialogComicHistoryDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_comic_history_delete_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogComicHistoryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 28300, new Class[]{LayoutInflater.class},
        DialogComicHistoryDeleteConfirmBinding.class);
    if (proxyResult.isSupported) {
      return (DialogComicHistoryDeleteConfirmBinding) proxyResult.result;
    }
    // No parent is given, so the resulting view hierarchy is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogComicHistoryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogComicHistoryDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_comic_history_delete_confirm, null, false, component);
  }

  public static DialogComicHistoryDeleteConfirmBinding bind(@NonNull View view) {
    // Robust hot-fix hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 28301, new Class[]{View.class},
        DialogComicHistoryDeleteConfirmBinding.class);
    // A supported result replaces the bind, and the cast trusts the proxy to return this binding
    // type.
    if (proxyResult.isSupported) {
      return (DialogComicHistoryDeleteConfirmBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogComicHistoryDeleteConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view belongs to
    // dialog_comic_history_delete_confirm.
    return (DialogComicHistoryDeleteConfirmBinding)bind(component, view, R.layout.dialog_comic_history_delete_confirm);
  }
}
