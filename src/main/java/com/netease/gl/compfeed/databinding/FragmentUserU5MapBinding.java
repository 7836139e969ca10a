/*
 * Typed handle for the fragment_user_u5_map layout that exposes its RecyclerView and its
 * ListItemLoadWidget as final fields. Callers get an instance through inflate or bind. Each
 * non-deprecated entry first asks PatchProxy whether a patch handles the call. If none does, it
 * falls through to the overload that takes DataBindingUtil's default component, which hands the
 * layout id to ViewDataBinding. The concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentUserU5MapBinding extends ViewDataBinding {
  /**
   * Hot-patch hook shared by every PatchProxy.proxy call in this class; the returned result's
   * isSupported decides whether the patched value or the normal path is used.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observable
   * fields ViewDataBinding must track for this binding.
   */
  public FragmentUserU5MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget emptyView, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentUserU5MapBinding inflate(@NonNull LayoutInflater inflater) {
    // When a patch handles this call its result is returned unchanged and no inflation happens
    // here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29102, new Class[]{LayoutInflater.class}, FragmentUserU5MapBinding.class);
    if (result.isSupported) {
      return (FragmentUserU5MapBinding) result.result;
    } else {
      // Ends in inflateInternal with a null parent and attachToRoot false, so the caller must add
      // the returned root view to a parent itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentUserU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Robust passes the boolean argument boxed as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29101, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentUserU5MapBinding.class);
    if (result.isSupported) {
      return (FragmentUserU5MapBinding) result.result;
    } else {
      // With attachToRoot true the inflated view is added to root; with false, root only supplies
      // layout params, and a null root gives none.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static FragmentUserU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserU5MapBinding>inflateInternal(inflater, R.layout.fragment_user_u5_map, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserU5MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserU5MapBinding>inflateInternal(inflater, R.layout.fragment_user_u5_map, null, false, component);
  }

  public static FragmentUserU5MapBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_user_u5_map; the same patch check runs before
    // binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29103, new Class[]{View.class}, FragmentUserU5MapBinding.class);
    if (result.isSupported) {
      return (FragmentUserU5MapBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentUserU5MapBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind matches the view against this layout id and returns the binding made
    // for it, cast to this type.
    return (FragmentUserU5MapBinding)bind(component, view, R.layout.fragment_user_u5_map);
  }
}
