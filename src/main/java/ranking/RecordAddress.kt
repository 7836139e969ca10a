package ranking

/**
 * Optional city, country and province of a record, each defaulting to null.
 */
data class RecordAddress(
        val city: String? = null,
        val country: String? = null,
        val province: String? = null
)
