/*
 * Shows a cooperative game's detail page as a feed list under a square header that holds a
 * background image and, when the game provides one, a muted looping video. Data comes from
 * CooperativeGameDetailsFeedVM through LiveData: a game result stores the entity, paints colours,
 * builds the header and asks for more feed. Errors switch the loading widget, and a feed-exists
 * flag updates the first list holder and the footer. Header playback is tracked in mVideoState,
 * plus two AtomicBooleans that let each show or hide animation start only on a real change.
 * Scrolling, the play control in the first holder and the resume, pause and destroy callbacks all
 * move that state. Most methods first hand their call to PatchProxy and return its result instead
 * when that result is supported.
 */
package com.netease.gl.compfeed.game.discovery.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.databinding.FragmentCooperativeCommissionBinding;
import com.netease.gl.compfeed.game.discovery.activity.CooperativeGameDetailsActivity;
import com.netease.gl.compfeed.game.discovery.adapter.CooperativeGameDetailsContentVH;
import com.netease.gl.compfeed.game.discovery.viewmodel.CooperativeGameDetailsFeedVM;
import com.netease.gl.compfeed.game.discovery.viewmodel.CooperativeGameDetailsVM;
import com.netease.gl.compfeed.game.feed.list.adapter.delegate.GameCircleDelegateExt;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * 合作委托
 */
public class CooperativeCommissionFragment extends FeedListBaseFragment<FragmentCooperativeCommissionBinding, CooperativeGameDetailsFeedVM> implements IFeedCommission {

    private static final String EXTRA_SQUARE_ID = "squareId";
    private static final String DEFAULT_BACKGROUND_COLOR = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mSquareId;
    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;
    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;

    /**
     * Last value pushed by the feed-exists LiveData; read when the header holder is created and
     * when the footer style is chosen.
     */
    private boolean isFeedExist = false;
    /**
     * Height of the game header from the cooperative_game_header dimension, in pixels; it bounds
     * how far the header layout is shifted on scroll.
     */
    private int mGameHeadLayoutSize;
    /**
     * Side of the square video area, equal to the window width; set in adjustHeadLayout and used
     * for the mask height and the scroll threshold.
     */
    private int mPlayHeadLayoutSize;

    /**
     * Scroll offset at which the video gives way to the still image; 0 means not yet computed, and
     * onScrolled fills it in on first use.
     */
    private int mCoverHeight;
    private VideoInfo mVideoInfo;

    /**
     * The states are ordered integers, so callers compare them with < and >=: anything from
     * INITIALIZED up has a player that needs releasing, and anything below STARTED has never
     * started playback.
     */
    public @interface VideoState {
        int UN_INITIALIZED = 0;
        int INITIALIZED = 1;
        int STARTED = 2;
        int PAUSE_BY_USER = 3;
        int RESTORE_BY_USER = 4;
    }

    /**
     * Moves to INITIALIZED in initHeadVideo and to STARTED in startPlayVideo; the play control
     * sets PAUSE_BY_USER or RESTORE_BY_USER.
     */
    private @VideoState
    int mVideoState = VideoState.UN_INITIALIZED;

    /**
     * These flags record whether the image and the play icon were last asked to show;
     * compareAndSet in the show and hide methods makes repeated calls with the same target do
     * nothing, so a running fade is not restarted.
     */
    private AtomicBoolean isLastBigIconShow = new AtomicBoolean(false);
    private AtomicBoolean isLastPlayIconShow = new AtomicBoolean(false);

    public CooperativeCommissionFragment() {

    }

    /**
     * Builds the fragment with squareId in its arguments, under the same key expression that
     * initData uses to read it back.
     */
    public static CooperativeCommissionFragment getInstance(String squareId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 55284, new Class[]{String.class}, CooperativeCommissionFragment.class);
        if (result.isSupported) {
            return (CooperativeCommissionFragment) result.result;
        }
        CooperativeCommissionFragment fragment = new CooperativeCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_cooperative_commission;
    }

    @Override
    public boolean isNeedTitle() {
        return false;
    }

    /**
     * The hasCache flag does not affect the answer; a toast is wanted only when the data source
     * list holds more than one item.
     */
    @Override
    public boolean isNeedToast(boolean hasCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55308, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dataSourceViewModel.getList().size() > 1;
    }

    @NonNull
    @Override
    public Class<CooperativeGameDetailsFeedVM> modelClass() {
        return CooperativeGameDetailsFeedVM.class;
    }

    @Override
    public String getQueryString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55285, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dataSourceViewModel.getQueryString();
    }

    /**
     * The view setup in initV runs before initData, which registers the LiveData observers against
     * the view lifecycle owner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55286, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initV();
        initData();
    }

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Sets up the toolbar, loading widget and refresh layout; the back button finishes the hosting
     * activity.
     */
    private void initV() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        feedList.resetPool();
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, CooperativeCommissionFragment.this, CooperativeCommissionFragment.changeQuickRedirect, false, 55313, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                getActivity().finish();
            }
        });

        // State 8 is given the defeat image and the busy-retry text, and state 16 the
        // network-error image and the no-network text; onHandleResult later picks between 4 and 16
        // by network availability.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy_retry);
        mBinding.loadingWidget.onStateChanged(2);
        // The refresh layout is attached so it can drive loading, but pull-to-refresh is turned
        // off and the layout is disabled.
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setEnabled(false);

        mGameHeadLayoutSize = (int) getActivity().getResources().getDimension(R.dimen.cooperative_game_header);
    }

    /**
     * Links the feed view model to the shared CooperativeGameDetailsVM, reads squareId from the
     * arguments, and subscribes to the result, error and feed-exists streams.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same CooperativeGameDetailsVM instance is kept here for the header holder and also
        // handed to the data source view model.
        mCooperativeGameDetailsVM = getViewModel(CooperativeGameDetailsVM.class);
        dataSourceViewModel.setViewModel(getViewModel(CooperativeGameDetailsVM.class));
        Bundle bundle = getArguments();

        // With no arguments, mSquareId stays null and is passed on as null.
        if (bundle != null) {
            mSquareId = bundle.getString(Util.d(""));
        }

        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadingWidget);
        dataSourceViewModel.setSquareId(mSquareId);
        dataSourceViewModel.setCooperativeGameInfoEntity(mCooperativeGameInfoEntity);

        // On each game result the entity is replaced, the page-view param gets the game name, the
        // header and colours are refreshed, and more feed is requested.
        dataSourceViewModel.getResultLiveData().observe(getViewLifecycleOwner(), new Observer<CooperativeGameInfoEntity>() {
            @Override
            public void onChanged(final CooperativeGameInfoEntity result) {
                if (PatchProxy.proxy(new Object[]{result}, CooperativeCommissionFragment.this, CooperativeCommissionFragment.changeQuickRedirect, false, 55312, new Class[]{CooperativeGameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCooperativeGameInfoEntity = result;
                // The cast works because buildPageInfo always creates the page info with a
                // CooperativeDetailsParam.
                if (mCooperativeGameInfoEntity != null && mCooperativeGameInfoEntity.game != null) {
                    ((CooperativeDetailsParam) getSinglePageInfo().param).setName(mCooperativeGameInfoEntity.game.getName());
                }
                // updateView returns early when the entity or its game is null, yet loadMoreSelf
                // still runs.
                updateView();
                loadMoreSelf();
            }
        });
        // On error the widget goes to state 4, the activity's status bar mode is set to false when
        // the host is CooperativeGameDetailsActivity, and the back icon is set on the toolbar.
        dataSourceViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, CooperativeCommissionFragment.this, CooperativeCommissionFragment.changeQuickRedirect, false, 55311, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.loadingWidget.onStateChanged(4);

                FragmentActivity activity = getActivity();
                if (activity instanceof CooperativeGameDetailsActivity) {
                    ((CooperativeGameDetailsActivity) activity).setStatusBarMode(false);
                }
                mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
            }
        });

        // The flag is stored first so that header holders created later see it; an already bound
        // header at position 0 is updated directly.
        dataSourceViewModel.getIsFeedExistLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isExist) {
                if (PatchProxy.proxy(new Object[]{isExist}, CooperativeCommissionFragment.this, CooperativeCommissionFragment.changeQuickRedirect, false, 55310, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                isFeedExist = isExist;
                //更新CooperativeGameDetailsContentVH
                RecyclerView.ViewHolder viewHolder = feedList.findViewHolderForAdapterPosition(0);
                if (viewHolder != null && viewHolder instanceof CooperativeGameDetailsContentVH) {
                    ((CooperativeGameDetailsContentVH) viewHolder).setFeedExist(isFeedExist);
                }

                // The footer is assumed to be the last adapter item; its styleType is rewritten
                // with getFooterStyle, for example to 3 when feed exists.
                List<BaseViewHolderData> datas = feedAdapter.dataList;
                if (datas != null && !datas.isEmpty()) {
                    BaseViewHolderData viewHolderData = datas.get(datas.size() - 1);
                    if (viewHolderData != null && viewHolderData.getData() != null && viewHolderData.getData() instanceof FooterEntity) {
                        ((FooterEntity) viewHolderData.getData()).styleType = getFooterStyle();
                    }
                }
            }
        });
    }

    /**
     * Guards against a missing game, then applies colours before building the header, so the
     * header's cover image uses the parsed background colour.
     */
    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mCooperativeGameInfoEntity == null || mCooperativeGameInfoEntity.game == null) {
            return;
        }
        updateColor();
        initHeadView();
    }

    /**
     * The image fades in as soon as a head icon URL exists; a video, if given, is set up
     * afterwards and replaces the image only once its player reports state 3.
     */
    public void initHeadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adjustHeadLayout();
        GameInfoEntity.GameDetailPageInfo pageInfo = mCooperativeGameInfoEntity.game.getGameDetailPageInfo();
        if (pageInfo != null) {
            boolean isEmptyVideo = TextUtils.isEmpty(pageInfo.getHeadBgVideo());
            if (!TextUtils.isEmpty(pageInfo.getHeadBgIcon())) {
                GLImageLoader.build(this)
                        .displayImage(pageInfo.getHeadBgIcon())
                        .into(mBinding.ivHead);
                showBigIcon();
            }

            if (!isEmptyVideo) {
                initHeadVideo(pageInfo.getHeadBgVideo());
            }
        }
        // The scroll listener is added each time this method runs.
        feedList.addOnScrollListener(mScrollListener);
    }

    /**
     * Configures the header player with no controls, no time display and no status icon, using the
     * background colour as the cover until frames arrive.
     */
    private void initHeadVideo(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 55291, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        mVideoInfo = new VideoInfo(url);
        mBinding.playerHead.getCoverView().hideControlView();
        mBinding.playerHead.getCoverView().setEnableVideoTime(false);
        mBinding.playerHead.getCoverView().setShowStatusIcon(false);
        mBinding.playerHead.getCoverView().setCoverImage(new ColorDrawable(getBackgroundColor()));

        mBinding.playerHead.getCoverView().setCoverListener(new CoverListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onControlVisible(boolean b) {

            }

            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public void onCoverClick() {

            }

            @Override
            public boolean onFullScreen(boolean full) {
                return false;
            }
        });

        // When playback becomes ready, the player view is shown and the still image is faded out,
        // which hands the header over from image to video.
        mBinding.playerHead.getCoverView().setStatusListener(new StatusCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStatus(int playState, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(playState), msg}, this, changeQuickRedirect, false, 55322, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 3: the player is ready to play
                if (playState == 3) {
                    if (mBinding.playerHead.getVisibility() == View.GONE) {
                        mBinding.playerHead.setVisibility(View.VISIBLE);
                    }
                    if (mBinding.ivHead.getVisibility() == View.VISIBLE) {
                        hideBigIcon();
                    }
                }
            }
        });

        // State becomes INITIALIZED here, so onDestroy will release the player from now on even if
        // playback never starts.
        mBinding.playerHead.initVideoInfo(mVideoInfo);
        mVideoState = VideoState.INITIALIZED;

        // On Wi-Fi the video starts by itself; on other networks only the play icon is shown and
        // playback waits for a tap on the play control.
        if (NetworkUtil.isWifi(getContext())) {
            startPlayVideo();
        } else {
            showPlayIcon();
        }
    }

    /**
     * PAUSE_BY_USER is left out, so after a user pause neither scrolling nor onResume restarts or
     * swaps the video.
     */
    private boolean isVideoActive() {
        return mVideoState == VideoState.STARTED || mVideoState == VideoState.RESTORE_BY_USER;
    }

    /**
     * Sizes the video area as a square of window width, and sizes the outer mask to the part of
     * that square taller than the game header.
     */
    private void adjustHeadLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.layoutHeadVideo.setVisibility(View.VISIBLE);

        mPlayHeadLayoutSize = DisplayUtil.getWindowWidth(getContext());
        mBinding.layoutHeadVideo.getLayoutParams().width = mPlayHeadLayoutSize;
        mBinding.layoutHeadVideo.getLayoutParams().height = mPlayHeadLayoutSize;
        mBinding.playerHead.setResizeMode(4);

        // Example: a window 1080 px wide and a header of 800 px give a mask 280 px tall; a header
        // at least as tall as the square gives 0.
        if (mPlayHeadLayoutSize > mGameHeadLayoutSize) {
            mBinding.viewOuterPlayerMask.getLayoutParams().height = mPlayHeadLayoutSize - mGameHeadLayoutSize;
        } else {
            mBinding.viewOuterPlayerMask.getLayoutParams().height = 0;
        }
    }

    /**
     * Parses the game's background colour string; Color.parseColor throws IllegalArgumentException
     * on a malformed value, which is caught, printed and replaced by the fixed fallback below.
     */
    private int getBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55294, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            if (mCooperativeGameInfoEntity != null && mCooperativeGameInfoEntity.game != null
                    && mCooperativeGameInfoEntity.game.getGameDetailPageInfo() != null
                    && !TextUtils.isEmpty(mCooperativeGameInfoEntity.game.getGameDetailPageInfo().getBackgroundColor())) {
                return Color.parseColor(mCooperativeGameInfoEntity.game.getGameDetailPageInfo().getBackgroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(Util.d(""));
    }

    /**
     * Applies the background colour to the root view, the mask and, when it is bound at position
     * 0, the header holder; a header holder created later takes the colour in onCreateViewHolder.
     */
    public void updateColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mCooperativeGameInfoEntity == null || mCooperativeGameInfoEntity.game == null) {
            return;
        }
        int backgroundColor = getBackgroundColor();
        mBinding.getRoot().setBackgroundColor(backgroundColor);
        mBinding.viewOuterPlayerMask.setBackgroundColor(backgroundColor);
        RecyclerView.ViewHolder viewHolder = feedList.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder instanceof CooperativeGameDetailsContentVH) {
            ((CooperativeGameDetailsContentVH) viewHolder).setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Releases any previous playback first, then builds a muted, looping cache that ignores the
     * network type and does not continue the same video. It starts that cache on a player taken
     * from GLVideoPlayerManager under this fragment's hashCode.
     */
    private void startPlayVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoCache detailCache;
        IVideoRecorder videoRecorder = NetworkQualityRecorder.create(getContext());
        DefaultPlayerLogger playerLog = new DefaultPlayerLogger.Builder().videoRecorder(videoRecorder).videoFeedLogHolder(null).build();
        mBinding.playerHead.release();
        detailCache = new VideoCache
                .Builder()
                .mute(true)
                .ignoreNetType(true)
                .continuePlaySame(false)
                .loop(true)
                .build(mVideoInfo, mBinding.playerHead.getPlayerReceiver(), playerLog);
        mBinding.playerHead.setVideoCache(detailCache);
        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode()).startVideo(detailCache);
        mVideoState = VideoState.STARTED;
    }

    /**
     * Fades the play icon in over 250 ms; the compareAndSet makes a second call while it is
     * already shown do nothing.
     */
    private void showPlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLastPlayIconShow.compareAndSet(false, true)) {
            mBinding.ivHeadVideoPlay.setVisibility(View.VISIBLE);
            mBinding.ivHeadVideoPlay.clearAnimation();

            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{0, 1});
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivHeadVideoPlay, holder);
            animator2.setDuration(250);
            animator2.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator2.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator2.start();
        }
    }

    private void hidePlayIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLastPlayIconShow.compareAndSet(true, false)) {
            // The icon is kept visible for the fade-out and is set to GONE only when the animation
            // ends.
            mBinding.ivHeadVideoPlay.setVisibility(View.VISIBLE);
            mBinding.ivHeadVideoPlay.clearAnimation();

            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1, 0});
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivHeadVideoPlay, holder);
            animator2.setDuration(250);
            animator2.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator2.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 55324, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.ivHeadVideoPlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator2.start();
        }
    }

    /**
     * Pauses and hides the player at once, then fades the still image in over 350 ms; this runs
     * only when the image was not already marked as shown.
     */
    private void showBigIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLastBigIconShow.compareAndSet(false, true)) {
            mBinding.ivHead.setVisibility(View.VISIBLE);
            mBinding.ivHead.clearAnimation();
            mBinding.playerHead.pause();
            mBinding.playerHead.setVisibility(View.GONE);

            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{0, 1});
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivHead, holder);
            animator2.setDuration(350);
            animator2.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator2.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator2.start();
        }
    }

    /**
     * Fades the still image out over 350 ms; the player itself comes back through restore in the
     * end callback, not here.
     */
    private void hideBigIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLastBigIconShow.compareAndSet(true, false)) {
            mBinding.ivHead.setVisibility(View.VISIBLE);
            mBinding.ivHead.clearAnimation();

            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1, 0});
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mBinding.ivHead, holder);
            animator2.setDuration(350);
            animator2.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator2.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 55323, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.ivHead.setVisibility(View.GONE);
                    // Restoring only a paused player keeps this from interfering when the video is
                    // already running or was never started.
                    if (mBinding.playerHead.isPause()) {
                        mBinding.playerHead.restore(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator2.start();
        }
    }

    /**
     * Moves the header up with the list while the first holder is on screen, and while the video
     * is active it switches between video and still image around mCoverHeight.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 55321, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);

            // Both the header shift and the video switch depend on the header holder being at
            // adapter position 0; with any other holder there, the listener does nothing.
            RecyclerView.ViewHolder firstViewHolder = feedList.findViewHolderForAdapterPosition(0);
            if (firstViewHolder == null || !(firstViewHolder instanceof CooperativeGameDetailsContentVH)) {
                return;
            }

            if (firstViewHolder.itemView.getLocalVisibleRect(new Rect())) {
                int fullHeight = firstViewHolder.itemView.getHeight();
                // Example: with a header of 800 px, a scroll offset of 120 shifts the header by
                // -120; an offset of 900 is not below 800, so the last shift stays as it was.
                int trY = Math.min(Math.abs(feedList.computeVerticalScrollOffset()), fullHeight);
                if (trY < mGameHeadLayoutSize) {
                    mBinding.layoutHead.setTranslationY(-trY);
                }
            }

            if (!isVideoActive()) {
                return;
            }

            // Example: a 1080 px square and 60 dp worth 180 px give 540 - 180 = 360 px.
            if (mCoverHeight == 0) {
                mCoverHeight = mPlayHeadLayoutSize / 2 - DisplayUtil.dip2px(getContext(), 60f);
            }

            // Scrolling down past the threshold shows the still image and pauses playback;
            // scrolling up back above it fades the image out, and the image's end callback
            // restores the video.
            if (dy > 0) {
                if (feedList.computeVerticalScrollOffset() >= mCoverHeight) {
                    showBigIcon();
                    if (mBinding.playerHead.isPlaying()) {
                        mBinding.playerHead.pause();
                    }
                }
            } else {
                if (feedList.computeVerticalScrollOffset() < mCoverHeight) {
                    hideBigIcon();
                }
            }
        }
    };

    /**
     * Resumes the video only when it is active, paused, and not covered by the still image, so
     * returning to a scrolled-down page keeps the image.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (isVideoActive() && mBinding.playerHead.isPause() && mBinding.ivHead.getVisibility() == View.GONE) {
            mBinding.playerHead.restore(true);
        }
    }

    /**
     * Pauses only a playing, active video; a user pause is left in PAUSE_BY_USER.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (isVideoActive() && mBinding.playerHead.isPlaying()) {
            mBinding.playerHead.pause();
        }
    }

    /**
     * Any state from INITIALIZED up means initVideoInfo ran, so the player is released; with no
     * video URL the state stays UN_INITIALIZED and release is skipped.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mVideoState >= VideoState.INITIALIZED) {
            mBinding.playerHead.release();
        }
    }

    /**
     * Adds the header holder for view type 19740 to the game circle delegate; every other view
     * type falls through to the parent delegate.
     */
    @Override
    public AdvancedDelegate getSpecialDelegate() {
        PatchProxyResult delegateResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55301, new Class[0], AdvancedDelegate.class);
        if (delegateResult.isSupported) {
            return (AdvancedDelegate) delegateResult.result;
        }
        return new GameCircleDelegateExt(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 55325, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                if (viewType == 19740) {
                    CooperativeGameDetailsContentVH viewHolder = new CooperativeGameDetailsContentVH(parent, getViewModel(FeedDetailViewModel.class),
                            dataSourceViewModel, mCooperativeGameDetailsVM, CooperativeCommissionFragment.this);
                    // New header holders copy the current feed-exists flag and background colour,
                    // since the observers only update a holder that is already bound.
                    viewHolder.setFeedExist(isFeedExist);
                    viewHolder.setBackgroundColor(getBackgroundColor());
                    viewHolder.setPlayHolderOnClickLister(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.track(view);
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 55326, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A tap before playback has started (UN_INITIALIZED or INITIALIZED)
                            // starts the video and clears both the icon and the image.
                            if (mVideoState < VideoState.STARTED) {
                                startPlayVideo();
                                hidePlayIcon();
                                hideBigIcon();
                            } else if (mBinding.ivHead.getVisibility() != View.VISIBLE){
                                if (mBinding.playerHead.isPlaying()) {
                                    mVideoState = VideoState.PAUSE_BY_USER;
                                    mBinding.playerHead.pause();
                                    showPlayIcon();
                                } else {
                                    mVideoState = VideoState.RESTORE_BY_USER;
                                    mBinding.playerHead.restore(true);
                                    hidePlayIcon();
                                }
                            }
                        }
                    });
                    return viewHolder;
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55307, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        return new PageViewInfo(new CooperativeDetailsParam());
    }

    /**
     * Page-view parameter whose gameName is written as game_name; the result observer fills it
     * once a game arrives.
     */
    public static class CooperativeDetailsParam extends Param {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("game_name")
        public String gameName;

        public CooperativeDetailsParam() {
            super(Util.d(""));
        }

        public void setName(String name) {
            this.gameName = name;
        }
    }

    @Override
    public int getType() {
        return FeedListType.RECOMMENDATION_TYPE.type;
    }

    /**
     * After a refresh the widget goes to state 1 when the request succeeded or the list already
     * has items. Otherwise it goes to 4 when the network is available and to 16 when it is not.
     */
    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55303, new Class[]{GLResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHandleResult(result, isRefresh);
        if (isRefresh) {
            if ((result != null && result.isSuccess()) || !isListEmpty()) {
                mBinding.loadingWidget.onStateChanged(1);
            } else {
                mBinding.loadingWidget.onStateChanged(NetworkUtil.isNetAvailable(getContext()) ? 4 : 16);
            }
        }
    }

    /**
     * Footer style 3 when feed exists and 4 otherwise; the feed-exists observer reapplies it to
     * the last adapter item.
     */
    @Override
    public int getFooterStyle() {
        return isFeedExist ? 3 : 4;
    }

    /**
     * Puts the loading widget back into state 2 each time the parent starts an authorised load.
     */
    @Override
    public void loadDataWithAuth(boolean hasAuth) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasAuth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55300, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadDataWithAuth(hasAuth);
        mBinding.loadingWidget.onStateChanged(2);
    }

    /**
     * Only the first decoration is checked; if the parent added a MediaListDecoration there, it is
     * told to filter the offsets of some holders.
     */
    @Override
    public void addItemDecoration(MediaList feedList) {
        if (PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 55309, new Class[]{MediaList.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addItemDecoration(feedList);
        RecyclerView.ItemDecoration itemDecoration = feedList.getItemDecorationAt(0);
        if (itemDecoration != null && itemDecoration instanceof MediaListDecoration) {
            ((MediaListDecoration) itemDecoration).setFilterSomeHolderItemOffset(true);
        }
    }

    /**
     * Passes the fetched feeds through the data source view model's post-fetch hook with the flag
     * set to true and returns its list.
     */
    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> feeds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feeds}, this, changeQuickRedirect, false, 55302, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return dataSourceViewModel.hookAfterFetchData(feeds, true);
    }
}
