/*
 * Typed holder for the views of the activity_channel_admin layout: an ImageView, a RecyclerView,
 * three TextViews and a ListItemLoadWidget. The constructor keeps the located views in final
 * fields, and the static bind and inflate methods produce an instance. Each non-deprecated method
 * checks PatchProxy first and returns its result when supported. Otherwise it falls through with
 * DataBindingUtil's default component to a deprecated overload that calls ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChannelAdminBinding extends ViewDataBinding {
  /**
   * Consulted by each non-deprecated static entry point through PatchProxy.proxy before that
   * method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAdminList;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ListItemLoadWidget vStatus;

  /**
   * Receives views that are already located and stores each one unchanged. _localFieldCount is
   * handed to the base class as it is.
   */
  public ActivityChannelAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvAdminList, TextView tvDone, TextView tvEdit,
      TextView tvTitle, ListItemLoadWidget vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvAdminList = rvAdminList;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.vStatus = vStatus;
  }

  public static ActivityChannelAdminBinding bind(@NonNull View view) {
    // When the proxy supports the call, its result is returned unchanged. Otherwise bind continues
    // with the default component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, ActivityChannelAdminBinding.changeQuickRedirect, true, 77376, new Class[]{View.class}, ActivityChannelAdminBinding.class);
    if (proxy.isSupported) {
      return (ActivityChannelAdminBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the views for R.layout.activity_channel_admin under the given view and
    // builds the binding. The cast expects that layout's binding class.
    return (ActivityChannelAdminBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_admin);
  }

  @NonNull
  public static ActivityChannelAdminBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Same proxy check as bind, then the parentless, unattached inflate overload with the default
    // component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, ActivityChannelAdminBinding.changeQuickRedirect, true, 77375, new Class[]{LayoutInflater.class}, ActivityChannelAdminBinding.class);
    if (proxy.isSupported) {
      return (ActivityChannelAdminBinding) proxy.result;
    }
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChannelAdminBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // attachToRoot travels to the proxy as a Byte, 1 or 0, under a declared boolean type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, ActivityChannelAdminBinding.changeQuickRedirect, true, 77374, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChannelAdminBinding.class);
    if (proxy.isSupported) {
      return (ActivityChannelAdminBinding) proxy.result;
    }
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelAdminBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // With a parent but attachToRoot false, the parent only supplies layout parameters. With true,
    // the inflated root is also added to the parent.
    return (ActivityChannelAdminBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_admin, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChannelAdminBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root view itself and it carries no
    // parent layout parameters until then.
    return (ActivityChannelAdminBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_channel_admin, null, false, component);
  }
}
