package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeGameCircleHeaderCountdownBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CountdownHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownEntity
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.ViewClickTracker

/**
 * The circle header's countdown (refreshCountdown): the title of the entity valid now, before,
 * on or after its day, with the days left drawn by the configured digit images (loadDayBitmaps,
 * addDayInfoViews) and the title image (applyTitle), both falling back to text; below it the
 * entity's subtitle, or the circle's name. A click opens the entity's action url.
 */
class CircleHeaderCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    enum class CountdownState {
        STATE_NOT_STARTED,
        STATE_TODAY,
        STATE_COMMON,
        STATE_BEFORE,
        STATE_EXPIRED
    }

    val mBinding = MergeGameCircleHeaderCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    var mCurrentState: CountdownState = CountdownState.STATE_NOT_STARTED

    var mCurrentEntity: CountdownEntity? = null

    /** The digit images 0..9 of the days left. */
    var mNumUrls: List<String?> = emptyList()

    /** The image of the "days" word after the digits. */
    var mTextTianUrl: String? = null

    private var mAppConfig: AppConfigEntity? = null
    private var mSquareRecord: SquareRecord? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var titleJob: Job? = null

    private val digitHeight = DisplayUtil.dip2px(context, 20f)

    init {
        setOnClickListener {
            ViewClickTracker.trackClick(it)
            val url = mCurrentEntity?.actionUrl
            if (!url.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
        }
    }

    fun updateRecordInfoState(appConfig: AppConfigEntity?, squareRecord: SquareRecord?, force: Boolean = false) {
        if (!force && appConfig == mAppConfig && squareRecord == mSquareRecord) {
            return
        }
        mAppConfig = appConfig
        mSquareRecord = squareRecord
        updateSubTitle()
    }

    fun loadData(config: CountdownConfig?, pageId: String?, squareId: String?) {
        val now = CountdownHelper.getCurrentTime()
        mNumUrls = config?.ext?.transform2NumList() ?: emptyList()
        mTextTianUrl = config?.ext?.textTian
        mCurrentEntity = config?.getValidEntity(now)
        refreshCountdown(mCurrentEntity, now)
    }

    fun getState(time: Long, entity: CountdownEntity): CountdownState {
        val end = entity.getEndTimeStamp()
        return when {
            time < entity.getStartTimeStamp() -> CountdownState.STATE_NOT_STARTED
            time > end -> CountdownState.STATE_EXPIRED
            entity.isCommonState() -> CountdownState.STATE_COMMON
            CountdownHelper.getDays(time, end) == 0L -> CountdownState.STATE_TODAY
            else -> CountdownState.STATE_BEFORE
        }
    }

    /** Shows the title (its image when it loads, else the text) and, for a day count, the days. */
    fun updateTitle(text: String, url: String?, days: Long = -1L) {
        visibility = View.VISIBLE
        mBinding.llDayInfo.removeAllViews()
        mBinding.llDayInfo.visibility = if (days >= 0) View.VISIBLE else View.GONE
        titleJob?.cancel()
        titleJob = scope.launch {
            if (days >= 0) {
                val dayBitmaps = if (mNumUrls.size == 10) loadDayBitmaps(days, this) else null
                addDayInfoViews(dayBitmaps, days)
            }
            val bitmap = loadAsBitmap(url)
            val height = mBinding.ivTitle.height.takeIf { it > 0 } ?: digitHeight
            val width = if (bitmap == null || bitmap.height == 0) 0 else bitmap.width * height / bitmap.height
            applyTitle(width, bitmap, text)
        }
    }

    fun updateSubTitle() {
        val subTitle = mCurrentEntity?.subTitle?.takeIf { it.isNotEmpty() } ?: mAppConfig?.name
        mBinding.tvCountdownSubtitle.text = subTitle.orEmpty()
        mBinding.llSubtitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.ivArrow.visibility = if (mCurrentEntity?.actionUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    suspend fun loadAsBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
        }
    }

    fun getTextView(day: Long): View = TextView(context).apply {
        text = day.toString()
        setTextColor(mBinding.tvCountdownTitle.currentTextColor)
    }

    fun getImageView(bitmap: Bitmap): View = ImageView(context).apply {
        val width = if (bitmap.height == 0) digitHeight else bitmap.width * digitHeight / bitmap.height
        layoutParams = LinearLayout.LayoutParams(width, digitHeight)
        setImageBitmap(bitmap)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.coroutineContext.cancelChildren()
    }
}
