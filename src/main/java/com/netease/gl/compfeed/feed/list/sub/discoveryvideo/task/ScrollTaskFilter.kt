/*
 * ListUtils predicate that matches a CTask only when its task is an ActTaskInfo whose taskType
 * equals 42. A null item, or one holding any other task type, never matches.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo

class ScrollTaskFilter : ListUtils.Queryable<CTask> {
    override fun hit(item: CTask?): Boolean {
        return item?.task is ActTaskInfo && (item.task as ActTaskInfo).taskType == 42
    }
}
