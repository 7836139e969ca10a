/*
 * Declares typed handles for the five views of the item_search_top1_card_composite layout and the
 * static entry points that produce a binding for it. Each public bind and inflate overload first
 * offers the call to PatchProxy. When the proxy reports the call as supported, the overload
 * returns the proxy's result cast to this type. Otherwise it supplies the default DataBindingUtil
 * component and delegates to a deprecated overload, which passes the layout id to the
 * ViewDataBinding helpers. The view fields are final and are set once by the constructor, in the
 * parameter order that subclasses must follow.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemSearchTop1CardCompositeBinding extends ViewDataBinding {
  //static field
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ItemGameActionView gameAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass in views already found in the layout; the local field count goes to
   * ViewDataBinding, and each view is stored as given.
   */
  public ItemSearchTop1CardCompositeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAction, ConstraintLayout clRoot,
      ItemGameActionView gameAction, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.clRoot = clRoot;
    this.gameAction = gameAction;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemSearchTop1CardCompositeBinding bind(@NonNull View view) {
    // The view goes into the argument array with a matching View.class type array; a supported
    // result is returned instead of binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30728, new Class[] {View.class}, ItemSearchTop1CardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchTop1CardCompositeBinding) result.result;
    }
    // Falls through to the two-argument overload with the default component, so both paths bind
    // against the same layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTop1CardCompositeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the returned binding to this
    // class.
    return (ItemSearchTop1CardCompositeBinding)bind(component, view, R.layout.item_search_top1_card_composite);
  }

  @NonNull
  public static ItemSearchTop1CardCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same early-return check as bind, keyed on the inflater alone.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30727, new Class[] {LayoutInflater.class}, ItemSearchTop1CardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchTop1CardCompositeBinding) result.result;
    }
    // Delegates with the default component; this path passes no parent to the inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTop1CardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array while the type array names
    // Boolean.TYPE. For example, attachToRoot true travels as Byte 1.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30726, new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchTop1CardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchTop1CardCompositeBinding) result.result;
    }
    // Falls back to the four-argument overload, keeping root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchTop1CardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to LayoutInflater through inflateInternal; when
    // attachToRoot is false, root only supplies layout parameters.
    return (ItemSearchTop1CardCompositeBinding)inflateInternal(inflater, R.layout.item_search_top1_card_composite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchTop1CardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is created detached.
    return (ItemSearchTop1CardCompositeBinding)inflateInternal(inflater, R.layout.item_search_top1_card_composite, null, false, component);
  }
}
