/*
 * Shows a discovery page's header ad: a large banner image, a mini image, title text and, when a
 * game is attached, the game's name, icon, tags and action button. bindData fills the views, and
 * playMedia starts a muted video loop on Wi-Fi or shows the still image otherwise. The loop
 * alternates between image and video: a 3000 ms wait, a 1000 ms crossfade to the playing video,
 * then a 1000 ms crossfade back when playback completes or fails. InnerHandler drives the timed
 * steps of that loop. Touch events go both to the normal view dispatch and to a
 * GlNestedScrollHelper, and the NestedScrollingChild2 calls go to a NestedScrollingChildHelper.
 */
package com.netease.gl.compfeed.game.discovery.view;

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
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.log.GameLogger;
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

import tracking.ViewClickTracker;

import java.lang.ref.SoftReference;

/**
 * Every method here begins with a PatchProxy.proxy check; when it reports isSupported, the method
 * returns at once, with the proxy's result where a value is expected, and skips the body below.
 */
public class DiscoveryHeaderView extends RelativeLayout implements NestedScrollingChild2 {
    /**
     * Length in milliseconds of each image/video crossfade, and also the delay before the next
     * loop step is posted after a fade-out.
     */
    private static final long ANIMATION_DURATION = 1000;
    /**
     * Time in milliseconds the still image stays fully visible before the video fades in on each
     * loop pass.
     */
    private static final long FADE_IN_DELAY = 3000;
    public static final String TAG = "DiscoveryHeaderView";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sees every touch event in dispatchTouchEvent and decides both interception and the
     * onTouchEvent result.
     */
    private GlNestedScrollHelper mScrollHelper;
    private TextView mTvGameName;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ImageView mIvAdImage;
    private ImageView mIvAdImageMini;
    private ImageView mIvGame;
    private TextView mTvAction;
    private TextView mTvTitleMini;
    /**
     * Stays null until the video ViewStub is inflated the first time showVideo runs, so code that
     * touches it must run after that or check for null.
     */
    private View mVideoLayout;
    private ScalableVideoView mVideoView;
    private GameTagLayout mGameTagLayout;
    private GLFragment mGLFragment;
    /**
     * Inflated on demand by initVideoView; once inflated, mVideoLayout is non-null and the stub is
     * not inflated again.
     */
    private ViewStub mVideoViewStub;
    private ItemGameActionView mGameActionView;
    /**
     * Set by playMedia and read later by the handler-driven steps, so an empty value there turns
     * any pending loop step into showImage.
     */
    private String mVideoPath;

    /**
     * Built during construction, so it is tied to the Looper of the thread that creates this view;
     * it carries the fade-in and loop messages.
     */
    private InnerHandler mHandler = new InnerHandler(this);
    private ViewGroup mBottomInfoLayout;
    private ViewGroup mExpandInfoLayout;

    /**
     * Receives all NestedScrollingChild2 calls; it is separate from mScrollHelper, which handles
     * raw touch events.
     */
    private NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);

    /**
     * True only after showVideo and until stopVideo; while false, a pending or prepared-callback
     * step shows the image instead of fading the video in.
     */
    private boolean isLoop = false;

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
     * Needs mGLFragment already set, since both the image loader and the click logging use it;
     * bindData assigns it first.
     */
    private void bindDataInfo(AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 55518, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.build(mGLFragment)
                .displayRoundImage(data.getImage(), 4, false)
                .setPlaceHolder(R.drawable.sh_round_image_default)
                .into(mIvAdImage);
        // An empty corner marker puts a fixed text from Util.d into the title; otherwise the
        // marker itself is shown.
        if (TextUtils.isEmpty(data.getCornerMarker())) {
            mTvTitle.setText(Util.d(""));
        } else {
            mTvTitle.setText(data.getCornerMarker());
        }
        mTvTitleMini.setText(data.getTitle());
        mTvSubTitle.setText(data.getSubtitle());

        // The mini and large images get the same click behavior: route to the ad's target, then
        // log a top-banner click with source value 1 and an ad-place click. Each bindData replaces
        // the listener, so the latest data is the one routed.
        mIvAdImageMini.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 55558, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            FeedRouter.router.glRouterHandle(getContext(), data);
            String pageId = PageUtils.findPageId(mGLFragment);
            GameLogger.clkFindTopBanner(pageId, data, 1);
            AdCardLogger.clk_ad_place(pageId, data);
        });
        mIvAdImage.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 55557, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            FeedRouter.router.glRouterHandle(getContext(), data);
            String pageId = PageUtils.findPageId(mGLFragment);
            GameLogger.clkFindTopBanner(pageId, data, 1);
            AdCardLogger.clk_ad_place(pageId, data);
        });
    }

    /**
     * Switches between two layouts: with game info, the game name, tags, icon and action view
     * show, and the plain action text and mini title hide; with null game info it is the reverse.
     */
    private void bindGameInfo(AdData adData, GameInfoEntity data) {
        if (PatchProxy.proxy(new Object[]{adData, data}, this, changeQuickRedirect, false, 55519, new Class[]{AdData.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            mTvGameName.setVisibility(VISIBLE);
            mGameTagLayout.setVisibility(VISIBLE);
            mIvGame.setVisibility(VISIBLE);
            mGameActionView.setVisibility(VISIBLE);
            mTvAction.setVisibility(GONE);
            mTvTitleMini.setVisibility(GONE);
            // The ad's own subtitle wins; the game's abstract is used only when the ad left the
            // subtitle empty.
            if (TextUtils.isEmpty(adData.getSubtitle())) {
                mTvSubTitle.setText(data.getAbstracts());
            }
            mTvGameName.setText(data.getName());
            GLImageLoader.build(mGLFragment)
                    .displayRoundImage(data.getIcon(), 8, false)
                    .setPlaceHolder(R.drawable.sh_round_image_default)
                    .into(mIvGame);
            mGameTagLayout.addGameTags(data.getCategories(), R.layout.item_game_recommend_tag_for_ad);
            // A new GameActionViewForDiscovery is built on each bind and handed to mGameActionView
            // together with the ad's link and fragment.
            GameActionViewForDiscovery tmp = new GameActionViewForDiscovery(getContext());
            tmp.setFragment(mGLFragment);
            tmp.setAdData(adData);
            mGameActionView.init(mGLFragment, adData.link, tmp);
        } else {
            mTvGameName.setVisibility(GONE);
            mGameTagLayout.setVisibility(GONE);
            mIvGame.setVisibility(GONE);
            mGameActionView.setVisibility(GONE);
            mTvAction.setVisibility(VISIBLE);
            mTvTitleMini.setVisibility(VISIBLE);
            // Without a game, clicks on the plain action text route to the ad and are logged with
            // source value 4, plus a click-details log to the game center SDK.
            mTvAction.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{adData, v}, this, changeQuickRedirect, false, 55556, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                FeedRouter.router.glRouterHandle(getContext(), adData);
                String pageId = PageUtils.findPageId(mGLFragment);
                GameLogger.clkFindTopBanner(pageId, adData, 4);

                AdCardLogger.clk_ad_place(pageId, adData);
                Sdks.serviceGameCenterSdk.gameActionLogHelper()
                        .logClickDetails(pageId, Util.d(""), adData, Util.d(""), Util.d(""));
            });
        }
    }

    /**
     * Inflates the stub only on the first call and then rebinds the video click listener to the
     * given data on every call. The listener does the same routing and logging as the banner
     * images.
     */
    private void initVideoView(AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 55529, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoLayout == null && mVideoViewStub != null) {
            mVideoLayout = mVideoViewStub.inflate();
            mVideoView = mVideoLayout.findViewById(R.id.ad_video_view);
        }
        // This dereference needs mVideoView to exist, which holds once the stub has been inflated.
        mVideoView.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 55555, new Class[]{AdData.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            FeedRouter.router.glRouterHandle(getContext(), data);
            String pageId = PageUtils.findPageId(mGLFragment);
            GameLogger.clkFindTopBanner(pageId, data, 1);
            AdCardLogger.clk_ad_place(pageId, data);
        });
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Runs from every constructor; it inflates the layout with this view as parent and caches
        // every child reference the other methods use.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 55516, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mScrollHelper = new GlNestedScrollHelper(this);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_discovery_header_layout, this, true);
        mTvTitle = view.findViewById(R.id.tv_ad_title);
        mTvTitleMini = view.findViewById(R.id.tv_ad_title_mini);
        mTvSubTitle = view.findViewById(R.id.tv_ad_sub_title);
        mTvGameName = view.findViewById(R.id.tv_game_name);
        mIvAdImage = view.findViewById(R.id.iv_ad_image);
        mIvAdImageMini = view.findViewById(R.id.iv_ad_image_small);
        mIvGame = view.findViewById(R.id.iv_game);
        // Only the stub is looked up here; the video view itself is found after inflation in
        // initVideoView.
        mVideoViewStub = view.findViewById(R.id.view_stub_ad_video);
        mGameTagLayout = view.findViewById(R.id.layout_game_tag_container);
        mTvAction = view.findViewById(R.id.tv_ad_action);
        mGameActionView = view.findViewById(R.id.ad_game_action);
        mBottomInfoLayout = view.findViewById(R.id.game_layout);
        mExpandInfoLayout = view.findViewById(R.id.info_expand);
    }

    /**
     * Runs when the prepared callback fires and each time a fade-out ends. With a path and isLoop
     * set it schedules the next fade-in; otherwise it stops the cycle on the still image.
     */
    private void loopPlayVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mVideoPath) || !isLoop) {
            showImage();
        } else {
            startMediaFadeInDelay();
        }
    }

    /**
     * Does nothing before the stub is inflated, so showImage can be called safely when no video
     * was ever shown.
     */
    private void setVideoVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 55532, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mVideoLayout != null) {
            mVideoLayout.setVisibility(visibility);
        }
    }

    /**
     * Resets the image to full opacity and removes the video layout, undoing any alpha left by an
     * interrupted crossfade.
     */
    private void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(1.f);
        setVideoVisibility(GONE);
    }

    /**
     * The order matters: isLoop is set before preparation so the async prepared callback's
     * loopPlayVideo sees it, and the stub is inflated before anything uses mVideoLayout or
     * mVideoView. The video layout is made visible but fully transparent so the later crossfade
     * can reveal it.
     */
    private void showVideo(AdData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 55523, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        isLoop = true;
        initVideoView(data);
        setVideoVisibility(VISIBLE);
        prepareVideo(mVideoPath);
        mIvAdImage.setAlpha(1.f);
        mVideoLayout.setAlpha(0);
    }

    /**
     * Handles the MEDIA_FADE_IN message. It repeats loopPlayVideo's test, so a loop that was
     * stopped or a cleared path during the 3000 ms wait ends on the image.
     */
    private void startMediaFadeIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mVideoPath) || !isLoop) {
            showImage();
        } else {
            // Alphas are set to the animation's start values so the crossfade always begins from
            // image shown and video hidden, even if an earlier one was cut off.
            mIvAdImage.setAlpha(1.f);
            mVideoLayout.setAlpha(0.f);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mIvAdImage, Util.d(""), 1f, 0f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mVideoLayout, Util.d(""), 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(ANIMATION_DURATION);
            set.playTogether(fadeOut, fadeIn);
            set.start();

            // Playback starts at the same moment as the crossfade rather than after it, so the
            // video is already moving while it appears.
            startPlay();
        }
    }

    /**
     * Sets the image-shown state and posts MEDIA_FADE_IN after FADE_IN_DELAY. For example, a
     * prepared callback at time t leads to the fade-in at t+3000 and full video at t+4000.
     */
    private void startMediaFadeInDelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(1.f);
        mVideoLayout.setAlpha(0.f);
        //延迟三秒
        mHandler.sendMessageDelayed(mHandler.obtainMessage(InnerHandler.MEDIA_FADE_IN), FADE_IN_DELAY);
    }

    /**
     * The reverse crossfade: here fadeIn drives the video layout from 1 to 0 and fadeOut drives
     * the image from 0 to 1, both over ANIMATION_DURATION.
     */
    private void startMediaFadeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setAlpha(0.f);
        mVideoLayout.setAlpha(1.f);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mVideoLayout, Util.d(""), 1f, 0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mIvAdImage, Util.d(""), 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.playTogether(fadeIn, fadeOut);
        set.start();

        // Posting LOOP_PLAY_VIDEO after exactly the fade length restarts the cycle once the image
        // is fully back. Completion at time t gives the image at t+1000, the next fade-in at
        // t+4000 and the video fully shown at t+5000.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(InnerHandler.LOOP_PLAY_VIDEO), ANIMATION_DURATION);
    }

    /**
     * 尝试停止video
     */
    private void tryStopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            mHandler.removeCallbacksAndMessages(null);
            if (mVideoView != null) {
                mVideoView.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for showing an ad; the fragment is stored before the helpers run because they
     * load images and log against it. The game info may be null.
     */
    public void bindData(GLFragment glFragment, AdData data, GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{glFragment, data, gameInfoEntity}, this, changeQuickRedirect, false, 55517, new Class[]{GLFragment.class, AdData.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        mGLFragment = glFragment;
        bindDataInfo(data);

        bindGameInfo(data, gameInfoEntity);

        // Mini image source falls back in order: ad thumbnail, then ad image, then the game detail
        // page's head background. For example, with no thumbnail and no image but game info
        // present, the head background icon is used.
        String picUrl = TextUtils.isEmpty(data.getThumbnail()) ? data.getImage() : data.getThumbnail();
        if (TextUtils.isEmpty(picUrl) && gameInfoEntity != null && gameInfoEntity.getGameDetailPageInfo() != null) {
            picUrl = gameInfoEntity.getGameDetailPageInfo().getHeadBgIcon();
        }

        GLImageLoader.build(glFragment)
                .displayRoundImage(picUrl, 8, false)
                .setPlaceHolder(R.drawable.sh_round_image_default)
                .into(mIvAdImageMini);
    }

    /**
     * This and the following nested-scroll overrides forward unchanged to the
     * NestedScrollingChildHelper, which tracks the parent and the enabled flag.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55542, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 55543, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(value = 2) int[] consumed, @Nullable @Size(value = 2) int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 55541, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(value = 2) int[] consumed, @Nullable @Size(value = 2) int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55548, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(value = 2) int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow}, this, changeQuickRedirect, false, 55540, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 55547, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * Children and this view get the event first through super; the scroll helper then sees every
     * event regardless of the result, and super's result is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55549, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = super.dispatchTouchEvent(ev);
        mScrollHelper.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55539, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55546, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55536, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 55550, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Intercepts when the normal layout logic does or when the scroll helper asks to take over
        // the gesture.
        return super.onInterceptTouchEvent(ev) || mScrollHelper.onInterceptTouchEvent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 55551, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Super runs for its side effects only; whether the event counts as consumed is decided
        // solely by the scroll helper.
        super.onTouchEvent(event);
        return mScrollHelper.onTouchEvent();
    }

    /**
     * Video is chosen only when the path is non-empty and the global context reports Wi-Fi. A
     * valid path on mobile data, or an empty path on Wi-Fi, shows the still image.
     */
    public void playMedia(AdData data, String videoPath) {
        if (PatchProxy.proxy(new Object[]{data, videoPath}, this, changeQuickRedirect, false, 55522, new Class[]{AdData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The path is stored before stopping and branching because the delayed loop steps read
        // mVideoPath, not this parameter.
        mVideoPath = videoPath;
        tryStopVideo();

        if (!(TextUtils.isEmpty(videoPath) || !NetworkUtil.isWifi(ContextProvider.getGlobalContext()))) {
            showVideo(data);
        } else {
            showImage();
        }
    }

    /**
     * Needs mVideoView to exist, which showVideo ensures by calling initVideoView first. An empty
     * path does nothing, and any exception is printed and swallowed, leaving the still image in
     * place.
     */
    public void prepareVideo(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 55530, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!(TextUtils.isEmpty(path))) {
                mVideoView.setDataSource(path);
                mVideoView.prepareAsync(player -> {
                    if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 55554, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Video is muted before the first loop step is scheduled.
                    player.setVolume(0, 0);
                    loopPlayVideo();
                });
                // Both completion and error lead to the fade back to the image, which in turn
                // schedules the next loop pass.
                mVideoView.setOnCompletionListener(player -> {
                    if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 55553, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startMediaFadeOut();
                });
                mVideoView.setOnErrorListener((player, what, extra) -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{player, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 55552, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    // Returning true marks the error as handled, so the player does not also call
                    // the completion listener and the fade-out is not run twice.
                    startMediaFadeOut();
                    return true;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55535, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes)}, this, changeQuickRedirect, false, 55537, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 55544, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper.startNestedScroll(axes, type);
    }

    /**
     * A no-op until the video view has been inflated.
     */
    public void startPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public void stopNestedScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 55545, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.stopNestedScroll(type);
    }

    /**
     * Ends the loop for good: isLoop is cleared so that even a prepared callback arriving later
     * ends in showImage. Pending messages are removed and the image is restored.
     */
    public void stopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            isLoop = false;
            mHandler.removeCallbacksAndMessages(null);
            if (mVideoView != null) {
                mVideoView.stop();
            }
            showImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启关闭mask 遮罩
     *
     * @param open true开启 false 关闭
     */
    public void switchAdCover(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55520, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mIvAdImage.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        mExpandInfoLayout.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        mIvAdImageMini.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换为小图状态
     */
    public void switchToMiniState(boolean miniState) {
        if (PatchProxy.proxy(new Object[]{new Byte(miniState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55521, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBottomInfoLayout.setVisibility(miniState ? View.GONE : View.VISIBLE);
        mExpandInfoLayout.setVisibility(miniState ? View.INVISIBLE : View.VISIBLE);
        mIvAdImageMini.setVisibility(miniState ? View.VISIBLE : View.GONE);
        if (miniState) {
            mIvAdImageMini.setAlpha(0);
            mIvAdImageMini.animate().alpha(1).setDuration(300).start();
        }
    }

    /**
     * Static so it holds no implicit outer reference; the view is reached through a SoftReference,
     * and messages that arrive after it is cleared are dropped.
     */
    public static class InnerHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Message codes: LOOP_PLAY_VIDEO is posted by startMediaFadeOut, MEDIA_FADE_IN by
         * startMediaFadeInDelay.
         */
        private static final int LOOP_PLAY_VIDEO = 1;
        private static final int MEDIA_FADE_IN = 2;

        private SoftReference<DiscoveryHeaderView> mSoftReference;

        private InnerHandler(DiscoveryHeaderView view) {
            mSoftReference = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 55561, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Returns when the soft reference is empty, so a delayed message never touches a view
            // that has been reclaimed.
            DiscoveryHeaderView view = mSoftReference.get();
            if (view == null) {
                return;
            }
            // Each code maps to one step of the loop; any other code is ignored.
            switch (msg.what) {
                case LOOP_PLAY_VIDEO:
                    view.loopPlayVideo();
                    break;
                case MEDIA_FADE_IN:
                    view.startMediaFadeIn();
                default:
                    break;
            }
        }
    }
}
