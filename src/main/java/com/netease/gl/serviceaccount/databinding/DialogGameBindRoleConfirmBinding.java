/*
 * Declares the binding type for the dialog_game_bind_role_confirm layout, exposing four views: a
 * close image, and title, content and confirm text views. Static factories either inflate the
 * layout or bind an existing view. The non-deprecated ones first pass their arguments to
 * PatchProxy and return its result when it is supported. Otherwise they call the deprecated
 * overloads with DataBindingUtil's default component, which hand the layout id to
 * ViewDataBinding.inflateInternal or bind. The view fields are final and assigned only in the
 * constructor.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class DialogGameBindRoleConfirmBinding extends ViewDataBinding {
  /**
   * Static hook passed to PatchProxy by the three non-deprecated factories. It is not set anywhere
   * in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass supplies the already-mapped views. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public DialogGameBindRoleConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGameBindRoleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy receives the argument values, their Class types and the return type. A supported
    // result is cast and returned in place of inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96718, new Class[]{LayoutInflater.class}, DialogGameBindRoleConfirmBinding.class);
    if (result.isSupported) {
      return (DialogGameBindRoleConfirmBinding) result.result;
    }
    // Continues with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameBindRoleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte (1 or 0), while boolean.class is still given as its type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96717, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogGameBindRoleConfirmBinding.class);
    if (result.isSupported) {
      return (DialogGameBindRoleConfirmBinding) result.result;
    }
    // Hands the same parent and attach choice to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameBindRoleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true. The binding type comes from
    // the return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_bind_role_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGameBindRoleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument is written out here, but otherwise this matches inflating with a null
    // parent and no attach. The view still has to be added by the caller.
    return ViewDataBinding.<DialogGameBindRoleConfirmBinding>inflateInternal(inflater, R.layout.dialog_game_bind_role_confirm, null, false, component);
  }

  public static DialogGameBindRoleConfirmBinding bind(@NonNull View view) {
    // Same PatchProxy check, with only the view as the argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96719, new Class[]{View.class}, DialogGameBindRoleConfirmBinding.class);
    if (result.isSupported) {
      return (DialogGameBindRoleConfirmBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameBindRoleConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is of this type.
    return (DialogGameBindRoleConfirmBinding)bind(component, view, R.layout.dialog_game_bind_role_confirm);
  }
}
