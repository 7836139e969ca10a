/*
 * Serves as the base for list holders that each render one circle component entity. It pairs a
 * lazily bound data-binding object with a logic object fetched from the view model's logic manager
 * by class and extra cache key. The holder forwards the owner's destroy event to that logic and
 * releases it on recycle, and the first bind runs a one-time view lookup. Exposure and click
 * logging build promote info from the bound entity's config, or from one child config, and send it
 * through CardLogger under the page id found for the fragment.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util

/**
 * Logic is the component logic type and Binding the data-binding class of the layout.
 * cacheViewTypeWithPos defaults to Int.MIN_VALUE, which means no cached view type, and
 * forceFindBindData decodes a position from it only when it differs from that value.
 */
abstract class AbsComponentVH<Logic : IComponentLogic, Binding : ViewDataBinding>(
    parent: ViewGroup?,
    layoutId: Int,
    val viewModel: CircleComponentViewModel,
    val pageId: String,
    val squareId: String?,
    val lifecycleOwner: LifecycleOwner,
    private val cacheViewTypeWithPos: Int = Int.MIN_VALUE,
) : BaseViewHolder<CircleComponentEntity>(parent, layoutId), IComponentItem, CommonCardLog {
    companion object {
        const val PAYLOAD_STATE = 1
    }

    /**
     * Set only in init, when the lifecycle owner is a Fragment; otherwise it stays null, so the
     * logging methods pass null to the page id lookup and fragmentVisible returns false.
     */
    var fragment: Fragment? = null
    /**
     * Binds the already inflated itemView on first access, without thread synchronization. The
     * non-null assertion throws when the layout is not a data-binding layout, and the cast to
     * Binding is unchecked.
     */
    val binding: Binding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.bind<ViewDataBinding>(itemView)!! as Binding
    }
    /**
     * Resolved once, on first access, from getLogicClass() and extraCacheKey(). A key built from
     * bound data, as in buildDefaultExtraCacheKey, is read only at that moment, so later rebinds
     * keep the same logic instance.
     */
    val logic: Logic by lazy(LazyThreadSafetyMode.NONE) {
        (viewModel.logicManager.getComponentLogic(getLogicClass(), extraCacheKey()) as Logic)
    }
    abstract fun getLogicClass(): Class<Logic>
    init {
        if (lifecycleOwner is Fragment) {
            fragment = lifecycleOwner
        }
        // The observer stays registered for the owner's whole lifetime; ON_DESTROY calls
        // onDestroy, which reads logic and so creates it if it was never used.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy()
                }
            }
        })
    }

    /**
     * The empty default makes all holders of one logic class share a key; subclasses override it
     * to separate instances per component.
     */
    open fun extraCacheKey(): String {
        return ""
    }

    /**
     * Gives the item id of the bound entity, or of the adapter-side entity found by position, and
     * an empty string when neither exists or the id is null.
     */
    fun buildDefaultExtraCacheKey(): String {
        val id = forceFindBindData()?.itemId
        //用组件的唯一id作为 key
        return id ?: ""
    }

    open fun onDestroy() {
        logic.onDestroy()
    }

    /**
     * The explicit super target is needed because onViewRecycled is inherited from more than one
     * supertype. Release runs on every recycle, while onDestroy runs only when the owner is
     * destroyed.
     */
    override fun onViewRecycled() {
        super<IComponentItem>.onViewRecycled()
        logic.release()
    }

    /**
     * 绑定组件数据
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?){

    }

    /**
     * Guards onFindViews so it runs once per holder, not on every rebind.
     */
    private var viewsFound = false

    /**
     * Looks up the holder's views, once, before its first bind: BaseViewHolder calls findViews() from its
     * constructor, before viewModel, lifecycleOwner and the subclass's fields are set.
     */
    open fun onFindViews() {
    }

    /**
     * The lookup happens before the base bind, so subclass views are found by the time binding
     * proceeds.
     */
    override fun bindData(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (!viewsFound) {
            viewsFound = true
            onFindViews()
        }
        super.bindData(data, payloads)
    }


    /**
     * Margin snapshot taken when hiding and restored when shown; it is null until the first hide,
     * so showing before any hide keeps the current margins.
     */
    private var oldParams: MarginLayoutParams? = null
    /**
     * 设置 itemView 是否可见，隐藏时宽高和边距置 0，显示时恢复边距
     * @param isVisible View 是否显示
     * @param visibleHeightPx 显示时的 View 高度，<= 0 时为 WRAP_CONTENT
     * @param checkVisibility 可见性未变化时直接返回
     */
    fun setItemViewVisible(isVisible: Boolean, visibleHeightPx: Int = 0, checkVisibility: Boolean = true) {
        // Example: isVisible=false on a GONE view returns at once. A view that is INVISIBLE never
        // matches either target, so it always goes on to the layout changes.
        if (checkVisibility && itemView.visibility == (if (isVisible) View.VISIBLE else View.GONE)) return

        // The cast throws if the parent gave itemView layout params that are not
        // MarginLayoutParams.
        val params = itemView.layoutParams as MarginLayoutParams
        if (isVisible) {
            itemView.visibility = View.VISIBLE
            params.width = MATCH_PARENT
            // Example: visibleHeightPx 0 or -5 gives WRAP_CONTENT, while 120 gives a height of
            // exactly 120 px.
            params.height = if (visibleHeightPx <= 0) {
                WRAP_CONTENT
            } else {
                visibleHeightPx
            }
            oldParams?.let {
                params.leftMargin = it.leftMargin
                params.rightMargin = it.rightMargin
                params.marginStart = it.marginStart
                params.marginEnd = it.marginEnd
                params.topMargin = it.topMargin
                params.bottomMargin = it.bottomMargin
            }
        } else {
            // The copy is taken before anything is zeroed, so the later restore sees the margins
            // that were in place while visible.
            oldParams = MarginLayoutParams(params)
            itemView.visibility = View.GONE
            // Size and margins are zeroed along with visibility so the hidden item takes no space
            // in the list.
            params.width = 0
            params.height = 0
            params.leftMargin = 0
            params.rightMargin = 0
            params.marginStart = 0
            params.marginEnd = 0
            params.topMargin = 0
            params.bottomMargin = 0
        }
        // Reassigning the same params object is what makes the view lay out again with the changed
        // values.
        itemView.layoutParams = params
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super<IComponentItem>.fragmentVisibleChange(isVisible)
    }

    /**
     * A null bound entity or null config passes null on, which logExposure(config) ignores.
     */
    override fun logExposure() {
        logExposure((mBindData as CircleComponentEntity?)?.config)
    }

    override fun logConsume(time: Long) {
    }

    /**
     * The decision rests only on the state of itemView.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * 尝试找到bind的数据，未bind时按position从adapter的数据中查找
     */
    fun forceFindBindData(): CircleComponentEntity? {
        // Bound data wins; the adapter lookup below runs only before the holder has been bound.
        mBindData?.run {
            return mBindData as CircleComponentEntity?
        }

        return try {
            var position = adapterPosition
            // A negative adapterPosition, as before attachment, is replaced by the position
            // encoded in the cached view type, but only when the view model is in
            // view-type-with-position mode.
            if (position < 0 && cacheViewTypeWithPos != Int.MIN_VALUE && viewModel.isViewTypeWithPosMode()) {
                // 带位置的viewType中取出位置
                position = ComponentTypeHelper.toRealViewTypePair(cacheViewTypeWithPos).second
            }
            // getOrNull gives null for negative or out-of-range positions, and the try turns any
            // exception from the lookup into null.
            val viewTypeData = adapter?.dataList?.getOrNull(position) as? BaseViewHolderData
            viewTypeData?.data as? CircleComponentEntity
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null when nothing is bound or the bound entity has no config.
     */
    open fun getBlockPromoteInfo(): PromoteInfo? {
        val config = (mBindData as CircleComponentEntity?)?.config
        return config?.let { getBlockPromoteInfo(it) }
    }

    /**
     * A null bdId is stored as an empty value, so the info never carries null bdIds.
     */
    open fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return PromoteInfo(config.id, config.name, config.type).apply {
            this.generalValue = config.value
            this.bdIds = config.bdId.orEmpty()
        }
    }

    open fun getBlockPromoteInfoV2(): PromoteInfoV2? {
        val config = (mBindData as CircleComponentEntity?)?.config
        return config?.let {
            PromoteInfoV2().apply {
                this.info = it.toLogInfo()
            }
        }
    }

    /**
     * Builds a fresh block info from the bound config and adds the child's fields; it is null when
     * the block has no config.
     */
    open fun getSinglePromoteInfo(singleConfig: AppConfigEntity): PromoteInfo? {
        return getBlockPromoteInfo()?.apply {
            singleId = singleConfig.id
            singleName = singleConfig.name
            singleType = singleConfig.type
            singleValue = singleConfig.value
        }
    }

    /**
     * Never null: parent_info is set only when a bound config exists, and info stays null when
     * singleConfig is null.
     */
    open fun getSinglePromoteInfoV2(singleConfig: AppConfigEntity?): PromoteInfoV2 {
        return PromoteInfoV2().apply {
            if ((mBindData as CircleComponentEntity?)?.config != null) {
                parent_info = (mBindData as CircleComponentEntity?)?.config?.toLogInfo()
            }
            info = singleConfig?.toLogInfo()
        }
    }

    open fun logExposure(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val pageId = PageUtils.findPageId(this.fragment) ?: return
            // The sort is one-based, so parent index 0 becomes "1". mBindData!! throws when
            // unbound, and the catch absorbs that and any logger failure.
            val configIndex = viewModel.getParentConfigIndex(mBindData!! as CircleComponentEntity)
            CardLogger.exposure_promote_card_general(
                getBlockPromoteInfo(config).apply { sort = (configIndex + 1).toString() },
                pageId
            )
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通用卡片曝光
     */
    open fun logExposureV2(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val pageId = PageUtils.findPageId(this.fragment) ?: return
            val parentConfigIndex = viewModel.getParentConfigIndex(mBindData!! as CircleComponentEntity)
            val promoteInfoV2 = PromoteInfoV2().apply {
                info = config.toLogInfo()
                // Unlike logExposure, sort is set as a number rather than a string.
                sort = (parentConfigIndex + 1)
            }
            CardLogger.exposure_promote_card_general(promoteInfoV2, pageId)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is sent when the holder has no bound config, because getBlockPromoteInfo then
     * returns null.
     */
    open fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        val pageId = PageUtils.findPageId(this.fragment) ?: return
        getBlockPromoteInfo()?.let {
            it.singleId = config.id
            it.singleName = config.name
            it.singleType = config.type
            it.singleValue = config.value
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
        LogUtil.d(Util.d(""), Util.d("") + config.name)
    }

    /**
     * 通用卡片点击
     */
    open fun logClickSingleV2(config: AppConfigEntity?) {
        if (config == null) return
        val pageId = PageUtils.findPageId(this.fragment) ?: return
        // This always sends, even without a bound config, since getSinglePromoteInfoV2 never
        // returns null.
        getSinglePromoteInfoV2(config).let {
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
        LogUtil.d(Util.d(""), Util.d("") + config.name)
    }

    /**
     * 卡片点击
     */
    fun logClickSingle(promoteInfo: PromoteInfo?) {
        // A null promoteInfo skips the logger call, but the debug line is still written.
        val pageId = PageUtils.findPageId(this.fragment) ?: return
        promoteInfo?.let {
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
        LogUtil.d(Util.d(""), Util.d("") + promoteInfo?.name)
    }

    /**
     * 投放卡片单个内容曝光
     */
    open fun logExposureSingle(config: AppConfigEntity?) {
        if (config == null) return
        val pageId = PageUtils.findPageId(this.fragment) ?: return
        // Nothing is logged, including the debug line, when the holder has no bound config.
        getSinglePromoteInfo(config)?.let {
            CardLogger.exposure_promote_card_single(it, false, pageId, null)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        }
    }

    /**
     * 通用卡片单个内容曝光
     */
    open fun logExposureSingleV2(config: AppConfigEntity?) {
        if (config == null) return
        val pageId = PageUtils.findPageId(this.fragment) ?: return
        getSinglePromoteInfoV2(config).let {
            CardLogger.exposure_promote_card_single(it, false, pageId, null)
        }
        LogUtil.d(Util.d(""), Util.d("") + config.name)
    }

    fun fragmentVisible(): Boolean {
        // False when the fragment is null or is not a GLFragment.
        return (fragment as? GLFragment)?.isFragmentVisible ?: false
    }

    /**
     * When logged out, starts the login screen from the holder's context and returns false so the
     * caller can stop the action.
     */
    open fun checkLogin(): Boolean {
        return if (RepoHelper.isLogined()) {
            true
        } else {
            val builder = LoginIntentBuilder.with(context)
            Sdks.serviceAccountSdk.ui().startLogin(builder)
            false
        }
    }


    /**
     * Declared inside the class, so only this holder and its subclasses can call it; it delegates
     * to parseToColor with the given fallback.
     */
    fun String?.parseToColorOr(@ColorInt defColor: Int): Int {
        return parseToColor(defColor)
    }

    /**
     * The JvmName keeps this from clashing on the JVM with the extension above, which compiles to
     * the same (String, Int) signature.
     */
    @JvmName("parseToColorOrOf")
    fun parseToColorOr(color: String?, @ColorInt defColor: Int): Int {
        return color.parseToColor(defColor)
    }
}
