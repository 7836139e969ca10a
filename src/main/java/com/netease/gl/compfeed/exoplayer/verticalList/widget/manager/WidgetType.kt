package com.netease.gl.compfeed.exoplayer.verticalList.widget.manager

/** The widgets of a video page whose visibility [AsyncWidgetVisibleManager] arbitrates. */
enum class WidgetType {
    SocialActionView,
    VideoU5MapInfoView,
    ItemGameActionView,
    VideoAIPlay,
    ScoreRankView,
    FeedQrCodeInfoView,
    VideoSuitWidgetView,
    VideoSquareInfoView,
    VideoPrizeView,
    VideoHearthstoneCardPackView,
    VideoFriendBehaviorView,
    VideoCommonWidgetView,
    VideoComicEntryView,
    VideoColumnQuickEntryView,
    VideoColumnEntryView,
    VideoCBGView,
    VCircleInfo,
    CpsGameWidgetView
}
