/*
 * Declares the typed view references for the group announcement list layout and the static ways to
 * get them. The subclass constructor fills each field once from the mapped view array. Each entry
 * point without a component argument first lets a hot-patch redirect return a replacement result.
 * Otherwise it falls back to the overload that takes the default DataBindingComponent. That
 * overload inflates or binds the activity_group_announcement_list layout through ViewDataBinding
 * and casts the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityGroupAnnouncementListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvState;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The Impl passes 0 because this layout
   * observes no fields.
   */
  public ActivityGroupAnnouncementListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivEdit, ImageView ivState, LinearLayout llState, RecyclerView recyclerView, GLRefreshLayout refreshLayout, Toolbar toolbar, TextView tvState
  ) {
    super(_bindingComponent, _root, _localFieldCount
    );
      this.ivEdit = ivEdit;
      this.ivState = ivState;
      this.llState = llState;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
      this.tvState = tvState;
  }

  @NonNull
  public static ActivityGroupAnnouncementListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The inflater is wrapped in the argument array, and the class array gives the signature the
    // redirect matches. When isSupported is true, the patched result is cast and returned
    // unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77528, new Class[]{ LayoutInflater.class }, ActivityGroupAnnouncementListBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementListBinding) result.result;
    }

    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupAnnouncementListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the argument array
    // holds only objects. The class array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot?(byte) 1:(byte) 0) }, null, changeQuickRedirect, true, 77527, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ActivityGroupAnnouncementListBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementListBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding made for it. The cast assumes that binding is of this type.
    return (ActivityGroupAnnouncementListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_announcement_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form called with a null parent and attachToRoot false.
    return (ActivityGroupAnnouncementListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_announcement_list, null, false, component);
  }

  @NonNull
  public static ActivityGroupAnnouncementListBinding bind(@NonNull android.view.View view) {
    // Falls through to the default component only when no redirect handles the call.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77529, new Class[]{ View.class }, ActivityGroupAnnouncementListBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementListBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id, so view is mapped as the root of
    // activity_group_announcement_list.
    return (ActivityGroupAnnouncementListBinding)bind(component, view, com.netease.gl.im.R.layout.activity_group_announcement_list);
  }
}
