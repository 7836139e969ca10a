/*
 * Abstract binding for R.layout.item_search_feed_long_text_and_vcomic that exposes nine public
 * final references: the included bottom-action binding plus the layout's views, all set once in
 * the constructor. The static bind and inflate overloads end in library calls keyed by that layout
 * id. The one-argument bind and inflate and the three-argument inflate consult the hot-patch hook
 * first and then fill in DataBindingUtil's default component.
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

public abstract class ItemSearchFeedLongTextAndVcomicBinding extends ViewDataBinding {
public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView;
    @NonNull
    public final IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView;
    /**
     * Typed only as View, so it offers no widget-specific calls without a cast.
     */
    @NonNull
    public final android.view.View imageCover;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvTitle;
  public ItemSearchFeedLongTextAndVcomicBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView
    , IncludeSearchFeedBottomBinding bottomActions
    , com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView
    , android.view.View imageCover
    , android.widget.ImageView ivImage
    , androidx.constraintlayout.widget.ConstraintLayout root
    , com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent
    , android.widget.TextView tvTag
    , android.widget.TextView tvTitle
  ) {
    // The base class receives only the root and the observed-field count; the view references stay
    // in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.bottomActions = bottomActions;
    this.ccLiveView = ccLiveView;
    this.imageCover = imageCover;
    this.ivImage = ivImage;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }
  /**
   * Returns the patch's result when the hook supports the call; otherwise binds with the default
   * component.
   */
  public static ItemSearchFeedLongTextAndVcomicBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30620,
            new Class[]{View.class}, ItemSearchFeedLongTextAndVcomicBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLongTextAndVcomicBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSearchFeedLongTextAndVcomicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding goes through the library lookup by layout id, so the view passed must be the root of
    // this layout.
    return (ItemSearchFeedLongTextAndVcomicBinding)bind(component, view, R.layout.item_search_feed_long_text_and_vcomic);
  }
  @NonNull
  public static ItemSearchFeedLongTextAndVcomicBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30619,
            new Class[]{LayoutInflater.class}, ItemSearchFeedLongTextAndVcomicBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLongTextAndVcomicBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSearchFeedLongTextAndVcomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte, 1 or 0, because the proxy argument array holds objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30618,
            new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchFeedLongTextAndVcomicBinding.class);
    if (result.isSupported) {
      return (ItemSearchFeedLongTextAndVcomicBinding) result.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemSearchFeedLongTextAndVcomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns its binding; parent supplies layout params, and
    // attachToParent decides whether the root is added to it.
    return (ItemSearchFeedLongTextAndVcomicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_long_text_and_vcomic, parent, attachToParent, component);
  }
  @Deprecated
  @NonNull
  public static ItemSearchFeedLongTextAndVcomicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned detached and its layout params are not
    // resolved against a container.
    return (ItemSearchFeedLongTextAndVcomicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_long_text_and_vcomic, null, false, component);
  }
}
