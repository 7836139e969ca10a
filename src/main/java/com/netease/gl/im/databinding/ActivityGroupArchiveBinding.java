/*
 * Exposes the eight views of the group archive layout as final fields. These include the list, a
 * loading widget, a status bar view and three text views. It also provides static inflate and bind
 * entry points. Each non-deprecated entry point first offers the call to a hot-patch redirect and
 * returns its result when the redirect supports it. Otherwise it uses the default
 * DataBindingComponent through the deprecated overloads. Those inflate or bind the
 * activity_group_archive layout through ViewDataBinding and cast the result.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityGroupArchiveBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBackText;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTipsV2;

  /**
   * Each field is assigned from the parameter at the same position, so callers must pass the views
   * in this order, with tvTipsV2 last.
   */
  public ActivityGroupArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout llContent, ListItemLoadWidget loading, RecyclerView recyclerView, StatusBarView statusBar, Toolbar toolbar, TextView tvBackText, TextView tvTips
      , TextView tvTipsV2) {
    super(_bindingComponent, _root, _localFieldCount
    );
      this.llContent = llContent;
      this.loading = loading;
      this.recyclerView = recyclerView;
      this.statusBar = statusBar;
      this.toolbar = toolbar;
      this.tvBackText = tvBackText;
      this.tvTips = tvTips;
      this.tvTipsV2 = tvTipsV2;
  }

  @NonNull
  public static ActivityGroupArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Order of attempts: the redirect first, then the overload that takes a component, given the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77536, new Class[]{ LayoutInflater.class }, ActivityGroupArchiveBinding.class);
    if (result.isSupported) {
        return (ActivityGroupArchiveBinding) result.result;
    }

    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes into the argument array as a Byte, 1 or 0, while the class array keeps
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot?(byte) 1:(byte) 0) }, null, changeQuickRedirect, true, 77535, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ActivityGroupArchiveBinding.class);
    if (result.isSupported) {
        return (ActivityGroupArchiveBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_group_archive under root, attaching only when attachToRoot is true, and
    // casts the binding made for it. The cast assumes that binding is of this type.
    return (ActivityGroupArchiveBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_archive, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityGroupArchiveBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_archive, null, false, component);
  }

  @NonNull
  public static ActivityGroupArchiveBinding bind(@NonNull android.view.View view) {
    // A supported redirect result is returned without this method binding the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77537, new Class[]{ View.class }, ActivityGroupArchiveBinding.class);
    if (result.isSupported) {
        return (ActivityGroupArchiveBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupArchiveBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Binds against the activity_group_archive layout id, so view is expected to be that layout's
    // root.
    return (ActivityGroupArchiveBinding)bind(component, view, com.netease.gl.im.R.layout.activity_group_archive);
  }
}
