/*
 * Abstract binding for the item_search_feed_video layout: it holds final references to the
 * layout's views and its two nested bindings, and offers static ways to inflate or bind that
 * layout. Each non-deprecated factory first passes its arguments to PatchProxy with
 * changeQuickRedirect, and if the result reports isSupported that result is returned. Otherwise
 * the call moves to a deprecated overload with DataBindingUtil's default component, which ends in
 * ViewDataBinding.inflateInternal or bind. ItemSearchFeedVideoBindingImpl fills the fields through
 * the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;

/**
 * Static hook read by every proxied method; while it holds no redirect, PatchProxy reports the
 * call unsupported and the normal body runs.
 */
public abstract class ItemSearchFeedVideoBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  @NonNull
  public final Barrier barrierRichContentTop;

  /**
   * Nested binding of the bottom actions include; the subclass observes it as local field 0 and
   * includeVideo as local field 1.
   */
  @NonNull
  public final IncludeSearchFeedBottomBinding bottomActions;

  @NonNull
  public final ItemLiveView ccLiveView;

  @NonNull
  public final MergeSearchFeedRepostVideoBinding includeVideo;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 2, one
   * per nested binding.
   */
  public ItemSearchFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAdvertisingViewSearch advertisingView, Barrier barrierRichContentTop,
      IncludeSearchFeedBottomBinding bottomActions, ItemLiveView ccLiveView,
      MergeSearchFeedRepostVideoBinding includeVideo, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.barrierRichContentTop = barrierRichContentTop;
    this.bottomActions = bottomActions;
    this.ccLiveView = ccLiveView;
    this.includeVideo = includeVideo;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static ItemSearchFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBinding.changeQuickRedirect;
    // The call is static, so the target is null and the static flag is true; the Class arrays give
    // the parameter and return types a redirect must match.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30651, new Class[]{LayoutInflater.class}, ItemSearchFeedVideoBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVideoBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemSearchFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBinding.changeQuickRedirect;
    // The boolean travels in the Object array boxed as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 30650, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchFeedVideoBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVideoBinding) result.result;
    } else {
      // With attachToRoot true the inflated view is added to root; with false, root, if non-null,
      // only supplies layout parameters.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemSearchFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFeedVideoBinding>inflateInternal(inflater, R.layout.item_search_feed_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemSearchFeedVideoBinding>inflateInternal(inflater, R.layout.item_search_feed_video, null, false, component);
  }

  public static ItemSearchFeedVideoBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30652, new Class[]{View.class}, ItemSearchFeedVideoBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVideoBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemSearchFeedVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the already-inflated view and this layout id, so
    // the cast narrows it to this type.
    return (ItemSearchFeedVideoBinding)bind(component, view, R.layout.item_search_feed_video);
  }
}
