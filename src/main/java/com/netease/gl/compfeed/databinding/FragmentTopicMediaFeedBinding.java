/*
 * Gives typed, non-null access to the three id'd views of the fragment_topic_media_feed layout: a
 * MediaList, a ListItemLoadWidget and a RecyclerView. The short inflate and bind overloads first
 * try PatchProxy.proxy. Unless it reports isSupported, they delegate with DataBindingUtil's
 * default component to overloads that pass the layout id to the base class.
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
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentTopicMediaFeedBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final MediaList feedList;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Fields are assigned once in parameter order; the subclass passes 0 observable fields.
   */
  public FragmentTopicMediaFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaList feedList, ListItemLoadWidget loadWidget,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTopicMediaFeedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
            true, 29065, new Class[]{LayoutInflater.class}, FragmentTopicMediaFeedBinding.class);
    return result.isSupported ? (FragmentTopicMediaFeedBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopicMediaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the proxy as a Byte, 1 or 0, while the class array names
    // Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot
        ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29064, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTopicMediaFeedBinding.class);
    return result.isSupported ? (FragmentTopicMediaFeedBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicMediaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root supplies only layout parameters.
    return ViewDataBinding.<FragmentTopicMediaFeedBinding>inflateInternal(inflater, R.layout.fragment_topic_media_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTopicMediaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached.
    return ViewDataBinding.<FragmentTopicMediaFeedBinding>inflateInternal(inflater, R.layout.fragment_topic_media_feed, null, false, component);
  }

  /**
   * Falls back to the two-argument bind with the default component when the proxy does not handle
   * the call.
   */
  public static FragmentTopicMediaFeedBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
            true, 29066, new Class[]{View.class}, FragmentTopicMediaFeedBinding.class);
    return result.isSupported ? (FragmentTopicMediaFeedBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicMediaFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id with the view to the base bind and casts its result.
    return (FragmentTopicMediaFeedBinding)bind(component, view, R.layout.fragment_topic_media_feed);
  }
}
