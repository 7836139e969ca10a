/*
 * Shows a card-pack widget inside a vertical media pager, driven by the feed item's ld2Card data.
 * tryShow records the fragment and feed item, inflates the layout asynchronously the first time,
 * then hands off to showInner. showInner fills the view from the cached card, wires the copy and
 * detail clicks, and launches a coroutine that fetches fresh detail and switches between the
 * expired and info layouts. The glFragment and mFeedEntity fields are set only by tryShow, so the
 * visibility rules and clkLog depend on tryShow having run.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.LayoutVideoHearthstoneCardPackBinding
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.immerseVideo.FloatContentDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import java.text.DecimalFormat
import java.util.HashMap
import kotlin.math.floor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoHearthstoneCardPackView : FrameLayout, VisibleRule {

    /**
     * Assigned only in showInner, so updateVisibilityIfNeed uses its initialized state to tell
     * whether content has ever been shown.
     */
    private lateinit var entity: HearthstoneCardPack
    private lateinit var glFragment: AbsMediaPagerFragment
    private lateinit var mFeedEntity: FeedEntity

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var asyncViewStub: AsyncViewStub? = null
    private var rootView: View? = null

    /**
     * Throws if first read before rootView is set; only showInner reads it, and that runs after
     * rootView is assigned.
     */
    private val binding by lazy {
        rootView?.let { DataBindingUtil.bind<LayoutVideoHearthstoneCardPackBinding>(it) }!!
    }

    /**
     * Stays true after inflation starts, so further tryShow calls before rootView exists return
     * without doing anything.
     */
    private var isInflating = false

    private val tag = Util.d("")

    /**
     * Runs the model lookup on the IO dispatcher; a null result leaves the cached card and
     * placeholder unchanged.
     */
    private suspend fun getHearthstoneCardPackDetail(model: FeedViewModel): HearthstoneCardPack? {
        return withContext(Dispatchers.IO) {
            model.getHearthstoneCardPackDetail(entity.groupId, entity.gameMode)
        }
    }

    /**
     * Counts of 10000 or more are shown in tens of thousands, cut down to one decimal place: 12345
     * gives floor(12.345) = 12, then 1.2, formatted with at least one fraction digit. Smaller
     * counts are shown as plain digits.
     */
    private fun getShowCountText(count: Int): String {
        return if (count >= 10000) {
            val b = floor(count / 1000.toDouble()) / 10
            val df = DecimalFormat(Util.d(""))
            df.minimumFractionDigits = 1
            return df.format(b).toString() + ""
        } else {
            count.toString()
        }
    }

    private fun isFragmentViewValid(): Boolean {
        return glFragment.isAdded && glFragment.view != null && !glFragment.isDetached
    }

    /**
     * The color span covers characters 0 to 6, so setSpan throws if the text is shorter than six
     * characters.
     */
    private fun placeHolderSpan(): SpannableString {
        return SpannableString(Util.d("")).let {
            val placeholderFgc: Int = Color.parseColor(Util.d(""))
            it.setSpan(ForegroundColorSpan(placeholderFgc), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it
        }
    }

    private fun showInner(model: FeedViewModel, callback: () -> Unit) {
        // Stops before touching views or launching work once the fragment is detached or has no
        // view.
        if (!isFragmentViewValid()) return
        mFeedEntity.feedExternalInfo.externalData.ld2Card?.let {
            visibility = View.VISIBLE
            entity = it
            callback.invoke()
            GLImageLoader.build(context).displayImage(entity.groupBackgroundUrl).into(binding.ivBg)
            GLImageLoader.build(context).displayImage(entity.heroAvatarUrl).into(binding.ivCard)
            binding.tvName.text = entity.groupName
            // Holds the placeholder until the fetched use count replaces it.
            binding.tvUseNum.text = placeHolderSpan()
            binding.btnCopy.setOnClickListener {
                ClipboardUtils.safeSetPrimaryClip(context, null, entity.code).let {
                    if (it) {
                        ToastUtil.showToast(context, Util.d(""))
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
                clkLog(Util.d(""))
            }
            this.setOnClickListener {
                if (!entity.detailsPageUrl.isNullOrBlank()) {
                    FloatContentDialog.start(glFragment, 1, entity.detailsPageUrl)
                    clkLog(Util.d(""))
                }
            }
            // Runs in the fragment's lifecycle scope, so the fetch is cancelled with that owner.
            // The handler only logs failures, leaving the placeholder in place.
            glFragment.tryGetLifecycleOwner().lifecycleScope.launch(
                CoroutineExceptionHandler { _, e ->
                    e.printStackTrace()
                    LogUtil.w(tag, Util.d("") + e)
                }) {
                val detail = getHearthstoneCardPackDetail(model)
                detail?.let {
                    // Fetched fields are copied onto the shown card, so later clicks and logs use
                    // the updated values.
                    entity.winRate = it.winRate
                    entity.useNum = it.useNum
                    entity.isExpired = it.isExpired
                    if (entity.isExpired == true) {
                        binding.llExpired.visibility = View.VISIBLE
                        binding.layoutInfo.visibility = View.GONE
                        // Expired packs keep the info layout hidden and skip the use-count update.
                        return@launch
                    } else {
                        binding.llExpired.visibility = View.GONE
                        binding.layoutInfo.visibility = View.VISIBLE
                    }
                    if (it.useNum != null) {
                        binding.tvUseNum.text = getShowCountText(it.useNum!!)
                    }
                }
            }
        }
    }

    fun tryShow(glFragment: AbsMediaPagerFragment, model: FeedViewModel, mFeedEntity: FeedEntity, callback: () -> Unit) {
        this.glFragment = glFragment
        this.mFeedEntity = mFeedEntity
        // Nothing happens when the feed item has no ld2Card, and the view keeps its current
        // visibility.
        val entity = mFeedEntity.feedExternalInfo?.externalData?.ld2Card
        if (entity != null) {
            if (asyncViewStub == null) {
                asyncViewStub = AsyncViewStub(context, glFragment)
            }
            if (rootView == null) {
                if (isInflating) {
                    return
                }
                isInflating = true
                asyncViewStub!!.inflate(this, R.layout.layout_video_hearthstone_card_pack) {
                    // Falls back to synchronous inflation when the async inflater returns null.
                    // Old children are removed before the new root is added.
                    rootView = it ?: LayoutInflater.from(context).inflate(R.layout.layout_video_hearthstone_card_pack, this, false)
                    this.removeAllViews()
                    addView(rootView)
                    showInner(model, callback)
                }
            } else {
                showInner(model, callback)
            }
        }
    }

    override val widgetType: WidgetType get() {
        return WidgetType.VideoHearthstoneCardPackView
    }

    override fun getView(): View {
        return super.getView()
    }

    override fun invisibleWhenTheseViewVisible() = super.invisibleWhenTheseViewVisible()

    override fun invisibleCondition(): Boolean {
        // Requires tryShow to have set glFragment first.
        return glFragment.widgetVisibleManager.invisibleCondition()
    }

    fun updateVisibilityIfNeed(isShow: Boolean) {
        // The view stays GONE until showInner has set entity at least once, even when isShow is
        // true and the manager allows showing.
        if (!(isShow && ::entity.isInitialized
                        && glFragment.widgetVisibleManager.canShow(this))) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * Sends a click event with the page id, click position, feed id, and the group id and name.
     * Missing group fields are sent as empty strings.
     */
    private fun clkLog(pos: String) {
        val pageId = PageUtils.findPageId(glFragment)
        val params = HashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = pos
        params[Util.d("")] = mFeedEntity.id
        params[Util.d("")] = entity.groupId ?: ""
        params[Util.d("")] = entity.groupName ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }
}
