/*
 * Holds one video's title, file path, length in whole seconds and size as values fixed at
 * construction.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean

class VideoItem {
    val title: String
    val path: String
    val durationSec: Int
    val size: Long

    constructor(title: String, path: String, durationSec: Int, size: Long) {
        this.title = title
        this.path = path
        this.durationSec = durationSec
        this.size = size
    }

}
