/*
 * Holds one streamed output (reasoning, text, done flag, references and suggestions), merges later
 * chunks into it, tracks when the main text may start its typing animation, and turns it into a
 * JSON string. A caller builds it from a first chunk and passes each later chunk to update, which
 * overwrites the fields only when the chunk is not older than the current one or is final.
 * mainTextTypingStatus starts at Init while text is empty and moves to Ready2Anim once text
 * becomes non-empty, either at construction or in update. convert writes the JSON and has two
 * fallback levels if it fails. Each non-trivial method first calls PatchProxy.proxy with the
 * shared changeQuickRedirect and a fixed integer, and returns the proxy's result instead of
 * running its own body whenever that result reports isSupported.
 */
package com.netease.gl.compfeed.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * equals, hashCode, toString and convert read only the constructor properties. update orders
 * chunks by chuckId and unwraps it with !! on both sides, so the current object and every incoming
 * chunk must carry a non-null chuckId.
 */
internal data class StreamOutputData(
    var bizSn: String?,
    var chuckId: Int?,
    var reasoning: String = "",
    var text: String = "",
    var done: Boolean?,
    var reference: ArrayList<ReferenceItem>?,
    var suggestions: ArrayList<Suggestion>?
) {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect ?= null;
    }

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString, convert and
     * the generated copy all ignore it. A copied object therefore starts again from the default.
     */
    var reasoningTypingStatus: TypingStatus = TypingStatus.Ready2Anim
    /**
     * update changes this field only from Init to Ready2Anim. Any other status is left as it is,
     * so a later chunk never moves the animation back.
     */
    var mainTextTypingStatus: TypingStatus = TypingStatus.Ready2Anim

    init {
        // Runs after the constructor properties are assigned. A first chunk with text "abc" starts
        // at Ready2Anim, while one with empty text starts at Init and waits for update.
        mainTextTypingStatus = if (getReasoningDataIsFull()) TypingStatus.Ready2Anim else TypingStatus.Init
    }

    /**
     * 全部数据是否已达到完整状态
     */
    fun allDataIsFull(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33294, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // A null done counts as not finished, just as false does.
            val ret = done == true
            return ret
        }
    }

    fun canContinueTypingMainText(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33295, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // The decision is left to TypingStatus.canContinueTyping on the current main-text
            // status.
            val ret = mainTextTypingStatus.canContinueTyping()
            return ret
        }
    }

    /**
     * reasoning数据已达到完整状态
     */
    fun getReasoningDataIsFull(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33291, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            var ret = false
            // Only text is checked here, not reasoning: an object with reasoning "x" and empty
            // text returns false.
            if (text.isNotEmpty() ) {
                ret = true;
            }
            return ret
        }
    }

    /**
     * 合并数据
     */
    fun update(data: StreamOutputData) {
        if (!PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 33290, arrayOf<Class<*>>(StreamOutputData::class.java), Void.TYPE).isSupported) {
            // The chunk is accepted when it is not older than the current one, or when it is the
            // final chunk. For example, with a current chuckId of 5, chunk 4 with done=false is
            // ignored, chunk 4 with done=true is accepted and sets chuckId to 4, and chunk 6 is
            // always accepted.
            if (this.chuckId!! <= data.chuckId!! || data.done == true) {//只接受不旧于当前分片的数据，或已结束的数据
                // Each field is replaced, not appended, and bizSn is never taken from the incoming
                // chunk. After this the two objects hold the same reference and suggestions list
                // instances.
                this.chuckId = data.chuckId
                this.reasoning = data.reasoning
                this.text = data.text
                this.done = data.done
                this.reference = data.reference
                this.suggestions = data.suggestions
                //展示了整个reasoning才开始动画
                if (getReasoningDataIsFull() && mainTextTypingStatus is TypingStatus.Init) {
                    // Only an Init status moves forward here. This is the one place after
                    // construction where a stream that began with empty text becomes ready to
                    // animate.
                    this.mainTextTypingStatus = TypingStatus.Ready2Anim;
                }
            }
        }
    }

    /**
     * 获取序列化字符串
     */
    fun convert(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33296, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            try {
                val rootJson = JSONObject()
                // Null values get defaults so every key is always present: bizSn becomes "",
                // chuckId becomes 0, and done below becomes false.
                rootJson.put(Util.d(""), bizSn ?: "")
                rootJson.put(Util.d(""), chuckId ?: 0)
                rootJson.put(Util.d(""), reasoning)
                rootJson.put(Util.d(""), text)
                // The clock is read on each call, so two convert calls on unchanged data give
                // different strings.
                rootJson.put(Util.d(""), System.currentTimeMillis())
                rootJson.put(Util.d(""), done ?: false)
                rootJson.put(Util.d(""), Util.d(""))

                // A null list and an empty list both take the else branch.
                var haveReference = reference?.isNotEmpty() ?: false //有引用
                val referenceKey = Util.d("")
                if (haveReference) {
                    val referenceJson = JSONArray()
                    // Each reference becomes an object holding its title and url, with null values
                    // written as "". isTitle is not written.
                    reference!!.forEach {
                        val referenceJsonItem = JSONObject()
                        referenceJsonItem.put(Util.d(""), it.getTitle() ?: "")
                        referenceJsonItem.put(Util.d(""), it.getUrl() ?: "")
                        referenceJson.put(referenceJsonItem)
                    }
                    rootJson.put(referenceKey, referenceJson)
                } else {
                    // An empty array is written instead of leaving the key out, so the output
                    // shape is the same whether or not there are references.
                    rootJson.put(referenceKey, JSONArray())
                }

                var haveSuggestions = suggestions?.isNotEmpty() ?: false //猜你想问
                val suggestionsKey = Util.d("")
                if (haveSuggestions) {
                    val suggestionsJson = JSONArray()
                    suggestions!!.forEach {
                        // Suggestions are written as bare title strings, not objects. A null title
                        // becomes "", and isTitle is dropped.
                        suggestionsJson.put(it.getTitle() ?: "")
                    }
                    rootJson.put(suggestionsKey, suggestionsJson)
                } else {
                    rootJson.put(suggestionsKey, JSONArray())
                }
                return rootJson.toString()
            } catch (e: Exception) {
                // Any exception while building the JSON is logged, and the simpler fallback is
                // returned instead of throwing to the caller.
                LogUtil.e(Util.d(""), Util.d(""), e)
                // The fallback keeps the scalar fields and empties both lists, so the reference
                // and suggestion data is lost on this path.
                return createFallbackBotP2PJson()
            }
        }
    }

    /**
     * 创建降级的BotP2P JSON数据
     */
    private fun createFallbackBotP2PJson(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33297, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            try {
                val rootJson = JSONObject()
                // This repeats the scalar part of convert with both arrays forced empty, so the
                // list contents cannot be what fails here.
                rootJson.put(Util.d(""), bizSn ?: "")
                rootJson.put(Util.d(""), chuckId ?: 0)
                rootJson.put(Util.d(""), reasoning)
                rootJson.put(Util.d(""), text)
                rootJson.put(Util.d(""), System.currentTimeMillis())
                rootJson.put(Util.d(""), done ?: false)
                rootJson.put(Util.d(""), Util.d(""))
                rootJson.put(Util.d(""), JSONArray())
                rootJson.put(Util.d(""), JSONArray())
                return rootJson.toString()
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
                // The last resort builds the string by joining Util.d pieces with the raw field
                // values. No JSON library is used, so the values go in unescaped.
                return Util.d("") + (bizSn ?: "") + Util.d("") + (chuckId ?: 0) + Util.d("") + reasoning + Util.d("") + text + Util.d("") + System.currentTimeMillis() + Util.d("") + (done ?: false) + Util.d("")
            }
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33300, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            // The lists are printed through ArrayList.toString, which calls each item's own
            // toString.
            return Util.d("") + bizSn + Util.d("") + chuckId + Util.d("") + reasoning + Util.d("") + text + Util.d("") + done + Util.d("") + reference + Util.d("") + suggestions + ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33302, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return if (this === other) {
                true
            } else {
                if (other is StreamOutputData) {
                    // Both typing statuses are left out, so two objects that differ only in
                    // animation state are equal.
                    if (bizSn == other.bizSn && chuckId == other.chuckId && reasoning == other.reasoning && text == other.text && done == other.done && reference == other.reference && suggestions == other.suggestions) {
                        true
                    } else false
                } else {
                    false
                }
            }
        }
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33301, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            // This uses the usual 31-multiplier scheme over the same seven fields as equals, with
            // 0 for each null. update changes these fields, so the hash of a stored object changes
            // after a merge.
            var result = bizSn?.hashCode() ?: 0
            result = 31 * result + (chuckId?.hashCode() ?: 0)
            result = 31 * result + reasoning.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (done?.hashCode() ?: 0)
            result = 31 * result + (reference?.hashCode() ?: 0)
            result = 31 * result + (suggestions?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A suggested follow-up entry. Only title reaches convert, and isTitle is marked transient, so
     * JVM serializers that honour that modifier skip it.
     */
    data class Suggestion(private var title: String? = null, @Transient private var isTitle: Boolean = false) {
        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect ?= null;
        }

        fun getTitle(): String? {
            return title
        }

        fun isTitle(): Boolean {
            return isTitle
        }

        fun setTitle(value: String?) {
            this.title = value
        }

        /**
         * This Boolean overload of setTitle sets isTitle, not title.
         */
        fun setTitle(value: Boolean) {
            this.isTitle = value
        }

        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33310, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            } else {
                return Util.d("") + this.title + Util.d("") + this.isTitle + ")"
            }
        }

        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33312, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return if (this === other) {
                    true
                } else {
                    if (other is Suggestion) {
                        // Fields are compared directly, and through the other object's getters.
                        if (this.title == other.getTitle() && this.isTitle == other.isTitle()) {
                            true
                        } else false
                    } else {
                        false
                    }
                }
            }
        }

        override fun hashCode(): Int {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33311, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            } else {
                var result = title?.hashCode() ?: 0
                // Boolean hash codes are 1231 for true and 1237 for false. Suggestion(null, false)
                // therefore gives 31 * 0 + 1237 = 1237.
                result = 31 * result + isTitle.hashCode()
                return result
            }
        }
    }

    /**
     * A reference link. convert writes its title and url, while isTitle is marked transient and is
     * not written.
     */
    data class ReferenceItem(private var title: String? = null, private var url: String? = null, @Transient private var isTitle: Boolean = false) {
        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect ?= null;
        }

        fun getTitle(): String? {
            return title
        }

        fun getUrl(): String? {
            return url
        }

        fun isTitle(): Boolean {
            return isTitle
        }

        fun setTitle(value: String?) {
            this.title = value
        }

        fun setUrl(value: String?) {
            this.url = value
        }

        /**
         * This Boolean overload of setTitle sets isTitle, leaving title unchanged.
         */
        fun setTitle(value: Boolean) {
            this.isTitle = value
        }

        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33305, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            } else {
                return Util.d("") + this.title + Util.d("") + this.url + Util.d("") + this.isTitle + ")"
            }
        }

        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33307, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return if (this === other) {
                    true
                } else {
                    if (other is ReferenceItem) {
                        if (this.title == other.getTitle() && this.url == other.getUrl() && this.isTitle == other.isTitle()) {
                            true
                        } else false
                    } else {
                        false
                    }
                }
            }
        }

        override fun hashCode(): Int {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33306, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            } else {
                var result = title?.hashCode() ?: 0
                // With title and url both null and isTitle true, the result is 31 * (31 * 0 + 0) +
                // 1231 = 1231.
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + isTitle.hashCode()
                return result
            }
        }
    }
}
