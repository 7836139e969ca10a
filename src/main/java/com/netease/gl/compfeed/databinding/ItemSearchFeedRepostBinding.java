/*
 * Declares the abstract binding for the item_search_feed_repost layout, holding final references
 * to its views, barriers and five nested bindings of included layouts, all set once in the
 * constructor. The static inflate and bind factories either create a binding or attach one to an
 * existing view, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). Each non-deprecated factory first calls PatchProxy with a
 * null target, since it is static, and returns that result when it reports isSupported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;

public abstract class ItemSearchFeedRepostBinding extends ViewDataBinding {
  /**
   * Shared static redirect for the PatchProxy checks in the static factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  @NonNull
  public final Barrier barrierRepostContentBottom;

  @NonNull
  public final Barrier barrierRepostContentTop;

  @NonNull
  public final Barrier barrierRichContentTop;

  /**
   * Included layouts are held as their own binding objects rather than views; the implementation
   * registers each one as a contained binding so it rebinds with this one.
   */
  @NonNull
  public final IncludeSearchFeedBottomBinding bottomActions;

  @NonNull
  public final EquipCardView cbgEquipView;

  @NonNull
  public final ItemLiveView ccLiveView;

  /**
   * includeLongText, includePic, includeVideo and llLinkContentContainer are further
   * included-layout bindings, alongside bottomActions.
   */
  @NonNull
  public final MergeSearchFeedRepostLongTextBinding includeLongText;

  @NonNull
  public final MergeSearchFeedRepostPicturesBinding includePic;

  @NonNull
  public final MergeSearchFeedRepostVideoBinding includeVideo;

  @NonNull
  public final IncludeSearchFeedLinkContentBinding llLinkContentContainer;

  @NonNull
  public final ExpandableTextViewForSearch tvContent;

  @NonNull
  public final ExpandableTextViewForSearch tvRepostContent;

  @NonNull
  public final View vRepostBg;

  @NonNull
  public final View vRepostBgAdvertising;

  @NonNull
  public final View vRepostBgBottomDivider;

  @NonNull
  public final ItemVoteViewNew voteView;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; the
   * implementation passes 5, one per included binding. Parameters are ordered by field name and
   * must be passed in exactly this order.
   */
  public ItemSearchFeedRepostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAdvertisingViewSearch advertisingView, Barrier barrierRepostContentBottom,
      Barrier barrierRepostContentTop, Barrier barrierRichContentTop,
      IncludeSearchFeedBottomBinding bottomActions, EquipCardView cbgEquipView,
      ItemLiveView ccLiveView, MergeSearchFeedRepostLongTextBinding includeLongText,
      MergeSearchFeedRepostPicturesBinding includePic,
      MergeSearchFeedRepostVideoBinding includeVideo,
      IncludeSearchFeedLinkContentBinding llLinkContentContainer, ExpandableTextViewForSearch tvContent,
      ExpandableTextViewForSearch tvRepostContent, View vRepostBg, View vRepostBgAdvertising,
      View vRepostBgBottomDivider, ItemVoteViewNew voteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.barrierRepostContentBottom = barrierRepostContentBottom;
    this.barrierRepostContentTop = barrierRepostContentTop;
    this.barrierRichContentTop = barrierRichContentTop;
    this.bottomActions = bottomActions;
    this.cbgEquipView = cbgEquipView;
    this.ccLiveView = ccLiveView;
    this.includeLongText = includeLongText;
    this.includePic = includePic;
    this.includeVideo = includeVideo;
    this.llLinkContentContainer = llLinkContentContainer;
    this.tvContent = tvContent;
    this.tvRepostContent = tvRepostContent;
    this.vRepostBg = vRepostBg;
    this.vRepostBgAdvertising = vRepostBgAdvertising;
    this.vRepostBgBottomDivider = vRepostBgBottomDivider;
    this.voteView = voteView;
  }

  @NonNull
  public static ItemSearchFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte 1 or 0 for the argument array; a supported redirect result
    // is cast and returned as is.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30626, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchFeedRepostBinding.class);
    if (proxy.isSupported) {
      return (ItemSearchFeedRepostBinding)proxy.result;
    }
    // Falls through to the deprecated four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchFeedRepostBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30627, new Class[]{LayoutInflater.class}, ItemSearchFeedRepostBinding.class);
    if (proxy.isSupported) {
      return (ItemSearchFeedRepostBinding)proxy.result;
    }
    // Example: inflate(inflater) goes to inflate(inflater, defaultComponent), which inflates with
    // a null parent and attachToRoot false, so the returned root view is not attached to any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFeedRepostBinding>inflateInternal(inflater, R.layout.item_search_feed_repost, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchFeedRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFeedRepostBinding>inflateInternal(inflater, R.layout.item_search_feed_repost, null, false, component);
  }

  public static ItemSearchFeedRepostBinding bind(@NonNull View view) {
    // Attaches to an already inflated view instead of inflating, passing this layout's id so the
    // library builds the matching binding.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30628, new Class[]{View.class}, ItemSearchFeedRepostBinding.class);
    if (proxy.isSupported) {
      return (ItemSearchFeedRepostBinding)proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchFeedRepostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchFeedRepostBinding)bind(component, view, R.layout.item_search_feed_repost);
  }
}
