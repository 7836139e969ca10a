/*
 * Gives typed, non-null access to the nine views of the dialog_update_beta layout. Beyond what the
 * invitation dialog carries, these include ivClose, tvTips and tvTitle. The binding is created by
 * inflating that layout or by binding a view already inflated from it. Public overloads without a
 * component argument first let PatchProxy, via the shared changeQuickRedirect field, answer the
 * call; otherwise they pass the default binding component to the deprecated overloads. Those
 * overloads hand R.layout.dialog_update_beta to ViewDataBinding, which builds the concrete binding
 * and fills the final fields through the constructor.
 */
package com.netease.gl.serviceupdate.databinding;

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
import com.netease.gl.service.base.ui.widget.customview.MTextView;
import com.netease.gl.serviceupdate.R;

/**
 * layout/dialog_update_beta.xml
 */
public abstract class DialogUpdateBetaBinding extends ViewDataBinding {
  /**
   * Static patch hook checked by the non-deprecated factories below. It is separate from the field
   * of the same name in the other binding classes.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDownloadState;

  @NonNull
  public final LinearLayout llUnDownloadState;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final MTextView tvContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here, and the concrete subclass must match it when it
   * passes views from its bindings array.
   */
  public DialogUpdateBetaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnUpdate, ImageView ivClose, LinearLayout llDownloadState,
      LinearLayout llUnDownloadState, ImageView loading, MTextView tvContent, TextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.llDownloadState = llDownloadState;
    this.llUnDownloadState = llUnDownloadState;
    this.loading = loading;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUpdateBetaBinding inflate(@NonNull LayoutInflater inflater) {
    // When PatchProxy reports the call as handled, its result is cast and returned. Otherwise
    // inflation uses no parent and no attachment.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 123238, new Class[]{LayoutInflater.class}, DialogUpdateBetaBinding.class);
    if (result.isSupported) {
      return (DialogUpdateBetaBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte of 1 or 0 in the argument array, while the type array still
    // names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 123237, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogUpdateBetaBinding.class);
    if (result.isSupported) {
      return (DialogUpdateBetaBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpdateBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reached without any PatchProxy check. With attachToRoot true the inflated view is added to
    // root; with false, root is used only for layout parameters.
    return ViewDataBinding.<DialogUpdateBetaBinding>inflateInternal(inflater, R.layout.dialog_update_beta, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpdateBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateBetaBinding>inflateInternal(inflater, R.layout.dialog_update_beta, null, false, component);
  }

  public static DialogUpdateBetaBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_update_beta, using the default component unless a
    // patch answers first.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 123239, new Class[]{View.class}, DialogUpdateBetaBinding.class);
    if (result.isSupported) {
      return (DialogUpdateBetaBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBetaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by layout id and returns it untyped, hence the cast.
    return (DialogUpdateBetaBinding)bind(component, view, R.layout.dialog_update_beta);
  }
}
