/*
 * Builds the search result list for one search screen. A refresh request (type 2.0) resets
 * per-search state, starts the page-0 feed request and fans out the card queries through the
 * shared SearchCardHelper singleton. A load-more request (type 1.0) pages the feed and merges
 * comic column cards. Card responses reach the helper's LiveData only while their keyword still
 * matches the helper's current keyword. The helper then calls onSearchCardsChanged, which
 * assembles one ordered list and posts it once into the pending refresh LiveData. An AI answer
 * flow runs alongside it, and a request sequence number drops answers that belong to an older
 * request.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.search.helper.AiSearchAnswerFlow;
import com.netease.gl.compfeed.search.helper.AiSearchIntentStrategy;
import com.netease.gl.compfeed.search.helper.SearchAbTestManager;
import com.netease.gl.compfeed.search.helper.SearchABTestManager;
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAiTop1CardViewHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicColumnItem;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.servicesearch.bean.AiTop1CardData;
import com.netease.gl.servicesearch.bean.CompositeDataItem;
import com.netease.gl.servicesearch.bean.GameRecData;
import com.netease.gl.servicesearch.bean.JingLingData;
import com.netease.gl.servicesearch.bean.JingLingItem;
import com.netease.gl.servicesearch.bean.OperationsData;
import com.netease.gl.servicesearch.bean.SearchAdData;
import com.netease.gl.servicesearch.bean.SearchBannerItem;
import com.netease.gl.servicesearch.bean.SearchCardData;
import com.netease.gl.servicesearch.bean.SearchCardsWrapper;
import com.netease.gl.servicesearch.bean.SearchFeedCardItem;
import com.netease.gl.servicesearch.bean.SearchFeedData;
import com.netease.gl.servicesearch.bean.SearchMoreCardItem;
import com.netease.gl.servicesearch.bean.SearchResultData;
import com.netease.gl.servicesearch.bean.SearchSurveyItem;
import com.netease.gl.servicesearch.bean.U5MapData;
import com.netease.gl.servicesearch.bean.U5MapItem;
import com.netease.gl.servicesearch.bean.UserCardData;
import com.netease.gl.servicesearch.bean.UserCardItem;
import com.netease.gl.servicesearch.db.entity.SearchAiCacheRenderMode;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.model.CardType;
import com.netease.gl.servicesearch.proto.model.GameCardData;
import com.netease.gl.servicesearch.proto.model.SearchAiTop1CardResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import api.ApiResult;
import gamerec.GameRecItem;
import gamereclist.GameRecListItem;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import searchitem.AiAnswerRestoreItem;
import searchitem.AiAnswerState;
import searchitem.AiTop1Item;
import searchitem.SearchCardItem;
import searchitem.SearchCompositeCardItem;

/**
 * Acts as the SearchCardHelper callback: the constructor registers this instance through
 * setCallback on the shared helper, and onCleared sets it back to null and resets the helper, so
 * card assembly depends on this object staying registered for the life of the screen.
 */
public class SearchResultViewModel extends FeedDataSourceViewModel<Double>
    implements SearchCardHelper.SearchCardCallback {

  /**
   * Entry source values for the filter params; resolveEntrySource returns the same strings as
   * literals.
   */
  private static final String SEARCH_ENTRY_SOURCE_SQUARE = "SQUARE";
  private static final String SEARCH_ENTRY_SOURCE_GAME = "GAME";

  /** 加载更多。 */
  private final static double LOAD_MORE_TYPE = 1.0;
  /** 重新刷新*/
  private final static double REFRESH_TYPE = 2.0;
  /** 展示调研卡所需的最少内容数。 */
  private static final int SURVEY_MIN_CARD_COUNT = 4;
  /** 策略卡插入位置。 */
  private static final int STRATEGY_CARD_INDEX = 4;
  /** 媒体卡插入位置。 */
  private static final int MEDIA_CARD_INDEX = 5;
  /** 达人卡。 */
  private static final int TALENT_CARD_INDEX = 8;
  /**
   * fetchFromRepoImpl compares the request type only against REFRESH_TYPE, so any value other than
   * 2.0 is handled as a load-more request.
   */
  @Override
  protected Double getMinValue() {
    return LOAD_MORE_TYPE;
  }

  @Override
  protected Double getMaxValue() {
    return REFRESH_TYPE;
  }

  /**
   * Returned as-is by fetchFromRepoImpl whenever the keyword is empty, so an empty search starts
   * no repository request.
   */
  private final MutableLiveData<ApiResult<List<IFeed>>> mEmptyLiveData;
  /**
   * Cleared at the start of each card assembly and refilled with the feed ids of the current feed
   * data; a null result data leaves it empty.
   */
  protected List<String> currentScopeFeedIdList = new ArrayList<>();
  /** 搜索关键词 */
  private String mKeyword;
  /** 搜索场景 */
  private String mSearchScene;
  /** 当前页码 */
  private int mCurrentPageNumber;
  /** 搜索结果列表*/
  private MutableLiveData<ApiResult<List<IFeed>>> mRefreshLiveData;
  /**
   * Shared reference: setFilterParams and setEntranceType write entrySource into this object, and
   * its fields decide which cards are requested and feed into the comic column session key.
   */
  private SearchFeedV3Proto.SearchFilterParams mFilterParams;
  /**
   * Observed forever from the constructor by resultObserver and handed to loadMoreFeeds, so protos
   * arriving here update page number, totals and result code; the observer is removed in
   * onCleared.
   */
  private final MutableLiveData<SearchFeedV3Proto> mResultLiveData = new MutableLiveData<>();
  /**
   * Keeps the last non-empty report data; an empty value in a later proto does not overwrite it.
   */
  private String mApiReportData;
  /**
   * Holds the top game card taken out of the list on a forced update, or null when that update has
   * none.
   */
  private final MutableLiveData<GameCardData> mGameCardLd = new MutableLiveData<>();

  /** 搜索出来的结果关键字 **/
  private final List<String> mKeyWordResultList = new ArrayList<>();
  /**
   * Passed to the comic column merge so it can see which column ids this session already inserted;
   * cleared whenever the session key changes.
   */
  private final HashSet<String> mInsertedComicColumnIds = new HashSet<>();
  private String mComicColumnSearchSessionKey = "";

  /**
   * 上次展示问卷卡时的 orderBy。
   */
  @Nullable
  private SearchFeedV3Proto.OrderBy mLastShowSurveyCardOrderBy = null;
  /** 接口返回的 totalElement。 */
  private long mProtoTotalElements;
  private int mSearchFeedCode;
  private String mSearchFeedMsg;
  /**
   * Square id used for the AI answer request when isSquareScopeEnabled returns false.
   */
  private String fragmentV2SquareId;
  /**
   * Normalized to an empty string by setEntranceType; "SQUARE" and "DISCOVERY" map to entry
   * sources, and the value also decides through the AB test manager whether game recommendations
   * are requested and shown.
   */
  private String mEntranceType = "";

  /**
   * Hook: when true, hookAfterFetchData pulls a top game card out of each forced-update list.
   */
  protected boolean isCompositeCardEnabled() {
    return true;
  }

  /**
   * 是否启用 JingLing 卡片。
   *
   * @return true = 启用。
   */
  protected boolean isJingLingEnabled() {
    return true;
  }

  /**
   * Hook: the U5 map query runs only when this is true and the filter square is a U5 map square.
   */
  protected boolean isU5MapEnabled() {
    return true;
  }

  /**
   * 主搜索区域是否启用广场上下文。
   *
   * @return true = 当前主搜索请求会携带广场上下文。
   */
  protected boolean isSquareScopeEnabled() {
    // With the default false, requestAiSearchAnswer uses fragmentV2SquareId, and the card queries
    // receive false as their scope flag.
    return false;
  }

  /**
   * observeForever has no lifecycle owner, which is why onCleared has to remove resultObserver
   * explicitly; registering as helper callback makes this instance receive onSearchCardsChanged.
   */
  public SearchResultViewModel(Application application) {
    super(application);
    mEmptyLiveData = new MutableLiveData<>();
    mResultLiveData.observeForever(resultObserver);
    SearchCardHelper.getInstance().setCallback(this);
  }

  /**
   * 将漫画专栏卡片合并进内容列表，并记录本次已插入的专栏 id。
   *
   * @param feeds     内容列表
   * @param cardItems 专栏卡片列表
   * @param pageIndex 当前页码
   * @return 合并后的列表
   */
  private List mergeComicColumnCards(
      List feeds, List cardItems, int pageIndex) {
    // Refreshing first clears the inserted-id set when the keyword or any filter field changed, so
    // ids from an earlier search do not hold back columns in a new one.
    refreshComicColumnSession();
    SendRequest.Result result = SendRequest.merge(
        feeds,
        cardItems,
        mInsertedComicColumnIds,
        mKeyword,
        mComicColumnSearchSessionKey,
        pageIndex
    );
    // Records the ids merged in this call so later pages of the same session pass them back into
    // the merge.
    mInsertedComicColumnIds.addAll(result.getInsertedIds());
    return result.getItems();
  }

  /**
   * Counts only business content, skipping the card types listed in isNonCountedCard; for example
   * three feeds plus a UserCardItem and a JingLingItem count as 3, which is below 4, so no survey
   * is shown. Every element is cast to IFeed, so a non-IFeed element throws and is caught by
   * onSearchCardsChanged.
   */
  private boolean shouldShowSurveyCard(List items, String keyword) {
    if (items != null && !items.isEmpty()) {
      int businessContentCount = 0;
      for (int i = 0; i < items.size(); i++) {
        IFeed item = (IFeed) items.get(i);
        if (!isNonCountedCard(item)) {
          businessContentCount++;
        }
      }
      if (businessContentCount < SURVEY_MIN_CARD_COUNT) {
        return false;
      } else {
        // After the count passes, a keyword that already showed a survey returns false; otherwise
        // the result is true when no orderBy was recorded yet, when there are no filter params, or
        // when the current orderBy equals the recorded one, so a survey shown under one sort order
        // is not repeated after switching to another.
        return SearchSurveyHelper.INSTANCE.hasShownSurvey(keyword) ? false : mLastShowSurveyCardOrderBy == null || this.mFilterParams == null || this.mFilterParams.orderBy == mLastShowSurveyCardOrderBy;
      }
    } else {
      return false;
    }
  }

  /**
   * The card's visibility is delegated to PendingImage.canShowAiTop1Card, which also receives
   * whether the card counts as downloadable.
   */
  private boolean hasAiTop1CardData(@NonNull SearchResultData resultData) {
    if (resultData != null && resultData.hasAiTop1Card()) {
      SearchAiTop1CardResult cardData = resultData.aiTop1CardData.getCard();
      return PendingImage.canShowAiTop1Card(cardData, this.isAiTop1CardDownloadable(cardData));
    } else {
      return false;
    }
  }

  /**
   * Downloadable only when the card type is DOWNLOAD, the square id is non-empty and the game
   * center repo finds a game for that square id.
   */
  private boolean isAiTop1CardDownloadable(@NonNull SearchAiTop1CardResult cardData) {
    return cardData != null && cardData.getCardType() == CardType.DOWNLOAD && !TextUtils.isEmpty(cardData.getSquareId()) && ComponentRegistry.serviceGameCenterSdk.getGameRepo().findGame(cardData.getSquareId()) != null;
  }

  /**
   * instanceof is false for null, so a null item counts as business content.
   */
  private boolean isNonCountedCard(@Nullable IFeed item) {
    return item instanceof SearchCardItem || item instanceof SearchBannerItem || item instanceof CompositeDataItem || item instanceof UserCardItem || item instanceof JingLingItem || item instanceof U5MapItem;
  }

  /**
   * With the AI gate off the answer is cleared and marked finished; with it on, a callback for an
   * older request sequence is dropped without finishing, and the strategy decides between fetching
   * an answer and finishing at once.
   */
  private void onAiIntentLoaded(long requestSeq, String squareId, boolean preferCachedResult, String query, @Nullable String keyword, @NonNull AiSearchIntentStrategy strategy) {
    SearchCardHelper helper = SearchCardHelper.getInstance();
    if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
      helper.getAiAnswerLiveData().setValue(null);
      helper.onAiAnswerFinished();
    } else if (helper.isCurrentRequest(requestSeq)) {
      if (strategy.getShowResultCard()) {
        this.fetchAiSearchAnswer(squareId, preferCachedResult, query, requestSeq, keyword);
      } else {
        helper.onAiAnswerFinished();
      }
    }
  }

  /**
   * Only the current request is marked finished, so a late error from an older request does not
   * end the loading state of a newer one.
   */
  private static void onAiIntentError(long requestSeq, Throwable throwable) {
    SearchCardHelper helper = SearchCardHelper.getInstance();
    if (helper.isCurrentRequest(requestSeq)) {
      helper.onAiAnswerFinished();
    }
  }

  /**
   * Drops page-0 feed results whose keyword no longer matches the helper's keyword, so a slow
   * response for an earlier search cannot overwrite the current one.
   */
  private static void dispatchSearchFeed(String keyword, SearchFeedData data) {
    if (TextUtils.equals(keyword, SearchCardHelper.getInstance().getKeyword())) {
      SearchCardHelper.getInstance().getFeedLiveData().setValue(data);
    }

  }

  /**
   * The keyword check runs when the value arrives, not when the query was made, so it compares
   * against whatever keyword the helper holds by then.
   */
  private static <T> void dispatchIfSameKeyword(String keyword, Observer<T> observer, T value) {
    if (TextUtils.equals(keyword, SearchCardHelper.getInstance().getKeyword())) {
      observer.onChanged(value);
    }

  }

  /**
   * Each call adds a new forever observer to the returned LiveData; the wrapper captures the
   * keyword at request time and forwards only matching values.
   */
  private <T> void observeCardForKeyword(LiveData<T> source, String keyword, Observer<T> observer) {
    source.observeForever(value -> dispatchIfSameKeyword(keyword, observer, value));
  }

  /**
   * Unlike refreshComicColumnSession, this clears the inserted ids even when the key is unchanged,
   * so every refresh starts merging comic columns from scratch.
   */
  private void resetComicColumnSession() {
    this.mComicColumnSearchSessionKey = buildComicColumnSessionKey();
    this.mInsertedComicColumnIds.clear();
  }

  /**
   * Does nothing when either list is empty; every entity receives a reference to the same list
   * object rather than a copy.
   */
  private void attachKeyWordList(List<FeedEntity> feedEntityList, List<String> keyWordList) {
    if (CollectionUtils.isNotEmpty(keyWordList) && CollectionUtils.isNotEmpty(feedEntityList)) {
      Iterator<FeedEntity> iterator = feedEntityList.iterator();

      while (iterator.hasNext()) {
        FeedEntity feedEntity = iterator.next();
        feedEntity.keyWordList = keyWordList;
      }
    }

  }

  /**
   * Writes into the given params object in place; a null entrance mapping sets entrySource to
   * null.
   */
  private void applyEntrySource(@Nullable SearchFeedV3Proto.SearchFilterParams params) {
    if (params != null) {
      params.entrySource = resolveEntrySource();
    }
  }

  /**
   * Joins the keyword, the FEED_MULTIPLE tab name and, when params exist, each filter field, with
   * nulls written as empty strings; keyword "abc" with no params gives "abc|FEED_MULTIPLE|", and
   * with params a second '|' follows before the entry source.
   */
  private String buildComicColumnSessionKey() {
    StringBuilder builder = new StringBuilder();
    builder.append(TextUtils.isEmpty(this.mKeyword) ? "" : this.mKeyword).append('|').append(SearchFeedV3Proto.SearchTab.FEED_MULTIPLE.name()).append('|');
    if (this.mFilterParams != null) {
      builder.append('|');
      builder.append(this.mFilterParams.entrySource == null ? "" : this.mFilterParams.entrySource);
      builder.append('|');
      builder.append(this.mFilterParams.orderBy == null ? "" : this.mFilterParams.orderBy.name());
      builder.append('|');
      builder.append(this.mFilterParams.feedType == null ? "" : this.mFilterParams.feedType.name());
      builder.append('|');
      builder.append(this.mFilterParams.timelimit);
      builder.append('|');
      builder.append(this.mFilterParams.squareId == null ? "" : this.mFilterParams.squareId);
      builder.append('|');
      builder.append(this.mFilterParams.activeSquareId == null ? "" : this.mFilterParams.activeSquareId);
      builder.append('|');
      builder.append(this.mFilterParams.tagId == null ? "" : this.mFilterParams.tagId);
      builder.append('|');
      builder.append(this.mFilterParams.activeTagId == null ? "" : this.mFilterParams.activeTagId);
    }

    return builder.toString();
  }

  /**
   * "SQUARE" maps to "SQUARE", "DISCOVERY" maps to "GAME", and any other entrance type, including
   * the empty default, gives null.
   */
  @Nullable
  private String resolveEntrySource() {
    if (TextUtils.equals(this.mEntranceType, "SQUARE")) {
      return "SQUARE";
    } else {
      return TextUtils.equals(this.mEntranceType, "DISCOVERY") ? "GAME" : null;
    }
  }

  /**
   * Clears the inserted ids only when the key changed, so load-more pages of the same search keep
   * the ids recorded by earlier pages.
   */
  private void refreshComicColumnSession() {
    String sessionKey = buildComicColumnSessionKey();
    if (!TextUtils.equals(this.mComicColumnSearchSessionKey, sessionKey)) {
      this.mComicColumnSearchSessionKey = sessionKey;
      this.mInsertedComicColumnIds.clear();
    }

  }

  /**
   * The second argument arrives from fetchFromRepoImpl as its keywordChanged value and is passed
   * on as preferCachedResult.
   */
  private void requestAiSearchAnswer(String squareId, boolean hasCachedAiAnswer) {
    if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
      SearchCardHelper helper = SearchCardHelper.getInstance();
      helper.getAiAnswerLiveData().setValue(null);
      helper.onAiAnswerFinished();
    } else {
      String scopedSquareId = this.isSquareScopeEnabled() ? squareId : this.fragmentV2SquareId;
      String keyword = this.mKeyword;
      String topicTagId = this.mSearchScene;
      // The search scene is consumed here: it is sent as the topic tag id of this request only and
      // cleared so later refreshes do not reuse it.
      this.mSearchScene = null;
      SearchCardHelper helper = SearchCardHelper.getInstance();
      // Taking a new request version makes every callback from earlier intent or answer requests
      // fail isCurrentRequest.
      long requestSeq = helper.nextRequestVersion();
      // The intent strategy is loaded on the io scheduler and handled on the main thread, where
      // the helper's LiveData is written with setValue.
      this.addDispose(SearchAbTestManager.INSTANCE.getIntentStrategy().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((strategy) -> this.onAiIntentLoaded(requestSeq, scopedSquareId, hasCachedAiAnswer, keyword, topicTagId, strategy), (throwable) -> onAiIntentError(requestSeq, throwable)));
    }

  }

  /**
   * Checks run in order: a stale sequence does nothing; a logged-out user gets a cleared answer; a
   * preferred cached answer is re-delivered; with an AI assistant repo a new flow starts; with
   * none the request just finishes.
   */
  private void fetchAiSearchAnswer(String squareId, boolean preferCachedResult, String keyword, long requestSeq, @Nullable String topicTagId) {
    SearchCardHelper helper = SearchCardHelper.getInstance();
    if (!helper.isCurrentRequest(requestSeq)) {
    } else if (!RepoHelper.isLogined()) {
      helper.getAiAnswerLiveData().setValue(null);
      helper.onAiAnswerFinished();
    } else if (preferCachedResult && helper.getAiAnswerLiveData().getValue() != null) {
      // postValue with the current value notifies observers again with the cached answer without
      // starting a new flow.
      helper.getAiAnswerLiveData().postValue(helper.getAiAnswerLiveData().getValue());
      helper.onAiAnswerFinished();
    } else if (RepoHelper.getUserRepos() != null && RepoHelper.getUserRepos().getAiAssistantRepo() != null) {
      // Cancelling any previous flow first leaves a single active flow whose callbacks can write
      // answers.
      this.releaseAnswerFlow();
      this.mAiSearchAnswerFlow = new AiSearchAnswerFlow(RepoHelper.getUserRepos().getAiAssistantRepo(), new AiSearchAnswerFlow.AnswerCallback() {
        @Override
        public void onAnswer(String answerId, String answer, boolean isDefaultAnswer, SearchAiCacheRenderMode aiCacheRenderMode, @Nullable String sourceScene, @Nullable String sourceKeyword) {
          // While the gate is off, every callback of this flow returns without writing an answer
          // or marking the request finished.
          if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
          } else if (helper.isCurrentRequest(requestSeq)) {
            // The start time is read from the field when the answer arrives, so it reflects the
            // most recent flow start.
            helper.getAiAnswerLiveData().setValue(new AiAnswerState(requestSeq, aiCacheRenderMode, answer, isDefaultAnswer, null, answerId, sourceScene, mAiSearchAnswerStartTime, sourceKeyword));
            helper.onAiAnswerFinished();
          }
        }

        @Override
        public void onAnswerProgress() {
          if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
          } else {
            if (helper.isCurrentRequest(requestSeq)) {
              helper.onAiAnswerLoading();
            }

          }
        }

        @Override
        public void onNoAnswer() {
          if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
          } else {
            if (helper.isCurrentRequest(requestSeq)) {
              helper.getAiAnswerLiveData().setValue(null);
              helper.onAiAnswerFinished();
            }

          }
        }

        @Override
        public void onError() {
          if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
          } else {
            if (helper.isCurrentRequest(requestSeq)) {
              // On error a previous non-empty answer is kept but reissued with the default-answer
              // flag set and the current request version; without one the answer is cleared.
              AiAnswerState currentValue = (AiAnswerState)helper.getAiAnswerLiveData().getValue();
              if (currentValue != null && !TextUtils.isEmpty(currentValue.getAnswer())) {
                helper.getAiAnswerLiveData().setValue(new AiAnswerState(requestSeq, currentValue.getRenderMode(), currentValue.getAnswer(), true, null, currentValue.getAnswerId(), currentValue.getSourceScene(), currentValue.getStartTime(), currentValue.getSourceKeyword()));
              } else {
                helper.getAiAnswerLiveData().setValue(null);
              }

              helper.onAiAnswerFinished();
            }

          }
        }
      });
      // Set before start so answers delivered by this flow carry its start time.
      this.mAiSearchAnswerStartTime = System.currentTimeMillis();
      this.mAiSearchAnswerFlow.start(keyword, squareId, topicTagId);
    } else {
      helper.onAiAnswerFinished();
    }
  }

  /**
   * Acts only on forced updates; when the list has no top game card, or on a forced update with an
   * empty list, null is posted, while a non-forced update leaves the previous game card in place.
   */
  private void extractGameCard(List list, boolean clearOnforceUpdate) {
    if (clearOnforceUpdate) {

      IFeed searchCompositeCardItem = null;
      if (CollectionUtils.isNotEmpty(list)) {
        searchCompositeCardItem = (IFeed) list.get(0);
        // Scans from the end and stops at the last SearchCardItem; when none exists the candidate
        // stays on the first element, which then fails the instanceof check below.
        for (int i = list.size() - 1; i >= 0; i--) {
          IFeed it = (IFeed) list.get(i);
          if (it instanceof SearchCardItem) {
            searchCompositeCardItem = it;
            break;
          }
        }

        if (searchCompositeCardItem instanceof SearchCardItem) {
          SearchCardItem searchCardItem = (SearchCardItem) searchCompositeCardItem;
          SearchResultData searchResultData = searchCardItem.getResultData();
          if (searchResultData.hasCard()) {
            GameCardData gameCardData = searchResultData.cardData.getCard();
            if (gameCardData != null && gameCardData.isGameCard() && gameCardData.isShowAtTop()) {
              // Removing the card mutates the list that hookAfterFetchData then passes to the base
              // class, so the game card appears only through mGameCardLd.
              list.remove(searchCompositeCardItem);
              mGameCardLd.postValue(gameCardData);
              onCardsUpdated();
              return;
            }
          }
        }
      }

      mGameCardLd.postValue(null);
    }
  }

  /**
   * Exposes the extracted top game card, or null after a forced update without one.
   */
  public LiveData getGameCardLiveData() {
    return mGameCardLd;
  }

  /**
   * Returns the field itself, so callers see it change on each card assembly.
   */
  public List getKeyWordResultList() {
    return mKeyWordResultList;
  }

  public String getKeyword() {
    return mKeyword;
  }

  public long getProtoTotalElements() {
    return mProtoTotalElements;
  }

  public int getSearchFeedCode() {
    return mSearchFeedCode;
  }

  public String getSearchFeedMsg() {
    return mSearchFeedMsg;
  }

  /**
   * Re-applies the entry source to the current params so the next request and session key use the
   * new entrance type.
   */
  public void setEntranceType(String entranceType) {
    this.mEntranceType = entranceType == null ? "" : entranceType;
    this.applyEntrySource(this.mFilterParams);
  }

  public void setKeyword(String keyword) {
    mKeyword = keyword;
  }

  /**
   * Consumed and cleared by the next requestAiSearchAnswer.
   */
  public void setSearchScene(String searchScene) {
    mSearchScene = searchScene;
  }

  /**
   * Hook; the default ignores the list and returns 8, and the caller clamps the index to the list
   * size.
   */
  protected int getUserCardPosition(List adjustedSearchListResult) {
    return TALENT_CARD_INDEX;
  }

  /**
   * Hook whose value is handed to each SearchSurveyItem.
   */
  protected int getComicColumnPlaceholderId() {
    return 19630;
  }

  /**
   * Used on load-more pages to filter entities against the current keyword result list.
   */
  protected List filterFeedList(List feedList) {
    return ComponentRegistry.serviceFeedSdk.getKeywordFilter().filter(feedList, mKeyWordResultList);
  }

  /**
   * Shallow copy: the new list holds the same entity objects.
   */
  protected List copyFeedList(List feedList) {
    List copyList = new ArrayList();
    copyList.addAll(feedList);
    return copyList;
  }

  /**
   * Stores the reference and immediately writes the entry source derived from the current entrance
   * type into it.
   */
  public void setFilterParams(SearchFeedV3Proto.SearchFilterParams filterParams) {
    mFilterParams = filterParams;
    applyEntrySource(filterParams);
  }

  /**
   * Hook applied as the last step before the assembled refresh list is posted; the default returns
   * the list unchanged.
   */
  protected List transformResultList(List result) {
    return result;
  }

  /**
   * Game card extraction runs before the base hook so the removed card is not part of the list the
   * base class receives.
   */
  @Override
  public List hookAfterFetchData(List result, boolean clearOnForceUpdate) {
    if (this.isCompositeCardEnabled()) {
      this.extractGameCard(result, clearOnForceUpdate);
    }

    return super.hookAfterFetchData(result, clearOnForceUpdate);
  }

  @Override
  protected LiveData fetchFromRepoImpl(Double type) {
    // An empty keyword returns the shared empty LiveData for both refresh and load more.
    if (TextUtils.isEmpty(this.mKeyword)) {
      return this.mEmptyLiveData;
    } else if ((Double) type == REFRESH_TYPE) {
      this.mRefreshLiveData = new MutableLiveData<>();
      // Each refresh gets its own LiveData, which onSearchCardsChanged fills once, and restarts
      // the comic column session.
      this.resetComicColumnSession();
      SearchCardHelper helper = SearchCardHelper.getInstance();
      // When checkKeyword reports a change the helper's cards are refreshed; otherwise they are
      // reset and the running answer flow is cancelled, and the same flag later tells the AI
      // request whether to prefer a cached answer.
      boolean keywordChanged = helper.checkKeyword(this.mKeyword);
      if (keywordChanged) {
        helper.refreshCards();
      } else {
        helper.resetCards();
        this.releaseAnswerFlow();
      }

      // Set after the check so the comparison used the previous keyword, while every dispatch
      // filter from here on compares against the new one.
      helper.setKeyword(this.mKeyword);
      String tagId = this.mFilterParams != null ? this.mFilterParams.tagId : null;
      String squareId = this.mFilterParams != null ? this.mFilterParams.squareId : null;
      String activeTagId = this.mFilterParams != null ? this.mFilterParams.activeTagId : null;
      String activeSquareId = this.mFilterParams != null ? this.mFilterParams.activeSquareId : null;
      // Null filter params give null tag and square ids for all card queries.
      boolean shouldShowAiTop1Card = PendingImage.shouldRequestAiTop1Card(this.isSquareScopeEnabled(), this.mFilterParams);
      String keyword = this.mKeyword;
      // Page-0 feed results go to the helper only through dispatchSearchFeed; errors are only
      // printed, so the list is posted when the helper's other inputs trigger assembly.
      this.addDispose(this.searchRepo.searchFeed(this.mKeyword, 0, this.mFilterParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((feedEntityList) ->
          dispatchSearchFeed(keyword, feedEntityList), (throwable) -> throwable.printStackTrace())
      );

      SearchCardHelper helper2;
      SearchCardHelper helper1;
      // Card queries fan out only for DEFAULT order with no feed type; any other filter, or null
      // params, takes the branch that disables every card kind including the feed.
      if (this.mFilterParams != null && this.mFilterParams.orderBy == SearchFeedV3Proto.OrderBy.DEFAULT && this.mFilterParams.feedType == null) {
        helper2 = SearchCardHelper.getInstance();
        helper2.setUserCardEnabled(true);
        helper2 = SearchCardHelper.getInstance();
        helper2.setOperationsEnabled(true);
        helper2 = SearchCardHelper.getInstance();
        helper2.setAdEnabled(true);
        helper2 = SearchCardHelper.getInstance();
        helper2.setCardEnabled(true);
        helper2 = SearchCardHelper.getInstance();
        helper2.setFeedEnabled(true);
        helper2 = SearchCardHelper.getInstance();
        helper2.setAiTop1CardEnabled(shouldShowAiTop1Card);
        // Game recommendations depend on the entrance type through the AB test manager, the same
        // check onSearchCardsChanged uses to show them.
        boolean shouldRequestAiCard = SearchABTestManager.INSTANCE.isGameRecFeatureEnabled(this.mEntranceType);
        helper1 = SearchCardHelper.getInstance();
        helper1.setGameRecEnabled(shouldRequestAiCard);
        if (shouldShowAiTop1Card) {
          this.observeCardForKeyword(this.searchRepo.searchAiTop1Card(this.mKeyword, tagId, squareId, activeTagId, activeSquareId), this.mKeyword, this.mAiTop1CardObserver);
        }

        if (shouldRequestAiCard) {
          this.observeCardForKeyword(this.searchRepo.searchGameRec(this.mKeyword), this.mKeyword, this.mGameRecObserver);
        }

        this.observeCardForKeyword(this.searchRepo.searchAd(this.mKeyword, 2), this.mKeyword, this.mAdObserver);
        this.observeCardForKeyword(this.searchRepo.searchCard(this.mKeyword, tagId, squareId, this.isSquareScopeEnabled(), activeTagId, activeSquareId), this.mKeyword, this.mCardObserver);
        this.observeCardForKeyword(this.searchRepo.searchUserCard(this.mKeyword, squareId, tagId, 0, 3, this.isSquareScopeEnabled(), activeTagId, activeSquareId), this.mKeyword, this.mUserCardObserver);
        this.observeCardForKeyword(this.searchRepo.searchOperations(this.mKeyword, tagId, squareId, this.isSquareScopeEnabled(), activeTagId, activeSquareId), this.mKeyword, this.mOperationsObserver);
        // The AI answer request runs only in this default-filter branch, scoped to the active
        // square id.
        this.requestAiSearchAnswer(activeSquareId, keywordChanged);
        // The U5 map is enabled only when the square is a U5 map square and the hook allows it;
        // otherwise it is explicitly disabled so the helper does not wait on it.
        if (!GameCircleHelper.isU5MapSquare(squareId) || !this.isU5MapEnabled()) {
          helper2 = SearchCardHelper.getInstance();
          helper2.setU5MapEnabled(false);
        } else {
          helper2 = SearchCardHelper.getInstance();
          helper2.setU5MapEnabled(true);
          this.observeCardForKeyword(this.searchRepo.searchU5Map(this.mKeyword, tagId, squareId, 0, 40, null, false), this.mKeyword, this.mU5MapObserver);
        }

        // JingLing needs a non-empty square id as well as the hook.
        if (!TextUtils.isEmpty(squareId) && this.isJingLingEnabled()) {
          helper2 = SearchCardHelper.getInstance();
          helper2.setJingLingEnabled(true);
          this.observeCardForKeyword(this.searchRepo.searchJingLing(this.mKeyword, squareId), this.mKeyword, this.mJingLingObserver);
        } else {
          helper2 = SearchCardHelper.getInstance();
          helper2.setJingLingEnabled(false);
        }
      } else {
        helper2 = SearchCardHelper.getInstance();
        helper2.setAdEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setCardEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setAiTop1CardEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setUserCardEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setOperationsEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setJingLingEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setU5MapEnabled(false);
        helper2 = SearchCardHelper.getInstance();
        helper2.setFeedEnabled(false);
      }

      // The caller receives this LiveData; it gets a value only when onSearchCardsChanged
      // assembles the list.
      return this.mRefreshLiveData;
    } else {
      // Asks for the page after the last page number reported by resultObserver; with nothing
      // reported yet the field is 0, so page 1 is requested.
      int pageNumber = this.mCurrentPageNumber + 1;
      String keyword = TextUtils.isEmpty(this.mKeyword) ? "" : this.mKeyword;
      this.refreshComicColumnSession();
      MutableLiveData result = new MutableLiveData();
      // mResultLiveData is handed to the repository so its proto updates page number, totals and
      // result code through resultObserver.
      LiveData liveData = this.searchRepo.loadMoreFeeds(keyword, pageNumber, this.mFilterParams, this.mResultLiveData);
      liveData.observeForever(new Observer<Pair<ApiResult<List<FeedEntity>>, List<ComicColumnItem>>>() {
        @Override
        public void onChanged(Pair<ApiResult<List<FeedEntity>>, List<ComicColumnItem>> apiResultListPair) {
          // A null pair is ignored and the observer stays attached until a non-null pair arrives.
          if (apiResultListPair == null) {

          } else {
            ApiResult<List<FeedEntity>> feeds = (ApiResult)apiResultListPair.first;
            if (feeds != null) {
              List entities = SearchResultViewModel.this.filterFeedList((List)feeds.getData());
              List result2;
              // Comic columns are merged only on a successful result; a failed result passes the
              // filtered entities through with that result.
              if (feeds.getResult() != null && feeds.getResult().isSuccess()) {
                result2 = SearchResultViewModel.this.mergeComicColumnCards(entities, (List)apiResultListPair.second, pageNumber);
              } else {
                result2 = entities;
              }

              result.setValue(new ApiResult(feeds.getResult(), result2));
            } else {
              // When the pair carries no feed result, the page result is code -1 with no data.
              result.setValue(new ApiResult(new NetResult(-1, "")));
            }

            // Detaching after the first non-null pair means each load-more call produces a single
            // page value.
            liveData.removeObserver(this);
          }
        }
      });
      return result;
    }
  }

  /**
   * Hook called after a top game card has been taken out of the list and posted.
   */
  protected void onCardsUpdated() {
  }

  /**
   * The card observers below forward each value into the matching helper LiveData with setValue,
   * which the helper uses as input for list assembly.
   */
  private Observer<SearchCardData> mCardObserver = new Observer<SearchCardData>() {
    @Override
    public void onChanged(@Nullable SearchCardData searchCardData) {
      SearchCardHelper.getInstance().getCardLiveData().setValue(searchCardData);
    }
  };
  /**
   * An AI top1 card that PendingImage says should auto-open is logged as a click and its Android
   * link opened before the card is forwarded; the card is forwarded either way.
   */
  private Observer<AiTop1CardData> mAiTop1CardObserver = new Observer<AiTop1CardData>() {
    @Override
    public void onChanged(@Nullable AiTop1CardData aiTop1CardData) {
      SearchAiTop1CardResult result = null;
      if (aiTop1CardData != null) {
        result = aiTop1CardData.getCard();
      }
      if (result != null && PendingImage.shouldAutoOpenAiTop1Card(result, SearchResultViewModel.this.isAiTop1CardDownloadable(result))) {
        String pageId = ActivityUtils.getCurrentPageItemFragmentPageId(ContextProvider.getGlobalContext());
        SearchCompositeAiTop1CardViewHolder.Companion.logClick("4", result, pageId);
        ComponentRegistry.serviceH5Sdk.getRouter().open(ContextProvider.getGlobalContext(), result.getAndroidLink());
      }

      SearchCardHelper.getInstance().getAiTop1CardLiveData().setValue(aiTop1CardData);
    }
  };
  private Observer<GameRecData> mGameRecObserver = new Observer<GameRecData>() {
    @Override
    public void onChanged(@Nullable GameRecData gameRecData) {
      SearchCardHelper.getInstance().getGameRecLiveData().setValue(gameRecData);
    }
  };
  private Observer<SearchAdData> mAdObserver = new Observer<SearchAdData>() {
    @Override
    public void onChanged(@Nullable SearchAdData adData) {
      SearchCardHelper.getInstance().getAdLiveData().setValue(adData);
    }
  };
  private Observer<SearchFeedData> mFeedObserver = new Observer<SearchFeedData>() {
    @Override
    public void onChanged(@Nullable SearchFeedData searchFeedData) {
      SearchCardHelper.getInstance().getFeedLiveData().setValue(searchFeedData);

    }
  };
  private Observer<UserCardData> mUserCardObserver = new Observer<UserCardData>() {
    @Override
    public void onChanged(@Nullable UserCardData userCardData) {
      SearchCardHelper.getInstance().getUserCardLiveData().setValue(userCardData);
    }
  };
  private Observer<OperationsData> mOperationsObserver = new Observer<OperationsData>() {
    @Override
    public void onChanged(@Nullable OperationsData operationsData) {
      SearchCardHelper.getInstance().getOperationsLiveData().setValue(operationsData);
    }
  };
  private Observer<JingLingData> mJingLingObserver = new Observer<JingLingData>() {
    @Override
    public void onChanged(@Nullable JingLingData jingLingData) {
      SearchCardHelper.getInstance().getJingLingLiveData().setValue(jingLingData);
    }
  };
  private Observer<U5MapData> mU5MapObserver = new Observer<U5MapData>() {
    @Override
    public void onChanged(@Nullable U5MapData u5MapData) {
      SearchCardHelper.getInstance().getU5MapLiveData().setValue(u5MapData);
    }
  };
  /**
   * Current answer flow; replaced by fetchAiSearchAnswer and cancelled by releaseAnswerFlow.
   */
  private AiSearchAnswerFlow mAiSearchAnswerFlow;
  private long mAiSearchAnswerStartTime;

  /**
   * Also called directly from onSearchCardsChanged, so both page-0 card data and load-more protos
   * update the same page number, totals and result code; a null proto changes nothing.
   */
  private Observer<SearchFeedV3Proto> resultObserver = new Observer<SearchFeedV3Proto>() {
    @Override
    public void onChanged(SearchFeedV3Proto searchFeedV3Proto) {
      if (searchFeedV3Proto == null) {
        return;
      }
      mSearchFeedCode = searchFeedV3Proto.getResult().getCode();
      mSearchFeedMsg = searchFeedV3Proto.getResult().getMessage();

      searchFeedV3Proto.getTcId();
      mCurrentPageNumber = searchFeedV3Proto.getPageNumber();
      mProtoTotalElements = searchFeedV3Proto.getTotalElements();

      if (!TextUtils.isEmpty(searchFeedV3Proto.getApiReportData())) {
        mApiReportData = searchFeedV3Proto.getApiReportData();
      }
    }
  };

  @Override
  public void onSearchCardsChanged(SearchCardHelper sender) {
    // Exceptions are printed and swallowed; an exception before the post leaves mRefreshLiveData
    // set, so a later helper change can still deliver the list.
    try {
      if (sender == null) return;
      // Without a pending refresh, load-more state or an already delivered list, the change is
      // ignored.
      if (mRefreshLiveData == null) return;

      List resultList = new ArrayList();

      SearchResultData searchResultData = sender.getSearchResultData();

      // Cleared before the null check, so null result data leaves the id list empty and posts
      // nothing.
      currentScopeFeedIdList.clear();
      if (searchResultData == null)
        return;
      NetResult emptyTypeFetchResult = null;
      boolean gameRecExpanded = false;
      // At most one priority card is taken, in this order: game recommendations, AI top1,
      // composite card, plain card, operations, ad; each except game recommendations records its
      // fetch result as the list result.
      if (SearchABTestManager.INSTANCE.isGameRecFeatureEnabled(mEntranceType) && searchResultData.hasGameRec()) {
        List<GameRecItem> gameRecItemList = searchResultData.gameRecWrapper.getItems();
        if (gameRecItemList == null) {
          gameRecItemList = new ArrayList<>();
        }

        // Shows at most three games; five items keep the first three with the expanded flag true,
        // two items keep both with the flag false. The isMine flag is set on the item objects
        // themselves.
        int initialCount = Math.min(gameRecItemList.size(), 3);
        // 为每个游戏 item 注入本地 isMine 状态
        List<GameRecItem> processedItems = new ArrayList<>();
        for (int i = 0; i < initialCount; i++) {
          GameRecItem item = gameRecItemList.get(i);
          boolean isMine = ComponentRegistry.serviceGameCenterSdk.getGameRepo().isMine(item.getGame().getId());
          item.setMine(isMine);
          processedItems.add(item);
        }
        gameRecExpanded = gameRecItemList.size() > 3;
        resultList.add(new GameRecListItem(processedItems, gameRecExpanded));
      } else if (this.hasAiTop1CardData(searchResultData)) {
        emptyTypeFetchResult = searchResultData.aiTop1CardData.getResult();
        resultList.add(new AiTop1Item(searchResultData));
      } else if (searchResultData.hasCard() && searchResultData.isCompositeCard() && searchResultData.cardData.getCard() != null && searchResultData.cardData.getCard().getCompositeData() != null) {
        emptyTypeFetchResult = searchResultData.cardData.getResult();
        resultList.add(new SearchCompositeCardItem(searchResultData));
      } else if (searchResultData.hasCard() && !searchResultData.isCompositeCard()) {
        emptyTypeFetchResult = searchResultData.cardData.getResult();
        resultList.add(new SearchCardItem(searchResultData));
      } else if (searchResultData.hasOperations()) {
        emptyTypeFetchResult = searchResultData.operationsData.getResult();
        resultList.add(searchResultData.operationsData.getItem());
      } else if (searchResultData.hasAd()) {
        emptyTypeFetchResult = searchResultData.adData.mResult;
        resultList.add(new CompositeDataItem(searchResultData));
      }
      // Decides later whether a stored AI answer may be restored at the top.
      boolean hasPriorityCardData = !resultList.isEmpty();

      // JingLing and the U5 map follow the priority card and supply the list result only when none
      // was recorded yet.
      if (searchResultData.hasJingLing()) {
        if (emptyTypeFetchResult == null) {
          emptyTypeFetchResult = searchResultData.jingLingData.getResult();
        }
        resultList.add(new JingLingItem(searchResultData.jingLingData.getData()));
      }

      if (searchResultData.hasU5Map()) {
        if (emptyTypeFetchResult == null) {
          emptyTypeFetchResult = searchResultData.u5MapData.getResult();
        }
        resultList.add(new U5MapItem(searchResultData.u5MapData.getItems(4), searchResultData.u5MapData.getMapInfo()));
      }
      // Feed data updates proto-derived state first and replaces the keyword list, which the
      // entities, strategy cards and media cards then receive.
      if (searchResultData.hasFeed()) {
        SearchFeedData searchFeedData = searchResultData.feedData;
        SearchFeedV3Proto proto = searchFeedData.getProto();
        resultObserver.onChanged(proto);
        mKeyWordResultList.clear();
        if (proto != null && (!proto.getKeyWordList().isEmpty())) {
          mKeyWordResultList.addAll(proto.getKeyWordList());
        }
        if (emptyTypeFetchResult == null) {
          emptyTypeFetchResult = searchFeedData.getProto().getResult();
        }
        List idList = searchFeedData.getFeedIds();
        // Ids are appended after the clear at the start, so the list holds only the current feed's
        // ids.
        currentScopeFeedIdList.addAll(idList);
        List itemList = searchFeedData.getFeeds();
        List filterList = new ArrayList();
        if (CollectionUtils.isNotEmpty(itemList)) {

          attachKeyWordList(itemList, mKeyWordResultList);
          filterList.addAll(copyFeedList(itemList));
        }

        // 将漫画专栏卡合并到内容流列表
        filterList = mergeComicColumnCards(filterList, searchFeedData.getComicColumns(), mCurrentPageNumber);
        // Feed and comic column items come after the priority, JingLing and U5 map items, so the
        // fixed insertion indices below count those cards too.
        resultList.addAll(filterList);

        // 插入策略卡到第5个位置（索引4）
        SearchCardsWrapper.SearchCardEntity strategyFeeds = searchFeedData.getStrategyCards();
        if (strategyFeeds != null && strategyFeeds.getFeeds() != null && strategyFeeds.getFeeds().size() > 0) {
          SearchCardsWrapper.SearchCardEntity entity = strategyFeeds;
          attachKeyWordList(entity.getFeeds(), mKeyWordResultList);
          // Clamped to the list size: with 3 items the strategy card goes to the end at index 3,
          // with 10 items it goes to index 4.
          resultList.add(Math.min(resultList.size(), STRATEGY_CARD_INDEX), new SearchFeedCardItem(entity.getFeeds(), entity.isMore()));
        }

        SearchCardsWrapper.SearchCardEntity mediaFeeds = searchFeedData.getMediaCards();
        // Inserted after the strategy card, so index 5 already includes it; a list of 4 items puts
        // the media card at the end.
        if (mediaFeeds != null && mediaFeeds.getFeeds() != null && mediaFeeds.getFeeds().size() > 1) {
          SearchCardsWrapper.SearchCardEntity entity = mediaFeeds;
          attachKeyWordList(entity.getFeeds(), mKeyWordResultList);
          // 媒体卡至少两条时插入到索引5
          resultList.add(Math.min(resultList.size(), MEDIA_CARD_INDEX), new SearchMoreCardItem(entity.getFeeds(), entity.isMore()));
        }
      } else {
        // Without feed data, a present proto still updates page number, totals and result code.
        SearchFeedData searchFeedData = searchResultData.feedData;
        if (searchFeedData != null && searchFeedData.getProto() != null) {
          SearchFeedV3Proto proto = searchFeedData.getProto();
          resultObserver.onChanged(proto);
        }
      }
      if (searchResultData.hasUserCard()) {
        // The user card position comes from the hook and is clamped to the list size, so with the
        // default 8 and a 6-item list it goes at the end.
        resultList.add(Math.min(resultList.size(), getUserCardPosition(resultList)), new UserCardItem(searchResultData.userCardData.getUsers()));
      }

      // 根据非卡片内容的数量决定是否展示调研卡。
      if (shouldShowSurveyCard(resultList, mKeyword)) {
        // 插在第10条内容之后，不足10条时插在末尾。
        int curCount = 0;
        // Counts business items until the tenth: with a CompositeDataItem followed by 12 feeds the
        // tenth feed sits at index 10, so the survey goes to 11; with only 5 feeds it goes after
        // the last item.
        int insertPos = 0;
        for (int i = 0; i < resultList.size(); i++) {
          IFeed item = (IFeed) resultList.get(i);
          if (!isNonCountedCard(item)) {
            curCount++;
          }

          if (curCount == 10) {
            insertPos = i + 1;
            break;
          } else if (i == resultList.size() - 1) {
            insertPos = i + 1;
          }
        }
        resultList.add(insertPos, new SearchSurveyItem(mKeyword, getComicColumnPlaceholderId()));
        // 记住最后一次插入调研卡的排序方式。
        if (mFilterParams != null) {
          // Without filter params the recorded order stays as it was.
          mLastShowSurveyCardOrderBy = mFilterParams.orderBy;
        }
      }

      // With the gate off no state is read, so nothing is restored.
      AiAnswerState aiAnswerState = null;
      if (AiAssistantBusinessGate.INSTANCE.isEnabled()) {
        aiAnswerState = (AiAnswerState)sender.getAiAnswerLiveData().getValue();
      }
      // A stored answer is restored at index 0 only when no priority card was added and the state
      // belongs to the current request version; the helper is told which version was restored.
      if (aiAnswerState != null && !hasPriorityCardData && sender.isCurrentRequest(aiAnswerState.getRequestVersion())) {
        resultList.add(0, new AiAnswerRestoreItem(sender.getAiAnswerLiveData(), aiAnswerState.getRequestVersion()));
        sender.markAiAnswerRestored(aiAnswerState.getRequestVersion());
      }
      // Without any card result the list result is derived: offline gives code 400, any loaded
      // source gives 200, otherwise 444.
      if (emptyTypeFetchResult == null) {
        if (!NetworkUtil.isConnected(getApplication())) {
          emptyTypeFetchResult = new NetResult(400, "");
        } else if (searchResultData.isFeedLoaded() || searchResultData.isCardLoaded() || searchResultData.isOperationsLoaded() || searchResultData.isAdLoaded() || searchResultData.isUserCardLoaded()) {
          emptyTypeFetchResult = new NetResult(200, "");
        } else {
          emptyTypeFetchResult = new NetResult(444, "");
        }
      }
      // postValue delivers asynchronously; nulling the field right after means later changes for
      // this refresh are ignored until the next refresh creates a new LiveData.
      resultList = transformResultList(resultList);ApiResult apiResult = new ApiResult(emptyTypeFetchResult, resultList);
      mRefreshLiveData.postValue(apiResult);
      mRefreshLiveData = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The answer flow is cancelled first, then the forever observer is removed, and last the helper
   * drops this callback and is reset for the next screen.
   */
  @Override
  protected void onCleared() {
    releaseAnswerFlow();
    super.onCleared();
    mResultLiveData.removeObserver(resultObserver);
    SearchCardHelper.getInstance().setCallback(null);
    SearchCardHelper.getInstance().reset(true);
  }

  /**
   * Does nothing when no flow exists; otherwise cancels it and clears the field so a later call
   * has nothing left to cancel.
   */
  public void releaseAnswerFlow() {
    if (mAiSearchAnswerFlow != null) {
      mAiSearchAnswerFlow.cancel();
      mAiSearchAnswerFlow = null;
    }
  }

  /**
   * Last non-empty report data from any proto seen by resultObserver.
   */
  public String getApiReportData() {
    return mApiReportData;
  }

  /**
   * Returns the stored reference, including the entry source written into it.
   */
  public SearchFeedV3Proto.SearchFilterParams getFilterParams() {
    return mFilterParams;
  }
}
