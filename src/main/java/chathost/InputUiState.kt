package chathost

/**
 * What the input bar shows of the chat: whether a question is being requested or answered, which
 * question, and the trace of the answer being generated (stop targets it).
 */
data class InputUiState(
    val isRequesting: Boolean = false,
    val isGenerating: Boolean = false,
    val questionText: String? = null,
    val traceId: String? = null
)
