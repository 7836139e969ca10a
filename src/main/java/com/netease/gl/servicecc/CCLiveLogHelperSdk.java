package com.netease.gl.servicecc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicecc.entity.CcLiveCardLogParam;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;

/**
 * helper class for ccLive
 */
public interface CCLiveLogHelperSdk {
    //记录ccLive的action
    public static final String CLK_CCVIDEO_LIVE = "clk_ccvideo_live";
    public static final String EXPOSE_CCVIDEO_LIVE = "expose_ccvideo_live";
    public static final String CLK_CCVIDEO_CARD = "clk_ccvideo_card";
    public static final String EXPOSE_CCVIDEO_CARD = "expose_ccvideo_card";
    public static final String EXPOSE_CCVIDEO_REMIND = "expose_ccvideo_remind";
    public static final String CLK_CCVIDEO_REMIND = "clk_ccvideo_remind";

    public static final String CLK_CCVIDEO_SEND_REMIND = "clk_ccvideo_send_remind";
    public static final String EXPOSE_CCVIDEO_SEND_REMIND = "expose_ccvideo_send_remind";

    public static final String CLK_CCVIDEO_USERPAGE = "clk_ccvideo_userpage";
    public static final String EXPOSE_CCVIDEO_USERPAGE = "expose_ccvideo_userpage";
    public static final String CLK_CCVIDEO_TRANSMIT = "clk_ccvideo_transmit";
    public static final String EXPOSE_CCVIDEO_TRANSMIT = "expose_ccvideo_transmit";

    public static final String CLK_CCVIDEO_USERPAGE_LIVE = "clk_ccvideo_userpage_live";
    public static final String EXPOSE_CCVIDEO_USERPAGE_LIVE = "expose_ccvideo_userpage_live";

    public static final String CLK_CCENTRY = "clk_ccentry";
    public static final String EXPOSE_CCENTRY = "expose_ccentry";

    public static final String CLK_CC_LIVE_ENTRANCE = "clk_cc_live_entrance";
    public static final String EXPOSURE_CC_LIVE_ENTRANCE = "exposure_cc_live_entrance";

    public static final String CLK_FOLLOW_VIP_EVENT = "clk_follow_vip";
    public static final String EXPOSURE_FOLLOW_VIP = "exposure_follow_vip";

    /**
     * 记录云信视频普通事件
     */
    public void logCcvideoLive(String pageName,
                               @NonNull String source,
                               @NonNull CCLiveEntity liveEntity);

    /**
     * 红包点击埋点
     * @param roomId 房间id
     */
    public void clk_cc_live_entrance(@NonNull String pageName, @NonNull String roomId);

    /**
     * 红包曝光埋点
     * @param roomId 房间id
     */
    public void exposure_cc_live_entrance(@NonNull String pageName, @NonNull String roomId);

    /**
     * 云信卡片曝光和点击事件
    clk_ccvideo_card 点击云信视频卡片

    String source，卡片来源 offwork下班卡片，allnew新版全部直播，oftenwatch常看列表，sv滑失败卡片。
    CCLiveEntity liveEntity 云信视频实体，透传那边约定的schema链接

    expose_ccvideo_card 云信视频卡片曝光

    String source 卡片来源 同上
    CCLiveEntity liveEntity 云信视频实体，透传那边约定的消息信息。
     */
    public void logCCCardEvent(@NonNull String eventId, @NonNull String source, @Nullable String pageName, @Nullable CCLiveEntity liveEntity);

    /**
     * 云信视频头像点人数点击和曝光事件

     CCLiveEntity liveEntity 云信视频实体。
     String source
     */
    public void logCCLiveEntryUserHomePage(@NonNull String eventId, @NonNull String source, String extra, @Nullable CCLiveEntity liveEntity, String pageName);


    /**
     * 云信直播点击直播回放和头部点人数事件

     String source 固定传云信视频透传信息，clk_ccvideo_userpage。
     CCLiveEntity liveEntity 云信视频实体。
     String pageName “person_live_detail”人员卡片点击直播，“topic_top”topic点击头像
     String extra
     */
    public void logCCLiveHandler(@NonNull String eventId, @NonNull String source, @Nullable CCLiveEntity liveEntity, String pageName, String extra);

    /**
     * 公司圈视频直播按钮的点击、曝光事件

     String source 固定传云信视频透传信息，feed卡片点击云信直播，clk_ccvideo_house。
     String feedId 帖子id，用于区别不同的帖子。
     CCLiveEntity liveEntity 云信视频实体。
     String extra
     String pageName
     String fromPageName
     */
    public void logFeedCCLiveEntry(@NonNull String eventId, @NonNull String source, @NonNull String feedId, String gameId, @Nullable CCLiveEntity liveEntity, String extra, String pageName, String fromPageName);

    /**
     * topic的先导版的点击和曝光事件

     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     String topicId，话题id，用于区别不同的topic。
     CCLiveEntity liveEntity 云信视频实体。
     String pageName
     String fromPageName
     */
    public void logTopicCCLiveEntry(@NonNull String eventId, @NonNull String source, @NonNull String topicId, String gameId, @Nullable CCLiveEntity liveEntity, String pageName, String fromPageName);

    /**
     * 点击项目右侧的直播按钮事件
     * 曝光云信视频

     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     String teamId 云信频道id
     String pageName 固定传 project_cc_live
     String fromPageName
     */
    public void logTeamLiveRemindTips(@NonNull String eventId, @NonNull String source, @NonNull String pageName, @NonNull String teamId, @NonNull String fromPageName, @NonNull CCLiveStatuesEntity liveStatusEntity);

    /**
     * 点击项目右侧的直播按钮事件
     * 点击开播提醒

     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     Boolean onOrOff 开关的状态
     String pageName 固定传 project_cc_live
     String pushType
     String modeType
     String teamId 云信频道id
     String mnpId 主播id
     */
    public void logCCLiveNotice(@NonNull String eventId, @NonNull String source, boolean onOrOff, @NonNull String pageName, @NonNull String pushType, @NonNull String modeType, @NonNull String teamId, @NonNull String mnpId);

    /**
     * 群MsgListView的 直播卡片（conversation为云信视频会话有效）
     * 转发到云信直播群
     * 点击开播提醒

     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     String teamId 云信频道id
     CCLiveEntity
     */
    public void logForwardTeamLive(@NonNull String eventId, @NonNull String source, @NonNull CCLiveAttachment.CCLiveEntity liveEntity, @NonNull String teamId);

    /**
     * 云信频道群的直播单独消息记录和点击事件
     * card 的 点击和曝光事件

     String eventId
     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     String pageName
     String teamId 云信频道id
     String feeId
     String fromPageName
     CCLiveAttachment.CCLiveEntity liveEntity
     */
    public void logTeamCCLiveMsg(@NonNull String eventId, @NonNull String source, @NonNull CCLiveAttachment.CCLiveEntity liveEntity, @NonNull String pageName, @NonNull String teamId, @NonNull String feeId, @NonNull String fromPageName);

    /**
     * 媒体流sheet首页直播头部按钮的点击和曝光事件
     * 点击开播提醒

     String eventId
     String source 固定传云信视频透传信息，topic点击云信直播，clk_ccvideo_house。
     String pageName
     String teamId 云信频道id
     CCLiveEntity
     */
    public void logMediaStreamHeadLive(@NonNull String eventId, @NonNull String source, @NonNull String pageName, @Nullable CCLiveEntity liveEntity, String teamId, String actType);


    void clk_ccvideo_house(String parent, CCLiveEntity liveEntity);

    void expose_ccvideo_house(String parent, CCLiveEntity liveEntity);

    // 点击关注/取关
    void clk_follow_vip(String action, String userId, String type, String clickBtnType);

    // 曝光关注/取关
    void exposure_follow_vip(String action, String userId, String type, String btnType);

    void logClkCcvideoCard(CcLiveCardLogParam param);
    void logExposeCcvideoCard(CcLiveCardLogParam param);

    //切换摄像头-点击：clk_ccvideo_switch
    void logClkCcvideoSwitch(String action, String status);
    //推流选项-点击：clk_push_live_option
    void logClkPushLiveOption(String action, String id);

    public void exp_video_status(String id, String action, String action_status);
}
