/*
 * Typed holder for the views of the item_game_tab layout: an indicator view, a text view and the
 * top ConstraintLayout, each set once in the constructor as a final field. The inflate and bind
 * entry points that take no component first ask PatchProxy whether a patch held in
 * changeQuickRedirect takes over the call, and if one does they return its result cast to this
 * type. Otherwise each forwards to the overload that also takes a binding component, passing
 * DataBindingUtil's default. That overload hands the item_game_tab layout id to ViewDataBinding,
 * which builds the concrete subclass.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameTabBinding extends ViewDataBinding {
  /**
   * Patch hook shared by the proxied entry points; the deprecated overloads never read it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View gameTabIndicate;

  @NonNull
  public final TextView gameTabText;

  @NonNull
  public final ConstraintLayout root;

  /**
   * The views arrive already found in the inflated tree, and the concrete subclass passes a local
   * field count of 0.
   */
  public ItemGameTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gameTabIndicate, TextView gameTabText, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameTabIndicate = gameTabIndicate;
    this.gameTabText = gameTabText;
    this.root = root;
  }

  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109218, new Class[]{LayoutInflater.class}, ItemGameTabBinding.class);
    if (result.isSupported) {
      return (ItemGameTabBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object array, while the Class array
    // still names the primitive boolean type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109217, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameTabBinding.class);
    if (result.isSupported) {
      return (ItemGameTabBinding) result.result;
    } else {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Skips the patch check and goes straight to inflateInternal, which inflates into parent but
   * attaches only when attachToParent is true.
   */
  @Deprecated
  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return (ItemGameTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_tab, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemGameTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_tab, null, false, component);
  }

  public static ItemGameTabBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109219, new Class[]{View.class}, ItemGameTabBinding.class);
    if (result.isSupported) {
      return (ItemGameTabBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemGameTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_game_tab rather than inflating a new one.
    return (ItemGameTabBinding)bind(component, view, R.layout.item_game_tab);
  }
}
