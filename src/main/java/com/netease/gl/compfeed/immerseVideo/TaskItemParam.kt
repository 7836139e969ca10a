/*
 * Mutable holder for one task item: a position, a nullable url that starts null, nullable icon,
 * title and detail strings that start empty, and non-null already_Got, completed and reward
 * strings that start empty.
 */
package com.netease.gl.compfeed.immerseVideo

class TaskItemParam {
    var position: Int = 0
    var url: String? = null
    var icon: String? = ""
    var title: String? = ""
    var detail: String? = ""
    /**
     * These custom setters only store the value, so assigning behaves like a plain property.
     */
    var already_Got: String = ""
    set(value) {
        field = value
    }
    var completed: String = ""
        set(value) {
            field = value
        }

    var reward_id: String = ""
        set(value) {
            field = value
        }

    var reward_type: String = ""
        set(value) {
            field = value
        }

    var reward_name: String = ""
        set(value) {
            field = value
        }
}
