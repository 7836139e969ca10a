/*
 * Declares the equipment requests a repository must serve, on top of the RequestExecutor contract
 * it extends. Most calls are keyed by a single equipment id string. The list, page, filter and
 * search calls take paging or query fields instead.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.bean.u5map.EquipQueryParam;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Equipment requests. queryEquipInfo returns a CbgEquipInfo directly and observeEquipInfo returns
 * a LiveData. The rest return io.reactivex.Observable.
 */
public interface EquipRepo extends RequestExecutor {
    io.reactivex.Observable fetchEquipDetail(String equipId);

    io.reactivex.Observable fetchEquipList();

    /**
     * The ids list is raw-typed, so its element type is not checked at compile time.
     */
    io.reactivex.Observable fetchEquipListByIds(List ids, int page, String extra);

    io.reactivex.Observable fetchEquipOwner(String equipId);
    io.reactivex.Observable fetchEquipPrice(String equipId);
    io.reactivex.Observable fetchEquipImages(String equipId, String extra);
    /**
     * Shares its four-string parameter list, in the same order, with fetchEquipSearch below.
     */
    io.reactivex.Observable fetchEquipFilter(String geo, String category, String serverAggs, String equipName);
    io.reactivex.Observable fetchEquipHistory(String equipId);
    CbgEquipInfo queryEquipInfo(String equipId);
    LiveData observeEquipInfo(String equipId);
    io.reactivex.Observable fetchEquipComments(String equipId);

    io.reactivex.Observable fetchEquipRelated(String equipId, String extra);
    /**
     * Pages within one category by page number and page size, unlike fetchEquipListByIds, which
     * pages over a given id list.
     */
    io.reactivex.Observable fetchEquipPage(String category, int page, int pageSize);
    io.reactivex.Observable fetchEquipByParam(EquipQueryParam param);
    io.reactivex.Observable fetchEquipSummary(String equipId);

    io.reactivex.Observable fetchEquipStatus(String equipId);

    io.reactivex.Observable fetchEquipCategories();

    io.reactivex.Observable fetchEquipSearch(String geo, String category, String serverAggs, String equipName);

}
