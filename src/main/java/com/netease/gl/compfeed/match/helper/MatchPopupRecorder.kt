package com.netease.gl.compfeed.match.helper

/**
 * Which match subjects have shown their popup in this run of the app, so that a page opened again
 * for the same subject does not show it a second time.
 */
object MatchPopupRecorder {

    private val shownSubjects = HashSet<String>()

    @Synchronized
    fun hasShown(subjectId: String?): Boolean {
        return subjectId != null && shownSubjects.contains(subjectId)
    }

    @Synchronized
    fun markShown(subjectId: String?) {
        if (subjectId != null) {
            shownSubjects.add(subjectId)
        }
    }
}
