/*
 * Shows one user's published images or videos as a grid. Pages come through UserMediaViewModel and
 * each entry is drawn by UserMediaHolder. newInstance stores the arguments, and onCreate reads
 * them back to set up the view model. onActivityCreated moves the shared FeedAdapter onto a grid
 * RecyclerView with AlbumDecoration spacing and auto load-more. In video mode with a feedId, a
 * last-visit flow looks for that feed in the loaded data, loads up to a configured number of extra
 * pages until it appears, then scrolls to it, reporting button state to a parent HomePageFragment
 * throughout. Feed events keep like state and counts in sync by swapping matching entries for
 * updated clones.
 */
package com.netease.gl.compfeed.circle.medal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.UserMediaViewModel;
import com.netease.gl.compfeed.circle.user.UserStreamViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentUserMediaLayoutBinding;
import com.netease.gl.compfeed.databinding.ItemUserMediaBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.fragment.HomePageFragment;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserMediaFragment extends FeedListBaseFragment<FragmentUserMediaLayoutBinding, UserMediaViewModel> {

    private final static String EXTRA_MEDIA_TYPE = "extra_media_type";
    private final static String EXTRA_COLUMN_NUM = "extra_column_num";
    private String uid;
    /**
     * Feed to mark and scroll to as the last visited one; this only applies in video mode, and an
     * empty value turns the last-visit flow off.
     */
    private String feedId;
    /**
     * Span count for both the GridLayoutManager and AlbumDecoration; GridLayoutManager needs at
     * least 1, and the decoration uses it as a modulus and divisor.
     */
    private int columnNum;

    private @MediaType int mediaType = MediaType.IMAGE;
    private UserInfoEntity userInfoEntity;
    /**
     * Makes sure logPictureClick sends at most one forced user-detail request over the fragment's
     * life.
     */
    private boolean hasReqUserDetail;

    @IntDef({MediaType.IMAGE, MediaType.VIDEO})
    public @interface MediaType{
        int IMAGE = 0;

        int VIDEO = 1;
    }
    private GridLayoutManager mGridLayoutManager;
    /**
     * Index of the feedId entry in the loaded data, or -1 while it is unknown; once found,
     * tryAnchorLastVisitPosition never recomputes it.
     */
    private int lastVisitPosition = -1;
    /**
     * Remaining extra page loads allowed while searching for the last-visit entry; it is reset
     * from config on each new search.
     */
    private int tryLoadLastVisitCount = 0;
    /**
     * True while a last-visit search is running; handleResult checks it to decide whether to keep
     * paging or to scroll.
     */
    private boolean loadingLastVisit = false;
    /**
     * Set once the flow has scrolled or given up; after that, checkLastVisitVideoVisible keeps the
     * button hidden.
     */
    private boolean lastVisitClicked = false;
    private FeedObservable.FeedEntityUpdater mFeedEventUpdater;

    /**
     * Created lazily and reused. When the base updater reports a successful deletion, the adapter
     * is rebuilt from the filtered list, keeping the current end-of-list state and empty text.
     */
    private FeedObservable.FeedEntityUpdater getFeedEventUpdater() {
        if(mFeedEventUpdater == null){
            mFeedEventUpdater = new FeedObservable.FeedEntityUpdater(){
                @Override
                public boolean onFeedDeleted(List<IFeed> dataSource, FeedEntity feedEntity) {
                    boolean success = super.onFeedDeleted(dataSource, feedEntity);
                    if(success){
                        feedAdapter.replaceAll(hookFeedUnActive(dataSource), autoLoadMore.isTouchEnd(), getEmptyTips());
                    }
                    return success;
                }
            };
        }
        return mFeedEventUpdater;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // The first parameter depends on the media type and the third on whether the shown uid is
        // the logged-in user's.
        PageViewInfo pageInfo = new PageViewInfo(new HomePageActivity.UidExtendParams(
                mediaType == MediaType.IMAGE? Util.d("") : Util.d(""),
                uid,
                TextUtils.equals(uid, RepoHelper.getUid()) ? Util.d("") : Util.d("")
        ));
        return pageInfo;
    }

    /**
     * Packs uid, feedId, column count and media type into the arguments so they survive fragment
     * re-creation; onCreate reads them back under the same keys.
     */
    public static UserMediaFragment newInstance(String uid, String feedId, @MediaType int extra, int columnNum) {
        UserMediaFragment userMediaFragment = new UserMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""),uid);
        bundle.putString(Util.d(""), feedId);
        bundle.putInt(Util.d(""), columnNum);
        bundle.putInt(Util.d(""), extra);
        userMediaFragment.setArguments(bundle);
        return userMediaFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString(Util.d(""));
        feedId = getArguments().getString(Util.d(""));
        columnNum = getArguments().getInt(Util.d(""));
        // A missing media-type argument falls back to IMAGE.
        mediaType = getArguments().getInt(Util.d(""), MediaType.IMAGE);
        dataSourceViewModel.setUid(uid);
        dataSourceViewModel.setFeedListType(0);
        // The view model's filter follows the media type, so an image tab and a video tab share
        // this class but fetch different feeds.
        dataSourceViewModel.setFilterFeedType(mediaType == MediaType.IMAGE ? UserStreamViewModel.TYPE_PHOTO : UserStreamViewModel.TYPE_VIDEO);
        // A non-forced detail load that caches the user entity for click logging; if it hasn't
        // arrived when a picture is clicked, logPictureClick requests it itself.
        dataSourceViewModel.getUserDetail(uid,false).observe(this, userInfo -> {
            if (userInfo != null) {
                userInfoEntity = userInfo.getUinfo();
            }
        });
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        return new AdvancedDelegate(){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View types 19703 and 19718 get a UserMediaHolder. Type 569101 gets an
                // empty-state holder whose height is the visible height of vRoot's parent, so the
                // empty view fills what is on screen. Any other type returns null.
                BaseViewHolder u = null;
                switch (viewType){
                    case 19703:
                    case 19718:
                        u = new UserMediaHolder(parent, R.layout.item_user_media);
                        break;
                    case 569101:
                        Rect rect = new Rect();
                        ((View)mBinding.vRoot.getParent()).getLocalVisibleRect(rect);
                        FeedEmptyVH feedEmptyVH = new FeedEmptyVH(parent);
                        feedEmptyVH.setEmptyViewHeight(rect.height());
                        u = feedEmptyVH;
                        break;
                }
                return u;
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Detaches the adapter from the base class's list, because this fragment shows the same
        // feedAdapter in mBinding.recyclerView instead.
        feedList.setAdapter(null);

        mGridLayoutManager = new GridLayoutManager(getActivity(), columnNum);
        // Types 569103 and 569101 take a whole row and every other item takes one cell; with
        // columnNum 3, an empty state spans all 3 columns while media tiles sit 3 per row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return feedAdapter.getItemViewType(position) == 569103 ? columnNum : feedAdapter.getItemViewType(position) == 569101 ? columnNum : 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(mGridLayoutManager);


        AlbumDecoration decoration = new AlbumDecoration(columnNum);
        mBinding.recyclerView.addItemDecoration(decoration);
        mBinding.recyclerView.setAdapter(feedAdapter);
        // Re-checks the last-visit button on every scroll, since the target row can move on or off
        // screen.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkLastVisitVideoVisible();
            }
        });

        // Load-more is attached after the adapter and layout manager are in place, so it watches
        // the grid list.
        autoLoadMore = new AutoLoadMore(mBinding.recyclerView);
        autoLoadMore.attachLoadMore(this, getRefreshable());
    }

    @Override
    public void onAuth() {
        // Re-applies uid before the base class reloads, so the reload targets this profile.
        dataSourceViewModel.setUid(uid);
        super.onAuth();
    }

    @Override
    public void onUnAuth() {
        // After sign-out the repo is reset and uid re-applied; data is reloaded only if the
        // fragment is currently visible.
        super.onUnAuth();
        dataSourceViewModel.refreshRepo();
        dataSourceViewModel.setUid(uid);
        if (isFragmentVisible) {
            refreshData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the first page the first time the fragment becomes visible while resumed; later
        // visibility changes do nothing once data has been loaded.
        if (isResumed() && isVisibleToUser && !isHadRefreshToLoadData()) {
            refreshData(true);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_user_media_layout;
    }

    @Override
    public int getType() {
        return mediaType == MediaType.IMAGE? FeedListType.USER_IMAGE.type: FeedListType.USER_VIDEO.type;
    }

    @NonNull
    @Override
    public Class<UserMediaViewModel> modelClass() {
        return UserMediaViewModel.class;
    }


    @Override
    public List<IFeed> hookFeedUnActive(List<IFeed> dataSource) {
        // Applies the view model's post-fetch filtering, the same step used after deletions in the
        // feed updater.
        return dataSourceViewModel.hookAfterFetchData(dataSource, true);
    }

    @Override
    public String getEmptyTips() {
        return ContextProvider.getGlobalContext().getString(R.string.main_user_album_fragment_no_pictures_have_been_published_yet);
    }

    @Override
    public void handleResult(boolean isRefresh, boolean hasMore, Pair<Boolean, Integer> pair, @NonNull List<IFeed> data,
            @NonNull List<IFeed> fetchedData) {
        // After the base class applies a page, the fragment tries to locate the last-visit entry
        // in the new data, then either pages again or scrolls if a search is running.
        super.handleResult(isRefresh, hasMore, pair, data, fetchedData);
        tryAnchorLastVisitPosition(data);
        scrollLastOrLoadNextPage();
    }

    @Override
    public void onEvent(FeedObservable observable) {
        // Events about other users' feeds are ignored; events with no feed pass this check but
        // stop at the null check below.
        if (observable.feed != null && !TextUtils.equals(observable.feed.getUid(), uid)) {
            return;
        }
        List<IFeed> dataSource = dataSourceViewModel.getList();
        FeedEntity eventFeed = observable.feed;
        if (eventFeed == null || dataSource == null) {
            return;
        }
        // action 4: liked, action 5: like cancelled
        if (observable.action == 4) {
            // Only the first matching entry is updated because of the break. The entry is replaced
            // in the same slot by a clone and only the clone is changed, so the original object is
            // left as it was. The count comes from the original, for example 7 becomes 8.
            boolean changed = false;
            for (int i = 0; i < dataSource.size(); i++) {
                if (dataSource.get(i) instanceof UserMediaEntity) {
                    UserMediaEntity userMediaEntity = (UserMediaEntity) dataSource.get(i);
                    FeedEntity feedEntity = userMediaEntity.getFeedEntity();
                    if (feedEntity != null && TextUtils.equals(eventFeed.getId(), feedEntity.getId())) {
                        UserMediaEntity copy = (UserMediaEntity) userMediaEntity.clone();
                        dataSource.remove(i);
                        dataSource.add(i, copy);
                        // Records the like on the event feed under the view model's uid, then
                        // copies that feed's likes onto the clone.
                        eventFeed.setLike(dataSourceViewModel.getUid(), 1);
                        copy.getFeedEntity().setLikes(eventFeed.getLikes());
                        copy.getFeedEntity().getRecord().setLikeCount(feedEntity.getRecord().getLikeCount() + 1);
                        changed = true;
                        break;
                    }
                }
            }
            if (changed) {
                // replace is called only when an entry actually changed, so unrelated like events
                // cause no redraw.
                feedAdapter.replace(dataSource, footerMoreVisible(), getEmptyTips(), true);
            }
            return;
        }
        if (observable.action == 5) {
            boolean changed = false;
            for (int i = 0; i < dataSource.size(); i++) {
                if (dataSource.get(i) instanceof UserMediaEntity) {
                    UserMediaEntity userMediaEntity = (UserMediaEntity) dataSource.get(i);
                    FeedEntity feedEntity = userMediaEntity.getFeedEntity();
                    if (feedEntity != null && TextUtils.equals(eventFeed.getId(), feedEntity.getId())) {
                        // Same clone-and-replace step as the like branch, with state 2 recorded
                        // instead of 1.
                        UserMediaEntity copy = (UserMediaEntity) userMediaEntity.clone();
                        dataSource.remove(i);
                        dataSource.add(i, copy);
                        eventFeed.setLike(dataSourceViewModel.getUid(), 2);
                        copy.getFeedEntity().setLikes(eventFeed.getLikes());
                        // The decrement is guarded so the count never goes below zero: 3 becomes
                        // 2, and 0 stays 0.
                        if (feedEntity.getRecord().getLikeCount() > 0) {
                            copy.getFeedEntity().getRecord().setLikeCount(feedEntity.getRecord().getLikeCount() - 1);
                        }
                        changed = true;
                        break;
                    }
                }
            }
            if (changed) {
                feedAdapter.replace(dataSource, footerMoreVisible(), getEmptyTips(), true);
            }
            return;
        }
        // Every other action is handed to the shared updater, using the matching feed from the
        // current list.
        FeedEntity feedFromList = FeedObservable.FeedEntityUpdater.getFeedFromList(eventFeed != null ? eventFeed.getId() : null, dataSource);
        getFeedEventUpdater().update(feedFromList, dataSource, observable.comment, observable);
    }

    /**
     * Binds one grid tile: the cover image, a GIF tag, a like count for videos, and a last-visit
     * badge. A click opens either the video stream or the image viewer.
     */
    public class UserMediaHolder extends BaseViewHolder {

        private ItemUserMediaBinding binding;
        private Media media;
        private UserMediaEntity mUserAlbumEntity;
        /**
         * Like-icon size (13dp) and the gap between icon and text (5dp), both converted once per
         * holder.
         */
        private int drawableBoundSize = DisplayUtil.dip2px(UserMediaFragment.this.getContext(), 13);
        private int drawablePadding = DisplayUtil.dip2px(UserMediaFragment.this.getContext(), 5);
        /**
         * Formats shortened like counts; initLikeState sets its rounding to DOWN before each use.
         */
        private DecimalFormat df = new DecimalFormat(Util.d(""));

        public UserMediaHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            // Casts the data straight to UserMediaEntity, so only the view types routed to this
            // holder in getSpecialDelegate may reach it.
            onBindViewHolder((UserMediaEntity) data, payloads);
        }

        public void onBindViewHolder(UserMediaEntity data, List<Object> payloads) {
            mUserAlbumEntity = data;
            if (mUserAlbumEntity != null) {
                media = data.getMedia();
            }
            // The badge shows only in video mode (1) on the entry whose feed id equals the
            // last-visited feedId; every other tile has it hidden, since holders are reused.
            boolean isLastVisit = mediaType == 1 && mUserAlbumEntity != null && TextUtils.equals(mUserAlbumEntity.getFeedId(), feedId);
            if(isLastVisit){
                binding.llLastVisit.setVisibility(View.VISIBLE);
            }else{
                binding.llLastVisit.setVisibility(View.GONE);
            }
            String url = null;
            if (media != null) {
                // For videos the cover comes from the appended cover, for images from the media
                // url. Long images are loaded with the AutoViewCorpTop size type, so their tile
                // shows the top of the picture.
                boolean isLong = FeedContentUtil.isLongImage(UserMediaFragment.this.getContext(), media.height, media.width);
                url = media.isVideo() ? media.getAppendCover() : media.url;
                binding.ivGifTag.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
                initLikeState(data);
                if (isLong) {
                    GLImageLoader.build(binding.ivCover)
                            .displayFeedImage(url, 0)
                            .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
                            .setErrorPlaceHolder(R.drawable.placeholder_user_media_rectangle)
                            .into(binding.ivCover);
                } else {
                    GLImageLoader.build(binding.ivCover)
                            .displayFeedImage(url, 0)
                            .setErrorPlaceHolder(R.drawable.placeholder_user_media_rectangle)
                            .into(binding.ivCover);
                }
            }
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (media != null) {
                    // Passes the stream every video from the start of the list through this tile,
                    // and starts it at the last one, which is the clicked video.
                    if (media.isVideo()) {
                        VideoParamHelper.INSTANCE.pushVideoParam(itemView);
                        List<FeedEntity> videoList = getVideoList(getAdapterPosition());
                        new GlVideoStreamActivityV2.Builder()
                                .setFeedList(videoList)
                                .setDataStart(videoList.size() - 1)
                                .setFetchMore(true)
                                .setListType(2)
                                .setFromPageKey(PageUtils.getPageKey(UserMediaFragment.this))
                                .startVideoStream(UserMediaFragment.this.getActivity());
                    } else {
                        // Builds the viewer list from all medias of the owning feed, not just this
                        // tile, and opens the viewer at this tile's media index.
                        List<Media> imageList = mUserAlbumEntity.getFeedEntity().getMedias();
                        List<YixinImage> images = new ArrayList<>();
                        for (int j = 0; j < imageList.size(); j++) {
                            Media media = imageList.get(j);
                            images.add(YixinImage.Builder.newBuilder()
                                    .setPath(media.url)
                                    .setMimeType(media.mimeType)
                                    .setHeight(media.height)
                                    .setWidth(media.width).build());
                        }
                        // A single transition rect is taken from the clicked tile's on-screen
                        // bounds.
                        List<Rect> rects = new ArrayList<>(1);
                        Rect rect = Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(v);
                        rects.add(rect);
                        ImageView imageView = v.findViewById(R.id.iv_cover);
                        ImageViewerParamSetter.getInstance()
                                .setCurrentPosition(mUserAlbumEntity.getMediaIndex())
                                .setYixinImages(images)
                                .setHideTitleCount(true)
                                .setFeedEntity(mUserAlbumEntity.getFeedEntity())
                                .setEntrance(Util.d(""));
                        // The viewer is opened only when the adapter is a FeedAdapter; the click
                        // is still logged either way.
                        if (getAdapter() instanceof FeedAdapter) {
                            ((FeedAdapter) getAdapter()).showImageViewer(ImageViewerParamSetter.getInstance());
                        }
                        logPictureClick(mUserAlbumEntity.getFeedEntity(), images, mUserAlbumEntity.getMediaIndex());
                    }
                }
            });
        }

        /**
         * Shows likes only for video tiles with a feed. The icon reflects whether the logged-in
         * user liked the feed. Counts above 100000000 are divided by 100000000, counts of at least
         * 10000 are divided by 10000 (for example 25000 becomes 2.5 before formatting), and each
         * gets a suffix. Smaller counts are shown as they are, and zero shows the push_like text.
         */
        private void initLikeState(UserMediaEntity userMediaEntity) {
            if (userMediaEntity == null) {
                binding.tvLike.setVisibility(View.GONE);
                return;
            }
            FeedEntity entity = userMediaEntity.getFeedEntity();
            Media media = userMediaEntity.getMedia();
            if (entity != null && media != null && media.isVideo()) {
                binding.tvLike.setVisibility(View.VISIBLE);
                boolean isLike = entity.isLike(RepoHelper.getUid());
                // A missing record counts as zero likes, which falls through to the push_like
                // text.
                int likeCount = entity.getRecord() != null ? entity.getRecord().getLikeCount() : 0;
                binding.tvLike.setCompoundDrawablePadding(drawablePadding);
                Drawable drawable = ContextCompat.getDrawable(UserMediaFragment.this.getContext(), isLike ? R.drawable.ic_feed_like : R.drawable.ic_feed_unlike_white_user_media);
                drawable.setBounds(0, 0, drawableBoundSize, drawableBoundSize);
                binding.tvLike.setCompoundDrawables(drawable, null, null, null);
                // DOWN truncates instead of rounding, so 19999 gives 1.9999 cut to the pattern's
                // digits and is never shown rounded up.
                df.setRoundingMode(RoundingMode.DOWN);
                if (likeCount > 0) {
                    if (likeCount > 100000000) {
                        binding.tvLike.setText(df.format(1.0 * likeCount / 100000000) + Util.d(""));
                    } else if(likeCount >= 10000){
                        binding.tvLike.setText(df.format(1.0 * likeCount / 10000) + Util.d(""));
                    }else {
                        binding.tvLike.setText(String.valueOf(likeCount));
                    }
                } else {
                    binding.tvLike.setText(UserMediaFragment.this.getContext().getString(R.string.push_like));
                }
            } else {
                binding.tvLike.setVisibility(View.GONE);
            }
        }

        @Override
        public void findViews() {
            // Tags the tile root with a location node for page logging.
            PageLocationUtils.putInfo(binding.getRoot(), new LocationNode(Util.d("")));
        }
    }

    /**
     * Walks adapter data from index 0 through curPos inclusive, keeping only the feeds of
     * UserMediaEntity items whose media is a video. The list is in display order and ends at
     * curPos, which must be a valid index. Each of those entities must have non-null media.
     */
    private List<FeedEntity> getVideoList(int curPos) {
        List<BaseViewHolderData> datas = feedAdapter.dataList;
        List<FeedEntity> feeds = new ArrayList<>();
        for (int i = 0; i <= curPos; i++) {
            BaseViewHolderData data = datas.get(i);
            Object dataObject = data.getData();
            if (dataObject instanceof UserMediaEntity) {
                UserMediaEntity userMediaEntity = (UserMediaEntity) dataObject;
                if (userMediaEntity.getMedia().isVideo()) {
                    feeds.add(userMediaEntity.getFeedEntity());
                }
            }
        }
        return feeds;
    }

    /**
     * Spreads a 2dp gap evenly across columns, so every tile gets the same width. For example,
     * with 3 columns and a 6px spacing, columns 0, 1 and 2 get left/right offsets of 0/4, 2/2 and
     * 4/0, making each inner gap 6px.
     */
    public class AlbumDecoration extends RecyclerView.ItemDecoration {

        private int columnNum;

        private int spacing = DisplayUtil.dip2px(UserMediaFragment.this.getContext(), 2);

        public AlbumDecoration(int columnNum) {
            this.columnNum = columnNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // The column is derived from the adapter position, which assumes each earlier item
            // took exactly one span.
            int column = pos % columnNum;

            outRect.left = spacing * column / columnNum;
            outRect.right = spacing - spacing * (column + 1) / columnNum;


            // Only rows after the first get a top gap, so the grid starts flush with the top of
            // the list.
            if (pos >= columnNum) {
                outRect.top = spacing;
            }
        }

    }

    /**
     * Logs immediately when the user entity is cached. Otherwise, the first call forces a detail
     * request and logs that click once the entity arrives. Clicks made while that request is
     * pending are not logged.
     */
    private void logPictureClick(FeedEntity feedEntity, List<YixinImage> images, int position) {
        if (userInfoEntity != null) {
            FeedLogger.logPictureClick(PageUtils.findPageId(this), userInfoEntity, feedEntity, images, position);
        } else if (!hasReqUserDetail){
            hasReqUserDetail = true;
            this.dataSourceViewModel.getUserDetail(uid, true).observe(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if (userInfo != null) {
                        userInfoEntity = userInfo.getUinfo();
                        FeedLogger.logPictureClick(PageUtils.findPageId(UserMediaFragment.this), userInfoEntity, feedEntity, images, position);
                    }
                }
            });
        }
    }
    /**
     * Does nothing unless a last-visit search is running. While the target is unknown, or the
     * adapter holds fewer items than its index, it loads another page; otherwise it scrolls.
     */
    private void scrollLastOrLoadNextPage(){
        if(!loadingLastVisit)
            return;
        if(lastVisitPosition == -1 || feedAdapter.getItemCount() < lastVisitPosition){
            loadNextPageVideo();
        }else{
            scrollToLastVisitVideo(lastVisitPosition);
        }
    }

    /**
     * Does nothing in image mode, without a feedId, or with an empty list. After a scroll or
     * give-up the button stays hidden. Status 2 is shown while searching and 0 while idle and not
     * found. An off-screen target past the last visible row gives status 0, and one above the
     * visible rows gives status 1. A bound target row shows the button only when none of it is
     * visible on screen.
     */
    public void checkLastVisitVideoVisible() {
        boolean isLastVisitMode = mediaType == MediaType.VIDEO && !TextUtils.isEmpty(feedId);
        if(isLastVisitMode && feedAdapter.getItemCount() != 0){
            if(lastVisitClicked){
                updateLastVisitButton(false, 0);
            }else if(lastVisitPosition == -1) {
                if (loadingLastVisit) {
                    updateLastVisitButton(true, 2);
                } else {
                    updateLastVisitButton(true, 0);
                }
            }else {
                View view = mGridLayoutManager.findViewByPosition(lastVisitPosition);
                if (view == null) {
                    int lastShowPosition = mGridLayoutManager.findLastVisibleItemPosition();
                    if (lastVisitPosition > lastShowPosition) {
                        updateLastVisitButton(true, 0);
                    } else {
                        updateLastVisitButton(true, 1);
                    }
                }else{
                    Rect rect = new Rect();
                    updateLastVisitButton(!view.getGlobalVisibleRect(rect), 0);
                }
            }
        }
    }
    /**
     * Finds the first UserMediaEntity whose feed id equals feedId and records its index in the
     * list. That index is later used as an adapter position for scrolling, so it relies on the
     * list and the adapter staying in the same order.
     */
    private void tryAnchorLastVisitPosition(@NonNull List<IFeed> data) {
        if(lastVisitPosition != -1)
            return;
        if(mediaType != MediaType.VIDEO || TextUtils.isEmpty(feedId))
            return;

        IFeed iFeed = ListUtils.find(data, feed -> {
            if(feed instanceof UserMediaEntity){
                return TextUtils.equals(feedId, ((UserMediaEntity) feed).getFeedId());
            }else{
                return false;
            }
        });
        if(iFeed != null){
            lastVisitPosition = data.indexOf(iFeed);
        }
    }
    /**
     * Starts the last-visit flow. If the target is already loaded it scrolls at once. Otherwise it
     * marks a search as running, reads the page budget from config entry 220 (with 10 passed as
     * the fallback), shows status 2 and loads the next page; handleResult then continues the loop.
     */
    public void tryScrollToLastVisitVideo(){
        boolean isLastVisitMode = mediaType == MediaType.VIDEO && !TextUtils.isEmpty(feedId);
        if(isLastVisitMode){
            if(lastVisitPosition == -1 || feedAdapter.getItemCount() < lastVisitPosition){
                loadingLastVisit = true;
                AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 220);
                tryLoadLastVisitCount = StringUtil.stringToInt(entity!=null?entity.value:null, 10);
                updateLastVisitButton(true, 2);
                loadNextPageVideo();
            }else {
                scrollToLastVisitVideo(lastVisitPosition);
            }
        }
    }

    /**
     * Each call uses one unit of the page budget. When none is left, the search gives up: the
     * button is hidden and the list scrolls to its last item.
     */
    private void loadNextPageVideo() {
        if(tryLoadLastVisitCount  > 0){
            tryLoadLastVisitCount --;
            loadMoreSelf();
        }else{
            loadingLastVisit = false;
            lastVisitClicked = true;
            updateLastVisitButton(false, 0);
            scrollToLastVisitVideo(feedAdapter.getItemCount() - 1);
        }
    }

    /**
     * Hides the parent's app bar so the scrolled-to row isn't covered. Positions outside the
     * adapter are ignored. The flow is always marked finished, so later scroll checks keep the
     * button hidden.
     */
    private void scrollToLastVisitVideo(int position) {
        Fragment parent = this.getParentFragment();
        if(parent instanceof HomePageFragment){
            ((HomePageFragment)parent).hideAppBar();
        }
        if(position >= 0 && position < feedAdapter.getItemCount()) {
            mBinding.recyclerView.scrollToPosition(position);
        }
        loadingLastVisit = false;
        lastVisitClicked = true;
    }

    /**
     * Forwards show/status to the parent only when it is a HomePageFragment; with any other parent
     * the call does nothing.
     */
    private void updateLastVisitButton(boolean show, @HomePageFragment.LastVisitState int status){
        Fragment parent = this.getParentFragment();
        if(parent instanceof HomePageFragment){
            ((HomePageFragment)parent).updateLastVisitButton(show, status);
        }
    }
}
