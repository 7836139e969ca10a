/*
 * Exposes the views of the activity_server_select layout, which include a list, a search field, a
 * second result list, an index view and an empty view, as public final fields. It also offers
 * static factories to inflate that layout or bind an existing view. The factories without a
 * component argument first call PatchProxy.proxy with the static changeQuickRedirect and return
 * its result when isSupported is set. Otherwise they use the default component and delegate to the
 * deprecated overloads, which pass this layout's id to ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityServerSelectBinding extends ViewDataBinding {
  /**
   * Each static factory here reads this field on every call. Subclasses declaring a field of the
   * same name do not affect it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final LetterIndexView livIndex;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  /**
   * The field name rlSerachContent is kept exactly as written; callers must use this spelling.
   */
  @NonNull
  public final RelativeLayout rlSerachContent;

  @NonNull
  public final EmojiAppCompatEditText searchEt;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Views are stored in parameter order. recyclerView and searchRecyclerView share a type, as do
   * rlSearchLayout and rlSerachContent, and cancelAction and emptyView, so swapping either
   * argument in a pair still compiles but wires the wrong view.
   */
  public ActivityServerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, TextView emptyView, FrameLayout flClear, LetterIndexView livIndex,
      RecyclerView recyclerView, RelativeLayout rlSearchLayout, RelativeLayout rlSerachContent,
      EmojiAppCompatEditText searchEt, RecyclerView searchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.emptyView = emptyView;
    this.flClear = flClear;
    this.livIndex = livIndex;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.rlSerachContent = rlSerachContent;
    this.searchEt = searchEt;
    this.searchRecyclerView = searchRecyclerView;
  }

  @NonNull
  public static ActivityServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirectTarget = ActivityServerSelectBinding.changeQuickRedirect;
    // The parameter types are given to the proxy in the same order as the argument array.
    Class[] targetCls = new Class[]{LayoutInflater.class};
    // Robust hot-patch hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirectTarget, true, 96686, targetCls, ActivityServerSelectBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityServerSelectBinding)proxyResult.result);
    }
    // Without a patch result, this inflates through the component overload with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, so it fits the Object argument
    // array; targetCls still names boolean.class.
    Byte byteClass = Byte.valueOf((attachToRoot?(byte)(1):(byte)(0)));
    ChangeQuickRedirect redirectTarget = ActivityServerSelectBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, byteClass}, null, redirectTarget, true, 96685, targetCls, ActivityServerSelectBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityServerSelectBinding)proxyResult.result);
    }
    // root and attachToRoot go through unchanged, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is done by the base class using this layout's id, and the result is cast to this
    // type.
    return ViewDataBinding.<ActivityServerSelectBinding>inflateInternal(inflater, R.layout.activity_server_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null parent and no attachment.
    return ViewDataBinding.<ActivityServerSelectBinding>inflateInternal(inflater, R.layout.activity_server_select, null, false, component);
  }

  public static ActivityServerSelectBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirectTarget = ActivityServerSelectBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, redirectTarget, true, 96687, targetCls, ActivityServerSelectBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityServerSelectBinding)proxyResult.result);
    }
    // Without a patch result, this binds the given view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServerSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the activity_server_select id, and its result is cast to this type.
    return (ActivityServerSelectBinding)bind(component, view, R.layout.activity_server_select);
  }
}
