/*
 * Bundles the results of one search request (ad/config, feed, card, AI top-1 card, game
 * recommendations, user card, operations, JingLing, U5 map and the AI answer) with the keyword,
 * and answers whether each part succeeded and has something to show. Each isHas* check walks the
 * wrapper's null guards and its result's success flag before testing for content. The user card,
 * operations, JingLing, U5 map and AI checks also require their per-instance flag. The *Success
 * methods look only at the request outcome, never at content.
 */
package com.netease.gl.servicesearch.bean;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicesearch.proto.SearchUserCardProto;

public class SearchCompositeData {

    /**
     * Defaults to 0 and is not set by either constructor.
     */
    public long id = 0;
    public SearchAdWrapper adData;
    public SearchFeedProtoWrapper feedData;
    public SearchCardWrapper cardData;
    public SearchAiTop1CardWrapper aiTop1CardData;
    /**
     * Not a constructor parameter, so it stays null unless assigned directly; while null,
     * isHasGameRec returns false.
     */
    public SearchGameRecWrapper gameRecWrapper;
    public SearchUserCardProtoWrapper userCardData;
    public SearchOperationsProtoWrapper operationsData;
    public SearchJingLingProtoWrapper jingLingData;
    public SearchU5MapProtoWrapper u5MapData;
    /**
     * LiveData lets the AI result arrive after construction; isHasAiData reads whatever value is
     * current at call time.
     */
    public MutableLiveData<SearchAIWrapper> aiWrapper;
    public String searchKeyword;

    /**
     * Flags enabling the five optional cards. When one is false, the matching isHas* returns
     * false, and for the user card and operations the matching *Success returns true.
     */
    public boolean isSearchUserCard;
    public boolean isSearchOperationCard;
    public boolean isSearchJinglingCard;
    public boolean isSearchU5MapCard;
    public boolean isSearchAiCard;

    public SearchCompositeData(
            SearchAdWrapper adData,
            SearchFeedProtoWrapper feedData,
            SearchCardWrapper cardData,
            SearchAiTop1CardWrapper aiTop1CardData,
            SearchUserCardProtoWrapper userCardData,
            SearchOperationsProtoWrapper operationsData,
            SearchJingLingProtoWrapper jingLingData,
            SearchU5MapProtoWrapper u5MapData,
            MutableLiveData<SearchAIWrapper> aiWrapper,
            String searchKeyword) {
        // The shorter constructor enables all five optional cards.
        this(adData, feedData, cardData, aiTop1CardData, userCardData, operationsData, jingLingData, u5MapData, aiWrapper, searchKeyword, true, true, true, true, true);
    }

    public SearchCompositeData(
            SearchAdWrapper adData,
            SearchFeedProtoWrapper feedData,
            SearchCardWrapper cardData,
            SearchAiTop1CardWrapper aiTop1CardData,
            SearchUserCardProtoWrapper userCardData,
            SearchOperationsProtoWrapper operationsData,
            SearchJingLingProtoWrapper jingLingData,
            SearchU5MapProtoWrapper u5MapData,
            MutableLiveData<SearchAIWrapper> aiWrapper,
            String searchKeyword,
            boolean isSearchUserCard,
            boolean isSearchOperationCard,
            boolean isSearchJinglingCard,
            boolean isSearchU5MapCard,
            boolean isSearchAiCard) {
        this.adData = adData;
        this.feedData = feedData;
        this.cardData = cardData;
        this.aiTop1CardData = aiTop1CardData;
        this.userCardData = userCardData;
        this.operationsData = operationsData;
        this.jingLingData = jingLingData;
        this.u5MapData = u5MapData;
        this.aiWrapper = aiWrapper;
        this.searchKeyword = searchKeyword;
        this.isSearchUserCard = isSearchUserCard;
        this.isSearchOperationCard = isSearchOperationCard;
        this.isSearchJinglingCard = isSearchJinglingCard;
        this.isSearchU5MapCard = isSearchU5MapCard;
        this.isSearchAiCard = isSearchAiCard;
    }

    public boolean isCardTypeGame() {
        if (isHasCard()) {
            // getCardResult() is non-null here because isHasCard has already checked it.
            return cardData.getCardResult().isCardTypeGame();
        }
        return false;
    }

    public boolean isCardTypeLive() {
        if (isHasCard()) {
            if (cardData.getCardResult() != null && cardData.getCardResult().isCardTypeLive()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasAd() {
        // Ad data counts only when the request succeeded and the list is non-empty; a successful
        // response with an empty list gives false.
        if (adData != null && adData.mResult != null && adData.mResult.isSuccess()) {
            if (CollectionUtil.isNoEmpty(adData.mList)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasAiData() {
        if (isSearchAiCard) {
            if (aiWrapper != null && aiWrapper.getValue() != null && aiWrapper.getValue().getData() != null) {
                SearchAIWrapper wrapper = aiWrapper.getValue();
                // A non-null error message marks the AI answer as failed, even though data is
                // present.
                return wrapper.getData() != null && wrapper.getData().getErrMsg() == null;
            }
        }
        return false;
    }

    public boolean isHasAiTop1Card() {
        // A successful request alone is not enough; the parsed top-1 result must also exist.
        if (aiTop1CardData != null && aiTop1CardData.getResult().isSuccess()) {
            if (aiTop1CardData.getAiTop1CardResult() != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasCard() {
        if (cardData != null && cardData.getResult().isSuccess()) {
            if (cardData.getCardResult() != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasFeedData() {
        if (feedData == null) {
            return false;
        }
        // Returns early on a missing or unsuccessful proto, before any content is checked.
        if (feedData.getSearchFeedProto() == null || feedData.getSearchFeedProto().getResult() == null || !feedData.getSearchFeedProto().getResult().isSuccess()) {
            return false;
        }

        // Content exists if any of three sources is non-empty: plain feeds, strategy card feeds or
        // video card feeds. For example, no plain feeds but one strategy card feed still gives
        // true.
        if (feedData.getFeeds() != null && feedData.getFeeds().size() > 0) {
            return true;
        }

        if (feedData.getStrategyCardEntity() != null && feedData.getStrategyCardEntity().getFeeds() != null && feedData.getStrategyCardEntity().getFeeds().size() > 0) {
            return true;
        }

        if (feedData.getVideoCardEntity() != null && feedData.getVideoCardEntity().getFeeds() != null && feedData.getVideoCardEntity().getFeeds().size() > 0) {
            return true;
        }

        return false;
    }

    public boolean isHasGameRec() {
        if (gameRecWrapper != null && gameRecWrapper.getResult().isSuccess()) {
            if (gameRecWrapper.getGameRecItems() != null && !gameRecWrapper.getGameRecItems().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasJingLingData() {
        if (isSearchJinglingCard) {
            if (jingLingData != null && jingLingData.getJingLingProto() != null && jingLingData.getJingLingProto().getResult() != null) {
                // The JingLing card counts only when the result has a non-empty GmWiki string; the
                // proto's result is checked for presence, not success.
                if (jingLingData.getSearchJingLingResult() != null && !TextUtils.isEmpty(jingLingData.getSearchJingLingResult().getGmWiki())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasOperationsData() {
        if (isSearchOperationCard) {
            if (operationsData != null) {
                // Judged only by whether the entity is present; request success is checked
                // separately in isSearchOperationsSuccess.
                if (operationsData.getOperationsEntity() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasU5MapData() {
        if (isSearchU5MapCard) {
            // Both the search proto and the data proto must exist, and the map list must be
            // non-empty.
            if (u5MapData != null && u5MapData.getU5MapSearchProto() != null && u5MapData.getU5MapDataProto() != null) {
                if (u5MapData.getU5MapDataProto().getMaps() != null && !u5MapData.getU5MapDataProto().getMaps().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasUserCardData() {
        if (isSearchUserCard) {
            if (userCardData != null) {
                SearchUserCardProto proto = userCardData.getSearchUserCardProto();
                // The server must both succeed and set showSearchCard. After that, both the uid
                // list and the resolved user infos must be non-empty, so uids without loaded user
                // info give false.
                if (proto != null && proto.getResult() != null && proto.getResult().isSuccess() && proto.getShowSearchCard()) {
                    if (proto.getUids() != null && !proto.getUids().isEmpty()) {
                        if (userCardData.getUserInfos() != null && !userCardData.getUserInfos().isEmpty()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isSearchCardSuccess() {
        if (cardData != null) {
            return cardData.getResult().isSuccess();
        }
        return false;
    }

    /**
     * Config success is read from the ad wrapper's result.
     */
    public boolean isSearchConfigDataSuccess() {
        if (adData != null) {
            if (adData.mResult != null) {
                return adData.mResult.isSuccess();
            }
        }
        return false;
    }

    public boolean isSearchFeedDataSuccess() {
        if (feedData == null) {
            return false;
        }
        if (feedData.getSearchFeedProto() == null || feedData.getSearchFeedProto().getResult() == null || !feedData.getSearchFeedProto().getResult().isSuccess()) {
            return false;
        }
        return true;
    }

    public boolean isSearchOperationsSuccess() {
        // A disabled operations card reports success; only an enabled one needs a successful
        // result.
        if (!isSearchOperationCard) {
            return true;
        }
        if (operationsData != null) {
            GLProtoResult result = operationsData.getGlProtoResult();
            if (result != null && result.isSuccess()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSearchUserCardSuccess() {
        // A disabled user card reports success. Unlike isHasUserCardData, this ignores
        // showSearchCard and content.
        if (!isSearchUserCard) {
            return true;
        }
        if (userCardData != null) {
            GLBaseProto proto = userCardData.getSearchUserCardProto();
            if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                return true;
            }
        }
        return false;
    }
}
