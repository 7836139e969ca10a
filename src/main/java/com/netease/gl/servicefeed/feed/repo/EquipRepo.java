package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.bean.u5map.EquipQueryParam;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Equipment requests. queryEquipInfo returns a CbgEquipInfo directly and observeEquipInfo returns
 * a LiveData. The rest return b00.m_2.
 */
public interface EquipRepo extends RequestExecutor {
    b00.m_2 fetchEquipDetail(String equipId);

    b00.m_2 fetchEquipList();

    b00.m_2 fetchEquipListByIds(List ids, int page, String extra);

    b00.m_2 fetchEquipOwner(String equipId);
    b00.m_2 fetchEquipPrice(String equipId);
    b00.m_2 fetchEquipImages(String equipId, String extra);
    /**
     * fetchEquipSearch takes the same four parameters in the same order.
     */
    b00.m_2 fetchEquipFilter(String geo, String category, String serverAggs, String equipName);
    b00.m_2 fetchEquipHistory(String equipId);
    CbgEquipInfo queryEquipInfo(String equipId);
    LiveData observeEquipInfo(String equipId);
    b00.m_2 fetchEquipComments(String equipId);

    b00.m_2 fetchEquipRelated(String equipId, String extra);
    b00.m_2 fetchEquipPage(String category, int page, int pageSize);
    b00.m_2 fetchEquipByParam(EquipQueryParam param);
    b00.m_2 fetchEquipSummary(String equipId);

    b00.m_2 fetchEquipStatus(String equipId);

    b00.m_2 fetchEquipCategories();

    b00.m_2 fetchEquipSearch(String geo, String category, String serverAggs, String equipName);

}
