/*
 * Shows a live-stream list in a two-column staggered grid for one square, with its own view
 * holders, spacing and footer background. A factory puts the square id and a config name into the
 * arguments, and onViewCreated reads them back into squareConfig and configName, which
 * buildPageInfo later uses. Loading runs through the base fragment: loadDataWithAuth starts a
 * load, onHandleResult updates the load widget after a refresh, and onStopRefresh then posts a
 * ChildFragmentRefreshedEvent so listeners know the list settled. Nearly every method first calls
 * PatchProxy.proxy and returns that result instead when it reports isSupported.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.CCliveMediaStreamItemViewHolder
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.circle.model.TabFragmentParam
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * Fills the base list fragment's hooks for the feed list type GC_CC_AUDIO_LIST and lets an outer
 * page trigger a refresh through IChildFragmentRefreshable.
 */
class FeedCCVoiceRoomFragment :
    FeedListBaseFragment<FragmentFeedStaggeredListBinding, FeedCCVoiceRoomViewModel>(),
    IChildFragmentRefreshable {

    companion object {
        /**
         * Redirect object handed to every PatchProxy.proxy call in this class; while it stays
         * null, the normal bodies below run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val EXTRA_CONFIG_NAME = "config_name"

        /**
         * Builds the fragment with the square id and config name in its arguments; nothing reads
         * them until parseArguments runs from onViewCreated.
         */
        @JvmStatic
        fun getInstance(squareId: String, configName: String): FeedCCVoiceRoomFragment {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(squareId, configName),
                this,
                changeQuickRedirect,
                false,
                37743,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                FeedCCVoiceRoomFragment::class.java
            )
            if (result.isSupported) {
                return result.result as FeedCCVoiceRoomFragment
            }
            return FeedCCVoiceRoomFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), squareId)
                    putString(Util.d(""), configName)
                }
            }
        }

    }

    /**
     * Looked up from the square cache by the id in the arguments; stays null until onViewCreated
     * has run.
     */
    private var squareConfig: AppConfigEntity? = null
    /**
     * Sent as tabPara in the page info; stays null until parseArguments has run.
     */
    private var configName: String? = null
    /**
     * Must run before buildPageInfo is used, or the circle id, name and tab parameter in the page
     * info come out null.
     */
    private fun parseArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37733, (arrayOf<Class<*>>()), Void.TYPE).isSupported) {
            return
        }
        arguments?.let { bundle ->
            val id = bundle.getString(Util.d(""))
            squareConfig = Sdks.serviceFeedSdk.squareCache().getSquare(id)

            configName = bundle.getString(Util.d(""))

        }
    }

    /**
     * Added to the list only inside initView, so it must be assigned before initView runs; a
     * listener set later is not attached here.
     */
    var subListScrollListener: RecyclerView.OnScrollListener? = null


    override fun modelClass(): Class<FeedCCVoiceRoomViewModel> {
        return FeedCCVoiceRoomViewModel::class.java
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun getFooterStyle(): Int {
        return 0
    }

    override fun getFooterTips(): MutableMap<Int, String> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37727, (arrayOf<Class<*>>()), MutableMap::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableMap<Int, String>
        }

        // Gives footer state 6 its own tip text; other footer states get no entry from this map.
        return mutableMapOf(6 to Util.d(""))
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_staggered_list
    }

    override fun getSpecialDelegate(): AdvancedDelegate? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37728, (arrayOf<Class<*>>()), AdvancedDelegate::class.java)
        if (result.isSupported) {
            return result.result as AdvancedDelegate?
        }

        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                val proxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent, viewType),
                    this,
                    changeQuickRedirect,
                    false,
                    37746,
                    arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
                    BaseViewHolder::class.java
                )
                if (proxyResult.isSupported) {
                    return proxyResult.result as BaseViewHolder<*>?
                }
                // Maps raw view types to holders: 19724 gets a live-stream card bound to the
                // parent fragment's page id, and 569101 gets the empty-state holder. Any other
                // type returns null and is left to the default handling.
                return when (viewType) {
                    19724 -> {
                        CCliveMediaStreamItemViewHolder(
                            LayoutInflater.from(context)
                                .inflate(R.layout.item_cc_live_stream_item_new, parent, false),
                            PageUtils.findPageId(parentFragment)
                        )
                    }
                    569101 -> {
                        FeedEmptyVH(parent)
                    }
                    else -> null
                }
            }
        }
    }

    override fun getType(): Int {
        return FeedListType.GC_CC_AUDIO_LIST.type
    }


    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37731, (arrayOf<Class<*>>()), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        // Resets the list's view pool before the optional scroll listener is attached.
        feedList.apply {
            resetPool()
            subListScrollListener?.apply(::addOnScrollListener)

        }



    }

    /**
     * Invoked when the outer page asks this child to refresh; scrolls to the top first so new data
     * shows from the first item.
     */
    override fun onStartRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37736, (arrayOf<Class<*>>()), Void.TYPE).isSupported) {
            return
        }
        scrollToTopAndRefresh()

    }

    override fun onStopRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37737, (arrayOf<Class<*>>()), Void.TYPE).isSupported) {
            return
        }
        // Tells subscribers this child list finished a load. It runs after every handled result,
        // refresh or load-more, success or failure.
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    /**
     * Empty override, so binding adds nothing beyond what the adapter already does.
     */
    override fun hackAdapterBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * Result toasts are shown only for load-more results, never for refreshes.
     */
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return !isRefresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState),this,changeQuickRedirect,false,37732, arrayOf <Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed after super.onViewCreated so the fields are set before the page
        // info is built.
        parseArguments()
        // The refresh layout is attached so refresh callbacks reach this fragment, but
        // pull-to-refresh and the layout itself are disabled; refreshes start only through
        // onStartRefresh.
        mBinding.refreshLayout.apply {
            attachRefresh(this@FeedCCVoiceRoomFragment, getRefreshable())
            disablePull()
            isEnabled = false
        }
        GameCircleTabHelper.setupLoadWidget(this@FeedCCVoiceRoomFragment, mBinding.loadWidget)

    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(result, (if (isRefresh) 1 else 0).toByte()),this,changeQuickRedirect,false,37735,arrayOf <Class<*>>(GLResult::class.java, Boolean::class.javaPrimitiveType!!),Void.TYPE).isSupported) {
            return
        }

        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            // A null result counts as a failed refresh, the same as a result whose isSuccess is
            // false.
            val isRefreshSuccess = result != null && result.isSuccess
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this@FeedCCVoiceRoomFragment, isRefreshSuccess, mBinding.loadWidget)
        }
        onStopRefresh()
    }

    override fun addItemDecoration(list: MediaList) {
        if (PatchProxy.proxy(arrayOf<Any?>(list),this,changeQuickRedirect,false,37730, arrayOf <Class<*>>(MediaList::class.java), Void.TYPE).isSupported) {
            return
        }

        // Uses the content start margin when a context is available and falls back to 15 dp
        // otherwise; this is the outer gap on each column's edge and the gap above each card.
        val itemSpace = context?.resources?.getDimension(R.dimen.feed_content_marginStart)?.toInt()
            ?: DisplayUtil.dip2px(context, 15f)
        // The gap between the two columns; each side gets half. At a density of 2 this is 20 px,
        // so each card gets 10 px on its inner edge.
        val itemInner = DisplayUtil.dip2px(context, 10f)

        // Declared locally so it can reach feedList and the two spacing values computed above.
        class SpecialLiveItemDecoration : RecyclerView.ItemDecoration() {
            val paint: Paint = Paint().apply {
                color = Color.parseColor(Util.d(""))
                style = Paint.Style.FILL
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state),this,changeQuickRedirect,false,37745, arrayOf <Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                    return
                }

                // Offsets are cleared first because the Rect may hold values from an earlier item;
                // each case below only sets the edges it needs.
                outRect.set(0, 0, 0, 0)
                val holder = feedList.getChildViewHolder(view)
                when (holder) {
                    is CCliveMediaStreamItemViewHolder -> {
                        outRect.top = itemSpace
                        // The column is taken from the span index: even index means the left
                        // column, with the outer gap on the left and half the inner gap on the
                        // right; odd means the right column, mirrored. If the layout params are
                        // not staggered-grid params, only the top gap is applied.
                        val spanIndex = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex
                        spanIndex?.let {
                            if (it % 2 == 0) {
                                outRect.left = itemSpace
                                outRect.right = itemInner / 2
                            } else {
                                outRect.right = itemSpace
                                outRect.left = itemInner / 2
                            }
                        }
                    }
                    is LoadMoreViewHolder -> {
                        // The load-more footer only gets the top gap and spans edge to edge.
                        outRect.top = itemSpace
                    }
                    else -> super.getItemOffsets(outRect, view, parent, state)
                }

            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                if (PatchProxy.proxy(arrayOf<Any?>(c, parent, state),this,changeQuickRedirect,false,37744, arrayOf <Class<*>>(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                    return
                }

                // With one child or none there is nothing to paint behind.
                if (parent.childCount <= 1) return
                // Only the last visible child is checked. When it is the load-more footer, the
                // area from its top to the bottom of the list is filled across the full width.
                parent.getChildAt(parent.childCount - 1)?.apply {
                    if (feedList.getChildViewHolder(this) is LoadMoreViewHolder) {
                        c.drawRect(
                            0f,
                            this.top.toFloat(),
                            parent.width.toFloat(),
                            parent.height.toFloat(),
                            paint
                        )
                    }
                }
            }
        }
        // Added once for each call to addItemDecoration, so calling it twice on the same list
        // stacks two decorations.
        list.addItemDecoration(SpecialLiveItemDecoration())
    }

    override fun loadDataWithAuth(isLoadMore: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isLoadMore) 1 else 0).toByte()),this,changeQuickRedirect,false,37734, arrayOf <Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }

        super.loadDataWithAuth(isLoadMore)
        // Sets the load widget to state 2 right after the base class starts the load, whether this
        // is a first load or load-more.
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun showToastOnResultFail(isRefresh: Boolean, fail: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isRefresh) 1 else 0).toByte(), (if (fail) 1 else 0).toByte()),this,changeQuickRedirect,false,37729, arrayOf <Class<*>>(Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }

        // Shows one fixed message and ignores both isRefresh and fail.
        ToastUtil.showToast(context, Util.d(""))
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37742, (arrayOf<Class<*>>()), Void.TYPE).isSupported) {
            return
        }

        super.onDestroyView()
    }

    override fun buildPageInfo(): PageViewInfo? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37738, (arrayOf<Class<*>>()), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo?
        }

        // Built from the fields set in parseArguments; a square id missing from the cache leaves
        // circleId and circleName null.
        val pageParam = TabFragmentParam(
            tabType = Util.d(""),
            circleId = squareConfig?.id,
            circleName = squareConfig?.name,
            tabPara = configName,
            listType = Util.d("")
        )
        return PageViewInfo(pageParam)
    }
}
