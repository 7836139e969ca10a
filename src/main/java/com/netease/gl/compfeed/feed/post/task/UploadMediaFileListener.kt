/*
 * Turns one file's upload progress into an overall percentage for a multi-file post. Each file
 * owns a slice of 0 to 100 chosen by its index. The percentage is posted to the handler's task as
 * a feed event, along with the draft entity.
 */
package com.netease.gl.compfeed.feed.post.task

class UploadMediaFileListener internal constructor(
    private val index: Int,
    private val size: Int,
    private val handler: FeedPostPreHandler
) : UploadListenerAdapter() {
    var start: Long = 0
    var realTotal: Long = 0
    var process: Long = 0
    var lastProcess: Long = -1

    // Maps this file's upload progress onto its share of the overall percentage.
    override fun onProgress(current: Long, total: Long) {
        // For index 1 of 4 files, start is 100/4+1 = 26. Current 500 of total 1000 gives realTotal
        // 4000 and 500*100/4000 = 12, so the result is 38.
        start = index * 100 / size + 1L
        realTotal = size * total
        // With a zero total, the sum becomes exactly 100.
        process = if (realTotal != 0L) current * 100 / realTotal else 100 - start
        process = start + process
        if (process > 100) {
            process = 100
        }
        // Posts only when the value has changed and the task is not cancelled.
        if (lastProcess != process && !handler.getTask().isCancelState()) {
            handler.getTask()
                .postFeedEventWithMessage(10, handler.getDraftEntity(), process.toString())
            lastProcess = process
        }
    }
}
