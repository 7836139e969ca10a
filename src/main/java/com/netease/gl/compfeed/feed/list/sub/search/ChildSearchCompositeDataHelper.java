/*
 * Gathers the separately arriving parts of one search result (feed, ad, cards, AI and game
 * recommendation) into a single process-wide holder and reports once every awaited part has
 * arrived. Producers post into the per-part MutableLiveData fields, and the MediatorLiveData wakes
 * on each change to re-check completion. When the check passes it posts true, and the permanently
 * attached observer then calls the registered RequestCompleteCallback. The callback typically
 * reads the assembled snapshot through getSearchCompositeData. refresh or
 * refreshWithOutAiSearchCard resets the parts and flags before a new round of requests.
 */
package com.netease.gl.compfeed.feed.list.sub.search;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.servicesearch.bean.SearchAIWrapper;
import com.netease.gl.servicesearch.bean.SearchAdWrapper;
import com.netease.gl.servicesearch.bean.SearchAiTop1CardWrapper;
import com.netease.gl.servicesearch.bean.SearchCardWrapper;
import com.netease.gl.servicesearch.bean.SearchCompositeData;
import com.netease.gl.servicesearch.bean.SearchFeedProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchGameRecWrapper;
import com.netease.gl.servicesearch.bean.SearchJingLingProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchOperationsProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchU5MapProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchUserCardProtoWrapper;

public class ChildSearchCompositeDataHelper {
    /**
     * Created lazily by getInstance and never released, so every field below is shared by all
     * callers for the life of the process.
     */
    private static ChildSearchCompositeDataHelper INSTANCE;
    /**
     * Set by refresh and refreshWithOutAiSearchCard and cleared when the completion observer
     * fires.
     */
    private boolean mIsRefreshing = false;
    /**
     * While true, checkIsAllRequestCompleteThenCallback returns without checking, so the resets in
     * clearFlag do not trigger a completion.
     */
    private boolean mIsClearFlagNow = false;
    /**
     * Carries only a "complete" signal; its value is never read, only the act of emitting matters.
     */
    private MediatorLiveData<Boolean> mCallbackLiveData = new MediatorLiveData<>();
    private MutableLiveData<SearchCardWrapper> mSearchCardLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchAiTop1CardWrapper> mSearchAiTop1CardLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchGameRecWrapper> mSearchGameRecLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchAdWrapper> mSearchAdLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchFeedProtoWrapper> mSearchFeedtLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchUserCardProtoWrapper> mSearchUserCardLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchOperationsProtoWrapper> mSearchOperationsLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchJingLingProtoWrapper> mSearchJinLingLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchU5MapProtoWrapper> mSearchU5MapLiveData = new MutableLiveData<>();
    /**
     * Not registered as a mediator source, so a new AI value alone never triggers a completion
     * check; only setSearchAiFinish does.
     */
    private MutableLiveData<SearchAIWrapper> mSearchAiData = new MutableLiveData<>();
    private String mSearchkeyword;
    /**
     * Each flag marks whether its part must arrive before completion; all default to awaited
     * except game recommendations.
     */
    private boolean mSearchUserCard = true;
    private boolean mSearchOperationsCard = true;
    private boolean mSearchJinglingCard = true;
    private boolean mSearchAd = true;
    private boolean mSearchTopCard = true;
    private boolean mSearchAiTop1Card = true;
    private boolean mSearchGameRec = false;
    private boolean mSearchU5MapCard = true;
    private boolean mSearchAiCard = true;
    /**
     * Counts as the AI part's arrival in isAllRequestComplete and also gates canReuseAIData.
     */
    private boolean mSearchAiFinish = false;
    private RequestCompleteCallback mCompleteCallback;

    private ChildSearchCompositeDataHelper() {
        init();
    }

    /**
     * Double-checked creation under the class lock. The constructor calls observeForever and
     * addSource, both main-thread-only LiveData calls, so the first call must happen on the main
     * thread.
     */
    public static ChildSearchCompositeDataHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (ChildSearchCompositeDataHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChildSearchCompositeDataHelper();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Registers each part except the AI data as a mediator source. Any new value, including a null
     * reset, re-runs the completion check.
     */
    private void init() {
        mCallbackLiveData.addSource(mSearchAdLiveData, new Observer<SearchAdWrapper>() {
            @Override
            public void onChanged(@Nullable SearchAdWrapper searchAdWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });
        mCallbackLiveData.addSource(mSearchFeedtLiveData, new Observer<SearchFeedProtoWrapper>() {
            @Override
            public void onChanged(@Nullable SearchFeedProtoWrapper searchFeedProtoWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });
        mCallbackLiveData.addSource(mSearchCardLiveData, new Observer<SearchCardWrapper>() {
            @Override
            public void onChanged(@Nullable SearchCardWrapper searchCardWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });
        mCallbackLiveData.addSource(mSearchAiTop1CardLiveData, new Observer<SearchAiTop1CardWrapper>() {
            @Override
            public void onChanged(@Nullable SearchAiTop1CardWrapper searchAiTop1CardWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });
        mCallbackLiveData.addSource(mSearchUserCardLiveData, new Observer<SearchUserCardProtoWrapper>() {
            @Override
            public void onChanged(SearchUserCardProtoWrapper searchUserCardProtoWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });
        mCallbackLiveData.addSource(mSearchOperationsLiveData, new Observer<SearchOperationsProtoWrapper>() {
            @Override
            public void onChanged(SearchOperationsProtoWrapper searchOperationsProtoWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });

        mCallbackLiveData.addSource(mSearchJinLingLiveData, new Observer<SearchJingLingProtoWrapper>() {
            @Override
            public void onChanged(SearchJingLingProtoWrapper searchJingLingProtoWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });

        mCallbackLiveData.addSource(mSearchU5MapLiveData, new Observer<SearchU5MapProtoWrapper>() {
            @Override
            public void onChanged(SearchU5MapProtoWrapper u5MapProtoWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });


        mCallbackLiveData.addSource(mSearchGameRecLiveData, new Observer<SearchGameRecWrapper>() {
            @Override
            public void onChanged(SearchGameRecWrapper searchGameRecWrapper) {
                checkIsAllRequestCompleteThenCallback();
            }
        });

        // Attaches without a lifecycle owner and is never removed, which keeps the mediator active
        // so its sources are observed at all times.
        mCallbackLiveData.observeForever(mCallbackObserver);
    }

    /**
     * Called from every source observer and from setSearchAiFinish, so the check runs after each
     * part arrives, in any order.
     */
    private void checkIsAllRequestCompleteThenCallback() {
        if (mIsClearFlagNow) {
            return;
        }

        if (isAllRequestComplete()) {
            // postValue hands the signal to the main thread; if several parts complete it before
            // delivery, the observer runs once.
            mCallbackLiveData.postValue(true);
        }
    }

    /**
     * Runs on the main thread for each delivered signal. With no callback set, the round still
     * ends (mIsRefreshing false) but nobody is notified.
     */
    private Observer<Boolean> mCallbackObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            mIsRefreshing = false;
            if (mCompleteCallback == null) {
                return;
            }

            mCompleteCallback.onAllRequestComplete(ChildSearchCompositeDataHelper.this);
        }
    };

    // The feed result is always required; every other part is only awaited while its flag is enabled.
    private boolean isAllRequestComplete() {
        // Holds whether the feed value is present, despite its name; a missing feed alone keeps
        // the result incomplete.
        boolean hasSearchAd = mSearchFeedtLiveData.getValue() != null;
        boolean searchAdYes = mSearchAd && mSearchAdLiveData.getValue() == null;
        boolean searchCardYes = mSearchTopCard && mSearchCardLiveData.getValue() == null;
        boolean searchUserCardYes = mSearchUserCard && mSearchUserCardLiveData.getValue() == null;
        boolean searchOperationsYes = mSearchOperationsCard && mSearchOperationsLiveData.getValue() == null;
        boolean searchJinglingCardYes = mSearchJinglingCard && mSearchJinLingLiveData.getValue() == null;
        boolean searchU5Map = mSearchU5MapCard && mSearchU5MapLiveData.getValue() == null;
        // The AI part is tracked by the finish flag rather than by a LiveData value.
        boolean searchAICard = mSearchAiCard && !mSearchAiFinish;
        boolean searchAiCardTop1Yes = mSearchAiTop1Card && mSearchAiTop1CardLiveData.getValue() == null;
        boolean searchGameRecCardYes = mSearchGameRec && mSearchGameRecLiveData.getValue() == null;



        // Example with default flags: the feed plus ad, top card, AI top1, user card, operations,
        // jingling and U5 map values must be non-null and setSearchAiFinish must have been called,
        // while game rec is ignored. After setSearchAd(false), a null ad no longer blocks
        // completion.
        return searchAdYes || searchAICard || !hasSearchAd || searchCardYes || searchAiCardTop1Yes || searchUserCardYes || searchOperationsYes || searchJinglingCardYes || searchU5Map
                || searchGameRecCardYes ? false : true;
    }

    /**
     * Equality is exact and case-sensitive; a null stored keyword never matches, so reuse requires
     * the same keyword, a non-null AI value and a finished AI request.
     */
    public boolean canReuseAIData(String keyword) {
        if (mSearchkeyword != null && mSearchkeyword.equals(keyword)
                && mSearchAiData.getValue() != null && mSearchAiFinish) {
            return true;
        }

        return false;
    }

    /**
     * Posts null to every part except the AI data, then restores the per-round flags.
     */
    public void clearFlag(boolean clearAllData) {
        mIsClearFlagNow = true;
        mSearchCardLiveData.postValue(null);
        mSearchAiTop1CardLiveData.postValue(null);
        mSearchGameRecLiveData.postValue(null);
        mSearchAdLiveData.postValue(null);
        mSearchFeedtLiveData.postValue(null);
        mSearchUserCardLiveData.postValue(null);
        mSearchOperationsLiveData.postValue(null);
        mSearchJinLingLiveData.postValue(null);
        mSearchU5MapLiveData.postValue(null);
        mIsClearFlagNow = false;

        // mSearchAd, mSearchTopCard and mSearchAiTop1Card are not reset here, so their last setter
        // value carries into the next round.
        mSearchUserCard = true;
        mSearchOperationsCard = true;
        mSearchJinglingCard = true;
        mSearchU5MapCard = true;
        mSearchGameRec = false;
        mSearchAiCard = true;

        // Only a full clear drops the AI result and keyword; otherwise canReuseAIData can still
        // return true for a repeated keyword.
        if (clearAllData) {
            mSearchAiData.postValue(null);
            mSearchAiFinish = false;
            mSearchkeyword = null;
        }
    }

    /**
     * Returns null until the same completion rule that triggers the callback holds, so callers
     * outside the callback may get nothing.
     */
    public SearchCompositeData getSearchCompositeData() {
        if (!isAllRequestComplete()) {
            return null;
        }

        // Passes the AI LiveData object itself rather than its current value, together with the
        // current flags.
        SearchCompositeData searchCompositeData = new SearchCompositeData(mSearchAdLiveData.getValue(),  mSearchFeedtLiveData.getValue(),
                mSearchCardLiveData.getValue(), mSearchAiTop1CardLiveData.getValue(), mSearchUserCardLiveData.getValue(), mSearchOperationsLiveData.getValue(),
                mSearchJinLingLiveData.getValue(), mSearchU5MapLiveData.getValue(), mSearchAiData, mSearchkeyword, mSearchUserCard,
                mSearchOperationsCard, mSearchJinglingCard, mSearchU5MapCard, mSearchAiCard);
        // The game recommendation is not part of the constructor and is assigned onto the built
        // object afterwards.
        searchCompositeData.gameRecWrapper = mSearchGameRecLiveData.getValue();

        return searchCompositeData;
    }

    /**
     * Full reset including the AI data; refreshWithOutAiSearchCard below keeps the AI result and
     * keyword.
     */
    public void refresh() {
        clearFlag(true);
        mIsRefreshing = true;
    }

    public void refreshWithOutAiSearchCard() {
        clearFlag(false);
        mIsRefreshing = true;
    }

    /**
     * Receives this holder so the implementer can call getSearchCompositeData on it.
     */
    public interface RequestCompleteCallback {
        void onAllRequestComplete(ChildSearchCompositeDataHelper compositeDataHelper);
    }

    public void setCompleteCallback(RequestCompleteCallback completeCallback) {
        mCompleteCallback = completeCallback;
    }

    public MutableLiveData<SearchAdWrapper> getSearchAdLiveData() {
        return mSearchAdLiveData;
    }

    public MutableLiveData<SearchFeedProtoWrapper> getSearchFeedtLiveData() {
        return mSearchFeedtLiveData;
    }

    public MutableLiveData<SearchCardWrapper> getSearchCardLiveData() {
        return mSearchCardLiveData;
    }

    public MutableLiveData<SearchUserCardProtoWrapper> getSearchUserCardLiveData() {
        return mSearchUserCardLiveData;
    }

    public MutableLiveData<SearchOperationsProtoWrapper> getSearchOperationsLiveData() {
        return mSearchOperationsLiveData;
    }

    public MutableLiveData<SearchJingLingProtoWrapper> getSearchJinLingLiveData() {
        return mSearchJinLingLiveData;
    }

    public MutableLiveData<SearchU5MapProtoWrapper> getSearchU5MapLiveData() {
        return mSearchU5MapLiveData;
    }

    public MutableLiveData<SearchAIWrapper> getSearchAiData() {
        return mSearchAiData;
    }

    public MutableLiveData<SearchGameRecWrapper> getSearchGameRecLiveData() {
        return mSearchGameRecLiveData;
    }

    /**
     * Returns the same instance as getSearchAdLiveData.
     */
    public MutableLiveData<SearchAdWrapper> getmSearchAdLiveData() {
        return mSearchAdLiveData;
    }


    /**
     * Flags are read only when a check runs, so changing one after parts have arrived takes effect
     * at the next part arrival or setSearchAiFinish.
     */
    public void setSearchAd(boolean mSearchAd) {
        this.mSearchAd = mSearchAd;
    }

    public void setSearchUserCard(boolean mSearchUserCard) {
        this.mSearchUserCard = mSearchUserCard;
    }

    public void setSearchOperationsCard(boolean mSearchOperationsCard) {
        this.mSearchOperationsCard = mSearchOperationsCard;
    }

    public void setSearchJinglingCard(boolean mSearchJinglingCard) {
        this.mSearchJinglingCard = mSearchJinglingCard;
    }

    public void setSearchTopCard(boolean mSearchTopCard) {
        this.mSearchTopCard = mSearchTopCard;
    }

    public void setSearchU5MapCard(boolean mSearchU5MapCard) {
        this.mSearchU5MapCard = mSearchU5MapCard;
    }

    public void setSearchAiCard(boolean mSearchAiCard) {
        this.mSearchAiCard = mSearchAiCard;
    }

    public void setSearchkeyword(String mSearchkeyword) {
        this.mSearchkeyword = mSearchkeyword;
    }

    /**
     * Marks the AI part done and checks at once, since no LiveData source covers the AI request.
     */
    public void setSearchAiFinish() {
        mSearchAiFinish = true;
        checkIsAllRequestCompleteThenCallback();
    }

    public void setSearchAiTop1Card(boolean mSearchAiTop1Card) {
        this.mSearchAiTop1Card = mSearchAiTop1Card;
    }

    public void setSearchGameRec(boolean mSearchGameRec) {
        this.mSearchGameRec = mSearchGameRec;
    }

    public MutableLiveData<SearchAiTop1CardWrapper> getSearchAiTop1CardLiveData() {
        return mSearchAiTop1CardLiveData;
    }


}
