/*
 * Declares typed handles for a list screen layout and the static factories that create them: a
 * status bar, toolbar, refresh layout holding a media list, post status view and load widget.
 * Every factory uses R.layout.fragment_cloud_game_list_layout. Each public overload without a
 * component parameter first offers the call to PatchProxy and returns the proxied result if the
 * call is supported. Otherwise it delegates to the deprecated overload with DataBindingUtil's
 * default component. The deprecated overloads call into ViewDataBinding, which creates the
 * generated subclass; that subclass passes the resolved views to this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public abstract class FragmentZennoRioListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MediaList feedList;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFeedCommonListRoot;

  /**
   * Declared as a FeedPostStatusView, whatever its rl prefix suggests.
   */
  @NonNull
  public final FeedPostStatusView rlTopPost;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so callers get no widget-specific methods through this handle.
   */
  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * The fields are final, so this constructor is the only place they are set. Callers must pass
   * the views in exactly this parameter order.
   */
  public FragmentZennoRioListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaList feedList, ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout,
      RelativeLayout rlFeedCommonListRoot, FeedPostStatusView rlTopPost, StatusBarView statusBarView,
      Toolbar toolbar, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.rlFeedCommonListRoot = rlFeedCommonListRoot;
    this.rlTopPost = rlTopPost;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the Class array
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null, changeQuickRedirect,true, 24151,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},FragmentZennoRioListLayoutBinding.class);
    if (result.isSupported) {
        return (FragmentZennoRioListLayoutBinding) result.result;
    }
    // Falls through to the deprecated overload with the default component when the proxy does not
    // handle the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_cloud_game_list_layout and binds it. When attachToRoot is
    // true, the new view is added to root.
    return ViewDataBinding.<FragmentZennoRioListLayoutBinding>inflateInternal(inflater, R.layout.fragment_cloud_game_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true, 24152,new Class[]{LayoutInflater.class},FragmentZennoRioListLayoutBinding.class);
    if (result.isSupported) {
        return (FragmentZennoRioListLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZennoRioListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view has no parent, so the root's layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<FragmentZennoRioListLayoutBinding>inflateInternal(inflater, R.layout.fragment_cloud_game_list_layout, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Everything else is the same as ViewDataBinding.bind()
   */
  @Deprecated
  public static FragmentZennoRioListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing hierarchy that was inflated from fragment_cloud_game_list_layout; nothing
    // is inflated.
    return (FragmentZennoRioListLayoutBinding)bind(component, view, R.layout.fragment_cloud_game_list_layout);
  }

  public static FragmentZennoRioListLayoutBinding bind(@NonNull View view) {
    // Same proxy check as the factories above, keyed by its own method number.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true, 24153,new Class[]{View.class},FragmentZennoRioListLayoutBinding.class);
    if (result.isSupported) {
        return (FragmentZennoRioListLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Redirect shared by every proxied factory in this class and passed to PatchProxy.proxy on each
   * call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
