/*
 * Holds typed references to the four views of the item_game_center_list layout and offers static
 * bind and inflate entry points that return one of these holders. Each entry that takes no
 * component first offers its arguments to the Robust PatchProxy. When the proxy reports
 * isSupported, that result is returned; otherwise the call falls through to the overload that adds
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding's
 * bind or inflateInternal, which create the concrete subclass and fill the view fields through
 * this class's constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameCenterListBinding extends ViewDataBinding {
  /**
   * Shared by every static entry point below and passed unchanged to each PatchProxy.proxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gamaDesc;

  @NonNull
  public final ItemGameActionView gameAction;

  /**
   * Stores the four views exactly as given. The subclass decides which mapped view fills each
   * parameter, so the order of these parameters must match the casts it performs.
   */
  public ItemGameCenterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gamaDesc, ItemGameActionView gameAction, ImageView gameImg, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamaDesc = gamaDesc;
    this.gameAction = gameAction;
    this.gameImg = gameImg;
    this.gameName = gameName;
  }

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameName;

  public static ItemGameCenterListBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[] { View.class };
    Object[] args = new Object[] {view};
    // This is a static method, so no instance is passed (null) and the static flag is true. The
    // args and paramTypes arrays list the parameters in the same order.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109143, paramTypes, ItemGameCenterListBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterListBinding) proxyResult.result;
    }

    // Normal path: adds the default component, then goes through the layout-checked bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

 
  @Deprecated
  public static ItemGameCenterListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id, and the cast assumes the view came from
    // item_game_center_list.
    return (ItemGameCenterListBinding)bind(component, view, R.layout.item_game_center_list);
  }

  @NonNull
  public static ItemGameCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[] { LayoutInflater.class };
    Object[] args = new Object[] {inflater};
    // Same proxy check as bind(View), with the inflater as the only argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109142, paramTypes, ItemGameCenterListBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterListBinding) proxyResult.result;
    }

    // No parent is given, so the two-argument overload inflates the layout detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ItemGameCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] paramTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while paramTypes still declares
    // boolean.class. For example, attachToParent=true travels as Byte 1.
    Object[] args = new Object[] {inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109141, paramTypes, ItemGameCenterListBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterListBinding) proxyResult.result;
    }

    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent; when it is false, parent
    // only supplies layout parameters.
    return (ItemGameCenterListBinding)inflateInternal(inflater, R.layout.item_game_center_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes parent to null and attach to false, so the returned root has no parent.
    return (ItemGameCenterListBinding)inflateInternal(inflater, R.layout.item_game_center_list, null, false, component);
  }
}
