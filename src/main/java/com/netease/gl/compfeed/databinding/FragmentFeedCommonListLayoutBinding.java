/*
 * Declares a typed holder for R.layout.fragment_feed_common_list_layout, which exposes five views:
 * a MediaList, its ListItemLoadWidget, a RefreshHeadView, a GLRefreshLayout and the root
 * RelativeLayout. The constructor stores each view once in a public final field. The static
 * factories without a component ask PatchProxy first. If PatchProxy returns nothing, they fall
 * back to DataBindingUtil.getDefaultComponent() and the deprecated overloads. Those overloads
 * reach ViewDataBinding.inflateInternal, or ViewDataBinding.bind, with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;

public abstract class FragmentFeedCommonListLayoutBinding extends ViewDataBinding {
  /**
   * Used by the three PatchProxy calls below and never assigned in this class. The subclass
   * declares a separate field with the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final MediaList feedList;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RefreshHeadView refreshHead;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFeedCommonListRoot;

  /**
   * rlFeedCommonListRoot receives the layout's root view itself, so callers can reach the root
   * through a typed field. The arguments are stored without null checks.
   */
  public FragmentFeedCommonListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaList feedList, ListItemLoadWidget loadWidget,
      RefreshHeadView refreshHead, GLRefreshLayout refreshLayout,
      RelativeLayout rlFeedCommonListRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.loadWidget = loadWidget;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlFeedCommonListRoot = rlFeedCommonListRoot;
  }

  @NonNull
  public static FragmentFeedCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // When PatchProxy reports isSupported, its result is cast and returned in place of a fresh
    // inflation.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28754, new Class[]{LayoutInflater.class}, FragmentFeedCommonListLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedCommonListLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 so that it fits in the Object[] of arguments.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28753, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentFeedCommonListLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedCommonListLayoutBinding) proxyResult.result;
    }
    // Only reached when PatchProxy supplies nothing, and then the default binding component is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Skips PatchProxy and inflates fragment_feed_common_list_layout directly with the given
    // parent, attach flag and component.
    return ViewDataBinding.<FragmentFeedCommonListLayoutBinding>inflateInternal(inflater, R.layout.fragment_feed_common_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false keeps the inflated root detached.
    return ViewDataBinding.<FragmentFeedCommonListLayoutBinding>inflateInternal(inflater, R.layout.fragment_feed_common_list_layout, null, false, component);
  }

  public static FragmentFeedCommonListLayoutBinding bind(@NonNull View view) {
    // Lets PatchProxy replace the result before the default bind path is tried.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28755, new Class[]{View.class}, FragmentFeedCommonListLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedCommonListLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedCommonListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general ViewDataBinding result of bind is narrowed to this type by the cast.
    return (FragmentFeedCommonListLayoutBinding)bind(component, view, R.layout.fragment_feed_common_list_layout);
  }
}
