/*
 * Typed holder and factory for the activity_game_role_card_bind layout, exposing fourteen of its
 * views as final public fields for the owning screen to drive directly. The constructor only
 * stores views a subclass has already located, in the order given by its parameter list. The
 * inflate overloads and bind(View) consult the Robust PatchProxy first and otherwise fall through
 * to overloads that pass the fixed layout id and a binding component to ViewDataBinding. The root
 * view is not among the fields; it is held by the base class.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityGameRoleCardBindBinding extends ViewDataBinding {
  /**
   * Shared static patch hook for this class; each non-deprecated factory checks it before doing
   * its own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout csView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvRoleList;

  /**
   * Declared as the project's DragDownToolbar type, so the view with this role in the layout must
   * be of that class or the cast in the subclass fails.
   */
  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvBindMore;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View vOuter;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * sequence; swapping two arguments of the same type, such as the five TextViews, would compile
   * and silently bind the wrong views.
   */
  public ActivityGameRoleCardBindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csView, FrameLayout flContent, ImageView ivClose,
      LinearLayout llBottom, LinearLayout llEmpty, RecyclerView rvRoleList, DragDownToolbar toolbar,
      RelativeLayout topLayout, TextView tvBindMore, TextView tvConfirm, TextView tvEmptyTips,
      TextView tvSubTitle, TextView tvTitle, View vOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csView = csView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.rvRoleList = rvRoleList;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvBindMore = tvBindMore;
    this.tvConfirm = tvConfirm;
    this.tvEmptyTips = tvEmptyTips;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vOuter = vOuter;
  }

  @NonNull
  public static ActivityGameRoleCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Unpatched, this uses the default component and creates a detached root, with no parent and
    // attachToRoot false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96658, new Class[]{LayoutInflater.class}, ActivityGameRoleCardBindBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleCardBindBinding)proxyResult.result;
    }
    return ActivityGameRoleCardBindBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameRoleCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels through the proxy as a Byte of 1 or 0; when not patched the call is
    // forwarded unchanged with the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96657, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameRoleCardBindBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleCardBindBinding)proxyResult.result;
    }
    return ActivityGameRoleCardBindBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoleCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root; when
    // root is null no layout params from a parent are applied.
    return ViewDataBinding.<ActivityGameRoleCardBindBinding>inflateInternal(inflater, R.layout.activity_game_role_card_bind, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoleCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and false attach flag.
    return ViewDataBinding.<ActivityGameRoleCardBindBinding>inflateInternal(inflater, R.layout.activity_game_role_card_bind, null, false, component);
  }

  public static ActivityGameRoleCardBindBinding bind(@NonNull View view) {
    // Wraps an existing inflated view; an installed patch may supply the binding instead.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96659, new Class[]{View.class}, ActivityGameRoleCardBindBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleCardBindBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRoleCardBindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the lookup to activity_game_role_card_bind, so a view from another layout
    // does not yield this binding.
    return (ActivityGameRoleCardBindBinding)bind(component, view, R.layout.activity_game_role_card_bind);
  }
}
