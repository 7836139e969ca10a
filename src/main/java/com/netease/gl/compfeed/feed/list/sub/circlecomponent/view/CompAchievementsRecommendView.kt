/*
 * A horizontal banner shows one achievements recommendation entity, and it logs exposure and
 * clicks for the entity that the logic holds. initData fills the inflated binding and hides the
 * view for null input. Clicking opens the entity's link through the H5 SDK and then hands the
 * entity to the caller's callback. The two log methods read an entity from AchievementsLogic's
 * content map, copy its fields into the caller's PromoteInfo, and pass that to CardLogger.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCompAchievementsRecommendBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AchievementsLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class CompAchievementsRecommendView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This init block runs before the mBinding initializer below, so initView must not read
     * mBinding.
     */
    init {
        initView()
    }

    /**
     * attachToRoot is true, so the layout's children are added straight into this LinearLayout.
     */
    private val mBinding = ViewCompAchievementsRecommendBinding.inflate(
        android.view.LayoutInflater.from(getContext()), this, true
    )

    private fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_comp_achievements_tips)
    }

    fun initData(
        feed: NshAchievementsContentEntity?,
        onClick: (NshAchievementsContentEntity) -> Unit
    ) {
        // A null entity hides the whole banner. A later non-null call makes it visible again.
        if (feed == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
            mBinding.run {
                // Null name or tag shows as empty text rather than stale text from an earlier
                // entity.
                tvRecommendDesc.text = feed.name ?: ""
                tvRecommendTag.text = feed.titleTag ?: ""
                // The binding has no setOnClickListener, so this call sets the listener on the
                // banner itself. Each initData call replaces the previous listener with one bound
                // to the new entity.
                setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.trackClick(view)
                        // The link is launched before the callback runs, so the callback sees the
                        // entity after navigation has started.
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(getContext(), feed.link)
                        onClick.invoke(feed)
                    }
                })
            }
        }
    }

    fun logExposureContent(logic: AchievementsLogic?, promoteInfo: PromoteInfo?, pageId: String) {
        // Nothing is logged if the logic, its map value, the keyed entity or promoteInfo is null.
        logic?.contentMapLd()?.value?.let { map ->
            val entity: NshAchievementsContentEntity? = map[Util.d("")]
            if (null != entity && null != promoteInfo) {
                promoteInfo.singleId = entity.id
                promoteInfo.singleName = entity.name
                // The caller's PromoteInfo is changed in place, so these single* fields stay set
                // on it after the call.
                promoteInfo.singleValue = JsonUtil.toJsonString(
                    mapOf(
                        Pair(Util.d(""), entity.type),
                        Pair(Util.d(""), entity.link),
                        Pair(Util.d(""), entity.contentId ?: Util.d("")),
                        Pair(Util.d(""), entity.titleTag),
                    )
                )
                CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)
            }
        }
    }

    /**
     * This builds the same PromoteInfo fields as logExposureContent but reports them through the
     * click logger.
     */
    fun clkContentLog(logic: AchievementsLogic?, promoteInfo: PromoteInfo?, pageId: String) {
        logic?.contentMapLd()?.value?.let { map ->
            val entity: NshAchievementsContentEntity? = map[Util.d("")]
            if (null != entity && null != promoteInfo) {
                promoteInfo.singleId = entity.id
                promoteInfo.singleName = entity.name
                promoteInfo.singleValue = JsonUtil.toJsonString(
                    mapOf(
                        Pair(Util.d(""), entity.type),
                        Pair(Util.d(""), entity.link),
                        Pair(Util.d(""), entity.contentId ?: Util.d("")),
                        Pair(Util.d(""), entity.titleTag),
                    )
                )
                CardLogger.clk_promote_card_single(promoteInfo, pageId)
            }
        }
    }

}
