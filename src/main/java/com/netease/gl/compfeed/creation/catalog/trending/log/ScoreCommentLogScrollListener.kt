/*
 * Reports comment and sub-comment exposures for a RecyclerView of ScoreCommentHolder items.
 * Creating the listener registers it on the list. An idle scroll state, a sub-comment expansion or
 * the page becoming visible triggers exposureLog. It collects the ids whose views overlap the
 * list's on-screen rect, optionally drops ids found in lastExposedCommentIds, replaces that set
 * with the ids visible now, and sends one SquareScoreLogHelper call per remaining entry. Because
 * the set is replaced rather than added to, an id that leaves the screen and later returns is
 * reported again.
 */
package com.netease.gl.compfeed.creation.catalog.trending.log

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreCommentHolder
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.view.CreationCommentReplyWidget
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.xcrash.Util

class ScoreCommentLogScrollListener(
    private val pageId: String?,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val TAG = "ScoreCommentLog"

        private const val DEBUG = false
    }

    // 记录最后一次列表曝光的评论 ID 集合
    private val lastExposedCommentIds = mutableSetOf<String?>()

    //复用Rect
    private val reusableRect = Rect()
    /**
     * reusableScreenRect holds the list's global visible rect for one pass and is passed down to
     * getVisibleSubCommentIds. reusableRect is overwritten by each item and reply check, so its
     * value is only valid until the next getGlobalVisibleRect call.
     */
    private val reusableScreenRect = Rect()

    init {
        // Registration happens in the constructor, so an instance receives scroll callbacks as
        // soon as it is created, and destroy must remove it.
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state triggers a check, so positions passed through during a drag or fling
        // are not reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            exposureLog(true)
        }
    }

    /**
     * 检查当前可见的评论/子评论
     * @param filterRepeated 是否和上次曝光的评论做过滤
     */
    private fun exposureLog(filterRepeated: Boolean) {
        val exposureInfos = getVisibleCommentExposureInfos()
        // Returning here skips the clear below, so lastExposedCommentIds keeps the previous ids.
        // For example, while the list is off screen, the ids seen before it left stay in the set
        // and are still filtered on the next filtered check.
        if (exposureInfos.isEmpty()) {
            if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val finalExposureInfos: List<ScoreCommentExposureInfo> = if (filterRepeated) {
            // Each entry is trimmed to what was not in the previous set. With
            // lastExposedCommentIds = {A, s1} and item A showing s1 and s2, the result is
            // ScoreCommentExposureInfo("", [s2]). An item whose primary and sub ids were all seen
            // before is dropped.
            exposureInfos.mapNotNull { exposureInfo ->
                //主评论是否有效且未曝光过
                val isPrimaryLegal =
                    !exposureInfo.primaryCommentId.isNullOrEmpty() && !lastExposedCommentIds.contains(
                        exposureInfo.primaryCommentId
                    )
                //可见子评论去重
                val subIds = exposureInfo.visibleSubCommentIds.filter {
                    !lastExposedCommentIds.contains(it)
                }
                if (!isPrimaryLegal && subIds.isEmpty()) {
                    null
                } else {
                    // A primary id that is hidden, empty or already exposed is passed on as an
                    // empty string, not null.
                    ScoreCommentExposureInfo(
                        if (isPrimaryLegal) exposureInfo.primaryCommentId else "", subIds
                    )
                }
            }
        } else {
            // Unfiltered mode reports every visible entry, including ids reported on the previous
            // check.
            exposureInfos
        }
        // 更新当前可见的曝光评论 ID 集合
        lastExposedCommentIds.clear()
        // The set is rebuilt from the unfiltered list, so afterwards it holds exactly the ids
        // visible now, not every id ever reported. Null or empty primary ids are left out.
        exposureInfos.forEach {
            if (it.primaryCommentId.isNullOrEmpty().not()) {
                // 记录主评论id
                lastExposedCommentIds.add(it.primaryCommentId)
            }
            // 记录子评论id
            it.visibleSubCommentIds.forEach { subId ->
                lastExposedCommentIds.add(subId)
            }
        }

        //打日志
        if (finalExposureInfos.isNotEmpty()) {
            // One log call is made per item, carrying that item's primary id together with its sub
            // ids.
            finalExposureInfos.forEach {
                logExposure(it)
            }
        }

    }

    /**
     * 获取可见的评论id和子评论ids
     */
    private fun getVisibleCommentExposureInfos(): List<ScoreCommentExposureInfo> {
        val exposureInfos = mutableListOf<ScoreCommentExposureInfo>()
        // Any exception is logged, and the entries collected before it are still returned, giving
        // a partial list rather than none.
        try {
            //列表容器不可见，直接返回空
            if (!recyclerView.getGlobalVisibleRect(reusableScreenRect)) {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                return exposureInfos
            }
            // Only a LinearLayoutManager can report visible positions here; any other layout
            // manager, or none, gives an empty result.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return exposureInfos
            // 获取可见的范围
            val visibleStartPosition = layoutManager.findFirstVisibleItemPosition()
            val visibleEndPosition = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION means no item is visible. Otherwise the range is inclusive, so positions
            // 3..6 check four items.
            if (visibleStartPosition == RecyclerView.NO_POSITION) return exposureInfos
            for (index in visibleStartPosition..visibleEndPosition) {
                // Positions that have no holder, or whose holder is not a ScoreCommentHolder, are
                // skipped.
                val holder = recyclerView.findViewHolderForAdapterPosition(index) as? ScoreCommentHolder
                if (holder != null) {
                    val bindData = holder.mBindData as ScoreCommentDisplayWrapper?
                    val isItemVisible = holder.itemView.getGlobalVisibleRect(reusableRect)
                    // An item counts when its on-screen rect overlaps the list's rect at all. It
                    // does not need to be fully inside.
                    if (isItemVisible && Rect.intersects(reusableScreenRect, reusableRect)) {
                        // 检查item是否可见,是Intersect,不是Contain
                        val primaryCommentId = if (!holder.isPrimaryContentVisible()) {
                            ""
                        } else {
                            // Missing bind data or a missing comment id also becomes an empty
                            // string, which the checks below treat the same as a hidden primary.
                            bindData?.comment?.id ?: ""
                        }
                        // The reply widget is only inspected when the bound data has sub comments.
                        // That call overwrites reusableRect, which is safe because the item check
                        // above has already used it.
                        val visibleSubCommentIds = if (bindData?.subCommentList.isNullOrEmpty()) {
                            emptyList()
                        } else {
                            //检查子评论可见
                            getVisibleSubCommentIds(holder, reusableScreenRect)
                        }

                        // Items with nothing visible are not added, so each returned entry has a
                        // primary id or at least one sub id.
                        if (primaryCommentId.isEmpty() && visibleSubCommentIds.isEmpty()) {
                            continue
                        }
                        //评论/子评论任意一个可见就上报
                        exposureInfos.add(
                            ScoreCommentExposureInfo(
                                primaryCommentId,
                                visibleSubCommentIds
                            )
                        )
                        if (DEBUG) {
                            if (primaryCommentId.isNotEmpty() && visibleSubCommentIds.isEmpty()) {
                                LogUtil.d(Util.d(""), Util.d("") + primaryCommentId)
                            } else if (primaryCommentId.isEmpty() && visibleSubCommentIds.isNotEmpty()) {
                                LogUtil.d(
                                    Util.d(""),
                                    Util.d("") + visibleSubCommentIds.joinToString(Util.d(""))
                                )
                            } else {
                                LogUtil.d(
                                    Util.d(""),
                                    Util.d("") + primaryCommentId + Util.d("") +
                                        visibleSubCommentIds.joinToString(Util.d(""))
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
        return exposureInfos
    }

    /**
     * 检查子评论可见
     */
    private fun getVisibleSubCommentIds(holder: ScoreCommentHolder, screenRect: Rect): List<String> {
        val subIdList = mutableListOf<String>()
        try {
            val replyWidget = holder.getReplyWidget() ?: return emptyList()
            // As with the outer list, a reply widget without a LinearLayoutManager reports
            // nothing.
            val replyLayoutManager = replyWidget.layoutManager as? LinearLayoutManager ?: return subIdList
            val commentStartPosition = replyLayoutManager.findFirstVisibleItemPosition()
            val commentEndPosition = replyLayoutManager.findLastVisibleItemPosition()
            if (commentStartPosition == RecyclerView.NO_POSITION) return subIdList
            for (index in commentStartPosition..commentEndPosition) {
                // Positions with no attached view are skipped instead of ending the scan.
                val replyView = replyLayoutManager.findViewByPosition(index) ?: continue
                val isReplyVisible = replyView.getGlobalVisibleRect(reusableRect)
                // A reply must have a visible portion and also overlap the outer list's on-screen
                // rect, not just lie inside the reply widget.
                if (isReplyVisible && Rect.intersects(screenRect, reusableRect)) {
                    val replyViewHolder =
                        replyWidget.findViewHolderForAdapterPosition(index) as? CreationCommentReplyWidget.CommentReplyViewHolder
                    // A holder that is not a CommentReplyViewHolder yields null bind data, and the
                    // id check below then skips it.
                    val bindData = replyViewHolder?.mBindData as CreationSubCommentInfo?
                    val subCommentId = bindData?.comment?.id
                    //异常数据处理
                    if (subCommentId.isNullOrBlank()) continue
                    if (DEBUG) {
                        LogUtil.d(
                            Util.d(""),
                            Util.d("") + subCommentId + Util.d("") + bindData?.comment?.content
                        )
                    }
                    // Only non-blank ids reach the list, so blank sub ids never enter
                    // lastExposedCommentIds.
                    subIdList.add(subCommentId)
                }
            }
        } catch (e: Exception) {
            // Failures are logged, and the ids found so far are returned.
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
        return subIdList
    }

    /**
     * 上报曝光
     */
    private fun logExposure(exposureInfo: ScoreCommentExposureInfo) {
        if (DEBUG) {
            LogUtil.i(Util.d(""), Util.d(""))
            if (!exposureInfo.primaryCommentId.isNullOrBlank()) {
                LogUtil.i(Util.d(""), Util.d("") + exposureInfo.primaryCommentId)
            }
            if (exposureInfo.visibleSubCommentIds.isNotEmpty()) {
                LogUtil.i(
                    Util.d(""),
                    Util.d("") + exposureInfo.visibleSubCommentIds.joinToString(Util.d(""))
                )
            }
            LogUtil.i(Util.d(""), Util.d(""))
        }
        // primaryCommentId may be an empty string when the primary was hidden or already reported.
        // visibleSubCommentIds may be empty when only the primary is new.
        SquareScoreLogHelper.exp_ranking_item_comment(
            pageId ,
            exposureInfo.primaryCommentId,
            exposureInfo.visibleSubCommentIds,
            Util.d("")
        )
    }

    /**
     * 初始化可见列表和曝光上报
     */
    fun initVisibleAndExposure() {
        // 初始 item 可见的曝光上报，不与上次曝光做过滤
        exposureLog(false)
    }

    /**
     * 子评论展开折叠时，需要检查是否有子评论可见和曝光上报
     */
    fun onExpandSubComment(){
        // Filtered, so expanding replies under an already reported item reports only the newly
        // shown sub ids.
        exposureLog(true)
    }

    /**
     * 页面可见时重新检查评论/子评论可见并曝光上报，不可见时清空已曝光列表
     */
    fun onPageVisibilityChanged(visible: Boolean) {
        // Becoming visible runs an unfiltered check, reporting everything currently on screen
        // again.
        if (visible) {
            initVisibleAndExposure()
        } else {
            // Hiding clears the set, so the first filtered check after the page returns treats
            // every visible id as new.
            lastExposedCommentIds.clear()
        }
    }

    /**
     * 移除滚动监听并清空已曝光记录
     */
    fun destroy() {
        // Unregisters the listener added in init; until this runs, the RecyclerView keeps calling
        // this instance.
        recyclerView.removeOnScrollListener(this)
        lastExposedCommentIds.clear()
    }
}
