/*
 * Gson-mapped holder of one optional process string; equality and hash depend only on that field,
 * and a null process hashes to 0.
 */
package crash

import com.google.gson.annotations.SerializedName

class CrashContentTag constructor(@SerializedName("process") val process: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashContentTag) return false
        if (process != other.process) return false
        return true
    }

    override fun hashCode(): Int {
        return process?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FebaseCrashContentTag(process=$process)"
    }

}
