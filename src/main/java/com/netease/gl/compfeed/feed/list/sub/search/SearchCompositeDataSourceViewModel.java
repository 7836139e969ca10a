/*
 * Runs the composite search page. A refresh fans out several requests: the feed, the ad, the top
 * card, the user card, operations, AI answers, game recommendations and the JingLing and U5 map
 * cards. Each result lands in a LiveData owned by the ChildSearchCompositeDataHelper singleton,
 * which also holds the per-source flags. When the helper calls onAllRequestComplete, the view
 * model builds one ordered IFeed list and posts it to the LiveData that the refresh returned.
 * Load-more takes a separate path through searchPromoteFeed, and resultObserver copies the proto's
 * code, message, page and totals into fields. Keyword and filter params must be set before a
 * refresh, and subclasses tune the page through hooks such as isNew, supportJingLing,
 * supportU5Map, getTalentCardIndex and onRefreshFinish.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.search.bean.SearchAiCallback;
import com.netease.gl.compfeed.search.entity.SearchCompositeGameRecEntity;
import com.netease.gl.compfeed.search.helper.ABTestRequest;
import com.netease.gl.compfeed.search.helper.SearchABTestManager;
import com.netease.gl.compfeed.search.helper.SearchAIHelper;
import com.netease.gl.compfeed.search.helper.SearchAIToIMBridge;
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAIStreamOutputHolderManager;
import com.netease.gl.compfeed.search.viewholder.SearchCompositeAiTop1CardViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicenet.sse.CommonSseResult;
import com.netease.gl.servicesearch.bean.SearchAIWrapper;
import com.netease.gl.servicesearch.bean.SearchAdWrapper;
import com.netease.gl.servicesearch.bean.SearchAiTop1CardWrapper;
import com.netease.gl.servicesearch.bean.SearchCardWrapper;
import com.netease.gl.servicesearch.bean.SearchCardsWrapper;
import com.netease.gl.servicesearch.bean.SearchCompositeConfigEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeData;
import com.netease.gl.servicesearch.bean.SearchCompositeJingLingEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeMediaCardEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeStrategyCardEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeSurveyEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeTalentCardEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeU5MapEntity;
import com.netease.gl.servicesearch.bean.SearchFeedProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchGameRecWrapper;
import com.netease.gl.servicesearch.bean.SearchJingLingProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchOperationsProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchU5MapProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchUserCardProtoWrapper;
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardEntity;
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardWebRecommendEntity;
import com.netease.gl.servicesearch.db.entity.SearchAiFullAnswerEntity;
import com.netease.gl.servicesearch.db.entity.SearchAiPreCheckEntity;
import com.netease.gl.servicesearch.db.entity.SearchAskAICardEntity;
import com.netease.gl.servicesearch.db.entity.SearchCompositeAiTop1CardEntity;
import com.netease.gl.servicesearch.db.entity.SearchCompositeCardEntity;
import com.netease.gl.servicesearch.db.entity.SearchCompositeLiveCardEntity;
import com.netease.gl.servicesearch.entity.SearchGameRecItem;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.model.SearchCardResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.sse.EventSource;

/**
 * Implements the helper's completion callback. The constructor registers this instance as the
 * callback, and onCleared registers null again.
 */
public class SearchCompositeDataSourceViewModel extends FeedDataSourceViewModel implements ChildSearchCompositeDataHelper.RequestCompleteCallback {
    /**
     * Hot-patch hook that every PatchProxy.proxy guard in this class consults. When a patch
     * reports isSupported, its result replaces the method body that follows the guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int TALENT_CARD_INDEX = 8;
    /**
     * isAddSurveyCard needs at least this many counted entries, meaning entries that are not one
     * of the types listed in isSurveyCardNotCountCard, before a survey card may appear.
     */
    private static final int SURVEY_MIN_CARD_COUNT = 4;
    /**
     * onAllRequestComplete puts the strategy card at min(list size, 4). With only 2 entries it is
     * appended at index 2; with 10 entries it becomes the fifth entry.
     */
    private static final int STRATEGY_CARD_INDEX = 4;
    /**
     * The media card goes at min(list size, 5), counted after any strategy card has already been
     * inserted.
     */
    private static final int MEDIA_CARD_INDEX = 5;
    /**
     * getMinValue and getMaxValue hand these action values to the base class. fetchFromRepoImpl
     * treats only REFRESH_TYPE as a refresh and sends every other value down the load-more path.
     */
    private static final double LOAD_MORE_TYPE = 1.0d;
    private static final double REFRESH_TYPE = 2.0d;
    /**
     * Cleared at the start of each assembly and refilled from the feed wrapper's current-scope
     * ids. It is protected so that subclasses can read it.
     */
    protected List<String> currentScopeFeedIdList = new ArrayList();
    /**
     * Created lazily by a refresh and left in place until onAllRequestComplete posts the assembled
     * list. It is then set to null, so the next refresh gets a new instance.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mRefreshLiveData;
    /**
     * Read during refresh: when true, the non-streaming full-answer request replaces the SSE AI
     * search.
     */
    private boolean isFromAIRecommend = false;

    public SearchCompositeDataSourceViewModel(Application application) {
        // Field initializers run before this body, so mResultLiveData and resultObserver are
        // already set here even though they are declared further down.
        super(application);
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        this.mResultLiveData.observeForever(this.resultObserver);
        ChildSearchCompositeDataHelper.getInstance().setCompleteCallback(this);
    }

    /**
     * Only takes effect on the next refresh, which reads the flag to choose the AI request path.
     */
    public void setFromAIRecommend(boolean isFromAIRecommend) {
        this.isFromAIRecommend = isFromAIRecommend;
    }

    public boolean isFromAIRecommend() {
        return this.isFromAIRecommend;
    }

    /**
     * The card type passed to every SearchCompositeSurveyEntity built here. Subclasses can
     * override it to send a different type.
     */
    public int getSurveyCardType() {
        return 19630;
    }

    /**
     * Returned when the keyword is empty. Nothing in this class ever sets a value on it, so
     * observers of that return receive no data.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();
    private String mKeyword;
    /**
     * This field and the next three are written only by resultObserver. The AI report data is kept
     * only when the proto carries a non-empty value.
     */
    private long mProtoTotalElements;
    private String mSearchFeedMsg;
    private int mSearchFeedCode;
    private String mApiReportData;
    /**
     * Observed forever by resultObserver. Load-more passes it to searchPromoteFeed so that the
     * repository can publish the page proto into it.
     */
    private final MutableLiveData<SearchFeedV3Proto> mResultLiveData = new MutableLiveData<>();
    /**
     * On each refresh with the immersive game card enabled, this holds the game card taken out of
     * the list, or null when the list has none.
     */
    private final MutableLiveData<SearchCardResult> mGameCardLd = new MutableLiveData<>();
    /**
     * Cleared and refilled on every assembly. transFeedEntity reads it, and setFeedKeyWords
     * assigns this same list object to each FeedEntity, so those feeds see later changes to its
     * contents.
     */
    private final List<String> mKeyWordResultList = new ArrayList<>();
    /**
     * Set from each proto's page number. Load-more requests the page after it.
     */
    private int mCurrentPageNumber;
    private SearchFeedV3Proto.FilterParams mFilterParams;
    /**
     * The stream most recently opened by the SSE AI search. A refresh cancels it when the helper
     * does not reuse AI data.
     */
    private EventSource mAiSearchEventSource = null;
    /**
     * Used as the AI square id when isNew() is false. For new-style search the filter's active
     * square id is used instead.
     */
    private String fragmentV2SquareId;

    /**
     * Once a survey card has been shown, another one is only added while the sort order equals the
     * one recorded here.
     */
    private SearchFeedV3Proto.OrderBy mLastShowSurveyCardOrderBy = null;
    /**
     * Never null, because setEntranceType turns null into an empty string. It decides whether game
     * recommendations are requested and assembled.
     */
    private String mEntranceType = "";

    public int getSearchFeedCode() {
        return mSearchFeedCode;
    }

    public String getSearchFeedMsg() {
        return mSearchFeedMsg;
    }

    public String getApiReportData() {
        return mApiReportData;
    }

    public long getProtoTotalElements() {
        return mProtoTotalElements;
    }

    /**
     * This observer and the forwarding observers after it pass each source's wrapper, null
     * included, into the helper's matching LiveData. They are attached with observeForever, so
     * their callbacks arrive on the main thread.
     */
    private Observer<SearchCardWrapper> mCardObserver = new Observer<SearchCardWrapper>() {
        public void onChanged(@Nullable SearchCardWrapper cardWrapper) {
            if (!PatchProxy.proxy(new Object[]{cardWrapper}, this, changeQuickRedirect, false, 50453, new Class[]{SearchCardWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchCardLiveData().postValue(cardWrapper);
            }
        }
    };

    /**
     * Before forwarding, a result that asks for a direct jump and has an Android link logs a click
     * and opens that link through the H5 SDK at once. The wrapper is forwarded in every case, jump
     * or not.
     */
    private Observer<SearchAiTop1CardWrapper> mAiTop1CardObserver = new Observer<SearchAiTop1CardWrapper>() {
        public void onChanged(@Nullable SearchAiTop1CardWrapper aiTop1CardWrapper) {
            if (!PatchProxy.proxy(new Object[]{aiTop1CardWrapper}, this, changeQuickRedirect, false, 50455, new Class[]{SearchAiTop1CardWrapper.class}, Void.TYPE).isSupported) {
                // Each getter in the chain is checked for null, and getDirectJump must unbox to
                // true. A missing link or a false flag skips the jump but still forwards the
                // wrapper.
                if (aiTop1CardWrapper != null && aiTop1CardWrapper.getAiTop1CardResult() != null && aiTop1CardWrapper.getAiTop1CardResult().getDirectJump() != null && aiTop1CardWrapper.getAiTop1CardResult().getDirectJump().booleanValue() && aiTop1CardWrapper.getAiTop1CardResult().getAndroidLink() != null) {
                    // The page id of the current page fragment is passed along with the click log.
                    String currentPageItemFragmentPageId = ActivityUtils.getCurrentPageItemFragmentPageId(ContextProvider.getGlobalContext());
                    SearchCompositeAiTop1CardViewHolder.Companion.logClick(Util.d(""), aiTop1CardWrapper.getAiTop1CardResult(), currentPageItemFragmentPageId);
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(ContextProvider.getGlobalContext(), aiTop1CardWrapper.getAiTop1CardResult().getAndroidLink());
                }
                ChildSearchCompositeDataHelper.getInstance().getSearchAiTop1CardLiveData().postValue(aiTop1CardWrapper);
            }
        }
    };

    private Observer<SearchGameRecWrapper> mGameRecObserver = new Observer<SearchGameRecWrapper>() {
        public void onChanged(@Nullable SearchGameRecWrapper wrapper) {
            if (!PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 50457, new Class[]{SearchGameRecWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchGameRecLiveData().postValue(wrapper);
            }
        }
    };

    private Observer<SearchAdWrapper> mAdObserver = new Observer<SearchAdWrapper>() {
        public void onChanged(@Nullable SearchAdWrapper adWrapper) {
            if (!PatchProxy.proxy(new Object[]{adWrapper}, this, changeQuickRedirect, false, 50459, new Class[]{SearchAdWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchAdLiveData().postValue(adWrapper);
            }
        }
    };

    private Observer<SearchFeedProtoWrapper> mFeedObserver = new Observer<SearchFeedProtoWrapper>() {
        public void onChanged(@Nullable SearchFeedProtoWrapper feedWrapper) {
            if (!PatchProxy.proxy(new Object[]{feedWrapper}, this, changeQuickRedirect, false, 50461, new Class[]{SearchFeedProtoWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchFeedtLiveData().postValue(feedWrapper);
            }
        }
    };

    /**
     * Unlike the post-based forwarders above, this one uses setValue. That is allowed because
     * observeForever callbacks run on the main thread.
     */
    private Observer<SearchUserCardProtoWrapper> mUserCardObserver = new Observer<SearchUserCardProtoWrapper>() {
        @Override
        public void onChanged(SearchUserCardProtoWrapper userCardWrapper) {
            if (!PatchProxy.proxy(new Object[]{userCardWrapper}, this, changeQuickRedirect, false, 50463, new Class[]{SearchUserCardProtoWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchUserCardLiveData().setValue(userCardWrapper);
            }
        }
    };

    private Observer<SearchOperationsProtoWrapper> mOperationsObserver = new Observer<SearchOperationsProtoWrapper>() {
        @Override
        public void onChanged(SearchOperationsProtoWrapper operationsWrapper) {
            if (!PatchProxy.proxy(new Object[]{operationsWrapper}, this, changeQuickRedirect, false, 50465, new Class[]{SearchOperationsProtoWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchOperationsLiveData().setValue(operationsWrapper);
            }
        }
    };

    private Observer<SearchJingLingProtoWrapper> mJingLingObserver = new Observer<SearchJingLingProtoWrapper>() {
        @Override
        public void onChanged(SearchJingLingProtoWrapper wrapper) {
            if (!PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 50444, new Class[]{SearchJingLingProtoWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchJinLingLiveData().setValue(wrapper);
            }
        }
    };

    private Observer<SearchU5MapProtoWrapper> mU5MapObserver = new Observer<SearchU5MapProtoWrapper>() {
        @Override
        public void onChanged(SearchU5MapProtoWrapper wrapper) {
            if (!PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 50446, new Class[]{SearchU5MapProtoWrapper.class}, Void.TYPE).isSupported) {
                ChildSearchCompositeDataHelper.getInstance().getSearchU5MapLiveData().setValue(wrapper);
            }
        }
    };


    /**
     * onAllRequestComplete calls this directly with the feed proto, and load-more reaches it
     * through mResultLiveData. A null proto is ignored and leaves every field unchanged.
     */
    private Observer<SearchFeedV3Proto> resultObserver = new Observer<SearchFeedV3Proto>() {
        public void onChanged(@Nullable SearchFeedV3Proto proto) {
            if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 50448, new Class[]{SearchFeedV3Proto.class}, Void.TYPE).isSupported && proto != null) {
                mSearchFeedCode = proto.getResult().getCode();
                mSearchFeedMsg = proto.getResult().getMessage();
                proto.getTotalPage();
                int pageNumber = proto.getPageNumber();
                // Load-more computes its next page from this value, so a refresh whose proto
                // reports page 1 makes the next load-more ask for page 2.
                mCurrentPageNumber = pageNumber;
                mProtoTotalElements = proto.getTotalElements();
                // The previous report data is kept when this proto carries none, so a page without
                // AI info does not erase it.
                if (!TextUtils.isEmpty(proto.getAiInfo())) {
                    mApiReportData = proto.getAiInfo();
                }
            }
        }
    };

    /**
     * Only acts on refresh. It walks the list from the end to find the last
     * SearchCompositeCardEntity. When that entry is an immersive game card, it is removed from the
     * list, published through mGameCardLd and reported to onFilterGameCard. In every other case
     * null is posted so that a game card from an earlier search is cleared.
     */
    private void filterGameCard(List<IFeed> data, boolean refresh) {
        if (!PatchProxy.proxy(new Object[]{data, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50432, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported && refresh) {
            boolean hasGameCard = false;
            if (CollectionUtil.isNoEmpty(data)) {
                // If the backward scan finds no card entity, this first element stays selected and
                // fails the instanceof check below, so no card is extracted.
                IFeed firstFeed = data.get(0);
                for (int i = data.size() - 1; i >= 0; i--) {
                    IFeed iFeed = data.get(i);

                    if (iFeed instanceof SearchCompositeCardEntity) {
                        firstFeed = iFeed;
                        break;
                    }
                }
                if (firstFeed instanceof SearchCompositeCardEntity) {
                    SearchCompositeData compositeEntity = ((SearchCompositeCardEntity) firstFeed).getCompositeData();
                    if (compositeEntity.isHasCard()) {
                        SearchCardResult cardResult = compositeEntity.cardData.getCardResult();
                        if (cardResult != null && cardResult.isCardTypeGame() && cardResult.showImmersion()) {
                            // The list is changed in place before the base hook sees it, so the
                            // game card is shown only through mGameCardLd and not as a list row.
                            data.remove(firstFeed);
                            mGameCardLd.postValue(cardResult);
                            hasGameCard = true;
                            onFilterGameCard();
                        }
                    }
                }
            }
            // Covers an empty list, a list without a card entity, and a card that is not an
            // immersive game card.
            if (!hasGameCard) {
                mGameCardLd.postValue(null);
            }
        }
    }

    /**
     * Empty hook that subclasses override to react when a game card has been moved out of the
     * list.
     */
    public void onFilterGameCard() {
    }

    /**
     * The refresh path reads orderBy and feedType straight from these params, so they should be
     * set before a refresh is triggered.
     */
    public void updateFilterParams(SearchFeedV3Proto.FilterParams params) {
        mFilterParams = params;
    }

    public SearchFeedV3Proto.FilterParams getFilterParams() {
        return mFilterParams;
    }

    public LiveData<SearchCardResult> getGameCardLd() {
        return mGameCardLd;
    }

    public void setSearchKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setSquareId(String squareId) {
        this.fragmentV2SquareId = squareId;
    }

    @Override
    public Double getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50418, new Class[0], Double.class);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        return LOAD_MORE_TYPE;
    }

    @Override
    public Double getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50417, new Class[0], Double.class);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        return REFRESH_TYPE;
    }

    /**
     * Untyped entry point used by the base class. It casts the value to Double, so any other type
     * fails with a ClassCastException.
     */
    @Override
    public LiveData fetchFromRepoImpl(Object value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 50434, new Class[]{Object.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return fetchFromRepoImpl((Double) value);
    }

    /**
     * An empty keyword returns the empty LiveData without any request. Otherwise the Double is
     * unboxed and compared: 2.0 starts a composite refresh whose result arrives later through
     * onAllRequestComplete, and any other value, such as 1.0, loads the next page of promoted
     * feeds.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double actionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actionType}, this, changeQuickRedirect, false, 50419, new Class[]{Double.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else if (TextUtils.isEmpty(mKeyword)) {
            return mEmptyLiveData;
        } else if (actionType == REFRESH_TYPE) {
            // A refresh issued before the previous one has posted gets back the same instance,
            // because the field is only set to null after posting.
            if (mRefreshLiveData == null) {
                mRefreshLiveData = new MutableLiveData<>();
            }
            // The flag is named isNeedRequest but holds canReuseAIData. When true, the helper
            // refreshes everything except the AI card and the SSE path replays the stored AI
            // wrapper. When false, the helper is fully reset and any open AI stream is cancelled.
            boolean isNeedRequest = ChildSearchCompositeDataHelper.getInstance().canReuseAIData(mKeyword);
            if (isNeedRequest) {
                ChildSearchCompositeDataHelper.getInstance().refreshWithOutAiSearchCard();
            } else {
                ChildSearchCompositeDataHelper.getInstance().refresh();
                cancelAiSearchSseEventSource();
            }
            // The keyword is given to the helper after the reset above.
            ChildSearchCompositeDataHelper.getInstance().setSearchkeyword(mKeyword);

            // Each filter value is read with a null guard, so absent params pass nulls to the card
            // requests below.
            String tagId = mFilterParams != null ? mFilterParams.tagId : null;
            String squareId = mFilterParams != null ? mFilterParams.squareId : null;
            String activeTagId = mFilterParams != null ? mFilterParams.activeTagId : null;
            String activeSquareId = mFilterParams != null ? mFilterParams.activeSquareId : null;
            // AI Top1卡片只有新版搜索且AB实验开启时才获取
            boolean isRequestAiTop1CardData = SearchABTestManager.INSTANCE.getBooleanAbConfig(ABTestRequest.AiTop1CardRequest.INSTANCE) && isNew();
            // The feed is requested on every refresh, page 0, whatever the filter. Its wrapper
            // goes straight into the helper's feed LiveData on the main thread.
            addDispose(searchRepo.searchFeedWrapper(mKeyword, 0, mFilterParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(searchFeedProtoWrapper -> {
                        if (!PatchProxy.proxy(new Object[]{searchFeedProtoWrapper}, null, changeQuickRedirect, true, 50441, new Class[]{SearchFeedProtoWrapper.class}, Void.TYPE).isSupported) {
                            ChildSearchCompositeDataHelper.getInstance().getSearchFeedtLiveData().postValue(searchFeedProtoWrapper);
                        }
                    }));
            // Only the default sort with no feed-type filter builds the full composite page. Any
            // other filter turns off every extra card flag, so only the feed result takes part.
            if (mFilterParams.orderBy == SearchFeedV3Proto.OrderBy.DEFAULT && mFilterParams.feedType == null) {
                ChildSearchCompositeDataHelper.getInstance().setSearchUserCard(true);
                ChildSearchCompositeDataHelper.getInstance().setSearchOperationsCard(true);
                ChildSearchCompositeDataHelper.getInstance().setSearchAd(true);
                ChildSearchCompositeDataHelper.getInstance().setSearchTopCard(true);
                ChildSearchCompositeDataHelper.getInstance().setSearchAiCard(true);
                // AI Top1 takes part only when its AB switch is on and isNew() returns true.
                ChildSearchCompositeDataHelper.getInstance().setSearchAiTop1Card(isRequestAiTop1CardData);
                // Game recommendations depend on the entrance type, and that type is checked again
                // when the list is assembled.
                boolean isRequestGameRec = SearchABTestManager.INSTANCE.isGameRecFeatureEnabled(this.mEntranceType);
                ChildSearchCompositeDataHelper.getInstance().setSearchGameRec(isRequestGameRec);
                if (isRequestAiTop1CardData) {
                    LiveData aiTop1CardWrapper = searchRepo.searchAiTop1CardWrapper(mKeyword, tagId, squareId, activeTagId, activeSquareId);
                    // Each refresh attaches the shared observer to a LiveData that the repository
                    // has just created.
                    aiTop1CardWrapper.observeForever(mAiTop1CardObserver);
                }

                if (isRequestGameRec) {
                    searchRepo.searchGameRec(mKeyword).observeForever(mGameRecObserver);
                }
                LiveData adData = searchRepo.searchAdWrapper(mKeyword, 2);
                adData.observeForever(mAdObserver);

                LiveData cardData = searchRepo.searchCardWrapper(mKeyword, tagId, squareId, isNew(), activeTagId, activeSquareId);
                cardData.observeForever(mCardObserver);

                LiveData userCardData = searchRepo.searchUserCardWithInfo(mKeyword, squareId, tagId, 0, 3, isNew(), activeTagId, activeSquareId);
                userCardData.observeForever(mUserCardObserver);

                LiveData operationsData = searchRepo.searchOperationWithFeedInfo(mKeyword, tagId, squareId, isNew(), activeTagId, activeSquareId);
                operationsData.observeForever(mOperationsObserver);

                // New-style search uses the filter's active square id. The older page uses the
                // square id set through setSquareId.
                String aiSquareId = isNew() ? activeSquareId : fragmentV2SquareId;
                if (this.isFromAIRecommend) {
                    AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(aiSquareId);
                    String appKey = appInfoEntity == null ? "" : appInfoEntity.getAppKey();
                    // A missing app info gives an empty app key, and the full-answer request is
                    // still sent with it.
                    fetchAiFullAnswer(appKey, mKeyword);
                } else {
                    // The reuse flag computed above is passed on as forceRequest, so the stored AI
                    // wrapper is replayed instead of opening a new stream.
                    fetchAiSearchSseResult(activeSquareId, isNeedRequest);
                }

                // The U5 map card needs the egg-party check on the raw square id and subclass
                // support. Otherwise its flag is cleared so that it stays out of this refresh.
                if (UISpecialHelper.isEggParty(squareId) && supportU5Map()) {
                    ChildSearchCompositeDataHelper.getInstance().setSearchU5MapCard(true);
                    LiveData u5MapData = searchRepo.searchU5MapWithWrapper(mKeyword, tagId, squareId, 0, 40, null, false);
                    u5MapData.observeForever(mU5MapObserver);
                } else {
                    ChildSearchCompositeDataHelper.getInstance().setSearchU5MapCard(false);
                }
                // The JingLing card needs a non-empty square id and subclass support.
                if (squareId != null && !TextUtils.isEmpty(squareId) && supportJingLing()) {
                    ChildSearchCompositeDataHelper.getInstance().setSearchJinglingCard(true);
                    LiveData jingLingData = searchRepo.searchJingLingCard(mKeyword, squareId);
                    jingLingData.observeForever(mJingLingObserver);
                } else {
                    ChildSearchCompositeDataHelper.getInstance().setSearchJinglingCard(false);
                }
            } else {
                // Filtered searches turn off every extra card, including AI, so the page is built
                // only from the feed and the survey card.
                ChildSearchCompositeDataHelper.getInstance().setSearchAd(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchTopCard(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchAiTop1Card(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchUserCard(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchOperationsCard(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchJinglingCard(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchU5MapCard(false);
                ChildSearchCompositeDataHelper.getInstance().setSearchAiCard(false);
            }
            // Returned before any data arrives. onAllRequestComplete posts the assembled result
            // into it later.
            return mRefreshLiveData;
        } else {
            // Load-more gets a new LiveData on every call, separate from the refresh LiveData.
            final MutableLiveData<GLResult<List<IFeed>>> exposed = new MutableLiveData<>();
            String keyword = mKeyword;
            if (TextUtils.isEmpty(mKeyword)) {
                keyword = "";
            }
            //search Promotion
            LiveData promoteData = searchRepo.searchPromoteFeed(keyword, mCurrentPageNumber + 1, mFilterParams, mResultLiveData);
            // A one-shot observer. A null pair is ignored. The first non-null pair is converted
            // and the observer then removes itself.
            promoteData.observeForever(new Observer<Pair<GLResult<List<FeedEntity>>, List<String>>>() {
                public void onChanged(@Nullable Pair<GLResult<List<FeedEntity>>, List<String>> data) {
                    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 50442, new Class[]{Pair.class}, Void.TYPE).isSupported && data != null) {
                        if (data.first != null) {
                            // On success the feeds go through transFeedEntity, which attaches the
                            // current keyword list.
                            exposed.setValue(new GLResult<>(data.first.getResult(), transFeedEntity(data.first.getSpecific())));
                        } else {
                            // A pair without a result becomes a failure with code -1 and no data.
                            exposed.setValue(new GLResult<>(new GLProtoResult(-1, "")));
                        }
                        promoteData.removeObserver(this);
                    }
                }
            });
            return exposed;
        }
    }

    private LiveData<SearchCardWrapper> getMockCardLiveData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50424, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<SearchCardWrapper> cardLiveData = new MutableLiveData<>();
        SearchCardWrapper searchCardWrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN, null);
        cardLiveData.postValue(searchCardWrapper);
        return cardLiveData;
    }

    private LiveData<SearchAdWrapper> getMockAdLiveData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50425, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<SearchAdWrapper> adLiveData = new MutableLiveData<>();
        SearchAdWrapper searchAdWrapper = new SearchAdWrapper(GLProtoResult.UNKNOWN, null);
        adLiveData.postValue(searchAdWrapper);
        return adLiveData;
    }

    private LiveData<SearchFeedProtoWrapper> getMockFeedLiveData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50426, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<SearchFeedProtoWrapper> feedLiveData = new MutableLiveData<>();
        SearchFeedProtoWrapper mockWrapper = new SearchFeedProtoWrapper(null, null);
        feedLiveData.postValue(mockWrapper);
        return feedLiveData;
    }

    /**
     * Delegates to the feed SDK and passes the keyword list from the last refresh, so load-more
     * pages use the same keywords.
     */
    public List<IFeed> transFeedEntity(List<FeedEntity> feedEntities) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntities}, this, changeQuickRedirect, false, 50422, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<IFeed>) proxyResult.result;
        }
        return Sdks.serviceFeedSdk.feedUtil().transFeedEntities(feedEntities, mKeyWordResultList);
    }

    /**
     * Copies the entities into a new IFeed list without any conversion. On refresh the keywords
     * have already been set on the entities by setFeedKeyWords.
     */
    public List<IFeed> transFeedEntityRefresh(List<FeedEntity> feedEntities) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntities}, this, changeQuickRedirect, false, 50423, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<IFeed> result = new ArrayList<>();
        result.addAll(feedEntities);
        return result;
    }

    /**
     * The game card is removed before the base class processes the list, but only when
     * showImmersionGameCard allows it.
     */
    @Override
    public List hookAfterFetchData(List data, boolean refresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50431, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (showImmersionGameCard()) {
            filterGameCard(data, refresh);
        }
        return super.hookAfterFetchData(data, refresh);
    }

    /**
     * Hook that lets a subclass keep the game card inside the list by returning false.
     */
    public boolean showImmersionGameCard() {
        return true;
    }

    /**
     * Default position for the talent card. The value is capped by the list size when the card is
     * inserted, so a short list gets the card at its end.
     */
    public int getTalentCardIndex(List<IFeed> feedEntities) {
        return 8;
    }

    /**
     * Builds the refresh list. First it adds at most one lead entry, taken in priority order from
     * game recommendations, AI Top1, the live card, the regular card, operations and the ad.
     * JingLing, the U5 map and the feed rows follow, then the strategy, media, talent and survey
     * cards are inserted, and finally the AI or ask-AI card at index 0 or 1. feedResult takes the
     * first non-null result code along that path.
     */
    @Override
    public void onAllRequestComplete(ChildSearchCompositeDataHelper helper) {
        if (!PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 50427, new Class[]{ChildSearchCompositeDataHelper.class}, Void.TYPE).isSupported && helper != null) {
            // Any exception during assembly is only printed, and then no result is posted for this
            // refresh.
            try {
                List<IFeed> iFeeds = new ArrayList<>();
                SearchCompositeData compositeData = helper.getSearchCompositeData();
                GLProtoResult feedResult = null;
                this.currentScopeFeedIdList.clear();
                // With no composite data nothing is posted, and mRefreshLiveData keeps its current
                // instance.
                if (compositeData != null) {
                    boolean isInserted = false;
                    boolean needAddAskAiCardBeforeFeed = false;
                    if (SearchABTestManager.INSTANCE.isGameRecFeatureEnabled(this.mEntranceType) && compositeData.isHasGameRec()) {
                        List<SearchGameRecItem> gameRecItems = compositeData.gameRecWrapper.getGameRecItems();
                        if (gameRecItems == null) gameRecItems = new ArrayList<>();

                        // At most three recommendations are shown. With five items three are shown
                        // and moreAvailable is true; with exactly three, moreAvailable is false.
                        int maxCount = Math.min(gameRecItems.size(), 3);
                        List<SearchGameRecItem> displayItems = new ArrayList<>();

                        for (int i = 0; i < maxCount; i++) {
                            SearchGameRecItem item = gameRecItems.get(i);
                            // Each shown item gets game info from the game-center cache, looked up
                            // by its app key.
                            item.setGameInfoEntity(Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(item.getGame().getAppKey()));
                            displayItems.add(item);
                        }

                        boolean moreAvailable = gameRecItems.size() > 3;
                        iFeeds.add(new SearchCompositeGameRecEntity(displayItems, moreAvailable));
                        // The game-recommendation entry sets no feedResult, so the result code
                        // comes from a later source or from the fallback.
                        needAddAskAiCardBeforeFeed = true;
                    } else if (compositeData.isHasAiTop1Card()) { // AI Top1卡片 && AI精准回答卡同时出现逻辑
                        // The AI card then goes at index 1, below the Top1 card.
                        needAddAskAiCardBeforeFeed = true;
                        feedResult = compositeData.aiTop1CardData.getResult();
                        iFeeds.add(new SearchCompositeAiTop1CardEntity(compositeData));
                    } else if (compositeData.isHasCard() && compositeData.isCardTypeLive() && compositeData.cardData.getCardResult() != null && compositeData.cardData.getCardResult().getCcLiveEntity() != null) {
                        // card数据，添加直播卡,放在搜索结果列表的第一位
                        feedResult = compositeData.cardData.getResult();
                        // This branch sets neither placement flag, so an AI card is later inserted
                        // at index 0, above the live card.
                        iFeeds.add(new SearchCompositeLiveCardEntity(compositeData));
                    } else if (compositeData.isHasCard() && !compositeData.isCardTypeLive()) {
                        // ai直接回答时，将已有的搜索请求的feed卡片插入到对应的卡片后面
                        isInserted = true;
                        // card数据，添加普通卡,放在搜索结果列表的第一位
                        feedResult = compositeData.cardData.getResult();
                        iFeeds.add(new SearchCompositeCardEntity(compositeData));
                    } else if (compositeData.isHasOperationsData()) {
                        // operations data
                        feedResult = compositeData.operationsData.getGlProtoResult();
                        // isInserted stays false here, so an AI card goes at index 0, above the
                        // operations entry.
                        iFeeds.add(compositeData.operationsData.getOperationsEntity());
                    } else if (compositeData.isHasAd()) {
                        // ad config data
                        feedResult = compositeData.adData.mResult;
                        iFeeds.add(new SearchCompositeConfigEntity(compositeData));
                        isInserted = true;
                    }
                    // JingLing and U5 map entries are added after any lead entry. Each supplies
                    // the result code only when nothing earlier did.
                    if (compositeData.isHasJingLingData()) {
                        if (feedResult == null) feedResult = compositeData.jingLingData.getProtoResult();
                        iFeeds.add(new SearchCompositeJingLingEntity(compositeData.jingLingData.getSearchJingLingResult()));
                    }
                    if (compositeData.isHasU5MapData()) {
                        if (feedResult == null) feedResult = compositeData.u5MapData.getProtoResult();
                        iFeeds.add(new SearchCompositeU5MapEntity(compositeData.u5MapData.getDisplayData(4), compositeData.u5MapData.getTotal()));
                    }
                    // Only a wrapper with feed data adds feed rows and the strategy and media
                    // cards. Without feed data the proto is still passed to resultObserver below.
                    if (compositeData.isHasFeedData()) {
                        SearchFeedProtoWrapper feedWrapper = compositeData.feedData;
                        // Called directly rather than through mResultLiveData, so the code,
                        // message, page and total are updated at once for this refresh.
                        resultObserver.onChanged(feedWrapper.getSearchFeedProto());
                        // Cleared even when the new proto has no keywords, so keywords from an
                        // earlier search never carry over.
                        mKeyWordResultList.clear();
                        if (feedWrapper.getSearchFeedProto() != null && !feedWrapper.getSearchFeedProto().getKeyWordResultList().isEmpty()) {
                            mKeyWordResultList.addAll(feedWrapper.getSearchFeedProto().getKeyWordResultList());
                        }
                        if (feedResult == null) feedResult = feedWrapper.getSearchFeedProto().getResult();
                        if (feedWrapper.getFeeds() != null) {
                            // Scope ids are collected only when the wrapper's feed list is
                            // non-null.
                            currentScopeFeedIdList.addAll(feedWrapper.getCurrentScopeFeedIdList());
                            List<FeedEntity> tempFeeds = feedWrapper.getFeeds();
                            if (CollectionUtil.isNoEmpty(tempFeeds)) {
                                setFeedKeyWords(tempFeeds, mKeyWordResultList);
                                iFeeds.addAll(transFeedEntityRefresh(tempFeeds));
                            }
                        }
                        // The strategy card needs at least one feed.
                        if (feedWrapper.getStrategyCardEntity() != null && feedWrapper.getStrategyCardEntity().getFeeds() != null && feedWrapper.getStrategyCardEntity().getFeeds().size() > 0) {
                            SearchCardsWrapper.SearchCardEntity searchCardEntity = feedWrapper.getStrategyCardEntity();
                            setFeedKeyWords(searchCardEntity.getFeeds(), mKeyWordResultList);
                            iFeeds.add(Math.min(iFeeds.size(), STRATEGY_CARD_INDEX), new SearchCompositeStrategyCardEntity(searchCardEntity.getFeeds(), searchCardEntity.isMore()));
                        }
                        // The media card needs at least two feeds; a single video is not shown as
                        // a card.
                        if (feedWrapper.getVideoCardEntity() != null && feedWrapper.getVideoCardEntity().getFeeds() != null && feedWrapper.getVideoCardEntity().getFeeds().size() > 1) {
                            SearchCardsWrapper.SearchCardEntity mediaCardEntity = feedWrapper.getVideoCardEntity();
                            setFeedKeyWords(mediaCardEntity.getFeeds(), mKeyWordResultList);
                            iFeeds.add(Math.min(iFeeds.size(), MEDIA_CARD_INDEX), new SearchCompositeMediaCardEntity(mediaCardEntity.getFeeds(), mediaCardEntity.isMore()));
                        }
                    } else if (compositeData.feedData != null && compositeData.feedData.getSearchFeedProto() != null) {
                        resultObserver.onChanged(compositeData.feedData.getSearchFeedProto());
                    }
                    if (compositeData.isHasUserCardData()) {
                        // Uses the subclass-defined index, capped by the list size. The default of
                        // 8 on a five-entry list puts the card at the end.
                        int userIndex = getTalentCardIndex(iFeeds);
                        iFeeds.add(Math.min(iFeeds.size(), userIndex), new SearchCompositeTalentCardEntity(compositeData.userCardData.getUserInfos()));
                    }

                    // The survey card goes right after the tenth counted entry, or at the end when
                    // there are fewer than ten. Example: a leading card entity and 12 feeds gives
                    // a count of 10 at index 10, so the survey card is inserted at index 11.
                    if (isAddSurveyCard(iFeeds, mKeyword)) {
                        int countCard = 0;
                        int index = 0;
                        for (int i = 0; i < iFeeds.size(); i++) {
                            IFeed item = iFeeds.get(i);
                            if (!isSurveyCardNotCountCard(item)) {
                                countCard = countCard + 1;
                            }
                            if (countCard == 10) {
                                index = i + 1;
                                break;
                            }
                            if (i == iFeeds.size() - 1) {
                                index = i + 1;
                            }
                        }
                        iFeeds.add(index, new SearchCompositeSurveyEntity(mKeyword, getSurveyCardType()));

                        // 记录展示问卷卡片时的排序方式
                        if (mFilterParams != null) {
                            // Recorded only when filter params exist. isAddSurveyCard compares
                            // against this value on later refreshes.
                            mLastShowSurveyCardOrderBy = mFilterParams.orderBy;
                        }
                    }

                    // An AI answer from web recommendation uses its own entity, and every other AI
                    // answer uses the stream-output entity. Either one goes at index 1 when a lead
                    // entry set a placement flag, and at index 0 otherwise.
                    if (compositeData.isHasAiData()) {
                        if (compositeData.aiWrapper != null && compositeData.aiWrapper.getValue() != null && compositeData.aiWrapper.getValue().isFromWebRecommend()) {
                            iFeeds.add(needAddAskAiCardBeforeFeed || isInserted ? 1 : 0, new SearchAIStreamOutputCardWebRecommendEntity(compositeData));

                        } else {
                            iFeeds.add(needAddAskAiCardBeforeFeed || isInserted ? 1 : 0, new SearchAIStreamOutputCardEntity(compositeData));
                        }
                    } else {
                        // Without AI data, the ask-AI card appears only for squares where
                        // SearchAIHelper allows it.
                        if (mFilterParams != null && SearchAIHelper.isShowAskAICard(mFilterParams.squareId)) {
                            // Ai询问卡
                            boolean isNoResultCase = iFeeds.isEmpty();
                            iFeeds.add(needAddAskAiCardBeforeFeed || isInserted ? 1 : 0, new SearchAskAICardEntity(compositeData, mFilterParams, isNoResultCase));
                        }
                    }

                    // Used only when no source supplied a code: 400 when the network is
                    // unavailable, 444 when config, card, feed, user card and operations all
                    // failed, and 200 otherwise.
                    if (feedResult == null) {
                        if (!NetworkUtil.isNetAvailable(getApplication())) {
                            feedResult = new GLProtoResult(400, "");
                        } else if (!compositeData.isSearchConfigDataSuccess() && !compositeData.isSearchCardSuccess() && !compositeData.isSearchFeedDataSuccess() && !compositeData.isSearchUserCardSuccess() && !compositeData.isSearchOperationsSuccess()) {
                            feedResult = new GLProtoResult(444, "");
                        } else {
                            feedResult = new GLProtoResult(200, "");
                        }
                    }
                    // The subclass hook can change the list before it is posted. The field is then
                    // set to null so that the next refresh creates a new LiveData.
                    GLResult<List<IFeed>> result = new GLResult<>(feedResult, onRefreshFinish(iFeeds));
                    mRefreshLiveData.postValue(result);
                    mRefreshLiveData = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true for the six card types that do not count toward the survey threshold or toward
     * its position. Any entry that is not an instance of one of these types counts.
     */
    private boolean isSurveyCardNotCountCard(IFeed feed) {
        return feed instanceof SearchCompositeCardEntity || feed instanceof SearchCompositeOperationsEntity || feed instanceof SearchCompositeConfigEntity || feed instanceof SearchCompositeTalentCardEntity || feed instanceof SearchCompositeJingLingEntity || feed instanceof SearchCompositeU5MapEntity;
    }

    /**
     * Identity hook that subclasses override to change the final refresh list.
     */
    public List<IFeed> onRefreshFinish(List<IFeed> iFeeds) {
        return iFeeds;
    }

    /**
     * Returns true only when at least four counted entries exist, SearchSurveyHelper has not yet
     * shown a survey for this keyword, and either no survey has been shown yet or the current sort
     * equals the one recorded then. Example: a survey shown under DEFAULT is not added again under
     * another sort.
     */
    private boolean isAddSurveyCard(List<IFeed> feeds, String keyWord) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feeds, keyWord}, this, changeQuickRedirect, false, 50428, new Class[]{List.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int count = 0;
        if (feeds != null && feeds.size() > 0) {
            for (int i = 0; i < feeds.size(); i++) {
                if (!isSurveyCardNotCountCard(feeds.get(i))) {
                    count = count + 1;
                }
            }
        }
        if (count < SURVEY_MIN_CARD_COUNT) return false;
        if (SearchSurveyHelper.INSTANCE.isKeywordShowed(keyWord)) return false;
        if (mLastShowSurveyCardOrderBy != null && mFilterParams != null) {
            return mFilterParams.orderBy == mLastShowSurveyCardOrderBy;
        }
        return true;
    }

    private void setFeedKeyWords(List<FeedEntity> result, List<String> keyWordList) {
        // Does nothing when either list is empty. Otherwise each feed is given a reference to the
        // keyword list itself, not a copy.
        if (!PatchProxy.proxy(new Object[]{result, keyWordList}, this, changeQuickRedirect, false, 50430, new Class[]{List.class, List.class}, Void.TYPE).isSupported && CollectionUtil.isNoEmpty(keyWordList) && CollectionUtil.isNoEmpty(result)) {
            for (FeedEntity feed : result) {
                feed.keyWordList = keyWordList;
            }
        }
    }

    @Override
    public void onCleared() {
        // The superclass clears first, then the AI bridge and the stream holders are cleaned up,
        // the result observer is removed, and the helper loses its callback and has its flags
        // cleared.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50433, new Class[0], Void.TYPE).isSupported) {
            super.onCleared();
            SearchAIToIMBridge.INSTANCE.cleanup();
            SearchCompositeAIStreamOutputHolderManager.INSTANCE.cleanup();
            this.mResultLiveData.removeObserver(this.resultObserver);
            ChildSearchCompositeDataHelper.getInstance().setCompleteCallback(null);
            ChildSearchCompositeDataHelper.getInstance().clearFlag(true);
        }
    }

    /**
     * Hook for subclasses: returning false keeps the JingLing card out of refreshes.
     */
    public boolean supportJingLing() {
        return true;
    }

    /**
     * Hook for subclasses: returning false keeps the U5 map card out of refreshes.
     */
    public boolean supportU5Map() {
        return true;
    }

    /**
     * Streams the AI answer. Each early exit calls setSearchAiFinish to mark the AI source done.
     * The order is: resolve the square and app key, read the role id from user settings, resolve
     * the role's server, run a pre-check, and on success open an SSE search whose callbacks keep
     * posting into the helper's AI LiveData.
     */
    private void fetchAiSearchSseResult(String fragmentSquareId, boolean forceRequest) {
        if (!PatchProxy.proxy(new Object[]{fragmentSquareId, new Byte(forceRequest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50420, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Same square choice as the full-answer path: the filter's active square for new-style
            // search, otherwise the square set through setSquareId.
            String appSquareId = isNew() ? fragmentSquareId : this.fragmentV2SquareId;
            if (!SearchAIHelper.isShowAskAICard(appSquareId)) {
                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                return;
            }
            String aiTestStrategy = SearchABTestManager.INSTANCE.getStringAbConfig(ABTestRequest.AiSearchStrategy.INSTANCE);
            if (!aiTestStrategy.equals(Util.d("")) && !aiTestStrategy.equals(Util.d(""))) { // AB实验方案不匹配时直接结束AI卡片请求
                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                return;
            }
            // A missing app info gives an empty app key, which is then used for both the role
            // lookup and the requests.
            AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(appSquareId);
            String appKey = appInfoEntity == null ? "" : appInfoEntity.getAppKey();
            UInfoRepo serviceUserSdk = RepoHelper.getUInfoRepo();
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            // Either repository missing ends the AI source at once, without any request.
            if (serviceUserSdk == null || feedRepo == null) {
                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                return;
            }

            String finalAppSquareId = appSquareId;
            // The role id comes from a user setting keyed by the formatted square id. Because the
            // observer stays attached forever, every new value of that setting runs the body
            // again.
            serviceUserSdk.getSetting(String.format(Util.d(""), appSquareId)).observeForever(new Observer<String>() {
                @Override
                public void onChanged(String roleIdOrig) {
                    if (!PatchProxy.proxy(new Object[]{serviceUserSdk, appKey, new Byte(forceRequest ? (byte) 1 : (byte) 0), finalAppSquareId, roleIdOrig}, SearchCompositeDataSourceViewModel.this, changeQuickRedirect, false, 50439, new Class[]{UInfoRepo.class, String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                        // A missing role gives an empty server, and the requests still go out.
                        RoleEntity roleEntity = serviceUserSdk.queryRoleSync(appKey, roleIdOrig);
                        String server = roleEntity == null ? "" : roleEntity.getServer();
                        // On reuse, the stored AI wrapper is posted again and no stream is opened.
                        // If nothing is stored, the code falls through to a new request.
                        if (forceRequest) {
                            SearchAIWrapper wrapper = ChildSearchCompositeDataHelper.getInstance().getSearchAiData().getValue();
                            if (wrapper != null) {
                                ChildSearchCompositeDataHelper.getInstance().getSearchAiData().postValue(wrapper);
                                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                                return;
                            }
                        }

                        // Old stream-output holders are cleared before a new answer is requested.
                        SearchCompositeAIStreamOutputHolderManager.INSTANCE.cleanup();

                        LogUtil.d(Util.d(""), Util.d("") + mKeyword);
                        addDispose(searchRepo.searchAiPreCheck(mKeyword, appKey, roleIdOrig, server, finalAppSquareId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(preCheckEntity -> {
                                    if (!PatchProxy.proxy(new Object[]{appKey, roleIdOrig, server, finalAppSquareId, preCheckEntity}, SearchCompositeDataSourceViewModel.this, changeQuickRedirect, false, 50440, new Class[]{String.class, String.class, String.class, String.class, SearchAiPreCheckEntity.class}, Void.TYPE).isSupported) {
                                        // The AI source is marked done as soon as the pre-check
                                        // answers, whatever the outcome. Stream callbacks then
                                        // post later updates into the same LiveData.
                                        ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                                        if (!TextUtils.isEmpty(preCheckEntity.getBizSn()) && !TextUtils.isEmpty(preCheckEntity.getAnswerStatus()) && preCheckEntity.getAnswerStatus().equals(Util.d(""))) { // 检查成功
                                            // A placeholder built from the bizSn is set
                                            // synchronously, so the AI LiveData holds a wrapper
                                            // for this keyword before the stream delivers any
                                            // text.
                                            SearchAIWrapper wrapper = new SearchAIWrapper(CommonSseResult.Companion.fakeData(preCheckEntity.getBizSn()), false, false);
                                            ChildSearchCompositeDataHelper.getInstance().getSearchAiData().setValue(wrapper);
                                            LogUtil.d(Util.d(""), Util.d("") + mKeyword + Util.d("") + preCheckEntity.getBizSn());
                                            // 检查可以进行问答搜索
                                            mAiSearchEventSource = SearchAIHelper.INSTANCE.search(preCheckEntity.getBizSn(), appKey, mKeyword, roleIdOrig, server, finalAppSquareId, new SearchAiCallback() {
                                                @Override
                                                public void onResult(@NonNull SearchAIWrapper data) {
                                                    // Each streamed update replaces the AI LiveData
                                                    // value and marks the source done again.
                                                    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 50451, new Class[]{SearchAIWrapper.class}, Void.TYPE).isSupported) {
                                                        ChildSearchCompositeDataHelper.getInstance().getSearchAiData().postValue(data);
                                                        ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                                                    }
                                                }

                                                @Override
                                                public void onDone(@NonNull SearchAIWrapper wrapper) {
                                                    // The final wrapper is posted the same way as
                                                    // partial results.
                                                    if (!PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 50450, new Class[]{SearchAIWrapper.class}, Void.TYPE).isSupported) {
                                                        ChildSearchCompositeDataHelper.getInstance().getSearchAiData().postValue(wrapper);
                                                        ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                                                    }
                                                }

                                                @Override
                                                public void onSearchFail() {
                                                    // On failure the card is dropped by posting null
                                                    // only when the last wrapper has no text, checking
                                                    // textAll first and falling back to text. Partial
                                                    // text that has already arrived stays visible.
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50452, new Class[0], Void.TYPE).isSupported) {
                                                        SearchAIWrapper lastWrapper = ChildSearchCompositeDataHelper.getInstance().getSearchAiData().getValue();
                                                        if (lastWrapper != null) {
                                                            CommonSseResult data = lastWrapper.getData();
                                                            if (data != null) {
                                                                String text = StringUtil.isEmptyOrNull(data.getTextAll()) ? data.getText() : data.getTextAll();
                                                                if (StringUtil.isEmptyOrNull(text)) {
                                                                    ChildSearchCompositeDataHelper.getInstance().getSearchAiData().postValue(null);
                                                                }
                                                            }
                                                        }
                                                        ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }));
                    }
                }
            });
        }
    }

    /**
     * Cancels the most recently opened stream if there is one. The field keeps its reference after
     * the cancel.
     */
    public void cancelAiSearchSseEventSource() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50429, new Class[0], Void.TYPE).isSupported && this.mAiSearchEventSource != null) {
            this.mAiSearchEventSource.cancel();
        }
    }

    /**
     * Non-streaming AI answer used for the AI-recommend entrance. Success, an error message and a
     * thrown error all end with setSearchAiFinish, so each outcome marks the AI source done.
     */
    private void fetchAiFullAnswer(String appKey, String keyWord) {
        if (!PatchProxy.proxy(new Object[]{appKey, keyWord}, this, changeQuickRedirect, false, 50421, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            LogUtil.d(Util.d(""), Util.d("") + keyWord);
            addDispose(searchRepo.searchAiFullAnswer(appKey, keyWord).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aiFullAnswerEntity -> {
                        if (!PatchProxy.proxy(new Object[]{appKey, aiFullAnswerEntity}, null, changeQuickRedirect, true, 50438, new Class[]{String.class, SearchAiFullAnswerEntity.class}, Void.TYPE).isSupported) {
                            // A result counts as a success only when the entity is present and its
                            // error message is empty.
                            if (aiFullAnswerEntity != null && TextUtils.isEmpty(aiFullAnswerEntity.getErrMsg())) {
                                // The full answer is wrapped as a one-shot SSE result carrying
                                // bizSn, detail, restriction and the app key, and posted as a
                                // complete answer.
                                CommonSseResult result = new CommonSseResult(1, aiFullAnswerEntity.getBizSn(), aiFullAnswerEntity.getErrMsg(), null, null, aiFullAnswerEntity.getDetail(), null, null, null, aiFullAnswerEntity.getRestriction(), appKey);
                                SearchAIWrapper wrapper = new SearchAIWrapper(result, true, true);
                                ChildSearchCompositeDataHelper.getInstance().getSearchAiData().postValue(wrapper);
                                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                            } else {
                                ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                            }

                        }
                    }, throwable -> {
                        if (!PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 50437, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            LogUtil.e(Util.d(""), Util.d(""), throwable);
                            ChildSearchCompositeDataHelper.getInstance().setSearchAiFinish();
                        }
                    }));
        }
    }

    /**
     * Subclasses return true for new-style search. This changes which square id is used, enables
     * the AI Top1 request and is passed to the card requests.
     */
    public boolean isNew() {
        return false;
    }

    /**
     * Null becomes an empty string, so the game-recommendation checks always receive a non-null
     * type.
     */
    public void setEntranceType(String entranceType) {
        this.mEntranceType = entranceType == null ? "" : entranceType;
    }
}
