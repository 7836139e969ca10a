/*
 * Holds the three views of the fragment_third_party_bind_role layout and gives factories to
 * inflate or bind it. The views are a frame container, a list loading widget and an appcompat
 * Toolbar. The public factories first let PatchProxy answer. If its result is unsupported, they
 * take DataBindingUtil's default component and forward to deprecated overloads that pass the
 * layout id to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentThirdPartyBindRoleBinding extends ViewDataBinding {
  /**
   * Patch hook consulted by inflate and bind before their default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ListItemLoadWidget loading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments map to fields by position, so a subclass must pass flContainer, loading and toolbar
   * in that order.
   */
  public FragmentThirdPartyBindRoleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ListItemLoadWidget loading, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  /**
   * Inflates a detached view with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentThirdPartyBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96870,
        new Class[]{LayoutInflater.class}, FragmentThirdPartyBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentThirdPartyBindRoleBinding) result.result;
    }
    // Forwards to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThirdPartyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot crosses the proxy as Byte 1 or 0, while the Class array types it as boolean.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        96869, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentThirdPartyBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentThirdPartyBindRoleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated path has no patch check; inflateInternal inflates
   * fragment_third_party_bind_role and uses root as the parent.
   */
  @Deprecated
  @NonNull
  public static FragmentThirdPartyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdPartyBindRoleBinding>inflateInternal(inflater, R.layout.fragment_third_party_bind_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThirdPartyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdPartyBindRoleBinding>inflateInternal(inflater, R.layout.fragment_third_party_bind_role, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  public static FragmentThirdPartyBindRoleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96871,
        new Class[]{View.class}, FragmentThirdPartyBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentThirdPartyBindRoleBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdPartyBindRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_third_party_bind_role, the layout id
    // passed to bind.
    return (FragmentThirdPartyBindRoleBinding)bind(component, view, R.layout.fragment_third_party_bind_role);
  }
}
