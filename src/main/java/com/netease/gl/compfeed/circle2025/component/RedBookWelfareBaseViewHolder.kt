/*
 * Base view holder for a welfare card: it sizes prize slots from the screen width, loads a
 * background and a subtitle icon, and keeps a card red dot in step with exposure logging.
 * recomputeCardRedDot takes caller-supplied activity and eligibility checks, fetches the personal
 * dot result from RedBookWelfareRedDot and the bound WelfareLogic in a coroutine, and then calls
 * setCardRedDotShown. Single exposures asked for through exposeSingleConfig before that result
 * arrives are held as one pending config and sent when it resolves. Red dot and pending-exposure
 * state belongs to one bind and is wiped after the superclass bind in onBindViewHolder.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.databinding.HolderRedBookWelfareBaseBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import java.io.IOException
import kotlinx.coroutines.launch
import org.json.JSONException

abstract class RedBookWelfareBaseViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<WelfareLogic, HolderRedBookWelfareBaseBinding>(
    parent,
    R.layout.holder_red_book_welfare_base,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    val bgNormalId: Int = R.drawable.bg_red_book_welfare_item_normal
    val bgApplyId: Int = R.drawable.bg_red_book_welfare_item_apply
    val bgAppliedId: Int = R.drawable.bg_red_book_welfare_item_applyed
    val icTomorrowId: Int = R.drawable.ic_red_book_welfare_item_tomorrow

    /**
     * Fixed at true; it only supplies the default for isEnhancedWelfareUiSupported, which
     * subclasses may override.
     */
    private val supportsEnhancedWelfareUi: Boolean = true

    /**
     * Half the screen width minus 32dp; on a 1080px screen at density 3 this is 540 - 96 = 444px.
     */
    private val bodyWidth: Int by lazy {
        DisplayUtil.screenWidth(context) / 2 - DisplayUtil.dpToPx(context, 32F)
    }

    /**
     * How many 46dp slots fit in the body; 444px / 138px gives 3 after integer division.
     */
    val prizeCountForShow: Int by lazy {
        bodyWidth / DisplayUtil.dpToPx(context, 46F)
    }

    /**
     * Spreads the body evenly over the slots (444 / 3 = 148px); when not one slot fits, it uses a
     * fixed 52dp instead of dividing by zero.
     */
    val widthForPrize: Int by lazy {
        if(prizeCountForShow > 0) bodyWidth / prizeCountForShow else DisplayUtil.dpToPx(context, 52F)
    }

    /**
     * cardRedDotShown is the last dot result and cardRedDotResolved decides whether single
     * exposures go out now or wait.
     */
    private var cardRedDotShown: Boolean = false
    private var cardRedDotResolved: Boolean = false
    /**
     * When set, this overrides the live view state for click handling.
     */
    private var clickCardRedDotSnapshot: Boolean? = null
    /**
     * At most one deferred exposure, paired with the item id that was bound when it was deferred.
     */
    private var pendingSingleExposureConfig: AppConfigEntity? = null
    private var pendingSingleExposureItemId: String? = null

    override fun getLogicClass(): Class<WelfareLogic> = WelfareLogic::class.java

    protected open fun isCardRedDotEnabled(): Boolean = true

    protected open fun isEnhancedWelfareUiSupported(): Boolean = supportsEnhancedWelfareUi

    /**
     * Needs both the stored result and a visible view, so hiding the view through
     * consumeCardRedDot makes this false without changing the flag.
     */
    protected fun isCardRedDotVisible(): Boolean {
        return cardRedDotShown && binding.vCardRedDot.visibility == View.VISIBLE
    }

    /**
     * Views are reached through binding, so nothing is looked up here.
     */
    override fun onFindViews() {
    }

    /**
     * Parent exposure is logged before the current item id is set; a null config skips the logging
     * but still passes a null id to logic.
     */
    protected fun bindExposureConfig(config: AppConfigEntity?) {
        logParentExposure(config)
        logic.setCurrentItemId(config?.id)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Runs after the superclass bind, so dot state or a pending exposure from the item this
        // holder showed before cannot carry over.
        resetCardRedDotState()
    }

    override fun logConsume(time: Long) {
        super.logConsume(time)
        // Also tells logic which config was consumed; the id may be null.
        logic.onLogConsume(mBindData?.config?.id)
    }

    protected fun setBackground(url: String?) {
        GLImageLoader.build(binding.ivBg)
            .displayImage(url)
            .setPlaceHolder(R.drawable.bg_transparent)
            .addBrightnessTransformation(context)
            .into(binding.ivBg)
    }

    protected open fun exposeConfig(config: AppConfigEntity) {
        logExposureSingle(config)
    }

    /**
     * 记录个性化红点计算结果，并补发等待中的单次曝光。
     */
    protected fun setCardRedDotShown(shown: Boolean) {
        cardRedDotShown = shown
        cardRedDotResolved = true
        applyPendingSingleExposure()
    }

    /**
     * 根据按钮状态与个性化红点结果重新计算卡片红点。
     */
    protected fun recomputeCardRedDot(
        isActive: () -> Boolean,
        isEligible: () -> Boolean
    ) {
        // The early exits differ: unsupported UI, a missing item id and ineligibility resolve the
        // dot as hidden and release any pending exposure, an inactive card drops the pending
        // exposure and stays unresolved, and a disabled dot only hides the view, so a pending
        // exposure keeps waiting.
        if (!isEnhancedWelfareUiSupported()) {
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
            setCardRedDotShown(false)
            return
        }
        if (!isActive.invoke()) {
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
            clearPendingSingleExposure()
            return
        }
        val item = mBindData
        val itemId = item?.itemId
        if (item == null || itemId == null) {
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
            setCardRedDotShown(false)
            return
        }
        if (!isCardRedDotEnabled()) {
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
            return
        }
        if (!isEligible.invoke()) {
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
            setCardRedDotShown(false)
            return
        }
        // The fetch runs in the owner's lifecycle scope, so it stops with that lifecycle.
        lifecycleOwner.lifecycleScope.launch {
            val personalDot = RedBookWelfareRedDot.fetchDotShown(logic, itemId)
            // 异步返回后 item 可能已被复用，需重新校验
            if (mBindData?.itemId != itemId) return@launch
            // If the card turned inactive or the view left the window during the fetch, the
            // pending exposure is dropped rather than sent.
            if (!isActive.invoke() || !itemView.isAttachedToWindow) {
                RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
                clearPendingSingleExposure()
                return@launch
            }
            // Eligibility is read again after the fetch, so a change during the wait counts.
            val dotShown = RedBookWelfareRedDot.computeDotVisible(
                resolveEligible = isEligible.invoke(),
                personalDotShown = personalDot
            )
            RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, dotShown)
            setCardRedDotShown(dotShown)
        }
    }

    protected fun resolveExposureItem(config: AppConfigEntity): PromoteInfo {
        return getBlockPromoteInfo(config)
    }

    protected fun exposeSingleConfig(config: AppConfigEntity?) {
        if (config == null) return
        // 红点结果未确定前先暂存单次曝光，待结果确定后再上报
        if (cardRedDotResolved) {
            exposeConfig(config)
        } else {
            // Only one config is held; a second call before the dot resolves replaces the first.
            pendingSingleExposureConfig = config
            pendingSingleExposureItemId = mBindData?.itemId
        }
    }

    protected fun clearPendingSingleExposure() {
        pendingSingleExposureConfig = null
        pendingSingleExposureItemId = null
    }

    private fun applyPendingSingleExposure() {
        // 仅在绑定的 item 未变化时补发暂存的单次曝光
        val pendingConfig = pendingSingleExposureConfig ?: run {
            pendingSingleExposureConfig = null
            pendingSingleExposureItemId = null
            return
        }
        // The config is sent only if the bound item id still matches the one stored with it,
        // otherwise it is dropped; the fields are cleared before exposeConfig runs, so that call
        // sees no pending state.
        if (mBindData?.itemId == pendingSingleExposureItemId) {
            pendingSingleExposureConfig = null
            pendingSingleExposureItemId = null
            exposeConfig(pendingConfig)
        } else {
            pendingSingleExposureConfig = null
            pendingSingleExposureItemId = null
        }
    }

    protected fun setSubTitle(
        subTitle: CharSequence?,
        drawableEndUrl:String?=null,
        listener: View.OnClickListener? = null
    ) {
        // The subtitle gets two thirds of the body width, 444 * 2 / 3 = 296px in the example
        // above.
        val maxWidth = (DisplayUtil.screenWidth(context)/2 - DisplayUtil.dpToPx(context, 32F))*2/3
        binding.tvAction.visibility = if (subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvAction.text = subTitle ?: ""
        binding.tvAction.maxWidth = maxWidth
        // The icon is loaded as a bitmap so its pixel size is known when it arrives and can set
        // the icon and text widths.
        ImageLoader.load(binding.ivAction)
            .asBitmap()
            .dontAnimate()
            .skipMemoryCache()
            .sizeType(NosURLStrategy.SizeType.Nop)
            .url(drawableEndUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A bitmap with a zero side hides the icon instead of showing it.
                    if(resource.width > 0 && resource.height > 0) {
                        binding.ivAction.setImageBitmap(resource)
                        binding.ivAction.visibility = View.VISIBLE
                        // Enhanced UI uses a fixed 13dp square and takes 13dp off the text width.
                        if (isEnhancedWelfareUiSupported()) {
                            adjustActionIconSize()
                            val actionWidth = DisplayUtil.dpToPx(context, 13F)
                            binding.tvAction.maxWidth = maxWidth - actionWidth
                        } else {
                            // Without enhanced UI the width is 12dp scaled by aspect ratio: a
                            // 60x30 bitmap at density 3 gives 36 * 60 / 30 = 72px, leaving 296 -
                            // 72 = 224px for the text, while the height is set to 24dp.
                            val iconWidth =
                                DisplayUtil.dpToPx(context, 12F) * resource.width / (resource.height * 1f)
                            binding.ivAction.layoutParams.also {
                                it.width = iconWidth.toInt()
                                it.height = DisplayUtil.dpToPx(context, 24F)
                            }
                            binding.tvAction.maxWidth = maxWidth - iconWidth.toInt()
                        }
                    } else {
                        binding.ivAction.visibility = View.GONE
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.ivAction.visibility = View.GONE
                }
            })

        // A null listener leaves any listener set by an earlier call in place.
        listener?.let {
            binding.clActionLayout.setOnClickListener(it)
        }
    }

    protected fun adjustActionIconSize() {
        // Does nothing when enhanced UI is off or the icon has no layout params yet.
        if (!isEnhancedWelfareUiSupported()) return
        val lp = binding.ivAction.layoutParams ?: return
        val slotSize = DisplayUtil.dpToPx(context, 13F)
        lp.width = slotSize
        lp.height = slotSize
    }

    protected fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * show(true) hides the placeholder; show(false) asks the host fragment to remove this holder
     * by config id, and only a CircleRedBookPlayEssentialFragment host receives that request.
     */
    open fun show(show: Boolean) {
        if (show) {
            binding.llPlaceholder.visibility = View.GONE
        } else {
            (fragment as? CircleRedBookPlayEssentialFragment)?.removeViewHolder(mBindData?.config?.id)
        }
    }

    protected fun showPlaceholder() {
        binding.llPlaceholder.visibility = View.VISIBLE
    }

    protected fun resolveClickCardRedDotShown(): Boolean {
        // The snapshot wins, so a click can see the dot state from before consumeCardRedDot hid
        // it.
        return clickCardRedDotSnapshot ?: isCardRedDotVisible()
    }

    protected fun updateCardRedDotShown() {
        // Rereads the flag from the view and leaves the resolved flag alone.
        cardRedDotShown = binding.vCardRedDot.visibility == View.VISIBLE
    }

    protected fun clearClickCardRedDotSnapshot() {
        clickCardRedDotSnapshot = null
    }

    protected fun setClickCardRedDotSnapshot(shown: Boolean) {
        clickCardRedDotSnapshot = shown
    }

    protected fun consumeCardRedDot() {
        // The dot is hidden at once; clearing the stored dot for the item and reporting
        // consumption to logic then run in the lifecycle scope.
        RedBookWelfareRedDot.setDotVisible(binding.vCardRedDot, false)
        lifecycleOwner.lifecycleScope.launch {
            val itemId = mBindData.itemId
            logic.clearCardRedDot(itemId)
            logic.onConsumed(mBindData)
        }
    }

    private fun resetCardRedDotState() {
        cardRedDotShown = false
        cardRedDotResolved = false
        clickCardRedDotSnapshot = null
        pendingSingleExposureConfig = null
        pendingSingleExposureItemId = null
    }

    private fun logParentExposure(config: AppConfigEntity?) {
        // Nothing is logged without a config, when logic turns parent exposure off, or when the
        // fragment has no page id.
        if (config == null || !logic.isParentExposureEnabled()) return
        try {
            val pageId = PageLogUtil.pageId(fragment) ?: return
            val item = resolveExposureItem(config)
            CardLogger.exposure_promote_card_general(item, pageId)
            Logger.log("RedBookWelfareBase", "parent exposure: ${item.type}")
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
