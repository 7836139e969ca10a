package com.netease.gl.compfeed.exoplayer.videostream;

/**
 * The page param of one media page of a video stream (MediaPagerFragment.buildPageInfo). It is the
 * stream's param with the page's own fields: the feed, where it was shown and how it is played.
 * The video param log is handed in by the stream fragment (AbsVideoStreamFragment.setEntranceParam).
 */
public class EntranceParam extends VideoStreamLogPageParam {

    public String tabType;
    public String adCardId;
    public String adCardName;
    public String rank;
    public String from;
    public String pos;
    public String playType;
    public String pageType;
    public String videoId;
    public long watchDuration;
    public String commentTabName;
    public String commentTabSelectedFlag;

    public EntranceParam(String key) {
        super(key);
    }

    public void setFeedId(String feedId) {
        this.id = feedId;
    }

    public void setFeedType(String feedType) {
        this.type = feedType;
    }

    public void setColumnInfo(String columnId, String columnName) {
        setColumnData(columnId, columnName);
    }

    public void setAdCardInfo(String cardId, String cardName) {
        this.adCardId = cardId;
        this.adCardName = cardName;
    }

    /** The square (community) the page is shown for. */
    public void setSourceId(String sourceId) {
        this.squareId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.communityName = sourceName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /** The feed whose stream this page was entered from. */
    public void setParentFeedId(String parentFeedId) {
        this.entranceFeedId = parentFeedId;
    }

    public void setWatchDuration(long watchDuration) {
        this.watchDuration = watchDuration;
    }

    public void setCommentTabSelectedFlag(String commentTabSelectedFlag) {
        this.commentTabSelectedFlag = commentTabSelectedFlag;
    }
}
