/*
 * Abstract binding for the item_search_feed_vote layout, holding final references to the
 * advertising, live, expandable text and vote views plus the nested bottom actions binding. Static
 * factories inflate or bind the layout: the non-deprecated ones let a redirect in
 * changeQuickRedirect answer through PatchProxy and otherwise delegate to a deprecated overload
 * with DataBindingUtil's default component, which calls ViewDataBinding.inflateInternal or bind
 * with R.layout.item_search_feed_vote. It exposes no field for the root layout;
 * ItemSearchFeedVoteBindingImpl keeps the root privately.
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
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;

public abstract class ItemSearchFeedVoteBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  /**
   * Nested binding of the bottom actions include, observed by the subclass as local field 0.
   */
  @NonNull
  public final IncludeSearchFeedBottomBinding bottomActions;

  @NonNull
  public final ItemLiveView ccLiveView;

  @NonNull
  public final ExpandableTextViewForSearch tvContent;

  @NonNull
  public final ItemVoteViewNew voteView;

  /**
   * The subclass passes 1 as _localFieldCount, for the single nested binding it observes.
   */
  public ItemSearchFeedVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAdvertisingViewSearch advertisingView, IncludeSearchFeedBottomBinding bottomActions,
      ItemLiveView ccLiveView, ExpandableTextViewForSearch tvContent, ItemVoteViewNew voteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.bottomActions = bottomActions;
    this.ccLiveView = ccLiveView;
    this.tvContent = tvContent;
    this.voteView = voteView;
  }

  @NonNull
  public static ItemSearchFeedVoteBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBinding.changeQuickRedirect;
    // A supported redirect result is returned as is; otherwise the inflate overload taking a
    // component runs with the default one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30659, new Class[]{LayoutInflater.class}, ItemSearchFeedVoteBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVoteBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemSearchFeedVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBinding.changeQuickRedirect;
    // attachToRoot travels as a Byte, 1 or 0, because the argument array holds objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 30658, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchFeedVoteBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVoteBinding) result.result;
    } else {
      // With attachToRoot false the inflated view is not added to root; root, if non-null, only
      // supplies layout parameters.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemSearchFeedVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFeedVoteBinding>inflateInternal(inflater, R.layout.item_search_feed_vote, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchFeedVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the form the single-argument factory reaches.
    return ViewDataBinding.<ItemSearchFeedVoteBinding>inflateInternal(inflater, R.layout.item_search_feed_vote, null, false, component);
  }

  public static ItemSearchFeedVoteBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30660, new Class[]{View.class}, ItemSearchFeedVoteBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedVoteBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemSearchFeedVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast of the base bind result for an already-inflated vote item view.
    return (ItemSearchFeedVoteBinding)bind(component, view, R.layout.item_search_feed_vote);
  }
}
