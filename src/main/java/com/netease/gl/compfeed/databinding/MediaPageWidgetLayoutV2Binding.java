/*
 * Holds typed references to the views of the media_page_widget_layout_v2 layout, with one final
 * field per view that callers use directly; the constructor sets each field once and nothing
 * reassigns it. Callers get an instance in one of two ways: the inflate overloads build a new view
 * tree, and the bind overloads wrap a tree that is already inflated. Both paths end in
 * ViewDataBinding, which resolves the binding from the layout id. The entry points without a
 * component argument first ask PatchProxy.proxy whether to divert; only when it reports
 * isSupported is its result returned, and otherwise they fall through to the default data binding
 * component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.ComicTagView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.medal.UserHonorWidget;

/**
 * Abstract class that keeps the view references and the static factories; dirty tracking and
 * rebinding live in MediaPageWidgetLayoutV2BindingImpl.
 */
@SuppressWarnings("unused")
public abstract class MediaPageWidgetLayoutV2Binding extends ViewDataBinding {
/**
 * Static redirect handle passed as the changeQuickRedirect argument to each PatchProxy.proxy call
 * in this class; nothing in this class assigns it.
 */
public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final SideBar bottomActions;

  @NonNull
  public final SideBarMini bottomActionsSmall;

  /**
   * Root view of the layout; in the implementation it comes from slot 0 of the mapped bindings
   * array, which is the tree root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ComicTagView comicTagView;

  @NonNull
  public final CpsGameWidgetView cpsGameWidget;

  @NonNull
  public final VideoFriendBehaviorView friendInteractView;

  @NonNull
  public final MediaPageGameRecommendBar gameRecommendBar;

  @NonNull
  public final ItemGameActionView itemGameActionView;

  @NonNull
  public final ImageView ivTitleAfterName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutBadge;

  @NonNull
  public final LinearLayout layoutIconGroup;

  @NonNull
  public final ConstraintLayout layoutUsername;

  @NonNull
  public final LinearLayout llTagInfo;

  @NonNull
  public final NewRecommendReasonView newRecommendReasonView;

  @NonNull
  public final ImageView tagMedal;

  @NonNull
  public final LineSpaceExtraCompatEmojiTextView textViewContent;

  @NonNull
  public final TextView textViewGameIdentifyLabel;

  @NonNull
  public final LineSpaceExtraCompatEmojiTextView textViewName;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvComicTag;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvFeedStatement;

  @NonNull
  public final TextView tvIpLocation;

  @NonNull
  public final TextView tvWatched;

  @NonNull
  public final UserHonorWidget userHonorWidget;

  @NonNull
  public final FrameLayout vAdBubbleContainer;

  @NonNull
  public final View vBgContent;

  @NonNull
  public final VideoCBGView vCbgWidget;

  @NonNull
  public final VideoCommonWidgetView vCommonWidget;

  @NonNull
  public final View vDescMask;

  @NonNull
  public final View vDivider;

  @NonNull
  public final VideoHearthstoneCardPackView vHearthstoneInfo;

  @NonNull
  public final VideoPrizeView vPrizeWidget;

  @NonNull
  public final FeedQrCodeInfoView vQrCodeInfo;

  @NonNull
  public final VideoSquareInfoView vSquareInfo;

  @NonNull
  public final VideoSuitWidgetView vSuitWidget;

  @NonNull
  public final VideoU5MapInfoView vU5MapInfo;

  @NonNull
  public final VideoAiWidgetView vVideoAiWidget;

  /**
   * Passes the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores each view argument in the field of the same name. The parameter order must match the
   * order of the casts the subclass passes: neighbouring parameters share types (three ImageViews,
   * several TextViews, three plain Views), so a swap would still compile but point a field at the
   * wrong view.
   */
  public MediaPageWidgetLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SideBar bottomActions, SideBarMini bottomActionsSmall, ConstraintLayout clRoot,
      ComicTagView comicTagView, CpsGameWidgetView cpsGameWidget,
      VideoFriendBehaviorView friendInteractView, MediaPageGameRecommendBar gameRecommendBar,
      ItemGameActionView itemGameActionView, ImageView ivTitleAfterName, ImageView ivVip,
      LinearLayout layoutBadge, LinearLayout layoutIconGroup, ConstraintLayout layoutUsername,
      LinearLayout llTagInfo, NewRecommendReasonView newRecommendReasonView, ImageView tagMedal,
      LineSpaceExtraCompatEmojiTextView textViewContent, TextView textViewGameIdentifyLabel,
      LineSpaceExtraCompatEmojiTextView textViewName, TextView tvCollapse, TextView tvComicTag,
      TextView tvCreator, TextView tvFeedStatement, TextView tvIpLocation, TextView tvWatched,
      UserHonorWidget userHonorWidget, FrameLayout vAdBubbleContainer, View vBgContent,
      VideoCBGView vCbgWidget, VideoCommonWidgetView vCommonWidget, View vDescMask, View vDivider,
      VideoHearthstoneCardPackView vHearthstoneInfo, VideoPrizeView vPrizeWidget,
      FeedQrCodeInfoView vQrCodeInfo, VideoSquareInfoView vSquareInfo,
      VideoSuitWidgetView vSuitWidget, VideoU5MapInfoView vU5MapInfo,
      VideoAiWidgetView vVideoAiWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActions = bottomActions;
    this.bottomActionsSmall = bottomActionsSmall;
    this.clRoot = clRoot;
    this.comicTagView = comicTagView;
    this.cpsGameWidget = cpsGameWidget;
    this.friendInteractView = friendInteractView;
    this.gameRecommendBar = gameRecommendBar;
    this.itemGameActionView = itemGameActionView;
    this.ivTitleAfterName = ivTitleAfterName;
    this.ivVip = ivVip;
    this.layoutBadge = layoutBadge;
    this.layoutIconGroup = layoutIconGroup;
    this.layoutUsername = layoutUsername;
    this.llTagInfo = llTagInfo;
    this.newRecommendReasonView = newRecommendReasonView;
    this.tagMedal = tagMedal;
    this.textViewContent = textViewContent;
    this.textViewGameIdentifyLabel = textViewGameIdentifyLabel;
    this.textViewName = textViewName;
    this.tvCollapse = tvCollapse;
    this.tvComicTag = tvComicTag;
    this.tvCreator = tvCreator;
    this.tvFeedStatement = tvFeedStatement;
    this.tvIpLocation = tvIpLocation;
    this.tvWatched = tvWatched;
    this.userHonorWidget = userHonorWidget;
    this.vAdBubbleContainer = vAdBubbleContainer;
    this.vBgContent = vBgContent;
    this.vCbgWidget = vCbgWidget;
    this.vCommonWidget = vCommonWidget;
    this.vDescMask = vDescMask;
    this.vDivider = vDivider;
    this.vHearthstoneInfo = vHearthstoneInfo;
    this.vPrizeWidget = vPrizeWidget;
    this.vQrCodeInfo = vQrCodeInfo;
    this.vSquareInfo = vSquareInfo;
    this.vSuitWidget = vSuitWidget;
    this.vU5MapInfo = vU5MapInfo;
    this.vVideoAiWidget = vVideoAiWidget;
  }

  /**
   * Inflates with no parent and without attaching. When PatchProxy reports isSupported, its result
   * object is cast and returned and no inflation happens here.
   */
  @NonNull
  public static MediaPageWidgetLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The argument array, the numeric id and the Class array describe this overload's signature to
    // the proxy, so they have to stay in step with the parameters if the signature changes.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31269,new Class[]{LayoutInflater.class},MediaPageWidgetLayoutV2Binding.class);
    if (!result.isSupported) {
        // Default path: chains through the two-argument overload, which ends in inflateInternal
        // with root null and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    } else {
        // The proxied result is cast without a check, so an object of any other type would throw
        // ClassCastException here.
        return (MediaPageWidgetLayoutV2Binding) result.result;
    }
  }

  /**
   * Inflates with a possible parent; the flag decides whether the new tree is attached to that
   * parent.
   */
  @NonNull
  public static MediaPageWidgetLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the parameter type list
    // names Boolean.TYPE for it.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,31268,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},MediaPageWidgetLayoutV2Binding.class);
    if (!result.isSupported) {
        // Default path forwards all three arguments unchanged, together with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    } else {
        return (MediaPageWidgetLayoutV2Binding) result.result;
    }
  }

  /**
   * Deprecated overload that takes an explicit component; the non-deprecated overloads land here
   * with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static MediaPageWidgetLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.media_page_widget_layout_v2. Under the usual LayoutInflater rules, a
    // non-null root with attachToRoot false only supplies layout params, and the tree stays
    // detached.
    return ViewDataBinding.<MediaPageWidgetLayoutV2Binding>inflateInternal(inflater, R.layout.media_page_widget_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MediaPageWidgetLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent, so the inflated root gets no parent
    // layout params.
    return ViewDataBinding.<MediaPageWidgetLayoutV2Binding>inflateInternal(inflater, R.layout.media_page_widget_layout_v2, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one; it
   * uses the same PatchProxy check as the inflate entry points.
   */
  public static MediaPageWidgetLayoutV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31270,new Class[]{View.class},MediaPageWidgetLayoutV2Binding.class);
    if (!result.isSupported) {
        // Default path delegates to the deprecated two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    } else {
        return (MediaPageWidgetLayoutV2Binding) result.result;
    }
  }

  @Deprecated
  public static MediaPageWidgetLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view through the layout id and returns
    // the base type, so the result is cast.
    return (MediaPageWidgetLayoutV2Binding)bind(component, view, R.layout.media_page_widget_layout_v2);
  }
}
