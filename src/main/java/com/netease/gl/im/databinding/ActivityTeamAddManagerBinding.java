/*
 * Holds the app bar, toolbar, edit TextView and RecyclerView of activity_team_add_manager as final
 * fields, and provides static inflate and bind methods to obtain them. Each public non-deprecated
 * method offers the call to PatchProxy first and returns the patch's result when the proxy reports
 * isSupported. Otherwise it adds DataBindingUtil's default component and defers to a deprecated
 * overload, which asks ViewDataBinding to inflate or bind the layout and produce the concrete
 * subclass.
 */
package com.netease.gl.im.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamAddManagerBinding extends ViewDataBinding {
  /**
   * Each proxy call below reads this hook so a patch can take over that method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  /**
   * Stores the four views handed in by the subclass; they must match this parameter order.
   */
  public ActivityTeamAddManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static ActivityTeamAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArray = new Class[]{LayoutInflater.class};
    // The arrays describe the one LayoutInflater parameter so the proxy can match a patched
    // signature.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,77620,clsArray,ActivityTeamAddManagerBinding.class);
    if (!proxyResult.isSupported) {
      // Unpatched, inflates with no parent view.
      return ActivityTeamAddManagerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityTeamAddManagerBinding) proxyResult.result;
    }
  }

  @NonNull
  public static ActivityTeamAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArray = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot travels to the proxy as a Byte of 1 or 0.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)},null,changeQuickRedirect,true,77619,clsArray,ActivityTeamAddManagerBinding.class);
    if (!proxyResult.isSupported) {
      // Unpatched, passes root and attachToRoot through and supplies the default component.
      return ActivityTeamAddManagerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityTeamAddManagerBinding) proxyResult.result;
    }
  }

  @Deprecated
  @NonNull
  public static ActivityTeamAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_team_add_manager into root when attachToRoot is true, or only uses root
    // for layout parameters when it is false, and returns the resulting binding.
    return ViewDataBinding.<ActivityTeamAddManagerBinding>inflateInternal(inflater, R.layout.activity_team_add_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTeamAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false give a detached root view that the caller must add.
    return ViewDataBinding.<ActivityTeamAddManagerBinding>inflateInternal(inflater, R.layout.activity_team_add_manager, null, false, component);
  }

  public static ActivityTeamAddManagerBinding bind(@NonNull View view) {
    Class[] clsArray = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,77621,clsArray,ActivityTeamAddManagerBinding.class);
    if (!proxyResult.isSupported) {
      // Unpatched, wraps an existing view with the default component.
      return ActivityTeamAddManagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    } else {
      return (ActivityTeamAddManagerBinding) proxyResult.result;
    }
  }

  @Deprecated
  public static ActivityTeamAddManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_team_add_manager, because
    // ViewDataBinding resolves the binding by that layout id.
    return (ActivityTeamAddManagerBinding)bind(component, view, R.layout.activity_team_add_manager);
  }
}
