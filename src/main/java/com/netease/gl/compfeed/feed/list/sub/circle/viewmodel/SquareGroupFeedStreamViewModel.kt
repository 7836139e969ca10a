/*
 * Loads square-group feeds for one tab a page at a time, using a time cursor, nextMaxTime, rather
 * than the paging value passed in. getMaxValue resets the cursor and getMinValue moves it to the
 * last loaded feed, and fetchFromRepoImpl reads whatever cursor those calls left. orderType picks
 * which repository query runs. Each non-empty page is filtered and gets a sort header entity put
 * in front of it.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.proto.model.FeedOrderEntity
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class SquareGroupFeedStreamViewModel(application: Application) :
    FeedDataSourceViewModel<Long>(application) {
    companion object {
        const val INSERT_STICKY_ITEM_INDEX = 0
    }

    /**
     * Its value is sent as the tab key to both queries, and an empty string is sent when it is
     * null.
     */
    var tabConfigEntity: AppConfigEntity? = null
    var circleConfigEntity: AppConfigEntity? = null

    /**
     * 发布时间|评论时间 精华
     */
    @TopicListOrderType
    private var orderType: Int = 3

    /**
     * 下一次请求正确的时间范围
     */
    private var nextMaxTime: Long = Long.MAX_VALUE


    override fun fetchFromRepoImpl(maxValue: Long): LiveData<GLResult<MutableList<IFeed>>> {
        // maxValue is not used; paging relies on nextMaxTime
        val result = MutableLiveData<GLResult<MutableList<IFeed>>>()
        // orderType only ever holds 1 or 3, because it starts at 3 and setOrderType normalizes its
        // input, so the else branch, whose LiveData never emits, is not taken.
        val innerResult = when (orderType) {
            1 -> {
                feedRepo.getSquareGroupFeedsByTime(
                    tabConfigEntity?.value ?: "",
                    nextMaxTime
                )
            }
            3 -> {
                feedRepo.getSquareGroupFeedsByCommentTime(
                    tabConfigEntity?.value ?: "",
                    nextMaxTime
                )
            }
            else -> {
                MutableLiveData()
            }
        }
        // The observer removes itself after the first emission, so only one result is forwarded
        // per fetch and no observer is left behind.
        innerResult.observeForever(object : Observer<GLResult<List<FeedEntity>>> {
            override fun onChanged(listGLResult: GLResult<List<FeedEntity>>?) {
                // The result code passes through unchanged, and the entity list is converted to
                // IFeed items.
                result.value =
                    GLResult(
                        listGLResult?.result,
                        Sdks.serviceFeedSdk.feedUtil().transFeedEntities(listGLResult?.specific)
                    )
                innerResult.removeObserver(this)
            }
        })
        return result
    }

    override fun filterShield(): Boolean {
        return true
    }

    /**
     * Used for refresh, so the next request starts again from the newest feeds.
     */
    override fun getMaxValue(): Long? {
        nextMaxTime = Long.MAX_VALUE
        return Long.MAX_VALUE
    }

    /**
     * The cursor becomes the createTime of the last item, so if that is 1000 the next request is
     * bounded by 1000. The cursor stays unchanged when the list is empty or the last item is not a
     * FeedEntity.
     */
    override fun getMinValue(): Long? {
        if (list.size > 0) {
            val feed = list[list.size - 1]
            if (feed is FeedEntity) {
                nextMaxTime = feed.createTime
            }
        }
        return Long.MAX_VALUE
    }

    /**
     * 在获取接口请求成功后进行后续数据处理
     */
    override fun hookAfterFetchData(
        source: MutableList<IFeed>?,
        isRefresh: Boolean
    ): MutableList<IFeed>? {
        super.hookAfterFetchData(source, isRefresh)
        // An empty page gets no header. isRefresh is not checked, so every non-empty page gets
        // one.
        if (!source.isNullOrEmpty()) {
            ListUtils.filter(source, object : ListUtils.Queryable<IFeed> {
                override fun hit(feed: IFeed): Boolean {
                    return when (feed.type) {
                        19701,
                        19702 -> {
                            true
                        }
                        else -> false
                    }
                }
            })
            val sort = TopicTabInfo.SQUARE_GROUP_TAB()
            sort.spKey = Util.d("")
            // This mirrors setOrderType: 3 stays 3, and any other value becomes 1.
            sort.orderType =
                if (orderType != 3) 1 else 3
            source.add(INSERT_STICKY_ITEM_INDEX, FeedOrderEntity(sort))
        }
        return source
    }

    /**
     * The raw argument is compared before it is normalized, so passing 2 while 1 is stored returns
     * true even though 1 is stored again.
     */
    fun setOrderType(@TopicListOrderType orderType: Int): Boolean {
        return if (this.orderType == orderType) false
        else {
            this.orderType =
                if (orderType != 3) 1 else 3
            true
        }

    }


}
