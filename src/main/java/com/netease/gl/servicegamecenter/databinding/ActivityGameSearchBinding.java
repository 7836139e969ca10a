/*
 * Holds typed references to eight views of the activity_game_search layout and gives static
 * inflate and bind entry points for it. The one-argument inflate, the three-argument inflate and
 * the one-argument bind each ask the Robust PatchProxy first and return a patched binding when one
 * is supplied. Otherwise they add the DataBindingUtil default component and delegate to a
 * deprecated overload that passes the layout id to ViewDataBinding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicegamecenter.R;

public abstract class ActivityGameSearchBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * gameSearchBg is a plain View, while the other fields carry their concrete widget types; all
   * eight are final and set only by the constructor.
   */
  @NonNull
  public final View gameSearchBg;

  @NonNull
  public final TextView gameSearchCancel;

  @NonNull
  public final ImageView gameSearchDel;

  @NonNull
  public final EditText gameSearchEt;

  @NonNull
  public final ConstraintLayout gameSearchLayout;

  @NonNull
  public final RecyclerView gameSearchRv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The base class receives the component, root and observed-field count before the eight views
   * are stored in parameter order.
   */
  public ActivityGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gameSearchBg, TextView gameSearchCancel, ImageView gameSearchDel, EditText gameSearchEt,
      ConstraintLayout gameSearchLayout, RecyclerView gameSearchRv, StatusBarView statusBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameSearchBg = gameSearchBg;
    this.gameSearchCancel = gameSearchCancel;
    this.gameSearchDel = gameSearchDel;
    this.gameSearchEt = gameSearchEt;
    this.gameSearchLayout = gameSearchLayout;
    this.gameSearchRv = gameSearchRv;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = ActivityGameSearchBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};
    // The receiver is null because the method is static, and the parameter type array has to match
    // this overload's signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 108982, paramTypes,
        ActivityGameSearchBinding.class);
    // A handled patch result replaces the whole default path below.
    if (result.isSupported) {
      return (ActivityGameSearchBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, null, false, component);
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed into the argument array as a Byte, 1 for true and 0 for false, while
    // paramTypes still lists boolean.class.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = ActivityGameSearchBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, redirect, true,
        108981, paramTypes, ActivityGameSearchBinding.class);
    if (result.isSupported) {
      return (ActivityGameSearchBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params, and the view is added to it only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated tree of this layout rather than inflating a new one, behind the same
   * patch check.
   */
  public static ActivityGameSearchBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = ActivityGameSearchBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 108983, paramTypes,
        ActivityGameSearchBinding.class);
    if (result.isSupported) {
      return (ActivityGameSearchBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (ActivityGameSearchBinding)bind(component, view, R.layout.activity_game_search);
  }
}
