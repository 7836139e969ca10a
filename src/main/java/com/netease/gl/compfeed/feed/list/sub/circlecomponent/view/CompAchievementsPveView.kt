/*
 * Renders a game-instance achievement block: a two-column grid of PVE tasks, a tips view and a
 * recommendation view. initData must run first; it stores the AchievementsLogic and observes its
 * LiveData, so the tasks, tips and recommended content refresh on each emission. The page id and
 * promote info are read from the getBlockPromoteInfo callback and passed to the exposure and click
 * logs.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.databinding.ViewCompAchievementsGameInstanceBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AchievementsLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsPveTask
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class CompAchievementsPveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding =
        ViewCompAchievementsGameInstanceBinding.inflate(LayoutInflater.from(context), this, true)

    private val taskAdapter: AchievementTaskAdapter by lazy {
        AchievementTaskAdapter(context, arrayListOf())
    }

    private var pageIdField: String? = null
    private var promoteInfoCache: PromoteInfo? = null
    private var logic: AchievementsLogic? = null

    /**
     * Assigning the callback also passes it to the tips view and re-logs exposure at once, because
     * page id and promote info may only become available through it.
     */
    var getBlockPromoteInfo: (() -> Pair<String, PromoteInfo?>?)? = null
        set(value) {
            field = value
            binding.compTipsView.getBlockPromoteInfo = value
            // 提供后重新打一次曝光
            logExposure()
        }

    var pageId: String?
        set(value) {
            pageIdField = value
        }
        get() {
            // An explicitly set page id wins; otherwise the first element of the callback's pair
            // is used, or null when there is no callback.
            if (pageIdField == null) {
                return getBlockPromoteInfo?.invoke()?.first
            }
            return pageIdField
        }
    var promoteInfo: PromoteInfo?
        set(value) {
            promoteInfoCache = value
        }
        get() {
            // The getter ignores any directly set value, always re-reads the callback and
            // overwrites the cache; with no callback it returns null.
            val promoteInfo = getBlockPromoteInfo?.invoke()?.second
            promoteInfoCache = promoteInfo
            return promoteInfo
        }

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL

        binding.recyclerViewTask.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerViewTask.adapter = taskAdapter

        setPadding(0, 0, 0, DisplayUtil.dp2px(context, 12f))
    }

    /**
     * 曝光埋点
     */
    private fun logExposure() {
        // logic can still be null here if the callback is assigned before initData.
        binding.compRecommendView.logExposureContent(logic, promoteInfo, pageId ?: "")
    }

    private fun setTaskList(list: List<NshAchievementsPveTask>?) {
        // A null list clears the grid by passing an empty list.
        taskAdapter.setData(list ?: emptyList())
        binding.recyclerViewTask.adapter = taskAdapter
    }

    fun initData(
        logic: AchievementsLogic,
        ext: CompAchievementsExtConfig?,
        lifecycleOwner: LifecycleOwner
    ) {
        this.logic = logic

        binding.compTipsView.saveFunc = {
            logic.saveTipsRecord(it)
        }

        // Each emission refreshes tasks and tips; missing module or instance fields reach them as
        // null.
        logic.wrapperDataLd().observe(lifecycleOwner) {
            setTaskList(it?.module?.instance?.tasks)
            binding.compTipsView.initData(it?.module?.instance?.reminds, ext, it?.gameInfo)
        }

        logic.contentMapLd().observe(lifecycleOwner) {
            // Only the entry under this one key drives the recommendation view; its click handler
            // records the content, then logs the click.
            val entity = it[Util.d("")]
            binding.compRecommendView.initData(entity) {
                logic.saveContentRecord(it)
                binding.compRecommendView.clkContentLog(logic, promoteInfo, pageId ?: "")
            }
        }
        logic.fragmentVisibleLd().observe(lifecycleOwner) {
            // The tips timer runs only while the fragment is reported visible.
            if (it) {
                binding.compTipsView.resumeTimer()
            } else {
                binding.compTipsView.cancelTimer()
            }
        }
    }

}
