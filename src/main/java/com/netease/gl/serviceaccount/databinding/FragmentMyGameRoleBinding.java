/*
 * Holds typed references to the views of fragment_my_game_role and creates the binding by
 * inflating that layout or by binding a view already inflated from it. The public factories
 * without a component first pass their arguments to PatchProxy and return its result when it is
 * marked supported. Otherwise they forward to deprecated overloads with the default data binding
 * component, and those call ViewDataBinding to inflate or bind. Views arrive through the
 * constructor from the concrete subclass.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentMyGameRoleBinding extends ViewDataBinding {
  /**
   * Redirect handed to each PatchProxy.proxy call here; when the result is not supported, the
   * factory runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout layoutBind;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ListItemLoadWidget loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvManage;

  /**
   * Parameter order must match the casts in the subclass constructor; layoutMain receives the root
   * view, array slot 0.
   */
  public FragmentMyGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutBind, RelativeLayout layoutMain, ListItemLoadWidget loading,
      RecyclerView recyclerView, Toolbar toolbar, TextView tvBind, TextView tvManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBind = layoutBind;
    this.layoutMain = layoutMain;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBind = tvBind;
    this.tvManage = tvManage;
  }

  @NonNull
  public static FragmentMyGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned; otherwise the layout is inflated with no parent and
    // the default component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true,96806, new Class[] {LayoutInflater.class}, FragmentMyGameRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentMyGameRoleBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte of 1 or 0 so it fits the Object argument array, while the
    // Class array names boolean.class for signature matching.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null, changeQuickRedirect,true,96805, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMyGameRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentMyGameRoleBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with root null, no parent layout
    // params are applied.
    return ViewDataBinding.<FragmentMyGameRoleBinding>inflateInternal(inflater, R.layout.fragment_my_game_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<FragmentMyGameRoleBinding>inflateInternal(inflater, R.layout.fragment_my_game_role, null, false, component);
  }

  public static FragmentMyGameRoleBinding bind(@NonNull View view) {
    // A supported patch result is returned; otherwise the view is bound with the default
    // component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true,96807, new Class[] {View.class}, FragmentMyGameRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentMyGameRoleBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_my_game_role, since the result is cast to this binding
    // type.
    return (FragmentMyGameRoleBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_game_role);
  }
}
