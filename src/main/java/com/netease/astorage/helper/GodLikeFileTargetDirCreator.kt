package com.netease.astorage.helper

import com.netease.astorage.file.GetFileTargetDir

/**
 * auxiliary class creating a set of sandbox/external storage subdirectories required when saving files in different formats
 *
 */
class GodLikeFileTargetDirCreator(
    private val getFileTargetDirs: List<GetFileTargetDir>
    ) {

    /**
     * List order is priority, and the first candidate whose isHit() is true wins. If none hit, the
     * first entry is used anyway. An empty list yields "".
     */
    fun getTargetDir(): String {
        getFileTargetDirs.forEach {
            if (it.isHit()) {
                return it.getFileTargetDir().absolutePath
            }
        }
        return if (getFileTargetDirs.isNotEmpty()) {
            getFileTargetDirs[0].getFileTargetDir().absolutePath
        } else {
            ""
        }
    }

}
