package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity

/** The queries of FeedAQDao, as its Room implementation (FeedAQDao_Impl) serves them. */
interface FeedAQDao {
    fun queryHotLimit10(): LiveData<List<HotFeedsEntity>>
    fun queryTimelineLimit40(): LiveData<List<TimelineFeedsEntity>>
    fun queryUserFeedsLimit40(): LiveData<List<UserFeedsEntity>>
}
