/*
 * Abstract binding for R.layout.item_search_feed_link that holds public final references to the
 * layout's views and to the included bottom-action binding, all supplied by a subclass
 * constructor. The static bind and inflate overloads end in two library calls keyed by that layout
 * id. When no DataBindingComponent is given, they fill in the default one. Each non-deprecated
 * overload first offers the call to the hot-patch hook.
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

public abstract class ItemSearchFeedLinkBinding extends ViewDataBinding {
public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView;
    /**
     * A nested binding for the included layout, not a view; its views are reached through its own
     * fields.
     */
    @NonNull
    public final IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView;
    @NonNull
    public final com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView ivLinkImg;
    @NonNull
    public final android.widget.LinearLayout llLinkContentContainer;
    @NonNull
    public final com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView tvLinkText;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer viewGroupText;
  /**
   * Only assigns fields. _localFieldCount is the number of observed fields the base class keeps
   * listeners for, and every view argument comes from the subclass's slot array.
   */
  public ItemSearchFeedLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView
    , IncludeSearchFeedBottomBinding bottomActions
    , com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView
    , com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView ivLinkImg
    , android.widget.LinearLayout llLinkContentContainer
    , com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent
    , com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView tvLinkText
    , com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer viewGroupText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.bottomActions = bottomActions;
    this.ccLiveView = ccLiveView;
    this.ivLinkImg = ivLinkImg;
    this.llLinkContentContainer = llLinkContentContainer;
    this.tvContent = tvContent;
    this.tvLinkText = tvLinkText;
    this.viewGroupText = viewGroupText;
  }
  public static ItemSearchFeedLinkBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30612,
            new Class[]{View.class}, ItemSearchFeedLinkBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLinkBinding) result.result;
    }
    // Delegates with DataBindingUtil's default component, so a default set by the app is applied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSearchFeedLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up through the library by layout id, so the view must be the root of
    // item_search_feed_link.
    return (ItemSearchFeedLinkBinding)bind(component, view, R.layout.item_search_feed_link);
  }
  @NonNull
  public static ItemSearchFeedLinkBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30611,
            new Class[]{LayoutInflater.class}, ItemSearchFeedLinkBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLinkBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSearchFeedLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30610,
            new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchFeedLinkBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLinkBinding) result.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemSearchFeedLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing parent lets the root's layout params be resolved; attachToParent decides whether the
    // inflated root is also added to it.
    return (ItemSearchFeedLinkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_link, parent, attachToParent, component);
  }
  @Deprecated
  @NonNull
  public static ItemSearchFeedLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root's layout attributes have no container to resolve
    // against.
    return (ItemSearchFeedLinkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_link, null, false, component);
  }
}
