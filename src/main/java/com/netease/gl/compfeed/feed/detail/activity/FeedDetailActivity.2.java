package com.netease.gl.compfeed.feed.detail.activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.ViewIds;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentCbgEquipBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentGameAchieveBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentLongTextBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentTextToImagePublishBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVcomicBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVoteBinding;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBinding;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailTextToImageWidgetVisibleHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.group.GroupManagerCache;
import com.netease.gl.compfeed.group.helper.GroupManagerHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.log.FeedDetailVideoLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.group.GroupManager;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import java.util.List;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener,
        FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {

    private String mFromPageKey = FeedDetailActivityVM.sFromPageKey;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentBinding contentBinding;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;
    private IncludeFeedDetailContentVcomicBinding vComicContentBinding = null;
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;
    private IncludeFeedDetailContentLongTextBinding longTextContentBinding = null;
    private IncludeFeedDetailContentGameAchieveBinding achieveContentBinding = null;
    private IncludeLinkContentContainerBinding linkContentBinding = null;
    private IncludeFeedDetailContentVoteBinding voteBinding = null;
    private IncludeFeedDetailContentCbgEquipBinding cbgEquipBinding = null;
    private IncludeFeedDetailContentTextToImagePublishBinding textToImagePublishBinding = null;
    private FeedDetailVideoLogHelper videoLogHelper;
    private GifManager mGifManager;

    private Comment hightLightComment;
    private Like hightLightLike;
    private VideoInfo videoInfo;
    private FeedDetailTextToImageWidgetVisibleHelper textToImageWidgetVisibleHelper;
    private ViewStub mViewStub;
    private boolean mViewStubInflated = false;
    private ViewStub.OnInflateListener stubInflateListener;

    /**
     * Returns null when there is no feed, the feed has no group id, or the current uid is not in
     * the cached manager list for that group. Otherwise returns a horizontal row of action items.
     */
    private ViewGroup getGroupManageDialog() {
        if (feed == null) {
            return null;
        }
        String groupId = feed.getGroupId();

        // role of the current user among the group's managers, null when not a manager
        Boolean isGeneral = null;
        if (!TextUtils.isEmpty(groupId)) {
            List<GroupManager> managers = GroupManagerCache.get(groupId);
            if (managers != null && !managers.isEmpty()) {
                for (GroupManager manager : managers) {
                    String uid = manager.uid;
                    if (uid != null && uid.equals(viewModel.getUid())) {
                        isGeneral = manager.isGeneral();
                        break;
                    }
                }
            }
        }
        // A null here means no matching manager was found; only a matched manager yields true or
        // false.
        if (isGeneral == null) {
            return null;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Top and handpick actions are added only when isGeneral is false. A general manager
        // viewing their own feed gets a layout with no items.
        if (!isGeneral) {
            boolean topInGroup = feed.isTopInGroup();
            ActionItem topItem = new ActionItem(this);
            topItem.setImage(topInGroup ? R.drawable.ic_group_manage_untop : R.drawable.ic_group_manage_top);
            topItem.setTitle(getString(topInGroup ? R.string.group_manage_top_cancel : R.string.group_manage_top));
            // topInGroup is read when the row is built, so the click handler receives that value,
            // not a later one.
            topItem.setOnActionClickListener(() -> onGroupTopClick(groupId, topInGroup));
            layout.addView(topItem);

            ActionItem handpickItem = new ActionItem(this);
            if (feed != null && feed.isHandpickedInGroup()) {
                handpickItem.setImage(R.drawable.ic_group_manage_unessence);
                handpickItem.setTitle(getString(R.string.group_manage_unessence));
            } else {
                handpickItem.setImage(R.drawable.ic_group_manage_essence);
                handpickItem.setTitle(getString(R.string.group_manage_essence));
            }
            handpickItem.setOnActionClickListener(() -> onGroupHandpickClick(handpickItem));
            layout.addView(handpickItem);
        }
        // Shield and block actions are offered only on feeds that are not the viewer's own.
        if (!isSelf()) {
            ActionItem shieldItem = new ActionItem(this);
            shieldItem.setImage(R.drawable.ic_group_manage_shield_feed);
            shieldItem.setTitle(getString(R.string.group_manage_shield_feed));
            shieldItem.setOnActionClickListener(() -> onGroupShieldFeedClick());
            layout.addView(shieldItem);

            ActionItem blockItem = GroupManagerHelper.buildBlockUserActionItem(this, disposableList, feed);
            blockItem.setOnActionClickListener(() -> onGroupBlockUserClick(blockItem));
            layout.addView(blockItem);
        }
        return layout;
    }

    /**
     * Tolerates a binding whose stub was never inflated.
     */
    private void hideContent(ViewDataBinding binding) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Builds the real layout on first call only; both the null binding and the flag must be unset.
     * The flag is set before any init step so a re-entrant call cannot inflate the stub twice.
     */
    private void inflateViewStub() {
        if (realBinding == null && !mViewStubInflated) {
            mViewStubInflated = true;
            mViewStub = findViewById(ViewIds.view_stub);
            realBinding = DataBindingUtil.bind(mViewStub.inflate());
            // contentBinding must be assigned before initData, which hands it to the text-to-image
            // helper.
            contentBinding = realBinding.includeContent;
            initData();
            EventbusUtil.register(this);
            initUI();
            initListener();
            initLocalDataIfExist();
        }
    }

    /**
     * Does nothing until inflateViewStub has set contentBinding. The listener is created once and
     * reused, so calling this again only re-attaches the same instance.
     */
    private void initBinding() {
        if (contentBinding == null) {
            return;
        }
        if (stubInflateListener == null) {
            // One listener serves all nine content stubs and tells them apart by stub id. A stub
            // inflates at most once, so each binding field is set at most once. The link and
            // long-text roots route clicks to this activity's onClick.
            stubInflateListener = new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    int id = stub.getId();
                    if (id == ViewIds.vs_content_game_achieve) {
                        achieveContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_content_img) {
                        imgContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_content_link) {
                        linkContentBinding = DataBindingUtil.bind(inflated);
                        linkContentBinding.llLinkContentContainer.setOnClickListener(FeedDetailActivity.this);
                    } else if (id == ViewIds.vs_content_long_text) {
                        longTextContentBinding = DataBindingUtil.bind(inflated);
                        longTextContentBinding.longTextLayout.setOnClickListener(FeedDetailActivity.this);
                    } else if (id == ViewIds.vs_content_vcomic) {
                        vComicContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_content_video) {
                        videoContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_vote_layout) {
                        voteBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_cbg_equip_layout) {
                        cbgEquipBinding = DataBindingUtil.bind(inflated);
                    } else if (id == ViewIds.vs_text_to_image_publish) {
                        textToImagePublishBinding = DataBindingUtil.bind(inflated);
                    }
                    // Runs after every stub inflation, including an id not matched above.
                    onStubPostInflate();
                }
            };
        }
        contentBinding.vsContentGameAchieve.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentImg.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentLink.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentLongText.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentVcomic.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentVideo.setOnInflateListener(stubInflateListener);
        contentBinding.vsVoteLayout.setOnInflateListener(stubInflateListener);
        contentBinding.vsCbgEquipLayout.setOnInflateListener(stubInflateListener);
        contentBinding.vsTextToImagePublish.setOnInflateListener(stubInflateListener);
    }

    /**
     * Report and comment counts start at 0 here.
     */
    private void initBottomAction() {
        updateLikeCount();
        updateReportCount(0);
        updateCommentCount(0);
        updateFav();
        updateScoreBoardLink();
    }

    /**
     * Re-reads the static key here because the field initializer took it when the activity was
     * constructed.
     */
    private void initData() {
        mFromPageKey = FeedDetailActivityVM.sFromPageKey;

        parseIntent(Sdks.serviceIntentSdks.after(getIntent()));

        // An empty feed id shows a toast and finishes the activity; the rest of initData is
        // skipped.
        if (TextUtils.isEmpty(feedId)) {
            ToastUtil.showToast(FeedDetailActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_activity_dynamic_author_id_is_illegal_));
            finish();
            return;
        }

        videoLogHelper = new FeedDetailVideoLogHelper();

        if (null != feed) {
            feed.getType();
        }

        mGifManager = new GifManager(this);
        // The observer is bound to this activity's lifecycle; null settings are ignored.
        feedViewModel.getAutoPlaySetting().observe(this, b -> {
            if (b != null && mGifManager != null) {
                mGifManager.enablePlayInMobile(b);
            }
        });
        if (feed != null) {
            FeedLogger.recordCommentFeedType(feed.getType());
        }
        setScrollListener();
        textToImageWidgetVisibleHelper = new FeedDetailTextToImageWidgetVisibleHelper(contentBinding);
    }

    private void initLocalDataIfExist() {
        // Refreshes only when from is 1 and a feed is already held.
        if (from == 1 && feed != null) {
            refreshFeedData();
        }
    }

    /**
     * Needs videoContentBinding, so the video stub must already be inflated. It does nothing once
     * videoInfo is set.
     */
    private void initPlayerReceiver(@NonNull Media mediaContent) {
        if (this.videoInfo != null) {
            return;
        }
        this.videoInfo = null;
        videoContentBinding.glPlayerReceiver.getCoverView().setEnableVideoTime(true);

        videoContentBinding.glPlayerReceiver.getCoverView().setCoverColor(R.drawable.shape_player_cover_bg);
        videoContentBinding.glPlayerReceiver.getCoverView().setLoadingStatusIcon(R.drawable.ic_common_loading_small);

        videoContentBinding.glPlayerReceiver.getCoverView().setPauseStatusIcon(R.drawable.video_pause);
        videoContentBinding.glPlayerReceiver.getCoverView().setPlayStatusIcon(R.drawable.video_play);

        videoContentBinding.glPlayerReceiver.initVideoInfo(getVideoInfo(mediaContent));

        //封面控制
        videoContentBinding.glPlayerReceiver.getCoverView().setCoverListener(new CoverListener() {
            @Override
            public void onControlVisible(boolean show) {
            }

            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onFullScreen(boolean isFull) {
                return false;
            }

            @Override
            public void onCoverClick() {
                onVideoCoverClick();
            }
        });

        //播放状态回调
        videoContentBinding.glPlayerReceiver.getCoverView().setStatusListener(new StatusCallback() {
            @Override
            public void onStatus(int stateCode, String statusMsg) {
                // Every status first hides the state overlay; only status 6 shows it again with
                // the load-error text.
                videoContentBinding.flMediaState.setVisibility(View.GONE);
                long position = videoContentBinding != null ? videoContentBinding.glPlayerReceiver.getCurrentPosition() : 1111L;
                switch (stateCode) {
                    case 3:
                        // Status 3 starts the play timer. Statuses 4 and 5 log the position
                        // reached against feedId.
                        videoLogHelper.startPlaying();
                        break;
                    case 4:
                        videoLogHelper.log(FeedDetailActivity.this, position, feedId);
                        break;
                    case 5:
                        videoLogHelper.log(FeedDetailActivity.this, position, feedId);
                        // On status 5 the player is given the same media again before the
                        // completion handler runs.
                        videoContentBinding.glPlayerReceiver.initVideoInfo(getVideoInfo(mediaContent));
                        handleVideoPlayComplete();
                        break;
                    case 6:
                        videoContentBinding.tvMediaState.setText(R.string.video_load_error);
                        videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        videoContentBinding.glPlayerReceiver.setOnClickListener(v -> onPlayerReceiverClick(v));
    }

    /**
     * Tab visibility, tab count and highlights are applied only when the adapter is first created.
     * Later calls just push the new feed into the existing adapter.
     */
    private void initTabs() {
        if (realBinding == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateFeed(feed);
        } else {
            adapter = new FeedDetailAdapter(getSupportFragmentManager(), feed, isJumpFromGameCircle, getSquareId());
            // The owner sees the tab strip with three tabs; anyone else sees one tab and the
            // comment count label instead.
            if (isSelf()) {
                realBinding.tabLayout.setVisibility(View.VISIBLE);
                realBinding.tvCommentCount.setVisibility(View.GONE);
                adapter.setTabCount(3);
            } else {
                realBinding.tabLayout.setVisibility(View.GONE);
                realBinding.tvCommentCount.setVisibility(View.VISIBLE);
                adapter.setTabCount(1);
            }
            if (hightLightComment != null) {
                adapter.setHighLightComment(hightLightComment);
            }
            if (hightLightLike != null) {
                adapter.setHighLightLike(hightLightLike);
            }
            realBinding.includePager.dataPager.setAdapter(adapter);
            // With at most three tabs, a limit of 3 keeps every page alive while switching.
            realBinding.includePager.dataPager.setOffscreenPageLimit(3);
            realBinding.tabLayout.setOnTabStyleChangedListener((pageIndex, view, selectStyle) -> onTabStyleChanged(pageIndex, view, selectStyle));
            realBinding.tabLayout.setupWithViewPager(realBinding.includePager.dataPager);
            realBinding.tabLayout.showIndicator(false);
            realBinding.includePager.dataPager.setCurrentItem(0);

            // Added after the initial setCurrentItem(0), so that first selection is not reported.
            // Each later selection updates fragment state, logging and the list bottom state.
            realBinding.includePager.dataPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    CharSequence title = adapter.getPageTitle(position);
                    dealFragmentCurState(title);

                    logCurrentFragmentForLog(realBinding.includePager.dataPager);
                    updateListBottomState(position, false);
                    FeedDetailLogger.clkInteractTab(PageUtils.findPageId(FeedDetailActivity.this));
                }
            });
        }
    }
}
