/*
 * Shows a full-screen video ad landing page built from the AdData passed in the launching Intent.
 * Its landingPage supplies a background image, icon, title, subtitle and a video, and its link is
 * used to load a game; the game's action view can start a download at once when the launcher asked
 * for it. onCreate binds views, then init reads the extras and starts playback through the shared
 * player manager, and only after that are the click and status listeners attached. Playback is
 * paused and restored with the activity. On destroy the game request is disposed and, if a video
 * was started, the watch time is logged before the player is released.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.R;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewForAdVideoActivity;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public class AdVideoActivity extends GLActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by startAdVideoActivity and read back in init; both sides refer to
     * these same fields.
     */
    private static String PARAM_GLAD = "param_glad";
    private static String PARAM_AUTO_DOWNLOAD= "auto_download";

    /**
     * Holds this activity so the helpers and the anonymous consumer can build views and load
     * drawables and animations.
     */
    private Context mContext;

    private ImageView mBackgroundIv;
    private ImageView mBackIv;

    private DefaultVideoReceiver mVideoPlayer;
    private ImageView mReplayIv;
    private ImageView mLoadingIv;
    private ImageView mVoiceIv;
    private TextView mTitleTv;
    private ImageView mIconIv;
    private TextView mDesTv;

    private VideoCache mVideoCache;
    /**
     * Read from the launching Intent; when true, the game action view performs a download as soon
     * as the game info arrives.
     */
    private boolean mAutoDownload;

    private Animation mLoadingAnim;
    private ItemGameActionView mItemGameActionView;
    private GameActionViewForAdVideoActivity mGameActionViewForAdVideoActivity;

    /**
     * mCurrentAd is the ad from the Intent and mLandingPageData is its landingPage, which supplies
     * everything shown; if either is null, init fills nothing and only the layout defaults appear.
     */
    private AdData mCurrentAd;
    private AdData mLandingPageData;
    private GameInfoEntity mGameInfoEntity;

    /**
     * Mute state flipped by the volume button; it starts false, matching the player, which is
     * built unmuted in init.
     */
    private boolean mIsMute;
    /**
     * Wall-clock time at which playback started; it is set only when a VideoCache is built, which
     * is also the only case in which onDestroy reads it.
     */
    private long mAdStartTime;

    /**
     * Subscription for the game lookup, disposed in onDestroy so its callback stops reaching this
     * activity's views.
     */
    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ad_video);
        findWidgets();
        init();
        initListener();
    }

    private void findWidgets() {
        mBackgroundIv = findViewById(R.id.iv_background);
        mBackIv = findViewById(R.id.back);

        mVideoPlayer = findViewById(R.id.gl_player_receiver);
        mTitleTv = findViewById(R.id.ad_title_tv);
        mIconIv = findViewById(R.id.icon_iv);
        mDesTv = findViewById(R.id.ad_des_tv);

        mReplayIv = findViewById(R.id.replay_iv);
        mLoadingIv = findViewById(R.id.loading_iv);

        mVoiceIv = findViewById(R.id.volum_iv);
        mItemGameActionView = findViewById(R.id.item_game_action_view);

        // Created here, before init runs, because init hands it to the game action view and
        // attaches the ad log data to it.
        if (mGameActionViewForAdVideoActivity == null) {
            mGameActionViewForAdVideoActivity = new GameActionViewForAdVideoActivity(mContext);
        }

    }

    /**
     * Loaded once and reused, so each new loading status restarts the same animation instead of
     * inflating a new one.
     */
    private Animation getLoadingAnimation() {
        if (mLoadingAnim == null) {
            mLoadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.video_loading_anim);
        }
        return mLoadingAnim;
    }

    private void init() {
        // mIsMute still holds its default false at this point, so this always shows the unmuted
        // icon.
        mVoiceIv.setImageDrawable(SkinUtils.getDrawable(mContext, mIsMute ?
                R.drawable.ic_feed_ad_media_mute : R.drawable.ic_feed_ad_media_no_mute));
        mIsMute = false;
        // The player's own cover is hidden, but its status listener is still used in initListener
        // to drive this activity's replay and loading icons.
        mVideoPlayer.getCoverView().setVisibility(View.GONE);
        mCurrentAd = getIntent().getParcelableExtra(PARAM_GLAD);
        mAutoDownload = getIntent().getBooleanExtra(PARAM_AUTO_DOWNLOAD, false);
        if(mCurrentAd != null){
            mLandingPageData = mCurrentAd.landingPage;
            if (mLandingPageData != null){
                if(!TextUtils.isEmpty(mLandingPageData.getBgImage())){
                    GLImageLoader.build(this)
                            .displayImage(mLandingPageData.getBgImage())
                            .into(mBackgroundIv);
                }
                GLImageLoader.build(this)
                        .displayRoundImage(mLandingPageData.image, 6, false)
                        .into(mIconIv);
                mTitleTv.setText(mLandingPageData.getTitle());
                mDesTv.setText(mLandingPageData.getSubtitle());
                // Without media no VideoCache is built, and onResume, onPause and onDestroy then
                // skip every player call.
                if (mLandingPageData.media != null) {
                    mVideoCache = new VideoCache.Builder()
                            .loop(false)
                            .mute(false)
                            .ignoreNetType(true)
                            .build(new VideoInfo(mLandingPageData.media), mVideoPlayer.getPlayerReceiver(), null);
                    if (mVideoCache != null) {
                        mVideoPlayer.setShutterBackgroundColor(Color.TRANSPARENT);
                        mVideoPlayer.setResizeMode(4);
                        mVideoPlayer.setVideoCache(mVideoCache);
                        // Takes a player from the shared manager, keyed by this activity's hash
                        // code and possibly taken from another user, and starts this video on it.
                        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode()).startVideo(mVideoCache);
                        mVideoCache.setContinuePlaySame(true);
                        // onDestroy subtracts this from the current time to get the watch duration
                        // in milliseconds; for example, a start at 10000 and a destroy at 25000
                        // logs 15000, paused time included.
                        mAdStartTime = System.currentTimeMillis();
                    }
                }

                // The link is passed to the lookup as a game id; the lookup runs on an IO thread
                // and delivers its result on the main thread.
                if (!TextUtils.isEmpty(mLandingPageData.link)) {
                    mDisposable = getDefaultViewModel().getHomeRepo().loadGameById(mLandingPageData.link)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(new Consumer<GameInfoEntity>() {
                                @Override
                                public void accept(GameInfoEntity gameInfoEntity) throws Exception {
                                    // A game result binds the action view and triggers the
                                    // download when auto download was requested; a null result
                                    // hides the action view instead.
                                    if(gameInfoEntity != null){
                                        mGameInfoEntity = gameInfoEntity;
                                        mItemGameActionView.init(AdVideoActivity.this,mGameInfoEntity,
                                                mGameActionViewForAdVideoActivity);
                                        if(mAutoDownload){
                                            mGameActionViewForAdVideoActivity.performDownload();
                                        }

                                    } else {
                                        mItemGameActionView.setVisibility( View.GONE);
                                    }

                                }
                            });


                }

                // The log data is set whether or not a link exists, so the action view's events
                // carry the theme id, both resource ids, the landing page id and the ad place.
                mGameActionViewForAdVideoActivity.setAdLogData(new GameAdLogDataWrapper(
                        mLandingPageData.themeId,
                        mCurrentAd.resourcesId,
                        mLandingPageData.resourcesId,
                        new GameAdLogDataWrapper.AdInfo(
                                mLandingPageData.getId(),
                                mLandingPageData.adPlace)
                ));
            }
        }
    }

    private void initListener(){
        mBackIv.setOnClickListener(this);
        mReplayIv.setOnClickListener(this);
        mVoiceIv.setOnClickListener(this);

        // The cover reports numeric statuses: 5 shows the replay button and leaves the loading
        // icon as it is, 2 and 0 show and spin the loading icon, and any other status hides both.
        mVideoPlayer.getCoverView().setStatusListener((status, msg) -> {
            if (status == 5) {
                mReplayIv.setVisibility(View.VISIBLE);
            } else {
                if (status == 2 || status == 0) {
                    mLoadingIv.setVisibility(View.VISIBLE);
                    // Clearing first makes a repeated loading status restart the animation from
                    // its beginning.
                    mLoadingIv.clearAnimation();
                    mLoadingIv.startAnimation(getLoadingAnimation());
                } else {
                    mReplayIv.setVisibility(View.GONE);
                    mLoadingIv.clearAnimation();
                    mLoadingIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player calls here and in onPause are guarded because no video was started when the
        // landing page has no media.
        if (mVideoCache != null) {
            mVideoPlayer.restore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoCache != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mVideoCache != null) {
            // 上报视频广告的观看时长
            AdCardLogger.consume_ad_place(PageUtils.findPageId(this), mCurrentAd, System.currentTimeMillis() - mAdStartTime);
            // The release follows the duration log, and both happen only when a video was started.
            mVideoPlayer.release();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // The page name comes from Util.d; when an ad is present it is attached in its JSON form,
        // otherwise NullParams carries only the name.
        final String pageName = Util.d("yss=\n");
        if (mCurrentAd != null) {
            return new PageViewInfo(new AdDataParam(pageName, JsonUtil.toJsonString(mCurrentAd)));
        }
        return new PageViewInfo(new NullParams(pageName));
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }


    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.replay_iv) {
            AdCardLogger.clk_ad_place_button(PageUtils.findPageId(this),4,mCurrentAd);
            mVideoPlayer.replay();
        } else if (id == R.id.volum_iv) {
            // The state is flipped first so that the log code, the player and the icon all use the
            // new value: code 3 is logged when muting and code 2 when unmuting.
            mIsMute = !mIsMute;
            AdCardLogger.clk_ad_place_button(PageUtils.findPageId(this),mIsMute ? 3 : 2,mCurrentAd);
            mVideoPlayer.mute(mIsMute);
            mVoiceIv.setImageDrawable(SkinUtils.getDrawable(mContext, mIsMute ?
                    R.drawable.ic_feed_ad_media_mute : R.drawable.ic_feed_ad_media_no_mute));
        }
    }

    /**
     * Opens the page without auto download.
     */
    public static void startAdVideoActivity(Context context, AdData glAd) {
        startAdVideoActivity(context,glAd,false);
    }

    public static void startAdVideoActivity(Context context, AdData glAd, boolean autoPerformDownloadAction) {
        Intent intent = new Intent(context, AdVideoActivity.class);
        intent.putExtra(PARAM_GLAD, glAd);
        intent.putExtra(PARAM_AUTO_DOWNLOAD,autoPerformDownloadAction);
        context.startActivity(intent);
    }

    /**
     * Page log parameter whose JSON is the already serialized ad string, returned as is rather
     * than built from fields.
     */
    public static class AdDataParam extends Param {
        public String adDataStr;

        public AdDataParam(String pageName,String adDataStr) {
            super(pageName);
            this.adDataStr = adDataStr;
        }

        @Override
        public String toJsonString() {
            return adDataStr;
        }
    }
}
