/*
 * Shows a game circle header: the game name, a round icon and a line with the feed count and
 * follower count. updateRecordInfoState is the single entry point. It stores the config and
 * record, derives mSquareId from the record, then fills the name, the record line and the icon in
 * that order. The record line needs mSquareId set first, since it uses it to decide whether
 * followers are hidden for this square.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.databinding.MergeCircleHeaderGameInfoBinding
import com.netease.gl.compfeed.feed.util.FeedNumUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class CircleHeaderGameInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflates the merge layout with this view as parent and attaches it, so the binding's views
     * become direct children.
     */
    private val mBinding = MergeCircleHeaderGameInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Six dp in pixels, computed once on first use; dp6 reads it as the spacing around the
     * divider.
     */
    private val dp6Value by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), null, changeQuickRedirect, true, 46688, arrayOf<Class<*>>(Context::class.java), Int::class.java)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        DisplayUtil.dip2px(context, 6f)
    }

    private val dp6: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46684, arrayOf<Class<*>>(), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else {
                dp6Value
            }
        }

    private var mAppConfig: AppConfigEntity? = null
    private var mSquareRecord: SquareRecord? = null
    private var mSquareId: String? = null

    fun updateRecordInfoState(appConfig: AppConfigEntity?, squareRecord: SquareRecord?) {
        if (PatchProxy.proxy(arrayOf<Any?>(appConfig, squareRecord), this, changeQuickRedirect, false, 46685, arrayOf<Class<*>>(AppConfigEntity::class.java, SquareRecord::class.java), Void.TYPE).isSupported) {
            return
        }

        mAppConfig = appConfig
        mSquareRecord = squareRecord
        mSquareId = mSquareRecord?.squareId

        // A null config shows an empty name.
        mBinding.tvGameName.text = mAppConfig?.name ?: ""
        setRecordInfo(appConfig, squareRecord)
        setGameIcon(appConfig)
    }

    private fun setGameIcon(appConfig: AppConfigEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(appConfig), this, changeQuickRedirect, false, 46687, arrayOf<Class<*>>(AppConfigEntity::class.java), Void.TYPE).isSupported) {
            return
        }

        // Placeholder shown while loading, including for a null config, where the icon URL becomes
        // an empty string; 8 is passed as the corner value.
        val default = ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_1_1)

        GLImageLoader.build(mBinding.rivGameIcon)
            .displaySmallRoundImage(appConfig?.icon ?: "", 8)
            .setPlaceHolder(default)
            .into(mBinding.rivGameIcon)
    }

    private fun setRecordInfo(appConfig: AppConfigEntity?, squareRecord: SquareRecord?) {
        if (PatchProxy.proxy(arrayOf<Any?>(appConfig, squareRecord), this, changeQuickRedirect, false, 46686, arrayOf<Class<*>>(AppConfigEntity::class.java, SquareRecord::class.java), Void.TYPE).isSupported) {
            return
        }

        // Without both objects the record line is left as it was, so it can keep text from an
        // earlier call.
        if (squareRecord == null || appConfig == null) {
            return
        }

        val span = SpanUtils.with(mBinding.tvRecordInfo)
        val feedNum = FeedNumUtil.getFeedNum(appConfig.feedCount, Util.d(""))

        if (appConfig.feedCount > 0) {
            span.append(feedNum)
        }
        // fansCount stays 0 when fans are hidden, which also suppresses the divider and the fans
        // text below.
        var fansNum = ""
        var fansCount: Long = 0
        if (!GameCircleHelper.shouldHideFans(context, mSquareId)) {
            fansCount = squareRecord.followCount
            // A null or empty follower nickname falls back to the circle_nickname_player string.
            val nickNameIsZeroLength = appConfig.followerNickname?.isEmpty() ?: true
            val nickName = if (nickNameIsZeroLength) resources.getString(R.string.circle_nickname_player) else appConfig.followerNickname
            fansNum = FeedNumUtil.getFormatNum(fansCount, nickName)
        }

        // The divider, with 6dp on each side, appears only when both parts show. For example,
        // feedCount 12 and followCount 0 give just the feed text, while 12 and 340 give feeds,
        // divider, fans.
        if (appConfig.feedCount > 0 && fansCount > 0) {
            span.appendSpace(dp6)
                .appendImage(R.drawable.divider_countdown_subtitle, 2)
                .appendSpace(dp6)
        }

        if (fansCount > 0) {
            span.append(fansNum)
        }
        span.create()
    }

}
