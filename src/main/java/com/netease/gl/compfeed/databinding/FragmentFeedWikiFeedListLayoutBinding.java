/*
 * Holds the wiki feed list layout's view references and the static helpers that inflate
 * fragment_feed_wiki_feed_list_layout or attach a binding to an already-inflated view. Each
 * non-deprecated entry asks PatchProxy first and returns the patch's result when supported.
 * Otherwise it adds the default DataBindingComponent and calls the component overload, which
 * delegates to ViewDataBinding. Only a subclass constructor sets the five final view fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentFeedWikiFeedListLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final StaggeredMediaList feedList;

  @NonNull
  public final TextView ivExpand;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFeedTitle;

  /**
   * Takes the views in field order; the subclass decides which slot of its mapped array fills each
   * one.
   */
  public FragmentFeedWikiFeedListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StaggeredMediaList feedList, TextView ivExpand,
      ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout, TextView tvFeedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.ivExpand = ivExpand;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.tvFeedTitle = tvFeedTitle;
  }

  @NonNull
  public static FragmentFeedWikiFeedListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A static call, so the target is null and the static flag is true.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect, true, 28783, new Class[]{LayoutInflater.class}, FragmentFeedWikiFeedListLayoutBinding.class);
    if(result.isSupported){
            return (FragmentFeedWikiFeedListLayoutBinding)result.result;
    }
    // Falls through to the component overload with a null parent, so the returned root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedWikiFeedListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 because the argument array holds objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot ? 1 : 0))},null,changeQuickRedirect, true, 28782, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, FragmentFeedWikiFeedListLayoutBinding.class);
    if(result.isSupported){
            return (FragmentFeedWikiFeedListLayoutBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedWikiFeedListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id through the data binding library and returns its binding.
    return ViewDataBinding.<FragmentFeedWikiFeedListLayoutBinding>inflateInternal(inflater, R.layout.fragment_feed_wiki_feed_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedWikiFeedListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equal to the four-argument call with the parent null and attach false.
    return ViewDataBinding.<FragmentFeedWikiFeedListLayoutBinding>inflateInternal(inflater, R.layout.fragment_feed_wiki_feed_list_layout, null, false, component);
  }

  public static FragmentFeedWikiFeedListLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect, true, 28784, new Class[]{View.class}, FragmentFeedWikiFeedListLayoutBinding.class);
    if(result.isSupported){
            return (FragmentFeedWikiFeedListLayoutBinding)result.result;
    }
    // Without a patch, binds using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedWikiFeedListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id on the given view and casts it to this type.
    return (FragmentFeedWikiFeedListLayoutBinding)bind(component, view, R.layout.fragment_feed_wiki_feed_list_layout);
  }
}
