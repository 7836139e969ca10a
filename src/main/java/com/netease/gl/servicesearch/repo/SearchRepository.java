/*
 * Declares the search data operations a repository offers to callers, plus whatever request
 * running RequestExecutor brings. Results come back in two forms: LiveData or MutableLiveData for
 * screens to observe, and RxJava Observables for callers to chain or subscribe to. Several methods
 * take a MutableLiveData argument, so a caller can hand in an existing holder rather than only
 * receiving a new one. Every return type is raw, so observers get plain Object values and must
 * cast them to the page or entity type they expect.
 */
package com.netease.gl.servicesearch.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.servicesearch.proto.ComicSearchProto;
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto;
import com.netease.gl.servicesearch.proto.SearchU5MapProto;
import com.netease.gl.servicesearch.proto.model.SearchSatisfactionEntity;

import java.util.List;

public interface SearchRepository extends RequestExecutor {

    LiveData loadBanner(String keyword, int page);

    MutableLiveData loadCategoryItems(String keyword, int page, String type, MutableLiveData liveData);

    LiveData loadDetail(String keyword);

    /**
     * loadFeedRefresh, loadFeedMore and loadFeedUpdate take the same keyword, page, request and
     * holder, so which of the three a caller invokes is the only thing that tells them apart here.
     */
    LiveData loadFeedRefresh(String keyword,
                             int page, SearchFeedV3Proto.SearchFeedV3Request request,
                             MutableLiveData oldSearchResultEntity);

    LiveData loadFeedMore(String keyword, int page,
                          SearchFeedV3Proto.SearchFeedV3Request request,
                          MutableLiveData oldSearchResultEntity);

    LiveData loadFeedUpdate(String keyword,
                            int page, SearchFeedV3Proto.SearchFeedV3Request request,
                            MutableLiveData oldSearchResultEntity);

    LiveData loadHistory(String keyword, int page);

    LiveData getHotWords();

    /**
     * loadPagedItems takes a page number, a page size and a PagedRequest, so the size is chosen on
     * each call rather than fixed by the interface.
     */
    LiveData loadPagedItems(String keyword, int page, int size, MutableLiveData liveData, com.netease.gl.servicesearch.bean.PagedRequest request);

    LiveData loadRecommend(String keyword, int page, MutableLiveData liveData);

    MutableLiveData loadAutoComplete(String keyword, String type, int page, int size, String sort);

    LiveData loadSuggestions(String keyword, int page);

    MutableLiveData loadSearchState(String keyword, String type);

    LiveData loadSection(String sectionId, int page, String type, MutableLiveData liveData);

    LiveData loadSubSection(String sectionId, int page, String type, MutableLiveData liveData);

    /**
     * The Observable-returning loaders hand back a stream instead of posting to a holder, so the
     * caller subscribes and receives the result or error through RxJava rather than through
     * LiveData.
     */
    Observable loadChapterNumPage(String keyword, int page, int size, ComicSearchProto.TabType tabType, ComicSearchProto.OrderBy orderBy,
            ComicSearchProto.Source source);

    Observable loadSearchPage(String keyword, int page, String type, int size);

    Observable loadU5MapByKeyword(String keyword, String sort, String order, int page, int size, SearchU5MapProto.U5MapRequest u5MapRequest, boolean needExtra);

    LiveData loadTopics(String keyword, int page);

    MutableLiveData loadTabFeed(String keyword, int page, MutableLiveData liveData);

    MutableLiveData loadFeedPage(String keyword, int page, SearchFeedV3Proto.SearchFeedV3Request searchFeedV3Request, MutableLiveData liveData);

    LiveData loadKeywordInfo(String keyword);

    LiveData loadPageByTag(String keyword, int page, String tag);

    LiveData searchByFilter(String keyword,String sort,String tag,
                            boolean byComputerGoods,
                            String scene,String sortRule);

    LiveData searchWithFilters(
            String keyword, String sort, String tag, String scene, String sortRule);

    Observable loadSatisfactionCard(
            SearchSatisfactionEntity searchSatisfactionEntity);

    Observable loadEmptyPage();

    LiveData loadResultCount(String keyword);

    // The flag is not passed on to searchWithSort.
    default LiveData search(
            String keyword,String sort,String tag,
            String scene,
            boolean byComputerGoods){
        // Implementations need only provide searchWithSort; search forwards keyword, sort, tag and
        // scene to it unchanged and returns its LiveData as is.
        return searchWithSort(keyword,sort,tag,scene);
    }

    LiveData searchWithSort(
            String keyword,String sort,String tag,
            String scene);

    MutableLiveData searchComics(
            String keyword,
            String sort,
            String tag,
            int page,
            int size,
            boolean byComputerGoods,
            String scene,
            String sortRule);

    LiveData searchLive(
            String keyword, String sort, String tag, boolean byComputerGoods,
            String scene, String sortRule);

    Observable buildFeedPage(
            String feedPageText, int size,
            SearchFeedV3Proto.SearchFeedV3Request searchFeedV3Request);

    Observable buildSearchPage(List originList, boolean isLoadMore);

    /**
     * searchU5MapByKeyword takes the same parameters as loadU5MapByKeyword but yields a
     * MutableLiveData instead of an Observable.
     */
    MutableLiveData searchU5MapByKeyword(String keyword, String sort, String order,
                                         int page, int size,
                                         SearchU5MapProto.U5MapRequest u5MapRequest, boolean isNeedSearchU5MapExtra);

    MutableLiveData loadPagedList(String keyword, int page, int size);

    LiveData queryByKeyword(String keyword, String sort, String tag);

    MutableLiveData loadTypedPage(String keyword, int page, String type, int size, MutableLiveData liveData);

}
