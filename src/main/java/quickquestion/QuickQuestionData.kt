package quickquestion

/**
 * The quick questions the assistant's input bar offers as chips for a circle.
 */
data class QuickQuestionData(
    val questions: List<QuickQuestion>? = null
) {
    data class QuickQuestion(
        val text: String? = null
    )
}
