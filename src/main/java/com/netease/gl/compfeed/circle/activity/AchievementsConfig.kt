/*
 * Holds one row of an achievements editing list. The constructor used fixes type and fills only
 * its matching field: title and content for a group header, level for a title row, or task for a
 * record row.
 */
package com.netease.gl.compfeed.circle.activity

import com.netease.gl.serviceact.bean.act.nsh.NshLevelEntity
import com.netease.gl.serviceact.bean.act.nsh.NshTaskEntity

class AchievementsConfig {
    /**
     * type has no default, so every constructor must set it.
     */
    var type:Int
    var title:String? = null
    var content:String? = null
    var level:NshLevelEntity? = null
    var task:NshTaskEntity? = null
    var selected = false
    constructor(title:String, content:String){
        this.type = TYPE_GROUP
        this.title = title
        this.content = content
    }
    constructor(level: NshLevelEntity){
        this.type = TYPE_TITLE
        this.level = level
    }
    constructor(task: NshTaskEntity){
        this.type = TYPE_RECORD
        this.task = task
    }
    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_TITLE = 1
        const val TYPE_RECORD = 2
    }
}
