/*
 * Hosts one Lynx-rendered feed module inside a RecyclerView holder: subclasses name the bundle and
 * its init data, and this base class resolves the bundle, sizes the item and renders or updates
 * the LynxView. onBindViewHolder drives the flow, building a LynxView through loadLynxView on the
 * first bind or when the bundle changes, and otherwise only pushing new data into the existing
 * view. The shared lynxClient reports page start, load errors and load success to the event
 * tracker, and on success it hides the loading view. Three LiveData observers registered in
 * onFindViews forward role, login and visibility changes to the current LynxView.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.TimingHandler.ExtraTimingInfo
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.LynxLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemComponentLynxHolderBaseBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.event.LoginChangeEvent
import com.netease.gl.service.rn.lynx.event.OnBindRoleChangeEvent
import com.netease.gl.service.rn.lynx.event.OnLynxViewVisibleChangeEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 通用的lynx  holder，注意viewModel和lifecycleOwner的生命周期一致问题
 */
abstract class RedBookLynxBaseHolder<Logic : IComponentLogic>(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<Logic, ItemComponentLynxHolderBaseBinding>(
    parent,
    R.layout.item_component_lynx_holder_base,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Casts whatever the logic manager returns to LynxLogic; the NONE mode does no locking, so
     * this relies on the holder being touched from one thread.
     */
    val lynxLogic: LynxLogic by lazy(LazyThreadSafetyMode.NONE) {
        viewModel.logicManager.getComponentLogic(LynxLogic::class.java, "") as LynxLogic
    }

    /**
     * Width basis for flex sizing in adjustItemHeight: the screen width minus 32 dp of horizontal
     * space.
     */
    val holderWidth: Int by lazy { ScreenUtil.screenWidth - DisplayUtil.dpToPx(context, 32f) }

    /**
     * Replaced on every fresh load; it stays null until the first bind that reaches loadLynxView,
     * so the observers and clean-up calls below skip their work until then.
     */
    var lynxView: LynxView? = null
    /**
     * Set only after a successful load starts, and compared on the next bind to decide between
     * updating data and rebuilding the view.
     */
    var currentBundleName: String? = null

    var lynxBundleConfig: LynxBundleConfig? = null
    var config: AppConfigEntity? = null

    /**
     * Each LynxView built in loadLynxView receives this same timing object.
     */
    val extraTimingInfo = ExtraTimingInfo().apply {
        // 记录holder创建时的计时
        a = System.currentTimeMillis()
        b = System.currentTimeMillis()
    }

    /**
     * 是否需要保留左右的padding
     */
    open fun needPadding(): Boolean = false

    /**
     * height wrap_content模式，高度必须设置成wrap_content
     */
    open fun heightWrapContent(): Boolean = false

    override fun logExposure() {

    }

    /**
     * 用于需要在当前模块上部添加margin
     */
    open fun getModuleMarginTop(): Int = 0

    /**
     * Registers the observers against the holder's lifecycleOwner, so they live as long as that
     * owner rather than as long as the bound item.
     */
    override fun onFindViews() {
        lynxLogic.roleEntityLd().observe(lifecycleOwner, roleObserver)
        lynxLogic.onAuthChangeLd().observe(lifecycleOwner, authChangeObserver)
        lynxLogic.onLynxViewVisibleChangeEvent().observe(lifecycleOwner, onLynxViewVisibleChangeEvent)

        addLoadingView(binding.flLoading)
        if (!needPadding()) {
            // Zeroes only the horizontal padding and keeps the layout's top and bottom padding.
            binding.root.setPadding(0, binding.root.paddingTop, 0, binding.root.paddingBottom)
        }
        val moduleMarginTop = getModuleMarginTop()
        if (moduleMarginTop > 0) {
            (binding.flRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = moduleMarginTop
            }
        }
    }

    abstract fun addLoadingView(container: ViewGroup)

    /**
     * 获取当前模块依赖的lynx bundle名称，返回空字符串则隐藏当前模块
     */
    abstract fun getBundleName(data: AppConfigEntity): String?

    abstract fun getBundleInitData(data: AppConfigEntity): JsonObject

    /**
     * Returns without touching visibility when data or its config is null. An empty bundle name,
     * an unknown bundle or a bundle without a URL hides the item.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payload: MutableList<Any>?) {
        super.onBindViewHolder(data, payload)
        val config = data?.config ?: return
        extraTimingInfo.c = System.currentTimeMillis()
        this.config = config
        val bundleName = getBundleName(config)
        if (bundleName.isNullOrEmpty()) {
            // todo 打印可能会空的log
            setItemViewVisible(false)
            return
        }

        lynxBundleConfig = Sdks.serviceRnSdk.getLynxBundle(context, bundleName)
        if (lynxBundleConfig == null) {
            setItemViewVisible(false)
            return
        }

        val bundleInitData = getBundleInitData(config)
        // update initData
        if (lynxView != null && currentBundleName == bundleName) {
            updateLynxViewData(bundleInitData.toString())
            setItemViewVisible(true)
        } else {
            val templateUrl = lynxBundleConfig?.url
            if (templateUrl.isNullOrEmpty()) {
                // todo 打印可能会空的log
                setItemViewVisible(false)
                return
            }
            adjustItemHeight(lynxBundleConfig)
            // The loading overlay stays visible until onLoadSuccess calls onLynxViewLoadSuccess.
            binding.flLoading.visibility = View.VISIBLE
            loadLynxView(bundleInitData)
            currentBundleName = bundleName
            setItemViewVisible(true)
        }
    }

    open fun onLynxViewLoadSuccess() {
        binding.flLoading.visibility = View.GONE
    }

    /**
     * Asset bundles take the default* dimensions and remote bundles take the configured ones;
     * wrap-content holders keep their layout height untouched.
     */
    private fun adjustItemHeight(lynxBundleConfig: LynxBundleConfig?) {
        // 根据bundle配置的宽高重新设置item高度，APP内的bundle使用assets中的默认配置
        lynxBundleConfig ?: return
        if (heightWrapContent()) {
            return
        }
        val scaleType = if (lynxBundleConfig.isAssetBundle) {
            lynxBundleConfig.defaultScaleType
        } else {
            lynxBundleConfig.scaleType
        }
        val fixHeight = if (lynxBundleConfig.isAssetBundle) {
            lynxBundleConfig.defaultFixHeight
        } else {
            lynxBundleConfig.fixHeight
        }
        val templateHeight = if (lynxBundleConfig.isAssetBundle) {
            lynxBundleConfig.defaultHeight
        } else {
            lynxBundleConfig.templateHeight
        }
        val templateWidth = if (lynxBundleConfig.isAssetBundle) {
            lynxBundleConfig.defaultWidth
        } else {
            lynxBundleConfig.templateWidth
        }
        // For example, with fixHeight 200 and 3 px per dp, scale type 1 sets the height to 600 px.
        if (scaleType == 1) {
            // fixed
            binding.root.layoutParams.height = DisplayUtil.dpToPx(context, fixHeight.toFloat())
        } else {
            // flex or other
            val safeTemplateWidth = if (templateWidth == 0) 1 else templateWidth
            // Zero width or height is replaced by 1 to avoid dividing by zero.
            val safeTemplateHeight = if (templateHeight == 0) 1 else templateHeight
            val heightRatio = safeTemplateWidth / safeTemplateHeight.toFloat()
            val lynxHeight = (holderWidth / heightRatio).toInt()
            val fl = fixHeight
            val lh = lynxHeight
            // fixHeight is converted from dp, but lynxHeight is already in pixels because
            // holderWidth is. For example, with holderWidth 984 and a 375×200 template,
            // heightRatio is 1.875 and lynxHeight is 524. With fixHeight 10 at 3 px per dp, the
            // height becomes 30 + 524 = 554.
            binding.root.layoutParams.height = DisplayUtil.dpToPx(context, fl.toFloat()) + lh
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Detaches the shared client so later callbacks stop reaching this holder; the LynxView
        // itself stays referenced and attached to flContainer.
        lynxView?.removeLynxViewClient(lynxClient)
    }

    override fun onDestroy() {
        super.onDestroy()
        lynxView?.removeLynxViewClient(lynxClient)
    }

    open fun onBundleLoadError() {
        // Hides the root view directly instead of going through setItemViewVisible; subclasses may
        // override this.
        binding.root.visibility = View.GONE
    }

    fun updateLynxViewData(data: String ) {
        lynxView?.updateData(data)
    }

    /**
     * Builds a new view, attaches the timing info and client before rendering so that page-start
     * and load callbacks are caught, then swaps it into flContainer.
     */
    private fun loadLynxView(data: JsonObject) {
        val eventConfig = mutableMapOf<String, Any?>()
        eventConfig[Util.d("")] = pageId
        lynxView = Sdks.serviceRnSdk
            .buildLynxView(binding.root.context, eventConfig)

        lynxView?.setExtraTiming(extraTimingInfo)
        lynxView?.addLynxViewClient(lynxClient)

        // The bundle data is serialized into a JSON string for the template.
        lynxView?.renderTemplateUrl(lynxBundleConfig!!.url ?: "", data.toString())
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (heightWrapContent()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        params.gravity = Gravity.CENTER
        lynxView?.layoutParams = params
        lynxView?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        // Clears any earlier LynxView so the container only ever holds the current one.
        binding.flContainer.removeAllViews()
        binding.flContainer.addView(lynxView)
    }

    val lynxClient = object : LynxViewClient() {
        // Holds the page URL from onPageStart so that the error and success events can include it;
        // it is empty until the first page start.
        private var url = ""
        override fun onPageStart(pageUrl: String?) {
            super.onPageStart(pageUrl)
            url = pageUrl ?: ""
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), JsonUtil.toJsonString(config))
            builder.put(Util.d(""), pageUrl)
            builder.put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }

        // 错误码为102时按bundle加载失败处理
        override fun onReceivedError(error: LynxError?) {
            super.onReceivedError(error)
            // A null error counts as a non-load error and goes to the second branch.
            val loadedError = error != null && error.c() == 102
            val keyErrorMsg = Util.d("")
            val keyUrl = Util.d("")
            val keyBundleConfig = Util.d("")
            val keyConfig = Util.d("")
            // Both branches send the same four fields; only this branch also calls
            // onBundleLoadError.
            if (loadedError) {
                onBundleLoadError()
                val builder = IEventTracker.MapBuilder()
                builder.put(keyConfig, JsonUtil.toJsonString(config))
                builder.put(keyBundleConfig, JsonUtil.toJsonString(lynxBundleConfig))
                builder.put(keyUrl, url)
                builder.put(keyErrorMsg, error.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            } else {
                val builder = IEventTracker.MapBuilder()
                builder.put(keyConfig, JsonUtil.toJsonString(config))
                builder.put(keyBundleConfig, JsonUtil.toJsonString(lynxBundleConfig))
                builder.put(keyUrl, url)
                builder.put(keyErrorMsg, error.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }

        // Does nothing if lynxBundleConfig is null, and in that case the loading view stays
        // visible.
        override fun onLoadSuccess() {
            lynxBundleConfig?.let {
                if (it.isAssetBundle) {
                    // 如果是APP内的bundle，使用assets配置的强制宽高
                    adjustItemHeight(it)
                }
                onLynxViewLoadSuccess()

                val builder = IEventTracker.MapBuilder()
                builder.put(Util.d(""), JsonUtil.toJsonString(config))
                builder.put(Util.d(""), url)
                builder.put(Util.d(""), JsonUtil.toJsonString(it))
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }
    }

    /**
     * Sends a global event to the running page whenever the bound role changes, and does nothing
     * while no view exists.
     */
    private val roleObserver = Observer<RoleEntity> {
        lynxView?.sendGlobalEvent(
            Util.d(""),
            OnBindRoleChangeEvent().toEventParam()
        )
    }

    /**
     * Passes the new login state into LoginChangeEvent, which is sent as a global event.
     */
    private val authChangeObserver = Observer<Boolean> {
        lynxView?.sendGlobalEvent(
            Util.d(""),
            LoginChangeEvent(it).toEventParam()
        )
    }

    private val onLynxViewVisibleChangeEvent = Observer<OnLynxViewVisibleChangeEvent> {
        // The event carries a specific view; comparing by identity lets only the holder that owns
        // that view react.
        if (it.currentView != lynxView) {
            return@Observer
        }
        if (it.show) {
            setItemViewVisible(true)
            // The height is recomputed when the view is shown again, so it follows the current
            // bundle config.
            adjustItemHeight(lynxBundleConfig)
        } else {
            setItemViewVisible(false)
        }
    }

}
