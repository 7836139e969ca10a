/*
 * Event object that carries the result of a completed milestone node.
 */
package com.netease.gl.compfeed.immerseVideo.event

import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult

class TaskMilestoneNodeCompletedEvent(val result: DoMilestoneNodeResult) {
}
