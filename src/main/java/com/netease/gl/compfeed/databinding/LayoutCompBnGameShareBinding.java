/*
 * Holds typed references to the QR code image, the game container, the share root and four text
 * views of the layout_comp_bn_game_share layout, and supplies static inflate and bind factories.
 * Each non-deprecated factory first routes its arguments through PatchProxy with the static
 * changeQuickRedirect, returning the proxied binding when the result is supported. Otherwise it
 * delegates to the matching deprecated overload using DataBindingUtil's default component. The
 * deprecated overloads pass the layout id to ViewDataBinding, which creates the concrete binding
 * whose constructor fills the seven final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutCompBnGameShareBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final LinearLayout layoutGameContainer;

  /**
   * The layout's root view, kept as a field here, unlike the comment audio dialog binding, where
   * the root has no public field.
   */
  @NonNull
  public final RelativeLayout layoutShareRoot;

  @NonNull
  public final TextView tvBnActivatedGameTitle;

  @NonNull
  public final TextView tvBnNickTitle;

  @NonNull
  public final TextView tvGlUserNick;

  @NonNull
  public final TextView tvRoleNick;

  /**
   * Parameters come in alphabetical field order, not layout order; four of them are TextViews, so
   * a swapped argument still compiles but binds the wrong view.
   */
  public LayoutCompBnGameShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivQrcode, LinearLayout layoutGameContainer, RelativeLayout layoutShareRoot,
      TextView tvBnActivatedGameTitle, TextView tvBnNickTitle, TextView tvGlUserNick, TextView tvRoleNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.layoutGameContainer = layoutGameContainer;
    this.layoutShareRoot = layoutShareRoot;
    this.tvBnActivatedGameTitle = tvBnActivatedGameTitle;
    this.tvBnNickTitle = tvBnNickTitle;
    this.tvGlUserNick = tvGlUserNick;
    this.tvRoleNick = tvRoleNick;
  }

  @NonNull
  public static LayoutCompBnGameShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while paramTypes lists the
    // primitive boolean type.
    Byte attachToRootArg = new Byte((byte)(attachToRoot?1:0));
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // A null receiver and a true flag are passed here, unlike the instance call in invalidateAll,
    // which passes this and false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, (Object)null, redirect, true, 31096, paramTypes, LayoutCompBnGameShareBinding.class);
    return result.isSupported ? (LayoutCompBnGameShareBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCompBnGameShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCompBnGameShareBinding>inflateInternal(inflater, R.layout.layout_comp_bn_game_share, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCompBnGameShareBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 31097, paramTypes, LayoutCompBnGameShareBinding.class);
    // Falls back to the two-argument deprecated overload, which inflates with no parent and
    // attachToRoot false.
    return result.isSupported ? (LayoutCompBnGameShareBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCompBnGameShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCompBnGameShareBinding>inflateInternal(inflater, R.layout.layout_comp_bn_game_share, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_comp_bn_game_share; the proxy check comes first, as
   * in the inflate factories.
   */
  public static LayoutCompBnGameShareBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 31098, paramTypes, LayoutCompBnGameShareBinding.class);
    return result.isSupported ? (LayoutCompBnGameShareBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCompBnGameShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from layout_comp_bn_game_share.
    return (LayoutCompBnGameShareBinding)bind(component, view, R.layout.layout_comp_bn_game_share);
  }
}
