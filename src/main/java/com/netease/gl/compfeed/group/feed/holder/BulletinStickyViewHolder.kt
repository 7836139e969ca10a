/*
 * Binds a feed card with two optional rows, a bulletin and a pinned summary, from a
 * BulletinStickyEntity, hiding each row whose text is blank. A tap on the bulletin row logs a
 * click and opens its link in the H5 web launcher when the link is not empty. A tap on the pinned
 * row logs a click and opens the pinned list for the entity's groupId. The pinned text goes
 * through getBunSpan, which adds a span for each regex match. logExposure reads the rows' current
 * visibility and text, so it reports whatever the latest bind left on screen.
 */
package com.netease.gl.compfeed.group.feed.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.group.feed.entity.BulletinStickyEntity
import com.netease.gl.compfeed.group.helper.GroupTopManager
import com.netease.gl.compfeed.group.list.GroupTopListActivity
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.regex.Pattern

class BulletinStickyViewHolder(parent: ViewGroup, private val glFragment: GLFragment) : BaseViewHolder<BulletinStickyEntity>(parent, R.layout.item_group_feed_bulletin_sticky_layout), CardLogFeed {

    /**
     * These lateinit views are assigned in findViews, which must run before any bind or exposure
     * call, or the first access throws.
     */
    private lateinit var mGroupBulletinLayout: View
    private lateinit var mGroupStickyLayout: View
    private lateinit var mGroupBulletinTv: TextView
    private lateinit var mGroupStickyTv: TextView

    /**
     * Holds the last bound item, or null before the first bind or after a null bind, so listeners
     * and exposure logging can read bulletinLink later.
     */
    private var bulletinStickyEntity : BulletinStickyEntity? = null

    override fun findViews() {
        itemView.apply {
            mGroupBulletinLayout = findViewById(R.id.ll_group_bulletin)
            mGroupStickyLayout = findViewById(R.id.ll_group_sticky)
            mGroupBulletinTv = findViewById(R.id.tv_group_bulletin)
            mGroupStickyTv = findViewById(R.id.tv_group_sticky)
        }
    }

    override fun onBindViewHolder(item: BulletinStickyEntity?, payloads: MutableList<Any>?) {
        this.bulletinStickyEntity = item
        // A null item skips all of this, so both rows keep the visibility, text and listeners from
        // the previous bind.
        item?.apply {
            //公告
            if (bulletinStr.isBlank()) {
                mGroupBulletinLayout.visibility = View.GONE
            } else {
                mGroupBulletinLayout.visibility = View.VISIBLE
                mGroupBulletinTv.text = bulletinStr
                // Each bind replaces the listener; the logged text is read from the view at click
                // time, not when binding.
                mGroupBulletinLayout.setOnClickListener { clickedView ->
                    ViewClickTracker.trackClick(clickedView)
                    val pageId = PageUtils.findPageId(glFragment)
                    val bulletinTxt = mGroupBulletinTv.text.toString()
                    val bulletinUrl = bulletinStickyEntity?.bulletinLink ?: ""
                    GroupLogHelper.clkPromoteCardSingle(pageId, Util.d(""), bulletinTxt, bulletinUrl)
                    if(!TextUtils.isEmpty(bulletinLink)) Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bulletinLink)
                }
            }
            //置顶
            if (stickyStr.isBlank()) {
                mGroupStickyLayout.visibility = View.GONE
            } else {
                mGroupStickyLayout.visibility = View.VISIBLE
                mGroupStickyTv.text = getBunSpan(stickyStr)
                mGroupStickyLayout.setOnClickListener { clickedView ->
                    ViewClickTracker.trackClick(clickedView)
                    val pageId = PageUtils.findPageId(glFragment)
                    val topTxt = mGroupStickyTv.text.toString()
                    // The pinned row logs GroupTopManager.firstTopFeedId in the URL slot instead
                    // of a link from the entity.
                    val topUrl = GroupTopManager.firstTopFeedId
                    GroupLogHelper.clkPromoteCardSingle(pageId, Util.d(""), topTxt, topUrl)
                    // A null or empty groupId only writes a debug log and opens no screen.
                    if (TextUtils.isEmpty(groupId)) {
                        LogUtil.d(Util.d(""), Util.d(""))
                    } else {
                        GroupTopListActivity.start(groupId)
                    }
                }
            }
        }
    }


    /**
     * Returns null for null content, or when any exception occurs while matching or building, and
     * that null becomes the TextView's text. Search restarts at the previous match's end, so a
     * match spanning 3..7 makes the next search start at 7 and matches never overlap. A match with
     * no span from FeedContentUtil stays plain text.
     */
    private fun getBunSpan(content: String?): SpannableStringBuilder? {
        if (content == null) return null
        var sb: SpannableStringBuilder? = null
        try {
            val builder = SpannableStringBuilder(content)
            val matcher = Pattern.compile(Util.d("")).matcher(content)
            var lastTime = 0
            while (matcher.find(lastTime)) {
                val bun = matcher.group()
                val start = matcher.start()
                lastTime = matcher.end()
                val span = FeedContentUtil.getBunSpan(context, bun, false)
                if (span != null) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside
                    // the span.
                    builder.setSpan(span, start, lastTime, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            sb = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb
    }

    /**
     * This card provides no feed log info and, below, ignores consume time; only exposure is
     * reported.
     */
    override fun logFeedLogInfo(): FeedLogInfo? = null

    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)

    override fun logConsume(time: Long) = Unit

    /**
     * Sends one exposure event for each visible row, so a call makes zero, one or two events.
     */
    override fun logExposure() {
        if (mGroupBulletinLayout.visibility == View.VISIBLE) {
            //公告位行为埋点
            val pageId = PageUtils.findPageId(glFragment)
            val bulletinTxt = mGroupBulletinTv.text.toString()
            val bulletinUrl = bulletinStickyEntity?.bulletinLink ?: ""

            GroupLogHelper.expPromoteCardSingle(pageId, Util.d(""), bulletinTxt, bulletinUrl)
        }

        if (mGroupStickyLayout.visibility == View.VISIBLE) {
            //置顶位行为埋点
            val pageId = PageUtils.findPageId(glFragment)
            val topTxt = mGroupStickyTv.text.toString()
            val topUrl = GroupTopManager.firstTopFeedId
            GroupLogHelper.expPromoteCardSingle(pageId, Util.d(""), topTxt, topUrl)
        }
    }
}
