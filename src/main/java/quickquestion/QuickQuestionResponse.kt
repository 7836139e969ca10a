package quickquestion

/**
 * The server's answer to the quick-question request.
 */
data class QuickQuestionResponse(
    val data: QuickQuestionData? = null
)
