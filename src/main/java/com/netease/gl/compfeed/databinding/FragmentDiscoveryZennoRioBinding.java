/*
 * Holds typed, final references to the eleven views of the layout it inflates,
 * R.layout.fragment_discovery_cloud_game, plus static factories that inflate that layout or bind
 * an already inflated root. Every public factory first offers its call to PatchProxy.proxy and
 * returns the patched result when isSupported, otherwise it reaches the deprecated
 * component-taking overload with DataBindingUtil.getDefaultComponent(). Those overloads pass the
 * layout id to the data binding library, which builds the concrete subclass and supplies the
 * mapped views to this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.feed.post.view.FeedPostStatusView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

/**
 * Abstract because only the data binding library creates instances, through the factories below,
 * and the concrete subclass holds the rebind logic.
 */
public abstract class FragmentDiscoveryZennoRioBinding extends ViewDataBinding {
  // Robust hotfix redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * View fields are set once in the constructor and refer to views inside the tree this binding
   * was made for.
   */
  @NonNull
  public final MediaList feedList;

  @NonNull
  public final ImageView icQrCode;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView ivGameDownloadStatus;

  @NonNull
  public final ImageView ivGameDownloadStatusRedDot;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final FeedPostStatusView rlTopPost;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields; the
   * view arguments are stored in declaration order with no checks of their own.
   */
  public FragmentDiscoveryZennoRioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaList feedList, ImageView icQrCode, ImageView icSearch,
      ImageView ivGameDownloadStatus, ImageView ivGameDownloadStatusRedDot,
      ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout, FeedPostStatusView rlTopPost,
      StatusBarView statusBarView, Toolbar toolbar, TextView tvTitle) {
    // Super must run first; only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.icQrCode = icQrCode;
    this.icSearch = icSearch;
    this.ivGameDownloadStatus = ivGameDownloadStatus;
    this.ivGameDownloadStatusRedDot = ivGameDownloadStatusRedDot;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.rlTopPost = rlTopPost;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDiscoveryZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments boxed into an Object[] with a null receiver and true for a static method; the
    // class arrays let a registered replacement match this overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24192, new Class[]{LayoutInflater.class}, FragmentDiscoveryZennoRioBinding.class);
    if (result.isSupported) {
      return (FragmentDiscoveryZennoRioBinding)result.result;
    }
    // Falls through with the default component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoveryZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 while boolean.class declares its type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24191, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentDiscoveryZennoRioBinding.class);
    if (result.isSupported) {
      return (FragmentDiscoveryZennoRioBinding)result.result;
    }
    // Same fall-through, keeping root and attachToRoot for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fragment_discovery_cloud_game; attachToRoot true adds the inflated
    // view to root, and a non-null root supplies its layout params.
    return ViewDataBinding.<FragmentDiscoveryZennoRioBinding>inflateInternal(inflater, R.layout.fragment_discovery_cloud_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view comes back detached from any parent.
    return ViewDataBinding.<FragmentDiscoveryZennoRioBinding>inflateInternal(inflater, R.layout.fragment_discovery_cloud_game, null, false, component);
  }

  public static FragmentDiscoveryZennoRioBinding bind(@NonNull View view) {
    // Static bind path with the same PatchProxy short-circuit as the inflate factories.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24193, new Class[]{View.class}, FragmentDiscoveryZennoRioBinding.class);
    if (result.isSupported) {
      return (FragmentDiscoveryZennoRioBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryZennoRioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast; the view should be the root
    // of an inflated instance of that layout.
    return (FragmentDiscoveryZennoRioBinding)bind(component, view, R.layout.fragment_discovery_cloud_game);
  }
}
