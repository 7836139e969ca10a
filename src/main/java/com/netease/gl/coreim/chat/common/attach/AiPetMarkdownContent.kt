/*
 * Holds the state of one streamed AI markdown message: the ten constructor properties carry the
 * message data, and body properties track collapse, interruption and output positions for display.
 * equals, hashCode and toString are written out by hand. Each one first asks PatchProxy whether a
 * loaded patch supplies the answer, and computes its own only when none does. All three use only
 * the constructor properties, so the body fields never affect equality. The nested Reference type
 * follows the same pattern with title and url.
 */
package com.netease.gl.coreim.chat.common.attach

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

import java.util.ArrayList

data class AiPetMarkdownContent @JvmOverloads constructor(
    var msgId: String? = null,
    var chuckId: Int? = null,
    var reasoning: String? = null,
    var text: String? = null,
    var timestamp: Long? = null,
    var done: Boolean? = null,
    var version: String? = null,
    var reference: ArrayList<Reference>? = null,
    var suggestions: ArrayList<String>? = null,
    var isShowSuggestion: Boolean = true
) {
    /**
     * This and the fields below are declared outside the constructor. Two instances that differ
     * only in them compare equal and hash alike.
     */
    var isReasoningCollapsed: Boolean = false

    var isInterrupted: Boolean = false

    /**
     * All three output positions start at 0, and this class places no bound on them.
     */
    var lastOutputPos: Int = 0

    var isMainTextInterrupted: Boolean = false

    var isReasoningInterrupted: Boolean = false

    var lastReasoningOutputPos: Int = 0

    var lastMainTextOutputPos: Int = 0

    /**
     * Without a patch, this is true only when version equals the string returned by Util.d.
     */
    fun isVersion2(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71616, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            version == Util.d("")
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            71621,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        // The checks run in order: identity, type, then each field in declaration order. The first
        // mismatch returns false. reference and suggestions compare by list contents, so reference
        // relies on Reference.equals element by element.
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is AiPetMarkdownContent) {
            false
        } else if (msgId != other.msgId) {
            false
        } else if (chuckId != other.chuckId) {
            false
        } else if (reasoning != other.reasoning) {
            false
        } else if (text != other.text) {
            false
        } else if (timestamp != other.timestamp) {
            false
        } else if (done != other.done) {
            false
        } else if (version != other.version) {
            false
        } else if (reference != other.reference) {
            false
        } else if (suggestions != other.suggestions) {
            false
        } else {
            isShowSuggestion == other.isShowSuggestion
        }
    }

    /**
     * Hashes the same ten fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            71620,
            arrayOf<Class<*>>(),
            java.lang.Integer.TYPE
        )
        return if (patchResult.isSupported) {
            patchResult.result as Int
        } else {
            // Each null field adds 0. For example, with every nullable field null and
            // isShowSuggestion true, result stays 0 through the nullable fields and ends as
            // 31*0+1231 = 1231.
            var result = msgId?.hashCode() ?: 0
            result = 31 * result + (chuckId?.hashCode() ?: 0)
            result = 31 * result + (reasoning?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (timestamp?.hashCode() ?: 0)
            result = 31 * result + (done?.hashCode() ?: 0)
            result = 31 * result + (version?.hashCode() ?: 0)
            result = 31 * result + (reference?.hashCode() ?: 0)
            result = 31 * result + (suggestions?.hashCode() ?: 0)
            // java.lang.Boolean.hashCode yields 1231 for true and 1237 for false.
            result = 31 * result + java.lang.Boolean.hashCode(isShowSuggestion)
            result
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71619, arrayOf<Class<*>>(), java.lang.String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Null fields are printed as the text "null" by string concatenation. The labels
            // between values come from Util.d.
            Util.d("") + msgId + Util.d("") + chuckId + Util.d("") + reasoning + Util.d("") + text + Util.d("") + timestamp + Util.d("") + done + Util.d("") + version + Util.d("") + reference + Util.d("") + suggestions + Util.d("") + isShowSuggestion + ")"
        }
    }

    /**
     * The outer class and Reference each have their own changeQuickRedirect, so a patch can target
     * either one independently.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * equals compares title first and then url. Both may be null, and null equals null.
     */
    data class Reference(var title: String? = null, var url: String? = null) {
        @Transient
        var isTitle: Boolean =  false

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                71626,
                arrayOf<Class<*>>(Any::class.java),
                java.lang.Boolean.TYPE
            )
            return if (result.isSupported) {
                result.result as Boolean
            } else if (this === other) {
                true
            } else if (other !is Reference) {
                false
            } else if (title != other.title) {
                false
            } else {
                url == other.url
            }
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                71625,
                arrayOf<Class<*>>(),
                java.lang.Integer.TYPE
            )
            return if (patchResult.isSupported) {
                patchResult.result as Int
            } else {
                // For example, a null title with url "a" gives 31*0 + 97 = 97.
                var result = title?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                result
            }
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71624, arrayOf<Class<*>>(), java.lang.String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else {
                // A null title or url prints as "null".
                Util.d("") + title + Util.d("") + url + ")"
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
