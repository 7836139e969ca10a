package ai.assistant.model

import org.commonmark.node.u_2

/**
 * trailingNodes defaults to empty when only static nodes and text are kept.
 */
data class AiInterruptedSegmentRenderSnapshot(
    val staticNodes: List<u_2>,
    val visibleGrowText: String,
    val trailingNodes: List<u_2> = emptyList()
)
