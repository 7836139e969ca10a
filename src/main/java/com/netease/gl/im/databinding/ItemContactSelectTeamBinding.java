/*
 * Declares the public view fields of the item_contact_select_team row and the static factories
 * that inflate it or attach to an existing view. The two-argument and four-argument inflate calls
 * reach ViewDataBinding.inflateInternal with that layout id. The single-argument bind goes through
 * the two-argument bind to ViewDataBinding.bind. Before delegating, the non-deprecated overloads
 * ask PatchProxy.proxy, and if it reports isSupported they return its result. The component
 * defaults to DataBindingUtil.getDefaultComponent.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemContactSelectTeamBinding extends ViewDataBinding {
  /**
   * Consulted by the three hooked factories below. Each one passes its own method number along
   * with its argument types and its return type.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomMargin;

  @NonNull
  public final View vTopMargin;

  public ItemContactSelectTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivArrow, RelativeLayout rlRoot, TextView tvTitle,
      View vBottomMargin, View vTopMargin) {
    // The six views are taken in the order the subclass casts them from its bindings array and are
    // kept as final references.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.vBottomMargin = vBottomMargin;
    this.vTopMargin = vTopMargin;
  }

  @NonNull
  public static ItemContactSelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A handled call returns the hook's result as is. Otherwise inflation runs with the default
    // component and no parent view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78069, new Class[]{LayoutInflater.class}, ItemContactSelectTeamBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectTeamBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte, 1 or 0, because the argument array holds objects.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78068, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemContactSelectTeamBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectTeamBinding) proxyResult.result;
    }
    // The caller's parent and attach choice are passed through unchanged. Only the component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is also added to the given parent. Deprecated
    // overloads like this one skip the patch hook.
    return ViewDataBinding.<ItemContactSelectTeamBinding>inflateInternal(inflater, R.layout.item_contact_select_team, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemContactSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent with attachToRoot false, so the row comes back detached.
    return ViewDataBinding.<ItemContactSelectTeamBinding>inflateInternal(inflater, R.layout.item_contact_select_team, null, false, component);
  }

  public static ItemContactSelectTeamBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78070, new Class[]{View.class}, ItemContactSelectTeamBinding.class);
    if (proxyResult.isSupported) {
        return (ItemContactSelectTeamBinding) proxyResult.result;
    }
    // An unhandled call falls through to the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactSelectTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type on the assumption that the view belongs to this layout id.
    return (ItemContactSelectTeamBinding)bind(component, view, R.layout.item_contact_select_team);
  }
}
