/*
 * Gson-mapped record of three optional strings (type, message, searchTags) with field-by-field
 * value equality, a matching hash and a readable toString.
 */
package crash

import com.google.gson.annotations.SerializedName

class CrashContentProps constructor(@SerializedName("type") val type: String? = null,
                                    @SerializedName("message") val message: String? = null,
                                    @SerializedName("searchTags") val searchTags: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashContentProps) return false
        if (type != other.type) return false
        if (message != other.message) return false
        if (searchTags != other.searchTags) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds the fields in the usual multiply-by-31 way, with a null field counting as
        // 0. For example, all three null gives 0. Equal objects always hash equally because equals
        // compares the same three fields.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (searchTags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FebaseCrashContentProps(type=$type, message=$message, searchTags=$searchTags)"
    }

}
