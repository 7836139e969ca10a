/*
 * Tags an arbitrary payload with an int type. Equality and hashing use both values and rely on the
 * payload's own equals and hashCode.
 */
package app.fenlaren

class FenlaRenInfoWrapper(val data: Any, val type: Int) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FenlaRenInfoWrapper) return false
        val that: FenlaRenInfoWrapper = o
        if (this.data != that.data) return false
        return this.type == that.type
    }
    
    override fun hashCode(): Int {
        var result: Int = data.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "FenlaRenInfoWrapData(data=$data, type=$type)"
    }
}
