/*
 * Holds typed references to the views of the repost feed-card layout and creates them by inflating
 * or binding that layout through the data-binding library. The component-less factory overloads
 * first let a Robust patch supply the result. If no patch handles the call, they fetch the
 * library's default component and delegate to the deprecated overloads that take one. The
 * constructor only stores the views it is handed, so each reference is fixed for the life of the
 * binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.feed.list.view.NineGridViewLegacy;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract: ViewDataBinding.bind and inflateInternal return the concrete binding registered for
 * the layout id, which each factory here casts to this type.
 */
public abstract class HolderFeedRepostLayoutV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView achievementImg;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  /**
   * A ConstraintLayout Barrier has no drawing of its own; it positions siblings against the edge
   * of the views it references.
   */
  @NonNull
  public final Barrier barrierHotComment;

  @NonNull
  public final ItemActionView bottomActionView;

  @NonNull
  public final ItemLiveView ccLiveView;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final CornerView cornerBottomLeft;

  @NonNull
  public final CornerView cornerBottomRight;

  @NonNull
  public final CornerView cornerTopLeft;

  @NonNull
  public final CornerView cornerTopRight;

  @NonNull
  public final ItemFeedCardBackgroundView feedCardBackgroundLayout;

  @NonNull
  public final DefaultVideoReceiver glPlayerReceiver;

  @NonNull
  public final NineGridViewLegacy gridLayoutImage;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * A nested binding for an included layout rather than a plain view, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final MergeFeedCardImageCornerRepostBinding includeCorner;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final RelativeLayout layoutImages;

  @NonNull
  public final ItemTipView layoutTipView;

  /**
   * Also a nested binding for an included layout; callers go through its fields to reach the
   * link-content views.
   */
  @NonNull
  public final IncludeSearchFeedLinkContentBinding llLinkContentContainer;

  @NonNull
  public final EmojiAppCompatTextView longText;

  @NonNull
  public final ImageView longTextImg;

  @NonNull
  public final RelativeLayout longTextLayout;

  @NonNull
  public final CornerView ltCornerBottomLeft;

  @NonNull
  public final CornerView ltCornerBottomRight;

  @NonNull
  public final CornerView ltCornerTopLeft;

  @NonNull
  public final CornerView ltCornerTopRight;

  @NonNull
  public final ExpandableTextView mediaContent;

  @NonNull
  public final EmojiAppCompatTextView mediaTitle;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final ItemQuickCommentView quickCommentView;

  @NonNull
  public final ItemAdvertisingViewSearch repostAdvertisingView;

  @NonNull
  public final ExpandableTextView repostContent;

  @NonNull
  public final LinearLayout repostContentLayout;

  /**
   * The card's own container view. It is passed separately from the _root given to the super
   * constructor, so the two are not assumed to be the same object here.
   */
  @NonNull
  public final FeedListHolderLayout root;

  /**
   * A ViewStubProxy wraps a ViewStub, so the hot-comment view does not exist until the stub is
   * inflated; read it through the proxy rather than assuming it is present.
   */
  @NonNull
  public final ViewStubProxy stubHotComment;

  @NonNull
  public final TextView tvMediaState;

  @NonNull
  public final FakeBoldFontTextView tvSquare;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final ItemUserInfoView vUserInfo;

  @NonNull
  public final TextView vcomicCorner;

  @NonNull
  public final ImageView vcomicImg;

  @NonNull
  public final View vcomicImgCover;

  @NonNull
  public final RelativeLayout vcomicLayout;

  @NonNull
  public final LineSpaceExtraCompatTextView vcomicTitle;

  @NonNull
  public final EquipCardView viewEquipCard;

  @NonNull
  public final ItemVoteViewNew voteView;

  public HolderFeedRepostLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView achievementImg, ItemAdvertisingViewSearch advertisingView,
      Barrier barrierHotComment, ItemActionView bottomActionView, ItemLiveView ccLiveView,
      ExpandableTextView content, CornerView cornerBottomLeft, CornerView cornerBottomRight,
      CornerView cornerTopLeft, CornerView cornerTopRight,
      ItemFeedCardBackgroundView feedCardBackgroundLayout, DefaultVideoReceiver glPlayerReceiver,
      NineGridViewLegacy gridLayoutImage, FrameLayout headerLayout,
      MergeFeedCardImageCornerRepostBinding includeCorner, ImageView ivSquare,
      RelativeLayout layoutImages, ItemTipView layoutTipView,
      IncludeSearchFeedLinkContentBinding llLinkContentContainer, EmojiAppCompatTextView longText,
      ImageView longTextImg, RelativeLayout longTextLayout, CornerView ltCornerBottomLeft,
      CornerView ltCornerBottomRight, CornerView ltCornerTopLeft, CornerView ltCornerTopRight,
      ExpandableTextView mediaContent, EmojiAppCompatTextView mediaTitle,
      RelativeLayout playerLayout, ItemQuickCommentView quickCommentView,
      ItemAdvertisingViewSearch repostAdvertisingView, ExpandableTextView repostContent,
      LinearLayout repostContentLayout, FeedListHolderLayout root,
      ViewStubProxy stubHotComment, TextView tvMediaState, FakeBoldFontTextView tvSquare,
      TextView tvVideoTime, ItemUserInfoView vUserInfo, TextView vcomicCorner, ImageView vcomicImg,
      View vcomicImgCover, RelativeLayout vcomicLayout, LineSpaceExtraCompatTextView vcomicTitle,
      EquipCardView viewEquipCard, ItemVoteViewNew voteView) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for change
    // notifications; it must be set before the binding is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementImg = achievementImg;
    this.advertisingView = advertisingView;
    this.barrierHotComment = barrierHotComment;
    this.bottomActionView = bottomActionView;
    this.ccLiveView = ccLiveView;
    this.content = content;
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.feedCardBackgroundLayout = feedCardBackgroundLayout;
    this.glPlayerReceiver = glPlayerReceiver;
    this.gridLayoutImage = gridLayoutImage;
    this.headerLayout = headerLayout;
    this.includeCorner = includeCorner;
    this.ivSquare = ivSquare;
    this.layoutImages = layoutImages;
    this.layoutTipView = layoutTipView;
    this.llLinkContentContainer = llLinkContentContainer;
    this.longText = longText;
    this.longTextImg = longTextImg;
    this.longTextLayout = longTextLayout;
    this.ltCornerBottomLeft = ltCornerBottomLeft;
    this.ltCornerBottomRight = ltCornerBottomRight;
    this.ltCornerTopLeft = ltCornerTopLeft;
    this.ltCornerTopRight = ltCornerTopRight;
    this.mediaContent = mediaContent;
    this.mediaTitle = mediaTitle;
    this.playerLayout = playerLayout;
    this.quickCommentView = quickCommentView;
    this.repostAdvertisingView = repostAdvertisingView;
    this.repostContent = repostContent;
    this.repostContentLayout = repostContentLayout;
    this.root = root;
    this.stubHotComment = stubHotComment;
    this.tvMediaState = tvMediaState;
    this.tvSquare = tvSquare;
    this.tvVideoTime = tvVideoTime;
    this.vUserInfo = vUserInfo;
    this.vcomicCorner = vcomicCorner;
    this.vcomicImg = vcomicImg;
    this.vcomicImgCover = vcomicImgCover;
    this.vcomicLayout = vcomicLayout;
    this.vcomicTitle = vcomicTitle;
    this.viewEquipCard = viewEquipCard;
    this.voteView = voteView;
  }

  /**
   * Binds an already inflated view tree instead of inflating a new one. The view must come from
   * holder_feed_repost_layout_v2, because the layout id decides which binding is created.
   */
  @Deprecated
  public static HolderFeedRepostLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (HolderFeedRepostLayoutV2Binding)ViewDataBinding.bind(component, view, R.layout.holder_feed_repost_layout_v2);
  }

  /**
   * Inflates a standalone tree: the null parent and false attach flag mean the root gets no parent
   * layout params and is not added to any container.
   */
  @NonNull
  @Deprecated
  public static HolderFeedRepostLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HolderFeedRepostLayoutV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_repost_layout_v2, null, false, component);
  }

  // Robust hot-patch hook; a loaded patch can take over the static factory methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The caller chooses the parent and whether to attach. Passing a parent without attaching still
   * lets the root pick up that parent's layout params.
   */
  @Deprecated
  @NonNull
  public static HolderFeedRepostLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HolderFeedRepostLayoutV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_repost_layout_v2, root, attachToRoot, component);
  }

  /**
   * Shortcut for callers that have no parent: the same detached inflation as the deprecated
   * overload, using the default component.
   */
  @NonNull
  public static HolderFeedRepostLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The array carries the call's arguments and their declared types, and the numeric constant
    // identifies this method to the patch; null stands for the missing instance because the method
    // is static.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29496, new Class[]{LayoutInflater.class}, HolderFeedRepostLayoutV2Binding.class);
    // When a loaded patch handles this method, its result is returned as-is and the normal
    // inflation below is skipped entirely.
    if (proxy.isSupported) {
      return (HolderFeedRepostLayoutV2Binding) proxy.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The usual entry point for list holders: it inflates against a parent ViewGroup and lets the
   * caller decide whether to attach.
   */
  @NonNull
  public static HolderFeedRepostLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte for the argument array. For example, attachToRoot true is
    // passed as 1 and false as 0, while the declared type stays boolean.class so the patch can
    // still match the method's signature.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29495, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedRepostLayoutV2Binding.class);
    if (proxy.isSupported) {
      return (HolderFeedRepostLayoutV2Binding) proxy.result;
    }

    // Reached only when no patch intercepts; at that point the call behaves exactly like the
    // deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view and is used when the tree was inflated elsewhere, for example by a
   * layout that already contains this card.
   */
  public static HolderFeedRepostLayoutV2Binding bind(@NonNull View view) {
    // Same interception step as the inflate overloads, keyed by a different numeric constant and a
    // single View argument type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29497, new Class[]{View.class}, HolderFeedRepostLayoutV2Binding.class);
    if (proxy.isSupported) {
      return (HolderFeedRepostLayoutV2Binding) proxy.result;
    }

    // Delegates to the deprecated bind with the default component, so a view from another layout
    // fails there rather than here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
