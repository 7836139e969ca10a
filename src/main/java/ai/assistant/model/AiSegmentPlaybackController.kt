/*
 * Tracks one answer's message status and keeps render snapshots of segments whose playback was
 * interrupted. The status lives in a volatile field, so every thread reads the latest value. The
 * mark and update methods are synchronized and return the same controller, so calls can be
 * chained. Snapshots are stored and read by segment ordinal under the same lock.
 */
package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.segment.SegmentPlaybackState
import com.netease.gl.coreim.chat.common.attach.MessageStatus

class AiSegmentPlaybackController(
    initialStatus: MessageStatus = MessageStatus.Pending
) {
    /**
     * Volatile, so a status written on one thread is seen by readers on other threads without
     * taking the lock.
     */
    @Volatile
    private var backingStatus: MessageStatus = initialStatus

    var status: MessageStatus
        get() = backingStatus
        set(value) {
            backingStatus = value
        }

    /** The typing progress of the answer, read from its status. */
    val progress: MessageStatus
        get() = status

    val segmentPlaybackState: SegmentPlaybackState = SegmentPlaybackState()
    /**
     * Entries keep the order of their first put. Putting an existing ordinal again replaces its
     * snapshot in place, and an ordinal never put reads as null.
     */
    private val interruptedSegmentRenderSnapshots = linkedMapOf<Int, AiInterruptedSegmentRenderSnapshot>()

    @Synchronized
    fun getInterruptedSnapshot(ordinal: Int): AiInterruptedSegmentRenderSnapshot? {
        return interruptedSegmentRenderSnapshots[ordinal]
    }

    @Synchronized
    fun putInterruptedSnapshot(ordinal: Int, snapshot: AiInterruptedSegmentRenderSnapshot) {
        interruptedSegmentRenderSnapshots[ordinal] = snapshot
    }

    @Synchronized
    fun markInterrupted(): AiSegmentPlaybackController {
        // Builds a fresh Interrupted status that carries over the current status's payload, so the
        // payload survives the switch.
        status = MessageStatus.Interrupted().withPayload(status.getPayload())
        return this
    }

    @Synchronized
    fun markCompleted(): AiSegmentPlaybackController {
        // Uses the same payload carry-over as markInterrupted, ending in Completed.
        status = MessageStatus.Completed().withPayload(status.getPayload())
        return this
    }

    // The first content moves a pending message on to streaming.
    @Synchronized
    fun markHasContent(hasContent: Boolean): AiSegmentPlaybackController {
        // Only Pending changes. Any other status with true, or any status with false, stays as it
        // is.
        if (hasContent && status is MessageStatus.Pending) {
            status = MessageStatus.Streaming
        }
        return this
    }

    @Synchronized
    fun updateStatus(newStatus: MessageStatus): AiSegmentPlaybackController {
        this.status = newStatus
        return this
    }

    companion object {
        fun create(): AiSegmentPlaybackController {
            // Starts from Finished rather than Pending, unlike initial().
            return AiSegmentPlaybackController(MessageStatus.Finished())
        }

        /** A new answer, nothing typed yet. */
        fun initial(): AiSegmentPlaybackController = AiSegmentPlaybackController()

        /** An answer already typed out in full. */
        fun completed(): AiSegmentPlaybackController = AiSegmentPlaybackController(MessageStatus.Completed())
    }
}
