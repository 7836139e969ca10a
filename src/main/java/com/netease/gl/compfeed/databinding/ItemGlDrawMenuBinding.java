/*
 * Declares the typed handle for an item_gl_draw_menu row, exposing two ImageViews (icon and
 * arrowRight), the menuName TextView and a plain View field named line, along with static
 * factories. Each public factory checks PatchProxy first and returns its result when supported.
 * Otherwise it adds DataBindingUtil's default component and delegates to a deprecated overload.
 * That overload hands item_gl_draw_menu to ViewDataBinding and casts the binding it returns to
 * this type.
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

public abstract class ItemGlDrawMenuBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView menuName;

  /**
   * The four views are stored as passed; line is typed as a bare View, so callers reach only View
   * methods on it.
   */
  public ItemGlDrawMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, ImageView icon, View line, TextView menuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.icon = icon;
    this.line = line;
    this.menuName = menuName;
  }

  public static ItemGlDrawMenuBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30247, new Class[]{View.class}, ItemGlDrawMenuBinding.class);
    if (result.isSupported) {
      return (ItemGlDrawMenuBinding) result.result;
    }
    // Falls through to the default component when no patch result is supported.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlDrawMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library binding for item_gl_draw_menu is looked up or created on the view, then cast to
    // this type.
    return (ItemGlDrawMenuBinding)bind(bindingComponent, view, R.layout.item_gl_draw_menu);
  }

  @NonNull
  public static ItemGlDrawMenuBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30246, new Class[]{LayoutInflater.class}, ItemGlDrawMenuBinding.class);
    if (result.isSupported) {
      return (ItemGlDrawMenuBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGlDrawMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte inside the argument array handed to PatchProxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30245, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGlDrawMenuBinding.class);
    if (result.isSupported) {
      return (ItemGlDrawMenuBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlDrawMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent and the attach choice go straight to inflateInternal along with the layout id.
    return (ItemGlDrawMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_draw_menu, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemGlDrawMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and no attachment.
    return (ItemGlDrawMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_draw_menu, null, false, bindingComponent);
  }
}
