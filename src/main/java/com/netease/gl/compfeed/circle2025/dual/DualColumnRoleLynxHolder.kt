/*
 * Shows a role card in a two-column feed by rendering a Lynx template picked from the item's
 * config. onBindViewHolder reads a bundle name from the config's ext JSON, looks up its
 * LynxBundleConfig, and sizes the root from the template's aspect ratio. It then either pushes new
 * data into the current LynxView or builds a new one through loadLynxView. The lynxClient
 * callbacks resize the card, hide the loading view or the whole card, and log tracking events,
 * while the role and auth observers forward changes to the page as global events. Observers are
 * added in findViews and removed in onDestroy, so these two must stay paired.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.TimingHandler.ExtraTimingInfo
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.entity.LynxHolderConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDualRoleLynxHolderBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.event.LoginChangeEvent
import com.netease.gl.service.rn.lynx.event.OnBindRoleChangeEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 角色卡片
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class DualColumnRoleLynxHolder(
    parent: ViewGroup,
    fragment: GLFragment,
    val squareId: String?,
    val isV2: Boolean = false
) :
    DualColumnFeedSpecialBaseHolder<ItemDualRoleLynxHolderBinding, AppConfigWrapData>(parent, R.layout.item_dual_role_lynx_holder, fragment) {

    /**
     * Last bound config, kept so lynxClient callbacks can log it.
     */
    private var config: AppConfigEntity? = null
    /**
     * Half the screen width minus 5dp. For example, a 1080px screen at 3x density gives 540 - 15 =
     * 525px, computed once on first use.
     */
    private val holderWidth: Int by lazy {
        ScreenUtil.screenWidth / 2 - DisplayUtil.dp2px(context, 5.0f)
    }
    private var lynxView: LynxView? = null
    private var lynxBundleConfig: LynxBundleConfig? = null
    /**
     * Prefers the tab owner's shared view model and falls back to the fragment's own; null when
     * neither exists, which turns every observer step into a no-op.
     */
    private val viewModel: GameDetailViewModel? by lazy {
        ICircleTabOwner.findOrNull(fragment)?.gameDetailViewModel()
            ?: fragment.getViewModel(GameDetailViewModel::class.java)
    }
    /**
     * Bundle that the current lynxView was rendered with; onBindViewHolder compares it to decide
     * between updating and rebuilding.
     */
    private var currentBundleName: String? = null

    private val extraTimingInfo = ExtraTimingInfo()

    /**
     * One observer serves both role LiveData sources; any change, including null, sends the same
     * event, and nothing happens before a LynxView exists.
     */
    private val roleObserver = object : Observer<RoleEntity?> {
        override fun onChanged(t: RoleEntity?) {
            lynxView?.sendGlobalEvent(Util.d(""), OnBindRoleChangeEvent().toEventParam())
        }
    }

    private val authObserver = object : Observer<GLAuthState<*>> {
        override fun onChanged(authState: GLAuthState<*>?) {
            lynxView?.sendGlobalEvent(Util.d(""), LoginChangeEvent(authState!!.isAuthed).toEventParam())
        }
    }

    /**
     * A single client instance is attached to each LynxView this holder builds; url keeps the last
     * started page for the logs of later callbacks.
     */
    private val lynxClient = object : LynxViewClient() {

        private var url = ""

        override fun onLoadSuccess() {
            val bundleConfig = lynxBundleConfig ?: return
            // Asset bundles are resized from their default size. For example, 300x400 gives ratio
            // 0.75, so a 525px-wide holder becomes 700px tall; a zero size is treated as 1 to
            // avoid dividing by zero.
            if (bundleConfig.isAssetBundle) {
                val height = if (bundleConfig.defaultHeight == 0) 1 else bundleConfig.defaultHeight
                val width = if (bundleConfig.defaultWidth != 0) bundleConfig.defaultWidth else 1
                val ratio = width.toFloat() / height
                val realHeight = holderWidth / ratio
                binding.root.layoutParams.height = realHeight.toInt()
            }
            // The loading view is hidden whether or not the bundle is an asset bundle.
            binding.rlLoading.visibility = View.GONE
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), JsonUtil.toJsonString(this@DualColumnRoleLynxHolder.config))
            builder.put(Util.d(""), url)
            builder.put(Util.d(""), JsonUtil.toJsonString(bundleConfig))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }

        override fun onPageStart(url: String?) {
            super.onPageStart(url)
            // A null url is stored as an empty string, so later log entries always get a string.
            this.url = url ?: ""
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), JsonUtil.toJsonString(config))
            builder.put(Util.d(""), url)
            builder.put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }

        override fun onReceivedError(error: LynxError?) {
            super.onReceivedError(error)
            // The card is hidden only when error is non-null and its c() equals 102; every other
            // case, null included, is only logged under a different event name.
            val hideOnError = error != null && error.c() == 102
            val errorKey = Util.d("")
            val bundleKey = Util.d("")
            val urlKey = Util.d("")
            val configKey = Util.d("")
            if (hideOnError) {
                binding.root.visibility = View.GONE
                val builder = IEventTracker.MapBuilder()
                builder.put(configKey, JsonUtil.toJsonString(config))
                builder.put(urlKey, url)
                builder.put(bundleKey, JsonUtil.toJsonString(lynxBundleConfig))
                builder.put(errorKey, error.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            } else {
                val builder = IEventTracker.MapBuilder()
                builder.put(configKey, JsonUtil.toJsonString(config))
                builder.put(urlKey, url)
                builder.put(bundleKey, JsonUtil.toJsonString(lynxBundleConfig))
                // error may be null on this path, and Kotlin's toString on null yields "null".
                builder.put(errorKey, error.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }
    }

    /**
     * Two timing stamps are taken when the holder is created; a third is set on each bind.
     */
    init {
        extraTimingInfo.a = System.currentTimeMillis()
        extraTimingInfo.b = System.currentTimeMillis()
    }

    override fun findViews() {
        super.findViews()
        viewModel?.run {
            // Both role sources feed the same observer, and each is tied to the fragment's
            // lifecycle owner.
            getRoleLd()?.observe(fragment.tryGetLifecycleOwner(), roleObserver)
            getRoleWithAppKeyLd()?.observe(fragment.tryGetLifecycleOwner(), roleObserver)
        }
        viewModel?.authRepo?.authState?.observe(fragment.tryGetLifecycleOwner(), authObserver)
    }


    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any>?) {
        // Null data leaves the view exactly as it was.
        if (data == null) {
            return
        }
        data.mConfig?.run {
            this@DualColumnRoleLynxHolder.config = this
            this@DualColumnRoleLynxHolder.extraTimingInfo.c = System.currentTimeMillis()
            // A missing or unparseable ext, or an empty bundle name, returns without touching
            // visibility, so the card keeps its previous state.
            val bundleName = parseExt(this) ?: return
            if (bundleName.isEmpty()) {
                return
            }

            val lynxBundleConfig =
                Sdks.serviceRnSdk.getLynxBundle(this@DualColumnRoleLynxHolder.context, bundleName) ?: return
            this@DualColumnRoleLynxHolder.lynxBundleConfig = lynxBundleConfig

            // The same payload (the whole config as JSON, plus squareId and isV2) serves both the
            // first render and later updates.
            val updateData = JsonObject().apply {
                add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(this@run)))
                addProperty(Util.d(""), squareId)
                addProperty(Util.d(""), isV2)
            }
            // The view is reused only when one exists and the bundle is unchanged; a recycled
            // holder bound to a different bundle gets a new view.
            if (lynxView != null && currentBundleName == bundleName) {
                lynxView?.updateData(updateData.toString())
            } else {
                // A bundle without a url hides the card and leaves currentBundleName unchanged.
                if (lynxBundleConfig.url.isNullOrEmpty()) {
                    binding.root.visibility = View.GONE
                    return
                }
                // Height comes from the template's aspect ratio, and a zero dimension becomes 1.
                // For example, 0x200 becomes 1x200, giving a ratio of 0.005.
                val height = lynxBundleConfig.templateHeight.takeIf { it != 0 } ?: 1
                val width = lynxBundleConfig.templateWidth.takeIf { it != 0 } ?: 1
                val ratio = width * 1.0f / height
                val realHeight = holderWidth / ratio
                binding.root.layoutParams.height = realHeight.toInt()
                binding.rlLoading.visibility = View.VISIBLE
                loadLynxView(updateData)
                // Set after loading, so the next bind with the same bundle goes down the update
                // path.
                currentBundleName = bundleName
            }
            // Both successful paths make the card visible again, undoing an earlier hide.
            binding.root.visibility = View.VISIBLE
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        lynxView?.removeLynxViewClient(lynxClient)
        viewModel?.run {
            getRoleLd()?.removeObserver(roleObserver)
            getRoleWithAppKeyLd()?.removeObserver(roleObserver)
        }
        viewModel?.authRepo?.authState?.removeObserver(authObserver)
    }

    /**
     * Only the client is detached; lynxView and currentBundleName are kept, so a later bind with
     * the same bundle reuses the view.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        lynxView?.removeLynxViewClient(lynxClient)
    }

    /**
     * 加载Lynx 页面
     */
    private fun loadLynxView(jsonObject: JsonObject) {
        // The page id is passed to the view builder, or an empty string when the fragment has
        // none.
        val params = mutableMapOf<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(fragment) ?: "")
        }
        lynxView = Sdks.serviceRnSdk.buildLynxView(binding.root.context, params)
        lynxView?.addLynxViewClient(lynxClient)
        lynxView?.setExtraTiming(extraTimingInfo)
        // Relies on lynxBundleConfig having been set by onBindViewHolder just before this call.
        lynxView?.renderTemplateUrl(
            lynxBundleConfig!!.url.orEmpty(),
            jsonObject.toString()
        )
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        lynxView?.layoutParams = layoutParams

        // The container is cleared so that it holds only the newly built LynxView.
        binding.flContainer.removeAllViews()
        binding.flContainer.addView(lynxView)
    }

    private fun parseExt(config: AppConfigEntity): String? {
        return try {
            // Any parse exception, or a missing bundle field, yields null, which the caller treats
            // as having no bundle to show.
            JsonUtil.fromJson(config.extString, LynxHolderConfigExt::class.java)?.bundle
        } catch (e: Exception) {
            null
        }
    }


}
