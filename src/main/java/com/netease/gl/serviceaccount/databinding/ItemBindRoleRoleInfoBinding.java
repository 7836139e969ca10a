/*
 * Declares the view holder for the item_bind_role_role_info layout: a role image, two text views,
 * a check image and two FrameLayouts, layoutCheck and layoutRoot. Unlike ItemBindRoleInfoBinding,
 * it has no LinearLayout field. Its non-deprecated inflate and bind methods run the PatchProxy
 * check through changeQuickRedirect. Without a replacement, they call the component overloads with
 * the default DataBindingUtil component, and those overloads inflate or bind the layout through
 * ViewDataBinding's helpers.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ItemBindRoleRoleInfoBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy check in this class; the component overloads do not read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final FrameLayout layoutCheck;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRole;

  /**
   * Stores the six views in parameter order, so a subclass has to pass them in this order.
   */
  public ItemBindRoleRoleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivRole, FrameLayout layoutCheck, FrameLayout layoutRoot,
      TextView tvInfo, TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivRole = ivRole;
    this.layoutCheck = layoutCheck;
    this.layoutRoot = layoutRoot;
    this.tvInfo = tvInfo;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ItemBindRoleRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96918, new Class[]{LayoutInflater.class}, ItemBindRoleRoleInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleRoleInfoBinding) result.result;
    }
    // Equivalent to inflate(inflater, null, false) unless PatchProxy returns a result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBindRoleRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed into a Byte, 1 or 0, in the argument array handed to PatchProxy.
    PatchProxyResult result2 = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96917, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBindRoleRoleInfoBinding.class);
    if (result2.isSupported) {
        return (ItemBindRoleRoleInfoBinding) result2.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns its binding cast to this type.
    return ViewDataBinding.<ItemBindRoleRoleInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_role_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the returned binding's root has no parent yet.
    return ViewDataBinding.<ItemBindRoleRoleInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_role_info, null, false, component);
  }

  public static ItemBindRoleRoleInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96919, new Class[]{View.class}, ItemBindRoleRoleInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleRoleInfoBinding) result.result;
    }
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindRoleRoleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id to this class.
    return (ItemBindRoleRoleInfoBinding)bind(component, view, R.layout.item_bind_role_role_info);
  }
}
