/*
 * Declares the staggered feed list layout's view references and the static entry points that
 * create or attach a binding for fragment_feed_staggered_list. The non-deprecated inflate and bind
 * overloads first let an installed Robust patch answer. Otherwise they fill in the default
 * DataBindingComponent and forward to the component-taking overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with this layout's resource id. The subclass
 * constructor supplies every view field, and each field is final and set once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;

public abstract class FragmentFeedStaggeredListBinding extends ViewDataBinding {
  /**
   * Checked by each PatchProxy.proxy call; while it is null no patch applies and the normal body
   * runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout communityAdContainer;

  @NonNull
  public final FrameLayout communityLiveContainer;

  @NonNull
  public final StaggeredScrollMediaList feedList;

  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainer;

  @NonNull
  public final FrameLayout listRoot;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RefreshHeadView refreshHead;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  /**
   * Stores the views resolved by the subclass. _localFieldCount is the number of observed fields
   * the base class tracks.
   */
  public FragmentFeedStaggeredListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout communityAdContainer, FrameLayout communityLiveContainer, StaggeredScrollMediaList feedList, IncentiveTaskContainer incentiveTaskContainer,
      FrameLayout listRoot, ListItemLoadWidget loadWidget, RefreshHeadView refreshHead,
      GLRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityAdContainer = communityAdContainer;
    this.communityLiveContainer = communityLiveContainer;
    this.feedList = feedList;
    this.incentiveTaskContainer = incentiveTaskContainer;
    this.listRoot = listRoot;
    this.loadWidget = loadWidget;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFeedStaggeredListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the parameter array, a null target, and true because the method is static, followed
    // by the parameter types and return type the patch must match.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect, true, 28779, new Class[]{LayoutInflater.class}, FragmentFeedStaggeredListBinding.class);
    if(result.isSupported){
            return (FragmentFeedStaggeredListBinding)result.result;
    }
    // Without a patch this equals inflate(inflater, null, false) under the default component, so
    // the root is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array, while
    // the type list still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot ? 1 : 0))},null,changeQuickRedirect, true, 28778, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, FragmentFeedStaggeredListBinding.class);
    if(result.isSupported){
            return (FragmentFeedStaggeredListBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding library, which picks the binding class registered for this
    // layout id.
    return ViewDataBinding.<FragmentFeedStaggeredListBinding>inflateInternal(inflater, R.layout.fragment_feed_staggered_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedStaggeredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attach set to false.
    return ViewDataBinding.<FragmentFeedStaggeredListBinding>inflateInternal(inflater, R.layout.fragment_feed_staggered_list, null, false, component);
  }

  public static FragmentFeedStaggeredListBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect, true, 28780, new Class[]{View.class}, FragmentFeedStaggeredListBinding.class);
    if(result.isSupported){
            return (FragmentFeedStaggeredListBinding)result.result;
    }
    // Without a patch, delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedStaggeredListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against this layout id, then casts it to this type.
    return (FragmentFeedStaggeredListBinding)bind(component, view, R.layout.fragment_feed_staggered_list);
  }
}
