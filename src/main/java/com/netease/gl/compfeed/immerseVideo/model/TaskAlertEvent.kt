/*
 * Immutable event wrapper holding one TaskAlertEntity and nothing else.
 */
package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.serviceim.business.system.model.TaskAlertEntity

class TaskAlertEvent(val alert: TaskAlertEntity)
