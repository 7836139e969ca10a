/*
 * Builds and sends video-play analytics for feed entries. Callers wrap the played feed, its media
 * and player info in a LogDataWrapper (or its VideoPlayStartParams subtype) and pass it, with ids
 * from the static page helpers, to the shared instance's log or logVideoPlayStart. Those methods
 * hand the work to the diskIO executor, where createVideoFeedLogHolder fills a VideoFeedLogHolder
 * and calls its log or logVideoPlayStart. logClkMomentPic takes a separate path: it builds an
 * IEventTracker map itself and sends it through the event tracker. Plays of 5000 ms or more also
 * post a client event through ClientEventRepo on the caller's thread, and the instance's entrance
 * fields are copied into every report when its background task runs.
 */
package com.netease.gl.compfeed.log.video;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.home.helper.HomeTabHelper;
import com.netease.gl.compfeed.log.ColumnLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExt;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Holds one lazily created instance whose public entrance fields are shared by all reports; the
 * static helpers need no instance.
 */
public class VideoStreamLogHolder {

    public static final String PLAY_TYPE_OTHER = "0";
    public static final String PLAY_TYPE_COLUMN = "1";
    public static final String PLAY_TYPE_TEMPLATE = "2";
    public static final String PLAY_TYPE_USER = "3";
    public static final String PLAY_WINDOW_TYPE_APP = "1";
    public static final String PLAY_WINDOW_TYPE_WINDOW = "2";

    /**
     * Bundles what a play report reads about one card; log and logVideoPlayStart drop the report
     * when isEmpty is true.
     */
    public static class LogDataWrapper{
        /**
         * Static redirect slot that PatchProxy consults for this nested class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Package-private, so log reads feedEntity directly for the 5-second client event instead
         * of going through the getter.
         */
        VideoInfo videoInfo;
        Media media;
        FeedEntity feedEntity;
        int cardPosition;
        /**
         * Not set by the constructor, so it stays null until setSpeedDurationJson or
         * setSpeedDurationInfo is called; a null or empty value is left out of the report.
         */
        String speedDurationJson;

        public LogDataWrapper(VideoInfo videoInfo, Media media, FeedEntity feedEntity, int cardPosition){
            this.videoInfo = videoInfo;
            this.media = media;
            this.feedEntity = feedEntity;
            this.cardPosition = cardPosition;
        }

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public Media getMedia() {
            return media;
        }

        public FeedEntity getFeedEntity() {
            return feedEntity;
        }

        public int getCardPosition() {
            return cardPosition;
        }

        public void setVideoInfo(VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

        public void setFeedEntity(FeedEntity feedEntity) {
            this.feedEntity = feedEntity;
        }

        public void setCardPosition(int cardPosition) {
            this.cardPosition = cardPosition;
        }

        public void setSpeedDurationJson(String speedDurationJson){
            this.speedDurationJson = speedDurationJson;
        }

        public String getSpeedDurationJson() {
            return speedDurationJson;
        }

        /**
         * Only the three object fields count: cardPosition and the speed JSON may be unset. A
         * wrapper that passes this check is what lets createVideoFeedLogHolder call
         * feedEntity.getId() and other feedEntity methods without a null test.
         */
        public boolean isEmpty() {
            return videoInfo == null || media == null || feedEntity == null;
        }

    }

    /**
     * The newer pager's form of {@link LogDataWrapper} (MediaPagerFragment): the played feed with the
     * player's state at the report. The speed durations go to the log as the wrapper's JSON; the other
     * states are kept for the callers that read them.
     */
    public static class VideoPlayStartParams extends LogDataWrapper {
        /**
         * Setters return this so a caller can chain them after the constructor; any state not set
         * keeps the Java default (false, null or 0).
         */
        private boolean landscape;
        private boolean finished;
        private boolean fullScreen;
        private boolean muteState;
        private String definition;
        private long currentPosition;
        private long duration;

        public VideoPlayStartParams(VideoInfo videoInfo, Media media, FeedEntity feedEntity, int cardPosition) {
            super(videoInfo, media, feedEntity, cardPosition);
        }

        public VideoPlayStartParams setLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public boolean isLandscape() {
            return landscape;
        }

        /**
         * Writes to the inherited speedDurationJson field, which createVideoFeedLogHolder copies
         * into the report when it is non-empty.
         */
        public VideoPlayStartParams setSpeedDurationInfo(String speedDurationJson) {
            setSpeedDurationJson(speedDurationJson);
            return this;
        }

        public VideoPlayStartParams setFinished(boolean finished) {
            this.finished = finished;
            return this;
        }

        public boolean isFinished() {
            return finished;
        }

        public VideoPlayStartParams setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public VideoPlayStartParams setMuteState(boolean muteState) {
            this.muteState = muteState;
            return this;
        }

        public boolean getMuteState() {
            return muteState;
        }

        public VideoPlayStartParams setDefinition(String definition) {
            this.definition = definition;
            return this;
        }

        public String getDefinition() {
            return definition;
        }

        public VideoPlayStartParams setCurrentPosition(long currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        public long getCurrentPosition() {
            return currentPosition;
        }

        public VideoPlayStartParams setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static VideoStreamLogHolder INSTANCE;

    public static VideoStreamLogHolder getInstance() {
        // When PatchProxy.isSupport reports a redirect held in changeQuickRedirect, accessDispatch
        // runs in place of the body below, with the arguments boxed into the Object array; the
        // same guard recurs through this class, sometimes written with the condition negated.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 63345, new Class[0], VideoStreamLogHolder.class)) {
            return (VideoStreamLogHolder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 63345, new Class[0], VideoStreamLogHolder.class);
        } else {
            // Double-checked locking: the outer test avoids taking the class lock once the
            // instance exists, and the inner test stops two threads that both saw null from
            // creating two instances.
            if (INSTANCE == null) {
                synchronized (VideoStreamLogHolder.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new VideoStreamLogHolder();
                    }
                }
            }

            return INSTANCE;
        }
    }

    /**
     * Static redirect slot read by every PatchProxy guard in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable. Its value is read when the background task builds the report, not when
     * log is called, so a change made in between shows up in that report.
     */
    public String entranceFeedId = Util.d("");

    public String entrancePageKey = Util.d("");

    /**
     * Copied into both the VideoFeedLogHolder reports and the map that logClkMomentPicInner
     * builds.
     */
    public String videoPlayerType = Util.d("");

    public static String getPageKey(GLFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 63353, new Class[]{GLFragment.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 63353, new Class[]{GLFragment.class}, String.class);
        } else {
            // A null fragment, or one whose context is null (for example when it is detached),
            // gives the default string; otherwise the GL activity found from the context decides
            // the key through PageUtils.
            return fragment == null || fragment.getContext() == null ? Util.d("") : PageUtils.getPageKey(ActivityUtils.scanForGlActivity(fragment.getContext()));
        }
    }

    // Maps the pager fragment's auto-next / loop / next flags to a play param
    public static String getPlayParam(GLFragment fragment) {
        // Null is not an AbsMediaPagerFragment, so a null fragment skips the flag checks and gets
        // the final default.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 63355, new Class[]{GLFragment.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 63355, new Class[]{GLFragment.class}, String.class);
        } else {
            if (fragment instanceof AbsMediaPagerFragment) {
                AbsMediaPagerFragment mediaPagerFragment = (AbsMediaPagerFragment) fragment;
                // The checks run in order, so auto-next wins over loop, and loop wins over next. A
                // fragment with both auto-next and loop set is reported as auto-next.
                if (mediaPagerFragment.isAutoNext()) {
                    return Util.d("");
                } else if (mediaPagerFragment.isLoop()) {
                    return Util.d("");
                } else if (mediaPagerFragment.getNext() != null) {
                    return mediaPagerFragment.getNext() ? Util.d("") : Util.d("");
                }
            }

            return Util.d("");
        }
    }

    /** The newer pager's name for {@link #getPageKey}: the key of the page the video plays in. */
    public static String getPageSource(GLFragment fragment) {
        // These three aliases have no PatchProxy guard of their own; the guarded method they
        // delegate to still has one.
        return getPageKey(fragment);
    }

    /** The newer pager's name for {@link #getPlayParam}: how the video was reached (auto-next, loop, next). */
    public static String getPageFrom(GLFragment fragment) {
        return getPlayParam(fragment);
    }

    /** The newer pager's name for {@link #getPlayParam}, as the entrance of a play report. */
    public static String getSourceKey(GLFragment fragment) {
        return getPlayParam(fragment);
    }

    public static String getPageId(GLFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 63354, new Class[]{GLFragment.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 63354, new Class[]{GLFragment.class}, String.class);
        } else {
            // Unlike getPageKey, the fragment goes to PageUtils as is, with no null or context
            // check here.
            return PageUtils.findPageId(fragment);
        }
    }

    /**
     * Passes underTab as -1, so the longer overload looks up the current home tab, and passes
     * upTab as null.
     */
    private VideoFeedLogHolder createVideoFeedLogHolder(String playId, String pageId, String pageKey, String playParam, long playDuration, LogDataWrapper wrapper, String playWindowType, SocialRecommendReason recommendReason) {
        if (PatchProxy.isSupport(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType, recommendReason}, this, changeQuickRedirect, false, 63351, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, SocialRecommendReason.class}, VideoFeedLogHolder.class)) {
            return (VideoFeedLogHolder) PatchProxy.accessDispatch(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType, recommendReason}, this, changeQuickRedirect, false, 63351, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, SocialRecommendReason.class}, VideoFeedLogHolder.class);
        } else {
            return this.createVideoFeedLogHolder(playId, pageId, pageKey, playParam, playDuration, wrapper, playWindowType, -1, null, recommendReason);
        }
    }

    private VideoFeedLogHolder createVideoFeedLogHolder(String playId, String pageId, String pageKey, String playParam, long playDuration, LogDataWrapper wrapper, String playWindowType, int underTab, String upTab, SocialRecommendReason recommendReason) {
        if (PatchProxy.isSupport(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType, new Integer(underTab), upTab, recommendReason}, this, changeQuickRedirect, false, 63352, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, Integer.TYPE, String.class, SocialRecommendReason.class}, VideoFeedLogHolder.class)) {
            return (VideoFeedLogHolder) PatchProxy.accessDispatch(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType, new Integer(underTab), upTab, recommendReason}, this, changeQuickRedirect, false, 63352, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, Integer.TYPE, String.class, SocialRecommendReason.class}, VideoFeedLogHolder.class);
        } else {
            // The wrapper must already have passed isEmpty: feedEntity is used without a null test
            // here, and the only shown callers check the wrapper before scheduling this build.
            FeedEntity feedEntity = wrapper.getFeedEntity();
            Media media = wrapper.getMedia();
            VideoInfo videoInfo = wrapper.getVideoInfo();
            int cardPosition = wrapper.getCardPosition();
            String speedDurationJson = wrapper.getSpeedDurationJson();
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            // A missing FeedRepo or an unknown uid leaves the author's name, URS and uid as empty
            // strings instead of failing the report.
            UserInfoEntity userInfo = feedRepo != null ? feedRepo.queryUserInfo(feedEntity.getUid()) : null;
            VideoFeedLogHolder holder = new VideoFeedLogHolder();
            String feedId = feedEntity.getId();
            String feedSquareId = feedEntity.getSquareId();
            String authorName = "";
            String authorUrs = "";
            String authorUid = "";
            if (userInfo != null) {
                authorName = userInfo.getNick();
                authorUrs = userInfo.getUrsId();
                authorUid = userInfo.getUid();
            }
            String authorRoleId = "";
            if (feedEntity.getRoleEntity() != null) {
                authorRoleId = feedEntity.getRoleEntity().getRoleId();
            }

            // All three counts stay 0 when the feed has no Record.
            int forwarding_count = 0;
            int like_count = 0;
            int comment_count = 0;
            if (feedEntity.getRecord() != null) {
                FeedEntity.Record record = feedEntity.getRecord();
                like_count = record.getLikeCount();
                comment_count = record.getCommentCount();
                forwarding_count = record.getRepostCount();
            }

            String videoUrl = "";
            long videoDuration = 0L;
            if(media != null){
                videoUrl = media.url;
                videoDuration = media.duration;
                // Any duration under 1000 is multiplied by 1000, and values of 1000 or more are
                // kept. For example, 45 becomes 45000 and 90000 stays 90000. A value of 999
                // becomes 999000.
                if(videoDuration < 1000){
                    videoDuration = videoDuration * 1000;
                }
            }
            int videoWidth = media == null ? 0 : media.width;
            int videoHeight = media == null ? 0 : media.height;

            // This report always sets isAutoplay to false; the VideoStreamLogHolder's own
            // playDuration is passed through unchanged, and the playId is stored as the video
            // cache id.
            holder.setFeedId(feedId)
                    .setFeedSquareId(feedSquareId)
                    .setFeedAuthorName(authorName)
                    .setFeedAuthorUrs(authorUrs)
                    .setFeedAuthorUid(authorUid)
                    .setFeedAuthorRoleid(authorRoleId)
                    .setForwardingCount(forwarding_count)
                    .setLikeCount(like_count)
                    .setCommentCount(comment_count)
                    .setVideoUrl(videoUrl)
                    .setVisitLocation(Util.d(""))
                    .setPlayDuration(playDuration)
                    .setVideoDuration(videoDuration)
                    .setPageId(pageId)
                    .setVideoCacheId(playId)
                    .setVideoSize(videoWidth, videoHeight)
                    .setPlayParam(playParam)
                    .setIsAutoplay(false)
                    .setRecommendReason(recommendReason);

            FeedRecommendData feedRecommendData = feedEntity.feedRecommentData;
            // The recommendation strategies are set only when both the recommend data and its list
            // are non-null; otherwise the holder keeps whatever default it has.
            if (feedRecommendData != null && feedRecommendData.airecStrategys != null) {
                holder.setAirecStrategys(feedRecommendData.airecStrategys);
            }

            FeedProtoExt protoExt = feedEntity.feedProtoExt;
            if (protoExt != null) {
                holder.setReqId(protoExt.getReqId());
            }
            holder.setCardPosition(cardPosition);
            if(videoInfo != null) {
                holder.setSampleMimeType(videoInfo.sampleMimeType);
            }
            // The column id, column log JSON and recent-play flag are set together, and only for
            // feeds that carry column info.
            FeedColumnInfo columnInfo = feedEntity.getColumnInfo();
            if (columnInfo != null) {
                holder.setColumnId(columnInfo.getColumnId());
                holder.setColumnInfoJsonStr(ColumnLogHelper.getFeedColumnInfoLog(columnInfo, feedEntity.getHighlightTag()));
                holder.setRecentPlay(feedEntity.isFromContinuePlay);
            }
            //底tab参数
            if (underTab == -1) {
                // -1 means that no tab was given, so the current home tab's index is used. Any
                // other value, including other negatives, is kept as passed.
                underTab = HomeTabHelper.INSTANCE.getTabIndex(HomeTabHelper.INSTANCE.getCurrentHomeTab());
            }
            // These holder fields are assigned directly and not through setters, and the three
            // entrance values come from this instance's shared fields.
            holder.pageKey = pageKey;
            holder.entranceFeedId = entranceFeedId;
            holder.entrancePageKey = entrancePageKey;
            holder.videoPlayerType = videoPlayerType;
            holder.playWindowType = playWindowType;
            holder.setUnderTab(underTab);
            holder.setUpTab(upTab);

            //倍速播放速度
            if(!TextUtils.isEmpty(speedDurationJson)){
                holder.setSpeedDurationJson(speedDurationJson);
            }

            return holder;
        }
    }

    public void log(String playId, String pageId, String pageKey, String playParam, long playDuration, LogDataWrapper wrapper, String playWindowType) {
        if (PatchProxy.isSupport(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType}, this, changeQuickRedirect, false, 63346, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playId, pageId, pageKey, playParam, new Long(playDuration), wrapper, playWindowType}, this, changeQuickRedirect, false, 63346, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class}, Void.TYPE);
        } else {
            // Uses -1 for underTab and null for upTab and the recommend reason, so the report
            // takes the current home tab.
            this.log(playId, pageId, pageKey, playParam, playDuration, wrapper, playWindowType, -1, null, null);
        }
    }

    public void log(final String play_id, final String pageId, final String pageKey, final String playParam, final long playDuration, final LogDataWrapper logDataWrapper, final String playWindowType, final int underTab, final String upTab, final SocialRecommendReason recommendReason) {
        if (PatchProxy.isSupport(new Object[]{play_id, pageId, pageKey, playParam, new Long(playDuration), logDataWrapper, playWindowType, new Integer(underTab), upTab, recommendReason}, this, changeQuickRedirect, false, 63347, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, Integer.TYPE, String.class, SocialRecommendReason.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{play_id, pageId, pageKey, playParam, new Long(playDuration), logDataWrapper, playWindowType, new Integer(underTab), upTab, recommendReason}, this, changeQuickRedirect, false, 63347, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE, LogDataWrapper.class, String.class, Integer.TYPE, String.class, SocialRecommendReason.class}, Void.TYPE);
        } else {
            // A null or incomplete wrapper sends nothing at all: no report and no client event.
            if (logDataWrapper != null) {
                // The catch covers only the work done on this thread, which is scheduling and
                // posting the client event. An exception thrown later inside the Runnable happens
                // on the executor and is not caught here.
                try {
                    if (!logDataWrapper.isEmpty()) {
                        // A duration of exactly 0 skips the report. A negative duration is still
                        // reported, but it never reaches the 5000 ms client-event check below.
                        if (playDuration != 0L) {
                            // The build queries FeedRepo, so it runs on the diskIO executor and
                            // log returns before the report exists.
                            GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63359, new Class[0], Void.TYPE)) {
                                        // The wrapper is captured by reference. Changes made to it
                                        // between scheduling and run, such as a new speed JSON,
                                        // end up in the report.
                                        VideoStreamLogHolder.this.createVideoFeedLogHolder(play_id, pageId, pageKey, playParam, playDuration, logDataWrapper, playWindowType, underTab, upTab, recommendReason).log();
                                    } else {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 63359, new Class[0], Void.TYPE);
                                    }

                                }
                            });
                        }

                        //5s 以上有效
                        if(playDuration >= 5000) {
                            // This runs on the caller's thread and does not wait for the
                            // background report. A play of 4999 ms posts nothing, while one of
                            // 5000 ms posts the event.
                            ClientEventRepo clientEventRepository = RepoHelper.getClientEventRepo();
                            if (clientEventRepository != null) {
                                // The last game square id comes from the feed SDK's square cache
                                // at posting time and is sent with the feed's id and square id.
                                String lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                                clientEventRepository.postEvent(Util.d(""),
                                        logDataWrapper.feedEntity.getId(),
                                        logDataWrapper.feedEntity.getSquareId(),
                                        lastGameSquareId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void logVideoPlayStart(final String play_id, final String pageId, final String pageKey, final String playParam, final LogDataWrapper logDataWrapper, final SocialRecommendReason recommendReason) {
        if (PatchProxy.isSupport(new Object[]{play_id, pageId, pageKey, playParam, logDataWrapper, recommendReason}, this, changeQuickRedirect, false, 63348, new Class[]{String.class, String.class, String.class, String.class, LogDataWrapper.class, SocialRecommendReason.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{play_id, pageId, pageKey, playParam, logDataWrapper, recommendReason}, this, changeQuickRedirect, false, 63348, new Class[]{String.class, String.class, String.class, String.class, LogDataWrapper.class, SocialRecommendReason.class}, Void.TYPE);
        } else {
            // Unlike log, there is no duration check and no client event; the start report is sent
            // for any complete wrapper.
            if (logDataWrapper != null && !logDataWrapper.isEmpty()) {
                GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 63360, new Class[0], Void.TYPE)) {
                            // The start report always uses a play duration of 0 and the default
                            // window type. Through the shorter overload it also gets underTab -1
                            // and a null upTab.
                            VideoStreamLogHolder.this.createVideoFeedLogHolder(play_id, pageId, pageKey, playParam, 0L, logDataWrapper, Util.d(""), recommendReason).logVideoPlayStart();
                        } else {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 63360, new Class[0], Void.TYPE);
                        }

                    }
                });
            }
        }
    }

    /**
     * The newer pager's play-start report (MediaPagerFragment): the page key comes as pageSource and the
     * play param as pageFrom.
     */
    public void logVideoPlayStart(String playId, String pageSource, String pageId, String pageFrom,
            VideoPlayStartParams params, SocialRecommendReason recommendReason) {
        // Reorders the arguments for the older method: pageSource becomes its pageKey, pageFrom
        // becomes its playParam, and the params object goes in as the base wrapper.
        logVideoPlayStart(playId, pageId, pageSource, pageFrom, (LogDataWrapper) params, recommendReason);
    }

    /** The newer pager's play report (MediaPagerFragment), the same as {@link #log} with all its values. */
    public void logClick(String playId, String pageId, String pageKey, String playParam, long playDuration,
            VideoPlayStartParams params, String playWindowType, int underTab, String upTab,
            SocialRecommendReason recommendReason) {
        // Taking VideoPlayStartParams narrows the type only; log reads just the LogDataWrapper
        // part, so the extra player states are not sent.
        log(playId, pageId, pageKey, playParam, playDuration, params, playWindowType, underTab, upTab, recommendReason);
    }

    /**
     * Builds and sends a separate tracker event from the raw feed and user, without a
     * VideoFeedLogHolder. It is called on diskIO by logClkMomentPic because it may query FeedRepo.
     */
    @WorkerThread
    private void logClkMomentPicInner(GLFragment fragment,
                                      FeedEntity feedEntity, UserInfoEntity user,
                                      String videoCacheId, long video_total_time, long view_time, int next, int videoWidth, int videoHeight,
                                      boolean auto_play){
        // auto_play is boxed for PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{fragment, feedEntity, user, videoCacheId, new Long(video_total_time), new Long(view_time), new Integer(next), new Integer(videoWidth), new Integer(videoHeight), new Byte(auto_play ? (byte)1 : 0)}, this, changeQuickRedirect, false, 63350, new Class[]{GLFragment.class, FeedEntity.class, UserInfoEntity.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, feedEntity, user, videoCacheId, new Long(video_total_time), new Long(view_time), new Integer(next), new Integer(videoWidth), new Integer(videoHeight), new Byte(auto_play ? (byte)1 : 0)}, this, changeQuickRedirect, false, 63350, new Class[]{GLFragment.class, FeedEntity.class, UserInfoEntity.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        }else{
            // A null feed ends the call without an event, although logClkMomentPic may still have
            // posted its client event.
            if(feedEntity == null){
                return ;
            }

            float cachedallDuration = 0;
            float viewDuration = 0;

            // Converts to seconds and caps the viewed time at the total; if the viewer stopped
            // within 2 seconds of the end, the view counts as the full length. For example, a
            // total of 30000 ms with 28500 ms viewed gives 30.0 and 28.5. The difference is 1.5,
            // so the view becomes 30.0, and a view of 40000 ms is capped to 30.0.
            cachedallDuration = video_total_time / 1000.0f;
            viewDuration = Math.min(view_time / 1000.0f, cachedallDuration);
            if(cachedallDuration - viewDuration <= 2){
                viewDuration = cachedallDuration;
            }
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            UserInfoEntity      userInfoEntity      = user;
            // A user passed in by the caller is used as is; only when it is null is the author
            // looked up by the feed's uid.
            if (userInfoEntity == null && feedRepo != null) {
                userInfoEntity = feedRepo.queryUserInfo(feedEntity.getUid());
            }

            // An empty entity keeps the getter calls below working when neither the caller nor the
            // repo supplied a user.
            if (userInfoEntity == null) {
                userInfoEntity = new UserInfoEntity();
            }

            String      authorRoleId  = "";
            if (feedEntity.getRoleEntity() != null) {
                authorRoleId = feedEntity.getRoleEntity().getRoleId();
            }

            // Every entry goes through putWithoutEmpty except two: the share URL and the next
            // index, which use put.
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(fragment));
            builder.putWithoutEmpty(Util.d(""), entranceFeedId);
            builder.putWithoutEmpty(Util.d(""), entrancePageKey);
            builder.putWithoutEmpty(Util.d(""), videoPlayerType);
            builder.putWithoutEmpty(Util.d(""), getPlayParam(fragment));
            // Because of the 2-second rounding above, this branch is also taken for a view that
            // ends up to 2 seconds short of the total.
            builder.putWithoutEmpty(Util.d(""), viewDuration >= cachedallDuration ? Util.d("") : Util.d(""));
            // Width and height are joined into one value with a separator string between them.
            builder.putWithoutEmpty(Util.d(""), videoWidth + Util.d("") + videoHeight);
            builder.putWithoutEmpty(Util.d(""), auto_play ? Util.d("") : Util.d(""));
            builder.putWithoutEmpty(Util.d(""), videoCacheId);
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), feedEntity.getId());
            builder.putWithoutEmpty(Util.d(""), userInfoEntity.getNick());
            builder.putWithoutEmpty(Util.d(""), userInfoEntity.getUrsId());
            builder.putWithoutEmpty(Util.d(""), userInfoEntity.getUid());
            builder.putWithoutEmpty(Util.d(""), authorRoleId);
            // The counts here come straight from FeedEntity's getters, while
            // createVideoFeedLogHolder reads them from the feed's Record.
            builder.putWithoutEmpty(Util.d(""),String.valueOf(feedEntity.getRepostCount()));
            builder.putWithoutEmpty(Util.d(""),String.valueOf(feedEntity.getLikeCount()));
            builder.putWithoutEmpty(Util.d(""),String.valueOf(feedEntity.getCommentCount()));
            // The feed-detail URL is built from the author's uid, which may come from the empty
            // fallback entity, and the feed id.
            builder.put(Util.d(""), Sdks.serviceShareSdk.shareUtil().getFeedDetailUrl(userInfoEntity.getUid(), feedEntity.getId()));
            builder.putWithoutEmpty(Util.d(""), Util.d(""));

            FeedRecommendData feedRecommendData = feedEntity.feedRecommentData;
            if(feedRecommendData != null){
                List<String> airecStrategys = feedRecommendData.airecStrategys;
                if (airecStrategys != null) {
                    // The strategy list is sent as one JSON string, added only when the recommend
                    // data and its list are both non-null.
                    builder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(airecStrategys));
                }
            }

            FeedProtoExt protoExt = feedEntity.feedProtoExt;
            if (protoExt != null) {
                builder.putWithoutEmpty(Util.d(""), protoExt.getReqId());
            }
            // Both durations are sent as float strings in seconds, so 30 s appears as "30.0".
            builder.putWithoutEmpty(Util.d(""), String.valueOf(cachedallDuration));
            builder.putWithoutEmpty(Util.d(""), String.valueOf(viewDuration));
            // The value is shifted up by one, so next = 0 is sent as "1".
            builder.put(Util.d(""), String.valueOf(next+1));

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    public void logClkMomentPic(
            GLFragment fragment,
            FeedEntity feedEntity, UserInfoEntity user,
            String videoCacheId, long video_total_time, long view_time, int next, int videoWidth, int videoHeight,
            boolean auto_play){

        if (PatchProxy.isSupport(new Object[]{fragment, feedEntity, user, videoCacheId, new Long(video_total_time), new Long(view_time), new Integer(next), new Integer(videoWidth), new Integer(videoHeight), new Byte(auto_play ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63349, new Class[]{GLFragment.class, FeedEntity.class, UserInfoEntity.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, feedEntity, user, videoCacheId, new Long(video_total_time), new Long(view_time), new Integer(next), new Integer(videoWidth), new Integer(videoHeight), new Byte(auto_play ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63349, new Class[]{GLFragment.class, FeedEntity.class, UserInfoEntity.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // The event map is built on diskIO because logClkMomentPicInner may query FeedRepo;
            // this method returns before the event is sent.
            GLAppProfile.get().getExecutors().diskIO().execute(() -> {
                logClkMomentPicInner(fragment, feedEntity, user, videoCacheId, video_total_time, view_time, next, videoWidth, videoHeight, auto_play);
            });

            // This check uses the raw view_time, not the value capped or rounded in
            // logClkMomentPicInner, and it runs on the caller's thread.
            if (view_time >= 5000) {
                    ClientEventRepo clientEventRepository = RepoHelper.getClientEventRepo();
                    if (clientEventRepository != null) {
                        String lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                        // Unlike the tracker event, the client event is still posted for a null
                        // feed, with empty strings for the feed id and square id.
                        String feedId = feedEntity != null ? feedEntity.getId() : "";
                        String squareId = feedEntity != null ? feedEntity.getSquareId() : "";
                        clientEventRepository.postEvent(Util.d(""),
                                feedId, squareId, lastGameSquareId);
                    }
            }
        }
    }
}
