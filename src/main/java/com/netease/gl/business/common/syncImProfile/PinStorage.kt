/*
 * toPinTarget uses ARCHIVE_PREFS only for GroupArchive; every other session it resolves uses
 * EXTENSION.
 */
package com.netease.gl.business.common.syncImProfile

/** 置顶策略存储目标：扩展字段或归档专用 SP。 */
enum class PinStorage {
    EXTENSION,
    ARCHIVE_PREFS
}
