/*
 * Shows a cooperative game's detail page: a square header image or looping muted video, then a
 * feed list whose first item is a game-content view holder. The data view model delivers the game
 * entity, any error, and whether feeds exist through three LiveData observers set up in initData.
 * Those results set the background colour, build the header and adjust the footer style. A scroll
 * listener moves the header with the list and swaps between the cover image and the video.
 * mVideoState, with two AtomicBoolean flags, guards the playback and fade transitions shared by
 * the scroll listener, the header click handler and the lifecycle callbacks.
 */
package com.netease.gl.compfeed.discovery.fragment;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentCooperativeCommissionBinding;
import com.netease.gl.compfeed.discovery.activity.CooperativeGameDetailsActivity;
import com.netease.gl.compfeed.discovery.adapter.CooperativeGameDetailsContentVH;
import com.netease.gl.compfeed.discovery.viewmodel.CooperativeGameDetailsFeedVM;
import com.netease.gl.compfeed.discovery.viewmodel.CooperativeGameDetailsVM;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration;
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.compfeed.log.video.VideoRecorderProvider;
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

import animation.PropertyAnimator;
import animation.PropertyValues;

import animation.RocketAnimator;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tracking.ViewClickTracker;

/**
 * Fragment for cooperative commission
 */
public class CooperativeCommissionFragment extends FeedListBaseFragment<FragmentCooperativeCommissionBinding, CooperativeGameDetailsFeedVM>
        implements IFeedCommission {

    private static final String EXTRA_SQUARE_ID="squareId";
    private static final String DEFAULT_BACKGROUND_COLOR = "";

    /**
     * Mirrors the latest value from the feed-exists LiveData; read when the header holder is
     * created and by getFooterStyle.
     */
    private boolean isFeedExist = false;
    private CooperativeGameDetailsVM mCooperativeGameDetailsVM;
    /**
     * 合作游详情model
     */
    private CooperativeGameInfoEntity mCooperativeGameInfoEntity;
    /**
     * Read from the fragment arguments in initData and passed to the data view model before any
     * observer is attached.
     */
    private String mSquareId;
    private VideoInfo mVideoInfo;
    /**
     * 游戏头部高度
     */
    private int mGameHeadLayoutSize;
    /**
     * 播放视频头部高度
     */
    private int mPlayHeadLayoutSize;
    /**
     * Scroll offset at which the cover image replaces the video; 0 means not yet computed, and the
     * scroll listener computes it on first use.
     */
    private int mCoverHeight;
    /**
     * Moves from UN_INITIALIZED to INITIALIZED in initHeadVideo, to STARTED in startPlayVideo,
     * then between PAUSE_BY_USER and RESTORE_BY_USER on header clicks; onDestroy releases the
     * player only from INITIALIZED upward.
     */
    @VideoState
    private int mVideoState = VideoState.UN_INITIALIZED;

    /**
     * compareAndSet on these flags turns repeated show or hide calls into no-ops, so scroll events
     * firing many times do not restart the same fade.
     */
    private AtomicBoolean isLastBigIconShow = new AtomicBoolean(false);
    private AtomicBoolean isLastPlayIconShow = new AtomicBoolean(false);

    /**
     * Disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The square id is stored under the key from Util.d; initData reads it back with the same
     * call, so both must produce the same key.
     */
    public static CooperativeCommissionFragment getInstance(String squareId) {
        CooperativeCommissionFragment fragment = new CooperativeCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The constants are ordered so that comparisons such as "< STARTED" and ">= INITIALIZED" in
     * the click handler and onDestroy act as stage checks.
     */
    public @interface VideoState {
        /**
         * 未初始化
         * */
        int UN_INITIALIZED=0;
        /**
         * 已经初始化
         * */
        int INITIALIZED=1;
        /**
         * 播放中
         * */
        int STARTED=2;
        /**
         * 暂停(用户操作)
         * */
        int PAUSE_BY_USER=3;
        /**
         * 暂停恢复(用户操作)
         * */
        int RESTORE_BY_USER=4;
    }

    @Override
    public int getType() {
        return FeedListType.RECOMMENDATION_TYPE.type;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_cooperative_commission;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initV must run before initData, because the header height it reads is needed by
        // updateView once the first result arrives.
        super.onActivityCreated(savedInstanceState);
        initV();
        initData();
    }

    private void initV() {
        // Clears the list's view pool before new delegates create holders.
        feedList.resetPool();
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            getActivity().finish();
            ViewClickTracker.trackClick(v);
        });
        // Registers image and text pairs for widget states 8 and 16; onHandleResult picks 16 when
        // no network is available, and state 2 is set at once for the initial load.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadingWidget.putStateText(16, R.string.not_net_tip);
        mBinding.loadingWidget.putStateText(8,R.string.load_system_busy_retry);
        mBinding.loadingWidget.onStateChanged(2);

        // The refresh layout stays attached for loading, but pull and the layout itself are
        // disabled, so the user cannot pull to refresh here.
        mBinding.refreshLayout.attachRefresh(this, getRefreshable());
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setEnabled(false);

        // Height of the game header area, used to size the player mask and to cap how far the
        // header follows scrolling.
        mGameHeadLayoutSize = (int)getActivity().getResources().getDimension(R.dimen.cooperative_game_header);

    }

    private void initData() {
        // The same CooperativeGameDetailsVM is kept locally, for the header holder, and handed to
        // the data view model.
        mCooperativeGameDetailsVM = getViewModel(CooperativeGameDetailsVM.class);
        dataSourceViewModel.setViewModel(getViewModel(CooperativeGameDetailsVM.class));
        Bundle arguments = getArguments();
        if (arguments!=null) {
            mSquareId = arguments.getString(Util.d(""));
        }

        // loading widget
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadingWidget);

        dataSourceViewModel.setSquareId(mSquareId);
        // mCooperativeGameInfoEntity is only assigned by the result observer below, so this passes
        // whatever the field holds at this moment.
        dataSourceViewModel.setCooperativeGameInfoEntity(mCooperativeGameInfoEntity);
        ((CooperativeGameDetailsFeedVM) dataSourceViewModel).getResultLiveData().observe(getViewLifecycleOwner(),cooperativeGameInfoEntity -> {
            // The entity is stored even when null; updateView and updateColor then return early,
            // while loadMoreSelf still runs.
            this.mCooperativeGameInfoEntity = cooperativeGameInfoEntity;
            if (cooperativeGameInfoEntity != null && cooperativeGameInfoEntity.game != null) {
                ((CooperativeDetailsParam) getSinglePageInfo().param).setName(this.mCooperativeGameInfoEntity.game.getName());
            }
            updateView();
            loadMoreSelf();
        });
        ((CooperativeGameDetailsFeedVM) dataSourceViewModel).getErrorLiveData().observe(getViewLifecycleOwner(),throwable -> {
            // On error the widget switches to state 4, the activity's status bar mode is set to
            // false and the toolbar gets a back icon, so the user can leave the failed page.
            mBinding.loadingWidget.onStateChanged(4);
            FragmentActivity activity = getActivity();
            if (activity instanceof CooperativeGameDetailsActivity) {
                ((CooperativeGameDetailsActivity) activity).setStatusBarMode(false);
            }
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        });

        ((CooperativeGameDetailsFeedVM) dataSourceViewModel).getIsFeedExistLiveData().observe(getViewLifecycleOwner(),isFeedExist -> {
            this.isFeedExist = isFeedExist;
            // Position 0 is the header content holder; if it is not bound yet, onCreateViewHolder
            // applies isFeedExist when it is created.
            RecyclerView.ViewHolder holder = feedList.findViewHolderForAdapterPosition(0);
            if (holder != null && holder instanceof CooperativeGameDetailsContentVH) {
                ((CooperativeGameDetailsContentVH) holder).setFeedExist(this.isFeedExist);
            }
            // 修改footer
            List<BaseViewHolderData> dataList = feedAdapter.dataList;
            if (dataList!=null && !dataList.isEmpty()) {
                // The last list item is taken to be the footer; its style is changed in place to
                // match getFooterStyle.
                BaseViewHolderData footerData = dataList.get(dataList.size() - 1);
                if (footerData != null && footerData.getData() != null && (footerData.getData() instanceof FooterEntity)) {
                    ((FooterEntity)footerData.getData()).styleType = getFooterStyle();
                }
            }
        });
    }

    private void updateView() {
        if (mCooperativeGameInfoEntity == null || mCooperativeGameInfoEntity.game == null) {
            return;
        }

        // Colour is applied before the header is built, because initHeadVideo reads the same
        // background colour for the video cover.
        updateColor();
        initHeadView();
    }

    /**
     * 更新背景颜色
     */
    public void updateColor() {
        if (mCooperativeGameInfoEntity == null || mCooperativeGameInfoEntity.game == null) {
            return;
        }
        int backgroundColor = getBackgroundColor();
        // The same colour goes to the root, the mask under the player and the header holder, so
        // the page reads as one block.
        mBinding.getRoot().setBackgroundColor(backgroundColor);
        mBinding.viewOuterPlayerMask.setBackgroundColor(backgroundColor);
        RecyclerView.ViewHolder holder = feedList.findViewHolderForAdapterPosition(0);
        if (holder != null && holder instanceof CooperativeGameDetailsContentVH) {
            ((CooperativeGameDetailsContentVH) holder).setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 初始化顶部视图
     */
    public void initHeadView( ) {
        // The head layout is sized before the image or video is attached, so they load into the
        // final square bounds.
        adjustHeadLayout();

        GameInfoEntity.GameDetailPageInfo gameDetailPageInfo = mCooperativeGameInfoEntity.game.getGameDetailPageInfo();
        if (gameDetailPageInfo != null) {
            final boolean hasHeadVideo = !TextUtils.isEmpty(gameDetailPageInfo.getHeadBgVideo());

            // Shows the still image first; if a video exists, its status listener hides the image
            // once it reports status 3.
            if (!TextUtils.isEmpty(gameDetailPageInfo.getHeadBgIcon())) {
                GLImageLoader.build(this)
                    .displayImage(gameDetailPageInfo.getHeadBgIcon())
                    .into(mBinding.ivHead);
                showBigIcon();
            }

            if (hasHeadVideo) {
                initHeadVideo(gameDetailPageInfo.getHeadBgVideo());
            }
        }

        // Registered each time a result passes updateView.
        feedList.addOnScrollListener(mScrollListener);
    }

    private void adjustHeadLayout() {
        mBinding.layoutHeadVideo.setVisibility(View.VISIBLE);

        // The head area is a square as wide as the window.
        mPlayHeadLayoutSize = DisplayUtil.getWindowWidth(getContext());
        mBinding.layoutHeadVideo.getLayoutParams().width = mPlayHeadLayoutSize;
        mBinding.layoutHeadVideo.getLayoutParams().height = mPlayHeadLayoutSize;
        mBinding.playerHead.setResizeMode(4);

        // The mask fills the part of the square below the game header, e.g. a width of 1080 and a
        // header of 600 give a mask of 480; if the header is at least as tall, the mask height is
        // 0.
        if (mPlayHeadLayoutSize > mGameHeadLayoutSize) {
            mBinding.viewOuterPlayerMask.getLayoutParams().height = mPlayHeadLayoutSize - mGameHeadLayoutSize;
        } else {
            mBinding.viewOuterPlayerMask.getLayoutParams().height = 0;
        }
    }

    /**
     * Uses the server colour string when present; Color.parseColor throws on a malformed string,
     * which is caught, so control falls through to the fallback from Util.d.
     */
    private int getBackgroundColor() {
        try {
            if (mCooperativeGameInfoEntity != null
                    && mCooperativeGameInfoEntity.game != null
                    && mCooperativeGameInfoEntity.game.getGameDetailPageInfo() != null
                    && !TextUtils.isEmpty(mCooperativeGameInfoEntity.game.getGameDetailPageInfo().getBackgroundColor())) {
                return Color.parseColor(mCooperativeGameInfoEntity.game.getGameDetailPageInfo().getBackgroundColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.parseColor(Util.d(""));
    }

    private void initHeadVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Hides controls, time and status icon, and sets a cover in the page colour, so the header
        // looks like plain background until frames arrive.
        mVideoInfo = new VideoInfo(videoUrl);
        mBinding.playerHead.getCoverView().hideControlView();
        mBinding.playerHead.getCoverView().setEnableVideoTime(false);
        mBinding.playerHead.getCoverView().setShowStatusIcon(false);
        mBinding.playerHead.getCoverView().setCoverImage(new ColorDrawable(getBackgroundColor()));
        // Every callback is empty or returns false.
        mBinding.playerHead.getCoverView().setCoverListener(new CoverListener() {
            @Override
            public void onCoverClick() {

            }

            @Override
            public void onControlVisible(boolean visible) {

            }

            @Override
            public boolean onFullScreen(boolean fullScreen) {
                return false;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });
        mBinding.playerHead.getCoverView().setStatusListener((status, message) -> {
            // 只处理状态 3
            if (status != 3) {
                return;
            }
            if (mBinding.playerHead.getVisibility() == View.GONE) {
                mBinding.playerHead.setVisibility(View.VISIBLE);
            }
            if (mBinding.ivHead.getVisibility() == View.VISIBLE) {
                hideBigIcon();
            }
        });
        mBinding.playerHead.initVideoInfo(mVideoInfo);
        // Playback starts by itself only on Wi-Fi; otherwise the play icon is shown and the video
        // waits in INITIALIZED until the header is clicked.
        mVideoState = VideoState.INITIALIZED;
        if (NetworkUtil.isWifi(getContext())) {
            startPlayVideo();
        } else {
            showPlayIcon();
        }
    }

    private void showBigIcon() {
        if (!isLastBigIconShow.compareAndSet(false, true)) {
            return;
        }
        // Pauses the player and hides it behind the image; it becomes visible again only through
        // hideBigIcon's end callback and the status listener.
        mBinding.ivHead.setVisibility(View.VISIBLE);
        mBinding.ivHead.clearAnimation();
        mBinding.playerHead.pause();
        mBinding.playerHead.setVisibility(View.GONE);
        // Fades the image in from 0 to 1 over 350 ms; all listener callbacks are empty, so no
        // action follows the fade.
        PropertyValues alpha = PropertyValues.ofFloat(Util.d(""), 0, 1);
        PropertyAnimator animator = PropertyAnimator.of(mBinding.ivHead, alpha);
        animator.setDuration(350);
        animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        animator.addListener(new RocketAnimator.Listener() {
            @Override
            public void onAnimationStart(RocketAnimator animation) {

            }

            @Override
            public void onAnimationEnd(RocketAnimator animation) {

            }

            @Override
            public void onAnimationCancel(RocketAnimator animation) {

            }

            @Override
            public void onAnimationRepeat(RocketAnimator animation) {

            }
        });
        animator.start();
    }

    private void hideBigIcon() {
        if (!isLastBigIconShow.compareAndSet(true, false)) {
            return;
        }
        // The image is made visible so the 1-to-0 fade can be seen, then set to GONE when the fade
        // ends.
        mBinding.ivHead.setVisibility(View.VISIBLE);
        mBinding.ivHead.clearAnimation();
        final PropertyValues alpha = PropertyValues.ofFloat(Util.d(""), 1, 0);
        final PropertyAnimator animator = PropertyAnimator.of(mBinding.ivHead, alpha);
        animator.setDuration(350);
        animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        animator.addListener(new RocketAnimator.Listener() {
            @Override
            public void onAnimationStart(RocketAnimator animation) {

            }

            // At the end of the fade, playback resumes if the player is paused, whether that pause
            // came from showBigIcon or from the user.
            @Override
            public void onAnimationEnd(RocketAnimator animation) {
                mBinding.ivHead.setVisibility(View.GONE);
                if (mBinding.playerHead.isPause()) {
                    mBinding.playerHead.restore(true);
                }
            }

            @Override
            public void onAnimationCancel(RocketAnimator animation) {

            }

            @Override
            public void onAnimationRepeat(RocketAnimator animation) {

            }
        });
        animator.start();
    }

    private void showPlayIcon() {
        if (!isLastPlayIconShow.compareAndSet(false, true)) {
            return;
        }
        // Fades the play icon in over 250 ms; the flag makes a second call with the icon already
        // shown do nothing.
        mBinding.ivHeadVideoPlay.setVisibility(View.VISIBLE);
        mBinding.ivHeadVideoPlay.clearAnimation();
        PropertyValues alpha = PropertyValues.ofFloat(Util.d(""), 0, 1);
        PropertyAnimator animator = PropertyAnimator.of(mBinding.ivHeadVideoPlay, alpha);
        animator.setDuration(250);
        animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        animator.addListener(new RocketAnimator.Listener() {
            @Override
            public void onAnimationStart(RocketAnimator animation) {

            }

            @Override
            public void onAnimationEnd(RocketAnimator animation) {

            }

            @Override
            public void onAnimationCancel(RocketAnimator animation) {

            }

            @Override
            public void onAnimationRepeat(RocketAnimator animation) {

            }
        });
        animator.start();
    }

    private void hidePlayIcon() {
        if (!isLastPlayIconShow.compareAndSet(true, false)) {
            return;
        }
        // Keeps the icon visible for the fade and sets it to GONE only when the fade ends.
        mBinding.ivHeadVideoPlay.setVisibility(View.VISIBLE);
        mBinding.ivHeadVideoPlay.clearAnimation();
        final PropertyValues alpha = PropertyValues.ofFloat(Util.d(""), 1, 0);
        final PropertyAnimator animator = PropertyAnimator.of(mBinding.ivHeadVideoPlay, alpha);
        animator.setDuration(250);
        animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
        animator.addListener(new RocketAnimator.Listener() {
            @Override
            public void onAnimationStart(RocketAnimator animation) {

            }

            @Override
            public void onAnimationEnd(RocketAnimator animation) {
                mBinding.ivHeadVideoPlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(RocketAnimator animation) {

            }

            @Override
            public void onAnimationRepeat(RocketAnimator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the video is active and the cover image is gone; a pause by the user,
        // or the cover showing, keeps it paused.
        if (isVideoActive()) {
            if (mBinding.playerHead.isPause() && mBinding.ivHead.getVisibility() == View.GONE) {
                mBinding.playerHead.restore(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while the video is active and playing, so onResume can tell this pause apart
        // by the same active check.
        if (isVideoActive()) {
            if (mBinding.playerHead.isPlaying()) {
                mBinding.playerHead.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // The player is released only once a video was set up in initHeadVideo.
        if (mVideoState >= VideoState.INITIALIZED) {
            mBinding.playerHead.release();
        }

    }

    @Override
    public void addItemDecoration(MediaList feedList) {
        super.addItemDecoration(feedList);
        // After the base class adds its decorations, the first one, if it is a
        // MediaListDecoration, is told to filter offsets for some holder items.
        RecyclerView.ItemDecoration itemDecoration = feedList.getItemDecorationAt(0);
        if (itemDecoration != null && itemDecoration instanceof MediaListDecoration) {
            ((MediaListDecoration) itemDecoration).setFilterSomeHolderItemOffset(true);
        }
    }

    @Override
    public boolean isNeedToast(boolean pullFromTop) {
        // A toast is allowed only when the list holds more than one item, the header item alone
        // not counting.
        if (((CooperativeGameDetailsFeedVM)dataSourceViewModel).getList().size() > 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isNeedTitle() {
        return false;
    }

    @NonNull
    @Override
    public Class<CooperativeGameDetailsFeedVM> modelClass() {
        return CooperativeGameDetailsFeedVM.class;
    }

    @Override
    public void onHandleResult(@Nullable GLResult<List<IFeed>> result, boolean pullFromTop) {
        super.onHandleResult(result, pullFromTop);
        // Only top loads update the widget: success or a non-empty list hide it with state 1;
        // otherwise it shows 4 with a network or 16 without.
        if (pullFromTop) {
            if ((result != null && result.isSuccess()) || !isListEmpty()) {
                mBinding.loadingWidget.onStateChanged(1);
            } else {
                mBinding.loadingWidget.onStateChanged(NetworkUtil.isNetAvailable(getContext()) ? 4 : 16);
            }
        }
    }

    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> list) {
        // Feed lists pass through the view model's hookAfterFetchData with true before use.
        return ((CooperativeGameDetailsFeedVM)dataSourceViewModel).hookAfterFetchData(list, true);
    }

    /**
     * 滑动监听
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Both the header follow and the video switch depend on the first holder; once it
            // scrolls out of the adapter, nothing here runs.
            RecyclerView.ViewHolder holder = feedList.findViewHolderForAdapterPosition(0);
            if (holder == null || !(holder instanceof CooperativeGameDetailsContentVH)) {
                return;
            }
            // 顶部布局跟随滚动
            Rect rect = new Rect();
            if (holder.itemView.getLocalVisibleRect(rect)) {
                int height = holder.itemView.getHeight();
                // The offset is capped at the item's height; the header moves only while the
                // offset is below the header height, e.g. a header of 600 and an offset of 200
                // give a translation of -200, while at 650 the last translation is kept.
                int offset = Math.min(Math.abs(feedList.computeVerticalScrollOffset()),height);
                if (offset < mGameHeadLayoutSize) {
                    mBinding.layoutHead.setTranslationY(-offset);
                }
            }
            // 处理视频
            if (!isVideoActive()) {
                return;
            }
            // Computed once: half the square minus 60 dp, e.g. 1080 / 2 - 180 (60 dp at density 3)
            // = 360 px.
            if (mCoverHeight == 0) {
                mCoverHeight = mPlayHeadLayoutSize / 2 - DisplayUtil.dip2px(getContext(),60);
            }
            // Scrolling down past the threshold shows the cover and pauses; any other movement
            // below it hides the cover, whose end callback resumes a paused player.
            if (dy > 0) {
                // 往下滑
                if (feedList.computeVerticalScrollOffset() >= mCoverHeight) {
                    // 显示封面
                    showBigIcon();
                    // A second pause covers the case where the cover was already shown, so
                    // showBigIcon returned before pausing.
                    if (mBinding.playerHead.isPlaying()) {
                        mBinding.playerHead.pause();
                    }
                }
            } else {
                if (feedList.computeVerticalScrollOffset() < mCoverHeight) {
                    // 隐藏封面
                    hideBigIcon();
                }
            }
        }
    };

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new GameCircleDelegate(CooperativeCommissionFragment.this){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    // 头部内容视图类型
                    case 19740:
                        // Builds the header holder with the current feed-exists flag and
                        // background colour, because the observers update an existing position-0
                        // holder only.
                        CooperativeGameDetailsContentVH holder = new CooperativeGameDetailsContentVH(parent, getViewModel(FeedDetailViewModel.class), dataSourceViewModel, mCooperativeGameDetailsVM, CooperativeCommissionFragment.this);
                        holder.setFeedExist(isFeedExist);
                        holder.setBackgroundColor(getBackgroundColor());
                        holder.setPlayHolderOnClickLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Below STARTED means no playback has begun yet, so the click
                                // starts the video and clears both overlays.
                                if (mVideoState < VideoState.STARTED) {
                                    startPlayVideo();
                                    hidePlayIcon();
                                    hideBigIcon();
                                } else {
                                    // 关闭大图
                                    if (mBinding.ivHead.getVisibility() == View.VISIBLE) {
                                        ViewClickTracker.trackClick(v);
                                        return;
                                    }
                                    if (mBinding.playerHead.isPlaying()) {
                                        // 暂停
                                        mVideoState = VideoState.PAUSE_BY_USER;
                                        mBinding.playerHead.pause();
                                        showPlayIcon();
                                    } else {
                                        // 恢复播放
                                        mVideoState = VideoState.RESTORE_BY_USER;
                                        mBinding.playerHead.restore(true);
                                        hidePlayIcon();
                                    }
                                }
                                ViewClickTracker.trackClick(v);
                            }
                        });
                        return holder;
                }
                // Every other view type is created by GameCircleDelegate.
                return super.onCreateViewHolder(parent, viewType);
            }
        };
    }

    /**
     * 开启视频
     */
    private void startPlayVideo() {
        IVideoRecorder videoRecorder = VideoRecorderProvider.create(getActivity(), NetworkQualityRecorder.class);
        DefaultPlayerLogger DefaultPlayerLogger = new DefaultPlayerLogger.Builder()
                .videoRecorder(videoRecorder)
                .videoFeedLogHolder(null)
                .build();
        // Any earlier playback on this view is released before a new cache is set, so a restart
        // from the click handler does not leave the old stream attached.
        mBinding.playerHead.release();
        // The cache is muted, loops, ignores network type and does not continue an earlier play of
        // the same video.
        VideoCache mVideoCache = new VideoCache.Builder()
                .mute(true)
                .ignoreNetType(true)
                .continuePlaySame(false)
                .loop(true)
                .build(mVideoInfo, mBinding.playerHead.getPlayerReceiver(), DefaultPlayerLogger);
        mBinding.playerHead.setVideoCache(mVideoCache);
        // Playback runs on a player from GLVideoPlayerManager keyed by this fragment's hashCode.
        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode()).startVideo(mVideoCache);

        mVideoState = VideoState.STARTED;
    }

    @Override
    public void loadDataWithAuth(boolean needAuth) {
        super.loadDataWithAuth(needAuth);
        // Each authorised load shows widget state 2, the same state set in initV.
        mBinding.loadingWidget.onStateChanged(2);
    }

    private boolean isVideoActive() {
        // PAUSE_BY_USER, INITIALIZED and UN_INITIALIZED count as inactive.
        return mVideoState == VideoState.RESTORE_BY_USER || mVideoState == VideoState.STARTED;
    }

    @Override
    public String getQueryString() {
        return dataSourceViewModel.getQueryString();
    }

    @Override
    public int getFooterStyle() {
        // Footer style is 3 when feeds exist and 4 when they do not; the feed-exists observer
        // copies it into the existing footer item.
        return isFeedExist ? 3 : 4;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // initData casts this param to CooperativeDetailsParam, so page info must be built here
        // with that type.
        return new PageViewInfo(new CooperativeDetailsParam());
    }

    /**
     * Page-view parameters, sent with the game name under "game_name" once the result observer
     * sets it.
     */
    public static class CooperativeDetailsParam extends Param {
        @SerializedName("game_name")
        public String gameName;

        public CooperativeDetailsParam() {
            // The page identifier comes from Util.d.
            super(Util.d(""));
        }

        public void setName(String name) {
            gameName = name;
        }
    }
}
