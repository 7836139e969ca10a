/*
 * Binds a feed advertisement card to a recycled list row that shows a title, an action area and an
 * inline video player. onBindViewHolder fills the views from card.obj. For the action area it
 * picks either a web-link button or a game action view. It also wires cover, status and progress
 * callbacks on the player, but it only prepares the video and never starts it. Playback begins in
 * onSelected through playVideo, which builds a VideoCache from the videoInfo and mute state left
 * by the last bind. The other IVideoItem callbacks then pause, restore or release that same player
 * view.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedAdVideoLayoutBinding;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback;
import com.netease.gl.compfeed.feed.event.FeedAdEvent;
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewForFeed;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class FeedAdMediaHolder extends AdBaseViewHolder<AdData> implements IVideoItem  {
    /**
     * Latest bound ad. The click listeners read this field when they fire, not when they are
     * created, so they always act on the card bound most recently.
     */
    private AdData adMediaData;
    private HolderFeedAdVideoLayoutBinding binding;
    /**
     * Created on the first bind of a non-web ad and reused on later binds, so its ad log data
     * comes from the ad that was bound when it was created.
     */
    private GameActionViewForFeed gameActionImpl;
    /**
     * Assigned only when the bound ad has media. onSelected needs it, with a non-empty url, before
     * it will play.
     */
    private VideoInfo videoInfo;
    /**
     * Set back to true on every bind and flipped by the volume button. playVideo passes it to the
     * VideoCache, so a new playback starts with the current setting.
     */
    private boolean isMute;
    private VideoCache videoCache;

    public FeedAdMediaHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.holder_feed_ad_video_layout, fragment);
        binding = DataBindingUtil.bind(itemView);

    }

    @Override
    public void findViews() {

    }
    /**
     * Worked example: a 1080px window with 15dp equal to 45px gives (1080 - 90) * 9 / 16 = 556px,
     * because integer division drops the fraction.
     */
    private void asyncVideoAndCoverLayout() {
        // 16:9 height from the window width minus 15dp margins on both sides
        int height = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 15.0F) * 2) * 9 / 16;
        binding.video.getLayoutParams().height = height;
        binding.video.setResizeMode(4);
    }

    @Override
    public void onBindViewHolder(AdCard<AdData> card, List<Object> payloads) {
        // A card without an ad hides the whole row and returns before any view is touched.
        adMediaData = card.obj;
        if (adMediaData == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        if (Sdks.serviceFeedSdk.adUtils().isH5Ad(adMediaData)) {
            if (!TextUtils.isEmpty(adMediaData.link)) {
                binding.action.setVisibility(View.VISIBLE);
                // The container is cleared before inflating, so rebinding a recycled row does not
                // stack a second button.
                binding.action.removeAllViews();
                View moduleView = LayoutInflater.from(context).inflate(R.layout.item_html_action,
                        binding.action, false);
                moduleView.findViewById(R.id.game_action_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, adMediaData.getLink(), adMediaData.getTitle());
                        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDetails(
                                PageUtils.findPageId(glFragment),
                                Util.d(""), adMediaData,
                                Util.d(""), Util.d(""));
                    }
                });
                binding.action.addView(moduleView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                binding.action.setVisibility(View.GONE);
            }

        } else {
            // link stays empty unless adLinkType equals one of the two compared values. An empty
            // link hides the action container, but init is still called with it.
            String link = "";
            if (TextUtils.equals(adMediaData.adLinkType, Util.d(""))
                    || TextUtils.equals(adMediaData.adLinkType, Util.d(""))) {
                link = adMediaData.link;
            }
            binding.action.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
            if (gameActionImpl == null) {
                gameActionImpl = new GameActionViewForFeed(context);
                gameActionImpl.setFrom(1, false);
                gameActionImpl.setAdLogData(new GameAdLogDataWrapper(adMediaData.themeId, adMediaData.resourcesId, "", new GameAdLogDataWrapper.AdInfo(adMediaData.id, adMediaData.adPlace)));
                gameActionImpl.setDescEnable(false);
            }
            binding.action.init(glFragment, link, gameActionImpl);
        }
        adMediaData = card.obj;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                CardLogger.clk_feed_stream_ad_card( logFeedLogInfo(), PageUtils.findPageId(glFragment));
                FeedRouter.router.glRouterHandle(context, adMediaData);
            }
        };
        // Per-bind reset for a recycled row: the volume button stays hidden until the player
        // reports a status, close is shown, and the muted icon is restored.
        binding.volum.setVisibility(View.GONE);
        binding.close.setVisibility(View.VISIBLE);
        isMute = true;
        binding.volum.setImageDrawable(SkinUtils.getDrawable(context,R.drawable.ic_feed_ad_media_mute));
        binding.title.setText(adMediaData.title);
        Media media = adMediaData.media;
        if(media!=null) {
            binding.video.getCoverView().hideControlView();
            binding.video.getCoverView().setCoverColor(R.drawable.shape_player_cover_bg);
            binding.video.getCoverView().setLoadingStatusIcon(R.drawable.ic_feed_ad_media_loading);
            binding.video.getCoverView().setPauseStatusIcon(R.drawable.video_pause);
            binding.video.getCoverView().setPlayStatusIcon(R.drawable.video_play);
            // Fullscreen and back return false, leaving those events unhandled here. Cover taps
            // are forwarded to onClickListener, which logs the click and routes to the ad.
            binding.video.getCoverView().setCoverListener(new CoverListener() {
                @Override
                public boolean onFullScreen(boolean landscape) {
                    return false;
                }

                @Override
                public boolean onBack() {
                    return false;
                }

                @Override
                public void onControlVisible(boolean show) {
                }

                @Override
                public void onCoverClick() {
                    onClickListener.onClick(binding.video);
                }
            });
            binding.video.getCoverView().setStatusListener(new StatusCallback() {
                @Override
                public void onStatus(int status, String msg) {
                    // status 5 offers a replay, status 6 hides both buttons, any other shows the volume button
                    switch (status) {
                        // The volume and close listeners are attached only in this branch, so they
                        // exist once the player reports a status other than 5 or 6. Each such
                        // status replaces them with new listeners.
                        default:
                            binding.replay.setVisibility(View.GONE);
                            binding.volum.setVisibility(View.VISIBLE);
                            binding.volum.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.trackClick(v);
                                    // Toggles the mute state, logs code 3 when the player becomes
                                    // muted and 2 when it is unmuted, then applies the state to
                                    // the player and swaps the icon.
                                    isMute = isMute ? false : true;
                                    AdCardLogger.clk_ad_place_button(PageUtils.findPageId(glFragment), isMute ? 3 : 2, adMediaData);
                                    binding.video.mute(isMute);
                                    binding.volum.setImageDrawable(SkinUtils.getDrawable(context,isMute ? R.drawable.ic_feed_ad_media_mute : R.drawable.ic_feed_ad_media_no_mute));
                                }
                            });
                            binding.close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.trackClick(v);
                                    // Close logs code 1 and posts a FeedAdEvent carrying the card.
                                    // What happens to the row is left to the EventBus subscribers.
                                    AdCardLogger.clk_ad_place_button(PageUtils.findPageId(glFragment), 1, adMediaData);
                                    EventbusUtil.post(new FeedAdEvent(card, 1));
                                }
                            });
                            break;
                        case 5:
                            binding.replay.setVisibility(View.VISIBLE);
                            binding.volum.setVisibility(View.GONE);
                            binding.replay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.trackClick(v);
                                    // Replay logs code 4 before restarting the video.
                                    AdCardLogger.clk_ad_place_button(PageUtils.findPageId(glFragment), 4, adMediaData);
                                    binding.video.replay();
                                }
                            });
                            break;
                        case 6:
                            binding.volum.setVisibility(View.GONE);
                            binding.replay.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            binding.video.getCoverView().setProcessListener(new ProcessListener() {
                @Override
                public void onBufferPosition(long position) {
                }

                @Override
                public void onCurrentPosition(long position) {
                    // Countdown in whole seconds. For example, duration 15000 and position 3200
                    // gives 11800 / 1000 = 11. A position just past the duration, such as -500 /
                    // 1000, truncates to 0, so only larger overshoots are skipped.
                    int currentPosition = (int) (binding.video.getDuration() - position) / 1000;
                    if (currentPosition>=0) {
                        binding.close.setText(String.format(context.getString(R.string.feed_ad_media_less_time), currentPosition));
                    }
                }
                @Override
                public void onDuration(long duration) {
                    // Same countdown, computed when the duration becomes known, using the player's
                    // current position.
                    int currentPosition = (int) (duration - binding.video.getCurrentPosition()) / 1000;
                    if (currentPosition>=0) {
                        binding.close.setText(String.format(context.getString(R.string.feed_ad_media_less_time), currentPosition));
                    }
                }
            });
            // The player height is fixed before the video info is set, so the cover is laid out at
            // the 16:9 size.
            asyncVideoAndCoverLayout();
            binding.video.setOnClickListener(onClickListener);
            itemView.setOnClickListener(onClickListener);
            // A new VideoInfo is built on each bind that has media. playVideo reads it later, and
            // nothing here starts playback.
            videoInfo = new VideoInfo();
            videoInfo.cover = media.cover;
            videoInfo.url = media.url;
            binding.video.initVideoInfo(videoInfo);

        }

        // This replaces the itemView listener set inside the media branch. A tap on the row
        // outside the video only logs, skipping fast repeat clicks, and does not route; the video
        // view keeps the routing listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (!Utils.isFastClick()) {
                    CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
                }
            }
        });

    }

    /**
     * Builds a fresh player logger and VideoCache on every call. The cache plays once without
     * looping, ignores the network type and uses the current mute state.
     */
    private void playVideo() {
        IVideoRecorder recorder = NetworkQualityRecorder.create(context);
        DefaultPlayerLogger playerLogger = new DefaultPlayerLogger.Builder().videoRecorder(recorder).videoFeedLogHolder(null).build();

        // The view is released before the new cache is attached, so it is not left bound to a
        // previous playback.
        binding.video.release();
        videoCache = new VideoCache.Builder().mute(isMute).ignoreNetType(true).continuePlaySame(true).loop(false).build(videoInfo, binding.video.getPlayerReceiver(), playerLogger);
        binding.video.setVideoCache(videoCache);

        // Asks the shared player manager for a player keyed by this holder's hash code and starts
        // the cache on it.
        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode()).startVideo(videoCache);

    }

    @Override
    public View measureView() {
        return binding.video;
    }

    @Override
    public int itemType() {
        return 1;
    }

    @Override
    public String itemKey() {
        // The key combines a prefix, the adapter position and the hash code, so the same holder at
        // another position yields a different key.
        return Util.d("") + getAdapterPosition() + hashCode();
    }

    @Override
    public void onSelected() {
        // Nothing plays when the ad had no media or an empty url.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            playVideo();
        }
    }

    @Override
    public void onUnselected() {
        // Pauses playback and resets the cover view.
        binding.video.pause();
        binding.video.getCoverView().resetCover();
    }

    @Override
    public void onPause() {
        binding.video.pause();
    }

    @Override
    public void onResume() {
        // Resumes through the player view's own restore, which keeps the existing cache.
        binding.video.restore();
    }


    @Override
    public void onRelease() {
        // Frees the player view's resources. A later onSelected builds a new cache through
        // playVideo.
        binding.video.release();

    }
}
