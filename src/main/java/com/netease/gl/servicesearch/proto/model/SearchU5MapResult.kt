/*
 * Pairs a required keyword with an optional tag and square id, Java-serializable. Equality,
 * hashing and the text form are hand-written over the three fields in the same order.
 */
package com.netease.gl.servicesearch.proto.model

import com.netease.xcrash.Util
import java.io.Serializable

data class SearchU5MapResult(var keyword: String,
                             var tag: String?,
                             var squareId: String?) : Serializable {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is SearchU5MapResult) {
            this.keyword == other.keyword
                    && this.tag == other.tag
                    && this.squareId == other.squareId
        } else {
            false
        }
    }

    /**
     * keyword is non-null, so it is hashed directly, while a null tag or squareId adds 0. With
     * both null, the result is keyword.hashCode() times 961.
     */
    override fun hashCode(): Int =
            ((keyword.hashCode() * 31 + (tag?.hashCode() ?: 0)) * 31 + (squareId?.hashCode() ?: 0))


    override fun toString(): String {
        return Util.d("") + this.keyword + Util.d("") + this.tag + Util.d("") + this.squareId + ')'
    }
}
