package com.netease.gl.servicesearch.repo;

import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicefeed.feed.proto.comic.ComicSearchCollectionFeed;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicesearch.bean.ComicSearchResultWrapper;
import com.netease.gl.servicesearch.bean.SearchAdWrapper;
import com.netease.gl.servicesearch.bean.SearchAiTop1CardWrapper;
import com.netease.gl.servicesearch.bean.SearchAssociateWrapper;
import com.netease.gl.servicesearch.bean.SearchCardWrapper;
import com.netease.gl.servicesearch.bean.SearchFeedProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchGameRecWrapper;
import com.netease.gl.servicesearch.bean.SearchGroupChatLimit;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.servicesearch.bean.SearchJingLingProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchOperationsProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchTopicProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchU5MapProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchUserCardProtoWrapper;
import com.netease.gl.servicesearch.db.entity.SearchAiFullAnswerEntity;
import com.netease.gl.servicesearch.db.entity.SearchAiPreCheckEntity;
import com.netease.gl.servicesearch.proto.ComicSearchProto;
import com.netease.gl.servicesearch.proto.ComicSearchSuggestionProto;
import com.netease.gl.servicesearch.proto.ReviewSearchProto;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.gl.servicesearch.proto.SearchHotUserProto;
import com.netease.gl.servicesearch.proto.SearchHotkeywordProto;
import com.netease.gl.servicesearch.proto.SearchU5MapProto;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.servicesearch.proto.TopicSearchProto;
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;
import com.netease.gl.servicesearch.proto.model.SearchSatisfactionEntity;
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import java.util.List;

/** The search requests: feeds, users, cards, words, ads, comics and the AI answers. */
public interface SearchRepo {
    LiveData<List<ComicSearchSuggestionWord>> getComicSearchSuggestion(String keyword);

    LiveData<ComicSearchSuggestionProto> getComicSearchSuggestionAll(String keyword);

    LiveData<List<SearchByTagEntity>> getSearchByTag(@Nullable String key);

    LiveData<List<SearchPreWordsEntity>> getSearchPreWords();

    Observable<List<String>> getSearchU5MapType();

    ReviewSearchProto reviewSearch(String keyword);

    Observable<GLProtoResult> rxSearchSatisfaction(SearchSatisfactionEntity entity);

    LiveData<List<AdData>> searchAdInfo(String adPosition, int commercialAdNumber);

    LiveData<SearchAdWrapper> searchAdWrapper(String adPosition, int commercialAdNumber);

    Observable<SearchAiFullAnswerEntity> searchAiFullAnswer(String traceId, String question);

    Observable<SearchAiPreCheckEntity> searchAiPreCheck(String sessionId, String traceId, String lastAnswer, String question, String keyword);

    LiveData<SearchAiTop1CardWrapper> searchAiTop1CardWrapper(String keyword, String ccIds, String qaId, String sessionId, String traceId);

    LiveData<SearchAssociateWrapper> searchAssociateWrapperLiveData(String query, String searchType, String clientIp, String profileUid);

    LiveData<SearchCardWrapper> searchCardWrapper(String query, String scrollId, String sessionId, boolean isFirstPage, String adPosition, String clientIp);

    Observable<ComicSearchCollectionFeed> searchComedy(String keyword, int offset, int limit, ComicSearchProto.TabType tab, ComicSearchProto.OrderBy orderBy, ComicSearchProto.Source source);

    LiveData<ComicSearchResultWrapper> searchComic(String query, int offset);

    LiveData<ComicSearchResultWrapper> searchComic(String query, int offset, String tabId);

    LiveData<List<SearchDirectEntity>> searchDirectList(String keyWords, String adPosition, String clientIp);

    Observable<GLResult<List<FeedEntity>>> searchFavoriteStream(String trackId, int searchType, String keyword, int offset);

    LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchFeed(String query, int tabIndex, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd);

    LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchFeed(String query, int tabIndex, SearchFeedV3Proto.SearchTab stabType, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd);

    MutableLiveData<GLResult<List<FeedEntity>>> searchFeed(String query, int offset, String sessionId, int source, @Nullable MutableLiveData<Integer> pageLd);

    Observable<SearchFeedProtoWrapper> searchFeedWrapper(String query, int tabIndex, SearchFeedV3Proto.FilterParams filterParams);

    LiveData<GLResult<List<FeedEntity>>> searchGameCircleFeed(String query, int offset, String sessionId, @Nullable MutableLiveData<Integer> pageLd);

    LiveData<GLResult<List<FeedEntity>>> searchGameCircleHotFeed(String query, int offset, String sessionId, @Nullable MutableLiveData<Integer> pageLd);

    LiveData<SearchGameRecWrapper> searchGameRec(String squareId);

    LiveData<SearchGroupChatWrapper> searchGroupChat(String query, int offset, int limit, @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProto, @Nullable SearchGroupChatLimit chatLimit);

    LiveData<SearchGroupChatWrapper> searchGroupChat(String query, int offset, @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProto);

    MutableLiveData<SearchHotUserProto> searchHotUser(String query, int size);

    LiveData<List<? extends UserInfo>> searchHotUserWithInfo(String query, int size);

    LiveData<SearchHotkeywordProto> searchHotkeyword(String squareId, int size);

    MutableLiveData<SearchJingLingProtoWrapper> searchJingLingCard(String query, String clientId);

    LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchLongTextFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd);

    LiveData<SearchOperationsProtoWrapper> searchOperationWithFeedInfo(String query, String sessionId, String clientIp, boolean isFirstPage, String adPosition, String test);

    MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchPromoteFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd);

    MutableLiveData<TopicProtoResult<TopicEntity>> searchTopic(String query, @Nullable String tabId, int offset, int stamp, String sessionId);

    MutableLiveData<TopicProtoResult<TopicEntity>> searchTopicOnly(String query, int offset, int limit, String sessionId, @Nullable MutableLiveData<TopicSearchProto> proto);

    MutableLiveData<TopicProtoResult<TopicEntity>> searchTopicOnly(String query, int size, String sessionId, @Nullable MutableLiveData<TopicSearchProto> proto);

    MutableLiveData<SearchTopicProtoWrapper> searchTopicProtoWrapper(String query, int offset, int limit);

    Observable<Pair<SearchU5MapProto, List<U5MapEntity>>> searchU5Map(String mapQuery, String cloudTag, String actionParam, int limit, int offset, SearchU5MapProto.FilterParams params, boolean needFeedPreview);

    Observable<List<U5MapEntity>> searchU5Map(List<String> mapIds, boolean needFeedPreview);

    MutableLiveData<SearchU5MapProtoWrapper> searchU5MapWithWrapper(String mapQuery, String cloudTag, String actionParam, int limit, int offset, SearchU5MapProto.FilterParams params, boolean needFeedPreview);

    MutableLiveData<GLResult<SearchUserProto>> searchUser(String query, int curPage, int pageSize);

    MutableLiveData<GLResult<List<String>>> searchUser(String query, int pageSize, @Nullable MutableLiveData<SearchUserProto> proto);

    MutableLiveData<SearchUserCardProtoWrapper> searchUserCardWithInfo(String query, String scrollId, String sessionId, int offset, int limit, boolean isFirstPage, String adPosition, String clientIp);

    LiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> searchVideoFeed(String query, int offset, SearchFeedV3Proto.FilterParams filterParams, @Nullable MutableLiveData<SearchFeedV3Proto> pageLd);
}
