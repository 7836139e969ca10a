package com.netease.gl.compfeed.immerseVideo

/** What an immersive cache does when it already holds the value or key being added. */
enum class ConflictStrategy {
    /** The held entry is replaced by the new one. */
    REPLACE,

    /** The held entry stays and the add is refused. */
    KEEP
}
