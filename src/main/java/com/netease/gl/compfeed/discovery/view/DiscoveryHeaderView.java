/*
 * Shows one ad as the top banner of the discovery page and can play its video in a muted, looping
 * cross-fade with the cover image. bindData fills in the texts and images, picks either the game
 * block or a plain action button depending on whether game info is given, and stores the fragment
 * that image loading and click logging use later. playMedia then starts a cycle driven by
 * InnerHandler messages: video prepared, cover held for 3000 ms, 1000 ms fade to the playing
 * video, fade back on completion or error, then the same again. Each step rechecks mVideoPath and
 * isLoop, so stopVideo or a new playMedia ends the cycle. Touch events pass through
 * GlNestedScrollHelper, and the nested-scrolling methods delegate to a NestedScrollingChildHelper.
 */
package com.netease.gl.compfeed.discovery.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.video.scalable.ScalableVideoView;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewForDiscovery;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.helper.GlNestedScrollHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.lang.ref.SoftReference;

import tracking.ViewClickTracker;

public class DiscoveryHeaderView extends RelativeLayout implements NestedScrollingChild2 {
    /**
     * Length in ms of each cross-fade; startMediaFadeOut also uses it as the delay before message
     * 1, so the next cycle begins just as the fade-out ends.
     */
    private static final long ANIMATION_DURATION = 1000L;
    /**
     * Time in ms the cover stays fully opaque before message 2 starts the fade to video.
     */
    private static final long FADE_IN_DELAY = 3000L;
    public static final String TAG = "DiscoveryHeaderView";
    /**
     * Each method below first asks PatchProxy, passing its own index; when the result reports
     * isSupported, the method returns that result, or nothing, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTvTitle, mTvTitleMini, mTvSubTitle, mTvGameName;
    private ScalableVideoView mVideoView;
    private ImageView mIvAdImage, mIvAdImageMini;
    private GLFragment mGLFragment;
    private ImageView mIvGame;
    private ViewStub mVideoViewStub;
    /**
     * Root of the inflated video stub; it stays null until initVideoView first runs, which is why
     * setVideoVisibility checks it.
     */
    private View mVideoLayout;
    private TextView mTvAction;
    private GlNestedScrollHelper mScrollHelper;
    /**
     * Carries the delayed messages 1 and 2 that step the image/video cycle; tryStopVideo and
     * stopVideo drop every pending message.
     */
    private InnerHandler mHandler = new InnerHandler(this);
    /**
     * Replaced on every playMedia call; when empty, loopPlayVideo and startMediaFadeIn fall back
     * to the still image.
     */
    private String mVideoPath;
    /**
     * Set only by showVideo and cleared only by stopVideo; each step of the cycle checks it, so
     * after a stop the loop ends at its next step.
     */
    private boolean isLoop = false;

    /**
     * Backs every nested-scrolling method of this view; none of them keep state of their own.
     */
    private NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    private ItemGameActionView mGameActionView;
    private GameTagLayout mGameTagLayout;
    private ViewGroup mBottomInfoLayout;
    private ViewGroup mExpandInfoLayout;

    /**
     * All three constructors run the same initView, so the layout and view references exist
     * however the view is created.
     */
    public DiscoveryHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fills the cover, titles and subtitle from the ad, and makes both cover images open the ad
     * through FeedRouter and log the click with code 1. An empty corner marker puts the Util.d("")
     * text in the title instead. data is final so the listeners keep the ad from this binding.
     */
    private void bindDataInfo(final AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28076, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.build(mGLFragment).displayRoundImage(data.getImage(), 4, false).setPlaceHolder(R.drawable.sh_round_image_default).into(mIvAdImage);
        if (TextUtils.isEmpty(data.getCornerMarker())) {
            mTvTitle.setText(Util.d(""));
        } else {
            mTvTitle.setText(data.getCornerMarker());
        }
        mTvTitleMini.setText(data.getTitle());
        mTvSubTitle.setText(data.getSubtitle());
        mIvAdImageMini.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When PatchProxy handles the click, the view is still reported to
                // ViewClickTracker before returning, so tracking happens on both paths.
                if (PatchProxy.proxy(new Object[]{data, view}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28116, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(view);
                    return;
                }
                // Routing comes first, then both loggers get the page id of the stored fragment,
                // so bindData must have set mGLFragment before any click.
                FeedRouter.router.glRouterHandle(getContext(), data);
                String currPageId = PageUtils.findPageId(mGLFragment);
                DiscoveryLogger.clk_find_top_banner(currPageId, data, 1);
                AdCardLogger.clk_ad_place(currPageId, data);
                ViewClickTracker.trackClick(view);
            }
        });
        // Same routing and logging as the mini cover above, with the same code 1.
        mIvAdImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{data, view}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28115, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(view);
                    return;
                }
                FeedRouter.router.glRouterHandle(getContext(), data);
                String currPageId = PageUtils.findPageId(mGLFragment);
                DiscoveryLogger.clk_find_top_banner(currPageId, data, 1);
                AdCardLogger.clk_ad_place(currPageId, data);
                ViewClickTracker.trackClick(view);
            }
        });
    }

    /**
     * Switches the lower block between two mutually exclusive forms. With a game entity, the name,
     * icon, tags and game action view are shown and the plain action text and mini title are
     * hidden. Without one it is the reverse, and the action text routes the ad itself.
     */
    private void bindGameInfo(final AdData data, GameInfoEntity gameEntity) {
        if (PatchProxy.proxy(new Object[]{data, gameEntity}, this, changeQuickRedirect, false, 28077, new Class[]{AdData.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameEntity != null) {
            mTvGameName.setVisibility(View.VISIBLE);
            mGameTagLayout.setVisibility(View.VISIBLE);
            mIvGame.setVisibility(View.VISIBLE);
            mGameActionView.setVisibility(View.VISIBLE);
            mTvAction.setVisibility(View.GONE);
            mTvTitleMini.setVisibility(View.GONE);
            // The ad subtitle written by bindDataInfo wins; the game abstract only fills it when
            // it is empty. bindData therefore calls bindDataInfo first, since the reverse order
            // would let an empty ad subtitle overwrite the abstract.
            if (TextUtils.isEmpty(data.getSubtitle())) {
                mTvSubTitle.setText(gameEntity.getAbstracts());
            }
            mTvGameName.setText(gameEntity.getName());
            GLImageLoader.build(mGLFragment).displayRoundImage(gameEntity.getIcon(), 8, false).setPlaceHolder(R.drawable.sh_round_image_default).into(mIvGame);
            // Tags are passed with the ad-specific item layout.
            mGameTagLayout.addGameTags(gameEntity.getCategories(), R.layout.item_game_recommend_tag_for_ad);
            // A new GameActionViewForDiscovery is built on every bind, carrying the current
            // fragment and ad, and handed with the ad link to the action view.
            GameActionViewForDiscovery gameActionViewForDiscovery = new GameActionViewForDiscovery(getContext());
            gameActionViewForDiscovery.setFragment(mGLFragment);
            gameActionViewForDiscovery.setAdData(data);
            mGameActionView.init(mGLFragment, data.link, gameActionViewForDiscovery);
        } else {
            mTvGameName.setVisibility(View.GONE);
            mGameTagLayout.setVisibility(View.GONE);
            mIvGame.setVisibility(View.GONE);
            mGameActionView.setVisibility(View.GONE);
            mTvAction.setVisibility(View.VISIBLE);
            mTvTitleMini.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind without a game, so it always routes the latest
            // ad.
            mTvAction.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{data, view}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28114, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.trackClick(view);
                        return;
                    }
                    FeedRouter.router.glRouterHandle(getContext(), data);
                    String currPageId = PageUtils.findPageId(mGLFragment);
                    // Logs with code 4, where the cover listeners use 1, and also records click
                    // details through the game center SDK with three Util.d("") values.
                    DiscoveryLogger.clk_find_top_banner(currPageId, data, 4);
                    AdCardLogger.clk_ad_place(currPageId, data);
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDetails(currPageId, Util.d(""), data, Util.d(""), Util.d(""));
                    ViewClickTracker.trackClick(view);
                }
            });
        }
    }

    /**
     * Inflates the video stub only once, guarded by mVideoLayout, because a ViewStub can be
     * inflated a single time. It then sets a click listener on the video that routes and logs like
     * the covers. The listener is set again on each call so it uses the ad passed in this time.
     */
    private void initVideoView(final AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28087, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoLayout == null && this.mVideoViewStub != null) {
            mVideoLayout = mVideoViewStub.inflate();
            mVideoView = (ScalableVideoView) mVideoLayout.findViewById(R.id.ad_video_view);
        }
        mVideoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{data, view}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28113, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(view);
                    return;
                }
                FeedRouter.router.glRouterHandle(getContext(), data);
                String currPageId = PageUtils.findPageId(mGLFragment);
                DiscoveryLogger.clk_find_top_banner(currPageId, data, 1);
                AdCardLogger.clk_ad_place(currPageId, data);
                ViewClickTracker.trackClick(view);
            }
        });
    }

    /**
     * Creates the scroll helper before inflating, since touch events may come as soon as children
     * exist. It then inflates the layout into this view (attachToRoot is true) and caches every
     * child that later methods use. The video stub is only looked up here; its content is inflated
     * later by initVideoView.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28074, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mScrollHelper = new GlNestedScrollHelper(this);
        LayoutInflater.from(context).inflate(R.layout.widget_discovery_header_layout, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_ad_title);
        mTvTitleMini = (TextView) findViewById(R.id.tv_ad_title_mini);
        mTvSubTitle = (TextView) findViewById(R.id.tv_ad_sub_title);
        mTvGameName = (TextView) findViewById(R.id.tv_game_name);
        mIvAdImage = (ImageView) findViewById(R.id.iv_ad_image);
        mIvAdImageMini = (ImageView) findViewById(R.id.iv_ad_image_small);
        mIvGame = (ImageView) findViewById(R.id.iv_game);
        mVideoViewStub = (ViewStub) findViewById(R.id.view_stub_ad_video);
        mGameTagLayout = (GameTagLayout) findViewById(R.id.layout_game_tag_container);
        mTvAction = (TextView) findViewById(R.id.tv_ad_action);
        mGameActionView = (ItemGameActionView) findViewById(R.id.ad_game_action);
        mBottomInfoLayout = (ViewGroup) findViewById(R.id.game_layout);
        mExpandInfoLayout = (ViewGroup) findViewById(R.id.info_expand);
    }

    /**
     * Runs when the video is first prepared and again from message 1 after each fade-out. If a
     * path is still set and looping is on, it holds the cover and schedules the next fade-in;
     * otherwise it leaves the still image shown.
     */
    private void loopPlayVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.mVideoPath) || !isLoop) {
            showImage();
        } else {
            startMediaFadeInDelay();
        }
    }

    /**
     * Does nothing until the video stub has been inflated, so it can be called before any video
     * was shown.
     */
    private void setVideoVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 28090, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoLayout != null) {
            mVideoLayout.setVisibility(visibility);
        }
    }

    /**
     * Makes the cover fully opaque and hides the video layout (8 is View.GONE). It does not stop
     * playback; the stop methods do that.
     */
    private void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(1.0f);
        setVideoVisibility(8);
    }

    /**
     * Turns looping on before prepareVideo, so that when the player becomes ready loopPlayVideo
     * sees isLoop true and starts the cycle. The video layout is made visible but fully
     * transparent, so the cover stays in view until the first fade-in.
     */
    private void showVideo(AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28081, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isLoop = true;
        initVideoView(data);
        setVideoVisibility(View.VISIBLE);
        prepareVideo(mVideoPath);
        mIvAdImage.setAlpha(1.0f);
        mVideoLayout.setAlpha(0.0f);
    }

    /**
     * Runs from message 2 after the 3000 ms wait and rechecks the path and loop flag, since they
     * may have changed in that time. The alphas are reset first so the animation starts from known
     * values. Cover 1→0 and video 0→1 run together in one set over ANIMATION_DURATION, and
     * playback starts right away so the video is moving while it fades in.
     */
    private void startMediaFadeIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.mVideoPath) || !this.isLoop) {
            showImage();
        } else {
            mIvAdImage.setAlpha(1.0f);
            mVideoLayout.setAlpha(0.0f);
            // Both animators use this one property name.
            String propertyName = Util.d("");
            ObjectAnimator imageAlpha = ObjectAnimator.ofFloat(mIvAdImage, propertyName, new float[]{1.0f, 0.0f});
            ObjectAnimator videoAlpha = ObjectAnimator.ofFloat(mVideoLayout, propertyName, new float[]{0.0f, 1.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.playTogether(imageAlpha, videoAlpha);
            animatorSet.start();
            startPlay();
        }
    }

    /**
     * Holds the cover opaque and the video transparent during the wait, then posts message 2 to
     * arrive FADE_IN_DELAY later.
     */
    private void startMediaFadeInDelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(1.0f);
        mVideoLayout.setAlpha(0.0f);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(2), FADE_IN_DELAY);
    }

    /**
     * Reverses the fade-in when the video ends or fails: video 1→0 and cover 0→1 over 1000 ms,
     * then message 1 at the same moment calls loopPlayVideo. Example: completion at t=0, cover
     * opaque and loopPlayVideo at 1000, fade-in starts at 4000, video fully shown and playing
     * again at 5000.
     */
    private void startMediaFadeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(0.0f);
        mVideoLayout.setAlpha(1.0f);
        String propertyName = Util.d("");
        ObjectAnimator videoAlpha = ObjectAnimator.ofFloat(mVideoLayout, propertyName, new float[]{1.0f, 0.0f});
        ObjectAnimator imageAlpha = ObjectAnimator.ofFloat(mIvAdImage, propertyName, new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(videoAlpha, imageAlpha);
        animatorSet.start();
        // The delay equals the animation length, so the next wait starts only once the cover is
        // fully back.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1), ANIMATION_DURATION);
    }

    /**
     * Drops every pending handler message (a null token matches all) and stops the player if one
     * exists. It leaves isLoop and the alphas as they are, and swallows any exception so that
     * starting new media can go on.
     */
    private void tryStopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            this.mHandler.removeCallbacksAndMessages(null);
            if (this.mVideoView != null) {
                this.mVideoView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fragment, binds the ad and game blocks in that order, then picks the mini cover
     * URL: the thumbnail, else the main image, else the game's head background icon. Example:
     * empty thumbnail, empty image and a game with detail page info → head background icon; empty
     * thumbnail and a set image → the image.
     */
    public void bindData(GLFragment fragment, AdData data, GameInfoEntity gameEntity) {
        if (PatchProxy.proxy(new Object[]{fragment, data, gameEntity}, this, changeQuickRedirect, false, 28075, new Class[]{GLFragment.class, AdData.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mGLFragment = fragment;
        bindDataInfo(data);
        bindGameInfo(data, gameEntity);
        String coverUrl = TextUtils.isEmpty(data.getThumbnail()) ? data.getImage() : data.getThumbnail();
        if (TextUtils.isEmpty(coverUrl) && gameEntity != null && gameEntity.getGameDetailPageInfo() != null) {
            coverUrl = gameEntity.getGameDetailPageInfo().getHeadBgIcon();
        }
        GLImageLoader.build(fragment).displayRoundImage(coverUrl, 8, false).setPlaceHolder(R.drawable.sh_round_image_default).into(mIvAdImageMini);
    }

    /**
     * This and the following nested-scrolling methods only forward to helper with the same
     * arguments; the overloads taking a type are the NestedScrollingChild2 forms.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28100, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 28101, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2) int[] consumed, @Nullable @Size(2) int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 28099, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 28106, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2) int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 28098, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 28105, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * The layout dispatches first so children receive the event, then the scroll helper sees every
     * event whatever the result; the value returned is the layout's own.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 28107, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = super.dispatchTouchEvent(ev);
        this.mScrollHelper.dispatchTouchEvent(ev);
        return result;
    }

    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28097, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.hasNestedScrollingParent();
    }

    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 28104, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.hasNestedScrollingParent(type);
    }

    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28094, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.isNestedScrollingEnabled();
    }

    /**
     * The layout's own interception wins. Otherwise the scroll helper decides with no event
     * argument, using state from dispatchTouchEvent. Because super.dispatchTouchEvent calls this
     * method before the helper sees the current event, that state comes from earlier events.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 28108, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (super.onInterceptTouchEvent(ev)) {
            return true;
        } else {
            return this.mScrollHelper.onInterceptTouchEvent();
        }
    }

    /**
     * The layout still handles the event, but its result is dropped and the scroll helper's answer
     * is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28109, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        super.onTouchEvent(event);
        return this.mScrollHelper.onTouchEvent();
    }

    /**
     * Entry point for media. It records the path and stops any running cycle, then plays video
     * only when the path is non-empty and the global context reports Wi-Fi; otherwise it shows the
     * still cover.
     */
    public void playMedia(AdData data, String videoPath) {
        if (PatchProxy.proxy(new Object[]{data, videoPath}, this, changeQuickRedirect, false, 28080, new Class[]{AdData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mVideoPath = videoPath;
        tryStopVideo();
        if (TextUtils.isEmpty(videoPath) || !NetworkUtil.isWifi(ContextProvider.getGlobalContext())) {
            showImage();
        } else {
            showVideo(data);
        }
    }

    /**
     * Sets the source and prepares asynchronously; nothing happens for an empty path. Completion
     * and error both lead to startMediaFadeOut, so a failed video falls back to the cover and the
     * loop retries. Exceptions from the setup are printed and swallowed, leaving the cover shown.
     */
    public void prepareVideo(String videoPath) {
        if (PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 28088, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(videoPath)) {
                this.mVideoView.setDataSource(videoPath);
                this.mVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28112, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both channels are set to zero, so the banner video always plays muted,
                        // and the cycle starts only once the player is ready.
                        mp.setVolume(0.0f, 0.0f);
                        DiscoveryHeaderView.this.loopPlayVideo();
                    }
                });
                this.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28111, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DiscoveryHeaderView.this.startMediaFadeOut();
                    }
                });
                this.mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, DiscoveryHeaderView.this, changeQuickRedirect, false, 28110, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Boolean) proxyResult.result).booleanValue();
                        }
                        // Returning true marks the error as handled by this listener.
                        DiscoveryHeaderView.this.startMediaFadeOut();
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards straight to helper, which the other nested-scrolling methods consult.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28093, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.helper.setNestedScrollingEnabled(enabled);
    }

    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 28095, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.startNestedScroll(axes);
    }

    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 28102, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return this.helper.startNestedScroll(axes, type);
    }

    /**
     * Does nothing before the video view exists; used by startMediaFadeIn when the fade to video
     * begins.
     */
    public void startPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * Both stop overloads forward to helper, the second for the given input type.
     */
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.helper.stopNestedScroll();
    }

    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 28103, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.helper.stopNestedScroll(type);
    }

    /**
     * A full stop, unlike tryStopVideo: clears isLoop so later steps such as a pending onPrepared
     * fall back to the image, drops pending messages, stops the player and restores the cover.
     * Exceptions are printed and swallowed.
     */
    public void stopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            this.isLoop = false;
            this.mHandler.removeCallbacksAndMessages(null);
            if (this.mVideoView != null) {
                this.mVideoView.stop();
            }
            showImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In mini mode the large cover and expand block become INVISIBLE (4) and keep their space,
     * while the mini cover shows (0); otherwise the mini cover is GONE (8). It sets
     * mExpandInfoLayout and mIvAdImageMini like switchToMiniState, so whichever runs last decides
     * them.
     */
    public void switchAdCover(boolean useMini) {
        if (PatchProxy.proxy(new Object[]{new Byte(useMini ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28078, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mIvAdImage.setVisibility(useMini ? 4 : 0);
        this.mExpandInfoLayout.setVisibility(useMini ? 4 : 0);
        this.mIvAdImageMini.setVisibility(useMini ? 0 : 8);
    }

    /**
     * Mini state removes the bottom info block (GONE), hides the expand block while keeping its
     * space, and shows the mini cover with a 300 ms fade from 0 to 1. Leaving mini state shows the
     * full blocks at once, with no animation.
     */
    public void switchToMiniState(boolean miniState) {
        if (PatchProxy.proxy(new Object[]{new Byte(miniState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28079, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mBottomInfoLayout.setVisibility(miniState ? 8 : 0);
        this.mExpandInfoLayout.setVisibility(miniState ? 4 : 0);
        this.mIvAdImageMini.setVisibility(miniState ? 0 : 8);
        if (miniState) {
            this.mIvAdImageMini.setAlpha(0.0f);
            this.mIvAdImageMini.animate().alpha(1.0f).setDuration(300).start();
        }
    }

    /**
     * Static and holding only a SoftReference, so queued messages do not keep the header view
     * alive. It is created in the view's field initializer, so it runs on the Looper of the thread
     * that constructs the view.
     */
    public static class InnerHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int LOOP_PLAY_VIDEO = 1;
        private static final int MEDIA_FADE_IN = 2;
        private SoftReference<DiscoveryHeaderView> mSoftReference;

        private InnerHandler(DiscoveryHeaderView headerView) {
            this.mSoftReference = new SoftReference<>(headerView);
        }

        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 28119, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The reference may have been cleared; the message is then dropped.
            DiscoveryHeaderView headerView = this.mSoftReference.get();
            if (headerView != null) {
                int i = msg.what;
                // 1 (LOOP_PLAY_VIDEO) calls loopPlayVideo and 2 (MEDIA_FADE_IN) calls
                // startMediaFadeIn; any other value is ignored. The view posts these as literals,
                // so they must stay in step with the constants.
                if (i != 1) {
                    if (i == 2) {
                        headerView.startMediaFadeIn();
                        return;
                    }
                    return;
                }
                headerView.loopPlayVideo();
            }
        }
    }
}
