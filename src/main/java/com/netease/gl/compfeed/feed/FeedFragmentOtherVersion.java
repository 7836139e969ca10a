// Another version's code of FeedFragment, kept apart unchanged; stays out of the build.
// It reads circle.view.VideoPlayState, AuthRepo's pending token, SearchFeedAndUserActivity.SearchCompleteEvent and
// circle2025.utils.VolumeAdjustment, which the program does not hold (nothing sets a playing state, keeps a pending
// token or posts that event, and no class in any version has the post button tip's members).
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed;

// ---- imports that only the pieces below use
import com.netease.gl.compfeed.circle.view.VideoPlayState;
import com.netease.gl.compfeed.circle2025.utils.VolumeAdjustment;

// ---- showStartAlert: javadoc (now without the playing-video case)
     * Does nothing for a null or invalid request, while a routed dialog is already showing, or
     * while video plays. Otherwise it gives the page, the ad and the square to
     * GlDialogQueueHelper, which queues the ad dialog instead of showing it directly.
// ---- showStartAlert: first condition (was: ... || FeedRouter.router.isHigherPriorityDialogShow() || VideoPlayState.isPlaying())
        if (a == null || !canShowStartAlert(a) || FeedRouter.router.isHigherPriorityDialogShow()
                || VideoPlayState.isPlaying())
// ---- onUnAuth: after binding.squareAdButton.showDefault(mSquareId);
        String token = RepoHelper.getAuthRepo() != null ? (String) RepoHelper.getAuthRepo().getPendingToken().getValue() : null;
        if (token != null && mContext != null) {
            ComponentRegistry.serviceAccountSdk.getTokenManager().consume(token);
            if (RepoHelper.getAuthRepo() != null) {
                RepoHelper.getAuthRepo().setPendingToken(null);
            }
        }

// ---- members: onEvent(SearchFeedAndUserActivity.SearchCompleteEvent)
    @Subscribe
    public void onEvent(SearchFeedAndUserActivity.SearchCompleteEvent event) {
        animateTitlebarHide();
    }

// ---- initViewModel: last lines (MultiAiImageTaskManager has no task listeners; nothing subscribes to the AiTemplate events)

        MultiAiImageTaskManager manager = MultiAiImageTaskManager.INSTANCE;
        manager.setOnTaskStartListener((info, success) -> onAiTaskStateChanged((AiTaskInfo) info, (Boolean) success));
        manager.setOnTaskResultListener((info, status, success) ->
                onAiTaskResult((AiTaskInfo) info, (AiTaskStateWrap) status, (Boolean) success));
// ---- members: onAiTaskStateChanged, onAiTaskResult
    /**
     * Posts AiTemplateTaskEvent only for template-scene tasks. Other scenes are ignored.
     */
    private static kotlin.Unit onAiTaskStateChanged(AiTaskInfo info, Boolean success) {
        if (info.getScene() == AiTaskScene.TEMPLATE) {
            EventBusHelper.post(new AiTemplateTaskEvent(info, success));
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Only successful template-scene results are posted as AiTemplateResultEvent.
     */
    private static kotlin.Unit onAiTaskResult(AiTaskInfo info, AiTaskStateWrap status, Boolean success) {
        if (info.getScene() == AiTaskScene.TEMPLATE && success) {
            EventBusHelper.post(new AiTemplateResultEvent(status, info));
        }
        return kotlin.Unit.INSTANCE;
    }

// ---- initViewModel: javadoc (the AI task listener sentence dropped)
     * Connects view-model LiveData to the title-bar widgets under the view lifecycle. It also
     * registers listeners on the singleton AI task manager; those listeners are replaced each time
     * a view is created.

// ---- members: setPostIconPage (after showStartAlert; nothing calls it) and refreshPostIcon (before updatePageParam)
    /**
     * The refresh is posted to the post button's queue, so the tip is placed after layout work
     * already pending on that view.
     */
    public void setPostIconPage(String page) {
        if (binding.icPost == null) {
            return;
        }
        binding.icPost.post(() -> refreshPostIcon(page));
    }

    private void refreshPostIcon(String page) {
        VolumeAdjustment.INSTANCE.showPostTip(this, binding.icPost, page);
    }

// ---- onDestroyView: after super.onDestroyView();
        VolumeAdjustment.INSTANCE.release();

// ---- onPause: after super.onPause();
        VolumeAdjustment.INSTANCE.dismiss(true);

// ---- onTabSelectedAt: javadoc (was)
     * Notifies the page, then installs the post button callback. That callback hides the volume
     * tip, collects the current circle id and tab items, and lets VolumeAdjustment decide before
     * loadPostEntrance runs.
// ---- onTabSelectedAt: Verification.action() (was; the program's body now calls proceedPost(config, entities) itself)
                        VolumeAdjustment instance = VolumeAdjustment.INSTANCE;
                        instance.hideTip();
                        AppConfigEntity config = ComponentRegistry.serviceFeedSdk.getCircleConfigManager().getCurrentCircle();

                        String value = (config != null) ? config.id : null;
                        List entities = getCircleTabItems();
                        // proceedPost runs only when VolumeAdjustment invokes the supplied
                        // callback. The config and tab list are the values captured at click time.
                        instance.handlePostClick(FeedFragment.this, binding.icPost, value, entities, () -> proceedPost(config, entities));

// ---- The pieces below call hub and host members that no version of this tree holds: the user
// ---- info repo's query, TopRefreshHost.onLogout, the media hub's AI image launcher, and the red-book
// ---- containers' isShowingCommunityTips/refreshFromBack. Each piece names its place.
// ---- loadDataWithAuth: first line of the logged-in branch (before Sdks.serviceUserSdk.recommendAvatarCache().query();)
            ComponentRegistry.serviceUserSdk.getUserInfoRepo().query();
// ---- loadDataWithAuth: the else branch after mFeedFragmentViewModel.loadAfterLogin();
        } else {
            TopRefreshHost fragment = getCircleContainerFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onLogout();
            }
        }
// ---- onEvent(GodLikeRefreshEvent): after PostEntranceUtils.getPostEntranceParams().setTopic(topic);
                        ComponentRegistry.serviceMediaSdk.getAiImageLauncher().openTemplate(requireActivity(), template.getId());
// ---- onEvent(BackRefreshEvent): showCommunityTips (now: V2 && isRefreshingState(), the policy's "refreshing")
                boolean showCommunityTips = hostTopRefreshFragment instanceof CircleRedBookModeFragment ?
                        ((CircleRedBookModeFragment) hostTopRefreshFragment).isShowingCommunityTips() :
                        ((CircleRedBookModeV2Fragment) hostTopRefreshFragment).isShowingCommunityTips();
// ---- onEvent(BackRefreshEvent): last lines, after onCheckAndAnchorCommunityTab();
                if (hostTopRefreshFragment instanceof CircleRedBookModeFragment) {
                    ((CircleRedBookModeFragment) hostTopRefreshFragment).refreshFromBack();
                } else if (hostTopRefreshFragment instanceof CircleRedBookModeV2Fragment) {
                    ((CircleRedBookModeV2Fragment) hostTopRefreshFragment).refreshFromBack();
                }
// ---- updateCpsModes: the circle banner's call (now setRedBookState, which has no friend-tab flag)
        binding.cpsView.updateModes(isRedBookMode, hasRedBookCps, isComicTabFragment, isFriendTab);
