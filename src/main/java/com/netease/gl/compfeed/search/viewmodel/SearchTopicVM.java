/*
 * Searches topics by keyword for a list screen, publishing each keyword's accumulated result
 * through searchResult and failures through searchFailByMore. search asks the search repository
 * for the first page unless the keyword is already cached in searchHistory, and searchMore fetches
 * the next page for a cached keyword and appends it. Each request observes its LiveData once and
 * detaches after the first callback. Responses are always cached but published only when their
 * keyword still equals lastSearchStr, so an answer to an older keyword never overwrites the newer
 * one on screen.
 */
package com.netease.gl.compfeed.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.feed.post.FeedPostCurrentSquareHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTopicVM extends GLViewModel {
    /**
     * Holds the result shown for the latest keyword: the cached object for a hit, or the merged
     * result after a page loads.
     */
    private MutableLiveData<TopicProtoResult<TopicEntity>> searchResult = new MutableLiveData<>();

    /**
     * Set to true when a next-page request fails and to false when a first-page request fails, so
     * observers can tell the two apart.
     */
    private MutableLiveData<Boolean> searchFailByMore = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSearFailSource() {
        return searchFailByMore;
    }

    public MutableLiveData<TopicProtoResult<TopicEntity>> getSearchResultSource() {
        return searchResult;
    }

    protected FeedRepo feedRepo = getUserRepos().getFeedRepo();

    /**
     * Only ACTION_POST_FEED changes behaviour: with it, a search with no exact-name match gets a
     * new topic for the typed text inserted first.
     */
    private int mAction;

    private static final int ACTION_SEARCH = 1;
    private static final int ACTION_POST_FEED = 2;

    /**
     * Set before every request and compared in each callback, so only the response for the most
     * recent keyword is published.
     */
    private String lastSearchStr;

    public SearchTopicVM(Application application) {
        super(application);
    }

    /**
     * Keyed by the raw keyword; an entry keeps the page counters and the full list of topics
     * loaded so far for that keyword.
     */
    private Map<String, TopicProtoResult<TopicEntity>> searchHistory = new HashMap<>();

    public void initParam(int action) {
        mAction = action;
    }

    /**
     * With no cache entry this falls back to search, so the first page is always loaded before any
     * later page.
     */
    public void searchMore(String search) {
        lastSearchStr = search;
        TopicProtoResult<TopicEntity> result = searchHistory.get(search);
        if (result != null) {
            // A cached result that reports no more pages makes this a no-op, with nothing
            // published.
            if (!result.isMore()) {
                return;
            }
            final TopicProtoResult<TopicEntity> history = result;
            String squareId = FeedPostCurrentSquareHolder.getInstance().getSelectedSquareInPostTag();
            // The page after the cached currentPage is requested, in the square currently selected
            // for posting.
            LiveData<TopicProtoResult<TopicEntity>> topicProtoResultLiveData = getUserRepos().getSearchRepo().searchTopic(search,squareId, result.currentPage + 1, DEFAULT_SIZE, "");
            topicProtoResultLiveData.observeForever(new Observer<TopicProtoResult<TopicEntity>>() {
                @Override
                public void onChanged(@Nullable TopicProtoResult<TopicEntity> result) {
                    if (result != null && result.isOk()) {
                        // The cached object is updated in place, so the value already held by
                        // searchResult reflects the new counters and items too.
                        history.code = result.code;
                        history.currentPage = result.currentPage;
                        history.currentSize = result.currentSize;
                        history.totalPage = result.totalPage;
                        history.totalSize = result.totalSize;
                        if(CollectionUtil.isNoEmpty(result.data)){
                            for (TopicEntity entity : result.data) {
                                // Each new item is stamped with the keyword it was found under,
                                // like the first-page items.
                                entity.searchKey = search;
                            }

                        }
                        history.data.addAll(result.data);
                        // The same object is put back, keeping the cache and the published value
                        // one instance.
                        searchHistory.put(search, history);
                        if (lastSearchStr.equals(search)) {
                            searchResult.setValue(history);
                        }
                    } else {
                        if (lastSearchStr.equals(search)) {
                            searchFailByMore.setValue(true);
                        }
                    }
                    // Removing the observer after the first callback makes each request deliver
                    // one result.
                    topicProtoResultLiveData.removeObserver(this);
                }
            });
        } else {
            search(search);
        }
    }

    /**
     * Page size for both first-page and next-page requests.
     */
    private static final int DEFAULT_SIZE = 30;

    /**
     * A cache hit republishes the stored result at once with no network request; a miss requests
     * page 0.
     */
    public void search(String search) {
        lastSearchStr = search;
        TopicProtoResult<TopicEntity> result = searchHistory.get(search);
        if (result != null) {
            searchResult.setValue(result);
        } else {
            String squareId = FeedPostCurrentSquareHolder.getInstance().getSelectedSquareInPostTag();
            LiveData<TopicProtoResult<TopicEntity>> topicProtoResultLiveData = getUserRepos().getSearchRepo().searchTopic(search,squareId, 0, DEFAULT_SIZE, "");
            topicProtoResultLiveData.observeForever(new Observer<TopicProtoResult<TopicEntity>>() {
                @Override
                public void onChanged(@Nullable TopicProtoResult<TopicEntity> result) {
                    if (result != null && result.isOk()) {
                        // A new result object is built rather than caching the response itself;
                        // its data list is replaced below by the reordered list.
                        TopicProtoResult<TopicEntity> currentResult = new TopicProtoResult<TopicEntity>();
                        currentResult.code = result.code;
                        currentResult.currentPage = result.currentPage;
                        currentResult.currentSize = result.currentSize;
                        currentResult.totalPage = result.totalPage;
                        currentResult.totalSize = result.totalSize;
                        currentResult.data = result.data;
                        currentResult.isRecommendData = result.isRecommendData;
                        List<TopicEntity> entities = new ArrayList<>();
                        //如果搜索内容不空，存在与搜索内容相同的话题，要置顶。不存在时，发帖场景下在第一个添加搜索内容本身
                        if (!TextUtils.isEmpty(search)) {
                            TopicEntity equalEntity = null;
                            for(int i = 0;i<result.data.size();i++){
                                if (TextUtils.equals(result.data.get(i).topicName, search)) {
                                    equalEntity =result.data.get(i);
                                    result.data.remove(i);
                                    i--;
                                }
                            }
                            // Example for keyword "cat": response [A, cat, B] becomes [cat, A, B];
                            // response [A, B] stays [A, B] when searching, but becomes [new cat,
                            // A, B] when posting a feed.
                            if (equalEntity != null) {
                                entities.add(equalEntity);
                                entities.addAll(result.data);
                            } else {
                                if (mAction == ACTION_POST_FEED)
                                    entities.add(TopicEntity.CREATE_NEW(search));
                                entities.addAll(result.data);
                            }
                        } else {
                            entities.addAll(result.data);
                        }
                        // Every item, including an inserted new topic, records the keyword that
                        // produced it.
                        for(TopicEntity tmp : entities){
                            tmp.searchKey = search;
                        }
                        currentResult.data = entities;
                        // Cached even if the keyword is no longer current, so going back to it
                        // later is served from the cache.
                        searchHistory.put(search, currentResult);
                        if (lastSearchStr.equals(search)) {
                            searchResult.setValue(currentResult);
                        }
                    } else {
                        if (lastSearchStr.equals(search)) {
                            searchFailByMore.setValue(false);
                        }
                    }
                    topicProtoResultLiveData.removeObserver(this);
                }

            });
        }
    }
}
