/*
 * Holds the four views of the fragment_mine_fav_map layout and offers the static ways to get a
 * binding for R.layout.fragment_mine_fav_map. The non-deprecated bind and inflate calls first
 * offer the call and its arguments to PatchProxy and return its result when it is supported.
 * Otherwise they forward to the deprecated overloads with DataBindingUtil's default component, and
 * those call ViewDataBinding.bind or inflateInternal and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentMineFavMapBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;


  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  /**
   * A subclass passes the views in this order: empty view, background, list, refresh layout. Each
   * is stored as given.
   */
  public FragmentMineFavMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ListItemLoadWidget emptyView, ImageView ivBackground, RecyclerView recyclerview,
                                      GLRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
      this.emptyView = emptyView;
      this.ivBackground = ivBackground;
      this.recyclerview = recyclerview;
      this.refreshLayout = refreshLayout;
  }

  public static FragmentMineFavMapBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 28892, new Class[]{View.class}, FragmentMineFavMapBinding.class);
    if (result.isSupported) {
      // A supported proxy result is the binding a patch produced, and it is returned without
      // running the default bind.
      return (FragmentMineFavMapBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineFavMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view for the fragment_mine_fav_map layout id and casts the result to this type.
    return (FragmentMineFavMapBinding)bind(component, view, R.layout.fragment_mine_fav_map);
  }

  @NonNull
  public static FragmentMineFavMapBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 28891, new Class[]{LayoutInflater.class}, FragmentMineFavMapBinding.class);
    if (result.isSupported) {
      return (FragmentMineFavMapBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineFavMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed to Byte 1 or 0 so it fits the Object array the proxy receives, with
    // boolean.class in the type array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28890, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMineFavMapBinding.class);
    if (result.isSupported) {
      return (FragmentMineFavMapBinding) result.result;
    }
    // When no patch handles the call, the parent and attach flag are kept and the default
    // component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineFavMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the binding to this
    // type.
    return (FragmentMineFavMapBinding)inflateInternal(inflater, R.layout.fragment_mine_fav_map, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineFavMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view; the one-argument inflate ends
    // up here.
    return (FragmentMineFavMapBinding)inflateInternal(inflater, R.layout.fragment_mine_fav_map, null, false, component);
  }
}
