/*
 * Holds typed references to six views of the activity_my_book_game layout, among them a
 * ListItemLoadWidget, and offers static inflate and bind entry points. The one-argument inflate,
 * the three-argument inflate and the one-argument bind each ask the Robust PatchProxy first and
 * return a patched binding if it reports the call as handled. Otherwise they add the
 * DataBindingUtil default component and call a deprecated overload that gives the layout id to
 * ViewDataBinding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class ActivityMyBookGameBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * All six view fields are final and filled only by the constructor, so a subclass must supply
   * each one in its super call.
   */
  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final LinearLayout myBookContent;

  @NonNull
  public final RecyclerView myBookList;

  @NonNull
  public final TextView myBookTips;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ViewDataBinding gets the component, root and observed-field count, and then the six views are
   * stored as given.
   */
  public ActivityMyBookGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget loadingWidget, LinearLayout myBookContent, RecyclerView myBookList,
      TextView myBookTips, StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWidget = loadingWidget;
    this.myBookContent = myBookContent;
    this.myBookList = myBookList;
    this.myBookTips = myBookTips;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMyBookGameBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = ActivityMyBookGameBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};
    // null is the receiver since the method is static, and the Class array must match this
    // overload's parameters.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 108986, paramTypes,
        ActivityMyBookGameBinding.class);
    // A handled patch result is cast and returned in place of normal inflation.
    if (result.isSupported) {
      return (ActivityMyBookGameBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyBookGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityMyBookGameBinding>inflateInternal(inflater, R.layout.activity_my_book_game, null, false, component);
  }

  @NonNull
  public static ActivityMyBookGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed into the argument array as a Byte, 1 for true and 0 for false, while
    // paramTypes keeps boolean.class.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = ActivityMyBookGameBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, redirect, true,
        108985, paramTypes, ActivityMyBookGameBinding.class);
    if (result.isSupported) {
      return (ActivityMyBookGameBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyBookGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params, and the view joins root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyBookGameBinding>inflateInternal(inflater, R.layout.activity_my_book_game, root, attachToRoot, component);
  }

  /**
   * Wraps an existing tree inflated from this layout, behind the same patch check as the inflate
   * overloads.
   */
  public static ActivityMyBookGameBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = ActivityMyBookGameBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 108987, paramTypes,
        ActivityMyBookGameBinding.class);
    if (result.isSupported) {
      return (ActivityMyBookGameBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyBookGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type.
    return (ActivityMyBookGameBinding)bind(component, view, R.layout.activity_my_book_game);
  }
}
