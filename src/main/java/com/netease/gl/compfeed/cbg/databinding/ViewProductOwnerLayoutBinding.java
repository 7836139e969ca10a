/*
 * Exposes typed references to the product owner layout's views: an ImageView avatar, a
 * FollowBtnV2, and two TextViews named info and nick. It also provides static factories that bind
 * or inflate that layout. Each public factory gives a Robust patch the first chance through
 * PatchProxy and returns its binding only when isSupported is set. Otherwise it forwards to an
 * overload with an explicit binding component, taken from DataBindingUtil.getDefaultComponent().
 * That overload lets ViewDataBinding build the concrete binding from view_product_owner_layout.
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.FollowBtnV2;

public abstract class ViewProductOwnerLayoutBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by every PatchProxy.proxy call in this class; the static callers pass
   * null as the receiver.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FollowBtnV2 follow;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView nick;

  /**
   * Assigns the four views directly. The caller fixes the order (avatar, follow, info, nick),
   * which differs from the id slot order used when the views are found.
   */
  public ViewProductOwnerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, FollowBtnV2 follow, TextView info, TextView nick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.follow = follow;
    this.info = info;
    this.nick = nick;
  }

  public static ViewProductOwnerLayoutBinding bind(@NonNull View view) {
    // a hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14827,
        new Class[]{View.class}, ViewProductOwnerLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductOwnerLayoutBinding) result.result;
    }
    // Falls back to the default component whenever no patch handled the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProductOwnerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for an existing view, so this
    // cast expects a view inflated from the owner layout.
    return (ViewProductOwnerLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_product_owner_layout);
  }

  @NonNull
  public static ViewProductOwnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14826,
        new Class[]{LayoutInflater.class}, ViewProductOwnerLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductOwnerLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProductOwnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Wraps attachToRoot as a Byte, 1 for true and 0 for false, to fit the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 14825, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewProductOwnerLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductOwnerLayoutBinding) result.result;
    }
    // Uses the same default component as the other public factories.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewProductOwnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewProductOwnerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_owner_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductOwnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller is responsible for placing
    // the returned view.
    return (ViewProductOwnerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_owner_layout, null, false, component);
  }
}
