/*
 * Holds one search operation result as eight nullable, mutable string fields and is
 * Java-serializable. Equality, hashing and the text form are hand-written, and all three cover the
 * same eight fields in constructor order. Keep them in step when the field set changes, so that
 * equal objects still hash alike.
 */
package com.netease.gl.servicesearch.proto.model

import com.netease.xcrash.Util
import java.io.Serializable

data class SearchOperationResult(var id: String?,
                                 var cardModuleType: String?,
                                 var feedId: String?,
                                 var cardTag: String?,
                                 var picUrl: String?,
                                 var title: String?,
                                 var description: String?,
                                 var link: String?): Serializable {

    /**
     * A reference check short-circuits first. Otherwise every field must match by ==, which counts
     * two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is SearchOperationResult) {
            this.id == other.id
                    && this.cardModuleType == other.cardModuleType
                    && this.feedId == other.feedId
                    && this.cardTag == other.cardTag
                    && this.picUrl == other.picUrl
                    && this.title == other.title
                    && this.description == other.description
                    && this.link == other.link
        } else {
            false
        }
    }

    /**
     * Folds the fields left to right, multiplying by 31 before each addition and using 0 for null.
     * With only id set, the result is id.hashCode() times 31 to the seventh power, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int =
            ((((((((id?.hashCode() ?: 0) * 31 + (cardModuleType?.hashCode() ?: 0)) * 31
                    + (feedId?.hashCode() ?: 0)) * 31
                    + (cardTag?.hashCode() ?: 0)) * 31
                    + (picUrl?.hashCode() ?: 0)) * 31
                    + (title?.hashCode() ?: 0)) * 31
                    + (description?.hashCode() ?: 0)) * 31
                    + (link?.hashCode() ?: 0))

    /**
     * Concatenates each Util.d result with the following field in constructor order and closes
     * with ')'. Null fields appear as the text null.
     */
    override fun toString(): String = Util.d("") + this.id + Util.d("") + this.cardModuleType + Util.d("") + this.feedId + Util.d("") + this.cardTag + Util.d("") + this.picUrl + Util.d("") + this.title + Util.d("") + this.description + Util.d("") + this.link + ')'

}
