// Another version's code of FeedFragment, kept apart unchanged; stays out of the build.
// It reads circle.view.VideoPlayState, AuthRepo's pending token and SearchFeedAndUserActivity.SearchCompleteEvent,
// which the program does not hold (nothing sets a playing state, keeps a pending token or posts that event).
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed;

// ---- imports that only the pieces below use
import com.netease.gl.compfeed.circle.view.VideoPlayState;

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
