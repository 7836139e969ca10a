/*
 * Declares the binding type for the dialog_binding_role_game layout: the four views a subclass
 * supplies, plus static factories to inflate the layout or bind an existing view. The
 * single-argument and three-argument inflate methods and the one-argument bind method each first
 * offer the call to PatchProxy. Only if PatchProxy does not claim the call do they go on to the
 * deprecated overloads with DataBindingUtil's default component. Those overloads pass the layout
 * id to ViewDataBinding.inflateInternal or bind, which return the concrete binding. All view
 * fields are final and set once in the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView;

public abstract class DialogBindingRoleGameBinding extends ViewDataBinding {
  /**
   * Static hook read by the non-deprecated factories when they call PatchProxy. Nothing in this
   * class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final BindingRoleGameTipsView gameTipsView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * A subclass calls this after mapping the inflated views. _localFieldCount is passed unchanged
   * to ViewDataBinding.
   */
  public DialogBindingRoleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, BindingRoleGameTipsView gameTipsView, ImageView ivClose,
      LinearLayout llCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.gameTipsView = gameTipsView;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
  }

  @NonNull
  public static DialogBindingRoleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments are packed as an Object array with a matching Class array and the expected
    // return type. If PatchProxy marks the result supported, its value is returned in place of the
    // normal inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96714, new Class[]{LayoutInflater.class}, DialogBindingRoleGameBinding.class);
    if (result.isSupported) {
      return (DialogBindingRoleGameBinding) result.result;
    }
    // Falls through to the component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindingRoleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 for true and 0 for false, while the Class array
    // still lists boolean.class for that slot.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96713, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogBindingRoleGameBinding.class);
    if (result.isSupported) {
      return (DialogBindingRoleGameBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBindingRoleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true. The binding's type
    // is inferred from this method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binding_role_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBindingRoleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and attach is false, the returned root view is standalone and
    // must be added to a hierarchy by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binding_role_game, null, false, component);
  }

  public static DialogBindingRoleGameBinding bind(@NonNull View view) {
    // Same PatchProxy check as the inflate factories, with the view as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96715, new Class[]{View.class}, DialogBindingRoleGameBinding.class);
    if (result.isSupported) {
      return (DialogBindingRoleGameBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindingRoleGameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (DialogBindingRoleGameBinding)bind(component, view, R.layout.dialog_binding_role_game);
  }
}
