/*
 * Logs exposure and click events for a comic follow button, using the column data on a FeedEntity.
 * Both entry points stop silently when the feed, its column info, its column id or a mappable
 * column state is missing. They then pass the values to trackComicFollowEvent, which builds the
 * parameter map, sends it to the event tracker and writes a debug log line. The exposure event
 * takes the current follow state, while the click event takes the state before the click and adds
 * a click type.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo
import com.netease.xcrash.Util

import java.util.HashMap

object ComicFollowDmLogger {

    private const val TAG = "ComicFollowDmLog"

    /** follow_status /关注状态：0：未关注，1：已关注 */
    const val FOLLOW_STATUS_NOT_FOLLOWED = 0
    const val FOLLOW_STATUS_FOLLOWED = 1

    /** column_info/专辑状态：FINISH：完结态 SERIALLY：连载状态*/
    const val COLUMN_INFO_FINISH = "FINISH"
    const val COLUMN_INFO_SERIALLY = "SERIALLY"

    /** clk_type/点击类型：1：关注按钮，0：取关按钮 */
    const val CLK_TYPE_FOLLOW = "1"
    const val CLK_TYPE_CANCEL = "0"

    //漫画关注按钮 曝光
    private const val EVENT_EXP_FOLLOW_BTN = "exp_comic_follow_btn"

    //漫画关注按钮 点击
    private const val EVENT_CLK_FOLLOW_BTN = "clk_comic_follow_btn"

    private const val KEY_COLUMN_ID = "column_id"
    private const val KEY_COLUMN_INFO = "column_info"
    private const val KEY_FOLLOW_STATUS = "follow_status"
    private const val KEY_CLK_TYPE = ""

    /**
     * 漫画关注按钮点击。
     *
     * @param feed 当前卡片，用于获取 column_id 与 column_info(状态)
     * @param wasFollowing 本次点击前是否已关注：为 true 表示点击取关，为 false 表示点击关注
     * @param pageId 页面 id
     */
    @JvmStatic
    fun logClkFollowBtn(feed: FeedEntity?, wasFollowing: Boolean, pageId: String?) {
        if (feed == null) {
            return
        }
        // Each step returns without logging on null, so a card whose column state is neither
        // serial nor finished sends nothing.
        val columnInfo = feed.columnInfo ?: return
        val columnId = columnInfo.columnId ?: return
        val columnInfoLiteral = columnInfo.columnInfo?.resolveColumnInfoLiteral() ?: return
        trackComicFollowEvent(
            event = Util.d(""),
            columnId = columnId,
            columnInfo = columnInfoLiteral,
            followStatus = if (wasFollowing) FOLLOW_STATUS_FOLLOWED else FOLLOW_STATUS_NOT_FOLLOWED,
            clkType = if (wasFollowing) Util.d("") else Util.d(""),
            pageId = pageId
        )
    }

    /**
     * 漫画关注按钮曝光（与点击同字段；点击多 clk_type）。
     *
     * @param feed 当前卡片
     * @param pageId 页面 id
     */
    @JvmStatic
    fun logExpFollowBtn(feed: FeedEntity?, pageId: String?) {
        if (feed == null) {
            return
        }
        val columnInfo = feed.columnInfo ?: return
        val columnId = columnInfo.columnId ?: return
        val columnInfoLiteral = columnInfo.columnInfo?.resolveColumnInfoLiteral() ?: return
        // Exposure reads the live follow flag, since no click has changed it yet.
        val isFollowed = columnInfo.isComicFollowing
        trackComicFollowEvent(
            event = Util.d(""),
            columnId = columnId,
            columnInfo = columnInfoLiteral,
            followStatus = if (isFollowed) FOLLOW_STATUS_FOLLOWED else FOLLOW_STATUS_NOT_FOLLOWED,
            clkType = null,
            pageId = pageId
        )
    }

    /**
     * 将专辑状态映射为报表定义的 column_info 枚举，无法映射时返回 null。
     */
    private fun ColumnInfo.resolveColumnInfoLiteral(): String? {
        // The serial state is checked first, so a column flagged as both serial and finished maps
        // to the serial literal.
        return when {
            isSeriallyState -> Util.d("")
            isFinishState -> Util.d("")
            else -> null
        }
    }

    private fun trackComicFollowEvent(
        event: String,
        columnId: String,
        columnInfo: String,
        followStatus: Int,
        clkType: String?,
        pageId: String?
    ) {
        val params = HashMap<String, String>()
        params[Util.d("")] = columnId
        params[Util.d("")] = columnInfo
        params[Util.d("")] = followStatus.toString()
        // For a null pageId, toString gives the text "null", so that text is what gets sent.
        params[Util.d("")] = pageId.toString()
        // Only click events carry a click type, because exposures pass null here.
        if (clkType != null) {
            params[Util.d("")] = clkType
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, params)
        // The debug line also prints the click type, which shows as "null" for exposures.
        LogUtil.d(Util.d(""), "${Util.d("")}$event${Util.d("")}$columnId${Util.d("")}$columnInfo${Util.d("")}$followStatus${Util.d("")}$clkType")
    }
}
