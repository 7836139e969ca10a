/*
 * Reduces the batch of task alert entities that NotifyHelper collects for the video page to a
 * single alert. Only the first entry of each batch is kept.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity

/**
 * 用于视频页查询任务弹窗
 */
class VideoNotifyHelper : NotifyHelper<TaskAlertEntity, TaskAlertEntity>(0L, 500L) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * A null or empty batch gives null. Otherwise source[0] is returned and the rest are dropped;
     * for example, a batch of three alerts yields the first.
     */
    override fun process(source: MutableList<TaskAlertEntity>?): TaskAlertEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 48549, arrayOf(MutableList::class.java), TaskAlertEntity::class.java)
        if(result.isSupported) return result.result as TaskAlertEntity?
        return if (source.isNullOrEmpty()) null else source[0]
    }
}
