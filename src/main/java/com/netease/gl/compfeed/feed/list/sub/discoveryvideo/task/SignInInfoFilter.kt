/*
 * Singleton ListUtils predicate that matches tasks that are ActSignInInfo instances. A null task
 * fails the type check, so it never matches.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo

object SignInInfoFilter : ListUtils.Queryable<ITask> {
    override fun hit(task: ITask?): Boolean {
        return task is ActSignInInfo
    }
}
