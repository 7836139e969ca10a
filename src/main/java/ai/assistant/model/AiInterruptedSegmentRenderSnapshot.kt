/*
 * Rendered state of an interrupted segment: static CommonMark nodes, visibleGrowText and trailing
 * nodes.
 */
package ai.assistant.model

import org.commonmark.node.Node

data class AiInterruptedSegmentRenderSnapshot(
    val staticNodes: List<Node>,
    val visibleGrowText: String,
    val trailingNodes: List<Node> = emptyList()
)
