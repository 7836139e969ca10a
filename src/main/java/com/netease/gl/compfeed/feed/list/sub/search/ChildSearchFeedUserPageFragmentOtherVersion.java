// Another version's code of ChildSearchFeedUserPageFragment, kept apart unchanged; stays out of the build.
// It is the AI search layer: the AI entry and swipe on the pager (setOnAiSwipeOpen/Progress, closeAiSwipe), the guide
// bubble and the card outline overlay, which the program's fragment_child_search_feed_user_page binding does not hold,
// and search.helper AiClickHandler/AiGuideTrigger/AiSessionCoordinator, search.widget AiSwipeTabHighlight,
// SearchCardHelper/searchcard.SearchCardState, aiconfig.AiAssistantConfig(Manager), socialreason
// SocialRecommendReasonViewModel and SearchFeedV3Proto.DataSource, which the program does not hold.
// It also reads the feed service's search and tab services (getSearchService/getTabService), which no version holds.
// Each piece names the place it stood in.
package com.netease.gl.compfeed.feed.list.sub.search;

// ---- imports that only the pieces below use
import android.util.Pair;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.search.helper.AiClickHandler;
import com.netease.gl.compfeed.search.helper.AiGuideTrigger;
import com.netease.gl.compfeed.search.helper.AiSessionCoordinator;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.search.widget.AiSwipeTabHighlight;
import aiconfig.AiAssistantConfig;
import aiconfig.AiAssistantConfigManager;
import searchcard.SearchCardState;

// ---- members: AI_GUIDE_PROMPT_TIMEOUT_MS (113)
    /**
     * After this delay the fallback bubble text is shown instead of waiting for the API.
     */
    private static final long AI_GUIDE_PROMPT_TIMEOUT_MS = 1500L;
// ---- members: mAiGuideTrigger (115)
    private final AiGuideTrigger mAiGuideTrigger = new AiGuideTrigger();
// ---- members: mAiSessionCoordinator (116)
    private final AiSessionCoordinator mAiSessionCoordinator = new AiSessionCoordinator();
// ---- members: mHideAiGuideBubble (117)
    private final Runnable mHideAiGuideBubble = this::hideAiGuideBubble;
// ---- members: mAiClickHandler (118)
    private AiClickHandler mAiClickHandler;// 搜索入口点击处理器
    private AiSwipeTabHighlight mAiSwipeTabHighlight;
// ---- members: mOpeningAiAssistant (121)
    private boolean mOpeningAiAssistant;// 防止连续点击，重复打开
    private boolean mAiSwipeOpening;
// ---- members: mAiHistoryMockLoading (123)
    private boolean mAiHistoryMockLoading;
// ---- members: mAiEntryExposurePending (127)
    /**
     * Starts armed, so the first visible search reports the AI entry once.
     */
    private boolean mAiEntryExposurePending = true;
// ---- members: mAiGuidePromptSeq (129)
    // 气泡请求序号，递增后未返回的旧请求结果会被丢弃
    private int mAiGuidePromptSeq;
// ---- members: mAiGuidePromptPending (133)
    /**
     * Set while a guide request is outstanding; triggerAiGuide will not start another.
     */
    private boolean mAiGuidePromptPending;
// ---- members: mAiGuideOriginalQuery (134)
    private String mAiGuideOriginalQuery;
// ---- members: mAiGuidePromptQuery (135)
    private String mAiGuidePromptQuery;
// ---- members: mAiGuidePromptTimeoutRunnable (136)
    private Runnable mAiGuidePromptTimeoutRunnable;
// ---- members: mAiGuidePromptDisposable (137)
    private Disposable mAiGuidePromptDisposable;
// ---- members: mAiSearchEntryConfigDisposable (138)
    private Disposable mAiSearchEntryConfigDisposable;
// ---- members: mAiSearchEntryStyleLoaded (142)
    /**
     * Limits loadAiSearchEntryConfig to once per view.
     */
    private boolean mAiSearchEntryStyleLoaded;
// ---- members: onAiEntryClick (147)
    private void onAiEntryClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (tryOpenAiAssistant(false, true)) {
            AiLogReporter.INSTANCE.reportEntryClick(PageLogUtil.getPageKey(this), "4", "0");
            reportPageClick();
        }
    }
// ---- members: onAiSwipeProgress (155)
    private void onAiSwipeProgress(float progress) {
        int tabBottom = mBinding.tabLayout2.getBottom();
        // Swipe content starts below the tab bar, measured from the pager's top. For example, a
        // tab bottom of 200 and a pager top of 160 give 40.
        mBinding.dataPager.setAiSwipeContentTop(tabBottom - mBinding.dataPager.getTop());
        mBinding.vAiSwipePlaceholder.setVisibility(progress > 0.0f ? View.VISIBLE : View.GONE);
        // The outline follows the swipe in pixels. For example, progress 0.5 on a 1080 px pager
        // shifts it by 540 px.
        mBinding.vAiCardOutlineOverlay.setAiSwipeOffset(progress * mBinding.dataPager.getWidth());
        // Progress back at 0 while a swipe open is in flight and the page is resumed means the
        // swipe was abandoned. The session request is cancelled and the open state cleared so the
        // next attempt is allowed.
        if (progress == 0.0f && mAiSwipeOpening && isResumed()) {
            mAiSwipeOpening = false;
            if (mAiClickHandler != null) mAiClickHandler.cancel();
            mAiSessionCoordinator.clearPending();
            mOpeningAiAssistant = false;
            if (mAiSwipeTabHighlight != null) mAiSwipeTabHighlight.reset();
            return;
        }

        if (mAiSwipeTabHighlight != null) {
            mAiSwipeTabHighlight.setProgress(progress);
        }
    }
// ---- members: onAiSwipeOpen (181)
    private boolean onAiSwipeOpen() {
        boolean opened = tryOpenAiAssistant(true, true);
        if (opened) {
            reportAiSearchLog();
        }
        return opened;
    }
// ---- members: onAiGuideBubbleClick (189)
    private void onAiGuideBubbleClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        String query = mAiGuidePromptQuery;
        String fragmentPageKey = PageLogUtil.getPageKey(this);
        if (!TextUtils.isEmpty(fragmentPageKey) && PageLogUtils.getPageLog(fragmentPageKey) != null) {
            CharSequence guideText = mBinding.vAiSearchGuideBubble.getText();
            AiLogReporter.INSTANCE.reportGuideClick(fragmentPageKey, "4", "-1", guideText == null ? "" : guideText.toString(), query == null ? "" : query);
        }
        // Dismissal is recorded and the bubble hidden before opening. Hiding also advances seq, so
        // no late result can show the bubble again.
        mAiGuideTrigger.onDismissed();
        hideAiGuideBubble();
        // The bubble opens straight into a prompt only when it showed an API query and no open is
        // in progress. A fallback bubble has no query and goes through the normal entry path
        // instead.
        if (!TextUtils.isEmpty(query) && !mOpeningAiAssistant) {
            mOpeningAiAssistant = true;
            AiAssistantManager.INSTANCE.openWithPrompt(requireContext(), query, mSquareId, "search_result_click");
        } else {
            tryOpenAiAssistant(false, false);
        }
    }
// ---- members: onAiGuidePromptResult (212)
    private void onAiGuidePromptResult(int seq, String originalQuery, long version, AiGuideResponse response) {
        // Drops results from a superseded request (seq moved on), from a destroyed view, or for a
        // query that a new keyword has since reset.
        if (seq != mAiGuidePromptSeq || mBinding == null || !isAdded() || !TextUtils.equals(originalQuery, mAiGuideOriginalQuery)) {
            return;
        }
        SearchCardHelper helper = SearchCardHelper.getInstance();
        // The search card version captured when the request was made must still be current. A
        // newer search makes this guide text obsolete.
        if (!helper.isCurrentVersion(version)) {
            return;
        }
        cancelAiGuideTimeout();
        AiGuideData data = response.getData();
        List<AiGuideData.Item> items = data == null ? null : data.getItems();
        List<String> bubbleQueries = new ArrayList<>();
        // Only non-blank queries count, and they are trimmed. For example, items " tips ", "  "
        // and null leave one candidate, "tips". An empty list falls back to the default bubble
        // text.
        if (items != null) {
            for (AiGuideData.Item item : items) {
                String query = item == null ? null : item.getQuery();
                if (!TextUtils.isEmpty(query) && !query.trim().isEmpty()) {
                    bubbleQueries.add(query.trim());
                }
            }
        }
        if (bubbleQueries.isEmpty()) {
            showAiGuideBubbleWithText(originalQuery, getString(R.string.search_ai_guide_bubble_fallback), "fallback(empty)", seq);
        } else {
            // One candidate is picked at random and kept in mAiGuidePromptQuery, so a bubble tap
            // opens the assistant with that prompt.
            mAiGuidePromptQuery = bubbleQueries.get(new Random().nextInt(bubbleQueries.size()));
            showAiGuideBubbleWithText(originalQuery, mAiGuidePromptQuery, "api", seq);
        }
    }
// ---- members: onAiGuidePromptError (249)
    private void onAiGuidePromptError(int seq, String originalQuery, Throwable throwable) {
        // Only the current request may show the fallback. seq is checked here and again in
        // showAiGuideBubbleWithText.
        if (seq != mAiGuidePromptSeq) return;
        cancelAiGuideTimeout();
        showAiGuideBubbleWithText(originalQuery, getString(R.string.search_ai_guide_bubble_fallback), "fallback(error)", seq);
    }
// ---- members: onAiEntryConfigLoaded (257)
    private void onAiEntryConfigLoaded(ChatHomeConfig config) {
        if (!isAdded() || mBinding == null) {
            return;
        }
        // The skin cache is updated even with null. A null skin keeps the style already shown.
        AiSearchCircleSkinProvider.updateSkin(config.getAiSearchSkin());
        if (config.getAiSearchSkin() == null) {
            return;
        }
        applyAiSearchEntryStyle(AiSearchCircleSkin.create(config.getAiSearchSkin()));
    }
// ---- members: ignoreAiError (272)
    /**
     * Config errors are ignored, leaving the cached or default style in place.
     */
    private static void ignoreAiError(Throwable throwable) {
    }
// ---- members: onAiGuidePromptTimeout (275)
    private void onAiGuidePromptTimeout(int seq, String originalQuery) {
        if (seq != mAiGuidePromptSeq) {
            return;
        }
        // Advancing seq before showing invalidates a result of the request being disposed, even if
        // it is already queued on the main thread. The fallback is then shown under the new seq.
        mAiGuidePromptSeq++;
        cancelAiGuidePrompt();
        showAiGuideBubbleWithText(originalQuery, this.getString(R.string.search_ai_guide_bubble_fallback), "fallback(timeout)", mAiGuidePromptSeq);
    }
// ---- members: requestAiGuidePrompt (286)
    private void requestAiGuidePrompt(String originalQuery, int seq) {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        long version = helper.getCurrentVersion();
        // hasSession is passed along only when a card exists for the version that is current right
        // now.
        boolean hasSession = helper.isCurrentVersion(version) && helper.hasCard(version);
        mAiGuidePromptDisposable = RepoHelper.getUserRepos().getAiAssistantRepo()
                .searchSquare(mSquareId, originalQuery, hasSession)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAiGuidePromptResult(seq, originalQuery, version, result),
                        throwable -> onAiGuidePromptError(seq, originalQuery, throwable));
    }
// ---- members: loadAiSearchEntryConfig (300)
    private void loadAiSearchEntryConfig() {
        // The cached skin is applied at once. A mock skin wins and skips the request. Otherwise
        // any previous request is disposed, so only the latest config applies.
        applyAiSearchEntryStyle(AiSearchCircleSkinProvider.getSkin());
        AiSearchCircleSkin mockSkin = AiSearchCircleSkinProvider.getMockSkinOrNull();
        if (mockSkin != null) {
            applyAiSearchEntryStyle(mockSkin);
            return;
        }
        if (RepoHelper.getUserRepos() == null || RepoHelper.getUserRepos().getAiAssistantRepo() == null) {
            return;
        }
        if (mAiSearchEntryConfigDisposable != null) {
            mAiSearchEntryConfigDisposable.dispose();
        }
        mAiSearchEntryConfigDisposable = RepoHelper.getUserRepos().getAiAssistantRepo()
                .loadSquare(mSquareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAiEntryConfigLoaded, ChildSearchFeedUserPageFragment::ignoreAiError);
    }
// ---- members: reportAiEntryExposure (327)
    /**
     * Reports the AI entry exposure at most once until re-armed. It fires only when the entry is
     * shown, the user is logged in and the page log exists. Otherwise the flag stays set for a
     * later attempt.
     */
    private void reportAiEntryExposure() {
        if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
            return;
        }
        if (!mAiEntryExposurePending || !isFragmentVisible()) {
            return;
        }
        AiSearchIntentStrategy strategy = SearchAbTestManager.INSTANCE.getIntentStrategy();
        if (strategy == null || !strategy.getShowEntry() || !RepoHelper.isLogined()) {
            return;
        }
        String pageKey = PageLogUtil.getPageKey(this);
        if (TextUtils.isEmpty(pageKey) || PageLogUtils.getPageLog(pageKey) == null) {
            return;
        }
        mAiEntryExposurePending = false;
        AiLogReporter.INSTANCE.reportEntryExposure(pageKey, "4", "0");
    }
// ---- members: reportAiSearchLog (358)
    private void reportAiSearchLog() {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        long version = helper.getCurrentVersion();
        SearchCardState state = (SearchCardState) helper.getCardState().getValue();
        if (!helper.hasCard(version) || state == null) {
            return;
        }

        FeedLogUtils.reportAiCardClick(PageLogUtil.getPageKey(this), mSearchKeyword, 3, state.getCardId(), "", state.getQuery());
    }
// ---- members: tryOpenAiAssistant (401)
    private boolean tryOpenAiAssistant(boolean fromSwipe, boolean isAiClick) {
        if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
            return false;
        }
        // mOpeningAiAssistant blocks repeated opens. It is cleared in onResume, on a keyword
        // change, and when a session request is dropped or fails.
        if (mOpeningAiAssistant || !isAdded() || !SearchAbTestManager.INSTANCE.getIntentStrategy().getShowEntry()) {
            return false;
        }
        final String clickEntrySource = fromSwipe ? "search_result_slide" : "search_result_click";
        // After any successful open the flag stays set until onResume, so taps during the
        // transition do nothing.
        mOpeningAiAssistant = true;
        if (fromSwipe) {
            // mAiSwipeOpening lets onAiSwipeProgress tell a swipe that springs back to 0 apart
            // from an ordinary drag, and undo the open state.
            mAiSwipeOpening = true;
        }
        mAiGuideTrigger.onDismissed();
        hideAiGuideBubble();

        SearchCardHelper helper = SearchCardHelper.getInstance();
        final long clickVersion = helper.getCurrentVersion();
        // Card state is read only when a card exists for the current version. Otherwise the
        // coordinator resolves the action with a null state.
        final SearchCardState state = helper.hasCard(clickVersion) ? (SearchCardState) helper.getCardState().getValue() : null;

        // Only AI clicks consult the session coordinator. A bubble tap without a query uses Idle
        // and falls through to openChat.
        AiSessionAction action = isAiClick
                ? mAiSessionCoordinator.resolveAction(state, clickVersion, mSearchKeyword, mSquareId) : AiSessionAction.Idle.INSTANCE;
        if (action instanceof AiSessionAction.Ask) {
            // Without a repo no session can be requested. All open state is rolled back, a swipe
            // is closed, and false reports that nothing opened.
            if (RepoHelper.getUserRepos() == null || RepoHelper.getUserRepos().getAiAssistantRepo() == null) {
                mAiSessionCoordinator.clearPending();
                mOpeningAiAssistant = false;
                if (fromSwipe && mBinding != null) {
                    dismissAiSwipe();
                }
                return false;
            }
            if (mAiClickHandler == null) {
                mAiClickHandler = new AiClickHandler(RepoHelper.getUserRepos().getAiAssistantRepo());
            }
            // The query and card version are captured at click time and compared again in the
            // callbacks, because the keyword can change while the request runs.
            final String clickQuery = mSearchKeyword;
            String clickTraceId = ((AiSessionAction.Ask) action).getTraceId();
            mAiClickHandler.requestSession(clickTraceId, mSquareId == null ? "" : mSquareId, new AiClickHandler.Callback() {
                @Override
                public void onSuccess(String sessionId) {
                    // The callback proceeds only when isStaleAiQuery reports that the click's
                    // version is still current and mSearchKeyword is unchanged. Otherwise the open
                    // state is rolled back and the swipe closed.
                    if (!isStaleAiQuery(clickVersion, clickQuery)) {
                        mAiSessionCoordinator.clearPending();
                        mOpeningAiAssistant = false;
                        if (fromSwipe && mBinding != null) {
                            dismissAiSwipe();
                        }
                        Logger.info("SearchAiClick", "drop stale search/click success");
                        return;
                    }
                    // The session is recorded and bound to the trace id even when the fragment is
                    // detached, so the coordinator and chat manager stay in step. Only the open
                    // itself needs the fragment attached.
                    mAiSessionCoordinator.onSessionCreated(sessionId);
                    AiChatManager.Companion.getInstance().bindTraceSession(clickTraceId, sessionId);
                    if (!isAdded()) {
                        return;
                    }
                    AiAssistantManager.INSTANCE.openSession(requireContext(), sessionId, mSquareId, clickEntrySource);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!isStaleAiQuery(clickVersion, clickQuery)) {
                        mAiSessionCoordinator.clearPending();
                        mOpeningAiAssistant = false;
                        if (fromSwipe && mBinding != null) {
                            dismissAiSwipe();
                        }
                        Logger.info("SearchAiClick", "drop stale search/click error: " + throwable.getMessage());
                        return;
                    }
                    // A failed session request still opens the assistant with the raw query. After
                    // a swipe the open flag is left set, and onResume clears it.
                    mAiSessionCoordinator.clearPending();
                    if (!fromSwipe) {
                        mOpeningAiAssistant = false;
                    }
                    if (isAdded()) {
                        mAiSessionCoordinator.markFallback();
                        AiAssistantManager.INSTANCE.openWithQuery(requireContext(), clickQuery, mSquareId, clickEntrySource);
                    }
                    Logger.info("SearchAiClick", "search/click failed: " + throwable.getMessage());
                }
            });
            // true is returned while the session request is still running; the assistant opens
            // from the callback.
            return true;
        }

        if (action instanceof AiSessionAction.Session) {
            AiAssistantManager.INSTANCE.openSession(requireContext(), ((AiSessionAction.Session) action).getSessionId(), mSquareId, clickEntrySource);
            return true;
        }
        if (action instanceof AiSessionAction.Question) {
            AiAssistantManager.INSTANCE.openWithQuery(requireContext(), ((AiSessionAction.Question) action).getQuery(), mSquareId, clickEntrySource);
            return true;
        }
        // Only the Chat action closes the swipe before opening. For Session and Question, onResume
        // closes it.
        if (action instanceof AiSessionAction.Chat) {
            if (fromSwipe && mBinding != null) {
                dismissAiSwipe();
            }
            AiAssistantManager.INSTANCE.openChat(requireContext(), mSquareId, clickEntrySource);
            return true;
        }
        // Any other action, including Idle, opens the plain chat.
        AiAssistantManager.INSTANCE.openChat(requireContext(), mSquareId, clickEntrySource);

        return true;
    }
// ---- members: dismissAiSwipe (528)
    private void dismissAiSwipe() {
        if (mAiSwipeTabHighlight != null) mAiSwipeTabHighlight.reset();
        if (mBinding != null) {
            mBinding.dataPager.closeAiSwipe();
        }
    }
// ---- members: showAiGuideBubble (535)
    private void showAiGuideBubble(String originalQuery) {
        if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
            hideAiGuideBubble();
            return;
        }
        if (mBinding == null || TextUtils.isEmpty(originalQuery)) {
            return;
        }
        if (!RepoHelper.isLogined()) {
            hideAiGuideBubble();
            return;
        }
        // Taking a new seq first makes any earlier request, timeout or pending show for an older
        // query fail its seq check. cancelAiGuidePrompt below then also disposes the earlier
        // request and timeout.
        final int seq = ++mAiGuidePromptSeq;
        mAiGuidePromptPending = true;
        mAiGuideOriginalQuery = originalQuery;
        mAiGuidePromptQuery = null;

        cancelAiGuidePrompt();
        mBinding.vAiSearchGuideBubble.removeCallbacks(mHideAiGuideBubble);
        mBinding.vAiSearchGuideBubble.setVisibility(View.GONE);

        if (!canRequestAiGuide()) {
            showAiGuideBubbleWithText(originalQuery, getString(R.string.search_ai_guide_bubble_fallback), "fallback(no_request)", seq);
            return;
        }
        // The timeout and the request share seq. Whichever finishes first moves seq on, so the
        // other is ignored. If the API takes longer than 1500 ms, the fallback text is shown
        // instead.
        mAiGuidePromptTimeoutRunnable = () -> onAiGuidePromptTimeout(seq, originalQuery);
        mBinding.vAiSearchGuideBubble.postDelayed(mAiGuidePromptTimeoutRunnable, AI_GUIDE_PROMPT_TIMEOUT_MS);
        requestAiGuidePrompt(originalQuery, seq);
    }
// ---- members: showAiGuideBubbleWithText (571)
    private void showAiGuideBubbleWithText(String originalQuery, String text, String source, int seq) {
        if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
            hideAiGuideBubble();
            return;
        }
        // A stale seq or an empty query returns without touching the bubble. The other failed
        // checks below hide it.
        if (seq != mAiGuidePromptSeq || TextUtils.isEmpty(originalQuery)) return;
        if (mBinding == null || !isAdded()) {
            hideAiGuideBubble();
            return;
        }
        if (!isResumed()) {
            hideAiGuideBubble();
            return;
        }

        mAiGuidePromptPending = false;
        // Advancing seq once the bubble is shown turns a late API result or timeout for the same
        // request into a no-op, so the text never changes while it is visible.
        mAiGuidePromptSeq++;
        mAiGuideTrigger.onShown(originalQuery);

        mBinding.vAiSearchGuideBubble.removeCallbacks(mHideAiGuideBubble);
        mBinding.vAiSearchGuideBubble.setText(text);
        mBinding.vAiSearchGuideBubble.setVisibility(View.VISIBLE);

        String fragmentPageKey = PageLogUtil.getPageKey(this);
        if (!TextUtils.isEmpty(fragmentPageKey) && PageLogUtils.getPageLog(fragmentPageKey) != null) {
            String query = mAiGuidePromptQuery;
            AiLogReporter.INSTANCE.reportGuideExposure(fragmentPageKey, "4", "-1", text, query == null ? "" : query);
        }

        AiAssistantConfig.GuideConfig guideConfig = AiAssistantConfigManager.INSTANCE.getConfig().getGuideConfig();
        // The bubble stays up for the configured seconds, or 20 without guide config. For example,
        // 8 s gives an 8000 ms delay. The product is computed as a long.
        long duration = (guideConfig == null ? 20 : guideConfig.getBubbleDurationSeconds()) * 1000L;
        mBinding.vAiSearchGuideBubble.postDelayed(mHideAiGuideBubble, duration);

        String uid = RepoHelper.getUid();
        SearchAiBubbleDayLimit.INSTANCE.markShown(TextUtils.isEmpty(uid) ? "anonymous" : uid);
    }
// ---- members: applyAiEntryStrategy (623)
    private void applyAiEntryStrategy(AiSearchIntentStrategy strategy) {
        if (mBinding == null) return;
        // The MESSAGE entrance never shows the AI entry or swipe. init also skips
        // setupAiEntryViews for it.
        if (TextUtils.equals(entranceType, "MESSAGE")) return;
        boolean aiBusinessEnabled = AiAssistantBusinessGate.INSTANCE.isEnabled();

        boolean loggedIn = RepoHelper.isLogined();
        boolean shouldShowEntry = aiBusinessEnabled && loggedIn && strategy != null && strategy.getShowEntry();
        // Swipe requires the entry itself to be shown. When swipe is off, any open swipe is closed
        // first so the pager is not left half open.
        boolean enableSwipe = shouldShowEntry && strategy.getAllowEntrySwipe();
        if (!enableSwipe) {
            dismissAiSwipe();
        }
        mBinding.dataPager.setAiSwipeEnabled(enableSwipe);
        // The guide bubble is gated separately from the entry: it needs the business gate, login
        // and showGuideBubble.
        if (!aiBusinessEnabled || strategy == null || !loggedIn || !strategy.getShowGuideBubble()) {
            mAiGuideTrigger.stop();
            hideAiGuideBubble();
        }
        mBinding.vAiSearchEntryContainer.setVisibility(shouldShowEntry ? View.VISIBLE : View.GONE);
        reportAiEntryExposure();
        RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) getTabLayout().getLayoutParams();
        // The tab bar moves 6 dp further left when the AI entry is shown (-20 dp instead of -14
        // dp).
        tabLayoutParams.leftMargin = DisplayUtil.dp2px(shouldShowEntry ? -20.0f : -14.0f);
        getTabLayout().setLayoutParams(tabLayoutParams);

        // Remote entry styling is fetched at most once per view. The flag is cleared in
        // onDestroyView.
        if (aiBusinessEnabled
                && loggedIn
                && strategy != null
                && (strategy.getShowEntry() || strategy.getShowAiAssociate() || strategy.getShowAiGuessSearch())
                && !mAiSearchEntryStyleLoaded) {
            mAiSearchEntryStyleLoaded = true;
            mBinding.vAiSearchEntry.d(null);
            loadAiSearchEntryConfig();
        }
    }
// ---- init: onPageScrolled body
                // Runs on every scroll frame. position is the page on the left, so the overlay
                // treats the composite tab as selected while tab 0 is still partly shown.
                mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(position == 0);
                mBinding.vAiCardOutlineOverlay.invalidate();
// ---- init: onPageSelected, first lines
                // Any tab change closes the AI swipe. The guide bubble only lives on tab 0, the
                // composite tab.
                dismissAiSwipe();
// ---- init: onPageSelected, after mCurrentTabPosition = position;
                mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(position == 0);
                if (position != 0) {
                    mAiGuideTrigger.stop();
                    hideAiGuideBubble();
                }
// ---- init: MESSAGE else branch, first line
            setupAiEntryViews();
// ---- init: comment before setCustomView
            // Tab 0 gets a custom view holding the title and the filter icon. mAiSwipeTabHighlight
            // colours this title during a swipe.
// ---- init: after getTabLayout().getTabAt(0).setCustomView(view, mTitle);
            mAiSwipeTabHighlight = new AiSwipeTabHighlight(mBinding.tvAiSearchEntry, mTitle, mBinding.vAiSearchEntryContainer, getResources().getColor(R.color.gl_color_text_17171B), mTabNormalTextColor);
// ---- init: last line
        mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(mBinding.dataPager.getCurrentItem() == 0);
// ---- members: applyAiSearchEntryStyle (808)
    private void applyAiSearchEntryStyle(AiSearchCircleSkin skin) {
        if (mBinding == null) {
            return;
        }
        // Only cardThemeLightColor decides the background. A null value, or a string that
        // Color.parseColor rejects, clears it.
        mBinding.vAiSearchEntry.d(skin.getCardIconUrl());
        String cardThemeLightColor = skin.getCardThemeLightColor();
        if (cardThemeLightColor == null) {
            mBinding.vAiSearchEntry.setBackground(null);
            return;
        }
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor(cardThemeLightColor));
            mBinding.vAiSearchEntry.setBackground(drawable);
        } catch (IllegalArgumentException e) {
            mBinding.vAiSearchEntry.setBackground(null);
        }
    }
// ---- members: canRequestAiGuide (834)
    /**
     * Guide prompts need login, a square id and the repo. Without them the fallback text is shown
     * without a request.
     */
    private boolean canRequestAiGuide() {
        return RepoHelper.isLogined()
                && !TextUtils.isEmpty(mSquareId)
                && RepoHelper.getUserRepos() != null
                && RepoHelper.getUserRepos().getAiAssistantRepo() != null;
    }
// ---- members: cancelAiGuidePrompt (841)
    private void cancelAiGuidePrompt() {
        if (mAiGuidePromptDisposable != null) {
            mAiGuidePromptDisposable.dispose();
            mAiGuidePromptDisposable = null;
        }
        cancelAiGuideTimeout();
    }
// ---- members: cancelAiGuideTimeout (849)
    private void cancelAiGuideTimeout() {
        // The timeout runnable is removed from the bubble view it was posted on and then dropped,
        // so a later cancel does nothing.
        if (mAiGuidePromptTimeoutRunnable == null) return;
        if (mBinding != null) {
            mBinding.vAiSearchGuideBubble.removeCallbacks(mAiGuidePromptTimeoutRunnable);
        }
        mAiGuidePromptTimeoutRunnable = null;
    }
// ---- members: hideAiGuideBubble (914)
    /**
     * Hiding also advances seq and cancels the request and timeout, so nothing still pending can
     * show the bubble afterwards.
     */
    private void hideAiGuideBubble() {
        mAiGuidePromptSeq++;
        mAiGuidePromptPending = false;
        cancelAiGuidePrompt();
        if (mBinding != null) {
            mBinding.vAiSearchGuideBubble.removeCallbacks(mHideAiGuideBubble);
            mBinding.vAiSearchGuideBubble.setVisibility(View.GONE);
        }
    }
// ---- members: setupAiEntryViews (924)
    private void setupAiEntryViews() {
        SocialRecommendReasonViewModel.init();
        AiSearchCircleSkinMock.reset();
        AiAssistantConfigManager.INSTANCE.init(requireContext());
        mBinding.vAiSearchEntryContainer.setVisibility(View.GONE);
        mBinding.vAiSearchEntryContainer.setOnClickListener(this::onAiEntryClick);
        mBinding.dataPager.setOnAiSwipeProgress(this::onAiSwipeProgress);
        mBinding.dataPager.setOnAiSwipeOpen(this::onAiSwipeOpen);
        mBinding.vAiSearchGuideBubble.setOnClickListener(this::onAiGuideBubbleClick);
        SearchAbTestManager.INSTANCE.getAiSearchIntentStrategyLiveData().observe(getViewLifecycleOwner(), this::applyAiEntryStrategy);
    }
// ---- members: isStaleAiQuery (936)
    private boolean isStaleAiQuery(long clickVersion, String query) {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        // True while the click's card version is still current and the query equals
        // mSearchKeyword.
        return helper.isCurrentVersion(clickVersion) && TextUtils.equals(query, mSearchKeyword);
    }
// ---- setSearchKeywordAndScene: after mSearchKeyword = searchKeyword;
        onSearchKeywordChanged(searchKeyword);
// ---- setSearchKeywordAndScene: mAdapter branch, last lines
            // A new keyword re-arms the AI entry exposure, so it is reported once per search.
            mAiEntryExposurePending = true;
            reportAiEntryExposure();
// ---- members: onSearchKeywordChanged (990)
    /**
     * Resets all AI state tied to the previous keyword. It closes the swipe, cancels a pending
     * session request, allows the assistant to open again and hides the guide bubble.
     */
    public void onSearchKeywordChanged(String keyword) {
        if (mBinding != null) {
            dismissAiSwipe();
        }
        if (mAiClickHandler != null) {
            mAiClickHandler.cancel();
            mAiSessionCoordinator.clearPending();
        }
        mOpeningAiAssistant = false;
        mAiGuideTrigger.reset(keyword);
        mAiGuideOriginalQuery = null;
        mAiGuidePromptQuery = null;
        hideAiGuideBubble();
    }
// ---- members: hideAiGuide (1005)
    public void hideAiGuide() {
        mAiGuideTrigger.onDismissed();
        hideAiGuideBubble();
    }
// ---- members: triggerAiGuide (1015)
    /**
     * Shows the guide bubble only on the composite tab, for a logged-in user, outside MESSAGE, and
     * when no bubble is showing or pending. The daily cap and the trigger must also agree. Both
     * caps default to 3 when there is no guide config.
     */
    public void triggerAiGuide(String inputFullText, int inputLength, int ime) {
        if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
            return;
        }
        if (mBinding == null || !RepoHelper.isLogined()) return;
        if (mCurrentTabPosition != 0) return;
        if (TextUtils.equals(entranceType, "MESSAGE")) return;
        if (!SearchAbTestManager.INSTANCE.getIntentStrategy().getShowGuideBubble()
                || mBinding.vAiSearchGuideBubble.getVisibility() == View.VISIBLE
                || mAiGuidePromptPending) {
            return;
        }
        AiAssistantConfig.GuideConfig guideConfig = AiAssistantConfigManager.INSTANCE.getConfig().getGuideConfig();
        int maxTimes = guideConfig == null ? 3 : guideConfig.getMaxTriggerTimes();
        int dailyMaxTimes = guideConfig == null ? 3 : guideConfig.getDailyMaxTimes();
        String uid = RepoHelper.getUid();
        // The daily count is keyed by uid, or by "anonymous" when the uid is empty, matching
        // recordShown.
        if (!SearchAiBubbleDayLimit.INSTANCE.canShow(TextUtils.isEmpty(uid) ? "anonymous" : uid, dailyMaxTimes)) {
            return;
        }
        if (mAiGuideTrigger.shouldTrigger(inputFullText, inputLength, ime, maxTimes)) {
            showAiGuideBubble(inputFullText);
        }
    }
// ---- members: reportAiClickStat (1045)
    /**
     * Opens the assistant from a card click only when the card for version still holds query. The
     * click is logged only if the open went ahead.
     */
    public void reportAiClickStat(long version, String query, int clickAction) {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        SearchCardState state = (SearchCardState) helper.getCardState().getValue();
        if (!helper.hasCard(version) || state == null || state.getVersion() != version || !TextUtils.equals(state.getQuery(), query)) {
            return;
        }
        if (!tryOpenAiAssistant(false, true)) {
            return;
        }

        FeedLogUtils.reportAiCardClick(PageLogUtil.getPageKey(this), mSearchKeyword, clickAction, state.getCardId(),
                "", state.getQuery());
    }
// ---- onAuth: last line
        applyAiEntryStrategy(SearchAbTestManager.INSTANCE.getIntentStrategy());
// ---- onDestroyView: before super.onDestroyView()
        // Pending AI requests and timers are cancelled and swipe callbacks detached while mBinding
        // is still set, before super.onDestroyView. The adapter is released last.
        if (mAiClickHandler != null) {
            mAiClickHandler.cancel();
            mAiClickHandler = null;
        }
        hideAiGuideBubble();
        mAiSessionCoordinator.release();
        mAiGuideTrigger.reset(null);
        mAiGuideOriginalQuery = null;
        mAiGuidePromptQuery = null;
        dismissAiSwipe();
        mBinding.dataPager.setOnAiSwipeOpen(null);
        mBinding.dataPager.setOnAiSwipeProgress(null);
        mAiSwipeTabHighlight = null;
        if (mAiSearchEntryConfigDisposable != null) {
            mAiSearchEntryConfigDisposable.dispose();
            mAiSearchEntryConfigDisposable = null;
        }
        // Cleared so the entry style is fetched again for the next view.
        mAiSearchEntryStyleLoaded = false;
// ---- members: onEvent(MessageSyncEvent)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageSyncEvent event) {
        mAiSessionCoordinator.onMessageSync(event);
    }

// ---- onHiddenChanged: after super.onHiddenChanged(hidden)
        // A hidden page loses the swipe and the bubble. Showing it again re-applies the search
        // type of the current tab.
        if (hidden) {
            if (mBinding != null) {
                dismissAiSwipe();
            }
            mAiGuideTrigger.stop();
            hideAiGuideBubble();
        } else {
            reportTabSwitched();
        }
// ---- onResume: after super.onResume()
        // Returning to the page, for example from the assistant, allows opening it again and
        // closes a swipe left open.
        mOpeningAiAssistant = false;
        if (mBinding != null) {
            dismissAiSwipe();
        }
// ---- onUnAuth: last line
        applyAiEntryStrategy(SearchAbTestManager.INSTANCE.getIntentStrategy());
// ---- onVisibilityChanged: after super.onVisibilityChanged(isVisibleToUser)
        // Going invisible re-arms the entry exposure, so the next visibility reports it again.
        if (isVisibleToUser) {
            reportAiEntryExposure();
        } else {
            mAiEntryExposurePending = true;
        }
// ---- members: getDataSourceProto (1413)
    public SearchFeedV3Proto.DataSource getDataSourceProto() {
        if (mAdapter != null) {
            int currentPosition = mBinding.dataPager.getCurrentItem();
            if (mAdapter.getSearchFragment(currentPosition) instanceof ChildSearchCompositeFragmentV3) {
                return ((ChildSearchCompositeFragmentV3) mAdapter.getSearchFragment(currentPosition)).dataSourceViewModel.getDataSource();
            } else if (mAdapter.getSearchFragment(currentPosition) instanceof ChildSearchFeedFragment) {
                return ((ChildSearchFeedFragment) mAdapter.getSearchFragment(currentPosition)).dataSourceViewModel.getDataSource();
            } else if (mAdapter.getSearchFragment(currentPosition) instanceof ChildSearchStrategyDualFragment) {
                return ((ChildSearchStrategyDualFragment) mAdapter.getSearchFragment(currentPosition)).dataSourceViewModel.getDataSource();
            } else if (mAdapter.getSearchFragment(currentPosition) instanceof ChildSearchVideoFragment) {
                return ((ChildSearchVideoFragment) mAdapter.getSearchFragment(currentPosition)).dataSourceViewModel.getDataSource();
            }
        }
        return null;
    }
// ---- onEvent(ThemeChangedEvent): last lines of the theme branch
            if (mAiSwipeTabHighlight != null) {
                mAiSwipeTabHighlight.setNormalColor(unSelectedColor);
            }
// ---- reportTabSwitched: after String title = ... (the feed service has no search service that keeps a search type)
        if (TextUtils.equals(title, "实时")) {
            ComponentRegistry.serviceFeedSdk.getSearchService().updateSearchType(3);
        } else if (TextUtils.equals(title, "用户")) {
            ComponentRegistry.serviceFeedSdk.getSearchService().updateSearchType(2);
        }
// ---- buildPageInfo: first lines (the feed service has no tab service giving the current tab and section; both
// ---- now stay at the fallback "-9999")
        final Pair<String, String> tabInfo = ComponentRegistry.serviceFeedSdk.getTabService().getCurrentTab();
        String tabId = !TextUtils.isEmpty(tabInfo.first) ? tabInfo.first : "-9999";
        String sectionId = !TextUtils.isEmpty(tabInfo.second) ? tabInfo.second : "-9999";
