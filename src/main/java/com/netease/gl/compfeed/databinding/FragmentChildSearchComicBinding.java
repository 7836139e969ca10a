/*
 * Binding for the fragment_child_search_comic layout that exposes seven views as public final
 * fields set once by the constructor: the feed list, refresh layout, empty view, sort view, status
 * bar and two plain View fields. The inflate and bind factories check PatchProxy with
 * changeQuickRedirect first and return a supported patch result unchanged. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the fragment_child_search_comic layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.compfeed.search.widget.ComicSearchSortView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentChildSearchComicBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call in the static factories below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final StaggeredMediaList feedList;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final ComicSearchSortView sortView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * Subclasses pass the views in this parameter order, so reordering the parameters means
   * reordering every caller's arguments.
   */
  public FragmentChildSearchComicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, StaggeredMediaList feedList,
      GLRefreshLayout refreshLayout, ComicSearchSortView sortView, StatusBarView statusBarView,
      View vDivider, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.sortView = sortView;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchComicBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsType = new Class[]{LayoutInflater.class};
    Object[] argsValue = new Object[]{inflater};
    // The target is null because the factory is static; when isSupported is true, the cast result
    // is returned without inflating.
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28544,argsType,FragmentChildSearchComicBinding.class);
    if (proxyResult.isSupported){
      return (FragmentChildSearchComicBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChildSearchComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argsType = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is carried as a Byte of 1 or 0, though argsType lists Boolean.TYPE.
    Object[] argsValue = new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)};
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28543,argsType,FragmentChildSearchComicBinding.class);
    if (proxyResult.isSupported){
      return (FragmentChildSearchComicBinding) proxyResult.result;
    }
    // Unpatched calls use DataBindingUtil's default component, which may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_child_search_comic and returns its binding; when
    // attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<FragmentChildSearchComicBinding>inflateInternal(inflater, R.layout.fragment_child_search_comic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent; the one-argument inflate ends here.
    return ViewDataBinding.<FragmentChildSearchComicBinding>inflateInternal(inflater, R.layout.fragment_child_search_comic, null, false, component);
  }

  public static FragmentChildSearchComicBinding bind(@NonNull View view) {
    Class[] argsType = new Class[]{View.class};
    Object[] argsValue = new Object[]{view};
    // Same patch check as the inflate factories, used when binding a view that already exists.
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28545,argsType,FragmentChildSearchComicBinding.class);
    if (proxyResult.isSupported){
      return (FragmentChildSearchComicBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildSearchComicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_child_search_comic.
    return (FragmentChildSearchComicBinding)bind(component, view, R.layout.fragment_child_search_comic);
  }
}
