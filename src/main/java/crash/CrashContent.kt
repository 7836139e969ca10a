/*
 * Gson-mapped wrapper around an optional props object; equality and hashing depend only on that
 * object, and a null props hashes to 0.
 */
package crash

import com.google.gson.annotations.SerializedName

class CrashContent constructor(@SerializedName("props") val props: CrashContentProps? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashContent) return false
        if (props != other.props) return false
        return true
    }

    override fun hashCode(): Int {
        return props?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FebaseCrashContent(props=$props)"
    }

}
