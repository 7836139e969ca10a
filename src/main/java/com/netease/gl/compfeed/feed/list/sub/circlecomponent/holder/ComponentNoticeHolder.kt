/*
 * Shows the notice items from the bound component's config as a rotating marquee in a feed list
 * row, and opens an item's target when the user taps it. onBindViewHolder checks that the config
 * has items, then buildMarqueeView fills the marquee with each item's content and wires its
 * listeners. When the hosting fragment becomes visible the rotation starts, when it is hidden the
 * rotation stops, and recycle or destroy stops the rotation and clears the marquee. Clicks and
 * exposures look up the item by index in the same config list and log it with the current page id.
 * Each method except getLogicClass first asks PatchProxy whether a patch handles the call, and
 * returns early if it does.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderCircleCompnentNoticeBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.compfeed.log.CircleConfigEntranceLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * Passes the notice layout and the view model to AbsComponentVH, and names SimpleLogic as its
 * logic class through getLogicClass.
 */
class ComponentNoticeHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<SimpleLogic, HolderCircleCompnentNoticeBinding>(
        parent,
        R.layout.holder_circle_compnent_notice,
        viewModel,
        pageId, squareId, lifecycleOwner
    ) {

    companion object {
        // Hotfix redirect, set at runtime when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called only from onBindViewHolder, and only after checkValid passes. Marquee index i stands
     * for itemList index i, and all three listeners rely on this when they map a position back to
     * an item.
     */
    private fun buildMarqueeView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                44443,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // mapTo keeps one entry per item even when content is null, so three items give three
        // messages and the indexes stay aligned.
        val list = this.mBindData?.config?.itemList?.mapTo(arrayListOf<String?>()) {
            it.content
        }
        // This repeats checkValid's test, so nothing is set up when the config, the list or its
        // items are missing.
        if (list.isNullOrEmpty()) {
            return
        }
        binding.marqueeView.startWithList(list)

        // Runs as the marquee shows an item. The index goes to onShowNoticeItem together with the
        // current config, which checks the bounds before logging.
        binding.marqueeView.setOnItemSelectedListener(object : MarqueeView.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(index),
                        this,
                        changeQuickRedirect,
                        false,
                        44451,
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                onShowNoticeItem(index, this@ComponentNoticeHolder.mBindData?.config)
            }
        })
        // The marquee position is used directly as the itemList index by clickNoticeItem.
        binding.marqueeView.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView) {

                if (PatchProxy.proxy(
                        arrayOf<Any>(position, textView),
                        this,
                        changeQuickRedirect,
                        false,
                        44452,
                        arrayOf<Class<*>>(
                            Int::class.javaPrimitiveType!!,
                            TextView::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                clickNoticeItem(position)
            }
        })
        // The arrow has no index of its own, so it opens whichever item the marquee is currently
        // showing.
        binding.ivArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This runs before the patch check, so the click is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        44453,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                clickNoticeItem(binding.marqueeView.position)
            }
        })
        // Logs an event with the current page id once per build, which means once per bind that
        // has items.
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""), PageUtils.findPageId(fragment)
            )

    }

    /**
     * Returns true only when the bound config has at least one item. Null data, a null config and
     * a null or empty list are all invalid. A patch may supply the result instead.
     */
    private fun checkValid(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            44442,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !mBindData?.config?.itemList.isNullOrEmpty()
    }


    /**
     * Runs the base bind before checkValid reads mBindData. A bind with no items skips the build
     * and does not clear the marquee here.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, payloads),
                this,
                changeQuickRedirect,
                false,
                44438,
                arrayOf<Class<*>>(CircleComponentEntity::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onBindViewHolder(data, payloads)
        if (checkValid()) {
            buildMarqueeView()
        }

    }

    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }


    /**
     * Stops the rotation without clearing the messages, so tryStartFlip can resume it later.
     */
    private fun stopFlip(view: MarqueeView<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                44441,
                arrayOf<Class<*>>(MarqueeView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        view.stopFlipper()
    }

    /**
     * Starts rotation only when there are two or more messages. With 0 or 1 message there is
     * nothing to flip to, so for example size 1 returns at the check.
     */
    private fun tryStartFlip(view: MarqueeView<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                44440,
                arrayOf<Class<*>>(MarqueeView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val size = view.messages.size
        if (size <= 1) {
            return
        }
        view.runFlipper()
    }


    /**
     * The Boolean is passed to the proxy as byte 1 or 0. When visible the rotation starts, and
     * when hidden it stops so the marquee does not rotate off screen.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                44439,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        super.fragmentVisibleChange(visible)
        if (visible) {
            tryStartFlip(binding.marqueeView)


        } else {
            stopFlip(binding.marqueeView)

        }
    }


    /**
     * When the view model's componentScene is 7, the content layout gets a 16dp top margin.
     * runCatching swallows the failure if the layout params are not MarginLayoutParams.
     */
    override fun onFindViews() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                44437,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (viewModel.componentScene == 7) {
            kotlin.runCatching {
                val lp = binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin =
                    DisplayUtil.dip2px(context, 16f)
                binding.layoutContent.layoutParams = lp
            }
        }
    }


    /**
     * Stops and clears the marquee after the base teardown so that no flipper keeps running for a
     * destroyed holder.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                44447,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        super.onDestroy()
        binding.marqueeView.stopFlipper()
        binding.marqueeView.clearViews()
    }

    /**
     * Does the same as onDestroy for a recycled row. The next bind refills the marquee through
     * buildMarqueeView.
     */
    override fun onViewRecycled() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                44446,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        super.onViewRecycled()
        binding.marqueeView.stopFlipper()
        binding.marqueeView.clearViews()
    }


    /**
     * Opens the item at position and logs the click. Positions outside 0 until the itemList size
     * are ignored, and a missing list counts as size 0. For example, position 3 with 3 items
     * returns at the check.
     */
    private fun clickNoticeItem(position: Int) {

        if (PatchProxy.proxy(
                arrayOf<Any>(position),
                this,
                changeQuickRedirect,
                false,
                44445,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (position < 0 || position >= (this.mBindData?.config?.itemList?.size ?: 0)) {
            return
        }
        // The return covers a list that became null after the bounds check.
        val notifyItem = this.mBindData?.config?.itemList?.get(position) ?: return
        // Finds the cached app info for the item's parentId. If none is found, a null appKey is
        // passed on.
        val appInfoEntity =
            Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(notifyItem.parentId)
        val appKey = appInfoEntity?.appKey
        // Both parameters are appended to the item before glRouterHandle, so the route it handles
        // already carries them.
        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
            notifyItem,
            Util.d(""), appKey
        )
        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
            notifyItem, Util.d(""),
            Util.d("")
        )
        FeedRouter.router.glRouterHandle(
            context, notifyItem
        )
        // The event log and the entrance log both use the page id of the current fragment. The
        // entrance log also gets the item's log info as JSON.
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""), PageUtils.findPageId(fragment)
            )
        CircleConfigEntranceLogHelper.clk_square_page_ns(
            PageUtils.findPageId(fragment),
            JsonUtil.toJsonString(notifyItem.toLogInfo())
        )
    }

    /**
     * Logs an exposure for the item at index. It does nothing when Utils.isFastClick returns true,
     * when the index is out of range or the list is missing, or when the fragment is not visible.
     */
    private fun onShowNoticeItem(index: Int, notifyConfig: AppConfigEntity?) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(index, notifyConfig),
                this,
                changeQuickRedirect,
                false,
                44444,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    AppConfigEntity::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (Utils.isFastClick()) {
            return
        }

        if (index < 0 || index >= (notifyConfig?.itemList?.size
                ?: 0) || !this@ComponentNoticeHolder.fragmentVisible()
        ) {
            return
        }
        notifyConfig?.itemList?.get(index)?.let {
            CircleConfigEntranceLogHelper.exposure_square_page_ns(
                PageUtils.findPageId(fragment),
                JsonUtil.toJsonString(it.toLogInfo())
            )
        }

    }
}
