/*
 * Outcome of a speech-recognition call: the recognized text, a success flag and an optional error
 * message that only toString exposes.
 */
package asr

class AsrResult(val text: String?, val isSuccess: Boolean, private val errorMsg: String? = null) {

    /**
     * All three fields take part, including the private errorMsg, so two results with equal text
     * but different errors are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsrResult) return false
        if (text != other.text) return false
        if (isSuccess != other.isSuccess) return false
        if (errorMsg != other.errorMsg) return false
        return true
    }

    /**
     * Combines the same three fields with factor 31, counting null as 0, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + isSuccess.hashCode()
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AiAsrResult(text=$text, isSuccess=$isSuccess, errorMsg=$errorMsg)"
    }
}
