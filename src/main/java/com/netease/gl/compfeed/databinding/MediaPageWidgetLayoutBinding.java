/*
 * Declares the typed view holder for the media page widget layout. It holds thirty-five public
 * final references, one per bound view; the constructor sets each one once and none is reassigned.
 * A concrete subclass maps the inflated hierarchy and passes every view in through the
 * constructor. Callers get an instance through the static bind and inflate overloads. The
 * non-deprecated overloads first let PatchProxy supply the result; if it does not, they add
 * DataBindingUtil's default component and call the deprecated overloads. Those ask ViewDataBinding
 * to bind or inflate the fixed layout resource.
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
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.ExpandableTextViewForVideoPage;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBar;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini;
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

public abstract class MediaPageWidgetLayoutBinding extends ViewDataBinding {
    
    /**
     * Shared by every PatchProxy.proxy call in this class. The static factories pass it with a
     * null target and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    /**
     * Fields are declared in alphabetical order of name, and the constructor's parameters follow
     * the same order. The subclass's super call depends on that order, so a new view must go in
     * the same position in both lists.
     */
    public final SideBar bottomActions;

    
    /**
     * Both side bars are bound at the same time. The subclass fills this field from slot 34 and
     * bottomActions from slot 33.
     */
    public final SideBarMini bottomActionsSmall;

    

    
    /**
     * The layout root. The subclass takes it from slot 0 of its bindings array rather than from
     * its id table, then clears its tag.
     */
    public final ConstraintLayout clRoot;

    

    
    public final CpsGameWidgetView cpsGameWidget;

    

    
    public final VideoFriendBehaviorView friendInteractView;

    
    public final MediaPageGameRecommendBar gameRecommendBar;

    

    
    public final ItemGameActionView itemGameActionView;

    
    public final ImageView ivImageIdentifierBadge;

    
    public final ImageView ivTitleAfterName;

    
    public final ImageView ivVip;

    

    
    public final LinearLayout layoutBadge;

    

    
    public final LinearLayout layoutUsername;

    

    
    public final LinearLayout llTagInfo;

    
    public final NewRecommendReasonView newRecommendReasonView;

    

    
    public final ImageView tagMedal;

    

    
    public final ExpandableTextViewForVideoPage textViewContent;

    
    public final TextView textViewGameIdentifyLabel;

    
    public final LineSpaceExtraCompatEmojiTextView textViewName;

    

    
    public final TextView tvCreator;

    
    public final TextView tvFeedStatement;

    
    public final TextView tvIpLocation;

    
    public final TextView tvWatched;

    

    
    public final UserHonorWidget userHonorWidget;

    
    public final FrameLayout vAdBubbleContainer;

    

    
    /**
     * vBgContent and vDivider are typed as plain View, so callers get only View methods without a
     * cast.
     */
    public final View vBgContent;

    

    
    public final VideoCBGView vCbgWidget;

    
    public final VideoCommonWidgetView vCommonWidget;

    
    public final View vDivider;

    
    public final VideoHearthstoneCardPackView vHearthstoneInfo;

    
    public final VideoPrizeView vPrizeWidget;

    
    public final FeedQrCodeInfoView vQrCodeInfo;

    
    public final VideoSquareInfoView vSquareInfo;

    
    public final VideoSuitWidgetView vSuitWidget;

    
    public final VideoU5MapInfoView vU5MapInfo;

    
    public final VideoAiWidgetView vVideoAiWidget;

    /**
     * _localFieldCount is the number of observable fields the parent tracks, and the subclass
     * passes 0. Each view argument is stored as given, with no null check. Two arguments of the
     * same type passed in the wrong order would therefore be swapped without any error.
     */
    public MediaPageWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
     
      , SideBar bottomActions
      , SideBarMini bottomActionsSmall
      , ConstraintLayout clRoot
      , CpsGameWidgetView cpsGameWidget
      , VideoFriendBehaviorView friendInteractView
      , MediaPageGameRecommendBar gameRecommendBar
      , ItemGameActionView itemGameActionView
      , ImageView ivImageIdentifierBadge
      , ImageView ivTitleAfterName
      , ImageView ivVip
      , LinearLayout layoutBadge
      , LinearLayout layoutUsername
      , LinearLayout llTagInfo
      , NewRecommendReasonView newRecommendReasonView
      , ImageView tagMedal
      , ExpandableTextViewForVideoPage textViewContent
      , TextView textViewGameIdentifyLabel
      , LineSpaceExtraCompatEmojiTextView textViewName
      , TextView tvCreator
      , TextView tvFeedStatement
      , TextView tvIpLocation
      , TextView tvWatched
      , UserHonorWidget userHonorWidget
      , FrameLayout vAdBubbleContainer
      , View vBgContent
      , VideoCBGView vCbgWidget
      , VideoCommonWidgetView vCommonWidget
      , View vDivider
      , VideoHearthstoneCardPackView vHearthstoneInfo
      , VideoPrizeView vPrizeWidget
      , FeedQrCodeInfoView vQrCodeInfo
      , VideoSquareInfoView vSquareInfo
      , VideoSuitWidgetView vSuitWidget
      , VideoU5MapInfoView vU5MapInfo
      , VideoAiWidgetView vVideoAiWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.bottomActions = bottomActions;
        
        this.bottomActionsSmall = bottomActionsSmall;
        
        this.clRoot = clRoot;
        
        this.cpsGameWidget = cpsGameWidget;
        
        this.friendInteractView = friendInteractView;
        
        this.gameRecommendBar = gameRecommendBar;
        
        this.itemGameActionView = itemGameActionView;
        
        this.ivImageIdentifierBadge = ivImageIdentifierBadge;
        
        this.ivTitleAfterName = ivTitleAfterName;
        
        this.ivVip = ivVip;
        
        this.layoutBadge = layoutBadge;
        
        this.layoutUsername = layoutUsername;
        
        this.llTagInfo = llTagInfo;
        
        this.newRecommendReasonView = newRecommendReasonView;
        
        this.tagMedal = tagMedal;
        
        this.textViewContent = textViewContent;
        
        this.textViewGameIdentifyLabel = textViewGameIdentifyLabel;
        
        this.textViewName = textViewName;
        
        this.tvCreator = tvCreator;
        
        this.tvFeedStatement = tvFeedStatement;
        
        this.tvIpLocation = tvIpLocation;
        
        this.tvWatched = tvWatched;
        
        this.userHonorWidget = userHonorWidget;
        
        this.vAdBubbleContainer = vAdBubbleContainer;
        
        this.vBgContent = vBgContent;
        
        this.vCbgWidget = vCbgWidget;
        
        this.vCommonWidget = vCommonWidget;
        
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
     * If PatchProxy handles the call, its result is returned unchanged. Otherwise the view is
     * bound with the default component, so bind(view) becomes bind(view,
     * DataBindingUtil.getDefaultComponent()).
     */
    public static MediaPageWidgetLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31266, new Class[]{View.class}, MediaPageWidgetLayoutBinding.class);
        if (result.isSupported) {
            return (MediaPageWidgetLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    public static MediaPageWidgetLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds an already inflated view against media_page_widget_layout and casts the result to
        // this type. The component may be null.
        return (MediaPageWidgetLayoutBinding) ViewDataBinding.bind(component, view, R.layout.media_page_widget_layout);
    }

    /**
     * Inflates with no parent. Unless PatchProxy handles the call, it goes through
     * inflate(inflater, component), which passes a null root and attachToRoot false to
     * inflateInternal.
     */
    @NonNull
    public static MediaPageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31265, new Class[]{LayoutInflater.class}, MediaPageWidgetLayoutBinding.class);
        if (result.isSupported) {
            return (MediaPageWidgetLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static MediaPageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it can go into
        // PatchProxy's argument array.
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31264, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, MediaPageWidgetLayoutBinding.class);
        if (result.isSupported) {
            return (MediaPageWidgetLayoutBinding) result.result;
        }
        // Without a patch, root and attachToRoot are kept as given and the default component is
        // added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static MediaPageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates the fixed layout resource. As with LayoutInflater, when attachToRoot is false
        // the root only supplies layout parameters and does not receive the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.media_page_widget_layout, root, attachToRoot, component);
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static MediaPageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Follows the same path with no parent and no attachment. The returned binding's root view
        // is therefore detached and has no layout parameters from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.media_page_widget_layout, null, false, component);
    }
    
}
