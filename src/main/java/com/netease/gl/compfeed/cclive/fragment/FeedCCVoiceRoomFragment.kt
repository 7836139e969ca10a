/*
 * Shows a staggered grid of live-stream feed items for one square, plus an empty-state holder and
 * a load-more footer. getInstance packs a square id and a config name into the fragment arguments.
 * onViewCreated reads them back through parseArguments, wires the refresh layout with pulling
 * turned off, and sets up the load widget. Each loaded result passes through onHandleResult, which
 * updates the load widget on refreshes and ends in onStopRefresh, which posts a
 * ChildFragmentRefreshedEvent. Most methods first ask PatchProxy whether a patch handles the call,
 * and they run their own body only when it does not.
 */
package com.netease.gl.compfeed.cclive.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.holder.CCliveMediaStreamItemViewHolder
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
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
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class FeedCCVoiceRoomFragment : FeedListBaseFragment<FragmentFeedStaggeredListBinding, FeedCCVoiceRoomViewModel>(),
    IChildFragmentRefreshable {

    /**
     * Resolved from the square cache in parseArguments. It stays null when there are no arguments,
     * and buildPageInfo then gets null for the square id and name.
     */
    private var squareConfig: AppConfigEntity? = null

    /**
     * Copied from the arguments in parseArguments and passed unchanged into the TabFragmentParam
     * built by buildPageInfo.
     */
    private var configName: String? = null

    /**
     * Only initView attaches this listener to feedList, so it must be assigned before initView
     * runs; assigning it later never reaches the list.
     */
    var subListScrollListener: RecyclerView.OnScrollListener? = null

    override fun getFragmentLayout() = R.layout.fragment_feed_staggered_list

    override fun modelClass(): Class<FeedCCVoiceRoomViewModel> = FeedCCVoiceRoomViewModel::class.java

    /**
     * 此Fragment的RecyclerView的封装定制，要求继承BaseViewHolder
     */
    override fun getSpecialDelegate(): AdvancedDelegate? {
        // A patch result, if supported, replaces the whole delegate. Otherwise an anonymous
        // delegate is returned that builds holders for the two view types named below.
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            15510,
            emptyArray<Class<*>>(),
            AdvancedDelegate::class.java
        )
        if (result.isSupported) {
            return result.result as AdvancedDelegate?
        } else {
            return object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    val holderResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(parent, viewType),
                        this,
                        changeQuickRedirect,
                        false,
                        15525,
                        arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
                        BaseViewHolder::class.java
                    )
                    // 19724: CC live stream item, 569101: empty feed
                    if (holderResult.isSupported) {
                        return holderResult.result as BaseViewHolder<*>?
                    } else if (viewType == 19724) {
                        // attachToRoot is false because RecyclerView attaches the item view
                        // itself; passing the parent still lets the inflated layout params come
                        // from it.
                        val view = LayoutInflater.from(context).inflate(
                            R.layout.item_cc_live_stream_item_new,
                            parent,
                            false
                        )
                        // The page id comes from the parent fragment, not from this fragment, so
                        // the holder shares its page with the enclosing page.
                        return CCliveMediaStreamItemViewHolder(view, PageUtils.findPageId(parentFragment))
                    } else if (viewType == 569101) {
                        return FeedEmptyVH(parent)
                    }
                    // Every other view type, the load-more footer included, gets null from this
                    // delegate.
                    return null
                }
            }
        }
    }

    /**
     * Identifies this list to the base fragment as the CC audio list type.
     */
    override fun getType(): Int {
        return FeedListType.GC_CC_AUDIO_LIST.type
    }

    override fun getFooterStyle(): Int {
        return 0
    }

    override fun getEmptyTips(): String? {
        return Util.d("")
    }

    /**
     * Unless a patch overrides it, only footer state 6 has a tip; every other state finds no entry
     * in the map.
     */
    override fun getFooterTips(): Map<Int, String> {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            15509,
            emptyArray<Class<*>>(),
            Map::class.java
        )
        if (result.isSupported) {
            return result.result as Map<Int, String>
        } else {
            return mapOf(6 to Util.d(""))
        }
    }

    /**
     * Toasts apply only to load-more results. For example, isRefresh = true gives false, so a
     * failed refresh shows no toast through this path.
     */
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return !isRefresh
    }

    override fun hackAdapterBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: MutableList<Any>) {
    }

    override fun initView() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                15513,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            // The base setup runs first. After that, the list's view pool is reset and the
            // optional scroll listener is added, so the listener is attached once per initView
            // call.
            super.initView()

            feedList.resetPool()

            subListScrollListener?.let {
                feedList.addOnScrollListener(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    view, savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                15514,
                arrayOf<Class<*>>(View::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.onViewCreated(view, savedInstanceState)
            // This fills squareConfig and configName, which buildPageInfo later reads.
            parseArguments()
            val refresh = mBinding.refreshLayout
            // The refresh layout is attached to this fragment, and then both pulling and the
            // layout itself are turned off. Refreshes therefore come only from code such as
            // onStartRefresh, never from a user gesture.
            refresh.attachRefresh(this, getRefreshable())
            //刷线layout
            refresh.disablePull()
            refresh.isEnabled = false

            //加载layout
            val loadWidget = mBinding.loadWidget
            // The load widget's setup is delegated to the shared game-circle helper, which later
            // also sets its state after each refresh.
            GameCircleTabHelper.setupLoadWidget(this, loadWidget)
        }
    }

    /**
     * Reads the arguments written by getInstance. The keys come from the same Util.d calls used
     * there, so the reading and writing sides must change together.
     */
    private fun parseArguments() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                15515,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            // When the fragment has no arguments, both squareConfig and configName keep their
            // current values.
            arguments?.let {
                val squareId = it.getString(Util.d(""))
                // squareId can be null if the key is missing, and it is passed to the cache as is.
                squareConfig = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                configName = it.getString(Util.d(""))
            }
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        // boolean arguments are handed to the patch dispatcher as bytes
        if (!PatchProxy.proxy(
                arrayOf<Any>(if (auth) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                15516,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            // The base load runs first, and then the load widget is moved to state 2 on every
            // call, whatever the value of auth.
            super.loadDataWithAuth(auth)
            mBinding.loadWidget
                .onStateChanged(2)
        }
    }

    override fun onHandleResult(listGLResult: GLResult<MutableList<IFeed>>?, isRefresh: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    listGLResult, if (isRefresh) 1.toByte() else 0.toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                15517,
                arrayOf<Class<*>>(GLResult::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            // The base handling runs before the widget update, so the list content is processed
            // first.
            super.onHandleResult(listGLResult, isRefresh)
            if (isRefresh) {
                // Only refreshes change the load widget. A null result counts as a failure, just
                // like a result with isSuccess false.
                GameCircleTabHelper.setLoadWidgetStateByRefreshResult(
                    this,
                    listGLResult != null && listGLResult.isSuccess,
                    mBinding.loadWidget
                )
            }
            // This runs after every result, load-more included, so ChildFragmentRefreshedEvent is
            // posted even when isRefresh is false.
            onStopRefresh()
        }
    }

    /**
     * Both flags are passed to the patch dispatcher, but the default body ignores them and shows
     * the same toast in every case.
     */
    override fun showToastOnResultFail(isRefreshed: Boolean, isNetAvailable: Boolean) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    if (isRefreshed) 1.toByte() else 0.toByte(),
                    if (isNetAvailable) 1.toByte() else 0.toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                15511,
                arrayOf<Class<*>>(
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

    /**
     * Builds the page-view info from the square config and config name. A missing config leaves
     * the id and name null instead of failing.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            15520,
            emptyArray<Class<*>>(),
            PageViewInfo::class.java
        )
        if (result.isSupported) {
            return result.result as PageViewInfo
        } else {
            return PageViewInfo(
                TabFragmentParam(
                    Util.d(""),
                    squareConfig?.id,
                    squareConfig?.name,
                    configName,
                    Util.d("")
                )
            )
        }
    }

    /**
     * Adds one decoration that spaces the stream cards and paints the area behind the load-more
     * footer.
     */
    override fun addItemDecoration(list: MediaList) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                15512,
                arrayOf<Class<*>>(MediaList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The card spacing comes from the margin dimension, truncated to whole pixels. 15dp is
            // used only when the context or its resources are null.
            val itemSpace =
                context?.resources?.getDimension(R.dimen.feed_content_marginStart)?.toInt()
                    ?: DisplayUtil.dip2px(context, 15f)
            // itemInner is the total gap between neighbouring columns. Each side gets half of it:
            // at 30 px, one card gets 15 px on its right and the next gets 15 px on its left.
            val itemInner = DisplayUtil.dip2px(context, 10f)
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // Created once for the decoration and reused on every onDraw call, filled with the
                // skin's background colour.
                val paint = Paint().apply {
                    color = SkinUtils.getColor(
                        this@FeedCCVoiceRoomFragment.context,
                        R.color.gl_color_bg_F9F9F9
                    )
                    style = Paint.Style.FILL
                }

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(
                                outRect, view, parent, state
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            15524,
                            arrayOf<Class<*>>(
                                Rect::class.java, View::class.java,
                                RecyclerView::class.java, RecyclerView.State::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // Starts from zero so that only the sides set below get space.
                        outRect.set(0, 0, 0, 0)
                        // The holder of the view decides the offsets, although the variable is
                        // named viewType.
                        val viewType = feedList.getChildViewHolder(view)
                        if (viewType is CCliveMediaStreamItemViewHolder) {
                            outRect.top = itemSpace
                            // Without StaggeredGridLayoutManager params, a card gets only its top
                            // space and no side space.
                            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                            if (params != null) {
                                val spanIndex = params.spanIndex
                                // Even span indexes get the full outer margin on the left and half
                                // the inner gap on the right; odd indexes get the mirror image.
                                // With itemSpace 45 and itemInner 30, that gives (45, 15) and (15,
                                // 45).
                                if (spanIndex % 2 == 0) {
                                    outRect.left = itemSpace
                                    outRect.right = itemInner / 2
                                } else {
                                    outRect.left = itemInner / 2
                                    outRect.right = itemSpace
                                }
                            }
                        } else if (viewType is LoadMoreViewHolder) {
                            outRect.top = itemSpace
                        } else {
                            // The empty holder and any other holder fall back to the default
                            // offsets.
                            super.getItemOffsets(outRect, view, parent, state)
                        }
                    }
                }

                // ItemDecoration.onDraw paints beneath the item views, so this rectangle shows
                // only where no child view covers it.
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(c, parent, state),
                            this,
                            changeQuickRedirect,
                            false,
                            15523,
                            arrayOf<Class<*>>(
                                Canvas::class.java, RecyclerView::class.java,
                                RecyclerView.State::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // The check needs at least two attached children, so a footer shown alone
                        // on screen is never painted behind.
                        if (parent.childCount > 1) {
                            // Only the last attached child is checked. If it is the load-more
                            // footer, the background colour fills from the footer's top to the
                            // bottom of the list across its full width.
                            val loadMoreView = parent.getChildAt(parent.childCount - 1)
                            loadMoreView?.let {
                                val viewType = feedList.getChildViewHolder(loadMoreView)
                                if (viewType is LoadMoreViewHolder) {
                                    c.drawRect(
                                        0f, loadMoreView.top.toFloat(), parent.width.toFloat(), parent.height.toFloat(), paint
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * A refresh request scrolls the list to the top and reloads, because the pull gesture is
     * turned off.
     */
    override fun onStartRefresh() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                15518,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            scrollToTopAndRefresh()
        }
    }

    /**
     * Announces on the event bus that this child list has finished a load.
     */
    override fun onStopRefresh() {
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                15519,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            EventbusUtil.post(ChildFragmentRefreshedEvent())
        }
    }

    companion object {

        private const val EXTRA_CONFIG_NAME = "config_name"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getInstance(squareId: String, configName: String): FeedCCVoiceRoomFragment {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(squareId, configName),
                this,
                changeQuickRedirect,
                false,
                15522,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java
                ),
                FeedCCVoiceRoomFragment::class.java
            )
            if (result.isSupported) {
                return result.result as FeedCCVoiceRoomFragment
            } else {
                val fragment = FeedCCVoiceRoomFragment()
                val bundle = Bundle()
                bundle.putString(Util.d(""), squareId)
                bundle.putString(Util.d(""), configName)
                fragment.arguments = bundle
                return fragment
            }
        }
    }
}
