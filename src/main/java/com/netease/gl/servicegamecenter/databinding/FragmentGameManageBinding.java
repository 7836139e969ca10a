/*
 * Gives typed, final access to the two views of the fragment_game_manage layout, a
 * ListItemLoadWidget and a RecyclerView. It also supplies the static inflate and bind entry points
 * that create or attach a binding. Each non-deprecated entry first asks Robust's PatchProxy
 * whether a loaded patch claims the call, and if so returns the patch's result unchanged.
 * Otherwise it falls through to a deprecated overload with DataBindingUtil's default component,
 * which hands the layout id to the data binding runtime.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class FragmentGameManageBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the proxied methods.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and
   * FragmentGameManageBindingImpl passes 0. The view arguments land in final fields, so they must
   * be this layout's own views.
   */
  public FragmentGameManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget loadingWidget, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentGameManageBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109106,
        new Class[]{LayoutInflater.class}, FragmentGameManageBinding.class);
    // isSupported is true only when a patch ran, and then result.result is returned as the
    // binding; with no patch, control goes on to the default-component path.
    if (result.isSupported) {
      return (FragmentGameManageBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object
    // array the proxy takes.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 109105, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentGameManageBinding.class);
    if (result.isSupported) {
      return (FragmentGameManageBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; a non-null
    // root also supplies layout params either way.
    return ViewDataBinding.<FragmentGameManageBinding>inflateInternal(inflater, R.layout.fragment_game_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentGameManageBinding>inflateInternal(inflater, R.layout.fragment_game_manage, null, false, component);
  }

  public static FragmentGameManageBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109107,
        new Class[]{View.class}, FragmentGameManageBinding.class);
    if (result.isSupported) {
      return (FragmentGameManageBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one; the cast assumes the view came from
    // fragment_game_manage.
    return (FragmentGameManageBinding)bind(component, view, R.layout.fragment_game_manage);
  }
}
