package com.netease.gl.compfeed.feed.list.sub.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate;
import com.netease.gl.compfeed.aiassistant.AiAssistantManager;
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter;
import com.netease.gl.compfeed.aiassistant.manager.AiChatManager;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.databinding.FragmentChildSearchFeedUserPageBinding;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper;
import com.netease.gl.compfeed.feed.log.FeedLogUtils;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.compfeed.search.adapter.ChildSearchFeedUserPageAdapter;
import com.netease.gl.compfeed.search.fragment.ChildSearchComicFragment;
import com.netease.gl.compfeed.search.helper.AiClickHandler;
import com.netease.gl.compfeed.search.helper.AiGuideTrigger;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkin;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkinMock;
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkinProvider;
import com.netease.gl.compfeed.search.helper.AiSearchIntentStrategy;
import com.netease.gl.compfeed.search.helper.AiSessionAction;
import com.netease.gl.compfeed.search.helper.AiSessionCoordinator;
import com.netease.gl.compfeed.search.helper.SearchAbTestManager;
import com.netease.gl.compfeed.search.helper.SearchAiBubbleDayLimit;
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel;
import com.netease.gl.compfeed.search.log.SearchPageParam;
import com.netease.gl.compfeed.search.log.SearchResultPageParam;
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel;
import com.netease.gl.compfeed.search.widget.AiSwipeTabHighlight;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageLogUtils;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;

import aiconfig.AiAssistantConfig;
import aiconfig.AiAssistantConfigManager;
import aiguide.AiGuideData;
import aiguide.AiGuideResponse;
import ai.assistant.model.MessageSyncEvent;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import exposure.ExposureParams;
import exposure.LogTracker;
import io.reactivex.disposables.Disposable;
import com.netease.gl.glbase.log.page.param.Param;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import searchcard.SearchCardState;
import searchevent.FilterIconRefreshEvent;
import searchevent.TabSelectEvent;
import searchevent.ThemeChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildSearchFeedUserPageFragment extends GLFragment implements GetSearchKeywordable {
    private String mSearchKeyword;
    private ChildSearchFeedUserPageAdapter mAdapter;
    private FragmentChildSearchFeedUserPageBinding mBinding;
    private SearchFeedAndUserFragment.InitListener mInitListener;
    private String mSquareId;
    private String mSquareName;
    private String mCurrentTabName;
    private ImageView mSelectFilter;
    private String entranceType;
    private String mEntrancePageKey;
    private String mVisitLocation;
    private int mCurrentTabPosition;
    /**
     * "-9999" is the value the log params use for an unknown field.
     */
    private String mIntoType = "-9999";
    private String mPendingSearchKeyword;
    private String mPendingSearchScene;
    private SearchViewModel searchViewModel;
    /**
     * After this delay the fallback bubble text is shown instead of waiting for the API.
     */
    private static final long AI_GUIDE_PROMPT_TIMEOUT_MS = 1500L;

    private final AiGuideTrigger mAiGuideTrigger = new AiGuideTrigger();
    private final AiSessionCoordinator mAiSessionCoordinator = new AiSessionCoordinator();
    private final Runnable mHideAiGuideBubble = this::hideAiGuideBubble;
    private AiClickHandler mAiClickHandler;// 搜索入口点击处理器
    private AiSwipeTabHighlight mAiSwipeTabHighlight;
    private int mTabNormalTextColor;
    private boolean mOpeningAiAssistant;// 防止连续点击，重复打开
    private boolean mAiSwipeOpening;
    private boolean mAiHistoryMockLoading;
    /**
     * Starts armed, so the first visible search reports the AI entry once.
     */
    private boolean mAiEntryExposurePending = true;
    // 气泡请求序号，递增后未返回的旧请求结果会被丢弃
    private int mAiGuidePromptSeq;
    /**
     * Set while a guide request is outstanding; triggerAiGuide will not start another.
     */
    private boolean mAiGuidePromptPending;
    private String mAiGuideOriginalQuery;
    private String mAiGuidePromptQuery;
    private Runnable mAiGuidePromptTimeoutRunnable;
    private Disposable mAiGuidePromptDisposable;
    private Disposable mAiSearchEntryConfigDisposable;
    /**
     * Limits loadAiSearchEntryConfig to once per view.
     */
    private boolean mAiSearchEntryStyleLoaded;

    public ChildSearchFeedUserPageFragment() {
    }

    private void onAiEntryClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        if (tryOpenAiAssistant(false, true)) {
            AiLogReporter.INSTANCE.reportEntryClick(PageLogUtil.getPageKey(this), "4", "0");
            reportPageClick();
        }
    }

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

    private boolean onAiSwipeOpen() {
        boolean opened = tryOpenAiAssistant(true, true);
        if (opened) {
            reportAiSearchLog();
        }
        return opened;
    }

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

    private void onAiGuidePromptError(int seq, String originalQuery, Throwable throwable) {
        // Only the current request may show the fallback. seq is checked here and again in
        // showAiGuideBubbleWithText.
        if (seq != mAiGuidePromptSeq) return;
        cancelAiGuideTimeout();
        showAiGuideBubbleWithText(originalQuery, getString(R.string.search_ai_guide_bubble_fallback), "fallback(error)", seq);
    }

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

    /**
     * Config errors are ignored, leaving the cached or default style in place.
     */
    private static void ignoreAiError(Throwable throwable) {
    }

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

    /**
     * Without page info, a default search param "71" is used.
     */
    private void reportPageClick() {
        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo == null) {
            pageInfo = new PageInfo(new SearchResultPageParam("71"));
        }
        Param param = pageInfo.param;
        FeedLogUtils.reportPageClick(param.key, param.toJsonString());
    }

    private void reportAiSearchLog() {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        long version = helper.getCurrentVersion();
        SearchCardState state = (SearchCardState) helper.getCardState().getValue();
        if (!helper.hasCard(version) || state == null) {
            return;
        }

        FeedLogUtils.reportAiCardClick(PageLogUtil.getPageKey(this), mSearchKeyword, 3, state.getCardId(), "", state.getQuery());
    }

    /**
     * Logs the current tab title with type "2"; selecting a page logs type "1".
     */
    private void reportTabTitleExposure() {
        try {
            if (mBinding == null || mBinding.dataPager == null || mAdapter == null) return;
            int curPage = mBinding.dataPager.getCurrentItem();
            PageViewInfo pageInfo = getSinglePageInfo();
            if (pageInfo == null) {
                pageInfo = new PageInfo(new SearchResultPageParam("71"));
            }
            CharSequence title = mAdapter.getPageTitle(curPage);
            Param param = pageInfo.param;
            FeedLogUtils.reportTabClick(title, "2", PageLogUtil.getPageKey(this), param.key, param.toJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportTabExposure(int tabIndex) {
        try {
            if (mAdapter == null) return;
            PageViewInfo pageInfo = getSinglePageInfo();
            if (pageInfo == null) pageInfo = new PageInfo(new SearchResultPageParam("71"));
            CharSequence title = mAdapter.getPageTitle(tabIndex);
            Param param = pageInfo.param;
            FeedLogUtils.reportTabClick(title, "2", PageLogUtil.getPageKey(this), param.key, param.toJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private void dismissAiSwipe() {
        if (mAiSwipeTabHighlight != null) mAiSwipeTabHighlight.reset();
        if (mBinding != null) {
            mBinding.dataPager.closeAiSwipe();
        }
    }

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

    /**
     * Only the composite tab at position 0 has a filter.
     */
    private void openFilterDialog() {
        if (mAdapter.getSearchFragment(0) instanceof ChildSearchCompositeFragmentV3) {
            ((ChildSearchCompositeFragmentV3) mAdapter.getSearchFragment(0)).bindSelectFilter(mSelectFilter);
        }
    }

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


    private void init() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<String> tabNames = new ArrayList<>();
        buildTabNames(tabNames);
        mAdapter = new ChildSearchFeedUserPageAdapter(fragmentManager, this, getActivitySearchKeyword(),
                mSquareId, mSquareName, entranceType, this, tabNames, searchViewModel);
        //设置预加载数量
        mBinding.dataPager.setOffscreenPageLimit(7);
        mBinding.dataPager.setAdapter(mAdapter);
        mBinding.dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame. position is the page on the left, so the overlay
                // treats the composite tab as selected while tab 0 is still partly shown.
                mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(position == 0);
                mBinding.vAiCardOutlineOverlay.invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change closes the AI swipe. The guide bubble only lives on tab 0, the
                // composite tab.
                dismissAiSwipe();
                mCurrentTabPosition = position;
                mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(position == 0);
                if (position != 0) {
                    mAiGuideTrigger.stop();
                    hideAiGuideBubble();
                }
                reportTabSwitched();
                if (mAdapter != null) {
                    SearchFragment searchTabFragment = mAdapter.getSearchFragment(position);
                    if (searchTabFragment != null) searchTabFragment.onSelected();

                    PageViewInfo pageInfo = getSinglePageInfo();
                    if (pageInfo == null) {
                        pageInfo = new PageInfo(new SearchResultPageParam("71"));
                    }
                    CharSequence title = mAdapter.getPageTitle(position);
                    Param param = pageInfo.param;
                    FeedLogUtils.reportTabClick(title, "1", PageLogUtil.getPageKey(ChildSearchFeedUserPageFragment.this), param.key,
                            param.toJsonString());
                    updateTabLog((String) mAdapter.getPageTitle(position));
                    if (mSelectFilter != null) {
                        // The filter icon applies only to the composite tab. It is selected there,
                        // and deselected and deactivated elsewhere.
                        if (position == 0) {
                            if (searchTabFragment instanceof ChildSearchCompositeFragmentV3) {
                                ((ChildSearchCompositeFragmentV3) searchTabFragment).refreshFilter();
                            }
                            mSelectFilter.setSelected(true);
                        } else {
                            mSelectFilter.setActivated(false);
                            mSelectFilter.setSelected(false);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getTabLayout().setupWithViewPager(mBinding.dataPager);
        if (TextUtils.equals(entranceType, "MESSAGE")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTabLayout().getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dp2px(10f);
            getTabLayout().setLayoutParams(layoutParams);
        } else {
            setupAiEntryViews();
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.view_search_compose_item, null, false);
            TextView mTitle = view.findViewById(R.id.tv_title);
            // Tab 0 gets a custom view holding the title and the filter icon. mAiSwipeTabHighlight
            // colours this title during a swipe.
            getTabLayout().getTabAt(0).setCustomView(view, mTitle);
            mAiSwipeTabHighlight = new AiSwipeTabHighlight(mBinding.tvAiSearchEntry, mTitle, mBinding.vAiSearchEntryContainer, getResources().getColor(R.color.gl_color_text_17171B), mTabNormalTextColor);
            mSelectFilter = view.findViewById(R.id.iv_filter_state);
            mSelectFilter.setSelected(true);
            ViewGroup llSearch = view.findViewById(R.id.ll_compose_search);
            // Hides the second child of the compose layout when there is one. A layout with fewer
            // than two children is left as is.
            if (llSearch != null && llSearch.getChildCount() > 1) {
                View childAt = llSearch.getChildAt(1);
                childAt.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    // Tapping tab 0 while on it opens the filter. From another tab, the tap
                    // switches back to it.
                    if (mCurrentTabPosition == 0) {
                        openFilterDialog();
                    } else {
                        mBinding.dataPager.setCurrentItem(0);
                    }
                }
            });
        }

        ViewGroup.LayoutParams layoutParams = mBinding.vToolbarPlaceholder.getLayoutParams();
        layoutParams.height = DisplayUtil.dp2px(54f);
        mBinding.vToolbarPlaceholder.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mBinding.dataPager.getLayoutParams();
        layoutParams2.topMargin = DisplayUtil.dp2px(14f);
        mBinding.dataPager.setLayoutParams(layoutParams2);
        getTabLayout().setIndicatorVisible(false);


        // indexOf gives -1 when the requested tab was not built, for example 群聊 in minor mode.
        // ViewPager clamps that to the first page.
        if (hasInitialTabFromActivity()) {
            String initialTabName = resolveInitialTabName();
            int position = tabNames.indexOf(initialTabName);
            mBinding.dataPager.setCurrentItem(position);
            reportTabExposure(position);
            updateTabLog(initialTabName);
        } else {
            updateTabLog("综合");
        }

        if (mInitListener != null) {
            mInitListener.onInited(this);
        }
        mBinding.vAiCardOutlineOverlay.setCompositeTabSelected(mBinding.dataPager.getCurrentItem() == 0);
    }

    private void updateLogIsLog(String isLog) {
        PageViewInfo pageInfo = getSinglePageInfo();
        if (pageInfo != null) {
            Param param = pageInfo.param;
            if (param instanceof SearchPageParam) {
                ((SearchPageParam) param).isLog = isLog;
            }
        }
    }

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

    private void cancelAiGuidePrompt() {
        if (mAiGuidePromptDisposable != null) {
            mAiGuidePromptDisposable.dispose();
            mAiGuidePromptDisposable = null;
        }
        cancelAiGuideTimeout();
    }

    private void cancelAiGuideTimeout() {
        // The timeout runnable is removed from the bubble view it was posted on and then dropped,
        // so a later cancel does nothing.
        if (mAiGuidePromptTimeoutRunnable == null) return;
        if (mBinding != null) {
            mBinding.vAiSearchGuideBubble.removeCallbacks(mAiGuidePromptTimeoutRunnable);
        }
        mAiGuidePromptTimeoutRunnable = null;
    }

    private void buildTabNames(List<String> tabNames) {
        // Tab order fixes pager positions. 综合 is always at 0, which the filter, composite and
        // guide logic rely on. Later tabs shift when 游戏 or 群聊 is left out.
        tabNames.add("综合");
        if (SearchAbTestManager.INSTANCE.isAiSearchEntrance(entranceType)) {
            tabNames.add("游戏");
        }
        tabNames.add("用户");
        tabNames.add("漫剧");
        tabNames.add("攻略");
        tabNames.add("话题");
        if (!MinorHelper.isMinorMode()) {
            tabNames.add("群聊");
        }
        if (GameCircleHelper.isFifthSquare(mSquareId)) {
            tabNames.add("地图");
        }
    }

    private String resolveInitialTabName() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchFeedAndUserActivity) {
            // Maps the activity's tab type: 1 to 用户, 3 to 群聊, 4 to 话题, anything else to 综合.
            int tabType = ((SearchFeedAndUserActivity) activity).getSearchPageFirst();
            switch (tabType) {
                case 1:
                    return "用户";
                case 3:
                    return "群聊";
                case 4:
                    return "话题";
                default:
                    return "综合";
            }
        }
        return "综合";
    }

    private String getActivitySearchKeyword() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof SearchFeedAndUserActivity) {
            return ((SearchFeedAndUserActivity) activity).getSearchSquareTag();
        } else {
            return "";
        }
    }

    private CustomTabLayout getTabLayout() {
        return mBinding.tabLayout2;
    }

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

    private boolean isStaleAiQuery(long clickVersion, String query) {
        SearchCardHelper helper = SearchCardHelper.getInstance();
        // True while the click's card version is still current and the query equals
        // mSearchKeyword.
        return helper.isCurrentVersion(clickVersion) && TextUtils.equals(query, mSearchKeyword);
    }

    private boolean hasInitialTabFromActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchFeedAndUserActivity) {
            return ((SearchFeedAndUserActivity) activity).isSetPageFirst();
        }
        return false;
    }

    /**
     * Applies a new keyword to the current tab. A non-null scene is kept as pending. The composite
     * tab uses it at once. Other tabs leave it pending, so the composite search can pick it up
     * later through consumePendingScene while the keyword still matches.
     */
    public void setSearchKeywordAndScene(String searchKeyword, String scene) {
        mSearchKeyword = searchKeyword;
        onSearchKeywordChanged(searchKeyword);
        if (scene != null) {
            mPendingSearchScene = scene;
            mPendingSearchKeyword = searchKeyword;
        }
        if (mAdapter != null) {
            SearchFragment searchTabFragment = mAdapter.getSearchFragment(mCurrentTabPosition);
            if (searchTabFragment != null) {
                if (searchTabFragment instanceof ChildSearchCompositeFragmentV3) {
                    // With no scene given, a scene left pending for this same keyword is used
                    // once.
                    if (scene == null) scene = consumePendingScene(searchKeyword);
                    else { mPendingSearchKeyword = mPendingSearchScene = null; }
                    searchTabFragment.search(searchKeyword);
                } else {
                    mPendingSearchScene = scene;
                    mPendingSearchKeyword = searchKeyword;
                    searchTabFragment.search(searchKeyword);
                }
            }
            reportTabTitleExposure();
            updateTabLog((String) mAdapter.getPageTitle(mBinding.dataPager.getCurrentItem()));
            // A new keyword re-arms the AI entry exposure, so it is reported once per search.
            mAiEntryExposurePending = true;
            reportAiEntryExposure();
        }
    }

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

    public void hideAiGuide() {
        mAiGuideTrigger.onDismissed();
        hideAiGuideBubble();
    }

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

    /**
     * Only 实时 and 用户 set a search type, 3 and 2. Other tabs keep the previous type.
     */
    public void reportTabSwitched() {
        ViewPager dataPager = mBinding.dataPager;
        if (dataPager == null) return;
        int index = dataPager.getCurrentItem();
        String title = (String) mAdapter.getPageTitle(index);
        if (TextUtils.equals(title, "实时")) {
            ComponentRegistry.serviceFeedSdk.getSearchService().updateSearchType(3);
        } else if (TextUtils.equals(title, "用户")) {
            ComponentRegistry.serviceFeedSdk.getSearchService().updateSearchType(2);
        }
    }


    public void setEntrancePageKey(String entrancePageKey) {
        mEntrancePageKey = entrancePageKey;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public void setInitListener(SearchFeedAndUserFragment.InitListener initListener) {
        mInitListener = initListener;
    }

    public void setIntoType(String intoType) {
        mIntoType = intoType;
    }

    public void setPendingSearch(String keyword, String scene) {
        mPendingSearchScene = scene;
        mPendingSearchKeyword = keyword;
    }

    @Override
    public PageInfo buildPageInfo() {
        final Pair<String, String> tabInfo = ComponentRegistry.serviceFeedSdk.getTabService().getCurrentTab();
        String tabId = !TextUtils.isEmpty(tabInfo.first) ? tabInfo.first : "-9999";
        String sectionId = !TextUtils.isEmpty(tabInfo.second) ? tabInfo.second : "-9999";
        final String pageSource;
        if (TextUtils.equals(entranceType, "DISCOVERY")) pageSource = "1";
        else if (TextUtils.equals(entranceType, "SQUARE")) pageSource = "2";
        else if (TextUtils.equals(entranceType, "MESSAGE")
                || TextUtils.equals(entranceType, "FOLLOW")) {
            pageSource = "3";
        } else pageSource = "";
        SearchResultPageParam pageParam = SearchResultPageParam.newInstance("71",
                searchViewModel.getLog_rang(), mCurrentTabName, tabId, sectionId,
                mSearchKeyword, mIntoType,
                mEntrancePageKey, mVisitLocation,
                pageSource, FeedDualColumnHelper.INSTANCE.getRecommendStyle(mSquareId),
                searchViewModel.getLog_period(),
                searchViewModel.getLog_rank_type(),
                searchViewModel.getLog_moment_type(), null);
        pageParam.gameTabType = "1";
        pageParam.setSource(FeedLogUtils.getSourceInfo(getContext()));
        pageParam.isLog = isAuth ? "1" : "0";
        return new PageInfo(pageParam);
    }

    public void setSquareId(String mSquareId) {
        this.mSquareId = mSquareId;
    }

    public void setSquareName(String mSquareName) {
        this.mSquareName = mSquareName;
    }

    public void setVisitLocation(String mVisitLocation) {
        this.mVisitLocation = mVisitLocation;
    }


    @Override
    public String getSearchKeyword() {
        return TextUtils.isEmpty(mSearchKeyword) ? "" : mSearchKeyword;
    }

    public void updateTabLog(String tabName) {
        updateLogParams(tabName, null);
    }

    public void updateLogParams(String tabName, String aiSearchId) {
        try {
            // "default" stands for the title of the current page.
            if (TextUtils.equals(tabName, "default")) {
                tabName = (String) mAdapter.getPageTitle(mBinding.dataPager.getCurrentItem());
            }
            // An unknown tab name keeps the previous mCurrentTabName.
            if (mAdapter != null && mAdapter.getTabPosition(tabName) != -1) {
                mCurrentTabName = tabName;
            }
            // A null page info or a param of another type throws. The exception is caught below
            // and leaves the log params unchanged.
            SearchResultPageParam pageParam = (SearchResultPageParam) getSinglePageInfo().param;
            pageParam.tabName = mCurrentTabName;
            pageParam.content = mSearchKeyword;
            pageParam.intoType = mIntoType;
            // Counters and flags are reset before the per-tab copy below, so a tab that sets fewer
            // fields does not inherit the last tab's values.
            pageParam.number = "-9999";
            pageParam.resultNumber = "-9999";
            pageParam.isEmpty = "0";
            pageParam.isLog = isAuth ? "1" : "0";
            pageParam.info = "-9999";
            pageParam.recommendStreamStyle = FeedDualColumnHelper.INSTANCE.getRecommendStyle(mSquareId);
            pageParam.period = searchViewModel.getLog_period();
            pageParam.momentType = searchViewModel.getLog_moment_type();
            pageParam.rankType = searchViewModel.getLog_rank_type();
            pageParam.range = searchViewModel.getLog_rang();
            pageParam.aiSearchId = null;
            pageParam.gameTabType = "1";
            if (mAdapter != null) {
                SearchFragment fragment = mAdapter.getSearchFragment(tabName);
                if (fragment instanceof ChildSearchCompositeFragmentV3) {
                    ChildSearchCompositeFragmentV3 searchCompositeFragment = (ChildSearchCompositeFragmentV3) fragment;
                    pageParam.number = String.valueOf(searchCompositeFragment.getFeedCardNumber());
                    pageParam.resultNumber = String.valueOf(searchCompositeFragment.getProtoTotalElements());
                    pageParam.isEmpty = searchCompositeFragment.getFeedCardNumber() == 0 ? "1" : "0";
                    pageParam.info = searchCompositeFragment.getApiReportData();
                    pageParam.isSensitive = searchCompositeFragment.getMSensitiveWord() ? "1" : "0";
                    pageParam.rankType = searchCompositeFragment.getRankType();
                    pageParam.range = searchCompositeFragment.getRangeType();
                    pageParam.period = searchCompositeFragment.getFilterTimeType();
                    pageParam.momentType = searchCompositeFragment.getFilterMomentType();
                    pageParam.isSearchResult = searchCompositeFragment.getFeedCardNumber() > 0 ? "1" : "0";
                    pageParam.isAIShow = "0";
                    pageParam.isAISearchCardShow = "0";
                } else if (fragment instanceof ChildSearchVideoFragment) {
                    ChildSearchVideoFragment videoFragment = (ChildSearchVideoFragment) fragment;
                    pageParam.number = String.valueOf(videoFragment.getFeedCardNumber());
                    pageParam.resultNumber = String.valueOf(videoFragment.getProtoTotalElements());
                    pageParam.isEmpty = videoFragment.getFeedCardNumber() == 0 ? "1" : "0";
                    pageParam.info = videoFragment.getApiReportData();
                    pageParam.isSensitive = videoFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = videoFragment.getRankType();
                    pageParam.range = videoFragment.getRangeType();
                    pageParam.period = videoFragment.getFilterTimeType();
                } else if (fragment instanceof ChildSearchTopicFragment) {
                    ChildSearchTopicFragment topicFragment = (ChildSearchTopicFragment) fragment;
                    pageParam.number = String.valueOf(topicFragment.getCardNumber());
                    pageParam.resultNumber = String.valueOf(topicFragment.protoTotalElements);
                    pageParam.isEmpty = topicFragment.getCardNumber() == 0 ? "1" : "0";
                    pageParam.isSensitive = topicFragment.isSensitiveWord() ? "1" : "0";
                } else if (fragment instanceof ChildSearchFeedFragment) {
                    ChildSearchFeedFragment feedFragment = (ChildSearchFeedFragment) fragment;
                    pageParam.number = String.valueOf(feedFragment.getContentItemCount());
                    pageParam.resultNumber = String.valueOf(feedFragment.dataSourceViewModel.getProtoTotalElements());
                    pageParam.isEmpty = feedFragment.getContentItemCount() == 0 ? "1" : "0";
                    pageParam.info = feedFragment.getApiReportData();
                    pageParam.isSensitive = feedFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = feedFragment.getRankType();
                    pageParam.range = feedFragment.getRangeType();
                    pageParam.period = feedFragment.getPeriod();
                    pageParam.momentType = feedFragment.getMomentType();
                } else if (fragment instanceof ChildSearchUserFragment) {
                    ChildSearchUserFragment userFragment = (ChildSearchUserFragment) fragment;
                    int total = userFragment.getCardNumber();
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.number = String.valueOf(total);
                    pageParam.resultNumber = String.valueOf(userFragment.getProtoTotalElements());
                    pageParam.isSensitive = userFragment.isSensitiveWord() ? "1" : "0";
                } else if (fragment instanceof ChildSearchGroupChatFragment) {
                    ChildSearchGroupChatFragment chatFragment = (ChildSearchGroupChatFragment) fragment;
                    int total = chatFragment.getUserItemCount();
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.isSensitive = chatFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.number = String.valueOf(total);
                    pageParam.resultNumber = String.valueOf(chatFragment.protoTotalElements);
                } else if (fragment instanceof ChildSearchStrategyFragment) {
                    ChildSearchStrategyFragment strategyFragment = (ChildSearchStrategyFragment) fragment;
                    int total = strategyFragment.getFeedCardNumber();
                    pageParam.isSensitive = strategyFragment.isSensitiveWord() ? "1" : "0";
                    pageParam.rankType = strategyFragment.getRankType();
                    pageParam.range = strategyFragment.getRangeType();
                    pageParam.period = strategyFragment.getFilterTimeType();
                    pageParam.number = String.valueOf(total);
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.resultNumber = String.valueOf(strategyFragment.getProtoTotalElements());
                } else if (fragment instanceof ChildSearchStrategyDualFragment) {
                    ChildSearchStrategyDualFragment strategyFragment = (ChildSearchStrategyDualFragment) fragment;
                    int total = strategyFragment.getFeedCardNumber();
                    pageParam.isSensitive = strategyFragment.getMSensitiveWord() ? "1" : "0";
                    pageParam.rankType = strategyFragment.getRankType();
                    pageParam.range = strategyFragment.getRangeType();
                    pageParam.period = strategyFragment.getFilterTimeType();
                    pageParam.number = String.valueOf(total);
                    pageParam.isEmpty = total == 0 ? "1" : "0";
                    pageParam.resultNumber = String.valueOf(strategyFragment.getProtoTotalElements());
                } else if (fragment instanceof ChildSearchEggMapFragment) {
                    ChildSearchEggMapFragment eggMapFragment = (ChildSearchEggMapFragment) fragment;
                    pageParam.number = String.valueOf(eggMapFragment.getCardNumber());
                    pageParam.resultNumber = String.valueOf(eggMapFragment.protoTotalElements);
                    pageParam.isEmpty = eggMapFragment.getCardNumber() == 0 ? "1" : "0";
                    pageParam.isSensitive = eggMapFragment.isSensitiveWord() ? "1" : "0";
                    // The map tab always logs range "1".
                    pageParam.range = "1";
                } else if (fragment instanceof ChildSearchComicFragment) {
                    ChildSearchComicFragment comicFragment = (ChildSearchComicFragment) fragment;
                    pageParam.number = String.valueOf(comicFragment.getItemCount());
                    pageParam.resultNumber = String.valueOf(comicFragment.getProtoTotalElements());
                    pageParam.isEmpty = comicFragment.getItemCount() == 0 ? "1" : "0";
                    pageParam.rankType = comicFragment.getRankType();
                    pageParam.isSensitive = comicFragment.getMSensitiveWord() ? "1" : "0";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        updateLogIsLog("1");
        applyAiEntryStrategy(SearchAbTestManager.INSTANCE.getIntentStrategy());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life and unregistered in onDestroy. Events can
        // therefore arrive without a view, which is why the handlers check mBinding and mAdapter.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_feed_user_page, container, false);
        // Initial normal tab colour. ThemeChangedEvent replaces it with the theme colour.
        mTabNormalTextColor = getResources().getColor(R.color.gl_color_text_283248_alpha_50);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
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
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.clearMap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageSyncEvent event) {
        mAiSessionCoordinator.onMessageSync(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page, for example from the assistant, allows opening it again and
        // closes a swipe left open.
        mOpeningAiAssistant = false;
        if (mBinding != null) {
            dismissAiSwipe();
        }
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        updateLogIsLog("0");
        applyAiEntryStrategy(SearchAbTestManager.INSTANCE.getIntentStrategy());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchViewModel = getSharedViewModel(SearchViewModel.class);
        init();
        ExposureParams exposureParams = new ExposureParams("搜索结果页");
        Map<String, String> extra = new HashMap<>();
        extra.put("data_source", "2");
        exposureParams.setExtra(extra);
        LogTracker.bindExposure(mBinding.getRoot(), exposureParams);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Going invisible re-arms the entry exposure, so the next visibility reports it again.
        if (isVisibleToUser) {
            reportAiEntryExposure();
        } else {
            mAiEntryExposurePending = true;
        }
    }

    public void setSearchKeyword(String searchKeyword) {
        setSearchKeywordAndScene(searchKeyword, null);
    }

    /**
     * Returns the pending scene only when it was stored for currentKeyword, and always clears it.
     * For example, with pending ("cat", "hot"), consume("cat") gives "hot", consume("dog") gives
     * null, and a second consume("cat") also gives null.
     */
    public String consumePendingScene(String currentKeyword) {
        String scene = null;
        if (TextUtils.equals(currentKeyword, mPendingSearchKeyword)) scene = mPendingSearchScene;
        mPendingSearchKeyword = mPendingSearchScene = null;
        return scene;
    }

    public void reportPageShow() {
        FeedLogUtils.reportPageShow(PageLogUtil.getPageKey(this));
    }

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

    /** The filter of the shown tab, handed to the hint page when the search goes back to it. */
    public SearchFeedV3Proto.FilterParams getFilterParams() {
        if (mAdapter != null) {
            Object fragment = mAdapter.getSearchFragment(mBinding.dataPager.getCurrentItem());
            if (fragment instanceof ChildSearchCompositeFragmentV3) {
                return ((ChildSearchCompositeFragmentV3) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchFeedFragment) {
                return ((ChildSearchFeedFragment) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchStrategyDualFragment) {
                return ((ChildSearchStrategyDualFragment) fragment).dataSourceViewModel.getFilterParams();
            } else if (fragment instanceof ChildSearchVideoFragment) {
                return ((ChildSearchVideoFragment) fragment).dataSourceViewModel.getFilterParams();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent tabSelectEvent) {
        if (tabSelectEvent != null) {
            try {
                if (mAdapter != null && mBinding != null) {
                    String selectTab = tabSelectEvent.selectTab;
                    // The tab switches only to a title the adapter contains.
                    if (mAdapter.getTabPosition(selectTab) < mAdapter.getCount()) {
                        if (mAdapter.containsTab(selectTab)) {
                            int position = mAdapter.getTabPosition(selectTab);
                            mBinding.dataPager.setCurrentItem(position);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterIconRefreshEvent refreshEvent) {
        if (mSelectFilter != null && mAdapter != null) {
            SearchFragment fragment = mAdapter.getSearchFragment(0);
            if (fragment instanceof ChildSearchCompositeFragmentV3) {
                ((ChildSearchCompositeFragmentV3) fragment).setSelectFilterIcon(mSelectFilter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeChangedEvent themeChangedEvent) {
        if (themeChangedEvent != null && mBinding != null) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            int unSelectedColor;
            int selectedColor;
            // The dark theme uses white for both states. The unselected colour also becomes the
            // colour the swipe highlight resets to.
            if (themeChangedEvent.isDark) {
                unSelectedColor = context.getResources().getColor(R.color.white);
                selectedColor = context.getResources().getColor(R.color.white);
                if (mSelectFilter != null) {
                    mSelectFilter.setImageResource(R.drawable.sh_compose_search_more_dark);
                }
            } else {
                selectedColor = context.getResources().getColor(R.color.color_283248);
                unSelectedColor = context.getResources().getColor(R.color.color_283248_50p);
                if (mSelectFilter != null) {
                    mSelectFilter.setImageResource(R.drawable.sh_compose_search_more);
                }
            }
            getTabLayout().setTabColors(unSelectedColor, selectedColor);
            mTabNormalTextColor = unSelectedColor;
            if (mAiSwipeTabHighlight != null) {
                mAiSwipeTabHighlight.setNormalColor(unSelectedColor);
            }
        }
    }
}
