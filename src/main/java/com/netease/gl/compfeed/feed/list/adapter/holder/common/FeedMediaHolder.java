/*
 * Shows one feed card with a single video and its text, and plays that video inline when the list
 * selects the card. On bind, loadContent takes the feed's first Media and initVideoInfo sets up
 * the cover, listeners, layout and volume toggle. initVideoInfo also starts async checks of video
 * validity or of the resolved stream URL, and may start autoplay. Playback goes from onSelected
 * through playVideo and handleVideoInfo to startPlayback, which builds a VideoCache and borrows a
 * shared player. release undoes the listener, EventBus and player setup when the holder detaches,
 * is recycled or is destroyed. For a feed that is still uploading, post-status callbacks and a
 * source hook update the author row.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.SquareHomeVideoAutoPlayHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedMediaLayoutV2Binding;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.feed.event.StopPlayOtherMediaEvent;
import com.netease.gl.compfeed.feed.list.NetControlManager;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleHomePageSubFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission;
import com.netease.gl.compfeed.feed.list.sub.column.ColumnFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.post.FeedPostManager;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.feed.post.interfaces.PostStatusListener;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder;
import com.netease.gl.compfeed.post.event.PauseFeedMediaEvent;
import com.netease.gl.compfeed.post.event.SyncFeedMediaProgressEvent;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ConvertUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IVideoItem so the list's play controller can drive selection, pause, idle, drag and
 * release. Implements PostStatusListener so upload progress of a feed being posted reaches the
 * author row while the holder is attached.
 */
public class FeedMediaHolder extends FeedCommonBaseViewHolder implements IVideoItem, PostStatusListener {
    private static final String TAG = "FeedMediaViewHolder";
    /**
     * Most methods first pass their arguments to PatchProxy.proxy with this field. When the result
     * reports isSupported, the method returns at once, or returns the patch's result, without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds LiveData observed in playVideo. release removes every observer registered under
     * lifecycle on each entry and clears the list, so a late answer cannot start playback for a
     * holder that was detached or rebound.
     */
    private LinkedList<LiveData> cleanOnDetach = new LinkedList<>();
    /**
     * First media of the bound feed, set by loadContent. It is null when the feed body has no
     * media; the item view is then hidden and initVideoInfo is skipped.
     */
    protected Media video;
    /**
     * Created lazily by getVideoInfo and set back to null at the start of initVideoInfo, so one
     * VideoInfo serves each bind. startPlayback and the URL observers write its url field.
     */
    private VideoInfo videoInfo;
    /**
     * Player borrowed from GLVideoPlayerManager in startPlayback. It is kept here only so that
     * mVideoListener can be detached in release and onUnselected.
     */
    private GLVideoPlayer player = null;
    /**
     * Rebuilt on each startPlayback. The status listener reads its player logger on status 5 to
     * record the current position.
     */
    private VideoCache videoCache;
    private TextView tvMediaState;
    private LinearLayout llMediaStateContainer;
    private TextView mediaTitle;
    private ExpandableTextView textViewContent;
    private DefaultVideoReceiver defaultVideoReceiver;
    /**
     * Validity info for media that carry a ccVideoInfoUrl. loadContent clears it on each bind, and
     * the observers in initVideoInfo or playVideo fill it in. A state below 6 shows the taken-down
     * text and blocks playback.
     */
    private CCVideoInfo ccVideoInfo;
    private FeedPostManager feedPostManager;
    private FeedDraftEntity feedDraftEntity;
    /**
     * Last upload message written to the source text. postStatus compares each new message with it
     * to skip redundant setText calls.
     */
    private String lastMessage;
    private ImageView ivVideoVolumeSwitch;
    /**
     * Last upload status applied to the posting action. It starts at 0, so the first status that
     * differs from 0 switches the action.
     */
    private int lastStatus;
    // 云音乐视频的真实播放地址
    private String realCloudMusicUrl;
    /**
     * Records the video size the player reports. startVideoStreamActivity falls back to these
     * values when the Media lacks a positive width and height.
     */
    private Player.Listener mVideoListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            if (PatchProxy.proxy(new Object[]{videoSize}, this, changeQuickRedirect, false, 40513, new Class[]{VideoSize.class}, Void.TYPE).isSupported)
                return;
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
        }
    };
    /**
     * Both sizes stay 0 until the player reports a size for the current playback.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Decided in the constructor and handed to the receiver in findViews.
     */
    private boolean useTextureView;

    /**
     * Only a FeedListBaseFragment supplies a FeedPostManager. For any other fragment,
     * feedPostManager stays null, which turns off post-status handling, and useTextureView stays
     * false.
     */
    public FeedMediaHolder(ViewGroup parent, GLFragment fragment, IFeedAction action, int type) {
        super(parent, R.layout.holder_feed_media_layout_v2, fragment, action, type);
        this.glFragment = fragment;
        if (fragment instanceof FeedListBaseFragment) {
            FeedListBaseFragment feedListTabBaseFragment = (FeedListBaseFragment) fragment;
            feedPostManager = feedListTabBaseFragment.getFeedPostManager();
            if (fragment instanceof GameCircleHomePageSubFragment) {// GameCircleHomePageSubFragment 强制使用 TextureView
                useTextureView = true;
            } else {
                useTextureView = feedListTabBaseFragment.isUseTextureView();
            }
        }
    }

    /**
     * Sizes the receiver from the shorter window side minus 32 dp. Example at density 3 with a
     * 1080 px short side: 1080 − 96 = 984. A portrait video gets 984·240/343 = 688 px high and
     * 688·180/240 = 516 px wide. Any other video fills the width at 984·193/343 = 553 px high.
     * Integer division truncates each step.
     */
    private void asyncVideoAndCoverLayout(int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{videoWidth, videoHeight}, this, changeQuickRedirect, false, 40474, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Taking the minimum of width and height makes the result the same in either orientation.
        int minSide = Math.min(DisplayUtil.getWindowWidth(context), DisplayUtil.getWindowHeight(context));
        int margin = DisplayUtil.dip2px(context, 32);
        int width;
        int height;
        // Only a known video that is taller than it is wide gets the narrow box. A zero width or
        // height falls to the full-width branch.
        if (videoWidth != 0 && videoHeight != 0 && videoWidth < videoHeight) {  // 竖屏的视频
            height = (minSide - margin) * 240 / 343;
            width = height * 180 / 240;
            defaultVideoReceiver.getLayoutParams().height = height;
            defaultVideoReceiver.getLayoutParams().width = width;
        } else {
            height = (minSide - margin) * 193 / 343;
            defaultVideoReceiver.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            defaultVideoReceiver.getLayoutParams().height = height;
        }
        // Resize mode 4 is applied in both branches after the box size is set.
        defaultVideoReceiver.setResizeMode(4);
    }

    /**
     * Gathers feed, author, role, count and video facts into a VideoFeedLogHolder for the player
     * logger. It returns null when no feed is bound. A missing author or role becomes an empty
     * string, and a missing record leaves all three counts at 0.
     */
    private VideoFeedLogHolder createVideoLogHolder(boolean isAuto, Media video) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isAuto, video}, this, changeQuickRedirect, false, 40484, new Class[]{Boolean.TYPE, Media.class}, VideoFeedLogHolder.class);
        if (proxyResult.isSupported)
            return (VideoFeedLogHolder) proxyResult.result;

        if (feed == null) return null;

        VideoFeedLogHolder videoFeedLogHolder = new VideoFeedLogHolder();
        String feedId = feed.getId();
        String userNick = feedAuthorUserInfoEntity != null ? feedAuthorUserInfoEntity.getNick() : "";
        String userUrs = feedAuthorUserInfoEntity != null ? feedAuthorUserInfoEntity.getUrsId() : "";
        String userUid = feedAuthorUserInfoEntity != null ? feedAuthorUserInfoEntity.getUid() : "";
        String feedAuthorRoleId = feed.getRoleEntity() != null ? feed.getRoleEntity().getRoleId() : "";
        int forwardingCount = 0;
        int likeCount = 0;
        int replyCount = 0;
        if (feed.getRecord() != null) {
            FeedEntity.Record record = feed.getRecord();
            likeCount = record.getLikeCount();
            replyCount = record.getCommentCount();
            forwardingCount = record.getRepostCount();
        }
        long duration = video != null ? video.duration : 0L;
        String videoUrl = video != null ? video.url : "";
        // Durations below 1000 are multiplied by 1000: 45 becomes 45000, 1500 is kept, and a null
        // media's 0 stays 0.
        if (duration < 1000) {
            duration = duration * 1000;
        }
        videoFeedLogHolder.setFeedId(feedId)
                .setFeedSquareId(feed.getSquareId())
                .setFeedAuthorName(userNick)
                .setFeedAuthorUrs(userUrs)
                .setFeedAuthorUid(userUid)
                .setFeedAuthorRoleid(feedAuthorRoleId)
                .setForwardingCount(forwardingCount)
                .setLikeCount(likeCount)
                .setCommentCount(replyCount)
                .setVideoUrl(videoUrl)
                .setVisitLocation(VisitLocationLogHelper.getClickMomentPicEventVisitLocation(glFragment))
                .setVideoDuration(duration)
                .setPageId(PageUtils.findPageId(glFragment))
                .setIsAutoplay(isAuto);
        // Recommendation strategies are copied only when both the recommend data and its list are
        // present.
        if (null != feed.feedRecommentData) {
            List<String> airecStrategys = feed.feedRecommentData.airecStrategys;
            if (airecStrategys != null) {
                videoFeedLogHolder.setAirecStrategys(airecStrategys);
            }
        }

        videoFeedLogHolder.pageKey = PageUtils.getPageKey(glFragment);
        // Topic list pages also record topic name, topic type and the tab's list type name.
        if (glFragment instanceof TopicFeedListFragment) {
            TopicEntity topicEntity = ((TopicFeedListFragment) glFragment).getTopicEntity();
            videoFeedLogHolder.setTopicName(topicEntity.topicName);
            videoFeedLogHolder.setTopicType(topicEntity.type);
            videoFeedLogHolder.setTopicTabName(((TopicFeedListFragment) glFragment).getTopicTabInfo().listTypeName);
        }
        return videoFeedLogHolder;
    }

    /**
     * Builds a JSON string for event tracking. The string holds a nested object with feed id,
     * type, uid, the author nick from the user cache, cover, title, duration in seconds and like
     * count, plus the adapter position. Gson writes null values as JSON null, and a duration of
     * 45000 ms becomes 45.0.
     */
    private String getCardInfoLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40482, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        JsonObject cardInfo = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty(Util.d(""), feed != null ? feed.getId() : null);
        info.addProperty(Util.d(""), feed != null ? feed.getType() : null);
        info.addProperty(Util.d(""), feed != null ? feed.getUid() : null);
        UserInfoEntity userInfoEntity = null;
        if (feed != null) {
            userInfoEntity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(feed.getUid());
        }
        info.addProperty(Util.d(""), userInfoEntity != null ? userInfoEntity.getNick() : null);
        info.addProperty(Util.d(""), video != null ? video.cover : null);
        info.addProperty(Util.d(""), feed != null ? feed.getShowTitle() : null);
        info.addProperty(Util.d(""), video != null ? (video.duration / 1000F) : null);
        info.addProperty(Util.d(""), feed != null && feed.getRecord() != null ? feed.getRecord().getLikeCount() : null);
        // The inner object is serialized to text before it is added, so the outer JSON carries it
        // as a string rather than as a nested object.
        cardInfo.addProperty(Util.d(""), JsonUtil.toJsonString(info));
        cardInfo.addProperty(Util.d(""), getAdapterPosition());
        return JsonUtil.toJsonString(cardInfo);
    }

    /**
     * Expects ccVideoInfo to be set; both callers check or assign it first. A state below 6 shows
     * the taken-down overlay and logs the state without playing. Otherwise MediaSourceProvider
     * picks the URL from the CC info and the media URL.
     */
    private void handleVideoInfo(boolean isAuto) {
        if (PatchProxy.proxy(new Object[]{isAuto}, this, changeQuickRedirect, false, 40481, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (ccVideoInfo.state < 6) {
            tvMediaState.setText(R.string.video_has_been_down);
            llMediaStateContainer.setVisibility(View.VISIBLE);
            Sdks.serviceCCSdk.ccLogHelper().exp_video_status(PageUtils.findPageId(glFragment), feed != null ? feed.getId() : Util.d(""), String.valueOf(ccVideoInfo.state));
        } else {
            llMediaStateContainer.setVisibility(View.GONE);
            String url = video != null ? video.url : "";
            startPlayback(isAuto, MediaSourceProvider.getUrl(ccVideoInfo, url));
        }
    }

    /**
     * Rebinds the player area for the current video. It runs only after loadContent returned true,
     * so video and feed are set. Listeners are replaced on each bind, and the async lookups
     * started here only update the overlay and the URL. Playback itself starts through onSelected.
     */
    private void initVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40472, new Class[0], Void.TYPE).isSupported)
            return;
        // Cleared so that getVideoInfo builds a fresh VideoInfo from the newly bound Media instead
        // of returning the previous feed's.
        videoInfo = null;
        defaultVideoReceiver.getCoverView().hideControlView();
        defaultVideoReceiver.getCoverView().setEnableVideoTime(true);
        defaultVideoReceiver.getCoverView().setCoverColor(R.drawable.shape_player_cover_bg);
        defaultVideoReceiver.getCoverView().setLoadingStatusIcon(R.drawable.ic_common_loading_small);
        defaultVideoReceiver.getCoverView().setPauseStatusIcon(R.drawable.video_pause);
        defaultVideoReceiver.getCoverView().setPlayStatusIcon(R.drawable.video_play);
        defaultVideoReceiver.getCoverView().replaceVideoTimeTip(((HolderFeedMediaLayoutV2Binding) rootBinding).tvVideoTime);
        // Empty text counts as no title and hides the title view.
        String title = video != null && !TextUtils.isEmpty(video.text) ? video.text : null;
        mediaTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        mediaTitle.setText(title);
        // Only a cover click acts, and it opens the stream page. Full-screen and back return
        // false, and control visibility changes are ignored.
        defaultVideoReceiver.getCoverView().setCoverListener(new CoverListener() {
            @Override
            public boolean onFullScreen(boolean isFull) {
                return false;
            }

            @Override
            public void onControlVisible(boolean isVisible) {
            }

            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public void onCoverClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40525, new Class[0], Void.TYPE).isSupported)
                    return;
                startVideoStreamActivity(false, false);
            }
        });

        // Status 6 shows the load-error overlay. Any other status hides the overlay and then
        // handles 5, 3 and 4. Status 5 hands the current position to the player logger. Status 3
        // starts the stay timer and shows the volume toggle. Status 4 resets the timer and hides
        // the toggle.
        defaultVideoReceiver.getCoverView().setStatusListener((status, msg) -> {
            if (PatchProxy.proxy(new Object[]{status, msg}, this, changeQuickRedirect, false, 40526, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                return;
            if (status == 6) {
                tvMediaState.setText(R.string.video_load_error);
                llMediaStateContainer.setVisibility(View.VISIBLE);
            } else {
                llMediaStateContainer.setVisibility(View.GONE);
                if (status == 5) {
                    if (null != videoCache && null != videoCache.getDefaultPlayerLogger()) {
                        videoCache.getDefaultPlayerLogger().setPlayDuration(defaultVideoReceiver.getCurrentPosition());
                        videoCache.getDefaultPlayerLogger().logVideoPlay(defaultVideoReceiver.getCurrentPosition());
                    }
                } else if (status == 3) {
                    SquareHomeVideoAutoPlayHelper.INSTANCE.setNowForPlayStartTimeWhenStay();
                    updateVideoVolumeView(true);
                } else if (status == 4) {
                    SquareHomeVideoAutoPlayHelper.INSTANCE.resetValuePlayStartTimeWhenStay();
                    updateVideoVolumeView(false);
                }
            }
            // Circle home pages add up on-screen play time. Status 3 opens an interval, any other
            // status closes it, and status 4 reports the total. Example: status 3 at t=1000 and
            // status 4 at t=4500 add 3500 ms, and logVideoPlay reports 3.5 s.
            if (glFragment instanceof GameCircleHomePageSubFragment) {
                if (status == 3) {
                    // Set only when zero, so repeated status 3 callbacks keep the first start time
                    // instead of restarting the interval.
                    if (lastPlayTimeForLog == 0) {
                        lastPlayTimeForLog = System.currentTimeMillis();
                    }
                } else {
                    if (lastPlayTimeForLog != 0) {
                        playDurationForLog += System.currentTimeMillis() - lastPlayTimeForLog;
                        lastPlayTimeForLog = 0;
                    }
                    if (status == 4) {
                        logVideoPlay(playDurationForLog);
                    }
                }
            }
        });

        // playPosition keeps the last reported position. A new position smaller than it, such as
        // 2000 after 9000, sets isForwardPlay to true.
        defaultVideoReceiver.getCoverView().setProcessListener(new ProcessListener() {
            private long playPosition;
            @Override
            public void onDuration(long duration) {
            }

            @Override
            public void onCurrentPosition(long position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 40527, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
                    return;
                if (glFragment instanceof GameCircleHomePageSubFragment) {
                    boolean isForwardPlay = position < playPosition;
                    playPosition = position;
                    String squareId = ((GameCircleHomePageSubFragment) glFragment).getSquareId();
                    // The helper decides whether to open the stream page on its own. Its callback
                    // opens the page with autoToFullScreen true, which starts the stream 3 s
                    // further on.
                    SquareHomeVideoAutoPlayHelper.INSTANCE.checkAutoPlayToFullScreen(PageUtils.findPageId(glFragment), getCardInfoLog(),
                            Util.d(""), squareId, isForwardPlay, () -> {
                                FeedMediaHolder.this.startVideoStreamActivity(true, false);
                                return null;
                            });
                }
            }

            @Override
            public void onBufferPosition(long bufferPosition) {
            }
        });

        // Clicks on the player and on the state overlay both open the stream page at the current
        // position without comment input.
        defaultVideoReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40529, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                startVideoStreamActivity(false, false);
            }
        });
        llMediaStateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40530, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                startVideoStreamActivity(false, false);
            }
        });
        // Hidden before the async checks start, so an overlay left from the previous feed does not
        // carry over.
        llMediaStateContainer.setVisibility(View.GONE);
        // Layout uses the Media's stored width and height; the size the player reports later does
        // not resize the box.
        asyncVideoAndCoverLayout(video.width, video.height);
        defaultVideoReceiver.initVideoInfo(getVideoInfo(video));

        // The observer here only updates the overlay and logs the state. Playback is started later
        // by playVideo, which reuses ccVideoInfo if this answer has already arrived.
        if (video.ccVideoInfoUrl != null) {
            // 判断视频是否有效
            LiveData<GLResult<CCVideoInfo>> ccVideoLiveData = viewModel
                    .getGlobalRepos()
                    .getUserRepos()
                    .getFeedRepo()
                    .loadVideoInfo(video.ccVideoInfoUrl);
            Observer<GLResult<CCVideoInfo>> observer = new Observer<GLResult<CCVideoInfo>>() {
                @Override
                public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40531, new Class[]{GLResult.class}, Void.TYPE).isSupported)
                        return;
                    // A null result or a null payload shows the load-error text and leaves
                    // ccVideoInfo null.
                    if (result != null && result.getSpecific() != null) {
                        ccVideoInfo = result.getSpecific();
                        tvMediaState.setText(R.string.video_has_been_down);
                        // A state of 6 or more hides the overlay. The taken-down text is set in
                        // both cases, so it is ready whenever the overlay shows.
                        llMediaStateContainer.setVisibility(ccVideoInfo.state >= 6 ? View.GONE : View.VISIBLE);
                        Sdks.serviceCCSdk.ccLogHelper().exp_video_status(PageUtils.findPageId(glFragment), feed != null ? feed.getId() : Util.d(""), String.valueOf(ccVideoInfo.state));
                    } else {
                        tvMediaState.setText(R.string.video_load_error);
                        llMediaStateContainer.setVisibility(View.VISIBLE);
                    }
                }
            };
            ccVideoLiveData.observe(lifecycle, observer);
            willRecycleAsyncCalls.add(new Pair(ccVideoLiveData, observer));
        }
        // Starts equal to the Media URL. playVideo treats an empty value as a failed lookup and
        // equality with video.url as a lookup that has not finished.
        realCloudMusicUrl = video.url;
        if (feed.isCloudMusicVideo() && video.isCloudMusicUrl()) { // 校验云音乐云视频接口，获取真正的 url
            LiveData<String> realCloudMusicVideoUrl = viewModel.getRealCloudMusicVideoUrl(video.url);
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(@Nullable String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40533, new Class[]{String.class}, Void.TYPE).isSupported)
                        return;
                    // Writes the resolved URL to the field, the Media and the cached VideoInfo, so
                    // all three hold the same value.
                    realCloudMusicUrl = result;
                    video.url = result;
                    // 这里同步设置 videoInfo
                    getVideoInfo(video).url = result;
                }
            };
            realCloudMusicVideoUrl.observe(lifecycle, observer);
            willRecycleAsyncCalls.add(new Pair(realCloudMusicVideoUrl, observer));
        }
        initVideoVolumeView();
        // autoplay
        if (feed.isPosting) {
            if (isFirstFeedHolder(feed) && glFragment.isFragmentVisible()) {
                if (glFragment instanceof FeedListBaseFragment && ((FeedListBaseFragment) glFragment).feedList != null) {
                    ((FeedListBaseFragment) glFragment).feedList.selectedItem(this);
                }
                onSelected();
            }
        } else {
            // Other feeds autoplay only as the first adapter item. ChildSearchVideoFragment never
            // autoplays here, and a fragment that is not a list fragment only needs to be visible.
            if (isFirstItem()) {
                if (glFragment instanceof FeedListBaseFragment) {  // autoplay when fragment visible and this item is the first item
                    if (!(glFragment instanceof ChildSearchVideoFragment)) {
                        if (glFragment.isFragmentVisible() && ((FeedListBaseFragment) glFragment).feedList != null) {
                            // judge fragment and this item are both in visible state
                            Rect rect = new Rect();
                            ((FeedListBaseFragment) glFragment).feedList.getGlobalVisibleRect(rect);
                            // Stops when the list's top edge is at or above 0 or at or below the
                            // screen height, for example top 0, or top 2400 on a 2400 px screen.
                            if (rect.top >= ScreenUtil.screenHeight || rect.top <= 0) {  //不满足直接播放的
                                return;
                            }
                            if (((FeedListBaseFragment) glFragment).feedList != null) {
                                ((FeedListBaseFragment) glFragment).feedList.selectedItem(this);
                            }
                            onSelected();
                        }
                    }
                } else {
                    if (glFragment.isFragmentVisible()) {
                        onSelected();
                    }
                }
            }
        }
    }

    /**
     * Only circle home pages get a working toggle. A click flips the shared view-model switch,
     * with null counting as off, and the observer applies mute, volume and icon. Elsewhere the
     * receiver is muted and the toggle is hidden.
     */
    private void initVideoVolumeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40475, new Class[0], Void.TYPE).isSupported)
            return;

        if (glFragment instanceof GameCircleHomePageSubFragment) {
            ivVideoVolumeSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40535, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;

                    Boolean volumeOpen = viewModel.observeVideoVolumeSwitch().getValue();
                    boolean isOpen = volumeOpen != null && volumeOpen;
                    viewModel.updateVideoVolumeSwitch(!isOpen);
                }
            });
            Observer<Boolean> volumeSwitchObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isOpen) {
                    if (PatchProxy.proxy(new Object[]{isOpen}, this, changeQuickRedirect, false, 40514, new Class[]{Boolean.class}, Void.TYPE).isSupported)
                        return;
                    if (isOpen != null && isOpen) {
                        VideoVolumeHelper.INSTANCE.checkAndSetVolumeWhenPlay(context);
                        defaultVideoReceiver.mute(false);
                        // Unmuting sets volume 0.1 right after
                        // VideoVolumeHelper.checkAndSetVolumeWhenPlay runs with this context.
                        defaultVideoReceiver.setVolume(0.1f);
                        ivVideoVolumeSwitch.setImageResource(R.drawable.ic_feed_video_volume_open);
                    } else {
                        defaultVideoReceiver.mute(true);
                        ivVideoVolumeSwitch.setImageResource(R.drawable.ic_feed_video_volume_close);
                    }
                }
            };
            observerLiveData(viewModel.observeVideoVolumeSwitch(), volumeSwitchObserver, glFragment);
            // Asks the view model to load the switch for this feed's square; the observer above
            // applies the answer when it arrives.
            viewModel.queryVolumeSwitchIgnoreAb(feed.getSquareId());
        } else {
            defaultVideoReceiver.mute(true);
            ivVideoVolumeSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Total on-screen play time in ms, and the start of the open interval, which is 0 when none is
     * open. Only circle home pages use these, and logVideoPlay resets both.
     */
    private long playDurationForLog = 0;
    private long lastPlayTimeForLog = 0;
    /**
     * Set when the stream page opens. While it is true, onPause and onDrag do not pause, and the
     * next updateVideoVolumeView call clears it instead of changing the toggle.
     */
    private boolean isAutoToFullScreen = false;

    /**
     * Returns true only when minor mode is on and the bound feed reports isAnimTypeColumn. A null
     * feed gives false.
     */
    private boolean isTeenMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40490, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        boolean teenMode = MinorHelper.isMinorMode();
        if (teenMode) {
            teenMode = feed != null && feed.isAnimTypeColumn();
        }
        return teenMode;
    }

    /**
     * Converts ms to seconds, so 2500 becomes 2.5, and tracks a play event with the card info and
     * the mute state. A time of 0 or less sends nothing. The counters are reset either way, and a
     * tracking failure is printed and swallowed.
     */
    private void logVideoPlay(long playDuration) {
        if (PatchProxy.proxy(new Object[]{playDuration}, this, changeQuickRedirect, false, 40483, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;

        float time = playDuration / 1000F;
        if (time > 0) {
            try {
                Boolean shouldMute = viewModel.observeVideoVolumeSwitch().getValue();
                // A null switch value takes the same branch as false.
                String otherFiled = shouldMute != null && shouldMute ? Util.d("") : Util.d("");
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                        PageUtils.findPageId(glFragment), Util.d(""), getCardInfoLog(),
                        Util.d(""), otherFiled, Util.d(""), "",
                        Util.d(""), String.valueOf(time));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        playDurationForLog = 0;
        lastPlayTimeForLog = 0;
    }

    /**
     * Picks the playable URL before calling startPlayback. Cloud-music media resolve through the
     * view model. Media without a ccVideoInfoUrl play directly. Media with one are checked against
     * CCVideoInfo first.
     */
    private void playVideo(boolean isAuto) {
        if (PatchProxy.proxy(new Object[]{isAuto}, this, changeQuickRedirect, false, 40480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (feed.isCloudMusicVideo() && video.isCloudMusicUrl()) { // 如果是云音乐的云视频，需要校验接口拿真实链接
            // An empty resolved URL marks a failed lookup: the error overlay shows, and
            // startPlayback returns at once on the null URL.
            if (TextUtils.isEmpty(realCloudMusicUrl)) {
                // 播放失败
                tvMediaState.setText(R.string.video_load_error);
                llMediaStateContainer.setVisibility(View.VISIBLE);
                startPlayback(isAuto, null);
            } else if (TextUtils.equals(video.url, realCloudMusicUrl)) { // 可能正在加载中
                // Queries the resolved URL again. The observer shows the error on an empty answer
                // or plays the answer. The LiveData goes into cleanOnDetach so release drops this
                // observer.
                LiveData<String> realCloudMusicVideoUrl = viewModel.getRealCloudMusicVideoUrl(video.url);
                Observer<String> observer = new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40516, new Class[]{String.class}, Void.TYPE).isSupported)
                            return;
                        realCloudMusicUrl = result;
                        video.url = result;
                        // 这里同步设置 videoInfo
                        getVideoInfo(video).url = result;
                        if (TextUtils.isEmpty(result)) {
                            tvMediaState.setText(R.string.video_load_error);
                            llMediaStateContainer.setVisibility(View.VISIBLE);
                        } else {
                            llMediaStateContainer.setVisibility(View.GONE);
                            startPlayback(isAuto, realCloudMusicUrl);
                        }
                    }
                };
                realCloudMusicVideoUrl.observe(lifecycle, observer);
                cleanOnDetach.add(realCloudMusicVideoUrl);
            } else { // 已经加载完成
                llMediaStateContainer.setVisibility(View.GONE);
                startPlayback(isAuto, realCloudMusicUrl);
            }
        } else {
            // With no ccVideoInfoUrl, the media URL plays after MediaSourceProvider appends its
            // source query parameter.
            if (TextUtils.isEmpty(video.ccVideoInfoUrl)) {
                startPlayback(isAuto, MediaSourceProvider.appendSourceQueryParameterForCCUrl(video.url));
            } else {
                // CC info already loaded by initVideoInfo is reused without a second request.
                // Otherwise it is loaded and handled when the answer arrives.
                if (ccVideoInfo != null) {
                    handleVideoInfo(isAuto);
                } else {
                    // 判断视频是否有效
                    LiveData<GLResult<CCVideoInfo>> ccVideoLiveData = viewModel
                            .getGlobalRepos()
                            .getUserRepos()
                            .getFeedRepo()
                            .loadVideoInfo(video.ccVideoInfoUrl);
                    ccVideoLiveData.observe(lifecycle, new Observer<GLResult<CCVideoInfo>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40518, new Class[]{GLResult.class}, Void.TYPE).isSupported)
                                return;
                            // Missing info shows the load-error overlay. The startPlayback call
                            // that follows returns at once because its URL is null.
                            if (result != null && result.getSpecific() != null) {
                                ccVideoInfo = result.getSpecific();
                                handleVideoInfo(isAuto);
                            } else {
                                tvMediaState.setText(R.string.video_load_error);
                                llMediaStateContainer.setVisibility(View.VISIBLE);
                                startPlayback(isAuto, null);
                            }
                        }
                    });
                    cleanOnDetach.add(ccVideoLiveData);
                }
            }
        }
    }

    /**
     * Undoes attach and playback setup: it drops observers in cleanOnDetach, the post-status
     * listener, the EventBus registration, the cover, the receiver and the size listener. It runs
     * from onDestroy, onRelease, onViewDetach and onViewRecycled, so it can run more than once;
     * nulling player makes a later call skip removeVideoListener.
     */
    private void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40497, new Class[0], Void.TYPE).isSupported)
            return;
        for (LiveData needRemove : cleanOnDetach) {
            needRemove.removeObservers(lifecycle);
        }
        cleanOnDetach.clear();
        if (feedPostManager != null) {
            feedPostManager.removePostStatusListener(this);
        }
        EventbusUtil.unregister(this);
        defaultVideoReceiver.getCoverView().clearCover();
        defaultVideoReceiver.release();
        if (player != null) {
            player.removeVideoListener(mVideoListener);
        }
        player = null;
    }

    /**
     * Opens the vertical video stream page for this feed and logs a card click; nothing happens
     * while the feed is posting. autoToFullScreen adds a shared-element transition and a start 3 s
     * further on. showInput asks the page to show comments.
     */
    private void startVideoStreamActivity(boolean autoToFullScreen, boolean showInput) {
        if (PatchProxy.proxy(new Object[]{autoToFullScreen, showInput}, this, changeQuickRedirect, false, 40479, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (feed.isPosting) {
            return;
        }
        isAutoToFullScreen = autoToFullScreen;
        IFeedCommission iFeedCommission = null;
        String query = null;
        if (glFragment instanceof IFeedCommission) {
            iFeedCommission = (IFeedCommission) glFragment;
            query = iFeedCommission.getQueryString();
        }
        // The from-page key keeps its default unless the page manager holds a param for this page.
        String fromPage = Util.d("");
        PageViewInfo info = PageManager.getInfo(PageUtils.findPageId(glFragment));
        if (info != null && info.param != null) {
            fromPage = info.param.key;
        }

        String feedListSortType = null;
        // The list type is 1 by default, 3 for column lists, which also pass their sort type as
        // ext params, and 2 for home page lists.
        int listType = 1;
        String detailEntrance;
        if (context instanceof HomePageActivity || context instanceof ColumnDetailActivity) {
            detailEntrance = Util.d("");
        } else {
            detailEntrance = Util.d("");
        }
        if (glFragment instanceof ColumnFeedListFragment) {
            feedListSortType = ((ColumnFeedListFragment) glFragment).getFeedListSortType();
            listType = 3;
        } else if (glFragment instanceof FeedListHomePageFragment) {
            listType = 2;
        }

        boolean fromCircle = FeedListBaseUtils.isCircleTabFragment(glFragment);
        // A feed with a group id, like a circle-tab fragment, takes the square cache's last game
        // square id instead of the feed's own square id.
        boolean isCache = false;
        if (feed != null) {
            if (!TextUtils.isEmpty(feed.getGroupId())) {
                isCache = true;
            }
        }

        String squareId = null;
        if (fromCircle || isCache) {
            squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        } else {
            squareId = feed != null ? feed.getSquareId() : null;
        }

        VideoParamLog videoParamLog = null;
        if (glFragment instanceof GameCircleWikiFragment) {
            videoParamLog = ((GameCircleWikiFragment) glFragment).getVideoParamLog();
        }

        // 临时保存视频参数
        VideoParamHelper.INSTANCE.pushVideoParam(((HolderFeedMediaLayoutV2Binding) rootBinding).getRoot());

        // Only GC_VIDEO lists tell the stream page not to fetch more items.
        boolean fetchMore = type != FeedListType.GC_VIDEO.type;
        GlVideoStreamActivityV2.Builder intent = new GlVideoStreamActivityV2.Builder()
                .setFeedEntity(feed)
                .setCcVideoInfo(ccVideoInfo)
                .setFetchMore(fetchMore)
                .setFromPageKey(fromPage)
                .setQuery(query)
                .setExtParams(feedListSortType)
                .setFeedDetailEntrance(detailEntrance)
                .setFromCircle(fromCircle)
                .setSquareId(squareId)
                .setListType(listType)
                .setVideoParamLog(videoParamLog)
                .setShowComment(showInput)
                .setAutoGoStream(autoToFullScreen)
                .setVideoParamLog(videoParamLog);
        // Auto opens pass the receiver as a shared element and request code 1002 along with the
        // video size.
        if (autoToFullScreen) {
            List<androidx.core.util.Pair<View, String>> sharedElements = new ArrayList<>();
            sharedElements.add(androidx.core.util.Pair.create(defaultVideoReceiver, Util.d("")));
            intent.setTransitionView(sharedElements).setRequestCode(1002);
            // Prefers the Media size and falls back to the size reported by mVideoListener, which
            // is 0 before any report.
            if (video != null && video.width > 0 && video.height > 0) {
                intent.setVideoWidth(video.width).setVideoHeight(video.height);
            } else {
                intent.setVideoWidth(videoWidth).setVideoHeight(videoHeight);
            }
            // 从当前进度往后 3s 开始播放，超出时长时取超出部分
            long currentPlayPosition = defaultVideoReceiver.getCurrentPosition();
            long duration = defaultVideoReceiver.getDuration();
            // The start point is 3 s past the current position, wrapped past the end. Position
            // 10000 with duration 60000 gives 13000. Position 58500 gives 58500 + 3000 − 60000 =
            // 1500.
            if (currentPlayPosition + 3000 > duration) {
                intent.setFromVideoProgress(currentPlayPosition + 3000 - duration);
            } else {
                intent.setFromVideoProgress(currentPlayPosition + 3000);
            }
        } else {
            // A normal open resumes at the exact current position.
            intent.setFromVideoProgress(defaultVideoReceiver.getCurrentPosition());
        }
        intent.startVideoStream(context);
        logCardVideoClick();
    }

    /**
     * The first status update after an auto open is used up by clearing isAutoToFullScreen, so the
     * toggle stays as it was for that update.
     */
    private void updateVideoVolumeView(boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{isPlaying}, this, changeQuickRedirect, false, 40476, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (isAutoToFullScreen) {
            isAutoToFullScreen = false;
        } else {
            updateVideoVolumeViewInner(isPlaying);
        }
    }

    /**
     * The toggle shows only on circle home pages while playing; every other case hides it.
     */
    private void updateVideoVolumeViewInner(boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{isPlaying}, this, changeQuickRedirect, false, 40477, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (glFragment instanceof GameCircleHomePageSubFragment && isPlaying) {
            ivVideoVolumeSwitch.setVisibility(View.VISIBLE);
        } else {
            ivVideoVolumeSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the receiver and the text, state and toggle views from the layout binding, applies the
     * TextureView choice, and tags the root with a location node for page logging.
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40466, new Class[0], Void.TYPE).isSupported)
            return;
        super.findViews();
        defaultVideoReceiver = ((HolderFeedMediaLayoutV2Binding) rootBinding).glPlayerReceiver;
        defaultVideoReceiver.setUseTextureView(useTextureView);
        mediaTitle = ((HolderFeedMediaLayoutV2Binding) rootBinding).mediaTitle;
        textViewContent = ((HolderFeedMediaLayoutV2Binding) rootBinding).content;
        tvMediaState = ((HolderFeedMediaLayoutV2Binding) rootBinding).tvMediaState;
        llMediaStateContainer = ((HolderFeedMediaLayoutV2Binding) rootBinding).flMediaState;
        ivVideoVolumeSwitch = ((HolderFeedMediaLayoutV2Binding) rootBinding).ivVideoVolumeSwitch;
        PageLocationUtils.putInfo(((HolderFeedMediaLayoutV2Binding) rootBinding).getRoot(), new LocationNode(Util.d("")));
    }

    @Override
    public FeedEntity getPostingEntity() {
        return feed;
    }

    /**
     * Exposes the cover image for image tracking. It returns an empty list when the receiver, its
     * cover view or the image is missing.
     */
    @NonNull
    @Override
    public List<ImageView> getTrackableImageViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40503, new Class[0], List.class);
        if (proxyResult.isSupported)
            return (List<ImageView>) proxyResult.result;
        if (defaultVideoReceiver == null || defaultVideoReceiver.getCoverView() == null) {
            return Collections.emptyList();
        }
        ImageView imageView = defaultVideoReceiver.getCoverView().getCover();
        if (imageView != null) {
            return Collections.singletonList(imageView);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Builds the VideoInfo from the given media only when none is cached. Later calls return the
     * cached object even for a different media, until initVideoInfo resets it.
     */
    public VideoInfo getVideoInfo(@NonNull Media media) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 40473, new Class[]{Media.class}, VideoInfo.class);
        if (proxyResult.isSupported)
            return (VideoInfo) proxyResult.result;
        if (videoInfo == null) {
            videoInfo = new VideoInfo(media);
        }
        return videoInfo;
    }

    @Override
    public void handleEnterDetailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40468, new Class[0], Void.TYPE).isSupported)
            return;
        startVideoStreamActivity(false, false);
    }

    /**
     * Joins a prefix, the adapter position and hashCode as text. Position 3 with hash 12345
     * appends "312345". The key changes when the holder moves to another position.
     */
    @Override
    public String itemKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40494, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        return Util.d("") + getAdapterPosition() + hashCode();
    }

    @Override
    public int itemType() {
        return 1;
    }

    /**
     * Clears ccVideoInfo and shows feedSpannableContent with link touch handling, or hides the
     * text when it is empty. It then takes the first media. With no media it hides the whole item
     * view and returns false, so the caller skips initVideoInfo.
     */
    public boolean loadContent(FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 40469, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        ccVideoInfo = null;
        FeedContent content = feedEntity.getFeedContent();
        textViewContent.setGlFragment(glFragment);
        if (!TextUtils.isEmpty(feedSpannableContent)) {
            textViewContent.setVisibility(View.VISIBLE);
            textViewContent.setFeedLogInfo(feedEntity);
            textViewContent.setText(feedSpannableContent);
            textViewContent.setOnTouchListener(LinkMovement.getInstance());
        } else {
            textViewContent.setVisibility(View.GONE);
        }

        if (content.body != null && content.body.medias != null && content.body.medias.size() > 0) {
            video = content.body.medias.get(0);
        } else {
            video = null;
            itemView.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Marks the log info with a click type before sending the card click. A null log info is still
     * passed to CardLogger.
     */
    public void logCardVideoClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40500, new Class[0], Void.TYPE).isSupported)
            return;
        FeedLogInfo logInfo = logFeedLogInfo();
        if (logInfo != null) {
            logInfo.clickType = Util.d("");
        }
        CardLogger.card_click(logInfo, PageUtils.findPageId(glFragment));
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40499, new Class[0], Void.TYPE).isSupported)
            return;
        super.logExposure();
        if (feed != null && feed.isPosting) {
            FeedLogger.logMediaTypeFeedExpose(this.type);
        }
    }

    @Override
    public View measureView() {
        return defaultVideoReceiver;
    }

    /**
     * A full bind happens only with an empty payload list: content loads and the video is set up
     * when media exist. A partial update leaves the video untouched and never ends the timer
     * started here.
     */
    @Override
    public void onBindViewHolder(FeedEntity holderData, List payloads) {
        if (PatchProxy.proxy(new Object[]{holderData, payloads}, this, changeQuickRedirect, false, 40467, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported)
            return;

        String tag = Util.d("");
        LogTimer.start(this, tag);
        super.onBindViewHolder(holderData, payloads);

        // The hook is installed on each bind, so the author row can replace its source text with
        // upload status for posting feeds.
        userInfoView.setUpdateFeedSourceHook(updateFeedSourceHook);
        if (payloads.isEmpty()) {
            if (loadContent(holderData)) {
                initVideoInfo();
            }
            LogTimer.end(this, tag);
        }
    }

    @Override
    public void onCommentBtnClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40478, new Class[0], Void.TYPE).isSupported)
            return;
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(glFragment, Util.d(""))) {
            return;
        }
        startVideoStreamActivity(false, true);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40471, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        release();
    }

    @Override
    public void onDrag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40489, new Class[0], Void.TYPE).isSupported)
            return;
        if (!isAutoToFullScreen) {
            defaultVideoReceiver.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseFeedMediaEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40502, new Class[]{PauseFeedMediaEvent.class}, Void.TYPE).isSupported)
            return;
        if (feed == null || TextUtils.isEmpty(feed.getId())) {
            return;
        }
        try {
            if (TextUtils.equals(event.getSourceFeedId(), feed.getId())) {
                defaultVideoReceiver.pause();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncFeedMediaProgressEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40501, new Class[]{SyncFeedMediaProgressEvent.class}, Void.TYPE).isSupported)
            return;
        if (feed == null || TextUtils.isEmpty(feed.getId())) {
            return;
        }
        try {
            if (TextUtils.equals(event.getCurFeedId(), feed.getId()) && (event.getProgress() != null)) {
                defaultVideoReceiver.seekTo(event.getProgress());
            }

            if (TextUtils.equals(event.getSourceFeedId(), feed.getId())) {
                defaultVideoReceiver.play();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40488, new Class[0], Void.TYPE).isSupported)
            return;
        IVideoItem.super.onIdle();
        LiveData<String> autoPlayLd = GlobalSettingHelper.getAutoPlaySetting();
        autoPlayLd.observe(lifecycle, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 40520, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                autoPlayLd.removeObserver(this);
                boolean isWifi = Sdks.serviceGreymodeSdk.isSwitchOpen()
                        || isTeenMode()
                        || GlobalSettingHelper.isForbidAutoPlay()
                        || !NetControlManager.enablePlayVideo(context);
                defaultVideoReceiver.restore(!isWifi);
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40486, new Class[0], Void.TYPE).isSupported)
            return;
        if (!isAutoToFullScreen) {
            defaultVideoReceiver.pause();
        }
    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40491, new Class[0], Void.TYPE).isSupported)
            return;
        release();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40487, new Class[0], Void.TYPE).isSupported)
            return;
        onSelected();
    }

    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40492, new Class[0], Void.TYPE).isSupported)
            return;
        if (video == null || TextUtils.isEmpty(video.url) || Sdks.compfeedGameSdk.isGameDetailActivity(context)) {
            return;
        }

        LiveData<String> autoPlayLd = GlobalSettingHelper.getAutoPlaySetting();
        autoPlayLd.observe(lifecycle, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 40522, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                autoPlayLd.removeObserver(this);
                boolean isWifi1 = Sdks.serviceGreymodeSdk.isSwitchOpen()
                        || isTeenMode()
                        || GlobalSettingHelper.isForbidAutoPlay()
                        || !NetControlManager.enablePlayVideo(context);
                if (!isWifi1) {
                    playVideo(true);
                }
            }
        });
    }

    @Override
    public void onUnselected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40493, new Class[0], Void.TYPE).isSupported)
            return;
        defaultVideoReceiver.pause();
        if (player != null) {
            player.removeVideoListener(mVideoListener);
        }
        defaultVideoReceiver.getCoverView().resetCover();
    }

    @Override
    public void onViewAttach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40495, new Class[0], Void.TYPE).isSupported)
            return;
        super.onViewAttach();
        if (feedPostManager != null) {
            feedPostManager.addPostStatusListener(this);
        }
        EventbusUtil.register(this);
    }

    @Override
    public void onViewDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40496, new Class[0], Void.TYPE).isSupported)
            return;
        super.onViewDetach();
        release();
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40470, new Class[0], Void.TYPE).isSupported)
            return;
        super.onViewRecycled();
        release();
    }

    /**
     * Returns without changes on an empty URL. Otherwise it stores the URL in the VideoInfo and
     * builds a logger from a separate Media copy that holds the played URL and duration. It then
     * rebuilds the VideoCache, borrows a player keyed by the URL's hash code, starts it and posts
     * StopPlayOtherMediaEvent.
     */
    private void startPlayback(boolean isAuto, String videoUrl) {
        if (PatchProxy.proxy(new Object[]{isAuto, videoUrl}, this, changeQuickRedirect, false, 40485, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        if (TextUtils.isEmpty(videoUrl)) { //如果播放失败了
            return;
        }
        getVideoInfo(video).url = videoUrl;
        IVideoRecorder videoRecorder = NetworkQualityRecorder.create(context);
        Media dayLogMedia = null;
        if (video != null) {
            dayLogMedia = new Media();
            dayLogMedia.url = videoUrl;
            dayLogMedia.duration = video.duration;
        }
        DefaultPlayerLogger playerLogger = new DefaultPlayerLogger.Builder()
                .videoRecorder(videoRecorder)
                .videoFeedLogHolder(createVideoLogHolder(isAuto, dayLogMedia))
                .build();
        // The receiver is released before the new cache is attached, so the previous playback's
        // state does not mix with the new one.
        defaultVideoReceiver.release();
        Boolean shouldMute = viewModel.observeVideoVolumeSwitch().getValue();
        videoCache = new VideoCache.Builder()
                .mute(shouldMute == null || !shouldMute)
                .initAudioVolume(0.1f)
                .build(getVideoInfo(video), defaultVideoReceiver.getPlayerReceiver(), playerLogger);
        defaultVideoReceiver.setVideoCache(videoCache);
        LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(feed));
        player = GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(videoUrl.hashCode());
        player.setVideoListener(mVideoListener);
        player.startVideo(videoCache);
        // Posted only after a player has started; it never fires on the early return for an empty
        // URL.
        EventbusUtil.post(new StopPlayOtherMediaEvent());
    }

    /**
     * Keeps the latest draft even when there is no manager. Only a feed that is still posting
     * updates the views, and the action type changes only when the status differs from lastStatus.
     */
    @Override
    public void postStatus(FeedDraftEntity feedDraftEntity, int status, String msg) {
        if (PatchProxy.proxy(new Object[]{feedDraftEntity, status, msg}, this, changeQuickRedirect, false, 40498, new Class[]{FeedDraftEntity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        this.feedDraftEntity = feedDraftEntity;
        if (feedPostManager == null) {
            return;
        }
        if (feed.isPosting) {
            if (lastStatus != status) {
                if (PostUtils.meetCheckoutStatus(status)) {
                    userInfoView.getBinding().postingAction.checkoutType(2);
                } else {
                    userInfoView.getBinding().postingAction.setFeedDraftEntity(feedDraftEntity);
                    userInfoView.getBinding().postingAction.checkoutType(1);
                }
                lastStatus = status;
            }
            // A numeric message gets the upload string appended, so "45" becomes 45 followed by
            // that text. Text that does not parse gives -1 and is shown as is, and so does the
            // message "-1".
            int intMsg = ConvertUtils.parseInt(msg, -1);
            if (intMsg != -1) {
                msg = intMsg + ContextProvider.getGlobalContext().getString(R.string.upload);
            }
            if (!TextUtils.equals(msg, lastMessage)) {
                userInfoView.getBinding().textViewSource.setText(msg);
                lastMessage = msg;
            }
        }
    }

    /**
     * Returns true when it has set the source text itself, for a posting feed with a manager;
     * otherwise it returns false so the default text is used. With no status pair, it switches the
     * action to type 3 and clears the text.
     */
    private ItemUserInfoView.UpdateFeedSourceHook updateFeedSourceHook = new ItemUserInfoView.UpdateFeedSourceHook() {
        @Override
        public boolean beforeSetFeedSource(FeedEntity feedEntity, String feedSource) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity, feedSource}, this, changeQuickRedirect, false, 40524, new Class[]{FeedEntity.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported)
                return (Boolean) proxyResult.result;
            if (feedPostManager == null) {
                return false;
            } else if (feedEntity.isPosting) {
                Pair<Integer, String> statusPair = feedPostManager.getMessageByFeedEntity(feedEntity);
                if (statusPair != null) {
                    // A status message that parses as a number gets a suffix; any other message is
                    // shown unchanged.
                    int intMsg = ConvertUtils.parseInt(statusPair.second, -1);
                    if (intMsg != -1) {
                        userInfoView.setSourceText(statusPair.second + Util.d(""));
                    } else {
                        userInfoView.setSourceText(statusPair.second);
                    }
                    // Statuses that pass meetCheckoutStatus switch the action to type 2. Others
                    // first receive the stored draft and then type 1, the same split as in
                    // postStatus.
                    if (PostUtils.meetCheckoutStatus(statusPair.first)) {
                        userInfoView.getBinding().postingAction.checkoutType(2);
                    } else {
                        userInfoView.getBinding().postingAction.setFeedDraftEntity(feedDraftEntity);
                        userInfoView.getBinding().postingAction.checkoutType(1);
                    }
                } else {
                    userInfoView.getBinding().postingAction.checkoutType(3);
                    userInfoView.setSourceText("");
                }
                return true;
            }
            return false;
        }
    };
}
