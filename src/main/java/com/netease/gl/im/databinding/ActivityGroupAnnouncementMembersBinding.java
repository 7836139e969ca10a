/*
 * Holds the two view references of the announcement members layout, a FrameLayout container and a
 * Toolbar, and provides static inflate and bind entry points. The non-deprecated overloads first
 * ask a hot-patch redirect and return its result when it reports the call as supported. Otherwise
 * they pass the default DataBindingComponent to the deprecated overloads. Those hand the
 * activity_group_announcement_members layout id to ViewDataBinding and cast what it returns.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ActivityGroupAnnouncementMembersBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final Toolbar toolbar;

  /**
   * Both views arrive already cast by the subclass constructor. This class only stores them.
   */
  public ActivityGroupAnnouncementMembersBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flContainer, Toolbar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount
    );
      this.flContainer = flContainer;
      this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupAnnouncementMembersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The redirect's result is returned as is, with no check beyond the cast.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77532, new Class[]{ LayoutInflater.class }, ActivityGroupAnnouncementMembersBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementMembersBinding) result.result;
    }

    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupAnnouncementMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte because the redirect receives its arguments as objects. The
    // class array keeps boolean.class so the redirect sees the declared signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot?(byte) 1:(byte) 0) }, null, changeQuickRedirect, true, 77531, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ActivityGroupAnnouncementMembersBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementMembersBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for inflation, and attachToRoot decides whether the inflated tree
    // is also added to it.
    return (ActivityGroupAnnouncementMembersBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_announcement_members, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attaching, the same as the four-argument form called with null and
    // false.
    return (ActivityGroupAnnouncementMembersBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.activity_group_announcement_members, null, false, component);
  }

  @NonNull
  public static ActivityGroupAnnouncementMembersBinding bind(@NonNull android.view.View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77533, new Class[]{ View.class }, ActivityGroupAnnouncementMembersBinding.class);
    if (result.isSupported) {
        return (ActivityGroupAnnouncementMembersBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAnnouncementMembersBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Binds using this layout's id, so view must be the root of
    // activity_group_announcement_members.
    return (ActivityGroupAnnouncementMembersBinding)bind(component, view, com.netease.gl.im.R.layout.activity_group_announcement_members);
  }
}
