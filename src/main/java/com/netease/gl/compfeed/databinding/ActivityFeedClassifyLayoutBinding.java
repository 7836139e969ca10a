/*
 * Abstract data-binding class for the feed classify layout, holding its divider, load widget,
 * recycler view and toolbar as final fields that the constructor sets once. Static inflate and
 * bind overloads create the binding or attach it to an existing view. The non-deprecated overloads
 * first let PatchProxy return a patched result, and otherwise pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with activity_feed_classify_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityFeedClassifyLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final View divider;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is divider, loadWidget, recyclerView, toolbar, and a subclass must pass
   * its mapped views in exactly that order.
   */
  public ActivityFeedClassifyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ListItemLoadWidget loadWidget, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Deprecated
  @NonNull
  public static ActivityFeedClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedClassifyLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_classify_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload never attaches: root is null and attachToRoot is false, so the caller adds the
    // returned root itself.
    return ViewDataBinding.<ActivityFeedClassifyLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_classify_layout, null, false, component);
  }

  @NonNull
  public static ActivityFeedClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23528,
        new Class[]{LayoutInflater.class}, ActivityFeedClassifyLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedClassifyLayoutBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 23527, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityFeedClassifyLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedClassifyLayoutBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedClassifyLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23529,
        new Class[]{View.class}, ActivityFeedClassifyLayoutBinding.class);
    // A supported patch result replaces the normal bind path.
    if (result.isSupported) {
      return (ActivityFeedClassifyLayoutBinding) result.result;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedClassifyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_feed_classify_layout; the generic bind result is cast
    // to this type.
    return (ActivityFeedClassifyLayoutBinding)bind(component, view, R.layout.activity_feed_classify_layout);
  }
}
