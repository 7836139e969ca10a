/*
 * Gathers the fields of one video feed item and its playback through setters, many of which return
 * this for chaining, and reports them as tracking events through
 * Sdks.serviceLogSdk.eventTracker(). log() sends the playback summary: it converts millisecond
 * durations to seconds, clamps and rounds the played time, derives completion and full-screen
 * flags, and fills missing tab info from FragmentFinderHelper and HomeTabHelper. It then attaches
 * refer info for pageId before tracking. logVideoPlayStart() sends a smaller start event from the
 * same fields. The setters must run before either log method, and log() writes the resolved tabs
 * back into the holder, so a later call reuses them.
 */
package com.netease.gl.compfeed.log.video;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.helper.FragmentFinderHelper;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;

public class VideoFeedLogHolder {

    private String pageId;
    private String isAutoplay;
    private String videoUrl;
    private String feedAuthorName;
    private String feedAuthorUrs;
    private String feedAuthorUid;
    private String feedAuthorRoleid;
    private String feedId;
    private String feedSquareId;
    private int commentCount;
    private int likeCount;
    private int forwardingCount;
    private String speedDurationJson;
    private long videoDuration;
    private long playDuration;
    private String visitLocation;
    public long videoStartTime;


    private String topicType;
    private String topicName;
    private String topicTabName;
    private String otherInfo;

    public boolean hasLog;
    public String pageKey;
    public String entranceFeedId;
    public String entrancePageKey;
    public String videoPlayerType;
    public String playWindowType;
    public String videoCacheId;
    private int videoWidth;
    private int videoHeight;
    private String playParam;

    private String resultNo;
    private String cardInfo;
    /**
     * Sent as a JSON array through JsonUtil, only when CollectionUtil.isNoEmpty accepts the list.
     */
    private List<String> airecStrategys;
    private String reqId;
    private String columnId;
    private String columnInfoJsonStr;
    private boolean isRecentPlay;
    private String sampleMimeType;

    /**
     * Zero-based: log() sends cardPosition + 1, so the first card (0) is reported as "1".
     */
    private int cardPosition;

    /**
     * null means "look it up at log time". An empty string is not looked up and is reported as the
     * fallback value instead.
     */
    private String upTab;
    /**
     * Holds -1 until set. log() treats any value of 0 or less as unset and replaces it with a
     * looked-up tab index.
     */
    private int underTab;
    private SocialRecommendReason reason;


    private static final String PLAY_PARAM_LOOP = "0";
    private static final String PLAY_PARAM_AUTO_NEXT = "1";
    private static final String PLAY_PARAM_NEXT = "2";
    private static final String PLAY_PARAM_PREV = "3";
    public static final String PLAY_TYPE_OTHER = "0";
    public static final String PLAY_TYPE_COLUMN = "1";
    public static final String PLAY_TYPE_TEMPLATE = "2";
    public static final String PLAY_TYPE_USER = "3";

    public int getCommentCount() {
        return commentCount;
    }

    public String getFeedAuthorName() {
        return feedAuthorName;
    }

    public String getFeedAuthorRoleid() {
        return feedAuthorRoleid;
    }

    public String getFeedAuthorUid() {
        return feedAuthorUid;
    }

    public String getFeedAuthorUrs() {
        return feedAuthorUrs;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedSquareId() {
        return feedSquareId;
    }

    public int getForwardingCount() {
        return forwardingCount;
    }

    public String getIsAutoplay() {
        return isAutoplay;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVisitLocation() {
        return visitLocation;
    }


    /**
     * Gives most string fields a non-null start value so the log methods can use them directly.
     * resultNo, cardInfo and reqId start as "", so their TextUtils.isEmpty checks in log() skip
     * them until a setter gives them content.
     */
    public VideoFeedLogHolder() {
        String defaultValue = Util.d("");
        topicType = defaultValue;
        topicName = defaultValue;
        topicTabName = defaultValue;
        otherInfo = defaultValue;
        pageKey = defaultValue;
        entranceFeedId = defaultValue;
        entrancePageKey = defaultValue;
        videoPlayerType = Util.d("");
        playWindowType = Util.d("");
        videoCacheId = defaultValue;
        playParam = Util.d("");
        resultNo = "";
        cardInfo = "";
        reqId = "";
        // -1 marks the bottom tab as not chosen, which makes log() resolve it.
        underTab = -1;
    }

    /**
     * Builds and tracks the playback summary event. It can be called more than once, but underTab
     * and upTab keep the values resolved on the first call.
     */
    public void log() {
        // Durations are stored in milliseconds, so 65000 becomes 65.0 seconds.
        float videoTTL = videoDuration / 1000f;
        // Played time is capped at the video length, so replays or seeks never report more than
        // the whole video.
        float play = Math.min(playDuration / 1000f, videoTTL);
        //处理2s差值
        if (videoTTL - play <= 2f) {
            play = videoTTL;
        }

        IEventTracker.MapBuilder logBuilder = new IEventTracker.MapBuilder();
        logBuilder.putWithoutEmpty(Util.d(""), feedId);//内容ID
        logBuilder.putWithoutEmpty(Util.d(""), feedAuthorName);
        logBuilder.putWithoutEmpty(Util.d(""), feedAuthorUrs);
        logBuilder.putWithoutEmpty(Util.d(""), feedAuthorUid);
        logBuilder.putWithoutEmpty(Util.d(""), feedAuthorRoleid);
        // The counts are always stringified, so an unset count is sent as "0".
        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(forwardingCount));
        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(likeCount));
        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(commentCount));
        logBuilder.putWithoutEmpty(Util.d(""), videoUrl);
        logBuilder.putWithoutEmpty(Util.d(""), isAutoplay);
        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(videoTTL));//内容时长
        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(play));//用户播放时长

        // pageId is added to the map only when non-empty, but it is passed to addReferInfo below
        // either way.
        if (!TextUtils.isEmpty(pageId)) {
            logBuilder.putWithoutEmpty(Util.d(""), pageId);//页面ID
        }
        logBuilder.putWithoutEmpty(Util.d(""), pageKey);//页面key
        // The entrance page key and feed id are added only for the one pageKey value returned by
        // this Util.d call.
        if (Util.d("").equals(pageKey)) {
            logBuilder.putWithoutEmpty(Util.d(""), entrancePageKey);//进入详情页的入口位置
            logBuilder.putWithoutEmpty(Util.d(""), entranceFeedId);//进入详情页的入口feedId
        }

        // String.valueOf turns a null videoCacheId into the text "null" rather than dropping it.
        logBuilder.put(Util.d(""), String.valueOf(videoCacheId));//资源ID
        // Width and height are joined by a separator from Util.d. Both are 0 when setVideoSize was
        // never called.
        logBuilder.put(Util.d(""), videoWidth + Util.d("") + videoHeight);//视频分辨率

        String isFullScreen;
        // For one pageKey, the flag follows the current screen orientation from
        // ActivityUtils.isPortrait. Every other page gets a fixed value.
        if (TextUtils.equals(pageKey, Util.d(""))) {
            isFullScreen = ActivityUtils.isPortrait(AppProfile.getContext()) ? Util.d("") : Util.d("");
        } else {
            isFullScreen = Util.d("");
        }
        logBuilder.put(Util.d(""), isFullScreen);//是否是满屏


        // Completion is true whenever play reached videoTTL, including after the 2 s snap above.
        String isFull = videoTTL <= play ? Util.d("") : Util.d("");
        logBuilder.put(Util.d(""), isFull);//是否播放完成

        // Guards against setPlayParam(null). The constructor already gives playParam a default.
        String videoPlayWay = playParam == null ? Util.d("") : playParam;
        logBuilder.put(Util.d(""), videoPlayWay);//播放模式

        logBuilder.put(Util.d(""), videoPlayerType);//播放器类型
        logBuilder.put(Util.d(""), playWindowType);//窗口类型

        if (!TextUtils.isEmpty(resultNo)) {
            logBuilder.putWithoutEmpty(Util.d(""), resultNo);//结果编号
        }

        if (!TextUtils.isEmpty(cardInfo)) {
            logBuilder.putWithoutEmpty(Util.d(""), cardInfo);//信息流上曝光卡片信息
        }

        if (CollectionUtil.isNoEmpty(airecStrategys)) {
            logBuilder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(airecStrategys));//推荐策略信息
        }

        if (!TextUtils.isEmpty(sampleMimeType)) {
            logBuilder.putWithoutEmpty(Util.d(""), sampleMimeType);//流类型
        }

        if (!TextUtils.isEmpty(reqId)) {
            logBuilder.putWithoutEmpty(Util.d(""), reqId);//请求ID
        }

        // The recent-play flag is reported only alongside a column id, with its value chosen by
        // isRecentPlay.
        if (!TextUtils.isEmpty(columnId)) {
            logBuilder.putWithoutEmpty(Util.d(""), columnId);//合辑ID
            logBuilder.putWithoutEmpty(Util.d(""), !isRecentPlay ? Util.d("") : Util.d(""));
        }

        if (!TextUtils.isEmpty(columnInfoJsonStr)) {
            logBuilder.putWithoutEmpty(Util.d(""), columnInfoJsonStr);
        }

        //添加tab信息begin
        if (underTab <= 0) {
            //未指定底部tab时，优先取欢迎页中的底部tab，否则取当前首页tab
            String findBottomTab = FragmentFinderHelper.INSTANCE.getCurrentTabId();
            // A tab id from FragmentFinderHelper takes priority. Otherwise the current home tab
            // from HomeTabHelper is used. Either id is mapped to an index and stored in underTab.
            if (findBottomTab != null) {
                underTab = HomeTabHelper.INSTANCE.getTabIndex(findBottomTab);
            } else {
                HomeTabHelper homeTabHelper = HomeTabHelper.INSTANCE;
                underTab = homeTabHelper.getTabIndex(homeTabHelper.getCurrentHomeTab());
            }
        }
        logBuilder.put(Util.d(""), String.valueOf(underTab));
        // The looked-up value is stored back. If getCurrentFeedId returns null, upTab stays null
        // and the lookup repeats on the next log() call.
        if (upTab == null) {//如果upTab为null，则尝试从欢迎页查找
            upTab = FragmentFinderHelper.INSTANCE.getCurrentFeedId();
        }
        // Both null and empty are replaced by the fallback from Util.d.
        String upTabValue = TextUtils.isEmpty(upTab) ? Util.d("") : upTab;
        logBuilder.putWithoutEmpty(Util.d(""), upTabValue);
        //添加tab信息end

        logBuilder.putWithoutEmpty(Util.d(""), String.valueOf(this.cardPosition + 1));
        if (!TextUtils.isEmpty(speedDurationJson)) {
            logBuilder.putWithoutEmpty(Util.d(""), speedDurationJson);//倍速
        }


        // Social recommendation data is sent as one JSON object string holding two properties, and
        // only when the reason exists and both its action type and its nickname-free text are
        // non-empty.
        if (reason != null
                && !TextUtils.isEmpty(reason.getActionType())
                && !TextUtils.isEmpty(reason.getSocialReasonNoNick())) {
            JsonObject attributeJsonObj = new JsonObject();
            attributeJsonObj.addProperty(Util.d(""), reason.getActionType()); // 互动行为
            attributeJsonObj.addProperty(Util.d(""), reason.getSocialReasonNoNick()); // 推荐理由-社交关系
            logBuilder.putWithoutEmpty(Util.d(""), attributeJsonObj.toString());
        }


        // addReferInfo receives the built map along with pageId, and the map it returns is the one
        // tracked.
        final Map<String, String> logData = Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, logBuilder.build());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logData);

    }


    /**
     * Sends the start event. Unlike log(), it does no clamping or 2 s snap, adds no tab, card or
     * reason fields, and does not call addReferInfo.
     */
    public void logVideoPlayStart() {
        long total = videoDuration;
        // Values above 1000 are treated as milliseconds and cut to whole seconds by integer
        // division (65400 gives 65). Values of 1000 or less are sent unchanged.
        if (total > 1000) {
            total = total / 1000;
        }
        final IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), pageKey);//页面key
        String videoPlayWay = playParam == null ? Util.d("") : playParam;
        builder.put(Util.d(""), videoPlayWay);//播放模式

        builder.put(Util.d(""), videoWidth + Util.d("") + videoHeight);//视频分辨率
        builder.put(Util.d(""), String.valueOf(videoCacheId));//资源ID

        String isFullScreen;
        if (TextUtils.equals(pageKey, Util.d(""))) {
            isFullScreen = ActivityUtils.isPortrait(AppProfile.getContext()) ? Util.d("") : Util.d("");
        } else {
            isFullScreen = Util.d("");
        }
        builder.put(Util.d(""), isFullScreen);//是否是满屏
        if (Util.d("").equals(pageKey)) {
            builder.putWithoutEmpty(Util.d(""), entrancePageKey);//进入详情页的入口位置
            builder.putWithoutEmpty(Util.d(""), entranceFeedId);//进入详情页的入口feedId
        }
        builder.putWithoutEmpty(Util.d(""), feedId);//视频id
        builder.putWithoutEmpty(Util.d(""), isAutoplay);//是否自动播放
        builder.putWithoutEmpty(Util.d(""), String.valueOf(total));

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

    }


    //下面的set方法用于补充打log所需要的字段
    public VideoFeedLogHolder setAirecStrategys(List<String> airecStrategys) {
        // Only the list reference is stored, so changes the caller makes to the list before log()
        // runs are included in the event.
        this.airecStrategys = airecStrategys;
        return this;
    }

    public VideoFeedLogHolder setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained.
     */
    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnInfoJsonStr(String columnInfoJsonStr) {
        this.columnInfoJsonStr = columnInfoJsonStr;
    }

    public VideoFeedLogHolder setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public VideoFeedLogHolder setFeedAuthorName(String feedAuthorName) {
        this.feedAuthorName = feedAuthorName;
        return this;
    }

    public VideoFeedLogHolder setFeedAuthorRoleid(String feedAuthorRoleid) {
        this.feedAuthorRoleid = feedAuthorRoleid;
        return this;
    }

    public VideoFeedLogHolder setFeedAuthorUid(String feedAuthorUid) {
        this.feedAuthorUid = feedAuthorUid;
        return this;
    }

    public VideoFeedLogHolder setFeedAuthorUrs(String feedAuthorUrs) {
        this.feedAuthorUrs = feedAuthorUrs;
        return this;
    }

    public VideoFeedLogHolder setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    public VideoFeedLogHolder setFeedSquareId(String feedSquareId) {
        this.feedSquareId = feedSquareId;
        return this;
    }

    public VideoFeedLogHolder setForwardingCount(int forwardingCount) {
        this.forwardingCount = forwardingCount;
        return this;
    }

    /**
     * Stores one of two string codes from Util.d, not the boolean, and that code is what both log
     * methods send.
     */
    public VideoFeedLogHolder setIsAutoplay(boolean isAutoplay) {
        this.isAutoplay = isAutoplay ? Util.d("") : Util.d("");
        return this;
    }

    public VideoFeedLogHolder setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public VideoFeedLogHolder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public VideoFeedLogHolder setPlayDuration(long playDuration) {
        // Prints the raw millisecond value through LogUtil.d before storing it.
        LogUtil.d(Util.d(""), Util.d("") + playDuration);
        this.playDuration = playDuration;
        return this;
    }

    public VideoFeedLogHolder setPlayParam(String playParam) {
        this.playParam = playParam;
        return this;
    }

    public void setRecentPlay(boolean recentPlay) {
        isRecentPlay = recentPlay;
    }

    /**
     * log() uses the reason only when both its action type and its nickname-free text are
     * non-empty.
     */
    public VideoFeedLogHolder setRecommendReason(SocialRecommendReason reason) {
        this.reason = reason;
        return this;
    }

    public VideoFeedLogHolder setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public VideoFeedLogHolder setResultNo(String resultNo) {
        this.resultNo = resultNo;
        return this;
    }

    public void setSampleMimeType(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }

    public VideoFeedLogHolder setSpeedDurationJson(String speedDurationJson) {
        this.speedDurationJson = speedDurationJson;
        return this;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicTabName(String topicTabName) {
        this.topicTabName = topicTabName;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * A value of 0 or less does not stick: log() replaces it with a looked-up tab index.
     */
    public VideoFeedLogHolder setUnderTab(int underTab) {
        this.underTab = underTab;
        return this;
    }

    /**
     * Passing null makes log() look the tab up; passing "" sends the fallback value instead.
     */
    public VideoFeedLogHolder setUpTab(String upTab) {
        this.upTab = upTab;
        return this;
    }

    public VideoFeedLogHolder setVideoCacheId(String videoCacheId) {
        this.videoCacheId = videoCacheId;
        return this;
    }

    public VideoFeedLogHolder setVideoDuration(long videoDuration) {
        // Expects milliseconds: log() divides by 1000, and logVideoPlayStart() divides only when
        // the value exceeds 1000.
        LogUtil.d(Util.d(""), Util.d("") + videoDuration);
        this.videoDuration = videoDuration;
        return this;
    }

    public VideoFeedLogHolder setVideoSize(int width, int height) {
        // Joined into the resolution string by both log methods.
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public VideoFeedLogHolder setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public VideoFeedLogHolder setVisitLocation(String visitLocation) {
        this.visitLocation = visitLocation;
        return this;
    }
}
