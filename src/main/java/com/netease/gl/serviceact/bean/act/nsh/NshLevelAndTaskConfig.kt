/*
 * Mutable holder of optional level-type and task-type string lists, both null by default.
 */
package com.netease.gl.serviceact.bean.act.nsh

class NshLevelAndTaskConfig (
    var levelTypeList:List<String>? = null,
    var taskTypeList:List<String>? = null)
