package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.CpsGameWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.MediaPageGameRecommendBar
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.SideBarMini
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCBGView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoFriendBehaviorView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoHearthstoneCardPackView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPrizeView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSquareInfoView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoSuitWidgetView
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoU5MapInfoView
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.medal.UserHonorWidget
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The views of an immersive video page's bottom widget layout that MediaPageWidgetLayout works with, whichever
 * layout version (media_page_widget_layout or its v2) holds them.
 */
interface MediaPageWidgetBinding {
    val bottomActions: AbsSideBarView
    val bottomActionsSmall: SideBarMini
    val clUser: ViewGroup
    val cpsGameWidget: CpsGameWidgetView
    val friendInteractView: VideoFriendBehaviorView
    val gameRecommendBar: MediaPageGameRecommendBar
    val itemGameActionView: ItemGameActionView
    val ivTitleAfterName: ImageView
    val ivVip: ImageView
    val layoutUsername: ViewGroup
    val llTagInfo: LinearLayout
    val newRecommendReasonView: NewRecommendReasonView
    val root: View
    val tagMedal: ImageView
    val textViewContent: TextView
    val textViewGameIdentifyLabel: TextView
    val textViewName: LineSpaceExtraCompatEmojiTextView
    val tvCreator: TextView
    val tvFeedStatement: TextView
    val tvIpLocation: TextView
    val tvWatched: TextView
    val userHonorWidget: UserHonorWidget
    val vAdBubbleContainer: FrameLayout
    val vBgContent: View
    val vCbgWidget: VideoCBGView
    val vCommonWidget: VideoCommonWidgetView
    val vDivider: View
    val vHearthstoneInfo: VideoHearthstoneCardPackView
    val vPrizeWidget: VideoPrizeView
    val vQrCodeInfo: FeedQrCodeInfoView
    val vSquareInfo: VideoSquareInfoView
    val vSuitWidget: VideoSuitWidgetView
    val vU5MapInfo: VideoU5MapInfoView
    val vVideoAiWidget: VideoAiWidgetView
}
