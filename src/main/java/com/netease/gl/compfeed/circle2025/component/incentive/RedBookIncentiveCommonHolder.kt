/*
 * Holds an incentive welfare card in the circle component list. On bind it parses the config's
 * JSON extension, fills a row with up to three prize icons and sets the title. When there is no
 * config, it asks the hosting fragment to drop the card. Callers style the card through the
 * background, title and action setters. Exposure and consume logging pass attach and detach events
 * to a WelfareLogic, which is resolved lazily from the view model's logic manager. Exposure can
 * also report a promote-card event on behalf of a parent component type.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.IncentiveWelfareConfigExt
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookPlayEssentialFragment
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.databinding.HolderRedBookIncentiveBaseBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import org.json.JSONException

open class RedBookIncentiveCommonHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<IncentiveLogic, HolderRedBookIncentiveBaseBinding>(
    parent,
    R.layout.holder_red_book_incentive_base,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    var configExt: IncentiveWelfareConfigExt? = null

    /**
     * Resolved once per holder on first use, keyed by extraCacheKey(), then cast to WelfareLogic;
     * the cast throws if the manager returns another type.
     */
    private val welfareLogicValue by lazy(LazyThreadSafetyMode.NONE) {
        viewModel.logicManager.getComponentLogic(
            WelfareLogic::class.java,
            extraCacheKey()
        ) as WelfareLogic
    }

    /**
     * Thirty dp converted to pixels once and reused for the width and height of every prize icon.
     */
    private val iconSize: Int by lazy { DisplayUtil.dip2px(context, 30f) }

    override fun onFindViews() {

    }

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    fun getWelfareLogic(): WelfareLogic = welfareLogicValue

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val config = data?.config
        if (config == null) {
            show(false)
            return
        }
        // If parsing throws, configExt is not reassigned and keeps the value it had before this
        // call.
        parseExt(config.extString)
        // Holders are recycled, so the icons from the previous bind must be cleared first or they
        // would pile up in the row.
        binding.llPrizeList.removeAllViews()
        val ext = configExt
        if (ext != null) {
            // Only the first three URLs are shown, so a list of five yields three icons; a null
            // list adds none.
            ext.prizeIcons?.take(3)?.forEach { url ->
                val iv = ImageView(context)
                iv.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                iv.background = context.getDrawable(R.drawable.bg_redbook_incentive_prize)
                val padding = DisplayUtil.dip2px(context, 2f)
                iv.setPadding(padding, padding, padding, padding)
                GLImageLoader.build(fragment)
                    .displayImage(url)
                    .into(iv)
                binding.llPrizeList.addView(iv)
            }
        }
        setTitle(config.name)
    }

    private fun parseExt(ext: String?) {
        try {
            configExt = JsonUtil.fromJson(ext, IncentiveWelfareConfigExt::class.java)
        } catch (e: Exception) {

        }
    }

    fun setCardBackground(drawable: Drawable?) {
        binding.ivBg.setImageDrawable(drawable)
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setSubTitle(
        subTitle: CharSequence?,
        backgroundDrawable: Drawable? = null,
        @ColorInt colorFilter: Int,
        listener: View.OnClickListener? = null
    ) {
        binding.tvAction.apply {
            isVisible = !subTitle.isNullOrBlank()
            text = subTitle ?: ""
            // Caps the action text at two thirds of half the window minus 32dp; for example, a
            // 1080 px window at density 3 gives (540 - 96) * 2 / 3 = 296 px.
            maxWidth =
                (DisplayUtil.getWindowWidth(this@RedBookIncentiveCommonHolder.context) / 2 -
                    DisplayUtil.dip2px(this@RedBookIncentiveCommonHolder.context, 32f)) * 2 / 3
            setTextColor(colorFilter)
        }
        binding.ivAction.setColorFilter(colorFilter)
        binding.clActionLayout.background = backgroundDrawable
        // A null listener leaves any listener already set on the layout in place.
        listener?.let { binding.clActionLayout.setOnClickListener(it) }
    }

    /**
     * True hides the placeholder. False removes the card by its bound config id, but only when the
     * host is a CircleRedBookPlayEssentialFragment; other hosts see no change.
     */
    fun show(show: Boolean) {
        if (show) {
            binding.llPlaceholder.isGone = true
        } else {
            (fragment as? CircleRedBookPlayEssentialFragment)?.removeViewHolder(
                mBindData?.config?.id
            )
        }
    }

    fun showPlaceholder() {
        binding.llPlaceholder.isVisible = true
    }

    /**
     * Logs the card's own exposure and the optional parent report before marking the card attached
     * in WelfareLogic.
     */
    override fun logExposure(config: AppConfigEntity?) {
        logExposureSingle(config)
        reportParentComponentExposure(config)
        getWelfareLogic().onWelfareCardAttached(config?.id)
    }

    override fun logConsume(time: Long) {
        super.logConsume(time)
        val id = mBindData?.config?.id
        // Detaches by the id of the currently bound data, which mirrors the attach call made in
        // logExposure.
        getWelfareLogic().onWelfareCardDetached(id)
    }

    /**
     * Returns without logging when the config is null, when WelfareLogic declines parent
     * reporting, or when no page id is found. JSON and IO errors are printed rather than thrown.
     */
    private fun reportParentComponentExposure(config: AppConfigEntity?) {
        if (config == null) return
        if (!getWelfareLogic().shouldReportParentExposure()) return
        try {
            val pageId = PageUtils.findPageId(fragment) ?: return
            val promoteInfo = getBlockPromoteInfo(config)
            CardLogger.exposure_promote_card_general(promoteInfo, pageId)
            LogUtil.d(Util.d(""), Util.d("") + promoteInfo.type)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the config of the first cached map entry whose type is one of this type's parent types.
     * If there are no parent types or no cached match, it falls back to this card's own config.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val parentTypes = ComponentTypeHelper.getParentType(config.type)
        if (parentTypes.isEmpty()) return super.getBlockPromoteInfo(config)

        val cacheList = viewModel.parentTypeConfigMap
            .filter { (type, _) -> parentTypes.contains(type) }
            .values.firstOrNull()?.config ?: return super.getBlockPromoteInfo(config)
        return super.getBlockPromoteInfo(cacheList)
    }
}
