/*
 * Variant of the chatroom holder that restyles the base layout and header. After the base finds
 * its views, it adds top padding to the root, a background to the list and a top margin to the
 * list. Its three spacing values are dp amounts converted to pixels lazily, at most once per
 * holder, and each getter first offers PatchProxy a chance to supply the value. setHeader sets the
 * title and online-count colour and builds optional promote info from the entity's config. A title
 * click posts a checkout event for the current chatroom and logs a promote click, and every
 * setHeader call with promote info logs an exposure.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 圈子-圈聊
 */
class RedBookChatroomV2Holder(
    parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner
) : RedBookChatroomHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each lazy runs its conversion on first read and then caches it, so context must be usable by
     * that time. The pixel result depends on the screen density.
     */
    private val moduleMarginTopLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 20167, arrayOf<Class<*>>(RedBookChatroomV2Holder::class.java), Int::class.java)
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 32.0f)
    }
    private val moduleContentMarginTopLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 20168, arrayOf<Class<*>>(RedBookChatroomV2Holder::class.java), Int::class.java)
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 16.0f)
    }
    private val itemMarginTopLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 20169, arrayOf<Class<*>>(RedBookChatroomV2Holder::class.java), Int::class.java)
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 10.0f)
    }

    /**
     * The adapter starts with an empty list and 2 as its second argument. The setter stores a new
     * adapter only when PatchProxy does not handle the call.
     */
    override var adapter: SquareChatroomEntranceView.SquareChatroomAdapter = SquareChatroomEntranceView.SquareChatroomAdapter(arrayListOf(), 2)
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 20164, arrayOf<Class<*>>(SquareChatroomEntranceView.SquareChatroomAdapter::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * Reads go to PatchProxy first and fall back to the lazy value, so the dp conversion runs at
     * most once.
     */
    private val moduleContentMarginTop: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20162, arrayOf<Class<*>>(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            } else {
                return moduleContentMarginTopLazy.value
            }
        }

    private val moduleMarginTop: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20161, arrayOf<Class<*>>(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            } else {
                return moduleMarginTopLazy.value
            }
        }

    /**
     * Overrides the base item spacing with a 10 dp value, converted once and then cached.
     */
    override val itemMarginTop: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20163, arrayOf<Class<*>>(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            } else {
                return itemMarginTopLazy.value
            }
        }

    /**
     * The base method runs first, and only then are padding, background and margin applied on top
     * of its setup.
     */
    override fun onFindViews() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20165, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.onFindViews()
            binding.clRoot.setPadding(0, moduleMarginTop, 0, 0)
            binding.recyclerView.background = ContextCompat.getDrawable(context, R.drawable.bg_red_book_component)
            (binding.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = moduleContentMarginTop
        }
    }

    /**
     * data may be null. In that case the title is still set from a null config and no promote info
     * is built.
     */
    override fun setHeader(data: CircleComponentEntity?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 20166, arrayOf<Class<*>>(CircleComponentEntity::class.java), Void.TYPE).isSupported) {
            binding.headerLayout.setTitle(data?.config, Util.d(""))
            binding.headerLayout.setChatroomOnlineTextColor(ContextCompat.getColor(context, R.color.color_3c3c43_alpha_60))
            val config = data?.config
            // Promote info exists only when both data and its config are non-null. Its identifying
            // fields come from config, and bdId falls back when it is null.
            val actionButtonPromoteInfo = if (data == null || config == null) null else
                PromoteInfo(config.id, config.name, config.type).apply {
                    singleId = ""
                    singleValue = ""
                    singleName = Util.d("")
                    singleType = Util.d("")
                    bdIds = config.bdId ?: ""
                }

            // The listener captures the promote info once but reads chatRoom at click time. A
            // chatroom delivered later by ChatroomObserver is therefore used, and with no chatroom
            // no event is posted.
            binding.headerLayout.titleView.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                chatRoom?.let {
                    EventbusUtil.post(ChatroomPageCheckoutEvent(it))
                }
                actionButtonPromoteInfo?.let {
                    CardLogger.clk_promote_card_single(it, pageId)
                }
            }
            // An exposure is logged on every setHeader call that has promote info, independent of
            // clicks.
            actionButtonPromoteInfo?.let { CardLogger.exposure_promote_card_single(it, false, pageId, null) }
        }
    }

}
