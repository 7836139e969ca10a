package com.netease.gl.servicelog.http.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One log line waiting in the database for upload: its content, its upload status (0 waiting, 1 being
 * uploaded) and when it was written.
 */
@Entity
class LogEntityV2() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var content: String? = null

    var status: Int = 0

    var createTime: Long = System.currentTimeMillis()

    @Ignore
    constructor(content: String?, status: Int) : this() {
        this.content = content
        this.status = status
    }
}
