/*
 * Gives typed access to the two views of fragment_circle_topic_feed_list: a FrameLayout container
 * for a topic fragment and a loading widget. The public inflate and bind methods first try the
 * Robust PatchProxy. Otherwise they add the default DataBinding component and delegate to
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with this
 * layout id.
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
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

/**
 * Abstract; FragmentCircleTopicFeedListBindingImpl maps the inflated tree and supplies the two
 * views here.
 */
public abstract class FragmentCircleTopicFeedListBinding extends ViewDataBinding {
  /**
   * Redirect given to each PatchProxy.proxy call below; a result with isSupported set is returned
   * in place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flTopicFragmentContainer;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  /**
   * _localFieldCount counts observable fields the base class tracks; the Impl passes 0.
   */
  public FragmentCircleTopicFeedListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTopicFragmentContainer, ListItemLoadWidget loadWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopicFragmentContainer = flTopicFragmentContainer;
    this.loadWidget = loadWidget;
  }

  @NonNull
  public static FragmentCircleTopicFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleTopicFeedListBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};
    // Static call, so the proxy gets a null target and the static flag true, with the argument and
    // type arrays lined up by position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28662,
        paramTypes, FragmentCircleTopicFeedListBinding.class);
    if (result.isSupported) {
      return (FragmentCircleTopicFeedListBinding) result.result;
    }
    // Not redirected: the default component is used and no parent is given, so the inflated root
    // is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleTopicFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the Object array as a Byte, 1 for true and 0 for false; the
    // fall-through still uses the boolean itself.
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleTopicFeedListBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect,
        true, 28661, paramTypes, FragmentCircleTopicFeedListBinding.class);
    if (result.isSupported) {
      return (FragmentCircleTopicFeedListBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleTopicFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only if attachToRoot is true, and
    // returns the binding for this layout id.
    return ViewDataBinding.<FragmentCircleTopicFeedListBinding>inflateInternal(inflater, R.layout.fragment_circle_topic_feed_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCircleTopicFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentCircleTopicFeedListBinding>inflateInternal(inflater, R.layout.fragment_circle_topic_feed_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view must be the layout root.
   */
  public static FragmentCircleTopicFeedListBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleTopicFeedListBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28663,
        paramTypes, FragmentCircleTopicFeedListBinding.class);
    if (result.isSupported) {
      return (FragmentCircleTopicFeedListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleTopicFeedListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind chooses the binding class from this layout id.
    return (FragmentCircleTopicFeedListBinding)bind(component, view, R.layout.fragment_circle_topic_feed_list);
  }
}
