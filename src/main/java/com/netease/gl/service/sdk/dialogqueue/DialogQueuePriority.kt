package com.netease.gl.service.sdk.dialogqueue

/**
 * 弹窗队列的优先级：value 越小越先展示。
 * value 在 2..99 之间的项由 GLDialogQueueManager.initAppConfig 按配置（其后按声明顺序）重新编号；
 * 其外的项（AuthFailDialog 最先，GlDialogQueue 最后）保持不变。
 */
enum class DialogQueuePriority(var value: Int) {
    AuthFailDialog(1),
    QrcodeDialog(2),
    MkeyGuideToGlDialog(3),
    VoiceRoomAbortDialog(4),
    GameUpdateNotify(5),
    TYPE_LOGIN(6),
    TYPE_XY_LEVEL_UP(7),
    TYPE_SQUARE_START_ALERT(8),
    TYPE_CIRCLE_RED_PACKET(9),
    TYPE_ROLE_INTIMACY_ALERT(10),
    ChannelJump(11),
    GuideBookGame(12),
    Sign(13),
    DiscoveryAd(14),
    MyPageAlertAd(15),
    VideoStreamContinueSignIn(16),
    VideoStreamContinueSignInV2(17),
    VideoStreamSleepApply(18),
    VideoStreamRedPacket(19),
    VideoStreamFlatBreadUpgrade(20),
    VideoStreamFlatBreadFace(21),
    VideoStreamLongPressGuide(22),
    GlDialogQueue(100);
}
