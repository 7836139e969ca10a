/*
 * Binds the activity_roles_recent_contact layout: status bar, toolbar, a manage text view, a
 * RecyclerView and a ListItemLoadWidget named layoutEmpty. Static inflate and bind factories build
 * the binding; the short forms add DataBindingUtil's default component and hand off to deprecated
 * forms. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * Before doing so, each non-deprecated factory gives PatchProxy the call and returns its result
 * when the proxy reports support.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityRolesRecentContactBinding extends ViewDataBinding {

  /**
   * Redirect holder read by PatchProxy in this class's proxied factories; static, so it covers
   * every call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvManage;

  /**
   * Views are taken in name order (layoutEmpty, recyclerView, statusBar, toolbar, tvManage); a
   * caller must match that order regardless of slot numbers.
   */
  public ActivityRolesRecentContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget layoutEmpty, RecyclerView recyclerView,
      StatusBarView statusBar, Toolbar toolbar, TextView tvManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvManage = tvManage;
  }

  @NonNull
  public static ActivityRolesRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // When isSupported is true, the proxied result is cast and returned and no layout is inflated
    // here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62006, new Class[]{LayoutInflater.class}, ActivityRolesRecentContactBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolesRecentContactBinding) proxyResult.result;
    }
    // Falls back to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRolesRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is encoded as a Byte of 1 or 0 in the argument array, alongside Boolean.TYPE in
    // the signature list.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 62005, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityRolesRecentContactBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolesRecentContactBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRolesRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only lends
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_roles_recent_contact, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRolesRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the result has default layout params and no
    // parent.
    return ViewDataBinding.<ActivityRolesRecentContactBinding>inflateInternal(inflater, R.layout.activity_roles_recent_contact, null, false, component);
  }

  public static ActivityRolesRecentContactBinding bind(@NonNull View view) {
    // A supported patch result replaces the whole bind path for this view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62007, new Class[]{View.class}, ActivityRolesRecentContactBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRolesRecentContactBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRolesRecentContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to views that are already inflated, matching them against
    // activity_roles_recent_contact instead of creating new ones.
    return (ActivityRolesRecentContactBinding)bind(component, view, R.layout.activity_roles_recent_contact);
  }
}
