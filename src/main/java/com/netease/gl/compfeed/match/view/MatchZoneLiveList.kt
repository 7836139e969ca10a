/*
 * Wraps a horizontal RecyclerView of live anchors and routes tab clicks to one selection listener.
 * The selected index lives only in the adapter, while this class keeps its own reference to the
 * list. currentLive, hasNext and removeCurrentAndGetListList all read adapter.selectedPosition
 * against that local list. Data changes must therefore go through setData and clear here, so that
 * both sides stay in step.
 */
package com.netease.gl.compfeed.match.view

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.match.adapter.MatchZoneLiveTabAdapter
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.xcrash.Util

/**
 * 主播列表管理类
 * 管理主播tab列表的数据和交互
 */
class MatchZoneLiveList(private val recyclerView: RecyclerView) {

    private val adapter = MatchZoneLiveTabAdapter()
    
    // 当前列表数据
    private var liveList: List<CCLiveEntity> = emptyList()
    
    // 选中变化监听器
    private var onLiveSelectListener: OnLiveSelectListener? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // The lambda looks up onLiveSelectListener at click time, so a listener set after
        // construction still gets clicks; with none set, a click is only logged.
        adapter.onTabClickListener = { position, live ->
            LogUtil.d(Util.d(""), Util.d("") + position)
            onLiveSelectListener?.onLiveSelected(position, live)
        }
    }

    fun applySkinConfig(config: MatchZoneSkinConfig) {
        // A missing live section or color leaves the adapter's color as it was, and an unparseable
        // string is caught with the same result.
        config.live?.anchorLiveAnimColor?.let { color ->
            try {
                adapter.setAnchorLiveAnimColor(Color.parseColor(color))
            } catch (e: Exception) {
                // 颜色解析失败
            }
        }
    }

    /**
     * 清空数据
     */
    fun clear() {
        liveList = emptyList()
        adapter.setData(emptyList())
    }
    
    /**
     * 获取当前选中的主播
     */
    val currentLive: CCLiveEntity?
        get() = liveList.getOrNull(currentPosition)
    
    /**
     * 获取当前选中位置
     */
    val currentPosition: Int
        get() = adapter.selectedPosition
    
    /**
     * 是否有下一个主播
     */
    fun hasNext(): Boolean {
        // With selection 2 in a list of three, 3 < 3 is false, so the last entry has no next.
        return currentPosition + 1 < liveList.size
    }

    /**
     * 暂停所有动画
     */
    fun pauseAnimations() {
        adapter.pauseAnimations()
    }

    fun removeCurrentAndGetListList(): List<CCLiveEntity> {
        val currentPosition = this.currentPosition
        // A selection at or past the end returns the held list itself, unmodified.
        if (currentPosition >= liveList.size) {
            return liveList
        }

        // Removal works on a copy, so liveList and the adapter keep the removed entry until
        // setData is called with the result; for example, [a, b, c] with selection 1 returns [a,
        // c].
        val list = liveList.toMutableList()
        list.removeAt(currentPosition)
        return list
    }
    
    /**
     * 恢复所有动画
     */
    fun resumeAnimations() {
        adapter.resumeAnimations()
    }

    /**
     * 设置数据源
     * @param liveList 主播列表
     * @param initialPosition 初始选中位置
     */
    fun setData(liveList: List<CCLiveEntity>, initialPosition: Int = 0) {
        // The stored list backs currentLive and hasNext, while initialPosition goes to the
        // adapter, which owns selectedPosition.
        this.liveList = liveList
        adapter.setData(liveList, initialPosition)
    }
    
    /**
     * 设置选中监听器
     */
    fun setOnLiveSelectListener(listener: OnLiveSelectListener?) {
        this.onLiveSelectListener = listener
    }
    
    /**
     * 选中监听接口
     */
    fun interface OnLiveSelectListener {
        fun onLiveSelected(position: Int, live: CCLiveEntity)
    }

    companion object {
        private const val TAG = ""
    }
}
